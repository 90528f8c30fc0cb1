package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.File;

/**
 * <p><b>NOTE: </b>This class contains methods for working with Bitmap images.</p>
 * <PRE>Dependencies:-
 * 1. AndroidVariableControl
 * </PRE>
 */
public class AndroidReferenceControl_Bitmap 
{
   /**
    * <p><b>DESCRIPTION: </b>Convert byte array to Bitmap</p>
    * @param BYTE_ARRAY The byte array to be converted
    * @return Bitmap 
    */
   public Bitmap REF_TO_BITMAP(byte [] BYTE_ARRAY)
   {
       ANDVC._AV.VAR_VALIDATE_NULL(BYTE_ARRAY, "BYTE_ARRAY");
       
       // decodeByteArray returns null rather than throwing for undecodable data, so callers must
       // check for null.
       try { return BitmapFactory.decodeByteArray(BYTE_ARRAY, 0, BYTE_ARRAY.length); }
       catch (Exception ERR) 
       { 
          ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
          // Rethrown after logging; the error is reported, not swallowed.
          throw ERR; 
       }
   }
	
   /**
    * <p><b>DESCRIPTION: </b>Convert Bitmap, ImageView, Drawable, File, ResourceID to Bitmap</p>
    * @param ACTIVITY_VAR The activity var where this method was called
    * @param BITMAP_VAR Bitmap, ImageView, Drawable, File, ResourceID
    * @return Bitmap 
    */
   public Bitmap REF_TO_BITMAP(Activity ACTIVITY_VAR, Object BITMAP_VAR)
   {
	   // ACTIVITY_VAR is not validated; it is used only for resource IDs and is dereferenced
	   // there.
	   ANDVC._AV.VAR_VALIDATE_NULL(BITMAP_VAR, "BITMAP_VAR");
       
       try
       { 
    	   Bitmap CONVERTED_BITMAP = null;
    	   
    	   if (BITMAP_VAR instanceof Bitmap)
    	   {
    		   CONVERTED_BITMAP = (Bitmap)BITMAP_VAR;
    	   }
    	   else if (BITMAP_VAR instanceof ImageView)
    	   {
    		   // Builds and returns the view's drawing cache, even when caching is not enabled on
    		   // the view.
    		   ImageView IMAGE_VIEW = (ImageView)BITMAP_VAR;
    		   IMAGE_VIEW.buildDrawingCache();
    		   CONVERTED_BITMAP = IMAGE_VIEW.getDrawingCache();
    	   }
    	   else if (BITMAP_VAR instanceof BitmapDrawable) 
    	   {    
    		   CONVERTED_BITMAP = ((BitmapDrawable)BITMAP_VAR).getBitmap();  
    	   }
    	   else if (BITMAP_VAR instanceof Drawable) 
    	   { 
    		   Drawable DRAWABLE_VAR = (Drawable)BITMAP_VAR;
    		   
    	       // Drawables without an intrinsic size, such as color fills, report -1, so a 1x1
    	       // bitmap is used to keep createBitmap from throwing.
    	       if ((DRAWABLE_VAR.getIntrinsicWidth() > 0) && (DRAWABLE_VAR.getIntrinsicHeight() > 0))
    	       {
    	           CONVERTED_BITMAP = Bitmap.createBitmap(DRAWABLE_VAR.getIntrinsicWidth(), DRAWABLE_VAR.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    	       }
    	       else
    	       {
    	           CONVERTED_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    	       }
    	       
    	       Canvas CANVAS_VAR = new Canvas(CONVERTED_BITMAP);
    	       // The bounds are set to the canvas size so the drawable fills the whole bitmap when
    	       // drawn.
    	       DRAWABLE_VAR.setBounds(0, 0, CANVAS_VAR.getWidth(), CANVAS_VAR.getHeight());
    	       DRAWABLE_VAR.draw(CANVAS_VAR);
    	   }
    	   else if (BITMAP_VAR instanceof Integer) 
    	   { 
    		   CONVERTED_BITMAP = BitmapFactory.decodeResource(ACTIVITY_VAR.getResources(), (Integer)BITMAP_VAR);  
    	   }
    	   else if (BITMAP_VAR instanceof File) 
    	   { 
    		   File BITMAP_FILE = (File)BITMAP_VAR; 
    		   if (!BITMAP_FILE.exists())
    		   {
    			   // A missing file is reported as a not-found error instead of the null that
    			   // decodeFile would return.
    			   throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND("BITMAP_FILE : [" + BITMAP_FILE.getAbsolutePath() + "]", "Storage Device", false));
    		   }
    		   else
    		   {
    			   CONVERTED_BITMAP = BitmapFactory.decodeFile(BITMAP_FILE.getAbsolutePath());
    		   }
    	   }
    	   else
    	   {
    		   throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("BITMAP_VAR", false));
    	   }
    	   
    	   return CONVERTED_BITMAP;
       }
       catch (Exception ERR) 
       { 
          ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
          throw ERR; 
       }
   }
}
