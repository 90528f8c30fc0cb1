/*
 * Resolves paths against the external storage root and performs file operations on them, with each
 * public method catching exceptions and logging instead of throwing. Most path-taking methods pass
 * their argument through REF_GET_PROPER_PATH, so callers may give a path relative to storage or
 * one that already contains the storage root; REF_CREATE_TEXT_FILE and REF_WRITE_FILE prefix the
 * root themselves without that check. Failures show only as log lines and as fallback results such
 * as false or null. Clearing the cache uses a private recursive helper to empty the Activity's
 * cache directory.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidReferenceControl_FileSystemObject {
    //GET PROPER PATH
    public String REF_GET_PROPER_PATH(String SRC_PATH) {
        // If SRC_PATH does not already contain the storage root string, the root and a "/" are
        // prepended and both "/" and "\\" are passed through VAR_REPLACE toward File.separator;
        // e.g. "Pictures/a.png" becomes the root followed by "/Pictures/a.png". The test is
        // containment, not a prefix match, so the root appearing anywhere leaves the path as
        // given. Any exception yields an empty result.
        String RES_PATH = "";
        try {
            if(!ANDVC._STR.VAR_CONTAINS(SRC_PATH, Environment.getExternalStorageDirectory().toString(), true)) {
                String RES_VAR = Environment.getExternalStorageDirectory() + "/" + SRC_PATH;
                RES_VAR = ANDVC._STR.VAR_REPLACE(RES_VAR, "/", File.separator);
                RES_PATH = ANDVC._STR.VAR_REPLACE(RES_VAR, "\\", File.separator);
            }
            else {
                ANDVC._LOG.LOG_INFO("ANDRC FileSystemObject - REF_GET_PROPER_PATH", "Already encoded as proper path");
                RES_PATH = SRC_PATH;
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_GET_PROPER_PATH", ERR.toString());
            ERR.printStackTrace();
            RES_PATH = "";
        }
        return RES_PATH;
    }
    //FILE EXISTS
    public boolean REF_FILE_EXISTS(String SRC_FILE_PATH) {
        // Starts true and turns false on a missing file or on any exception, so a path that cannot
        // be resolved reads as absent.
        boolean RES_EXISTS = true;
        try {
            File RES_FILE = new File(REF_GET_PROPER_PATH(SRC_FILE_PATH));
            if(!RES_FILE.exists()) {
                RES_EXISTS = false;
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_FILE_EXISTS", ERR.toString());
            ERR.printStackTrace();
            RES_EXISTS = false;
        }
        return RES_EXISTS;
    }
    //FILE LOAD
    public File REF_FILE_LOAD(String SRC_FILE_PATH) {
        File RES_FILE = null;
        try {
            RES_FILE = new File(REF_GET_PROPER_PATH(SRC_FILE_PATH));
            // A path that does not exist yields null rather than a File, so callers must check for
            // null.
            if(!RES_FILE.exists()) {
                ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_LOAD_FILE", "File not found");
                RES_FILE = null;
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_LOAD_FILE", ERR.toString());
            ERR.printStackTrace();
            RES_FILE = null;
        }
        return RES_FILE;
    }
    //CREATE FOLDER
    public void REF_CREATE_FOLDER(String SRC_FOLDER_PATH) {
        try {
            File RES_FOLDER = new File(REF_GET_PROPER_PATH(SRC_FOLDER_PATH));
            // mkdirs also creates any missing parent folders; an existing folder is left as it is
            // and only logged.
            if(!RES_FOLDER.exists()) {
                RES_FOLDER.mkdirs();
            }
            else {
                ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_CREATE_FOLDER", "Folder already exists");
            }

        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_CREATE_FOLDER", ERR.toString());
            ERR.printStackTrace();

        }
    }
    //DELETE FILE
    public void REF_DELETE_FILE(String SRC_FILE_PATH) {
        try {
            File RES_FILE = new File(REF_GET_PROPER_PATH(SRC_FILE_PATH));
            // When the path is a folder, File.delete removes it only if it is empty.
            if(RES_FILE.exists()) {
                RES_FILE.delete();
            }
            else {
                ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_DELETE_FILE", "File not exists");
            }

        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_DELETE_FILE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //MOVE FILE
    public void REF_MOVE_FILE(String SRC_FILE_PATH, String SRC_DESTINATION_FILE_PATH) {
        try {
            File SRC_FILE = new File(REF_GET_PROPER_PATH(SRC_FILE_PATH));
            // Existence is checked through REF_FILE_EXISTS, which resolves the same argument
            // again, so the checks and the File objects refer to the same resolved paths. The
            // rename runs only when the source exists and the destination does not, so nothing is
            // overwritten.
            if(!REF_FILE_EXISTS(SRC_FILE_PATH)) {
                ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_MOVE_FILE", "Source file not exists: " + SRC_FILE_PATH);
            }
            else {
                File RES_FILE = new File(REF_GET_PROPER_PATH(SRC_DESTINATION_FILE_PATH));
                if(REF_FILE_EXISTS(SRC_DESTINATION_FILE_PATH)) {
                    ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_MOVE_FILE", "Destination file already exists: " + SRC_DESTINATION_FILE_PATH);
                }
                else {
                    SRC_FILE.renameTo(RES_FILE);
                }
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_MOVE_FILE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //COPY FILE
    public void REF_COPY_FILE(String SRC_FILE_PATH, String SRC_DESTINATION_FILE_PATH) {
        InputStream STREAM_READ = null;
        OutputStream STREAM_WRITE = null;

        try {
            File SRC_FILE = new File(REF_GET_PROPER_PATH(SRC_FILE_PATH));
            // This branch only logs and execution continues; opening the FileInputStream below
            // then throws, and the catch logs that.
            if(!REF_FILE_EXISTS(SRC_FILE_PATH)) {
                ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_COPY_FILE", "Source file not found: " + SRC_FILE_PATH);
            }
            //Create the parent folder of the destination file
            File dir = new File(REF_GET_PROPER_PATH(SRC_DESTINATION_FILE_PATH)).getParentFile();
            // getParentFile is null for a path with no parent, hence the null check; an existing
            // folder is left alone.
            if(dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // The streams open the resolved paths, as the other file calls do.
            STREAM_READ = new FileInputStream(SRC_FILE);
            STREAM_WRITE = new FileOutputStream(REF_GET_PROPER_PATH(SRC_DESTINATION_FILE_PATH));

            // Copies in 1 KB chunks: read returns -1 at end of stream, and only the first length
            // bytes of each chunk are written, e.g. a 2500-byte file goes out as 1024 + 1024 + 452
            // bytes.
            byte[] buffer = new byte[1024];

            int length;
            while ((length = STREAM_READ.read(buffer)) != -1){
                STREAM_WRITE.write(buffer, 0, length);
            }

            STREAM_READ.close();
            STREAM_WRITE.flush();
            STREAM_WRITE.close();

        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_COPY_FILE", ERR.toString());
            ERR.printStackTrace();
        }
    }

    //CREATE NON-EXISTS FILE
    public void REF_CREATE_TEXT_FILE(String PATH, String FILE_NAME) {
        try
        {
            // The folder is built from the storage root directly, not through REF_GET_PROPER_PATH,
            // so PATH must be relative to the root, and ".txt" is always appended to FILE_NAME.
            // createNewFile leaves an existing file as it is and throws when the folder does not
            // exist, which the catch logs.
            String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PATH;
            File file = new File(DIR, FILE_NAME + ".txt");
            file.createNewFile();
            ANDVC._LOG.LOG_INFO("ANDRC FileSystemObject - REF_CREATE_TEXT_FILE", "File Created at: " + DIR);
            ANDVC._LOG.LOG_INFO("ANDRC FileSystemObject - REF_CREATE_TEXT_FILE", "Filename: " + FILE_NAME + ".txt");
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_CREATE_TEXT_FILE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //WRITE FILE
    public void REF_WRITE_FILE(String PATH, String DATA) {
        try
        {
            // PATH is taken relative to the storage root as in REF_CREATE_TEXT_FILE; a FileWriter
            // opened without an append flag replaces any earlier content and creates the file if
            // absent.
            String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PATH;
            FileWriter fw = new FileWriter(DIR);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(DATA);
            bw.close();
            ANDVC._LOG.LOG_INFO("ANDRC FileSystemObject - WRITE_FILE", "Update file at: " + DIR);
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - WRITE_FILE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //CAPTURE SCREEN
    public void REF_TAKE_SCREENSHOT(Activity SRC_CONTEXT){
        try
        {
            // The root view's drawing cache gives a Bitmap of what is currently on screen; the
            // image always goes to screenshot.png at the storage root, replacing any earlier one.
            View ROOT_VIEW = SRC_CONTEXT.findViewById(android.R.id.content).getRootView();
            ROOT_VIEW.setDrawingCacheEnabled(true);
            Bitmap SCREEN_SHOT = ROOT_VIEW.getDrawingCache();
            File IMG_PATH = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
            FileOutputStream FOS = new FileOutputStream(IMG_PATH);
            // PNG is lossless, so the quality value 100 does not change the output.
            SCREEN_SHOT.compress(Bitmap.CompressFormat.PNG, 100, FOS);
            FOS.flush();
            FOS.close();
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_TAKE_SCREENSHOT", ERR.toString());
            ERR.printStackTrace();
        }
    }
    //CLEAR APPLICATION CACHE MODULE
    public void REF_CLEAR_APPLICATION_CACHE(Activity SRC_CONTEXT) {
        try {
            File CACHE_FILE = SRC_CONTEXT.getCacheDir();
            if(CACHE_FILE != null && CACHE_FILE.isDirectory()) {
                // The directory stays; what it holds is deleted, folders with their contents.
                REF_DELETE_CONTENTS(CACHE_FILE);
            }
        }
        catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC FileSystemObject - REF_CLEAR_APPLICATION_CACHE", ERR.toString());
            ERR.printStackTrace();
        }
    }
    /**
     * Deletes depth first: a subfolder's entries are removed before the subfolder itself, because
     * File.delete only removes empty folders. FOLDER itself is kept.
     */
    private void REF_DELETE_CONTENTS(File FOLDER) {
        for (File ENTRY : FOLDER.listFiles()) {
            if (ENTRY.isDirectory()) {
                REF_DELETE_CONTENTS(ENTRY);
            }
            ENTRY.delete();
        }
    }
}
