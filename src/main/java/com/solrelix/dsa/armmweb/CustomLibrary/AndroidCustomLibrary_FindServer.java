/*
 * Searches the devices on the current network for servers by requesting a fixed path on each
 * device address, collecting the name each responder returns and its base address. REF_EXECUTE
 * stores the callback and starts an AsyncTask. Its onPreExecute shows a progress dialog,
 * doInBackground runs REF_FIND_SERVER_RAW_TASK with errors suppressed, and onPostExecute hides the
 * dialog, copies the results, disposes the instance and calls the callback. Results pass between
 * threads only through the CACHE_ fields. After REF_DISPOSE clears the activity, the null check in
 * REF_EXECUTE rejects any later call, so an instance runs one search.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpURLConnection;
import com.lorretec.libraries.andrc.AndroidReferenceControl_NetworkManager;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidCustomLibrary_FindServer {
    //region VAR & REF
    public interface CALLBACK_FUNCTION {
        /**
         * IS_SUCCESS is true when the error message is blank; SERVER_HOSTS[i] is the name returned
         * by the server whose base address is SERVER_IPS[i].
         */
        void CALLBACK_FUNCTION(boolean IS_SUCCESS, String[] SERVER_HOSTS, String[] SERVER_IPS, String ERROR_MESSAGE);
    }
    //region VAR
    private Activity CACHE_ACTIVITY = null;

    /**
     * Created in the constructor and not cancelable, so only onPostExecute or REF_DISPOSE can
     * close it.
     */
    private ProgressDialog PROGRESS_DIALOG = null;

    /**
     * Results build up across probes and are only reset by REF_DISPOSE.
     */
    private String[] CACHE_SERVER_HOSTS = {};
    private String[] CACHE_SERVER_IPS = {};
    private String CACHE_ERROR_MESSAGE = "";

    private AndroidCustomLibrary_FindServer.CALLBACK_FUNCTION CACHE_CALLBACK_FUNCTION = null;
    //endregion
    //region CONSTRUCTOR
    public AndroidCustomLibrary_FindServer(Activity ACTIVITY_VAR) {
        // The check runs before the try, so a null activity fails without being logged by the
        // catch below.
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
        try {
            this.CACHE_ACTIVITY = ACTIVITY_VAR;
            this.PROGRESS_DIALOG = new ProgressDialog(CACHE_ACTIVITY);
            this.PROGRESS_DIALOG.setMessage("Searching server(s) connected with current network");
            this.PROGRESS_DIALOG.setCancelable(false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // The error is logged and rethrown, so a failed construction leaves no instance
            // behind.
            throw ERR;
        }
    }
    /*  Dispose
     *
     */
    public void REF_DISPOSE() {
        try {
            this.CACHE_ACTIVITY = null;

            // Reset to empty arrays rather than null, so anything that reads them afterwards sees
            // zero results.
            this.CACHE_SERVER_HOSTS = new String[0];
            this.CACHE_SERVER_IPS = new String[0];
            this.CACHE_ERROR_MESSAGE = "";
            this.CACHE_CALLBACK_FUNCTION = null;

            // dismiss is called only when the dialog is on screen.
            if (this.PROGRESS_DIALOG != null && this.PROGRESS_DIALOG.isShowing()) {
                this.PROGRESS_DIALOG.dismiss();
            }
            this.PROGRESS_DIALOG = null;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    //endregion
    //endregion

    //region TASK HANDLER
    private class REF_FIND_SERVER_HANDLER_ASYNC_TASK extends AsyncTask<Object, Object, Object> {
        //region MAIN
        //region ASYNC
        /*  Pre execute
         *
         */
        @Override
        protected void onPreExecute() {
            // If REF_DISPOSE has already cleared the activity, the task cancels itself; AsyncTask
            // then calls onCancelled instead of onPostExecute, so the callback never fires.
            if (!ANDVC._VAR.VAR_ISSET(CACHE_ACTIVITY)) {
                this.cancel(true);
            } else {
                PROGRESS_DIALOG.show();
            }
        }
        /*  Do in background
         *
         */
        @Override
        protected Object doInBackground(Object... PARAMS) {
            // Checked again because the instance may have been disposed after onPreExecute ran.
            if (!ANDVC._VAR.VAR_ISSET(CACHE_ACTIVITY)) {
                this.cancel(true);
            }
            if (!this.isCancelled()) {
                REF_FIND_SERVER_RAW_TASK(true);
            }
            return null;
        }
        /*  Post execute
         *
         */
        @Override
        protected void onPostExecute(Object PARAMS) {
            // If the instance was disposed while the scan ran, nothing is reported and the
            // callback is dropped.
            if (ANDVC._VAR.VAR_ISSET(CACHE_ACTIVITY)) {
                if (PROGRESS_DIALOG.isShowing()) {
                    PROGRESS_DIALOG.dismiss();
                }
                // The results are copied into locals first, because REF_DISPOSE on the next lines
                // empties these fields and nulls the callback.
                String[] SERVER_HOSTS = CACHE_SERVER_HOSTS;
                String[] SERVER_IPS = CACHE_SERVER_IPS;
                String ERROR_MESSAGE = CACHE_ERROR_MESSAGE;
                AndroidCustomLibrary_FindServer.CALLBACK_FUNCTION CALLBACK_HANDLER = CACHE_CALLBACK_FUNCTION;
                REF_DISPOSE();
                // Finding zero servers with no error still reports success, with empty arrays.
                CALLBACK_HANDLER.CALLBACK_FUNCTION(ANDVC._STR.VAR_IS_BLANK(ERROR_MESSAGE), SERVER_HOSTS, SERVER_IPS, ERROR_MESSAGE);
            }
        }
        //endregion
        //endregion
    }
    //endregion

    //region RAW TASK
    /*  Execute
     *  Starts the server search on a background task
     */
    public void REF_EXECUTE(AndroidCustomLibrary_FindServer.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_HANDLER, "CALLBACK_HANDLER");
        // Fails once REF_DISPOSE has run, which stops an instance from being reused.
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_ACTIVITY, "CACHE_ACTIVITY");
        try {
            this.CACHE_CALLBACK_FUNCTION = CALLBACK_HANDLER;
            REF_FIND_SERVER_HANDLER_ASYNC_TASK HANDLER_ASYNC_TASK = new REF_FIND_SERVER_HANDLER_ASYNC_TASK();
            // On API 11 and later the task runs on the thread pool, so it does not wait behind
            // other AsyncTasks on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                HANDLER_ASYNC_TASK.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                HANDLER_ASYNC_TASK.execute();
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    /*  Raw task
     *  Probes every device of the current network for a server
     */
    public void REF_FIND_SERVER_RAW_TASK(boolean SUPPRESS_ERRORS) {
        // The activity is needed because the network manager entry is created from it.
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_ACTIVITY, "CACHE_ACTIVITY");
        AndroidReferenceControl_NetworkManager NET_MANAGER = new AndroidReferenceControl_NetworkManager();
        // REF_CREATE returns a key; the index found from it selects this scan's slots in the
        // manager's per-entry cache arrays.
        String NETWORK_MANAGER_UNIQUE_KEY = NET_MANAGER.REF_CREATE(CACHE_ACTIVITY);
        try {
            int NET_MANAGER_INDEX = NET_MANAGER.REF_CACHE_INDEX(NETWORK_MANAGER_UNIQUE_KEY, true);
            // Runs synchronously and fills CACHE_DEVICE_IPS and CACHE_DEVICE_ERROR for this index.
            NET_MANAGER.REF_NETWORK_DEVICES_RAW_TASK(NET_MANAGER_INDEX);
            String[] NETWORK_DEVICE_IPS = ANDVC._ARRAY.VAR_TO_ARRAY(NET_MANAGER.CACHE_DEVICE_IPS[NET_MANAGER_INDEX]);

            String CURRENT_ADDRESS = "";
            // A device-listing error is passed on as the search error, and no addresses are
            // probed.
            if (!ANDVC._STR.VAR_IS_BLANK(NET_MANAGER.CACHE_DEVICE_ERROR[NET_MANAGER_INDEX])) {
                this.CACHE_ERROR_MESSAGE = NET_MANAGER.CACHE_DEVICE_ERROR[NET_MANAGER_INDEX];
            }
            else {
                for (int IP_INDEX = 0; (NETWORK_DEVICE_IPS.length > IP_INDEX); IP_INDEX++) {
                    try {
                        CURRENT_ADDRESS = "http://" + NETWORK_DEVICE_IPS[IP_INDEX] + "/hrc_distribution/System/name/get";
                        ANDVC._LOG.LOG_INFO("FindServer", "Communicating with : "+ CURRENT_ADDRESS);
                        // Each probe waits at most 1000 and 1000 (the least the connection class
                        // accepts) for its two timeouts, which bounds the scan time per address.
                        AndroidReferenceControl_HttpURLConnection NET_CONNECTION = new AndroidReferenceControl_HttpURLConnection(CURRENT_ADDRESS, 1000, 1000, false);
                        try {
                            NET_CONNECTION.REF_EXECUTE(false);
                            // The response body of a successful request is taken as the server's
                            // host name.
                            if (NET_CONNECTION.REQUEST_SUCCESS) {
                                this.CACHE_SERVER_HOSTS = ANDVC._ARRAY.VAR_PUSH(
                                        this.CACHE_SERVER_HOSTS,
                                        NET_CONNECTION.REF_READ_STRING()
                                );
                                // The host name and the base address are pushed together, so both
                                // arrays stay the same length with matching indexes. The address
                                // has the form of ANDCUS_LOCAL.SITE_URL: the scheme the server
                                // answered on, and no trailing slash.
                                this.CACHE_SERVER_IPS = ANDVC._ARRAY.VAR_PUSH(
                                        this.CACHE_SERVER_IPS,
                                        ("http://" + NETWORK_DEVICE_IPS[IP_INDEX] + "/hrc_distribution")
                                );
                                ANDVC._LOG.LOG_ERROR("FindServer", ("[" + NET_CONNECTION.REQUEST_URL + "] is a HRC Server"));
                            } else {
                                ANDVC._LOG.LOG_ERROR("FindServer", ("[" + NET_CONNECTION.REQUEST_URL + "] is not HRC Server."));
                                ANDVC._LOG.LOG_ERROR("FindServer", ("Fail Cause: " + NET_CONNECTION.REQUEST_ERROR_MESSAGE));
                            }
                            NET_CONNECTION.REF_DISPOSE();
                        } catch (Exception ERR) {
                            // A failed probe is only logged and does not set CACHE_ERROR_MESSAGE,
                            // so unreachable devices do not turn the whole search into a failure.
                            ANDVC._LOG.LOG_ERROR("FindServer", ("[" + CURRENT_ADDRESS + "] is not HRC Server."));
                            ANDVC._LOG.LOG_ERROR("FindServer", ("Fail Cause: " + ERR.toString()));
                        }
                    } catch (Exception ERR) {
                        ANDVC._LOG.LOG_ERROR("FindServer", ("[" + CURRENT_ADDRESS + "] is not HRC Server."));
                        ANDVC._LOG.LOG_ERROR("FindServer", ("Fail Cause: " + ERR.toString()));
                    }
                }
            }
            // The manager entry is disposed on both the normal path and the error path, so the
            // entry made by REF_CREATE is released either way.
            if (NET_MANAGER.REF_CONTAINS(NETWORK_MANAGER_UNIQUE_KEY)) {
                NET_MANAGER.REF_DISPOSE(NETWORK_MANAGER_UNIQUE_KEY);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // Setting the message makes the callback report IS_SUCCESS as false.
            this.CACHE_ERROR_MESSAGE = ERR.toString();
            if (NET_MANAGER.REF_CONTAINS(NETWORK_MANAGER_UNIQUE_KEY)) {
                NET_MANAGER.REF_DISPOSE(NETWORK_MANAGER_UNIQUE_KEY);
            }
            // The background task passes true, so exceptions do not escape the worker thread; the
            // caller learns of them only through the error message.
            if (!SUPPRESS_ERRORS) {
                throw ERR;
            }
        }
    }
    //endregion
}
