/*
 * Holds the program's shared state as public static fields, so the handler classes reach the host
 * activity, its layouts, the live screen handlers and the helper objects without passing
 * references around. Nothing here is initialized beyond defaults, and each reference starts null.
 * The handler constructors read ACTIVITY_SELF, PARENT_LAYOUT, MENU_LAYOUT and _WINDOW at once, so
 * these must be assigned before any handler is built. ACTIVITY_SERVER and ACTIVITY_WEBVIEW also
 * record which screen is live, since the handlers assign and clear them as they swap.
 */
package com.solrelix.dsa.armmweb.ActivityHandlers;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorretec.libraries.andcc.AndroidCustomClass;
import com.lorretec.libraries.andrc.AndroidReferenceControl_WindowManager;
import com.solrelix.dsa.armmweb.Activity_HTMLScrape;
import com.solrelix.dsa.armmweb.Activity_HTMLSnippets;
import com.solrelix.dsa.armmweb.Activity_HTML_SQL;
import com.solrelix.dsa.armmweb.Activity_ImageViewer;
import com.solrelix.dsa.armmweb.Activity_PushNotification_SQL;
import com.solrelix.dsa.armmweb.Activity_WordPress_Handler;

public class AShared {

    //Change this final flag if your orientation is not your project's default orientation |-> -> -> ->
                                                                                        public final static boolean IS_PORTRAIT = false;
    // <- <- <- <- SHOULD ONLY HAVE LIMITED DIFFERENCE FOR DIFFERENT ORIENTATION TO PREVENT SEVERE ISSUES!

    public static final int MAX_DIALOG_WIDTH = 98; //98 %
    public static final int MAX_DIALOG_HEIGHT = 95; // 95 %

    /**
     * Together these give a 16:10 aspect, so a width of 800 pairs with a height of 500.
     */
    public static final int RATIO_X = 16;
    public static final int RATIO_Y = 10;

    public static boolean CACHE_DISABLE_IMAGE_CACHING = true;
    public static String CACHE_IMAGE_VIEWER_SNIPPETS = "";
    public static int CACHE_IMAGE_VIEWER_WIDTH = 0;
    public static int CACHE_IMAGE_VIEWER_HEIGHT = 0;

    public static String AUTHENTICATION_USERNAME = "";
    public static String AUTHENTICATION_PASSWORD = "";

    /**
     * Every view lookup in the handlers goes through this activity, so a lookup made while it is
     * null fails with a NullPointerException.
     */
    public static Activity ACTIVITY_SELF = null;
    public static ViewGroup MENU_LAYOUT = null;
    public static ScrollView SCROLL_VIEW = null;
    public static ViewGroup PARENT_LAYOUT = null;

    public static Button MENU_COLLAPSE_CMD = null;
    public static TextView MENU_BREAD_CRUMBS_LBL = null;

    public static Activity_System_Menu ACTIVITY_MENU = null;
    public static Activity_Account_Server ACTIVITY_SERVER = null;
    /**
     * The Account_Server handler sets this when it connects, and the menu's switch action clears
     * it.
     */
    public static Activity_WebView ACTIVITY_WEBVIEW = null;
    public static Activity_ImageViewer  ACTIVITY_IMAGE_VIEWER = null;

    public static AndroidCustomClass ANDCUS = null;

    public static Activity_HTMLSnippets HTML_SNIPPETS = null;
    public static Activity_HTMLScrape HTML_SCRAPE = null;
    public static Activity_HTML_SQL HTML_SQL = null;
    public static Activity_PushNotification_SQL PUSH_SQL = null;
    public static Activity_WordPress_Handler WORDPRESS = null;

    public static AndroidReferenceControl_WindowManager _WINDOW = null;

    public static boolean ABORT_ARCHIVE = false;

    public static boolean BROADCAST_LAUNCHED = false;
    public static boolean ACTIVITY_LAUNCHED_SILENTLY = false;

}
