/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
