package com.lorretec.libraries.andrc;

import android.app.Activity;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class contains methods for manipulating asset files.
 */
public class AndroidReferenceControl_Assets 
{
   /**
    * <p><b>DESCRIPTION: </b>Read the text file contents  in assets</p>
    * @param CURRENT_ACTIVITY The target activity
    * @param ASSET_FILE_NAME The file name relative to the assets folder
    * @return String text contents of assets file, null if error occured
    */
   public String REF_READ_STRING(Activity CURRENT_ACTIVITY, String ASSET_FILE_NAME)
   {
      String FILE_TEXT = null;
      
      // Both arguments are checked before the try, so whatever the validator does with a null is
      // not turned into a null return by the catch below.
      ANDVC._AV.VAR_VALIDATE_NULL(CURRENT_ACTIVITY, "CURRENT_ACTIVITY");
      ANDVC._AV.VAR_VALIDATE_NULL(ASSET_FILE_NAME, "ASSET_FILE_NAME");
      
      try
      {
          BufferedReader B_READER = new BufferedReader(new InputStreamReader(CURRENT_ACTIVITY.getAssets().open(ASSET_FILE_NAME)));
          // An empty asset gives "" rather than null; null means only that an IOException
          // occurred.
          FILE_TEXT = "";
          
           String CURRENT_LINE, LINE_BREAK = "";
           while ((CURRENT_LINE = B_READER.readLine()) != null) 
           {
              // readLine strips line terminators, so a line break is put back between lines, and
              // none after the last one.
              FILE_TEXT += LINE_BREAK + CURRENT_LINE;
              LINE_BREAK = "\n";
           }
           // Not reached if readLine throws, so the reader stays open on that path.
           B_READER.close();
      }
      catch (IOException ERR)
      {
         FILE_TEXT = null;
         ERR.printStackTrace();
      }
      
      return FILE_TEXT;
   }
}
