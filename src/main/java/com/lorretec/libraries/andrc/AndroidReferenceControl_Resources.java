/*
 * Looks up app metadata and resources by name for the calling package: version name and code,
 * resource ids by type, views by id name, the signing certificate hash, the Android ID, and the
 * device maker and model. The per-type helpers all delegate to REF_RESOURCE_ID. It lower-cases the
 * type, checks it against nine allowed types and resolves the name with Resources.getIdentifier,
 * throwing when nothing matches. The other getters catch their own exceptions, log them and return
 * an empty string or 0.
 */
package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.lorretec.libraries.andvc.ANDVC;

import java.security.MessageDigest;

public class AndroidReferenceControl_Resources  {

            public String REF_APP_VERSION_NAME (Context SRC_CONTEXT) {

            PackageInfo PACKAGE_INFO;
            String VERSION_NAME = "";

            try { 
                // Flag 0 asks for no extra package data. If the lookup fails, VERSION_NAME keeps
                // its empty-string default.
                PACKAGE_INFO = SRC_CONTEXT.getPackageManager().getPackageInfo(SRC_CONTEXT.getPackageName(), 0);
                VERSION_NAME = PACKAGE_INFO.versionName;
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDGC RESOURCES INFO - REF_APP_VERSION_NAME", ERR.toString());
            }

            return VERSION_NAME;

            }
            
            public int REF_APP_VERSION_CODE (Context SRC_CONTEXT) {

            PackageInfo PACKAGE_INFO;
            int VERSION_CODE = 0;

            try { 
                PACKAGE_INFO = SRC_CONTEXT.getPackageManager().getPackageInfo(SRC_CONTEXT.getPackageName(), 0);
                // A failed lookup leaves VERSION_CODE at 0, and that 0 is what is returned.
                VERSION_CODE = PACKAGE_INFO.versionCode;
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDGC RESOURCES INFO - REF_APP_VERSION_CODE", ERR.toString());
            }

            return VERSION_CODE;

            }
            
            public int REF_ANIMATION_ID (Context CONTEXT_VAR, String ANIMATION_NAME) {
                int ANIM_ID = REF_RESOURCE_ID(CONTEXT_VAR, ANIMATION_NAME, "anim");
                return ANIM_ID;
            }

            public int REF_DRAWABLE_ID (Context CONTEXT_VAR, String DRAWABLE_NAME) {
                // Only drawable names are lower-cased before lookup, so "Icon_Main" is looked up
                // as "icon_main". The other helpers pass the name as given.
                int DRAWABLE_ID = REF_RESOURCE_ID(CONTEXT_VAR, DRAWABLE_NAME.toLowerCase(), "drawable");
                return DRAWABLE_ID;
            }

            public int REF_LAYOUT_ID (Context CONTEXT_VAR, String LAYOUT_NAME) {
                int LAYOUT_ID = REF_RESOURCE_ID(CONTEXT_VAR, LAYOUT_NAME, "layout");
                return LAYOUT_ID;
            }

            public int REF_VIEW_ID (Context CONTEXT_VAR, String VIEW_NAME) {
                int VIEW_ID = REF_RESOURCE_ID(CONTEXT_VAR, VIEW_NAME, "id");
                return VIEW_ID;
            }

            public View REF_VIEW (Activity ACTIVITY_VAR, String VIEW_NAME) {
                int VIEW_ID = REF_RESOURCE_ID(ACTIVITY_VAR, VIEW_NAME, "id");
                // If the name has no id resource, REF_RESOURCE_ID throws before this line.
                // findViewById returns null when the activity's current view hierarchy has no view
                // with that id.
                View RC_VIEW = ACTIVITY_VAR.findViewById(VIEW_ID);
                return RC_VIEW;
            }

            public int REF_MENU_ID (Context CONTEXT_VAR, String MENU_NAME) {
                int MENU_ID = REF_RESOURCE_ID(CONTEXT_VAR, MENU_NAME, "menu");
                return MENU_ID;
            }

            public int REF_MIPMAP_ID (Context CONTEXT_VAR, String MIPMAP_NAME) {
                int MIPMAP_ID = REF_RESOURCE_ID(CONTEXT_VAR, MIPMAP_NAME, "mipmap");
                return MIPMAP_ID;
            }

            public int REF_COLORS_ID (Context CONTEXT_VAR, String COLORS_NAME) {
                int COLORS_ID = REF_RESOURCE_ID(CONTEXT_VAR, COLORS_NAME, "color");
                return COLORS_ID;
            }

            public int REF_STRING_ID (Context CONTEXT_VAR, String STRING_NAME) {
                int STRING_ID = REF_RESOURCE_ID(CONTEXT_VAR, STRING_NAME, "string");
                return STRING_ID;
            }

            public int REF_STYLE_ID(Context CONTEXT_VAR, String STYLE_NAME) {
                int STYLE_ID = REF_RESOURCE_ID(CONTEXT_VAR, STYLE_NAME, "style");
                return STYLE_ID;
            }
            
            public int REF_RESOURCE_ID (Context CONTEXT_VAR, String RESOURCE_NAME, String RESOURCE_TYPE) {

            ANDVC._AV.VAR_VALIDATE_NULL(CONTEXT_VAR, "CONTEXT_VAR");
            ANDVC._AV.VAR_VALIDATE_NULL(RESOURCE_NAME, "RESOURCE_NAME");
            ANDVC._AV.VAR_VALIDATE_NULL(RESOURCE_TYPE, "RESOURCE_TYPE");
            // Lower-casing lets a type such as "Drawable" or "ID" match the allowed list below and
            // the lookup.
            String RESOURCE_TYPE_LC = RESOURCE_TYPE.toLowerCase();

            // The empty if-branch accepts the nine listed types. Any other type goes to
            // VAR_UNSUPPORTED_TYPE, and the lookup below runs only if that call returns.
            if (((RESOURCE_TYPE_LC.equals("anim")) || (RESOURCE_TYPE_LC.equals("drawable")) 
                   || (RESOURCE_TYPE_LC.equals("layout")) || (RESOURCE_TYPE_LC.equals("id"))
                   || (RESOURCE_TYPE_LC.equals("menu")) || (RESOURCE_TYPE_LC.equals("mipmap")) 
                   || (RESOURCE_TYPE_LC.equals("color")) || (RESOURCE_TYPE_LC.equals("string")) 
                   || (RESOURCE_TYPE_LC.equals("style")))) {
            } else {
                ANDVC._AV.VAR_UNSUPPORTED_TYPE(RESOURCE_TYPE_LC, "RESOURCE_TYPE : [" + RESOURCE_TYPE_LC + "]");
            }

            try {
                Resources PACKAGE_RESOURCES = CONTEXT_VAR.getPackageManager().getResourcesForApplication(CONTEXT_VAR.getPackageName());
                // getIdentifier returns 0 when this package has no resource of that name and type.
                int RESOURCE_ID = PACKAGE_RESOURCES.getIdentifier(RESOURCE_NAME, RESOURCE_TYPE_LC.toLowerCase(), CONTEXT_VAR.getPackageName());

                if (RESOURCE_ID <= 0) {
                    // This RuntimeException is caught by the generic catch below, so a missing
                    // resource is reported through VAR_REPORT_ERROR before it is rethrown to the
                    // caller.
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(("[" + RESOURCE_TYPE_LC.toUpperCase() + "] : [" + RESOURCE_NAME + "]"), "RESOURCES", false));
                } else {
                    return RESOURCE_ID;
                }

            } catch (PackageManager.NameNotFoundException NOF_ERR) {
                // The checked NameNotFoundException is turned into an unchecked one, so the method
                // needs no throws clause. Whatever VAR_RAISERROR returns is what gets thrown.
                throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(NOF_ERR.toString()));
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                // This rethrow compiles without a throws clause because the only checked exception
                // the try can raise is caught above, so Java's precise rethrow sees only unchecked
                // types here.
                throw ERR;
            }

            }
            
            public String REF_GET_KEY_HASH(Context SRC_CONTEXT)  {
            
            String KEY_HASH = "";

            try {
                // GET_SIGNATURES fills INFO.signatures with the certificates the package was
                // signed with.
                PackageInfo INFO = SRC_CONTEXT.getPackageManager().getPackageInfo(
                SRC_CONTEXT.getPackageName(), 
                PackageManager.GET_SIGNATURES);

                // Only the first signature is hashed
                if (0 < INFO.signatures.length) {
                    Signature SIGNATURE = INFO.signatures[0];
                    // "SHA" selects SHA-1. Its 20-byte digest Base64-encodes to 28 characters, and
                    // Base64.DEFAULT adds a line break after them, so the returned string ends
                    // with a newline.
                    MessageDigest MD = MessageDigest.getInstance("SHA");
                    MD.update(SIGNATURE.toByteArray());
                    KEY_HASH = Base64.encodeToString(MD.digest(), Base64.DEFAULT);
                    // The hash is written to the info log on every call that finds a signature.
                    ANDVC._LOG.LOG_INFO("ANDRC Resources - REF_GET_KEY_HASH","KEY HASH: " + KEY_HASH);
                    }
                    
                } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDRC Resources - REF_GET_KEY_HASH", ERR.toString());
                }

            return KEY_HASH;

            }
            
            public String VAR_ANDROID_ID(Context SRC_CONTEXT) {
                
                String ANDROID_ID = "";
                
                try {
                Context APP_CONTEXT = SRC_CONTEXT.getApplicationContext();
                // If the lookup throws, the empty-string default is returned.
                ANDROID_ID = Settings.Secure.getString(APP_CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ANDROID_ID", ERR.toString());
                }
                
            return ANDROID_ID;
            
            }

            public String VAR_DEVICE_MODEL() {
                
                String DEVICE_MODEL = "";
                
                try {
                // Maker and model are joined with " - ", so a MANUFACTURER of "A" and a MODEL of
                // "B" give "A - B".
                DEVICE_MODEL = Build.MANUFACTURER + " - " + Build.MODEL;
                } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_ANDROID_ID", ERR.toString());
                }
                
            return DEVICE_MODEL;
            
            }

}
