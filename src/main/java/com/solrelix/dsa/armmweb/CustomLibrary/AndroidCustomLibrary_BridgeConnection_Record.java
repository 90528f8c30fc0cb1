/*
 * Sends a person search to the server's /Record/personal_info/non_beneficiary_get path and returns
 * the raw reply through a callback. PERSONAL_INFO_NON_BENEFICIARY_GET builds the URL from the
 * shared site address and creates a request reference keyed by HANDLER_KEY. It then adds
 * twenty-eight named parameters, covering identity, names, demographic flags, location, sort and
 * paging, each with a value of the type that field uses. Finally it sends the request through the
 * shared bridge connection. The response, error and parameter list are forwarded unchanged to the
 * caller's handler. Adding or removing a parameter means changing both the signature and the
 * matching REF_ADD line.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.app.Activity;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

public class AndroidCustomLibrary_BridgeConnection_Record {

    /**
     * The arguments are untyped Objects in the same order as the REF_ADD calls below.
     * CALLBACK_HANDLER is final because the anonymous callback captures it.
     */
    public void PERSONAL_INFO_NON_BENEFICIARY_GET(Activity ACTIVITY_VAR, Object PARAM_DISTRIBUTION_ID, Object PARAM_PERSONAL_ID, Object PARAM_PERSONAL_SERVER_ID, Object PARAM_PERSONAL_HOUSEHOLD_ID, Object PARAM_PERSONAL_FIRST_NAME, Object PARAM_PERSONAL_MIDDLE_NAME, Object PARAM_PERSONAL_LAST_NAME, Object PARAM_PERSONAL_GENDER, Object PARAM_PERSONAL_BIRTHDATE_FROM, Object PARAM_PERSONAL_BIRTHDATE_TO, Object PARAM_PERSONAL_AGE_FROM, Object PARAM_PERSONAL_AGE_TO, Object PARAM_PERSONAL_MARITAL_STATUS_ID, Object PARAM_PERSONAL_RELATIONSHIP_ID, Object PARAM_PERSONAL_IS_SINGLE_HEADED, Object PARAM_PERSONAL_IS_LACTATING, Object PARAM_PERSONAL_IS_PREGNANT, Object PARAM_PERSONAL_IS_PWD, Object PARAM_PERSONAL_PWD_DESCRIPTION, Object PARAM_PERSONAL_IS_SENIOR_CITIZEN, Object PARAM_PERSONAL_STATUS, Object PARAM_PROVINCE_ID, Object PARAM_MUNICIPALITY_ID, Object PARAM_BARANGAY_ID, Object PARAM_DISTRICT, Object PARAM_ORDER_FIELD, Object PARAM_ORDER_TYPE, Object PARAM_SKIP, final AndroidCustomLibrary_BridgeConnection_System.CALLBACK_FUNCTION CALLBACK_HANDLER) {

        /*
         * CREATE CONNECTION OBJECT. THE CREATED OBJECT WILL RECEIVE AN ID AS ITS REFERENCE IN CALLING THE OBJECT
         */
        final String HANDLER_KEY = ANDRC._HTTP.REF_CREATE(ACTIVITY_VAR, ANDCUS_LOCAL.SITE_URL + "/Record/personal_info/non_beneficiary_get");

        /*
         * SET PARAMETER VALUE
         */
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_DISTRIBUTION_ID", PARAM_DISTRIBUTION_ID, Long.valueOf(-9223372036854700000L));

        // All ID-style fields, including the distribution, household, marital status and
        // relationship IDs, are paired with the same Long value.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_ID", PARAM_PERSONAL_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_SERVER_ID", PARAM_PERSONAL_SERVER_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_HOUSEHOLD_ID", PARAM_PERSONAL_HOUSEHOLD_ID, Long.valueOf(-9223372036854700000L));

        // The name fields and, further down, the disability description and district are paired
        // with one shared marker string rather than with a number.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_FIRST_NAME", PARAM_PERSONAL_FIRST_NAME, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_MIDDLE_NAME", PARAM_PERSONAL_MIDDLE_NAME, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_LAST_NAME", PARAM_PERSONAL_LAST_NAME, "#RAISE_FLAG:NULL;");

        // Gender here is an Integer field, unlike the Long gender ID used by the System class's
        // GENDER_GET.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_GENDER", PARAM_PERSONAL_GENDER, Integer.valueOf(0));

        // Both birthdate bounds are paired with one date-time string in year-month-day
        // hour:minute:second.millisecond form. A value passed here should follow that layout.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_BIRTHDATE_FROM", PARAM_PERSONAL_BIRTHDATE_FROM, "1000-01-01 01:00:00.000");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_BIRTHDATE_TO", PARAM_PERSONAL_BIRTHDATE_TO, "1000-01-01 01:00:00.000");

        // The age bounds are Integer fields paired with 0, like the flag and status fields further
        // down.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_AGE_FROM", PARAM_PERSONAL_AGE_FROM, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_AGE_TO", PARAM_PERSONAL_AGE_TO, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_MARITAL_STATUS_ID", PARAM_PERSONAL_MARITAL_STATUS_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_RELATIONSHIP_ID", PARAM_PERSONAL_RELATIONSHIP_ID, Long.valueOf(-9223372036854700000L));

        // The yes/no style fields (single-headed, lactating, pregnant, disability, senior citizen)
        // are all Integer fields paired with 0.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_IS_SINGLE_HEADED", PARAM_PERSONAL_IS_SINGLE_HEADED, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_IS_LACTATING", PARAM_PERSONAL_IS_LACTATING, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_IS_PREGNANT", PARAM_PERSONAL_IS_PREGNANT, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_IS_PWD", PARAM_PERSONAL_IS_PWD, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_PWD_DESCRIPTION", PARAM_PERSONAL_PWD_DESCRIPTION, "#RAISE_FLAG:NULL;");

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_IS_SENIOR_CITIZEN", PARAM_PERSONAL_IS_SENIOR_CITIZEN, Integer.valueOf(0));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PERSONAL_STATUS", PARAM_PERSONAL_STATUS, Integer.valueOf(0));

        // The province, municipality and barangay IDs use the same Long pairing as the other IDs.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_PROVINCE_ID", PARAM_PROVINCE_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_MUNICIPALITY_ID", PARAM_MUNICIPALITY_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_BARANGAY_ID", PARAM_BARANGAY_ID, Long.valueOf(-9223372036854700000L));

        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_DISTRICT", PARAM_DISTRICT, "#RAISE_FLAG:NULL;");
        // The sort is paired with the PERSONAL_LAST_NAME field in ASC order.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_FIELD", PARAM_ORDER_FIELD, "PERSONAL_LAST_NAME");
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_ORDER_TYPE", PARAM_ORDER_TYPE, "ASC");
        // The skip value is paired with the string "0", as in the other request methods.
        ANDRC._HTTP.REF_ADD(HANDLER_KEY, "PARAM_SKIP", PARAM_SKIP, "0");

        /*
         * POST VALUES TO PAGE
         */
        ANDCUS_LOCAL.BRIDGE_CONNECTION.CUS_SEND_REQUEST(ACTIVITY_VAR, HANDLER_KEY, new AndroidCustomLibrary_BridgeConnection.CALLBACK_FUNCTION() {
            // Only forwards the reply. Any parsing of RESPONSE_STRING or handling of HTTP_ERROR is
            // left to the caller's handler.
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
