package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;

/**
 * ANDROID OBJECT CONTROL CLASS : Used for vocabulary/terminology use for controlling
 * objects within the android framework
 * 
 * Uses these other controls:
 * 1. Intent (ANDOC_INTENT) 
 * 2. Common (ANDOC_COMMON)
 */
public class AndroidObjectControl_Activity {
	/*
	 * View Control (General)
	 * 
	 * CTL_OPEN_URL [PUB]
	 */
	
	/**
	 * CTL_OPEN_URL. Open a URL with a view intent
	 * @param ACTIVITY_VAR. The Activity / Context from current position
	 * @param PAGE_URL. The URL to be opened
	 */
	public void CTL_OPEN_URL(Context ACTIVITY_VAR, String PAGE_URL){
		ANDVC._AV.VAR_VALIDATE_NULL(PAGE_URL, "PAGE_URL");
	    Intent OPEN_INTENT = new Intent(Intent.ACTION_VIEW);
	    OPEN_INTENT.setData(Uri.parse(PAGE_URL));
        ACTIVITY_VAR.startActivity(OPEN_INTENT);
	}
	
	/*
	 * Start Activity [PUB]
	 * CTL_SHOW(THIS, NextActivity.class);
	 * @return Intent
	 */
	
	/**
	 * CTL_SHOW. Start a new Activity
	 * @param ACTIVITY_VAR. Current activity
	 * @param CLASS_VAR. Next Acitivity
	 * @return Intent. The opening intent used to open the new request
	 */
	public Intent CTL_SHOW(Context ACTIVITY_VAR, Class CLASS_VAR){
		// Passing -1 for both animation ids makes the transition check below false, so no
		// transition is overridden.
		return CTL_SHOW(ACTIVITY_VAR, CLASS_VAR, -1, -1);
	}
	
	/**
	 * CTL_SHOW. Start a new Activity with Animations
	 * @param ACTIVITY_VAR. Current activity
	 * @param CLASS_VAR. Next Acitivity
	 * @param ANIMATION_IN_ID. Enter animation resource id
	 * @param ANIMATION_OUT_ID. Exit animation resource id
	 * @return Intent. The opening intent used to open the new request
	 */
	public Intent CTL_SHOW(Context ACTIVITY_VAR, Class CLASS_VAR, int ANIMATION_IN_ID, int ANIMATION_OUT_ID){		
		try {
		    //START NEW ACTIVITY OPTION
		    Intent SHOW_INTENT = new Intent(ACTIVITY_VAR, CLASS_VAR);
		    //Outside an activity a new task is required (FLAG_ACTIVITY_NEW_TASK)
		    if(!(ACTIVITY_VAR instanceof Activity)){
		        // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK; starting an
		        // activity from a non-Activity context without it throws an exception. setFlags
		        // replaces any flags already on the intent.
		        SHOW_INTENT.setFlags(268435456);    		
		    }
		    // Errors are logged and rethrown unchanged, so the caller still sees the original
		    // exception.
		    ACTIVITY_VAR.startActivity(SHOW_INTENT);
		    
	        //Check if the animation transitions are present
	        if((ANIMATION_IN_ID >= 0 || ANIMATION_OUT_ID > 0) && ACTIVITY_VAR instanceof Activity){
	        	((Activity) ACTIVITY_VAR).overridePendingTransition(ANIMATION_IN_ID, ANIMATION_OUT_ID);
	        }
			return SHOW_INTENT;
		}catch(Exception ERR){ ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	/*
	 * Start Activity For Result [PUB] : Used when interacting with a 
	 * new opening activity that requires some data to be returned
	 */
    
    /**
     * CTL_START_ACTIVITY_FOR_RESULT. Used when starting a activity for results
     * @param ACTIVITY_VAR. Current activity
     * @param CLASS_VAR. The target activity to be loaded
     * @param RESPONSE_CODE. The return code to be used to associate with
     * @param RESULT_CODE. The expected response code to be used to associate with
     * @param INTENT_DATA_KEY. Optional variables, leave null if not needed
     * @param INTENT_DATA_VALUE. Optional variables, leave null if not needed
     */
    public void CTL_START_ACTIVITY_FOR_RESULT(Activity ACTIVITY_VAR, Class CLASS_VAR, int RESPONSE_CODE, int RESULT_CODE, String[] INTENT_DATA_KEY, Object[] INTENT_DATA_VALUE){
    	//Null check
    	ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
    	ANDVC._AV.VAR_VALIDATE_NULL(CLASS_VAR, "TARGET_CLASS");
    	try {
		    //Start Activity For Result)
		    Intent RESULT_INTENT = new Intent(ACTIVITY_VAR, CLASS_VAR);
		    // The result is set on the calling activity before it starts the target, and with an
		    // intent that is then changed by the extras loop below.
		    ACTIVITY_VAR.setResult(RESULT_CODE, RESULT_INTENT);    		    		    
		    
		    //INTENTS
		    //Variable call on results e.g data.getIntExtra("PHONE_ID", -1);
		    if(ANDVC._VAR.VAR_ISSET(INTENT_DATA_KEY) && ANDVC._VAR.VAR_ISSET(INTENT_DATA_VALUE)){
		    	// The loop runs over the key array length, so the value array must be at least as
		    	// long as the key array or indexing past its end throws.
		    	for(int INTENT_CTR=0; INTENT_CTR < INTENT_DATA_KEY.length; INTENT_CTR++){
		    		RESULT_INTENT = ANDOC._INTENT.VAR_ADD(RESULT_INTENT, INTENT_DATA_KEY[INTENT_CTR], INTENT_DATA_VALUE[INTENT_CTR]);
		    	}
		    }
		    // These checks only log the URL and RESPONSE_STRING extras when present; they do not
		    // change the intent that is sent.
		    if(ANDOC._INTENT.VAR_CONTAINS(RESULT_INTENT, "URL")){
		    	ANDVC._LOG.LOG_INFO("CHECK URL", "EXISTS");
		    	ANDVC._LOG.LOG_INFO("PASS URL", ANDOC._INTENT.VAR_GET(RESULT_INTENT, "URL").toString());
		    }
		    if(ANDOC._INTENT.VAR_CONTAINS(RESULT_INTENT, "RESPONSE_STRING")){
		    	ANDVC._LOG.LOG_INFO("PASS RESPONSE", ANDOC._INTENT.VAR_GET(RESULT_INTENT, "RESPONSE_STRING").toString());
		    }
			//Start Activity
			ACTIVITY_VAR.startActivityForResult(RESULT_INTENT, RESPONSE_CODE);       
    	}catch(Exception ERR){ ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /*
	 * Object Loads Services
	 * Load a new service to run as a service in the background
	 */
	public Intent CTL_SERVICE_LOAD(Context CURRENT_ACTIVITY, Class OPEN_ACTIVITY){
	    Intent intent;
        try {
            intent = new Intent(CURRENT_ACTIVITY, OPEN_ACTIVITY);
            // On failure the error is logged and null is returned, so callers must check for null
            // before passing the intent to the stop method.
            CURRENT_ACTIVITY.startService(intent);        
            return intent;
        } catch (Exception ERR) { 
        	ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_SERVICE_LOAD", ERR.toString());
    		ERR.printStackTrace();
       	}
        return null;
	}
	
	public void CTL_SERVICE_STOP(Context CURRENT_ACTIVITY, Intent SERVICE_INTENT){
		// A null intent is ignored, which covers a load call that returned null.
		if(SERVICE_INTENT != null){
			try{
				CURRENT_ACTIVITY.stopService(SERVICE_INTENT);
			} catch (Exception ERR) { 
	        	ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_SERVICE_LOAD", ERR.toString());
	    		ERR.printStackTrace();
	       	}
		}
	}

	/*
	 * Broadcast Object : Called to load a broadcast receiver to run in the background. Allows a set of broadcast receiver
	 * services to be called at various times
	 */
	public void CTL_BROADCAST_ALARM_SERVICE(Context CURRENT_ACTIVITY, Class BORADCAST_RECEIVER_CLASS, long DELAY_IN_MILLISECONDS){
		//ALARM SETUP
		AlarmManager ALARM_MGR = (AlarmManager) CURRENT_ACTIVITY.getSystemService(CURRENT_ACTIVITY.ALARM_SERVICE);
		//INSTALL BROADCAST RECEIVER - Call Intent
		Intent SRC_INTENT = new Intent(CURRENT_ACTIVITY, BORADCAST_RECEIVER_CLASS);
		// Request code 0 and these flags produce the same PendingIntent that the cancel method
		// builds for the same receiver class, so the two always refer to one alarm and a second
		// schedule call replaces the first.
		PendingIntent P_INTENT = PendingIntent.getBroadcast(CURRENT_ACTIVITY, 0, SRC_INTENT, PendingIntent.FLAG_IMMUTABLE);
		//Start Alarm Broadcast
		ANDVC._LOG.LOG_INFO("ALARM SERVICE", "Attempt to load broadcast services.");
		//From SDK 23 the alarm must be allowed to fire while idle
		if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Below SDK 23 a plain set is used; the trigger time is wall-clock, e.g. now plus 5000
			// fires about five seconds later and wakes the device.
			ALARM_MGR.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_IN_MILLISECONDS, P_INTENT);
		}else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From SDK 23 setAndAllowWhileIdle lets the alarm fire while the device is idle.
			ALARM_MGR.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_IN_MILLISECONDS, P_INTENT);
		}
	}
	
	public void CTL_BROADCAST_ALARM_SERVICE_CANCEL(Context CURRENT_ACTIVITY, Class BORADCAST_RECEIVER_CLASS){
		Intent SRC_INTENT = new Intent(CURRENT_ACTIVITY, BORADCAST_RECEIVER_CLASS);
		// The intent must match the one used when scheduling (same component, request code 0),
		// otherwise cancel finds no alarm and nothing is stopped.
		PendingIntent P_INTENT = PendingIntent.getBroadcast(CURRENT_ACTIVITY, 0, SRC_INTENT, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager ALARM_MGR = (AlarmManager) CURRENT_ACTIVITY.getSystemService(CURRENT_ACTIVITY.ALARM_SERVICE);
		ALARM_MGR.cancel(P_INTENT); //Stop Alarm
	}
}
