package com.solrelix.dsa.armmweb;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andrc.ANDRC;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

/**
 * Shows the image page that Activity_HTMLScrape left in AShared.CACHE_IMAGE_VIEWER_SNIPPETS (the
 * cached image as a data URI), zoomable. While it is open AShared.ACTIVITY_IMAGE_VIEWER holds it.
 */
public class Activity_ImageViewer extends Activity {

    WebView IMAGE_VIEWER_WEB_VIEW = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        AShared.ACTIVITY_IMAGE_VIEWER = this;

        IMAGE_VIEWER_WEB_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(this, "IMAGE_VIEWER_WEB_VIEW");
        // JavaScript and the file chooser off, zoom on.
        ANDOC._WEB_VIEW.CTL_PREPARE(IMAGE_VIEWER_WEB_VIEW, false, false, true);
        // With the asset folder as base, relative paths in the snippet resolve to the app's
        // assets.
        IMAGE_VIEWER_WEB_VIEW.loadDataWithBaseURL("file:///android_asset/", AShared.CACHE_IMAGE_VIEWER_SNIPPETS, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while this instance is still the registered viewer.
        if (AShared.ACTIVITY_IMAGE_VIEWER == this) {
            AShared.ACTIVITY_IMAGE_VIEWER = null;
        }
        super.onDestroy();
    }
}
