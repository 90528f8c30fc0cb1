/*
 * Holds app-wide constants and runtime values that SET_SETTINGS fills from an Activity: the
 * screen's width, its height, the larger of the two, and the application context. Until
 * SET_SETTINGS runs, those runtime fields hold 0 and null, so any code that reads them must run
 * after it.
 */
package com.lorretec.libraries.config;

import android.app.Activity;
import android.content.Context;

import com.lorretec.libraries.andrc.AndroidReferenceControl_WindowManager;

public class Library_Configuration {


    /*
    *
    * CUSTOM SETTINGS
    *
    * */

    public static final String APPLICATION_TITLE = "ARMM WEB";
    public static final String DATABASE_NAME = "DB";
    public static final int DATABASE_VERSION = 1;
    // The news site (and its app bridge); a setting, so a run can point the app at another host.
    public static String WEBSITE_URL = "https://portal.example";


















    /*
    *
    * DEBUGGING SETTINGS
    *
    * */

    public static final boolean LIB_DEBUG_MODE = false;
    public static final boolean LIB_REPORT_GC_LOG = false;
    public static final boolean LIB_SSL_OVERRIDE = false;

























    /*
    *
    * RUNTIME VALUES, SET BY SET_SETTINGS
    *
    * */
    public static Context APPLICATION_CONTEXT = null;
    public static double SCREEN_RESOLUTION_WIDTH = 0;
    public static double SCREEN_RESOLUTION_HEIGHT = 0;
    public static double SCREEN_RESOLUTION_MAX = 0;

    /**
     * Each call overwrites all four runtime fields. For a 1080 by 1920 screen the width is not
     * greater, so SCREEN_RESOLUTION_MAX becomes 1920. When the sides are equal, either branch
     * gives the same value.
     */
    public static void SET_SETTINGS(final Activity UI_ACTIVITY) {
        AndroidReferenceControl_WindowManager WINDOW_MGR = new AndroidReferenceControl_WindowManager(UI_ACTIVITY);
        SCREEN_RESOLUTION_WIDTH =  WINDOW_MGR.REF_WIDTH();
        SCREEN_RESOLUTION_HEIGHT = WINDOW_MGR.REF_HEIGHT();
        if (SCREEN_RESOLUTION_WIDTH > SCREEN_RESOLUTION_HEIGHT) {
            SCREEN_RESOLUTION_MAX = SCREEN_RESOLUTION_WIDTH;
        } else {
            SCREEN_RESOLUTION_MAX = SCREEN_RESOLUTION_HEIGHT;
        }
        // The static field keeps the application's context rather than the Activity, which lives
        // as long as the application does.
        APPLICATION_CONTEXT = UI_ACTIVITY.getApplication().getApplicationContext();
    }
}
