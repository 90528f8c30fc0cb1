/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members that
 * AndroidReferenceControl_Admob calls. An ad service is not rebuilt here; see README "Stand-ins".
 */
package com.google.android.gms.ads.reward;

/** A rewarded video ad instance; the library only initialises it. */
public interface RewardedVideoAd {
}
