/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members that
 * AndroidReferenceControl_Admob calls. An ad service is not rebuilt here; see README "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner slot. Loading reports to the listener on the main thread: loaded for a built request,
 * failed for none or once destroyed. It shows nothing.
 */
public class AdView extends View {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Needs no ad size or unit id here; the SDK throws when either is unset.
     */
    public void loadAd(final AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        final int errorCode = destroyed ? AdRequest.ERROR_CODE_INTERNAL_ERROR : AdRequest.ERROR_CODE_INVALID_REQUEST;
        final boolean loaded = request != null && !destroyed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    /** Nothing is shown, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
