/*
 * Holds the callback interface used by every shown request class, and GENDER_GET, which asks the
 * server's /System/gender/get path for gender rows. GENDER_GET creates a request reference from
 * the site URL, adds the ID, description, acronym, status, sort and skip parameters, and sends the
 * request through the shared bridge. The reply is passed unchanged to the caller's handler.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

public class AndroidCustomLibrary_BridgeConnection_System {

    /**
     * These are instance fields, not static, so reading them needs an object of this class. Their
     * values are 1 and 2.
     */
    public final int STATUS_INACTIVE        = 0x01;
    public final int STATUS_ACTIVE         = 0x02;

    /**
     * This is the callback type that every shown request method takes last. It receives the
     * response text, any error from the request, and the parameter list the bridge returns.
     */
    public interface CALLBACK_FUNCTION{
        void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception HTTP_ERROR, AndroidVariableControl_Array_Mapped PARAMETER_LIST);
    }

    /**
     * CALLBACK_HANDLER is final because the anonymous class below captures it.
     */
    public void GENDER_GET(Activity ACTIVITY_VAR, Object PARAM_GENDER_ID, Object PARAM_GENDER_DESCRIPTION, Object PARAM_GENDER_ACRONYM, Object PARAM_GENDER_STATUS, Object PARAM_ORDER_FIELD, Object PARAM_ORDER_TYPE, Object PARAM_SKIP, final CALLBACK_FUNCTION CALLBACK_HANDLER) {

        /*
         * CREATE CONNECTION OBJECT. THE CREATED OBJECT WILL RECEIVE AN ID AS ITS REFERENCE IN CALLING THE OBJECT
         */
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/System/gender/get");

        /*
         * SET PARAMETER VALUE
         */
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_GENDER_ID", PARAM_GENDER_ID, Long.valueOf(-9223372036854700000L));

        // Description and acronym are paired with the shared marker string, and status with
        // Integer 0.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_GENDER_DESCRIPTION", PARAM_GENDER_DESCRIPTION, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_GENDER_ACRONYM", PARAM_GENDER_ACRONYM, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_GENDER_STATUS", PARAM_GENDER_STATUS, Integer.valueOf(0));

        // The sort is paired with GENDER_DESCRIPTION in ASC order, and skip with the string "0".
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_FIELD", PARAM_ORDER_FIELD, "GENDER_DESCRIPTION");
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_TYPE", PARAM_ORDER_TYPE, "ASC");
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_SKIP", PARAM_SKIP, "0");

        /*
         * POST VALUES TO PAGE
         */
        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            // Converts the bridge's callback into this class's CALLBACK_FUNCTION without changing
            // any argument.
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
