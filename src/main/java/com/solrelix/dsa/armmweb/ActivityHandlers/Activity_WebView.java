/*
 * Builds the browser screen in PARENT_LAYOUT and links its WebView with the rest of the program in
 * both directions. Page script calls arrive through one JavaScript interface callback that
 * dispatches on the method name. A barcode call starts BarcodeCaptureActivity with request code
 * 1010, while anchor and search calls go to AShared.HTML_SCRAPE. ON_ACTIVITY_RESULT takes the
 * results of started activities: a 1010 result writes the scanned value into the page, and any
 * other code goes to the library's URI callback handling. Other handlers use
 * WEBVIEW_LOAD_FROM_STRING and WEBVIEW_REFRESH to replace or reload the page.
 */
package com.solrelix.dsa.armmweb.ActivityHandlers;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andoc.AndroidObjectControl_WebView;
import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;
import com.solrelix.dsa.armmweb.barcodereader.BarcodeCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

public class Activity_WebView{

    WebView WEB_VIEW= null;
    Button DISTRIBUTION_CLAIM_RECEIVE_CANCEL_CMD = null;

    public Activity_WebView(){

        //DISPOSE CURRENT LAYOUTS
        ANDOC.G.CTL_DISPOSE_CHILDREN(AShared.PARENT_LAYOUT);

        ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(AShared.PARENT_LAYOUT, "activity_browser");
        // The layout is inflated first, since ACTIVITY_ON_CREATE looks WEB_VIEW up in the
        // activity.
        ACTIVITY_ON_CREATE();

    }

    public void WEBVIEW_LOAD_FROM_STRING(String HTML_CODE){
        // HTML_CODE goes through a null check before loading, and the asset base URL lets relative
        // links, scripts and images resolve against the app's assets.
        ANDVC._AV.VAR_VALIDATE_NULL(HTML_CODE, "HTML_CODE");
        WEB_VIEW.loadDataWithBaseURL("file:///android_asset/", HTML_CODE, "text/html", "UTF-8", null);
        ANDVC._LOG.VAR_COMMENTS("", "WEBVIEW UPDATED");
    }

    private void ACTIVITY_ON_CREATE(){

        WEB_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "WEB_VIEW");

        // The WebView takes the parent's height as it stands at this moment.
        ANDOC.R.CTL_HEIGHT(WEB_VIEW,ANDOC.R.CTL_HEIGHT(AShared.PARENT_LAYOUT));

        ANDOC._WEB_VIEW.CTL_PREPARE(WEB_VIEW,true, true,false);

        ANDOC._WEB_VIEW.CTL_JAVASCRIPT_INTERFACE(WEB_VIEW, new AndroidObjectControl_WebView.CALLBACK_ANDROID_CALL() {
            @Override
            public void CALLBACK_ANDROID_CALL(String METHOD_NAME, String STRING_PARAMETERS) {
                ANDVC._LOG.LOG_INFO("JSI CALL", METHOD_NAME);
                // Method names must match exactly, and any other name throws a RuntimeException
                // that carries the name.
                if(METHOD_NAME.equals("SCAN_BARCODE")){
                    Intent intent = new Intent(AShared.ACTIVITY_SELF, BarcodeCaptureActivity.class);
                    intent.putExtra("AutoFocus", false);
                    try {
                        // A failure to start the scanner is only logged, and the page receives no
                        // value.
                        AShared.ACTIVITY_SELF.startActivityForResult(intent, 1010);
                    }catch(Exception ERR){
                        ANDVC._LOG.LOG_INFO("BARCODE SCANNER FAILED", ERR.toString());
                    }
                }else if(METHOD_NAME.equals("OPEN_ANCHOR")){
                    ANDVC._LOG.LOG_INFO("OPEN ANCHOR (OVERRIDE)", STRING_PARAMETERS);
                    AShared.HTML_SCRAPE.HTML_REQUEST(STRING_PARAMETERS, false);
                }else if(METHOD_NAME.equals("OPEN_SEARCH")){
                    ANDVC._LOG.LOG_INFO("OPEN SEARCH (OVERRIDE)", STRING_PARAMETERS);
                    // For the input "a b", Uri.encode gives "a%20b", so the request is WEBSITE_URL
                    // + "/category/news/?PAGE=0p&SEARCH=a%20b&e=end".
                    AShared.HTML_SCRAPE.HTML_REQUEST(WEBSITE_URL + "/category/news/?PAGE=0p&SEARCH="+ Uri.encode(STRING_PARAMETERS) + "&e=end", false);
                }else{
                    throw new RuntimeException("Unrecognized method call : " + METHOD_NAME);
                }
            }
        });

    }

    public void ON_ACTIVITY_RESULT(int requestCode, int resultCode, Intent data) {
        //1010 = BARCODE SCANNER REQUEST
        if (requestCode == 1010) {

            if (resultCode == CommonStatusCodes.SUCCESS) {
                // A successful result with no data leaves the page unchanged.
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    //PUT THE SCANNED VALUE INTO THE PAGE AND SIMULATE AN ENTER KEY (13)
                    ANDOC._WEB_VIEW.CTL_RUN_JAVASCRIPT(WEB_VIEW, ANDOC._WEB_VIEW.CTL_SET_VALUE("BARCODE_SCANNED_RESULT", barcode.displayValue) + ANDOC._WEB_VIEW.CTL_TRIGGER_KEYPRESS("BARCODE_SCANNED_RESULT", 13));

                }
            } else {
                CommonStatusCodes.getStatusCodeString(resultCode);
            }
        }else{
            // Every other request code passes straight to the library along with its result code
            // and data.
            ANDOC._WEB_VIEW.CTL_PROCESS_CALLBACK_URI(requestCode, resultCode, data);
        }

    }


    public void WEBVIEW_REFRESH() {
        WEB_VIEW.reload();
    }

}
