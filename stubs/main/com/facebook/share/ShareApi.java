/*
 * Stand-in for the Facebook SDK (its POMs do not resolve under Maven): only the members that
 * AndroidReferenceControl_Facebook calls. Sign-in and sharing are services that are not rebuilt
 * here; the stand-in records what was shared. See README "Stand-ins".
 */
package com.facebook.share;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

/** Shares without a dialog; the stand-in keeps each share in SHARED. */
public final class ShareApi {
    public static final List<ShareContent> SHARED = new ArrayList<>();

    private ShareApi() {}

    public static void share(ShareContent shareContent, Object callback) {
        // The callback is never called here; the SDK reports the result to it.
        SHARED.add(shareContent);
    }
}
