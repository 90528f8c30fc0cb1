/*
 * Runs outgoing server requests one at a time from a queue, each tied to an activity, a unique
 * HTTP request id, a caller callback and a progress dialog. CUS_SEND_REQUEST appends an entry and
 * CUS_EXECUTE_REQUEST starts the head by first fetching a nonce; CUS_HTTP_NONCE_RESPONSE then
 * sends a copy of the queued request carrying that nonce, and CUS_HTTP_REQUEST_RESPONSE hands the
 * result to the caller. If the session has expired, a login entry is moved ahead of the expired
 * request, which is then sent again once. REF_CACHE_CLEAR(0) ends the head request and resets the
 * in-flight state, so it must run before the next request can start.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpRequestHandler;
import com.lorretec.libraries.andrc.AndroidReferenceControl_Timer;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

public class AndroidCustomLibrary_BridgeConnection
{
    /** INITIALIZED GLOBAL REFERENCES AND VARIABLES ***************************/
    private Activity[] CACHE_ACTIVITY = new Activity[0];
    /**
     * Together with CACHE_ACTIVITY, these arrays form one queue: index i of each belongs to the
     * same request, and index 0 is the request being processed. Every add, remove or reorder must
     * touch all four arrays so they stay aligned.
     */
    private String[] CACHE_HTTP_UNIQUE_ID = new String[0];
    private CALLBACK_FUNCTION[] CACHE_CALLBACK_FUNCTION = new CALLBACK_FUNCTION[0];
    private ProgressDialog[] CACHE_PROGRESS_DIALOG = new ProgressDialog[0];
    /**
     * Holds the id of the head request while it is in flight. REF_CACHE_CLEAR(0) resets it to
     * empty along with CACHE_REQUEST_ONGOING, and that reset is what lets CUS_EXECUTE_REQUEST
     * start the next entry.
     */
    private String CACHE_REQUEST_UNIQUE_ID = "";
    private boolean CACHE_REQUEST_ONGOING = false;
    /**
     * Holds the id of the last request that triggered a login, so that a later expiry for the same
     * id is not handled by logging in again.
     */
    private String CACHE_RELOGIN_UNIQUE_ID = "";
    /** INITIALIZED SETTING REFERENCES AND VARIABLES **************************/
    private final boolean SETTING_PERFORM_SSL_CERTIFICATE_CHECK = true;
    /** CALLBACK FUNCTION *****************************************************/
    public interface CALLBACK_FUNCTION { void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR,  AndroidVariableControl_Array_Mapped PARAMETER_LIST); }

    /**
     * ---FUNCTION CONTAINS REFERENCE
     *
     */
    public boolean REF_CONTAINS(Object CACHE_REFERENCE) {
        try {
            int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
            // REF_CACHE_INDEX returns an Integer reference without a range check, so this test is
            // what makes an out-of-range number report false. A String or Activity that is not
            // found also reports false here.
            return (CACHE_INDEX >= 0 && CACHE_INDEX < CACHE_ACTIVITY.length);
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /**
     * ---FUNCTION SEND REQUEST
     *
     */
    public void CUS_SEND_REQUEST(final Activity ACTIVITY_VAR, final String HTTP_UNIQUE_ID, final CALLBACK_FUNCTION CALLBACK_ADDRESS) {
        // These checks run before the try, so anything they throw skips the logging catch below.
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(HTTP_UNIQUE_ID, "_HTTP.UNIQUE_ID");
        ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_ADDRESS, "CALLBACK_ADDRESS");
        try {
            CACHE_ACTIVITY = ANDVC._ARRAY.VAR_PUSH(CACHE_ACTIVITY, ACTIVITY_VAR);
            CACHE_HTTP_UNIQUE_ID = ANDVC._ARRAY.VAR_PUSH(CACHE_HTTP_UNIQUE_ID, HTTP_UNIQUE_ID);
            CACHE_CALLBACK_FUNCTION = ANDVC._ARRAY.VAR_PUSH(CACHE_CALLBACK_FUNCTION, CALLBACK_ADDRESS);
            // Each request gets its own dialog on its own activity; the dialog is shown only once
            // the request reaches the head.
            CACHE_PROGRESS_DIALOG = ANDVC._ARRAY.VAR_PUSH(CACHE_PROGRESS_DIALOG, new ProgressDialog(ACTIVITY_VAR));

            CUS_EXECUTE_REQUEST(); //---EXECUTES THE FIRST QUEUED REQUEST IF NONE IS ONGOING
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /**
     * ---FUNCTION CLEAR VALUES OF REFERENCE
     *
     */
    public void REF_DISPOSE(Object CACHE_REFERENCE) {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
        try {
            if (CACHE_REFERENCE instanceof Integer) {
                // A number is taken as a queue position and removed directly; REF_CACHE_CLEAR
                // throws if it lies outside 0..length-1.
                int CACHE_INDEX = ANDVC._NUM.VAR_TO_INTEGER(CACHE_REFERENCE);
                REF_CACHE_CLEAR(CACHE_INDEX);
            }
            else {
                // Starting at 0 only serves to enter the loop. Each pass looks up the first
                // remaining match and clears it, and the loop stops when the lookup gives a
                // negative index. As a result every entry with that id or activity is removed, or,
                // for "ALL", every entry with a non-empty id.
                for (int CACHE_INDEX = 0; CACHE_INDEX >= 0; ) {
                    CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
                    if (CACHE_INDEX >= 0 && CACHE_INDEX < CACHE_ACTIVITY.length)
                        REF_CACHE_CLEAR(CACHE_INDEX);
                }
            }
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /*--------------------------------------------------------------------*/
    /*--------------------------------------------------------------------*/
    /**
     * ---FUNCTION CACHE ACTIVITY REMOVE
     *
     */
    private void REF_CACHE_CLEAR( final int CACHE_INDEX) {
        // The range is taken from the current length, so clearing from an empty queue always fails
        // here.
        ANDVC._AV.VAR_VALIDATE_RANGE(CACHE_INDEX, "CACHE_INDEX", 0, CACHE_ACTIVITY.length - 1);
        try {
            Activity TEMP_ACTIVITY = CACHE_ACTIVITY[CACHE_INDEX];
            String REMOVED_UNIQUE_ID = CACHE_HTTP_UNIQUE_ID[CACHE_INDEX];
            CACHE_ACTIVITY = ANDVC._ARRAY.VAR_REMOVE_AT(CACHE_ACTIVITY, CACHE_INDEX);
            CACHE_HTTP_UNIQUE_ID = ANDVC._ARRAY.VAR_REMOVE_AT(CACHE_HTTP_UNIQUE_ID, CACHE_INDEX);
            CACHE_CALLBACK_FUNCTION = ANDVC._ARRAY.VAR_REMOVE_AT(CACHE_CALLBACK_FUNCTION, CACHE_INDEX);

            // A showing dialog is closed unless the head is being removed and the next entry uses
            // the same activity. In that case the dialog is kept open and passed on instead.
            // Example: for activities [A, A, B], clear(0) copies dialog 0 into slot 1, so after
            // removal A's open dialog now belongs to the new head.
            if (CACHE_PROGRESS_DIALOG[CACHE_INDEX].isShowing() && (CACHE_INDEX > 0 || CACHE_ACTIVITY.length <= 0 || TEMP_ACTIVITY != CACHE_ACTIVITY[0]))
                CACHE_PROGRESS_DIALOG[CACHE_INDEX].dismiss();
            else if (CACHE_INDEX == 0 && CACHE_ACTIVITY.length > 0 && TEMP_ACTIVITY == CACHE_ACTIVITY[0])
                CACHE_PROGRESS_DIALOG[CACHE_INDEX + 1] = CACHE_PROGRESS_DIALOG[CACHE_INDEX];
            // The dialog is removed only after the handoff, so index+1 above still points at the
            // next request's slot.
            CACHE_PROGRESS_DIALOG = ANDVC._ARRAY.VAR_REMOVE_AT(CACHE_PROGRESS_DIALOG, CACHE_INDEX);
            // Only removing the head ends the in-flight request; removing a waiting entry leaves
            // the ongoing one untouched.
            if (CACHE_INDEX == 0) {
                CACHE_REQUEST_UNIQUE_ID = "";
                CACHE_REQUEST_ONGOING = false;
            }
            // Also disposes the HTTP request registered under the removed id, if ANDRC._HTTP still
            // holds one.
            if (ANDRC._HTTP.REF_CONTAINS(REMOVED_UNIQUE_ID))
                ANDRC._HTTP.REF_DISPOSE(REMOVED_UNIQUE_ID);
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }
    /**
     * ---FUNCTION CACHE ACTIVITY FIND
     *
     */
    private int REF_CACHE_INDEX( final Object CACHE_REFERENCE, final boolean RAISE_ERROR_IF_NOT_EXISTS) {
        try {
            int CACHE_INDEX = 0;
            if (CACHE_REFERENCE instanceof Integer) CACHE_INDEX = (Integer) CACHE_REFERENCE;
            else if (CACHE_REFERENCE instanceof String) {
                // "ALL" is matched regardless of case and returns the first entry whose id is
                // non-empty, or -1 when there is none.
                if (CACHE_REFERENCE.toString().toUpperCase().equals("ALL")) {
                    for (CACHE_INDEX = 0; CACHE_HTTP_UNIQUE_ID.length > CACHE_INDEX; CACHE_INDEX++)
                        if (!CACHE_HTTP_UNIQUE_ID[CACHE_INDEX].isEmpty()) return CACHE_INDEX;
                    return -1;
                }
                CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_HTTP_UNIQUE_ID, CACHE_REFERENCE.toString(), true);
            }
            else if (CACHE_REFERENCE instanceof Activity) CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_ACTIVITY, CACHE_REFERENCE, true);
            else throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("CACHE_REFERENCE", false));
            // When RAISE_ERROR_IF_NOT_EXISTS is false, a missing or out-of-range index is returned
            // as is and the caller must test the range.
            if (RAISE_ERROR_IF_NOT_EXISTS && (CACHE_INDEX < 0 || CACHE_INDEX >= CACHE_ACTIVITY.length))
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_VALUE("UNIQUE_ID : " + CACHE_INDEX, false));
            return CACHE_INDEX;
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /*--------------------------------------------------------------------*/
    /*--------------------------------------------------------------------*/
    /**
     * ---FUNCTION SUBMIT REQUEST
     *
     */
    private void CUS_EXECUTE_REQUEST() {
        try {
            // Does nothing while a request is in flight or while the queue is empty. A later call,
            // made after the head is cleared, starts the next entry.
            if (CACHE_ACTIVITY.length > 0 && !CACHE_REQUEST_ONGOING) {
                CACHE_REQUEST_ONGOING = true;
                CACHE_REQUEST_UNIQUE_ID = CACHE_HTTP_UNIQUE_ID[0];

                final Activity ACTIVITY_VAR = CACHE_ACTIVITY[0];
                // The first step is a separate call to the nonce URL from the head's activity. The
                // queued request itself is not sent yet; CUS_HTTP_NONCE_RESPONSE sends it.
                final String UNIQUE_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.NONCE_URL());
                ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(UNIQUE_KEY, SETTING_PERFORM_SSL_CERTIFICATE_CHECK);
                ANDRC._HTTP.REF_EXECUTE(UNIQUE_KEY, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
                    @Override
                    public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
                        CUS_HTTP_NONCE_RESPONSE(RESPONSE_STRING, ERR, REQUEST_DETAIL);
                    }
                });
                // The dialog is not shown again if it is already open, for example after
                // REF_CACHE_CLEAR handed it over from a previous request on the same activity.
                if (!CACHE_PROGRESS_DIALOG[0].isShowing()) {
                    CACHE_PROGRESS_DIALOG[0].setTitle("Sending Request");
                    CACHE_PROGRESS_DIALOG[0].setMessage("Communicating with server");
                    CACHE_PROGRESS_DIALOG[0].setCancelable(false);
                    CACHE_PROGRESS_DIALOG[0].show();
                }
            }
        }
        catch (Exception ERR) { REF_CACHE_CLEAR(0); ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /**
     * ---FUNCTION NONCE RESPONSE
     *
     */
    private void CUS_HTTP_NONCE_RESPONSE(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
        try {
            // Goes on only while the in-flight id is still queued and its HTTP object still
            // exists, and it then assumes that index 0 is that request. Otherwise the request was
            // disposed during the nonce call, and any leftovers with that id are removed.
            if (REF_CONTAINS(CACHE_REQUEST_UNIQUE_ID) && ANDRC._HTTP.REF_CONTAINS(CACHE_REQUEST_UNIQUE_ID)) {
                final CALLBACK_FUNCTION CALLBACK_ADDRESS = CACHE_CALLBACK_FUNCTION[0];

                if (ANDVC._VAR.VAR_ISSET(HTTP_ERR)) {
                    // The head is cleared before the callback, so the queue and the ongoing flag
                    // are already reset when the caller runs; the next request then starts.
                    REF_CACHE_CLEAR(0);
                    CALLBACK_ADDRESS.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, REQUEST_DETAIL);
                    CUS_EXECUTE_REQUEST();
                }
                else {
                    //---A COPY IS SENT: THE QUEUED REQUEST STAYS, TO BE SENT AGAIN IF THE SESSION EXPIRED
                    final String SENT_UNIQUE_ID = ANDRC._HTTP.REF_COPY(CACHE_REQUEST_UNIQUE_ID);
                    // The nonce response is attached to the copy as the NONCE_KEY parameter; the
                    // queued original stays without it.
                    ANDRC._HTTP.REF_ADD(SENT_UNIQUE_ID, "NONCE_KEY", RESPONSE_STRING);

                    ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(SENT_UNIQUE_ID, SETTING_PERFORM_SSL_CERTIFICATE_CHECK);
                    ANDRC._HTTP.REF_EXECUTE(SENT_UNIQUE_ID, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
                        @Override
                        public void CALLBACK_FUNCTION(String CALLBACK_RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped CALLBACK_REQUEST_DETAIL) {
                            CUS_HTTP_REQUEST_RESPONSE(CALLBACK_RESPONSE_STRING, HTTP_ERR, CALLBACK_REQUEST_DETAIL);
                        }
                    });
                }
            }
            else REF_DISPOSE(CACHE_REQUEST_UNIQUE_ID);
        }
        catch (Exception ERR) { if (CACHE_ACTIVITY.length > 0) REF_CACHE_CLEAR(0); ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }

    /**
     * ---FUNCTION REQUEST RESPONSE
     *
     */
    private void CUS_HTTP_REQUEST_RESPONSE(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
        try {
            // The request was disposed while the call was out, so its result is dropped.
            if (!REF_CONTAINS(CACHE_REQUEST_UNIQUE_ID)) REF_DISPOSE(CACHE_REQUEST_UNIQUE_ID);
            //---A REQUEST LOGS IN BY ITSELF ONCE; A SECOND EXPIRY GOES TO ITS CALLER
            else if (CACHE_REQUEST_UNIQUE_ID.equals(CACHE_RELOGIN_UNIQUE_ID) || !ANDCUS_LOCAL.BRIDGE_ACCOUNT.MEMBER_SESSION_EXPIRED(RESPONSE_STRING, HTTP_ERR, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
                @Override
                public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
                    CUS_EXECUTE_REQUEST();
                }
            })) {
                final CALLBACK_FUNCTION CALLBACK_ADDRESS = CACHE_CALLBACK_FUNCTION[0];
                CALLBACK_ADDRESS.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, PARAMETER_LIST);

                final Activity ACTIVITY_VAR = CACHE_ACTIVITY[0];
                // The head is cleared and the next request started only when this timer fires.
                // Until then CACHE_REQUEST_ONGOING stays true, so new sends only queue behind it.
                ANDRC._TIMER.REF_RUN(ACTIVITY_VAR, 60, new AndroidReferenceControl_Timer.CALLBACK_FUNCTION() {
                    @Override
                    public void CALLBACK_FUNCTION(String UNIQUE_ID) {
                        REF_CACHE_CLEAR(0);
                        CUS_EXECUTE_REQUEST();
                    }
                });
            }
            else {
                //---THE LOGIN JUST QUEUED GOES FIRST, THE EXPIRED REQUEST FOLLOWS IT
                CACHE_RELOGIN_UNIQUE_ID = CACHE_REQUEST_UNIQUE_ID;
                // The login is assumed to be the last entry, appended while the expired request
                // was still ongoing. The last entry is moved to the front: for example [R, X, L]
                // becomes [L, R, X], so R is sent again after L.
                final int LOGIN_INDEX = CACHE_ACTIVITY.length - 1;
                CACHE_ACTIVITY = ANDVC._ARRAY.VAR_UNSHIFT(ANDVC._ARRAY.VAR_POP(CACHE_ACTIVITY), CACHE_ACTIVITY[LOGIN_INDEX]);
                CACHE_HTTP_UNIQUE_ID = ANDVC._ARRAY.VAR_UNSHIFT(ANDVC._ARRAY.VAR_POP(CACHE_HTTP_UNIQUE_ID), CACHE_HTTP_UNIQUE_ID[LOGIN_INDEX]);
                CACHE_CALLBACK_FUNCTION = ANDVC._ARRAY.VAR_UNSHIFT(ANDVC._ARRAY.VAR_POP(CACHE_CALLBACK_FUNCTION), CACHE_CALLBACK_FUNCTION[LOGIN_INDEX]);
                // The expired request's dialog is closed before its slot moves to index 1; the
                // login's dialog becomes the head and CUS_EXECUTE_REQUEST shows it.
                if (CACHE_PROGRESS_DIALOG[0].isShowing()) CACHE_PROGRESS_DIALOG[0].dismiss();
                CACHE_PROGRESS_DIALOG = ANDVC._ARRAY.VAR_UNSHIFT(ANDVC._ARRAY.VAR_POP(CACHE_PROGRESS_DIALOG), CACHE_PROGRESS_DIALOG[LOGIN_INDEX]);
                // This flag is reset by hand because the head changed without REF_CACHE_CLEAR(0);
                // without the reset, CUS_EXECUTE_REQUEST would do nothing.
                CACHE_REQUEST_ONGOING = false;
                CUS_EXECUTE_REQUEST();
            }
        }
        catch (Exception ERR) { if (CACHE_ACTIVITY.length > 0) REF_CACHE_CLEAR(0); ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }
}
