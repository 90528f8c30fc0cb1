/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members that
 * AndroidReferenceControl_Admob calls. An ad service is not rebuilt here; see README "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

/**
 * A full-screen ad. A request with an ad unit id loads (reported on the main thread); showing a
 * loaded ad closes it at once, since the stand-in has nothing to show.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // A missing ad unit id fails through the listener here; the SDK throws instead.
        final boolean ok = request != null && !TextUtils.isEmpty(adUnitId);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = ok;
                if (adListener == null) {
                    return;
                }
                if (ok) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
