/*
 * Sends member login, logout and current-user requests to the server. Each request creates an HTTP
 * handler key for an endpoint URL and attaches its form parameters under that key. The key is then
 * passed to the shared bridge connection sender, and the sender's callback is forwarded unchanged
 * to the caller's handler. MEMBER_SESSION_EXPIRED checks a response for the server's
 * login-required error. When it finds that error, it logs in again with the activity and
 * credentials kept in AShared, which must already be set.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpRequestHandler;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import org.json.JSONObject;

public class AndroidCustomLibrary_BridgeConnection_Account
{
    /**
     * ---FUNCTION MEMBER SESSION EXPIRED
     *
     */
    public boolean MEMBER_SESSION_EXPIRED(String RESPONSE_STRING, Exception HTTP_ERR, final AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        try {
            boolean stringValidate = false;
            // Only a response that arrived without an HTTP error is parsed. When an error is
            // present, the method returns false.
            if (!ANDVC._VAR.VAR_ISSET(HTTP_ERR)) {
                JSONObject JSON_OBJECT = ANDRC._JSON.REF_CREATE(RESPONSE_STRING);
                // Expiry is detected only when IS_SUCCESS converts to false and ERROR_MESSAGE
                // equals the login prompt once both are upper-cased. For example, "please login to
                // access this feature." matches.
                if (!ANDVC._NUM.VAR_TO_BOOLEAN(ANDRC._JSON.REF_READ_STRING(JSON_OBJECT, "IS_SUCCESS"))
                        && ANDRC._JSON.REF_READ_STRING(JSON_OBJECT, "ERROR_MESSAGE").toUpperCase().equals(ANDVC._STR.VAR_UPPERCASE("Please login to access this feature."))) {
                    // The caller's handler receives the response of this re-login, not a repeat of
                    // the request that failed.
                    MEMBER_LOGIN(AShared.ACTIVITY_SELF, AShared.AUTHENTICATION_USERNAME, AShared.AUTHENTICATION_PASSWORD, new AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION() {
                        @Override
                        public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
                            CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, PARAMETER_LIST);
                        }
                    });
                    // True tells the caller that a re-login was started for this response.
                    stringValidate = true;
                }
            }
            return stringValidate;
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }
    /**
     * ---FUNCTION MEMBER LOGIN
     *
     */
    public void MEMBER_LOGIN(final Activity ACTIVITY_VAR, final String PARAM_USERNAME, final String PARAM_PASSWORD, final AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        // REF_CREATE returns the key that identifies this request. The REF_ADD calls and the send
        // must use that same key, after it is created.
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/Account/member/login");
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ACCOUNT_USERNAME", PARAM_USERNAME);
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ACCOUNT_PASSWORD", PARAM_PASSWORD);

        // The inner callback only adapts the bridge connection callback type to the System
        // callback type that callers pass in.
        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            @Override
            public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
                CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, PARAMETER_LIST);
            }
        });
    }
    /**
     * ---FUNCTION MEMBER LOGOUT
     *
     */
    public void MEMBER_LOGOUT(final Activity ACTIVITY_VAR, final AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        // No form parameters are added before sending.
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/Account/member/logout");

        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            @Override
            public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
                CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, PARAMETER_LIST);
            }
        });
    }
    /**
     * ---FUNCTION MEMBER CURRENT USER
     *
     */
    public void MEMBER_CURRENT_USER(final Activity ACTIVITY_VAR, final AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION CALLBACK_HANDLER) {
        // The response string goes to the caller as it arrived. It is not parsed here.
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/Account/member/me");

        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            @Override
            public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
                CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERR, PARAMETER_LIST);
            }
        });
    }
}
