/*
 * Asks the server's /Category/age_group/get path for age-group rows and hands the raw reply back
 * to the caller. AGE_GROUP_GET creates a request reference, attaches each argument under its
 * parameter name, and sends the request through the shared bridge connection. The reply comes back
 * through a callback and is passed on unchanged, so the steps must run in this order: create, add,
 * send.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

public class AndroidCustomLibrary_BridgeConnection_Category {

    /**
     * Every filter argument is typed Object, so the caller may pass any value. CALLBACK_HANDLER is
     * final because the anonymous class below captures it.
     */
    public void AGE_GROUP_GET(Activity ACTIVITY_VAR, Object PARAM_AGE_ID, Object PARAM_AGE_SERVER_ID, Object PARAM_AGE_FROM, Object PARAM_AGE_TO, Object PARAM_AGE_DESCRIPTION, Object PARAM_AGE_STATUS, Object PARAM_ORDER_FIELD, Object PARAM_ORDER_TYPE, Object PARAM_SKIP, final AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION CALLBACK_HANDLER) {

        /*
         * CREATE CONNECTION OBJECT. THE CREATED OBJECT WILL RECEIVE AN ID AS ITS REFERENCE IN CALLING THE OBJECT
         */
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/Category/age_group/get");

        /*
         * SET PARAMETER VALUE
         */
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_ID", PARAM_AGE_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_SERVER_ID", PARAM_AGE_SERVER_ID, Long.valueOf(-9223372036854700000L));

        // The age bounds and the status are paired with Integer 0, while the ID fields above are
        // paired with a Long.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_FROM", PARAM_AGE_FROM, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_TO", PARAM_AGE_TO, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_DESCRIPTION", PARAM_AGE_DESCRIPTION, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_AGE_STATUS", PARAM_AGE_STATUS, Integer.valueOf(0));

        // The sort pair is paired with strings: AGE_FROM and ASC.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_FIELD", PARAM_ORDER_FIELD, "AGE_FROM");
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_TYPE", PARAM_ORDER_TYPE, "ASC");
        // The skip argument is paired with the string "0", not with a number.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_SKIP", PARAM_SKIP, "0");

        /*
         * POST VALUES TO PAGE
         */
        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            // Adapts the bridge's callback type to the System class's CALLBACK_FUNCTION, passing
            // the response text, the error and the parameter list straight through.
            @Override
            public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERROR, AndroidVariableControl_Array_Mapped PARAMETER_LIST) {
                /*
                 * returns back to the requested page
                 */
                CALLBACK_HANDLER.CALLBACK_FUNCTION(RESPONSE_STRING, HTTP_ERROR, PARAMETER_LIST);
            }
        });
    }

}
