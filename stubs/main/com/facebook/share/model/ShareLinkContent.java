/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
