/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members that
 * AndroidReferenceControl_Admob calls. An ad service is not rebuilt here; see README "Stand-ins".
 */
package com.google.android.gms.ads;

/** Receives the state of an ad; the stand-in reports loaded, failed and closed. */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
}
