/*
 * Keeps up to ten network jobs, each tied to an Activity and found by a generated ID string, by
 * the Activity itself or by a slot number. REF_CREATE claims a slot. REF_PROGRESS_DIALOG can
 * prepare a dialog. REF_EXECUTE_PING or REF_EXECUTE_NETWORK_DEVICES then stores a callback and
 * starts an AsyncTask. The ping task runs the system ping binary once against the stored address.
 * The device task reads the Wi-Fi address and probes hosts 0 to 255 of that subnet over HTTP on
 * four threads. In both tasks, onPostExecute copies the slot's results and disposes the slot
 * before any callback runs, so one reference serves one execution.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.IOException;

/**
 * Every cache array has CACHE_MAX_INDEX entries, and slot N of each array describes the same job.
 * Adding a per-job field means adding an array here and resetting it in REF_CACHE_CLEAR.
 */
public class AndroidReferenceControl_NetworkManager {

    /**
     * REGION : DEFINITION OF THE CALLBACK HANDLER 
     */
    // REGION : CALLBACK INTERFACES 
    public interface CALLBACK_PING {
		/**
		 * Invoked from onPostExecute of the ping task with the stored target address. isReachable
		 * is true only when the ping process exited with 0.
		 */
		public void CALLBACK_PING ( boolean isReachable, String pingIP );
	}// CALLBACK
	public interface CALLBACK_NETWORK_DEVICES {
		/**
		 * isSuccess is derived from a blank error text for the slot. deviceIPs is the accumulated
		 * address string turned into an array by VAR_TO_ARRAY.
		 */
		public void CALLBACK_NETWORK_DEVICES ( boolean isSuccess, String[] deviceIPs, String errorMessage );
	}// CALLBACK
	// END REGION
    // END REGION
    /**
     * REGION : MEMORY VARIABLE FOR EACH HANDLED OBJECT 
     * EACH REFERENCE OWNS ONE SLOT, THE STATE OF A SLOT IS HELD IN PARALLEL ARRAYS AT THE SAME INDEX
     */
    // REGION : HOLDING VARIABLE 
    private final int CACHE_MAX_INDEX = 10; 
    /**
     * Holds the ID returned by REF_CREATE. REF_CACHE_CLEAR sets it to an empty string, and the
     * "ALL" lookup treats a non-empty value as a live slot.
     */
    private String[] CACHE_UNIQUE_ID = new String[CACHE_MAX_INDEX];
    /**
     * Supplies the context for the ProgressDialog and for the Wi-Fi system service.
     */
    private Activity[] CACHE_ACTIVITY = new Activity[CACHE_MAX_INDEX];
    // NETWORK DEVICE HANDLER
    public String[] CACHE_DEVICE_SELF_IP = new String[CACHE_MAX_INDEX];
    /**
     * Text of the first failure in a device search. Search threads and the raw task write it from
     * their catch blocks.
     */
    public String[] CACHE_DEVICE_ERROR = new String[CACHE_MAX_INDEX];
    /**
     * One accumulated string per slot. Each found address is appended by VAR_STRING_ADD, and
     * VAR_TO_ARRAY splits the string later.
     */
    public String[] CACHE_DEVICE_IPS = new String[CACHE_MAX_INDEX];
    private CALLBACK_NETWORK_DEVICES[] CACHE_CALLBACK_NETWORK_DEVICES = new CALLBACK_NETWORK_DEVICES[CACHE_MAX_INDEX];
    // PING HANDLER 
    private String[] CACHE_PING_IP = new String[CACHE_MAX_INDEX];
    /**
     * Written only by the ping task's doInBackground and read in its onPostExecute.
     */
    private boolean[] CACHE_PING_REACHABLE = new boolean[CACHE_MAX_INDEX];
    /**
     * Stored by REF_EXECUTE_PING so that onPostExecute can invoke it after the slot is disposed.
     */
    private CALLBACK_PING[] CACHE_CALLBACK_PING = new CALLBACK_PING[CACHE_MAX_INDEX];
    // PROGRESS DIALOG HANDLER 
    private ProgressDialog[] CACHE_PROGRESS_DIALOG = new ProgressDialog[CACHE_MAX_INDEX];
    /**
     * Title, message and cancellable flag are kept apart from the dialog so that onPreExecute of
     * the device task can apply them just before show().
     */
    private String[] CACHE_PROGRESS_DIALOG_TITLE = new String[CACHE_MAX_INDEX];
    private String[] CACHE_PROGRESS_DIALOG_MESSAGE = new String[CACHE_MAX_INDEX];
    private boolean[] CACHE_PROGRESS_DIALOG_CANCELLABLE = new boolean[CACHE_MAX_INDEX];
    // END REGION
    /**
     * END REGION
     */
 

    /**
     * REGION : CONSTRUCTOR
     */
    // CONSTRUCTOR
    public AndroidReferenceControl_NetworkManager() {
    }// NEW 
    // END REGION
    
    

    /**
     * REGION : MAIN REFERENCE CONTROL AND CACHE COLLECTOR 
     */
    // REGION : REFERENCE CONTROL
    public boolean REF_CONTAINS( Object CACHE_REFERENCE ) { 
    	// A reference counts as present when it resolves to an index from 0 to CACHE_MAX_INDEX-1.
    	// An Integer in that range passes whether or not the slot is in use.
    	try {
    		int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
    		return ( CACHE_INDEX < 0 || CACHE_INDEX >= CACHE_UNIQUE_ID.length ) ? false : true;
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	} // TRY
    } // REF_CONTAINS
    /**
     * Clears one slot or several slots, depending on the reference type.
     */
    public void REF_DISPOSE( Object CACHE_REFERENCE ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	try {
    		// An Integer is a slot number and is cleared directly, without a lookup.
    		if ( CACHE_REFERENCE instanceof Integer ) {
    			int CACHE_INDEX = ANDVC._NUM.VAR_TO_INTEGER(CACHE_REFERENCE);
    			REF_CACHE_CLEAR(CACHE_INDEX);
    		} else {
    			int CACHE_INDEX = 0 ; 
    			// Strings and Activities are looked up again after each clear, so every slot
    			// matching the reference is reset. An Activity registered twice or "ALL" empties
    			// several slots. The loop stops when the lookup yields a negative index.
    			while ( CACHE_INDEX >= 0 ) {
    				CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
    				if ( ( CACHE_INDEX >= 0 && CACHE_INDEX < CACHE_UNIQUE_ID.length ) ) {
    					REF_CACHE_CLEAR(CACHE_INDEX);
    				} // IF
    			} // WHILE
    		} // IF
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	} // TRY
    } // REF_DISPOSE
    /**
     * Resets every parallel array at one index. Strings go back to "", objects to null and flags
     * to false. A range check first rejects indexes outside 0 to CACHE_MAX_INDEX-1.
     */
    private void REF_CACHE_CLEAR(int CACHE_INDEX) {
    	ANDVC._AV.VAR_VALIDATE_RANGE(CACHE_INDEX, 
    			"CACHE_INDEX", 
    			0, 
    			CACHE_UNIQUE_ID.length-1);
    	try {
    		CACHE_UNIQUE_ID[CACHE_INDEX] = "";
        	CACHE_ACTIVITY[CACHE_INDEX] = null;
        	CACHE_DEVICE_ERROR[CACHE_INDEX] = "";
        	CACHE_DEVICE_IPS[CACHE_INDEX] = "";
        	CACHE_CALLBACK_NETWORK_DEVICES[CACHE_INDEX] = null;
        	CACHE_PING_IP[CACHE_INDEX] = "";
        	CACHE_PING_REACHABLE[CACHE_INDEX] = false;
        	CACHE_CALLBACK_PING[CACHE_INDEX] = null;
        	CACHE_PROGRESS_DIALOG[CACHE_INDEX] = null;
        	CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX] = "";
        	CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX] = "";
        	CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX] = false;
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	} // TRY
    } // CACHE_CLEAR
    /**
     * Resolves a reference to a slot index. An Integer is taken as the index itself. "ALL", in any
     * letter case, gives the first slot with a non-empty ID, or -1. Any other String is matched
     * against the IDs, and an Activity is matched against the stored activities. Any other type
     * throws. When RAISE_ERROR_IF_NOT_EXISTS is set, an index outside 0 to 9 throws instead of
     * being returned, for example an Integer 12.
     */
    public int REF_CACHE_INDEX(Object CACHE_REFERENCE, boolean RAISE_ERROR_IF_NOT_EXISTS) {
    	try {
        	int CACHE_INDEX = 0;
        	if ( CACHE_REFERENCE instanceof Integer ) {
        		CACHE_INDEX = (int) CACHE_REFERENCE;
        	} else if ( CACHE_REFERENCE instanceof String ) {
        		if ( CACHE_REFERENCE.toString().toUpperCase().equals("ALL") ) {
        			for ( CACHE_INDEX=0; CACHE_UNIQUE_ID.length > CACHE_INDEX; CACHE_INDEX++) {
         				if ( !CACHE_UNIQUE_ID[CACHE_INDEX].isEmpty() ) {
        					return CACHE_INDEX;
        				} // IF
         			} // FOR
        			return -1;
        		} // IF
        		CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_UNIQUE_ID, 
        				CACHE_REFERENCE.toString(), 
        				true);
        	} else if ( CACHE_REFERENCE instanceof Activity ) {
        		CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_ACTIVITY, 
        				CACHE_REFERENCE, 
        				true);
        	} else { throw new RuntimeException( ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("CACHE_REFERENCE", false) ); }// IF	
        	// Most public methods pass true here, so a missing reference fails before any array is
        	// indexed.
        	if ( RAISE_ERROR_IF_NOT_EXISTS && ( CACHE_INDEX < 0 || CACHE_INDEX >= CACHE_MAX_INDEX ) ) {
        		throw new RuntimeException ( ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_VALUE("UNIQUE_ID : " + CACHE_INDEX, 
        				false) );	
        	} // IF
        	return CACHE_INDEX;
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	} // TRY
    } // REF_CACHE_INDEX
    public String REF_CREATE( Activity ACTIVITY_VAR ) {
    	return REF_CREATE( ACTIVITY_VAR, null);
    } // REF_CREATE
    /**
     * The optional IPV4_VALUE becomes the ping target. The slot's Activity is required, and a null
     * one is rejected before any lookup.
     */
    public String REF_CREATE( Activity ACTIVITY_VAR, String IPV4_VALUE ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, 
    			"ACTIVITY_VAR");
    	try {
    		// Searches for a slot whose ID entry equals null. When the search gives a negative
    		// index, every slot counts as taken and an out-of-memory style error is raised.
    		int CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_UNIQUE_ID, 
    				null, 
    				true);
    		if ( CACHE_INDEX < 0 ) {
    			throw new RuntimeException ( ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY( getClass().getName(), false) );
    		} // IF
    		// The slot is wiped before use so that nothing from a previous job leaks into the new
    		// one.
    		REF_CACHE_CLEAR(CACHE_INDEX);
    		// The ID is the current time in milliseconds followed by a 50-character random string,
    		// and the caller keeps it as the handle.
    		CACHE_UNIQUE_ID[CACHE_INDEX] = Long.toString(System.currentTimeMillis()) + ANDVC._STR.VAR_RANDOM_STRING(50, true, true, true);
    		CACHE_ACTIVITY[CACHE_INDEX] = ACTIVITY_VAR;
    		if ( ANDVC._VAR.VAR_ISSET(IPV4_VALUE) ) {
    			CACHE_PING_IP[CACHE_INDEX] = IPV4_VALUE;
    		} // IF
    		return CACHE_UNIQUE_ID[CACHE_INDEX];
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	} // TRY
    } // REF_CREATE
    // END REGION 
    
    
    
    /**
     * REGION : MUTUAL EXECUTE COMMAND
     */
    // PROGRESS DIALOG INLINE FUNCTION , SHOW AND HIDE , BUT MUST INITIAL DIALOG FIRST THROUGH THIS
    public void REF_PROGRESS_DIALOG ( Object CACHE_REFERENCE, 
    		boolean SHOW_PROGRESS_DIALOG,
    		String DIALOG_TITLE,
    		String DIALOG_MESSAGE,
    		boolean IS_CANCELLABLE ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    	try {
    		// Showing reuses an existing dialog and creates one bound to the slot's Activity only
    		// the first time. Passing false only drops the reference, and title, message and flag
    		// are stored either way.
    		if ( SHOW_PROGRESS_DIALOG ) {
    			if ( CACHE_PROGRESS_DIALOG[CACHE_INDEX] == null ) {
    				CACHE_PROGRESS_DIALOG[CACHE_INDEX] = new ProgressDialog( CACHE_ACTIVITY[CACHE_INDEX] );
    			} // IF
    		} else {
    			CACHE_PROGRESS_DIALOG[CACHE_INDEX] = null;
    		} // IF
    		CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX] = DIALOG_TITLE;
    		CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX] = DIALOG_MESSAGE;
    		CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX] = IS_CANCELLABLE;
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	}// TRY
    } // PROGRESS_DIALOG
    // INLINE FUNCTIONS 
    public void REF_EXECUTE_NETWORK_DEVICES ( Object CACHE_REFERENCE, CALLBACK_NETWORK_DEVICES CALLBACK_HANDLER ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    	try {
    		CACHE_CALLBACK_NETWORK_DEVICES[CACHE_INDEX] = CALLBACK_HANDLER;
    		REF_NETWORK_DEVICES_HANDLER_ASYNC_TASK HANDLER_ASYNC_TASK = new REF_NETWORK_DEVICES_HANDLER_ASYNC_TASK(CACHE_REFERENCE);
    		// From API 11 the thread pool executor is used so that several tasks run in parallel.
    		// Older releases fall back to execute().
    		if ( Build.VERSION.SDK_INT >= 11 ) {
    			HANDLER_ASYNC_TASK.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		} else { 
    			HANDLER_ASYNC_TASK.execute();
    		} // IF
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	}// TRY
    } // REF_EXECUTE_NETWORK_DEVICES
    /**
     * Runs on the AsyncTask worker and blocks until the scan ends. Results go to the slot's
     * arrays, not to a return value.
     */
    public void REF_NETWORK_DEVICES_RAW_TASK ( Object CACHE_REFERENCE ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    	try {
    		WifiManager WIFI_MGR = (WifiManager) CACHE_ACTIVITY[CACHE_INDEX].getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    		WifiInfo wifiInfo = WIFI_MGR.getConnectionInfo();
        	int IP_ADDRESS = wifiInfo.getIpAddress();
    		CACHE_DEVICE_SELF_IP[CACHE_INDEX] = ANDVC._NUM.VAR_TO_IPV4(IP_ADDRESS);
    		String IPV4_LOCAL_IP = CACHE_DEVICE_SELF_IP[CACHE_INDEX].substring(0, CACHE_DEVICE_SELF_IP[CACHE_INDEX].lastIndexOf(".")+1);
    		if ( CACHE_DEVICE_SELF_IP[CACHE_INDEX].equals("0.0.0.0") ) {
    			CACHE_DEVICE_ERROR[CACHE_INDEX] = "DEVICE IS NOT CONNECTED TO NETWORK";
    		} else {
    			// The four ranges 0-60, 61-120, 121-180 and 181-255 cover every last octet from 0
    			// to 255 exactly once.
    			Thread SEARCH_THREAD_01 = new Thread(new Runnable() {
    				@Override
    				public void run() { REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE(CACHE_INDEX, IPV4_LOCAL_IP, 0, 60); }
    			});SEARCH_THREAD_01.start();
    			Thread SEARCH_THREAD_02 = new Thread(new Runnable() {
    				@Override
    				public void run() { REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE(CACHE_INDEX, IPV4_LOCAL_IP, 61, 120); }
    			});SEARCH_THREAD_02.start();
    			Thread SEARCH_THREAD_03 = new Thread(new Runnable() {
    				@Override
    				public void run() { REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE(CACHE_INDEX, IPV4_LOCAL_IP, 121, 180); }
    			});SEARCH_THREAD_03.start();
    			Thread SEARCH_THREAD_04 = new Thread(new Runnable() {
    				@Override
    				public void run() { REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE(CACHE_INDEX, IPV4_LOCAL_IP, 181, 255); }
    			});SEARCH_THREAD_04.start();
    			// WAIT UNTIL ALL SEARCH THREADS ARE DONE
    			while ( SEARCH_THREAD_01.isAlive() || SEARCH_THREAD_02.isAlive() || SEARCH_THREAD_03.isAlive() || SEARCH_THREAD_04.isAlive() ) {} // WHILE
    			ANDVC._LOG.LOG_INFO("Search IP", "Finish");
		    } // IF
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		// The exception text becomes the slot's error, so the device callback reports
    		// isSuccess false.
    		CACHE_DEVICE_ERROR[CACHE_INDEX] = ERR.toString();
    		throw ERR;
    	}// TRY
    } // REF_NETWORK_DEVICES_RAW_TASK
    /**
     * Probes each address from FROM_INDEX to TO_INDEX inclusive. The device's own address is
     * skipped, so it never appears in the result.
     */
    private void REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE ( final int CACHE_INDEX, final String IPV4_LOCAL_IP, final int FROM_INDEX, final int TO_INDEX ) {
    	try {
    		AndroidReferenceControl_HttpURLConnection HTTP_CONNECTION = new AndroidReferenceControl_HttpURLConnection();
    		for ( int IP_INDEX = FROM_INDEX; IP_INDEX <= TO_INDEX; IP_INDEX++ ) {
    			String SEARCH_PING = IPV4_LOCAL_IP + String.valueOf(IP_INDEX); 
    			if ( (!CACHE_DEVICE_SELF_IP[CACHE_INDEX].equals(SEARCH_PING) )
    					&& HTTP_CONNECTION.REF_IS_REACHABLE ( "http://" + SEARCH_PING, 90 ) ) {
    				// All four threads append to this same slot entry.
    				CACHE_DEVICE_IPS[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(CACHE_DEVICE_IPS[CACHE_INDEX], SEARCH_PING);
    				ANDVC._LOG.LOG_INFO("Search IP", "Found : http://" + SEARCH_PING );
    			}// IF
    		} // FOR
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		CACHE_DEVICE_ERROR[CACHE_INDEX] = ERR.toString();
    		throw ERR;
    	} // TRY
    } // REF_NETWORK_DEVICES_RAW_TASK_SEARCH_DEVICE
    public void REF_EXECUTE_PING ( Object CACHE_REFERENCE, CALLBACK_PING CALLBACK_HANDLER ) {
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    	try {
    		CACHE_CALLBACK_PING[CACHE_INDEX] = CALLBACK_HANDLER;
    		REF_PING_HANDLER_ASYNC_TASK HANDLER_ASYNC_TASK = new REF_PING_HANDLER_ASYNC_TASK(CACHE_REFERENCE);
    		if ( Build.VERSION.SDK_INT >= 11 ) {
    			HANDLER_ASYNC_TASK.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		} else { 
    			HANDLER_ASYNC_TASK.execute();
    		} // IF
    	} catch ( Exception ERR ) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
    		throw ERR;
    	}// TRY
    } // REF_EXECUTE_PING
    /**
     * Calls the ping binary with -c 1 (one packet) and -w 1 (one-second deadline) on the slot's
     * stored address. It waits for the process to end, and exit code 0 means reachable. If
     * REF_CREATE got no address, the target entry is the "" left by REF_CACHE_CLEAR.
     */
    public boolean REF_PING_RAW_TASK ( Object CACHE_REFERENCE ) {
    	
    	ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, 
    			"CACHE_REFERENCE");
    	int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    	
    	try {
	    	Runtime RUNTIME_HANDLER = Runtime.getRuntime();
			Process PING_PROCESS = RUNTIME_HANDLER.exec( new String[] { "/system/bin/ping", "-c", "1", "-w", "1", CACHE_PING_IP[CACHE_INDEX] } );
			int EXIT_VALUE = PING_PROCESS.waitFor();
			if ( EXIT_VALUE != 0 ) {
				return false;
			} // IF
			return true;
		} catch (InterruptedException INTERRUPT_ERR) {
			throw ANDVC._ERR.VAR_RAISERROR( new RuntimeException ( INTERRUPT_ERR.toString() ) );
		} catch (IOException IO_ERR ) {
			throw ANDVC._ERR.VAR_RAISERROR( new RuntimeException ( IO_ERR.toString() ) );
		} catch ( Exception ERR ) {
			ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}// TRY
    } // REF_PING_RAW_TASK
    private class REF_PING_HANDLER_ASYNC_TASK extends AsyncTask<Object, Object, Object> {
    	private Object CACHE_REFERENCE = null;
    	public REF_PING_HANDLER_ASYNC_TASK ( Object UNIQUE_ID ) {
    		this.CACHE_REFERENCE = UNIQUE_ID;
    	} // NEW 
    	@Override
    	protected void onPreExecute() {
    		// Cancels before any background work when the reference no longer resolves, for
    		// example after REF_DISPOSE.
    		if ( !REF_CONTAINS(CACHE_REFERENCE) ) {
    			this.cancel(true);
    		} // IF
    	} // PRE_EXECUTE
    	@Override
		protected Object doInBackground(Object... arg0) {
    		if ( !REF_CONTAINS(CACHE_REFERENCE) ) {
    			this.cancel(true);
    		} // IF
			int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    		if ( !this.isCancelled() ) {
    			try {
    				if ( REF_PING_RAW_TASK(CACHE_REFERENCE) ) {
        				CACHE_PING_REACHABLE[CACHE_INDEX] = true;
        			} else {
        				CACHE_PING_REACHABLE[CACHE_INDEX] = false;
        			} // IF
    			} catch ( Exception ERR ) { } // TRY
    		} // IF
			return null;
		} // DO_IN_BACKGROUND
		@Override
		protected void onPostExecute(Object PARAMS) {
			// All values are read before REF_DISPOSE, because disposing clears the slot. The
			// callback receives the copies.
			if ( REF_CONTAINS(CACHE_REFERENCE) ) {
				int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
				String PING_IP = CACHE_PING_IP[CACHE_INDEX];
				boolean IS_REACHABLE = CACHE_PING_REACHABLE[CACHE_INDEX];
		    	CALLBACK_PING CALLBACK_HANDLER = CACHE_CALLBACK_PING[CACHE_INDEX];
		    	REF_DISPOSE(CACHE_REFERENCE);
		    	CALLBACK_HANDLER.CALLBACK_PING( IS_REACHABLE, PING_IP );
			} // IF
		}  // POST_EXECUTE
    } // ASYNC SERVICE HANDLER TASK
    private class REF_NETWORK_DEVICES_HANDLER_ASYNC_TASK extends AsyncTask<Object, Object, Object> {
    	private Object CACHE_REFERENCE = null;
    	public REF_NETWORK_DEVICES_HANDLER_ASYNC_TASK ( Object UNIQUE_ID ) {
    		this.CACHE_REFERENCE = UNIQUE_ID;
    	} // NEW 
    	@Override
    	protected void onPreExecute() {
    		// Shows the dialog prepared by REF_PROGRESS_DIALOG, if one exists and is not already
    		// visible. It applies the stored title, message and cancellable flag first. This runs
    		// on the UI thread before the scan starts.
    		if ( REF_CONTAINS(CACHE_REFERENCE) ) {
    			int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
    			if ( ANDVC._VAR.VAR_ISSET(CACHE_PROGRESS_DIALOG[CACHE_INDEX]) 
    					&& !CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing() ) {
    				CACHE_PROGRESS_DIALOG[CACHE_INDEX].setTitle(CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX]);
    				CACHE_PROGRESS_DIALOG[CACHE_INDEX].setMessage(CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX]);
    				CACHE_PROGRESS_DIALOG[CACHE_INDEX].setCancelable(CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX]);
    				CACHE_PROGRESS_DIALOG[CACHE_INDEX].show();
    			}// IF
    		} else {
    			this.cancel(true);
    		}// IF
    	} // PRE_EXECUTE
    	@Override
		protected Object doInBackground(Object... arg0) {
			// Blocks until all four search threads end.
			REF_NETWORK_DEVICES_RAW_TASK(CACHE_REFERENCE);  
			return null;
		} // DO_IN_BACKGROUND
		@Override
		protected void onPostExecute(Object PARAMS) {
			if ( REF_CONTAINS(CACHE_REFERENCE) ) {
				int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, true);
				// The dialog is dismissed here, on the UI thread, before the results are handed
				// on.
				if ( ANDVC._VAR.VAR_ISSET(CACHE_PROGRESS_DIALOG[CACHE_INDEX])
						&& CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing() ) {
					CACHE_PROGRESS_DIALOG[CACHE_INDEX].dismiss();
				} // IF
		    	// Success means no error text was recorded. The found addresses travel as one
		    	// string until VAR_TO_ARRAY splits them here.
		    	boolean IS_SUCCESS = ANDVC._STR.VAR_IS_BLANK(CACHE_DEVICE_ERROR[CACHE_INDEX]);
		    	String[] HOST_IPS = ANDVC._ARRAY.VAR_TO_ARRAY(CACHE_DEVICE_IPS[CACHE_INDEX]);
		    	String ERROR_MESSAGE = CACHE_DEVICE_ERROR[CACHE_INDEX];
		    	CALLBACK_NETWORK_DEVICES CALLBACK_HANDLER = CACHE_CALLBACK_NETWORK_DEVICES[CACHE_INDEX];
		    	// The slot is released here. Results, error and callback were copied into locals
		    	// first.
		    	REF_DISPOSE(CACHE_REFERENCE);
		    	if ( ANDVC._STR.VAR_IS_BLANK(CACHE_DEVICE_ERROR[CACHE_INDEX]) ) { CALLBACK_HANDLER.CALLBACK_NETWORK_DEVICES(IS_SUCCESS, HOST_IPS, ERROR_MESSAGE); }// IF
			} // IF
		}  // POST_EXECUTE
    } // ASYNC SERVICE HANDLER TASK
    // END REGION
    
}// CLASS ANDROID REFERENCE CONTROL
