/*
 * Opens the app's SQLite database through SQLiteOpenHelper and records in public flags whether
 * Android ran onCreate or onUpgrade while opening it. Other code can read these flags after the
 * first getReadableDatabase or getWritableDatabase call to decide whether tables need building or
 * migrating; no schema work happens here.
 */
package com.lorretec.libraries.andrc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;

public class AndroidReferenceControl_SQLiteOpenHelper extends SQLiteOpenHelper
{
	public boolean DB_ON_CREATE 			= false;
	public boolean DB_ON_UPGRADE 			= false;
	public int DB_OLD_VERSION 				= 0;
	public int DB_CURRENT_VERSION 			= 0;
	
	
	/**
	 * Uses the library's stored application context, database name DB and version 1.
	 */
	public AndroidReferenceControl_SQLiteOpenHelper()
    {
        super(Library_Configuration.APPLICATION_CONTEXT, "DB", null, 1);
    }
	

    public AndroidReferenceControl_SQLiteOpenHelper(Context ACTIVITY_CONTEXT)
    {
        super(ACTIVITY_CONTEXT.getApplicationContext(), "DB", null, 1);
    }
    
    
    public AndroidReferenceControl_SQLiteOpenHelper(Context ACTIVITY_CONTEXT, String DATABASE_NAME, int DATABASE_VERSION)
    {
    	super(ACTIVITY_CONTEXT.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    
    @Override
    public void onCreate(SQLiteDatabase DBC)
    {
        ANDVC._LOG.LOG_INFO("", "SQLiteOpenHelper::DB_ON_CREATE is ENABLED");
        
        DB_ON_CREATE = true;
    }

    
    @Override
    public void onUpgrade(SQLiteDatabase DBC, int oldVersion, int newVersion)
    {
        ANDVC._LOG.LOG_ERROR("", "SQLiteOpenHelper::DB_ON_UPGRADE is ENABLED");
        
        DB_ON_UPGRADE = true;
        
        DB_OLD_VERSION 		= oldVersion;
        DB_CURRENT_VERSION 	= newVersion;
        
        // Reusing onCreate means an upgrade also sets DB_ON_CREATE; DB_OLD_VERSION and
        // DB_CURRENT_VERSION tell the two cases apart.
        onCreate(DBC);
    }
}
