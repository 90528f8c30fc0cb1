/*
 * Builds the server selection screen and hands control to the web view once a server is chosen.
 * The constructor clears PARENT_LAYOUT, inflates "activity_account_login", and then
 * ACTIVITY_ON_CREATE wires the refresh and connect buttons and starts the first discovery pass.
 * Discovery runs through AndroidCustomLibrary_FindServer, whose callback either fills the spinner
 * from the returned IP address and host name arrays or shows the error in a message box.
 * Connecting stores the selected value in ANDCUS_LOCAL.SITE_URL, tears this screen down, builds a
 * new Activity_WebView and fires the initial scrape request.
 */
package com.solrelix.dsa.armmweb.ActivityHandlers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andoc.AndroidObjectControl_Common;
import com.lorretec.libraries.andrc.ANDRC;
import com.solrelix.dsa.armmweb.CustomLibrary.ANDCUS_LOCAL;
import com.solrelix.dsa.armmweb.CustomLibrary.AndroidCustomLibrary_FindServer;

public class Activity_Account_Server {

    ImageView SERVER_BANNER_IMG = null;
    Spinner SERVER_LIST_CMB = null;
    Button SERVER_REFRESH_CMD = null;
    Button CONNECT_CMD = null;

    public Activity_Account_Server(){

        //DISPOSE CURRENT LAYOUTS
        ANDOC.G.CTL_DISPOSE_CHILDREN(AShared.PARENT_LAYOUT);
        //LOAD THE MAIN ACTIVITY LAYOUT
        ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(AShared.PARENT_LAYOUT, "activity_account_login");
        // The layout must be inflated first, because the lookups in ACTIVITY_ON_CREATE search the
        // activity for the views just added.
        ACTIVITY_ON_CREATE();
    }

    private void ACTIVITY_ON_CREATE(){

        SERVER_BANNER_IMG =  (ImageView) AShared.ACTIVITY_SELF.findViewById(ANDRC._RESOURCE.REF_VIEW_ID(AShared.ACTIVITY_SELF, "SERVER_BANNER_IMG"));
        SERVER_LIST_CMB = (Spinner) AShared.ACTIVITY_SELF.findViewById(ANDRC._RESOURCE.REF_VIEW_ID(AShared.ACTIVITY_SELF, "SERVER_LIST_CMB"));

        SERVER_REFRESH_CMD = (Button) AShared.ACTIVITY_SELF.findViewById(ANDRC._RESOURCE.REF_VIEW_ID(AShared.ACTIVITY_SELF, "SERVER_REFRESH_CMD"));
        // Refresh simply reruns ACTIVITY_ON_START, so each press reloads the banner and starts a
        // fresh discovery pass.
        ANDOC.C.CTL_ON_CLICK(SERVER_REFRESH_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
            @Override
            public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                ACTIVITY_ON_START();
            }
        });

        CONNECT_CMD = (Button) AShared.ACTIVITY_SELF.findViewById(ANDRC._RESOURCE.REF_VIEW_ID(AShared.ACTIVITY_SELF, "CONNECT_CMD"));
        ANDOC.C.CTL_ON_CLICK(CONNECT_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
            @Override
            public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                CONNECT_CMD_CLICKED(CALLER_VIEW);
            }
        });

        // The first discovery pass runs only after both click handlers are attached.
        ACTIVITY_ON_START();

    }

    private void ACTIVITY_ON_START(){

        ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(SERVER_BANNER_IMG, ANDRC._RESOURCE.REF_DRAWABLE_ID(AShared.ACTIVITY_SELF, "hrc_banner") );

        // A new finder is created on each pass, and the spinner's content changes only inside its
        // callback.
        AndroidCustomLibrary_FindServer FIND_SERVER = new AndroidCustomLibrary_FindServer(AShared.ACTIVITY_SELF);
        FIND_SERVER.REF_EXECUTE(new AndroidCustomLibrary_FindServer.CALLBACK_FUNCTION(){
            @Override
            public void CALLBACK_FUNCTION(boolean IS_SUCCESS, String[] HOST_NAME, String[] IP_ADDRESS, String ERROR_MESSAGE){
                if(IS_SUCCESS)
                    ANDOC._ADAPTER.CTL_FILL_FROM_ARRAY(SERVER_LIST_CMB, IP_ADDRESS, HOST_NAME, false);
                else
                    ANDOC._DIALOG.CTL_MESSAGE_BOX(AShared.ACTIVITY_SELF, ERROR_MESSAGE, "FindServer", 1, null);
            }
        });

    }

    /**
     * Releases the spinner, the banner bitmap and the connect button, and leaves SERVER_LIST_CMB
     * and CONNECT_CMD null afterwards.
     */
    public void ACTIVITY_FINISH(){


        ANDOC.G.CTL_DISPOSE(SERVER_LIST_CMB);
        SERVER_LIST_CMB = null;
        ANDOC.I.OBJ_CLEAR_BITMAP(SERVER_BANNER_IMG);
        ANDOC.G.CTL_DISPOSE(CONNECT_CMD);
        CONNECT_CMD = null;


    }

    private void CONNECT_CMD_CLICKED(View CALLER_VIEW) {

        // A negative selected index counts as having no server, so only a message is shown and the
        // screen stays as it is.
        if (ANDOC._ADAPTER.CTL_SELECTED_INDEX(SERVER_LIST_CMB) < 0) {

            ANDOC._DIALOG.CTL_MESSAGE_BOX( AShared.ACTIVITY_SELF, "There's no available server to connect", "Log-in");
        }else{

            // The selected value is read before ACTIVITY_FINISH below, which disposes the spinner
            // and nulls its field.
            ANDCUS_LOCAL.SITE_URL = ANDOC._ADAPTER.CTL_SELECTED_VALUE(SERVER_LIST_CMB);

            ACTIVITY_FINISH();

            //LOAD WEBVIEW
            AShared.ACTIVITY_WEBVIEW = new Activity_WebView();
            AShared.HTML_SCRAPE.HTML_REQUEST_INITIAL_REQUEST(true);
            // Clearing the shared reference leaves this handler reachable from nowhere in AShared.
            AShared.ACTIVITY_SERVER = null;
        }
    }

    /**
     * LOGIN_PAUSE_ACTIVITY and LOGIN_RESUME_ACTIVITY form a pair that disables and then re-enables
     * only the connect button.
     */
    private void LOGIN_PAUSE_ACTIVITY() {
        ANDOC.C.CTL_ENABLED(CONNECT_CMD, false);
    }

    private void LOGIN_RESUME_ACTIVITY() {
        ANDOC.C.CTL_ENABLED(CONNECT_CMD, true);
    }


}
