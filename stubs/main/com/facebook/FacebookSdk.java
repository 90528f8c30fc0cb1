/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {}

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
