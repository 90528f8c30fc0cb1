/*
 * Builds the menu bar in MENU_LAYOUT and a pop-up dialog with refresh, switch-server, quit and
 * close actions. The constructor inflates "activity_menu", resizes PARENT_LAYOUT to fill the
 * window minus the menu, and binds the collapse button to MENU_BUTTON_CLICKED. That method builds
 * the dialog and its listeners on the first call only, and on later calls toggles it open or
 * closed. Opening loads and scales the three icon bitmaps, and MENU_CLOSE clears them again. The
 * actions reach other screens only through AShared: refresh reloads the live web view, and switch
 * replaces it with a new Activity_Account_Server.
 */
package com.solrelix.dsa.armmweb.ActivityHandlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andoc.AndroidObjectControl_Common;
import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;

public class Activity_System_Menu {

    Dialog MENU_DLG = null;
    ImageView MENU_DIALOG_REFRESH_IMG = null;
    Button MENU_DIALOG_REFRESH_CMD = null;
    ImageView MENU_DIALOG_SWITCH_IMG = null;
    Button MENU_DIALOG_SWITCH_CMD = null;
    ImageView MENU_DIALOG_QUIT_IMG = null;
    Button MENU_DIALOG_QUIT_CMD = null;
    Button MENU_DIALOG_CLOSE_CMD = null;

    public Activity_System_Menu(){

        //LOAD MENU
        ANDOC.G.CTL_DISPOSE_CHILDREN(AShared.MENU_LAYOUT);
        // The menu height is set before it is read on the next line. With a window height of 1200
        // and a menu height of 0, PARENT_LAYOUT gets 1200.
        ANDOC.R.CTL_HEIGHT(AShared.MENU_LAYOUT, "0");
        ANDOC.R.CTL_HEIGHT(AShared.PARENT_LAYOUT, AShared._WINDOW.REF_HEIGHT() - ANDOC.R.CTL_HEIGHT(AShared.MENU_LAYOUT));
        ANDOC.G.CTL_DISPOSE_CHILDREN(AShared.MENU_LAYOUT);
        ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(AShared.MENU_LAYOUT, "activity_menu");

        // The collapse button and the breadcrumb label are stored in AShared rather than in fields
        // of this class.
        AShared.MENU_COLLAPSE_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_COLLAPSE_CMD");

        AShared.MENU_BREAD_CRUMBS_LBL = (TextView) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_BREAD_CRUMBS_LBL");

        ANDOC.C.CTL_ON_CLICK(AShared.MENU_COLLAPSE_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
            @Override
            public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                MENU_BUTTON_CLICKED();
            }
        });

    }

    /**
     * Icons are cleared only while the dialog is showing. They are reloaded on every opening, so
     * no bitmap is kept between openings.
     */
    public void MENU_CLOSE(){

        if(MENU_DLG.isShowing()) {
            ANDOC.I.OBJ_CLEAR_BITMAP(MENU_DIALOG_REFRESH_IMG);
            ANDOC.I.OBJ_CLEAR_BITMAP(MENU_DIALOG_SWITCH_IMG);
            ANDOC.I.OBJ_CLEAR_BITMAP(MENU_DIALOG_QUIT_IMG);
            MENU_DLG.cancel();
        }


    }

    public void MENU_BUTTON_CLICKED() {

        // The dialog, its views and its listeners are built only once, and every later call reuses
        // MENU_DLG.
        if(!ANDVC._VAR.VAR_ISSET(MENU_DLG)) {

            // The dialog content is inflated through PARENT_LAYOUT so the lookups below find its
            // views in the activity, and the returned layout is then handed to CTL_CREATE.
            LinearLayout BASE_CUSTOM_LAYOUT = (LinearLayout) ANDOC.G.CTL_ADD_LAYOUT_RESOURCE(AShared.PARENT_LAYOUT, "activity_menu_dialog");

            MENU_DIALOG_REFRESH_IMG = (ImageView) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_REFRESH_IMG");
            MENU_DIALOG_REFRESH_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_REFRESH_CMD");

            MENU_DIALOG_SWITCH_IMG = (ImageView) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_SWITCH_IMG");
            MENU_DIALOG_SWITCH_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_SWITCH_CMD");


            MENU_DIALOG_QUIT_IMG = (ImageView) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_QUIT_IMG");
            MENU_DIALOG_QUIT_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_QUIT_CMD");
            MENU_DIALOG_CLOSE_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(AShared.ACTIVITY_SELF, "MENU_DIALOG_CLOSE_CMD");


            ANDOC.C.CTL_ON_CLICK(MENU_DIALOG_REFRESH_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
                @Override
                public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                    // Refresh acts only while a web view screen exists. Otherwise the click does
                    // nothing and the menu stays open.
                    if (ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_WEBVIEW)) {
                        AShared.ACTIVITY_WEBVIEW.WEBVIEW_REFRESH();
                        MENU_CLOSE();
                    }
                }
            });

            ANDOC.C.CTL_ON_CLICK(MENU_DIALOG_SWITCH_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
                @Override
                public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                    if (ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_WEBVIEW)) {

                        // The web view reference is dropped before the server screen is built, and
                        // that constructor then clears PARENT_LAYOUT and inflates the login
                        // layout.
                        AShared.ACTIVITY_WEBVIEW = null;
                        AShared.ACTIVITY_SERVER = new Activity_Account_Server();

                        MENU_CLOSE();
                    }
                }
            });

            ANDOC.C.CTL_ON_CLICK(MENU_DIALOG_QUIT_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
                @Override
                public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                    // Quit is not guarded by the web view check, so it acts from any screen.
                    ANDOC._WINDOW.CTL_SHUTDOWN_APP(AShared.ACTIVITY_SELF);
                }
            });

            ANDOC.C.CTL_ON_CLICK(MENU_DIALOG_CLOSE_CMD, new AndroidObjectControl_Common.CALLBACK_ON_CLICK() {
                @Override
                public void CALLBACK_ON_CLICK(View CALLER_VIEW) {
                    if (MENU_DLG.isShowing()) {
                        MENU_CLOSE();
                    }
                }
            });

            //CREATE DIALOG
            MENU_DLG = ANDOC._DIALOG.CTL_CREATE(AShared.ACTIVITY_SELF, BASE_CUSTOM_LAYOUT);

        }

        // A click on an open menu closes it, so the collapse button acts as a toggle.
        if (MENU_DLG.isShowing()) {
            MENU_CLOSE();
        } else {


            // Each icon is loaded and then scaled down on every opening, which balances the clears
            // in MENU_CLOSE.
            ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(MENU_DIALOG_REFRESH_IMG, ANDRC._RESOURCE.REF_DRAWABLE_ID(AShared.ACTIVITY_SELF, "menu_refresh"));
            ANDOC.I.OBJ_SCALE_DOWN_BITMAP(MENU_DIALOG_REFRESH_IMG);

            ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(MENU_DIALOG_SWITCH_IMG, ANDRC._RESOURCE.REF_DRAWABLE_ID(AShared.ACTIVITY_SELF, "menu_switch"));
            ANDOC.I.OBJ_SCALE_DOWN_BITMAP(MENU_DIALOG_SWITCH_IMG);

            ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(MENU_DIALOG_QUIT_IMG, ANDRC._RESOURCE.REF_DRAWABLE_ID(AShared.ACTIVITY_SELF, "menu_quit"));
            ANDOC.I.OBJ_SCALE_DOWN_BITMAP(MENU_DIALOG_QUIT_IMG);

            MENU_DLG.show();
        }
    }

}
