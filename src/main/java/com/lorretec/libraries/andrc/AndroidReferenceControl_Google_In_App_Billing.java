package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.android.vending.billing.IInAppBillingService;
import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andoc.AndroidObjectControl_Dialog;
import com.lorretec.libraries.andvc.ANDVC;

import java.util.ArrayList;

/** ANDROID REFERENCE CONTROL: GOOGLE IN-APP BILLING
* @description Provide Google In-App Billing Library */
public class AndroidReferenceControl_Google_In_App_Billing {
    
    /**
     * SHARED BY THE INNER TASKS, WHICH USE IT TO CLOSE THE DIALOG THAT THE *_EXECUTE METHODS
     * OPENED.
     */
    private final AndroidObjectControl_Dialog ANDOC_DIALOG = new AndroidObjectControl_Dialog();
    
    // DEBUG MODE
    private final boolean DEBUG_MODE = false;
    
    /** ANDROID REFERENCE CONTROL: GOOGLE IN APP BILLING MODULE */
    public AndroidReferenceControl_Google_In_App_Billing() {
        
    }
    
    /**
     * BILLING SERVICE VALIDATOR
     * CHECK AND RETURNS IF THE IN-APP BILLING SERVICE IS SUPPORTED
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @return BOOLEAN - IAB SERVICE SUPPORT STATUS
     */
    private boolean IAB_IS_SUPPORTED(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB) {
        boolean IsValid = false;
        try {
            // INITIALIZE RETRY CONDITION
            int _RTRY_CTR = 0;
            // WHEN GOOGLE_IAB IS NULL THE LOOP SLEEPS 15 TIMES FOR 1000 MS, ABOUT 15 SECONDS, ON
            // THE CALLING THREAD. SO THIS MUST NOT BE CALLED ON THE UI THREAD.
            do {
                if (GOOGLE_IAB != null) {
                    // IF IAB SERVICE VALID, EXIT RETRY LOOP, RETURN TRUE
                    GOOGLE_IAB.isBillingSupported(3, SRC_CONTEXT.getPackageName(), "inapp");
                    IsValid = true;
                    // 666 IS A SENTINEL, NOT A COUNT. IT IS ABOVE THE LIMIT OF 15, SO IT ENDS THE
                    // LOOP, AND THE CHECK AFTER THE LOOP CAN TELL IT APART FROM RUN-OUT RETRIES,
                    // WHICH ALWAYS STOP AT EXACTLY 15. ANY REPLACEMENT VALUE MUST BE AT LEAST 16.
                    _RTRY_CTR = 666;
                } else {
                    // IF IAB SERVICE INVALID, WAIT AND RETRY
                    Thread.sleep(1000L);
                    _RTRY_CTR++;
                }
            } while (_RTRY_CTR < 15);
            // THIS IS REACHED WITH 15 ONLY WHEN EVERY PASS SAW A NULL SERVICE. ISVALID IS STILL
            // FALSE THEN.
            if (_RTRY_CTR != 666) {
                // IF IAB SERVICE STILL INVALID AFTER RETRY, REPORT AND ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_IS_SUPPORTED", "Unable to bind IAB, GOOGLE_IAB returns null.");
                ANDVC._LOG.LOG_INFO("ERR:", "NULL google IAB");
            }
        } catch  (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_IS_SUPPORTEDC", ERR.toString());
            ANDVC._LOG.LOG_INFO("GOOGLE_IAB - IAB_IS_SUPPORTED", ERR.toString());
            ERR.printStackTrace();
            IsValid = false;
        }
        return IsValid;
    }
    
    /**
     * BILLING SERVICE VALIDATOR
     * CHECK AND RETURNS IF THE IN-APP BILLING SERVICE IS SUPPORTED -- SYNC METHOD
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @return BOOLEAN - IAB SERVICE SUPPORT STATUS
     */
    public boolean IAB_IS_SUPPORTED_NON_ASYNC(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB) {
        // THIS MAKES THE BILLING CALL ON WHATEVER THREAD CALLS IT. THE *_EXECUTE METHODS CALL IT
        // BEFORE STARTING THEIR TASKS. IT RETURNS FALSE FOR A NULL SERVICE, A NONZERO RESPONSE (0
        // MEANS OK) OR ANY EXCEPTION.
        boolean IsValid = false;
        try {
            // CHECK IF IAB SERVICE IS VALID
            if (GOOGLE_IAB == null) {
                // IF IAB INVALID, ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_IS_SUPPORTED_NON_ASYNC", "Unable to bind IAB, GOOGLE_IAB returns null.");
                ANDVC._LOG.LOG_INFO("ERR:", "NULL google IAB");
            } else {
                // IF IAB VALID, RETURN WHETHER IT SUPPORTS IN-APP PRODUCTS (RESPONSE 0 = OK)
                IsValid = GOOGLE_IAB.isBillingSupported(3, SRC_CONTEXT.getPackageName(), "inapp") == 0;
            }
        } catch  (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_IS_SUPPORTED_NON_ASYNC", ERR.toString());
            ANDVC._LOG.LOG_INFO("GOOGLE_IAB - IAB_IS_SUPPORTED_NON_ASYNC", ERR.toString());
            ERR.printStackTrace();
            IsValid = false;
        }
        return IsValid;
    }
    
    /**
     * PURCHASE RECORDS CHECKER
     * TRIGGER AN ASYNCHRONOUS TASK TO RUN A CHECK ON THE IN-APP PURCHASE RECORD
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param TARGET_EDIT_TEXT - TEXTVIEW FOR RESULT DISPLAY
     * @param SHOW_PROGRESS_DIALOG - FLAG TO TOGGLE PROGRESS DIALOG DISPLAY
     * @example AndroidReferenceControl_Google_In_App_Billing OBJ_GOOGLE_IN_APP_BILLING = new AndroidReferenceControl_Google_In_App_Billing();          
     * @example OBJ_GOOGLE_IN_APP_BILLING.IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE(this, IAB_SERVICE, _TXT, true); */
    public void IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, EditText TARGET_EDIT_TEXT, boolean SHOW_PROGRESS_DIALOG) {
        try {
            // LOCAL VAR//
            ProgressDialog IAB_REQUEST_LOADING_DIALOG = null;
            // CHECK IF GIAB SERVICE IS VALID 
            if (!this.IAB_IS_SUPPORTED_NON_ASYNC(SRC_CONTEXT, GOOGLE_IAB)) {
                // IF INVALID, ABORT AND RETURN FALSE
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE", "IAB not supported");
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "FALSE");
            } else { 
                // IAB VALID, PROCEED
                // CHECK IF TO SHOW PROGRESS DIALOG
                if (SHOW_PROGRESS_DIALOG) {
                    // THE DIALOG IS CREATED ON THE CALLING THREAD AND HANDED TO THE TASK, WHICH
                    // CLOSES IT IN ONPOSTEXECUTE. WHEN SHOW_PROGRESS_DIALOG IS FALSE, NULL IS
                    // PASSED AND THE CLOSE IS SKIPPED.
                    IAB_REQUEST_LOADING_DIALOG = this.ANDOC_DIALOG.OBJ_LOADING_DIALOG(SRC_CONTEXT, "Connecting to Google Play...", "Loading", 0.0);
                }
                // ASYNCHRONOUS TASK VOID EXECUTER
                new IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK().execute(SRC_CONTEXT, IAB_REQUEST_LOADING_DIALOG, GOOGLE_IAB, TARGET_EDIT_TEXT);
            }
        } catch (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "ANDRC Google In-App Billing - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE", "NULL google IAB");
            ANDVC._LOG.LOG_ERROR("ANDRC Google In-App Billing - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE", ERR.toString());
            ERR.printStackTrace();
            ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "<ERROR>TRUE</ERROR> - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE: " + ERR.toString());
        }
    }
    
    /**
     * PURCHASE RECORDS CHECKER
     * CHECKS AND RETURNS ALL PURCHASED ITEMS THAT HAS NOT BEEN CONSUMED BY ACCOUNT
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @return STRING - PURCHASED ITEM CREDENTIALS */
    private String IAB_CHECK_PURCHASE_RECORD(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB) {
        String IAB_PURCHASED_ITEMS_LIST = "";
        // THE NULL CONTINUATION TOKEN ASKS FOR THE FIRST PAGE OF OWNED ITEMS. 3 IS THE BILLING API
        // VERSION AND "inapp" IS THE PRODUCT TYPE. EVERY SERVICE CALL IN THIS CLASS PASSES THE
        // SAME PAIR, SO CHANGE THEM TOGETHER.
        try {
            // WEB GOOGLE IAB SYNTAX
            Bundle IAB_PURCHASED_ITEMS = GOOGLE_IAB.getPurchases(3, SRC_CONTEXT.getPackageName(), "inapp", null);
            if (IAB_PURCHASED_ITEMS.getInt("RESPONSE_CODE") != 0) {
                // IF THE REQUEST IS UNSUCCESSFUL, REPORT AND ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "CHECK_PURCHASE_RECORD", "Error in Connection");
                IAB_PURCHASED_ITEMS_LIST = "";
            } else {
                ArrayList<String> IAB_PURCHASED_ITEM_LIST = IAB_PURCHASED_ITEMS.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> IAB_PURCHASED_DATA_LIST = IAB_PURCHASED_ITEMS.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> IAB_PURCHASED_SIGNATURE_LIST = IAB_PURCHASED_ITEMS.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // GENERATE ITEM DATA SET DISPLAY
                int TAG_INDEX = 0;
                // THE THREE LISTS ARE PARALLEL AND ARE READ BY THE SAME TAG_INDEX. THE DATA LIST
                // DRIVES THE LOOP, SO A SHORTER ITEM OR SIGNATURE LIST THROWS
                // INDEXOUTOFBOUNDSEXCEPTION. THE CATCH THEN RETURNS AN ERROR STRING, NOT A PARTIAL
                // LIST. AN EMPTY DATA LIST LEAVES THE RESULT AS "".
                for (String str : IAB_PURCHASED_DATA_LIST) {
                    // EACH PURCHASE ADDS FOUR BLOCKS IN THIS ORDER: ITEM_LIST_n, DATA_SET_n,
                    // DATA_LIST_n, SIGNATURE_LIST_n, EACH FOLLOWED BY A BLANK LINE. n STARTS AT 0,
                    // SO THE SECOND PURCHASE'S PARSED FIELDS ARE READ WITH
                    // IAB_READ_DATA_SET(RESULT, 1).
                    IAB_PURCHASED_ITEMS_LIST += ANDVC._STR.VAR_GENERATE_TAG(IAB_PURCHASED_ITEM_LIST.get(TAG_INDEX), "ITEM_LIST_" + TAG_INDEX) + "\n\n";
                    String IAB_PURCHASE_DATA_LIST = "\n";
                    IAB_PURCHASE_DATA_LIST += IAB_READ_PURCHASE_DATA_GET_PRODUCT_ID(IAB_PURCHASED_DATA_LIST.get(TAG_INDEX)) + "\n";
                    IAB_PURCHASE_DATA_LIST += IAB_READ_PURCHASE_DATA_GET_PACKAGE_NAME(IAB_PURCHASED_DATA_LIST.get(TAG_INDEX)) + "\n";
                    IAB_PURCHASE_DATA_LIST += IAB_READ_PURCHASE_DATA_GET_DEVELOPER_PAYLOAD(IAB_PURCHASED_DATA_LIST.get(TAG_INDEX)) + "\n";
                    IAB_PURCHASE_DATA_LIST += IAB_READ_PURCHASE_DATA_GET_PURCHASE_TOKEN(IAB_PURCHASED_DATA_LIST.get(TAG_INDEX)) + "\n";
                    // THE DATA SET WRAPS THE FOUR PARSED FIELDS ABOVE (PRODUCT_ID, PACKAGE_NAME,
                    // DEVELOPER_PAYLOAD, PURCHASE_TOKEN). THEY CAN BE READ OUT OF IT WITH THE
                    // MATCHING *_TAG READERS.
                    IAB_PURCHASED_ITEMS_LIST = IAB_PURCHASED_ITEMS_LIST + this.IAB_GENERATE_DATA_SET(IAB_PURCHASE_DATA_LIST, TAG_INDEX) + "\n\n";
                    IAB_PURCHASED_ITEMS_LIST += ANDVC._STR.VAR_GENERATE_TAG(IAB_PURCHASED_DATA_LIST.get(TAG_INDEX), "DATA_LIST_" + TAG_INDEX) + 
                                                "\n\n";
                    IAB_PURCHASED_ITEMS_LIST = IAB_PURCHASED_ITEMS_LIST + 
                                               ANDVC._STR.VAR_GENERATE_TAG(IAB_PURCHASED_SIGNATURE_LIST.get(TAG_INDEX), "SIGNATURE_LIST_" + TAG_INDEX) + 
                                               "\n\n";
                    TAG_INDEX++;
                }
                // REPORT RESULT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "CHECK_PURCHASE_RECORD: RETRIEVE SUCCESS", IAB_PURCHASED_ITEMS_LIST);
            }
        } catch  (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "CHECK_PURCHASE_RECORD", ERR.toString());
            ANDVC._LOG.LOG_INFO("GOOGLE_IAB - CHECK_PURCHASE_RECORD", ERR.toString());
            ERR.printStackTrace();
            return "<ERROR>TRUE</ERROR> - CHECK_PURCHASE_RECORD: " + ERR.toString();
        }
        return IAB_PURCHASED_ITEMS_LIST;
    }
    
    
    
    /**
     * PRODUCT CONSUMER
     * TRIGGER AN ASYNCHRONOUS TASK TO CONSUME A PURCHASED PRODUCT
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param TARGET_EDIT_TEXT - TEXTVIEW FOR RESULT DISPLAY
     * @param SHOW_PROGRESS_DIALOG - FLAG TO TOGGLE PROGRESS DIALOG DISPLAY
     * @param PURCHASE_TOKEN - THE PRODUCT PURCHASE TOKEN
     * @example AndroidReferenceControl_Google_In_App_Billing OBJ_GOOGLE_IN_APP_BILLING = new AndroidReferenceControl_Google_In_App_Billing(); 
     *  OBJ_GOOGLE_IN_APP_BILLING.IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE(this, IAB_SERVICE, _TXT, true, PURCHASE_TOKEN); */
    public void IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, EditText TARGET_EDIT_TEXT, boolean SHOW_PROGRESS_DIALOG, String PURCHASE_TOKEN) {
        // THE BLANK-TOKEN CHECK COMES BEFORE THE SERVICE CHECK, SO NO BILLING CALL IS MADE FOR AN
        // EMPTY TOKEN.
        try {
            // CHECK IF PURCHASE TOKEN IS VALID
            if (ANDVC._STR.VAR_IS_BLANK(PURCHASE_TOKEN)) {
                // TOKEN IS INVALID, ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE", "Empty Token");
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "<ERROR>TRUE</ERROR> - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE: Empty Token");
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "FALSE");
            } else {
                // TOKEN IS VALID, PROCEED
                // CHECK IF GIAB SERVICE IS VALID 
                if (!this.IAB_IS_SUPPORTED_NON_ASYNC(SRC_CONTEXT, GOOGLE_IAB)) {
                    // IF INVALID, ABORT AND RETURN FALSE
                    this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE", "IAB not supported");
                    ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "FALSE");
                } else {
                    // IAB VALID, PROCEED
                    // LOCAL VAR//
                    ProgressDialog IAB_REQUEST_LOADING_DIALOG = null;
                    // CHECK IF TO SHOW PROGRESS DIALOG
                    if (SHOW_PROGRESS_DIALOG) {
                        IAB_REQUEST_LOADING_DIALOG = this.ANDOC_DIALOG.OBJ_LOADING_DIALOG(SRC_CONTEXT, "Connecting to Google Play...", "Loading", 0.0);
                    }
                    // ASYNCHRONOUS TASK VOID EXECUTER
                    new IAB_CONSUME_PRODUCT_ASYNC_TASK().execute(SRC_CONTEXT, IAB_REQUEST_LOADING_DIALOG, GOOGLE_IAB, TARGET_EDIT_TEXT, PURCHASE_TOKEN);
                    // THIS RUNS RIGHT AFTER THE TASK IS QUEUED, NOT AFTER IT FINISHES. THE CONSUME
                    // RESULT REACHES TARGET_EDIT_TEXT ONLY LATER, IN ONPOSTEXECUTE.
                    this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE", "Token: " + PURCHASE_TOKEN + " | Package Name: " + SRC_CONTEXT.getPackageName());
                }
                
            }
        } catch (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK_EXECUTE", ERR.toString());
            ANDVC._LOG.LOG_ERROR("ANDRC Google In-App Billing - IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE", ERR.toString());
            ERR.printStackTrace();
            ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "<ERROR>TRUE</ERROR> - IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE: " + ERR.toString());
        }
    }
    
    /**
     * PRODUCT CONSUMER
     * CONSUME A PURCHASED PRODUCT
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param IAB_PURCHASE_TOKEN - PRODUCT PURCHASE TOKEN
     * @return STRING - "TRUE" ON SUCCESS, OTHERWISE AN ERROR TAG */
    private String IAB_CONSUME_PRODUCT(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, String IAB_PURCHASE_TOKEN) {
        // THE SUCCESS VALUE MUST STAY THE EXACT STRING "TRUE", BECAUSE THE CONSUME TASK COMPARES
        // AGAINST IT WITH EQUALS.
        String RES_TEXT = "TRUE";
        try {
            // WEB GOOGLE IAB SYNTAX
            int IAB_RESPONSE_CODE = GOOGLE_IAB.consumePurchase(3, SRC_CONTEXT.getPackageName(), IAB_PURCHASE_TOKEN);
            // ANY NONZERO SERVICE CODE BECOMES AN ERROR TAG. FOR EXAMPLE, A RETURN OF 8 GIVES
            // "<ERROR>RESPONSE_CODE: 8</ERROR>", WHICH IAB_IS_SUCCESS REPORTS AS FAILURE.
            if (IAB_RESPONSE_CODE != 0) {
                // IF THE SERVICE REFUSES THE TOKEN, REPORT ITS RESPONSE CODE
                RES_TEXT = "<ERROR>RESPONSE_CODE: " + IAB_RESPONSE_CODE + "</ERROR>";
            }
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "CONSUME_PRODUCT", IAB_RESPONSE_CODE == 0 ? "CONSUME SUCCESS" : RES_TEXT);
        } catch  (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "CONSUME_PRODUCT", ERR.toString());
            ANDVC._LOG.LOG_INFO("GOOGLE_IAB - CONSUME_PRODUCT", ERR.toString());
            ERR.printStackTrace();
            RES_TEXT = "<ERROR>" + ERR.toString() + "</ERROR>";
        }
        return RES_TEXT;
    }
    
    
    
    /**
     * PRODUCT INFORMATION COLLECTION
     * TRIGGER AN ASYNCHRONOUS TASK TO GET THE PRODUCT INFORMATION
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param TARGET_EDIT_TEXT - TEXTVIEW FOR RESULT DISPLAY
     * @param SHOW_PROGRESS_DIALOG - FLAG TO TOGGLE PROGRESS DIALOG DISPLAY
     * @param SRC_PRODUCT_NAME - PRODUCT NAME
     * @example AndroidReferenceControl_Google_In_App_Billing OBJ_GOOGLE_IN_APP_BILLING = new AndroidReferenceControl_Google_In_App_Billing(); 
     *  OBJ_GOOGLE_IN_APP_BILLING.IAB_PRODUCT_INFO_ASYNC_TASK_EXECUTE(this, IAB_SERVICE, _TXT, true, PRODUCT_ID); */
    public void IAB_PRODUCT_INFO_ASYNC_TASK_EXECUTE(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, EditText TARGET_EDIT_TEXT, boolean SHOW_PROGRESS_DIALOG, String SRC_PRODUCT_NAME) {
        try {
            // LOCAL VAR//
            ProgressDialog IAB_REQUEST_LOADING_DIALOG = null;
            // CHECK IF GIAB SERVICE IS VALID 
            if (!this.IAB_IS_SUPPORTED_NON_ASYNC(SRC_CONTEXT, GOOGLE_IAB)) {
                // IF INVALID, ABORT AND RETURN FALSE
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PRODUCT_INFO_ASYNC_TASK_EXECUTE", "IAB not supported");
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "FALSE");
            } else { 
                // IAB VALID, PROCEED
                // CHECK IF TO SHOW PROGRESS DIALOG
                if (SHOW_PROGRESS_DIALOG) {
                    IAB_REQUEST_LOADING_DIALOG = this.ANDOC_DIALOG.OBJ_LOADING_DIALOG(SRC_CONTEXT, "Connecting to Google Play...", "Loading", 0.0);
                }
                // ASYNCHRONOUS TASK VOID EXECUTER
                new IAB_PRODUCT_INFO_ASYNC_TASK().execute(SRC_CONTEXT, IAB_REQUEST_LOADING_DIALOG, GOOGLE_IAB, TARGET_EDIT_TEXT, SRC_PRODUCT_NAME);
            }
        } catch (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PRODUCT_LIST_ASYNC_TASK_EXECUTE", ERR.toString());
            ANDVC._LOG.LOG_ERROR("ANDRC Google In-App Billing - IAB_PRODUCT_LIST_ASYNC_TASK_EXECUTE", ERR.toString());
            ERR.printStackTrace();
            ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "<ERROR>TRUE</ERROR> - IAB_PRODUCT_LIST_ASYNC_TASK_EXECUTE: " + ERR.toString());
        }
    }
    
    /**
     * PRODUCT INFORMATION COLLECTION
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param SRC_PRODUCT_NAME - PRODUCT NAME
     * @return STRING - SERIALIZED PRODUCT INFORMATION DATA */
    private String IAB_PRODUCT_INFO(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, String SRC_PRODUCT_NAME) {
        String IAB_PRODUCT_INFO_DATA = "";
        try {
            // GENERATE PRODUCT NAME REQUEST LIST
            ArrayList<String> SRC_ITEM_ID_LIST = new ArrayList<>();
            // ONLY ONE PRODUCT ID IS REQUESTED. DETAILS_LIST THEREFORE NORMALLY HOLDS AT MOST ONE
            // ENTRY, EVEN THOUGH THE LOOP BELOW HANDLES MORE.
            SRC_ITEM_ID_LIST.add(SRC_PRODUCT_NAME);
            // GENERATE PRODUCT INFORMATION REQUEST LIST
            Bundle SKUS_BUNDLE = new Bundle();
            // "ITEM_ID_LIST" IS THE BUNDLE KEY THAT GETSKUDETAILS READS THE REQUESTED PRODUCT IDS
            // FROM.
            SKUS_BUNDLE.putStringArrayList("ITEM_ID_LIST", SRC_ITEM_ID_LIST);
            // WEB GOOGLE IAB SYNTAX
            Bundle SKUS_DETAILS = GOOGLE_IAB.getSkuDetails(3, SRC_CONTEXT.getPackageName(), "inapp", SKUS_BUNDLE);
            // VALIDATE REQUEST
            if (SKUS_DETAILS.getInt("RESPONSE_CODE") != 0) {
                // IF UNSUCCESSFUL, REPORT ERROR AND ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PRODUCT_LIST", "Error in Connection");
                IAB_PRODUCT_INFO_DATA = "";
            } else {
                ArrayList<String> SKUS_RESPONSE_LIST = SKUS_DETAILS.getStringArrayList("DETAILS_LIST");
                // EACH DETAILS ENTRY IS A JSON STRING. THE PURCHASE-DATA READERS ARE REUSED
                // BECAUSE THEY MATCH ON KEY TEXT, SUCH AS "productId" AND "price". AN EMPTY LIST
                // LEAVES THE RESULT AS "", WHICH IAB_IS_SUCCESS TREATS AS FAILURE.
                for (String SKUS_CURRENT_ITEM : SKUS_RESPONSE_LIST) {
                    String IAB_PRODUCT_INFO_CURRENT_DATA = "";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_PRODUCT_ID(SKUS_CURRENT_ITEM) + "\n";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_TITLE(SKUS_CURRENT_ITEM) + "\n";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_PRODUCT_TYPE(SKUS_CURRENT_ITEM) + "\n";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_PRICE(SKUS_CURRENT_ITEM) + "\n";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_PRICE_IN_MICRO(SKUS_CURRENT_ITEM) + "\n";
                    IAB_PRODUCT_INFO_CURRENT_DATA += this.IAB_READ_PURCHASE_DATA_GET_CURRENCY_CODE(SKUS_CURRENT_ITEM) + "\n";
                    // THE DESCRIPTION IS ALWAYS THE LAST LINE OF EACH ENTRY. THERE IS NO SEPARATOR
                    // BETWEEN ENTRIES BEYOND THAT NEWLINE.
                    IAB_PRODUCT_INFO_DATA += IAB_PRODUCT_INFO_CURRENT_DATA + this.IAB_READ_PURCHASE_DATA_GET_PRODUCT_DESCRIPTION(SKUS_CURRENT_ITEM) + "\n";
                }
                // REPORT SUCCESS AND BREAKDOWN OF COLLECTED DATA
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PRODUCT_LIST - SUCCESS", IAB_PRODUCT_INFO_DATA);
            }
        } catch (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PRODUCT_LIST", ERR.toString());
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_PRODUCT_LIST", ERR.toString());
            ERR.printStackTrace();
            IAB_PRODUCT_INFO_DATA = ANDVC._STR.VAR_GENERATE_TAG("IAB_PRODUCT_LIST: " + ERR.toString(), "ERROR");
        }
        // RETURN DATA
        return IAB_PRODUCT_INFO_DATA;
    }
    
    
    
    /**
     * PRODUCT PURCHASE HANDLER
     * GET ACTUAL PRODUCT PURCHASE PROCESS
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param PRODUCT_NAME - PRODUCT NAME
     * @param SESSION_CODE -THE PURCHASE REQUEST ID
     * @return PENDING INTENT - AN OBJECT THAT HOLDS INTENT TO BE USED IN START ACTIVITY PROCESS 
     * SILENCER:  "deprecation" */
    @SuppressWarnings("deprecation")
    public PendingIntent IAB_PURCHASE_PRODUCT(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, String PRODUCT_NAME, String SESSION_CODE) {
        PendingIntent IAB_PRODUCT_PURCHASE_INTENT = null;
        try {
            // CHECK IF IAB SERVICE IS VALID
            if (!this.IAB_IS_SUPPORTED_NON_ASYNC(SRC_CONTEXT, GOOGLE_IAB)) {
                // IF INVALID, ABORT
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PURCHASE_PRODUCT", "IAB not supported");
                IAB_PRODUCT_PURCHASE_INTENT = null;
            } else {
                // WEB GOOGLE IAB SYNTAX
                Bundle BUYING_BUNDLE = GOOGLE_IAB.getBuyIntent(3, SRC_CONTEXT.getPackageName(), PRODUCT_NAME, "inapp", SESSION_CODE);
                // SESSION_CODE WAS PASSED ABOVE AS THE DEVELOPER PAYLOAD, SO IT COMES BACK IN THE
                // PURCHASE DATA AS "developerPayload". A MISSING BUY_INTENT ENTRY GIVES NULL HERE,
                // AS DO THE UNSUPPORTED AND EXCEPTION PATHS. CALLERS MUST CHECK FOR NULL BEFORE
                // STARTING THE INTENT.
                IAB_PRODUCT_PURCHASE_INTENT = (PendingIntent)BUYING_BUNDLE.getParcelable("BUY_INTENT");
            }
        } catch  (Exception ERR) {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_PURCHASE_PRODUCT", ERR.toString());
            ANDVC._LOG.LOG_INFO("GOOGLE_IAB - IAB_PURCHASE_PRODUCT", ERR.toString());
            ERR.printStackTrace();
            IAB_PRODUCT_PURCHASE_INTENT = null;
        }
        return IAB_PRODUCT_PURCHASE_INTENT;
    }
    
    /**
     * PRODUCT PURCHASE RESPONSE HANDLER
     * READS AND SERIALIZES RESPONSE FROM PRODUCT PURCHASE PROCESS 
     * @param SRC_CONTEXT - SRC CONTEXT CALL
     * @param GOOGLE_IAB - THE BINDED IAB SERVICE OBJECT
     * @param CONSUME_RESPONSE_TXT A DISPLAY TEXTVIEW FOR CONSUME RESULT TO BE SHOWN TO USER 
     * @param CONSUME_IMMEDIATELY -FLAG TO EXECUTE CONSUME ACTION IMMEDIATELY AFTER PURCHASE
     * @param RESPONSE_CODE - INTEGER - The result code of the purchase flow (onActivityResult())
     * Activity.RESULT_OK (-1) = SUCCESS, anything else = UNSUCCESSFUL 
     * @param RESPONSE_DATA - INTENT - Holds "INAPP_PURCHASE_DATA" (purchase data in JSON format) and "INAPP_DATA_SIGNATURE" (verification signature)
     * @return PURCHASE RESULT DATA */
    public String IAB_READ_PUCHASE_PRODUCT_RESPONSE(Context SRC_CONTEXT, IInAppBillingService GOOGLE_IAB, EditText CONSUME_RESPONSE_TXT, 
                                                    boolean CONSUME_IMMEDIATELY, int RESPONSE_CODE, Intent RESPONSE_DATA) {
        String IAB_ONCALLBACK_RESULT = "";
        // RESPONSE_DATA MUST NOT BE NULL. THESE EXTRAS ARE READ OUTSIDE THE TRY, SO A NULL INTENT
        // THROWS NULLPOINTEREXCEPTION TO THE CALLER.
        int resultCode = RESPONSE_DATA.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = RESPONSE_DATA.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = RESPONSE_DATA.getStringExtra("INAPP_DATA_SIGNATURE");
        // RESPONSE_CODE IS THE ACTIVITY RESULT FROM ONACTIVITYRESULT. IT IS NOT THE BILLING
        // RESPONSE CODE HELD IN THE INTENT EXTRA.
        if (RESPONSE_CODE == Activity.RESULT_OK) {
            try {
                // READ DATA
                String IAB_PURCHASE_PRODUCT_ID = this.IAB_READ_PURCHASE_DATA_GET_PRODUCT_ID(purchaseData);
                String IAB_PURCHASE_PRODUCT_TITLE = this.IAB_READ_PURCHASE_DATA_GET_TITLE(purchaseData);
                String IAB_PURCHASE_PRODUCT_PRICE = this.IAB_READ_PURCHASE_DATA_GET_PRICE(purchaseData);
                String IAB_PURCHASE_DEV_PAYLOAD = this.IAB_READ_PURCHASE_DATA_GET_DEVELOPER_PAYLOAD(purchaseData);
                String IAB_PURCHASE_TOKEN = this.IAB_READ_PURCHASE_DATA_GET_PURCHASE_TOKEN(purchaseData);
                // EVALUATE DATA
                ANDVC._LOG.LOG_INFO("Google IAB - onActivityResult", "Product ID: " + IAB_PURCHASE_PRODUCT_ID);
                ANDVC._LOG.LOG_INFO("Google IAB - onActivityResult", "Developer Payload: " + IAB_PURCHASE_DEV_PAYLOAD);
                ANDVC._LOG.LOG_INFO("Google IAB - onActivityResult", "PURCHASE_TOKEN: [REDACTED]");
                // CONSUMPTION RUNS AS A SEPARATE TASK WITH NO PROGRESS DIALOG. IT WRITES ITS
                // RESULT INTO CONSUME_RESPONSE_TXT LATER. THE STRING BUILT BELOW IS RETURNED
                // WITHOUT WAITING FOR IT.
                if (CONSUME_IMMEDIATELY) {
                    // IF PARAMETER TO EXECUTE CONSUME ACTION IMMEDIATELY
                    this.IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE(SRC_CONTEXT, GOOGLE_IAB, CONSUME_RESPONSE_TXT, false, IAB_PURCHASE_TOKEN);
                }
                // GENERATE RESULT DATA
                IAB_ONCALLBACK_RESULT = IAB_PURCHASE_PRODUCT_ID + "\n" +
                                        IAB_PURCHASE_PRODUCT_TITLE + "\n" +
                                        IAB_PURCHASE_PRODUCT_PRICE + "\n" +
                                        IAB_PURCHASE_DEV_PAYLOAD + "\n" +
                                        IAB_PURCHASE_TOKEN + "\n" +
                                        "===================================\n" + 
                                        "Data Signature: " + dataSignature;
            } catch (Exception ERR) {
                this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_READ_PUCHASE_PRODUCT_RESPONSE", ERR.toString());
                ANDVC._LOG.LOG_INFO("Google IAB - IAB_READ_PUCHASE_PRODUCT_RESPONSE", ERR.toString());
                ERR.printStackTrace();
                IAB_ONCALLBACK_RESULT = "<ERROR>Failed to parse purchase data." + ERR.toString() + "</ERROR>";
            }
        } else if (RESPONSE_CODE == 0) {
            // 0 IS ACTIVITY.RESULT_CANCELED, SO A PURCHASE FLOW THE USER BACKED OUT OF ENDS HERE.
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_READ_PUCHASE_PRODUCT_RESPONSE", "Request Unsuccessful");
            IAB_ONCALLBACK_RESULT = "<ERROR>Request Unsuccessful</ERROR>";
        } else {
            this.REPORT_IAB_ERROR(SRC_CONTEXT, "IAB_READ_PUCHASE_PRODUCT_RESPONSE", "Unrecognized Response");
            IAB_ONCALLBACK_RESULT = "<STATUS>UNRECOGNIZED</STATUS>";
        }
        return IAB_ONCALLBACK_RESULT;
    }
    
    
    
    /**
     * ASYNCHRONOUS TASKS FOR IN APP BILLING
     * RUN IN APP BILLING REQUESTS IN THE BACKGROUND AND SHOW THE RESULT IN THE TARGET TEXT */
    private class IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK extends AsyncTask<Object, String, String> {
        ProgressDialog IAB_REQUEST_LOADING_DIALOG;
        EditText TARGET_EDIT_TEXT;
        
        private IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK() {
             
        }
        
      
        @Override
        protected void onPreExecute() {
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK", "BEGIN");
        }
        
        @Override
        protected String doInBackground(Object... REQUEST_PARAMETHER) {
            // ASSIGN REQUEST PARAMETHERS
            Context SRC_CONTEXT = (Context)REQUEST_PARAMETHER[0];
            // THE PARAMETER ORDER MUST MATCH THE EXECUTE CALL: CONTEXT, DIALOG (MAY BE NULL),
            // SERVICE, EDITTEXT. A CHANGE IN ORDER FAILS HERE WITH CLASSCASTEXCEPTION. THE DIALOG
            // AND TEXT ARE KEPT ON THE TASK FOR ONPOSTEXECUTE.
            this.IAB_REQUEST_LOADING_DIALOG = (ProgressDialog)REQUEST_PARAMETHER[1];
            IInAppBillingService GOOGLE_IAB = (IInAppBillingService)REQUEST_PARAMETHER[2];
            this.TARGET_EDIT_TEXT = (EditText)REQUEST_PARAMETHER[3];
            
            // THIS RUNS ON THE ASYNCTASK WORKER THREAD, SO THE BINDER CALL STAYS OFF THE UI
            // THREAD. ERRORS COME BACK AS AN ERROR STRING, NOT AS AN EXCEPTION.
            return IAB_CHECK_PURCHASE_RECORD(SRC_CONTEXT, GOOGLE_IAB);
        }
        
        @Override
        protected void onPostExecute(String RES_TEXT) {
            // ONPOSTEXECUTE RUNS ON THE UI THREAD AFTER DOINBACKGROUND, SO THE FIELDS SET THERE
            // ARE IN PLACE. THE DIALOG IS CLOSED BEFORE THE RESULT IS SHOWN.
            if (this.IAB_REQUEST_LOADING_DIALOG != null) {
                ANDOC_DIALOG.OBJ_LOADING_DIALOG_CLOSE(IAB_REQUEST_LOADING_DIALOG);
            }
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_CHECK_PURCHASE_RECORD_ASYNC_TASK", "TASK COMPLETED");
            ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, RES_TEXT);
        }
    }
    
    /**
     * RUNS IAB_CONSUME_PRODUCT IN THE BACKGROUND. PARAMETERS: CONTEXT, DIALOG (MAY BE NULL),
     * SERVICE, EDITTEXT, PURCHASE TOKEN, IN THAT ORDER.
     */
    private class IAB_CONSUME_PRODUCT_ASYNC_TASK extends AsyncTask<Object, String, String> {
        ProgressDialog IAB_REQUEST_LOADING_DIALOG;
        EditText TARGET_EDIT_TEXT;
        
        private IAB_CONSUME_PRODUCT_ASYNC_TASK() {
             
        }
        
      
        @Override
        protected void onPreExecute() {
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_CONSUME_PRODUCT_ASYNC_TASK", "BEGIN");
        }
        
        @Override
        protected String doInBackground(Object... REQUEST_PARAMETHER) {
            // ASSIGN REQUEST PARAMETHERS
            Context SRC_CONTEXT = (Context)REQUEST_PARAMETHER[0];
            this.IAB_REQUEST_LOADING_DIALOG = (ProgressDialog)REQUEST_PARAMETHER[1];
            IInAppBillingService GOOGLE_IAB = (IInAppBillingService)REQUEST_PARAMETHER[2];
            this.TARGET_EDIT_TEXT = (EditText)REQUEST_PARAMETHER[3];
            // THE TOKEN IS THE FIFTH PARAMETER. IT MUST STAY LAST TO MATCH
            // IAB_CONSUME_PRODUCT_ASYNC_TASK_EXECUTE.
            String PURCHASE_TOKEN = (String)REQUEST_PARAMETHER[4]; 
            return IAB_CONSUME_PRODUCT(SRC_CONTEXT, GOOGLE_IAB, PURCHASE_TOKEN);
        }
        
        @Override
        protected void onPostExecute(String REQ_RESULT) {
            if (this.IAB_REQUEST_LOADING_DIALOG != null) {
                ANDOC_DIALOG.OBJ_LOADING_DIALOG_CLOSE(IAB_REQUEST_LOADING_DIALOG);
            }
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_CONSUME_PRODUCT_ASYNC_TASK", "TASK COMPLETED");
            if (REQ_RESULT.equals("TRUE")) {
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, "TRUE");
            } else {
                ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, REQ_RESULT);
            }
        }
    }
    
    /**
     * RUNS IAB_PRODUCT_INFO IN THE BACKGROUND. PARAMETERS: CONTEXT, DIALOG (MAY BE NULL), SERVICE,
     * EDITTEXT, PRODUCT ID, IN THAT ORDER.
     */
    private class IAB_PRODUCT_INFO_ASYNC_TASK extends AsyncTask<Object, String, String> {
        ProgressDialog IAB_REQUEST_LOADING_DIALOG;
        EditText TARGET_EDIT_TEXT;
        
        private IAB_PRODUCT_INFO_ASYNC_TASK() {
             
        }
        
      
        @Override
        protected void onPreExecute() {
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_PRODUCT_LIST_ASYNC_TASK", "BEGIN");
        }
        
        @Override
        protected String doInBackground(Object... REQUEST_PARAMETHER) {
            // ASSIGN REQUEST PARAMETHERS
            Context SRC_CONTEXT = (Context)REQUEST_PARAMETHER[0];
            this.IAB_REQUEST_LOADING_DIALOG = (ProgressDialog)REQUEST_PARAMETHER[1];
            IInAppBillingService GOOGLE_IAB = (IInAppBillingService)REQUEST_PARAMETHER[2];
            this.TARGET_EDIT_TEXT = (EditText)REQUEST_PARAMETHER[3];
            String SRC_PRODUCT_NAME = (String)REQUEST_PARAMETHER[4];
            return IAB_PRODUCT_INFO(SRC_CONTEXT, GOOGLE_IAB, SRC_PRODUCT_NAME);
        }
        
        @Override
        protected void onPostExecute(String REQ_RESULT) {
            if (this.IAB_REQUEST_LOADING_DIALOG != null) {
                ANDOC_DIALOG.OBJ_LOADING_DIALOG_CLOSE(IAB_REQUEST_LOADING_DIALOG);
            }
            ANDVC._LOG.LOG_INFO("ANDRC Google In-App Billing - IAB_PRODUCT_LIST_ASYNC_TASK", "TASK COMPLETED");
            ANDOC.T.CTL_TEXT(TARGET_EDIT_TEXT, REQ_RESULT);
        }
    }
    
    
    
    
    
    /**
     * IAB RESULT DATA READER 
     * CHECKS IF A RESULT DATA IS NOT BLANK, NOT "FALSE" AND HAS NO ERROR TAG
     * @param RESULT_DATA - THE RESULT DATA TO CHECK
     * @return BOOLEAN - TRUE IF THE RESULT IS A SUCCESS
     */
    public boolean IAB_IS_SUCCESS(String RESULT_DATA) {
        // ALL THREE CHECKS MUST PASS. THE RESULT MUST BE NON-BLANK, MUST NOT BE EXACTLY "FALSE",
        // AND ITS ERROR TAG MUST BE BLANK. FOR EXAMPLE, "TRUE" PASSES, WHILE "<ERROR>TRUE</ERROR>
        // - ..." AND "FALSE" FAIL.
        boolean R = false;
        if (!ANDVC._STR.VAR_IS_BLANK(RESULT_DATA)) {
            if (!RESULT_DATA.equals("FALSE")) {
                if (ANDVC._STR.VAR_IS_BLANK(ANDVC._STR.VAR_READ_TAG(RESULT_DATA, "ERROR"))) {
                    R = true;
                }
            }
        }
        return R;
    }
    /**
     * THESE TAG NAMES MUST MATCH THE ONES WRITTEN BY THE IAB_READ_PURCHASE_DATA_GET_* METHODS
     * BELOW. RENAMING EITHER SIDE BREAKS READING RESULTS BACK.
     */
    public String IAB_READ_PRODUCT_ID_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_ID");
    }
    public String IAB_READ_DEVELOPER_PAYLOAD_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "DEVELOPER_PAYLOAD");
    }
    public String IAB_READ_PURCHASE_TOKEN_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PURCHASE_TOKEN");
    }
    public String IAB_READ_PRICE_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_PRICE");
    }
    public String IAB_READ_TITLE_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_TITLE");
    }
    public String IAB_READ_PURCHASE_STATE_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PURCHASE_STATE");
    }
    public String IAB_READ_PRODUCT_TYPE_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_TYPE");
    }
    public String IAB_READ_PRODUCT_DESCRIPTION_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_DESCRIPTION");
    }
    public String IAB_READ_PRICE_IN_MICRO_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_PRICE_MICROS");
    }
    public String IAB_READ_CURRENCY_CODE_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PRODUCT_PRICE_CURRENCY_CODE");
    }
    public String IAB_READ_PACKAGE_NAME_TAG(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_READ_TAG(PURCHASE_DATA, "PACKAGE_NAME");
    }
        
    private String IAB_READ_PURCHASE_DATA_GET_PRODUCT_ID(String PURCHASE_DATA) {
    	// THE START MARKER MATCHES ONLY A STRING-VALUED KEY WRITTEN AS "productId":" WITH NO SPACE
    	// AROUND THE COLON. THE VALUE ENDS AT THE NEXT QUOTE. ALL READERS BELOW FOLLOW THE SAME
    	// RULE FOR THEIR OWN KEY.
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"productId\":\"", "\""), "PRODUCT_ID");
    }
    private String IAB_READ_PURCHASE_DATA_GET_DEVELOPER_PAYLOAD(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"developerPayload\":\"", "\""), "DEVELOPER_PAYLOAD");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PURCHASE_TOKEN(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"purchaseToken\":\"", "\""), "PURCHASE_TOKEN");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PRICE(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"price\":\"", "\""), "PRODUCT_PRICE");
    }
    private String IAB_READ_PURCHASE_DATA_GET_TITLE(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"title\":\"", "\""), "PRODUCT_TITLE");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PURCHASE_STATE(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"purchaseState\":\"", "\""), "PURCHASE_STATE");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PRODUCT_TYPE(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"type\":\"", "\""), "PRODUCT_TYPE");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PRODUCT_DESCRIPTION(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"description\":\"", "\""), "PRODUCT_DESCRIPTION");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PRICE_IN_MICRO(String PURCHASE_DATA) {
    	// HERE THE MARKER EXPECTS THE MICROS AMOUNT AS A QUOTED STRING. AN UNQUOTED NUMBER DOES
    	// NOT MATCH "price_amount_micros":" .
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"price_amount_micros\":\"", "\""), "PRODUCT_PRICE_MICROS");
    }
    private String IAB_READ_PURCHASE_DATA_GET_CURRENCY_CODE(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"price_currency_code\":\"", "\""), "PRODUCT_PRICE_CURRENCY_CODE");
    }
    private String IAB_READ_PURCHASE_DATA_GET_PACKAGE_NAME(String PURCHASE_DATA) {
    	return ANDVC._STR.VAR_GENERATE_TAG(ANDVC._STR.VAR_TEXT_BETWEEN(PURCHASE_DATA, "\"packageName\":\"", "\""), "PACKAGE_NAME");
    }
    /**
     * THE TAG NAME IS "DATA_SET_" PLUS THE INDEX. FOR EXAMPLE, INDEX 2 GIVES DATA_SET_2.
     * IAB_READ_DATA_SET MUST BUILD THE SAME NAME TO FIND IT.
     */
    private String IAB_GENERATE_DATA_SET(String DATA_SET, int DATA_SET_INDEX) {
        return ANDVC._STR.VAR_GENERATE_TAG(DATA_SET, "DATA_SET_" + ANDVC._NUM.VAR_TO_STRING(DATA_SET_INDEX));
    }
    public String IAB_READ_DATA_SET(String DATA_SET, int DATA_SET_INDEX) {
        return ANDVC._STR.VAR_READ_TAG(DATA_SET, "DATA_SET_" + ANDVC._NUM.VAR_TO_STRING(DATA_SET_INDEX));
    }
    
    
    
    /**
     * EVENT REPORTER
     * HOOK FOR IAB RELATED EVENTS; CURRENTLY DISCARDS THEM
     * @param SRC_CONTEXT - THE ACTIVITY CONTEXT
     * @param TITLE - THE LOG TITLE
     * @param MESSAGE - THE LOG MESSAGE */
    private void REPORT_IAB_ERROR(Context SRC_CONTEXT, String TITLE, String MESSAGE) {
    }
    
}
