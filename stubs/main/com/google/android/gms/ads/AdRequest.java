/*
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): only the members that
 * AndroidReferenceControl_Admob calls. An ad service is not rebuilt here; see README "Stand-ins".
 */
package com.google.android.gms.ads;

/** An ad request; the test devices it is built with change nothing in the stand-in. */
public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Drops the id here; the SDK keeps it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
