package com.lorretec.libraries.andrc;

import android.app.Activity;

/**
 * This class contains instances of all AndroidX ReferenceControl classes.
 */
public class ANDRC 
{
	/** An object AndroidReferenceControl_Assets. */
	public static final AndroidReferenceControl_Assets _ASSETS = new AndroidReferenceControl_Assets();
	
	/** An object AndroidReferenceControl_HttpRequestHandler. */
	public static final AndroidReferenceControl_HttpRequestHandler _HTTP = new  AndroidReferenceControl_HttpRequestHandler();
	
	/** An object AndroidReferenceControl_Timer. */
	public static final AndroidReferenceControl_Timer _TIMER = new AndroidReferenceControl_Timer();
	
	/** An object AndroidReferenceControl_JSON. */
	public static final AndroidReferenceControl_JSON _JSON = new AndroidReferenceControl_JSON();
	
	/** An object AndroidReferenceControl_Resources. */
	public static final AndroidReferenceControl_Resources _RESOURCE = new AndroidReferenceControl_Resources(); 
	
	/** An object AndroidReferenceControl_SQLite. */
	public static final AndroidReferenceControl_SQLite _SQLI = new AndroidReferenceControl_SQLite();
	
	/** An object AndroidReferenceControl_URL. */
	public static final AndroidReferenceControl_URL _URL = new AndroidReferenceControl_URL();
	
	/** An object AndroidReferenceControl_DataSet_Reader. */
	public static final AndroidReferenceControl_DataSet_Reader _READER = new AndroidReferenceControl_DataSet_Reader();
	
	/**
	 * 
	 * Dispose objects and resources registered to this REF_CALLER
	 * 
	 * @param ACTIVITY_VAR The target context
	 */
	public static void REF_DISPOSE(Activity ACTIVITY_VAR) 
	{
		// Only the HTTP and timer controls are disposed here; the other shared instances keep no
		// per-activity state in this method and are left untouched. These singletons are static,
		// so they outlive any one activity.
		ANDRC._HTTP.REF_DISPOSE(ACTIVITY_VAR);
		// The timer control is disposed after the HTTP control; both take the same activity, so
		// work registered under it stops in both.
		ANDRC._TIMER.REF_DISPOSE(ACTIVITY_VAR);
	}
}
