/*
 * Wraps the Facebook SDK share flow for an Activity: REF_INITIALIZE_SDK initializes the SDK and
 * builds the ShareDialog, and the two share methods build link or photo content and hand it to
 * that dialog, or to ShareApi when the dialog says it cannot show that content type.
 * REF_INITIALIZE_SDK must run first, because both share methods call SHARE_DLG directly; before
 * that it is null, the call throws, and the method's catch only logs it. Every public method gates
 * on API level 15 and turns exceptions into an error log instead of rethrowing.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.lorretec.libraries.andvc.ANDVC;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class AndroidReferenceControl_Facebook {

    /**
     * Becomes true only after both the SDK init and the ShareDialog construction succeed on API 15
     * or higher; nothing in this class sets it back to false.
     */
    private boolean FACEBOOK_IS_READY = false;

    private LoginManager LOGIN_MGR;
    private ShareDialog SHARE_DLG;
    private CallbackManager CALLBACK_MGR;

    public void REF_INITIALIZE_SDK(Activity SRC_CONTEXT) {
        // Below API 15 nothing happens, so FACEBOOK_IS_READY stays false and SHARE_DLG stays null.
        // The dialog is bound to the Activity passed here, which may differ from the one later
        // passed to the share calls.
        try {
            if(Build.VERSION.SDK_INT >= 15) {
                //Initialize
                FacebookSdk.sdkInitialize(SRC_CONTEXT.getApplicationContext());
                //SHARE DIALOG
                SHARE_DLG = new ShareDialog(SRC_CONTEXT);
                FACEBOOK_IS_READY = true;
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_INITIALIZE_SDK", ERR.toString());
            ERR.printStackTrace();
        }
    }
    /**
     * Reports the stored flag only, set once REF_INITIALIZE_SDK readied the SDK and the dialog.
     */
    public boolean REF_IS_READY() {
        return this.FACEBOOK_IS_READY;
    }
    public void REF_SHARE_LINK(Activity SRC_CONTEXT, String SHARE_LINK) {
        try {
            if(Build.VERSION.SDK_INT >= 15) {
                // An empty string is rejected here with a log line; a null link throws on equals
                // and ends in the catch log.
                if(!SHARE_LINK.equals("")) {
                    //Share
                    ShareLinkContent SAHRE_LINK_CONTENT = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(SHARE_LINK))
                            .build();
                    // canShow is asked per content class, so link sharing and photo sharing fall
                    // back to ShareApi independently.
                    if(SHARE_DLG.canShow(ShareLinkContent.class)) {
                        //Use ShareDialog to start activity
                        SHARE_DLG.show(SRC_CONTEXT, SAHRE_LINK_CONTENT);
                    }
                    else {
                        //Use ShareApi instead
                        ShareApi.share(SAHRE_LINK_CONTENT, null);
                        ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_LINK", "Share dialog is not ready, instead ShareApi is used");
                    }
                }
                else {
                    ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_LINK", "Null URL");
                }
            }
            else {
                ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_LINK", "API 15 is required to call this method");
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_LINK", ERR.toString());
            ERR.printStackTrace();
        }
    }
    public void REF_SHARE_IMAGE(Activity SRC_CONTEXT, Bitmap SHARE_IMAGE) {
        try {
            if (Build.VERSION.SDK_INT >= 15) {
                if (SHARE_IMAGE != null) {
                    //Share
                    SharePhoto SHARE_PHOTO_BITMAP = new SharePhoto.Builder().setBitmap(SHARE_IMAGE).build();
                    // The photo content holds exactly this one bitmap.
                    SharePhotoContent SHARE_PHOTO_CONTENT = new SharePhotoContent.Builder().addPhoto(SHARE_PHOTO_BITMAP).build();
                    if(SHARE_DLG.canShow(SharePhotoContent.class)) {
                        //Use ShareDialog to start activity
                        SHARE_DLG.show(SRC_CONTEXT, SHARE_PHOTO_CONTENT);
                    }
                    else {
                        //Use ShareApi instead
                        ShareApi.share(SHARE_PHOTO_CONTENT, null);
                        ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_IMAGE", "Share dialog is not ready, instead ShareApi is used");
                    }
                }
                else {
                    ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_IMAGE", "Null Image");
                }
            }
            else {
                ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_IMAGE", "API 15 is required to call this method");
            }
        }
        catch(Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDRC Facebook - REF_SHARE_IMAGE", ERR.toString());
            ERR.printStackTrace();
        }
    }

}
