/*
 * Wraps window-level Activity operations: restarting or shutting down the process, building an
 * intent that brings an activity forward, requesting landscape, portrait or sensor orientation,
 * and switching to full screen. Each method takes the Activity as a parameter and the class keeps
 * no fields, so calls can come in any order. Each method catches its own exceptions, logs them
 * through ANDVC._LOG and prints the stack trace instead of rethrowing. After a failure the boolean
 * queries return false and CTL_BRING_TO_FRONT returns null.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;

import com.lorretec.libraries.andrc.AndroidReferenceControl_FileSystemObject;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidObjectControl_Window {

	public void CTL_RESTART_APP(Activity CURRENT_ACTIVITY, Class TARGET_CLASS) {
		try {
			Intent mStartActivity = new Intent(CURRENT_ACTIVITY, TARGET_CLASS);
			// Fixed request code; with FLAG_CANCEL_CURRENT any matching pending intent is
			// cancelled first, so repeated restarts leave only one pending relaunch.
			int mPendingIntentId = 773610;
			PendingIntent mPendingIntent = PendingIntent.getActivity(CURRENT_ACTIVITY, mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager)CURRENT_ACTIVITY.getSystemService(Context.ALARM_SERVICE);
			// The alarm is held by the system and outlives this process, so it must be set before
			// System.exit below; RTC fires 100 ms after the current wall-clock time and relaunches
			// TARGET_CLASS.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);					
			
			/*use this to reboot*/
			AndroidReferenceControl_FileSystemObject ANDRC_FSO = new AndroidReferenceControl_FileSystemObject();
			// The cache is cleared while the activity is still alive, before finish and exit.
			ANDRC_FSO.REF_CLEAR_APPLICATION_CACHE(CURRENT_ACTIVITY);		
			
			CURRENT_ACTIVITY.finish();
			// System.exit ends the whole process, not just this activity, so nothing after it
			// runs; finish is called first so the activity closes normally.
			System.exit(0);			
		}
		catch(Exception ERR) {
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_RESTART_APP", ERR.toString());
			ERR.printStackTrace();					
		}				
	}
	
	public void CTL_SHUTDOWN_APP(Activity CURRENT_ACTIVITY) {
		try {
			/*use this to shutdown*/
			AndroidReferenceControl_FileSystemObject ANDRC_FSO = new AndroidReferenceControl_FileSystemObject();
			ANDRC_FSO.REF_CLEAR_APPLICATION_CACHE(CURRENT_ACTIVITY);		
			CURRENT_ACTIVITY.finish();
			System.exit(0);				
		}
		catch(Exception ERR) {
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_SHUTDOWN_APP", ERR.toString());
			ERR.printStackTrace();					
		}		
	}
	
	/*
	 * USE INTENT.ADDFLAG
	 * FLAG_ACTIVITY_CLEAR_TASK / FLAG_ACTIVITY_NO_ANIMATION / FLAG_ACTIVITY_NO_HISTORY
	 * FLAG_ACTIVITY_REORDER_TO_FRONT / FLAG_ACTIVITY_RESET_TASK
	 */
	public Intent CTL_BRING_TO_FRONT(Activity CURRENT_ACTIVITY, Class OPEN_ACTIVITY) {
		Intent intent = null;
				
		try {
			//****BUILD INTENT THAT REORDERS THE ACTIVITY TO FRONT
			intent = new Intent(CURRENT_ACTIVITY, OPEN_ACTIVITY);
			// REORDER_TO_FRONT moves an existing instance of OPEN_ACTIVITY in the task to the top
			// instead of creating a new one; the caller must start the returned intent itself.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);								
		}
		catch(Exception ERR) {
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_FORM_SHOW", ERR.toString());
			ERR.printStackTrace();					
			intent = null;
		}						
		
		return intent;
	}
	
	public void CTL_ROTATE_TO_LANDSCAPE(final Activity CURRENT_ACTIVITY) {	
		try {
			//****IF NOT LANDSCAPE, CHANGE TO IT
			if (CURRENT_ACTIVITY.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				CURRENT_ACTIVITY.setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ROTATE_TO_LANDSCAPE", ERR.toString());
			ERR.printStackTrace();						
		}				
	}
	
	public boolean CTL_ORIENTATION_IS_LANDSCAPE(final Activity CURRENT_ACTIVITY) {	
		boolean RESULT=false;
		
		try {
			//****IF LANDSCAPE, RETURN TRUE
			if (CURRENT_ACTIVITY.getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				RESULT=true;
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ORIENTATION_IS_LANDSCAPE", ERR.toString());
			ERR.printStackTrace();						
		}		
		
		//***RETURN
		return RESULT;		
	}
	
	public void CTL_ROTATE_TO_PORTRAIT(final Activity CURRENT_ACTIVITY) {	
		try {
			//****IF NOT PORTRAIT, CHANGE TO IT
			if (CURRENT_ACTIVITY.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				CURRENT_ACTIVITY.setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ROTATE_TO_PORTRAIT", ERR.toString());
			ERR.printStackTrace();						
		}				
	}
	
	public boolean CTL_ORIENTATION_IS_PORTRAIT(final Activity CURRENT_ACTIVITY) {	
		// Starts true and is cleared on a mismatch or on an exception, so a failed read also
		// returns false.
		boolean RESULT=true;
		
		try {
			//****IF NOT PORTRAIT, RETURN
			if (CURRENT_ACTIVITY.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				RESULT=false;
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ORIENTATION_IS_PORTRAIT", ERR.toString());
			ERR.printStackTrace();						
			RESULT=false;
		}		
		
		//***RETURN
		return RESULT;		
	}	
	
	public void CTL_ROTATION_ENABLE(final Activity CURRENT_ACTIVITY,boolean ENABLE_ROTATION) {		
		
		try {
			if (ENABLE_ROTATION) {
				// SENSOR lets the device sensor choose the orientation and NOSENSOR ignores it;
				// CTL_ROTATION_IS_ENABLED checks only for SENSOR, so a later landscape or portrait
				// lock reads as disabled.
				CURRENT_ACTIVITY.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);	
			}
			else {
				CURRENT_ACTIVITY.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);	
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ROTATION_ENABLE", ERR.toString());
			ERR.printStackTrace();						
		}		
	}	
	
	public boolean CTL_ROTATION_IS_ENABLED(final Activity ACTIVITY_VAR) {	
		boolean RESULT=false;
		
		try {
			//****IF SENSOR ORIENTATION, ROTATION IS ENABLED
			if (ACTIVITY_VAR.getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				RESULT=true;
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_ROTATION_IS_ENABLED", ERR.toString());
			ERR.printStackTrace();						
		}				
		
		//***RETURN
		return RESULT;				
	}
	
	public void CTL_FULLSCREEN(Activity ACTIVITY_VAR) {
		try {
			// Android only accepts requestWindowFeature before the content view is set; a later
			// call throws, and that exception is caught and logged here.
			ACTIVITY_VAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ACTIVITY_VAR.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_FULLSCREEN", ERR.toString());
			ERR.printStackTrace();						
		}				
	}		
	
	public boolean CTL_IS_FULLSCREEN(Activity ACTIVITY_VAR) {
		boolean RESULT=false;		
		
		try {
			// Masks out the single fullscreen bit, so other window flags set alongside it do not
			// affect the result.
			if ((ACTIVITY_VAR.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)==WindowManager.LayoutParams.FLAG_FULLSCREEN) {
				RESULT = true;
			}			
		}
		catch(Exception ERR) {								
			ANDVC._LOG.LOG_ERROR("ANDOC_Window - OBJ_FULLSCREEN", ERR.toString());
			ERR.printStackTrace();						
		}		
		
		//*****RETURN
		return RESULT;				
	}		
}
