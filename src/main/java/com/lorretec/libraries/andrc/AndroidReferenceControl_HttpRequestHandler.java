/*
 * Keeps up to 20 pending HTTP requests in fixed slots, each spread across parallel arrays that
 * share one slot index. The required order is REF_CREATE to claim a slot and get its unique id,
 * then optional REF_ADD, timeout, certificate and progress-dialog calls, then REF_EXECUTE.
 * REF_EXECUTE starts an AsyncTask that finds the slot by id in each phase. doInBackground sends
 * the request through AndroidReferenceControl_HttpURLConnection and stores the results in the
 * slot. onPostExecute reads them, frees the slot and calls the callback. Methods that take a
 * reference accept a slot index, a unique id, the word ALL or the Context that created the
 * request.
 */
package com.lorretec.libraries.andrc;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

import java.io.File;
import java.lang.reflect.Array;

public class AndroidReferenceControl_HttpRequestHandler {
    private final String USER_AGENT = "Mozilla/5.0";
    private final int CACHE_MAX_INDEX = 20;
    private final int CACHE_MAX_FILE = 10;
    /**
     * All arrays below are indexed by slot, 0 to 19. A slot is in use while its unique id is
     * non-null, and REF_CREATE claims only slots whose id is null.
     */
    private String[] CACHE_UNIQUE_ID;
    private Context[] CACHE_ACTIVITY;
    private AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION[] CACHE_CALLBACK_FUNCTION;
    private String[] CACHE_REQUEST_URL;
    private boolean[] CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS;
    private int[] CACHE_CONNECTION_TIMEOUT;
    private int[] CACHE_READ_TIMEOUT;
    private String[] CACHE_REQUEST_PARAMETER_KEY;
    private String[] CACHE_REQUEST_PARAMETER_VALUE;
    private String[] CACHE_REQUEST_FILE_KEY;
    /**
     * Second dimension is the file column for a slot, so one request can hold at most 10 files, at
     * columns 0 to 9.
     */
    private String[][] CACHE_REQUEST_FILE_NAME;
    private File[][] CACHE_REQUEST_FILE_VALUE;
    private ProgressDialog[] CACHE_PROGRESS_DIALOG;
    private String[] CACHE_PROGRESS_DIALOG_TITLE;
    private String[] CACHE_PROGRESS_DIALOG_MESSAGE;
    private boolean[] CACHE_PROGRESS_DIALOG_CANCELLABLE;
    /**
     * Result fields, written by REF_EXECUTE_RAW_TASKS on the background thread and read by
     * onPostExecute before the slot is disposed.
     */
    private boolean[] CACHE_SERVER_SUCCESS;
    private String[] CACHE_SERVER_ERROR_MESSAGE;
    private int[] CACHE_SERVER_STATUS;
    private String[] CACHE_SERVER_RESPONSE;

    /**
     * All slots start free, with null strings, false flags and zero timeouts. A slot gets its
     * working defaults only when REF_CREATE claims it and calls REF_CACHE_CLEAR.
     */
    public AndroidReferenceControl_HttpRequestHandler() {
        this.CACHE_UNIQUE_ID = new String[20];
        this.CACHE_ACTIVITY = new Context[20];
        this.CACHE_CALLBACK_FUNCTION = new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION[20];
        this.CACHE_REQUEST_URL = new String[20];
        this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS = new boolean[20];
        this.CACHE_CONNECTION_TIMEOUT = new int[20];
        this.CACHE_READ_TIMEOUT = new int[20];
        this.CACHE_REQUEST_PARAMETER_KEY = new String[20];
        this.CACHE_REQUEST_PARAMETER_VALUE = new String[20];
        this.CACHE_REQUEST_FILE_KEY = new String[20];
        int[] FILE_NAME_DIMENSIONS = new int[]{20, 10};
        // Array.newInstance with dimensions {20, 10} builds a rectangular array, the same shape as
        // new String[20][10], so every row exists from the start.
        this.CACHE_REQUEST_FILE_NAME = (String[][])Array.newInstance(String.class, FILE_NAME_DIMENSIONS);
        int[] FILE_VALUE_DIMENSIONS = new int[]{20, 10};
        this.CACHE_REQUEST_FILE_VALUE = (File[][])Array.newInstance(File.class, FILE_VALUE_DIMENSIONS);
        this.CACHE_PROGRESS_DIALOG = new ProgressDialog[20];
        this.CACHE_PROGRESS_DIALOG_TITLE = new String[20];
        this.CACHE_PROGRESS_DIALOG_MESSAGE = new String[20];
        this.CACHE_PROGRESS_DIALOG_CANCELLABLE = new boolean[20];
        this.CACHE_SERVER_SUCCESS = new boolean[20];
        this.CACHE_SERVER_ERROR_MESSAGE = new String[20];
        this.CACHE_SERVER_STATUS = new int[20];
        this.CACHE_SERVER_RESPONSE = new String[20];
    }

    /**
     * Returns the ids of occupied slots only, because free slots hold null and are dropped.
     */
    public String[] REF_KEYS() {
        return ANDVC._ARRAY.VAR_REMOVE_NULLS(this.CACHE_UNIQUE_ID);
    }

    /**
     * Resolves without raising, so an unknown id or Context gives a negative index and false. For
     * an Integer only the range 0 to 19 is checked, not whether the slot holds a request. For ALL
     * the result is true while any slot is occupied.
     */
    public boolean REF_CONTAINS(Object CACHE_REFERENCE) {
        boolean CONTAINS;

        try {
            int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, false);
            CONTAINS = CACHE_INDEX >= 0 && CACHE_INDEX < this.CACHE_UNIQUE_ID.length;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return CONTAINS;
    }

    public void REF_ADD(Object CACHE_REFERENCE, String PARAM_KEY, Object PARAM_VALUE) {
        this.REF_ADD(CACHE_REFERENCE, PARAM_KEY, PARAM_VALUE, null);
    }

    /**
     * Appends one key and value to the slot chosen by the reference, which must already exist, so
     * call it after REF_CREATE and before REF_EXECUTE. Plain values go to the parameter lists and
     * File values go to the file arrays. A value that VAR_ISSET rejects still adds its key, with
     * REPLACE_IF_NULL or an empty string as the value.
     */
    public void REF_ADD(Object CACHE_REFERENCE, String PARAM_KEY, Object PARAM_VALUE, Object REPLACE_IF_NULL) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
        ANDVC._AV.VAR_VALIDATE_NULL(PARAM_KEY, "PARAM_KEY");
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            int FILE_INDEX;
            if(!ANDVC._VAR.VAR_ISSET(PARAM_VALUE)) {
                // Key and value lists are always appended together so their counts stay equal;
                // REF_EXECUTE_RAW_TASKS validates that they match.
                this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX], PARAM_KEY);
                if(ANDVC._VAR.VAR_ISSET(REPLACE_IF_NULL)) {
                    this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX], REPLACE_IF_NULL);
                } else {
                    this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX], "");
                }
            } else if(PARAM_VALUE instanceof File) {
                // The column for the new file is the count of file keys stored before this one is
                // appended. For example, after two files the third goes to column 2, and an
                // eleventh file would need column 10, past the end of the row.
                FILE_INDEX = ANDVC._ARRAY.VAR_TO_ARRAY(this.CACHE_REQUEST_FILE_KEY[CACHE_INDEX]).length;
                if(FILE_INDEX < 0) {
                    throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY("CACHE_REQUEST_FILE_VALUE[" + ANDVC._NUM.VAR_TO_STRING(Integer.valueOf(CACHE_INDEX)) + "]", false));
                }

                this.CACHE_REQUEST_FILE_KEY[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_FILE_KEY[CACHE_INDEX], PARAM_KEY);
                if(ANDVC._VAR.VAR_ISSET(PARAM_VALUE)) {
                    this.CACHE_REQUEST_FILE_NAME[CACHE_INDEX][FILE_INDEX] = ((File)PARAM_VALUE).getName();
                    this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX][FILE_INDEX] = (File)PARAM_VALUE;
                } else {
                    this.CACHE_REQUEST_FILE_NAME[CACHE_INDEX][FILE_INDEX] = "";
                    this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX][FILE_INDEX] = null;
                }
            } else {
                this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX], PARAM_KEY);
                this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX] = ANDVC._ARRAY.VAR_STRING_ADD(this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX], PARAM_VALUE);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * An Integer clears that one slot directly, and REF_CACHE_CLEAR range-checks it.
     */
    public void REF_DISPOSE(Object CACHE_REFERENCE) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");

        try {
            if(CACHE_REFERENCE instanceof Integer) {
                int CACHE_INDEX = ANDVC._NUM.VAR_TO_INTEGER(CACHE_REFERENCE);
                this.REF_CACHE_CLEAR(CACHE_INDEX);
            } else {
                // clear every slot that matches the reference until none is left
                int CACHE_INDEX = 0;
                // Each lookup returns the first slot that still matches. ALL therefore clears
                // every occupied slot one by one, and a Context clears every request created with
                // it. An id matches once and then stops matching, and the loop ends when the
                // lookup returns a negative index.
                while(CACHE_INDEX >= 0) {
                    CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, false);
                    if(CACHE_INDEX >= 0 && CACHE_INDEX < this.CACHE_UNIQUE_ID.length) {
                        this.REF_CACHE_CLEAR(CACHE_INDEX);
                    }
                }
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Resets one slot to the defaults a fresh request starts with. The unique id becomes null,
     * which frees the slot for REF_CREATE.
     */
    private void REF_CACHE_CLEAR(int CACHE_INDEX) {
        ANDVC._AV.VAR_VALIDATE_RANGE(CACHE_INDEX, "CACHE_INDEX", 0, this.CACHE_UNIQUE_ID.length - 1);

        try {
            this.CACHE_UNIQUE_ID[CACHE_INDEX] = null;
            this.CACHE_ACTIVITY[CACHE_INDEX] = null;
            this.CACHE_CALLBACK_FUNCTION[CACHE_INDEX] = null;
            this.CACHE_REQUEST_URL[CACHE_INDEX] = "";
            // New requests start with this flag true and both timeouts at 15000. The
            // REF_CHECK_SSL_CERTIFICATES and timeout overloads change them before execution.
            this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[CACHE_INDEX] = true;
            this.CACHE_CONNECTION_TIMEOUT[CACHE_INDEX] = 15000;
            this.CACHE_READ_TIMEOUT[CACHE_INDEX] = 15000;
            this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX] = "";
            this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX] = "";
            this.CACHE_REQUEST_FILE_KEY[CACHE_INDEX] = "";

            int FILE_CTR;
            // Every column is reset, not only the used ones, because REF_ADD and
            // REF_EXECUTE_RAW_TASKS address files by position within the row.
            for(FILE_CTR = 0; this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX].length > FILE_CTR; ++FILE_CTR) {
                this.CACHE_REQUEST_FILE_NAME[CACHE_INDEX][FILE_CTR] = "";
                this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX][FILE_CTR] = null;
            }

            // A dialog still on screen is dismissed before its reference is dropped, so a request
            // disposed mid-flight leaves no dialog behind.
            if(ANDVC._VAR.VAR_ISSET(this.CACHE_PROGRESS_DIALOG[CACHE_INDEX]) && this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing()) {
                this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].dismiss();
            }

            this.CACHE_PROGRESS_DIALOG[CACHE_INDEX] = null;
            this.CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX] = null;
            this.CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX] = "";
            this.CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX] = false;
            this.CACHE_SERVER_SUCCESS[CACHE_INDEX] = false;
            this.CACHE_SERVER_ERROR_MESSAGE[CACHE_INDEX] = "";
            this.CACHE_SERVER_STATUS[CACHE_INDEX] = 0;
            this.CACHE_SERVER_RESPONSE[CACHE_INDEX] = "";
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Maps a reference to a slot index. An Integer is taken as the index itself, ALL gives the
     * first occupied slot, any other String is searched among unique ids, and a Context is
     * searched among stored Contexts. Any other type throws. With RAISE_ERROR_IF_NOT_EXISTS, an
     * index outside 0 to 19 throws. For example, Integer 25 throws here, while with false it comes
     * back as 25 and REF_CONTAINS reports false.
     */
    private int REF_CACHE_INDEX(Object CACHE_REFERENCE, boolean RAISE_ERROR_IF_NOT_EXISTS) {
        try {
            int CACHE_INDEX = 0;
            if(CACHE_REFERENCE instanceof Integer) {
                CACHE_INDEX = (Integer)CACHE_REFERENCE;
            } else if(CACHE_REFERENCE instanceof String) {
                // "ALL" resolves to the first occupied slot, or -1 when none is left
                if(CACHE_REFERENCE.toString().toUpperCase().equals("ALL")) {
                    for(CACHE_INDEX = 0; this.CACHE_UNIQUE_ID.length > CACHE_INDEX; ++CACHE_INDEX) {
                        if(this.CACHE_UNIQUE_ID[CACHE_INDEX] != null && !this.CACHE_UNIQUE_ID[CACHE_INDEX].isEmpty()) {
                            return CACHE_INDEX;
                        }
                    }

                    return -1;
                }

                CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(this.CACHE_UNIQUE_ID, CACHE_REFERENCE.toString(), true);
            } else {
                if(!(CACHE_REFERENCE instanceof Context)) {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("CACHE_REFERENCE", false));
                }

                CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(this.CACHE_ACTIVITY, CACHE_REFERENCE, true);
            }

            if(RAISE_ERROR_IF_NOT_EXISTS && (CACHE_INDEX < 0 || CACHE_INDEX >= 20)) {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_VALUE("UNIQUE_ID : " + CACHE_INDEX, false));
            }

            return CACHE_INDEX;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Creates the dialog once, with the slot's stored Context, and keeps it on later calls.
     * Passing false only drops the reference. The title, message and cancellable flag are applied
     * in onPreExecute, so this must be called before REF_EXECUTE to take effect.
     */
    public void REF_PROGRESS_DIALOG(Object CACHE_REFERENCE, boolean SHOW_PROGRESS_DIALOG, String DIALOG_TITLE, String DIALOG_MESSAGE, boolean IS_CANCELLABLE) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            if(SHOW_PROGRESS_DIALOG) {
                if(this.CACHE_PROGRESS_DIALOG[CACHE_INDEX] == null) {
                    this.CACHE_PROGRESS_DIALOG[CACHE_INDEX] = new ProgressDialog(this.CACHE_ACTIVITY[CACHE_INDEX]);
                }
            } else {
                this.CACHE_PROGRESS_DIALOG[CACHE_INDEX] = null;
            }

            this.CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX] = DIALOG_TITLE;
            this.CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX] = DIALOG_MESSAGE;
            this.CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX] = IS_CANCELLABLE;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * The one-argument overloads in this group store the slot's current value back unchanged and
     * return it, so they read the setting without changing it.
     */
    public boolean REF_CHECK_SSL_CERTIFICATES(Object CACHE_REFERENCE) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);
        return this.REF_CHECK_SSL_CERTIFICATES(CACHE_REFERENCE, this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[CACHE_INDEX]);
    }

    /**
     * Stores the given flag in the slot's CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS entry.
     * REF_EXECUTE_RAW_TASKS later passes its negation to the connection.
     */
    public boolean REF_CHECK_SSL_CERTIFICATES(Object CACHE_REFERENCE, boolean IS_CHECK_SSL_CERTIFICATE) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[CACHE_INDEX] = IS_CHECK_SSL_CERTIFICATE;
            return this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[CACHE_INDEX];
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public int REF_CONNECTION_TIMEOUT(Object CACHE_REFERENCE) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);
        return this.REF_CONNECTION_TIMEOUT(CACHE_REFERENCE, this.CACHE_CONNECTION_TIMEOUT[CACHE_INDEX]);
    }

    /**
     * The connection timeout is stored per slot and handed to the connection constructor when the
     * request runs.
     */
    public int REF_CONNECTION_TIMEOUT(Object CACHE_REFERENCE, int CONNECTION_TIMEOUT) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            this.CACHE_CONNECTION_TIMEOUT[CACHE_INDEX] = CONNECTION_TIMEOUT;
            return this.CACHE_CONNECTION_TIMEOUT[CACHE_INDEX];
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public int REF_READ_TIMEOUT(Object CACHE_REFERENCE) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);
        return this.REF_READ_TIMEOUT(CACHE_REFERENCE, this.CACHE_READ_TIMEOUT[CACHE_INDEX]);
    }

    /**
     * The read timeout is stored per slot and handed to the connection constructor when the
     * request runs.
     */
    public int REF_READ_TIMEOUT(Object CACHE_REFERENCE, int READ_TIMETOUT) {
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            this.CACHE_READ_TIMEOUT[CACHE_INDEX] = READ_TIMETOUT;
            return this.CACHE_READ_TIMEOUT[CACHE_INDEX];
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Claims the first free slot and returns its new unique id, which is the handle for all later
     * calls. When all 20 slots are in use it throws instead.
     */
    public String REF_CREATE(Context ACTIVITY_VAR, String REQUEST_URL) {
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(REQUEST_URL, "REQUEST_URL");

        try {
            int CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(this.CACHE_UNIQUE_ID, null, true);
            if(CACHE_INDEX < 0) {
                throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY("AndroidReferenceControl_HttpRequestHandler", false));
            }

            // Clearing first gives the slot its defaults and drops anything a previous request
            // left in it.
            this.REF_CACHE_CLEAR(CACHE_INDEX);
            // The id is the current time in milliseconds followed by a 50-character random string,
            // so two requests created in the same millisecond still differ.
            this.CACHE_UNIQUE_ID[CACHE_INDEX] = Long.toString(System.currentTimeMillis()) + ANDVC._STR.VAR_RANDOM_STRING(50, true, true, true);
            this.CACHE_ACTIVITY[CACHE_INDEX] = ACTIVITY_VAR;
            this.CACHE_REQUEST_URL[CACHE_INDEX] = REQUEST_URL;
            return this.CACHE_UNIQUE_ID[CACHE_INDEX];
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * A new request with the address, settings, parameters and files of the given one, which is
     * left as it is; a request can so be sent again after its answer disposed the copy sent.
     */
    public String REF_COPY(Object CACHE_REFERENCE) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
        int FROM_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            // REF_CREATE gives the copy a cleared slot. No callback, dialog or server result is
            // carried over, only the settings and parameters copied below.
            String COPY_ID = this.REF_CREATE(this.CACHE_ACTIVITY[FROM_INDEX], this.CACHE_REQUEST_URL[FROM_INDEX]);
            int COPY_INDEX = this.REF_CACHE_INDEX(COPY_ID, true);
            this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[COPY_INDEX] = this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[FROM_INDEX];
            this.CACHE_CONNECTION_TIMEOUT[COPY_INDEX] = this.CACHE_CONNECTION_TIMEOUT[FROM_INDEX];
            this.CACHE_READ_TIMEOUT[COPY_INDEX] = this.CACHE_READ_TIMEOUT[FROM_INDEX];
            this.CACHE_REQUEST_PARAMETER_KEY[COPY_INDEX] = this.CACHE_REQUEST_PARAMETER_KEY[FROM_INDEX];
            this.CACHE_REQUEST_PARAMETER_VALUE[COPY_INDEX] = this.CACHE_REQUEST_PARAMETER_VALUE[FROM_INDEX];
            this.CACHE_REQUEST_FILE_KEY[COPY_INDEX] = this.CACHE_REQUEST_FILE_KEY[FROM_INDEX];
            // Cloning the rows gives the copy its own file arrays, so later REF_ADD calls on
            // either request do not write into the other's. The File objects themselves are
            // shared.
            this.CACHE_REQUEST_FILE_NAME[COPY_INDEX] = this.CACHE_REQUEST_FILE_NAME[FROM_INDEX].clone();
            this.CACHE_REQUEST_FILE_VALUE[COPY_INDEX] = this.CACHE_REQUEST_FILE_VALUE[FROM_INDEX].clone();
            return COPY_ID;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * The callback is stored in the slot and run on completion by onPostExecute, but only if the
     * slot still exists then.
     */
    public void REF_EXECUTE(Object CACHE_REFERENCE, AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
        ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_HANDLER, "CALLBACK_HANDLER");
        int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

        try {
            this.CACHE_CALLBACK_FUNCTION[CACHE_INDEX] = CALLBACK_HANDLER;
            // The task holds the unique id rather than the caller's reference, so it reaches the
            // same slot whether the caller used an index, an id or a Context.
            REF_HANDLER_ASYNC_TASK HTTP_REQUEST_ASYNC_TASK = new REF_HANDLER_ASYNC_TASK(this.CACHE_UNIQUE_ID[CACHE_INDEX]);
            // executeOnExecutor exists only from API level 11, so older systems fall back to
            // execute().
            if(Build.VERSION.SDK_INT >= 11) {
                HTTP_REQUEST_ASYNC_TASK.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                HTTP_REQUEST_ASYNC_TASK.execute();
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Runs on the AsyncTask background thread from doInBackground. It builds the connection, adds
     * the parameters and files, sends the request and stores the outcome in the slot's result
     * fields.
     */
    public void REF_EXECUTE_RAW_TASKS(Object CACHE_REFERENCE) {
        try {
            ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
            int CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);

            try {
                AndroidReferenceControl_HttpURLConnection HTTP_URL_CONNECTION;
                try {
                    // If the connection cannot be built, only the failure flag and error message
                    // are set. The stored response stays empty, so onPostExecute passes an
                    // exception with an empty message, while the error text reaches the callback
                    // under ERROR_MESSAGE.
                    HTTP_URL_CONNECTION = new AndroidReferenceControl_HttpURLConnection(this.CACHE_REQUEST_URL[CACHE_INDEX], this.CACHE_CONNECTION_TIMEOUT[CACHE_INDEX], this.CACHE_READ_TIMEOUT[CACHE_INDEX], !this.CACHE_REQUEST_IGNORE_SSL_CERTIFICATE_ERRORS[CACHE_INDEX]);
                } catch (Exception HTTP_ERR) {
                    // a connection that cannot be set up is recorded as a failed request
                    ANDVC._LOG.LOG_ERROR("HTTP RESPONSE", "ABORTED DUE TO ERRORS : " + HTTP_ERR.getMessage());
                    this.CACHE_SERVER_SUCCESS[CACHE_INDEX] = false;
                    this.CACHE_SERVER_ERROR_MESSAGE[CACHE_INDEX] = HTTP_ERR.toString();
                    return;
                }

                int PARAMETER_CTR = 0;
                String[] PARAMETER_KEY = ANDVC._ARRAY.VAR_TO_ARRAY(this.CACHE_REQUEST_PARAMETER_KEY[CACHE_INDEX]);
                String[] PARAMETER_VALUE = ANDVC._ARRAY.VAR_TO_ARRAY(this.CACHE_REQUEST_PARAMETER_VALUE[CACHE_INDEX]);
                ANDVC._AV.VAR_VALIDATE_MATCH_SIZE(new Object[][]{PARAMETER_KEY, PARAMETER_VALUE}, new String[]{"PARAMETER_KEY", "PARAMETER_VALUE"});

                for(; PARAMETER_KEY.length > PARAMETER_CTR; ++PARAMETER_CTR) {
                    HTTP_URL_CONNECTION.REF_ADD(PARAMETER_KEY[PARAMETER_CTR], PARAMETER_VALUE[PARAMETER_CTR]);
                    ANDVC._LOG.LOG_INFO("HTTP SET PARAMETER", PARAMETER_KEY[PARAMETER_CTR]);
                }

                String[] PARAMETER_FILE_KEY = ANDVC._ARRAY.VAR_TO_ARRAY(this.CACHE_REQUEST_FILE_KEY[CACHE_INDEX]);
                // Nulls are removed only to count the stored files against the file keys. The loop
                // below still reads the row by position.
                File[] PARAMETER_FILE_VALUE = ANDVC._ARRAY.VAR_REMOVE_NULLS(this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX]);
                ANDVC._AV.VAR_VALIDATE_MATCH_SIZE(new Object[][]{PARAMETER_FILE_KEY, PARAMETER_FILE_VALUE}, new String[]{"PARAMETER_KEY", "CACHE_REQUEST_FILE_VALUE"});

                for(int FILE_CTR = 0; PARAMETER_FILE_KEY.length > FILE_CTR; ++FILE_CTR) {
                    HTTP_URL_CONNECTION.REF_ADD(PARAMETER_FILE_KEY[FILE_CTR], this.CACHE_REQUEST_FILE_VALUE[CACHE_INDEX][FILE_CTR]);
                }

                // The slot can be disposed while the request is in flight, for example by
                // REF_DISPOSE with ALL. Results are stored only if it still exists, and the index
                // is resolved again by id before they are written.
                HTTP_URL_CONNECTION.REF_EXECUTE(true);
                if(this.REF_CONTAINS(CACHE_REFERENCE)) {
                    CACHE_INDEX = this.REF_CACHE_INDEX(CACHE_REFERENCE, true);
                    this.CACHE_SERVER_SUCCESS[CACHE_INDEX] = HTTP_URL_CONNECTION.REQUEST_SUCCESS;
                    this.CACHE_SERVER_ERROR_MESSAGE[CACHE_INDEX] = HTTP_URL_CONNECTION.REQUEST_ERROR_MESSAGE;
                    this.CACHE_SERVER_STATUS[CACHE_INDEX] = HTTP_URL_CONNECTION.REQUEST_STATUS;
                    this.CACHE_SERVER_RESPONSE[CACHE_INDEX] = HTTP_URL_CONNECTION.REF_READ_STRING();
                } else {
                    ANDVC._LOG.LOG_ERROR(this.getClass().getName(), "HTTP HANDLER CACHE HAS BEEN DISPOSED. REQUEST ABORTED.");
                }

                HTTP_URL_CONNECTION.REF_DISPOSE();
            } catch (Exception PENDING_ERR) {
                ANDVC._LOG.LOG_ERROR("HTTP RESPONSE", "ABORTED DUE TO ERRORS : " + PENDING_ERR.getMessage());
                ANDVC._LOG.VAR_REPORT_ERROR(PENDING_ERR, 0, false);
                throw PENDING_ERR;
            }
        } catch (Throwable UNDECLARED_ERR) {
            // Any throwable, checked ones included, leaves unchanged through RETHROW, so the
            // method needs no throws clause.
            throw RETHROW(UNDECLARED_ERR);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException RETHROW(Throwable THROWN) throws T {
        throw (T)THROWN;
    }

    /**
     * Runs one request in three phases, each finding its slot again by unique id. Nothing here
     * holds the slot index between phases, since the slot may be disposed at any time.
     */
    private class REF_HANDLER_ASYNC_TASK extends AsyncTask<Object, Object, Object> {
        private Object CACHE_REFERENCE = "";

        public REF_HANDLER_ASYNC_TASK(Object UNIQUE_ID) {
            this.CACHE_REFERENCE = UNIQUE_ID;
        }

        /**
         * Runs on the UI thread before the background work. If the slot is gone, the task is
         * cancelled. Otherwise a dialog set by REF_PROGRESS_DIALOG is configured and shown, unless
         * it is already showing.
         */
        protected void onPreExecute() {
            if(AndroidReferenceControl_HttpRequestHandler.this.REF_CONTAINS(this.CACHE_REFERENCE)) {
                int CACHE_INDEX = AndroidReferenceControl_HttpRequestHandler.this.REF_CACHE_INDEX(this.CACHE_REFERENCE, true);
                if(ANDVC._VAR.VAR_ISSET(AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX]) && !AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing()) {
                    AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].setTitle(AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG_TITLE[CACHE_INDEX]);
                    AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].setMessage(AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG_MESSAGE[CACHE_INDEX]);
                    AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].setCancelable(AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG_CANCELLABLE[CACHE_INDEX]);
                    AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].show();
                }
            } else {
                this.cancel(true);
            }

        }

        /**
         * Checks the slot again, because it can be disposed between onPreExecute and here. A
         * cancelled task only logs and does no network work.
         */
        protected Object doInBackground(Object... FORWARDED_PARAMETERS) {
            int CACHE_INDEX = 0;
            if(AndroidReferenceControl_HttpRequestHandler.this.REF_CONTAINS(this.CACHE_REFERENCE)) {
                CACHE_INDEX = AndroidReferenceControl_HttpRequestHandler.this.REF_CACHE_INDEX(this.CACHE_REFERENCE, true);
            } else {
                this.cancel(true);
            }

            if(this.isCancelled()) {
                ANDVC._LOG.LOG_ERROR(this.getClass().getName(), "REQUEST ABORTED.");
            } else {
                AndroidReferenceControl_HttpRequestHandler.this.REF_EXECUTE_RAW_TASKS(this.CACHE_REFERENCE);
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, and AsyncTask skips it for a cancelled task.
         * No callback is made when the slot no longer exists.
         */
        protected void onPostExecute(Object PARAMS) {
            if(AndroidReferenceControl_HttpRequestHandler.this.REF_CONTAINS(this.CACHE_REFERENCE)) {
                int CACHE_INDEX = AndroidReferenceControl_HttpRequestHandler.this.REF_CACHE_INDEX(this.CACHE_REFERENCE, true);
                if(ANDVC._VAR.VAR_ISSET(AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX]) && AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing()) {
                    AndroidReferenceControl_HttpRequestHandler.this.CACHE_PROGRESS_DIALOG[CACHE_INDEX].dismiss();
                }

                Context context = AndroidReferenceControl_HttpRequestHandler.this.CACHE_ACTIVITY[CACHE_INDEX];
                Exception ERR_DETAILS = null;
                String RESPONSE_STRING = AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_RESPONSE[CACHE_INDEX];
                AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION CALLBACK_HANDLER = AndroidReferenceControl_HttpRequestHandler.this.CACHE_CALLBACK_FUNCTION[CACHE_INDEX];
                // On failure the stored response text becomes the exception message and the
                // callback receives an empty response, so callers can branch on whether
                // ERR_DETAILS is null.
                if(!AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_SUCCESS[CACHE_INDEX]) {
                    ERR_DETAILS = new Exception(RESPONSE_STRING);
                    RESPONSE_STRING = "";
                }

                AndroidVariableControl_Array_Mapped REQUEST_DETAIL = new AndroidVariableControl_Array_Mapped("HTTP_REQUEST");
                REQUEST_DETAIL.VAR_ADD("IS_SUCCESS", AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_SUCCESS[CACHE_INDEX]);
                REQUEST_DETAIL.VAR_ADD("ERROR_MESSAGE", AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_ERROR_MESSAGE[CACHE_INDEX]);
                REQUEST_DETAIL.VAR_ADD("URL", AndroidReferenceControl_HttpRequestHandler.this.CACHE_REQUEST_URL[CACHE_INDEX]);
                REQUEST_DETAIL.VAR_ADD("STATUS", AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_STATUS[CACHE_INDEX]);
                REQUEST_DETAIL.VAR_ADD("RESPONSE_STRING", AndroidReferenceControl_HttpRequestHandler.this.CACHE_SERVER_RESPONSE[CACHE_INDEX]);
                // The results were copied to locals and to REQUEST_DETAIL first, because disposing
                // resets them. The slot is freed before the callback runs, so the callback can
                // create or copy a request into it.
                AndroidReferenceControl_HttpRequestHandler.this.REF_DISPOSE(this.CACHE_REFERENCE);
                CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, ERR_DETAILS, REQUEST_DETAIL);
            }

        }
    }

    /**
     * Receives the response text, an exception on failure or null on success, and a map with
     * IS_SUCCESS, ERROR_MESSAGE, URL, STATUS and the raw RESPONSE_STRING.
     */
    public interface CALLBACK_FUNCTION {
        void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR_DETAILS, AndroidVariableControl_Array_Mapped REQUEST_DETAIL);
    }
}
