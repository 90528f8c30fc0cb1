/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog. Once the SDK is initialised, a link can always be shown (through the web
 * dialog); photos need the Facebook app installed. Each shown share is kept in SHOWN.
 */
public class ShareDialog {
    public static final String FACEBOOK_APP_PACKAGE = "com.facebook.katana";
    public static final List<ShareContent> SHOWN = new ArrayList<>();

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(Class<? extends ShareContent> contentType) {
        if (!FacebookSdk.isInitialized()) {
            return false;
        }
        if (ShareLinkContent.class.equals(contentType)) {
            return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return false;
        }
    }

    public static void show(Activity activity, ShareContent shareContent) {
        // Opens nothing here; the SDK's show starts the share dialog.
        SHOWN.add(shareContent);
    }
}
