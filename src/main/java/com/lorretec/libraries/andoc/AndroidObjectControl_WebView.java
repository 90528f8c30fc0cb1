/*
 * Sets up an Android WebView and builds scripts for it. CTL_PREPARE applies settings and a chrome
 * client, CTL_JAVASCRIPT_INTERFACE gives the page a bridge object whose calls reach a
 * CALLBACK_ANDROID_CALL on the main thread, and CTL_RUN_JAVASCRIPT evaluates script text such as
 * the strings CTL_SET_VALUE and CTL_TRIGGER_KEYPRESS return. A file pick takes two steps. First
 * the chrome client keeps the page's callback in FILE_CHOOSER_CALLBACK and starts a picker for a
 * result. Then the host activity must pass its activity-result arguments to
 * CTL_PROCESS_CALLBACK_URI on the same instance, which answers and clears that callback.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorretec.libraries.andvc.ANDVC;

import org.json.JSONObject;

public class AndroidObjectControl_WebView
{
    /** Request code of the file chooser the page opens; its result goes to CTL_PROCESS_CALLBACK_URI. */
    public final int FILE_CHOOSER_REQUEST_CODE = 1020;

    /** Name under which the page reaches the interface: Android.CALL(METHOD_NAME, STRING_PARAMETERS). */
    public final String JAVASCRIPT_INTERFACE_NAME = "Android";

    /**
     * The page's pending file callback. It is set when a chooser opens, answered and set back to
     * null by CTL_PROCESS_CALLBACK_URI or by the next chooser, and null while none waits. Only the
     * instance that prepared the view holds it.
     */
    private ValueCallback<Uri[]> FILE_CHOOSER_CALLBACK = null;

    /**
     * Receives each page call with the two strings exactly as the page passed them, always on the
     * main thread.
     */
    public interface CALLBACK_ANDROID_CALL {
        public void CALLBACK_ANDROID_CALL(String METHOD_NAME, String STRING_PARAMETERS);
    }

    /**
     * Pages stay inside the view. With IS_FILE_CHOOSER_ENABLED a file input of the page opens the
     * system picker from the view's activity, and the pick returns through CTL_PROCESS_CALLBACK_URI.
     */
    public void CTL_PREPARE(WebView WEB_VIEW, boolean IS_JAVASCRIPT_ENABLED, boolean IS_FILE_CHOOSER_ENABLED, boolean IS_ZOOM_ENABLED) {
        ANDVC._AV.VAR_VALIDATE_NULL(WEB_VIEW, "WEB_VIEW");

        try {
            WebSettings WEB_SETTINGS = WEB_VIEW.getSettings();
            WEB_SETTINGS.setJavaScriptEnabled(IS_JAVASCRIPT_ENABLED);
            // DOM storage follows the JavaScript flag, so a page with scripts off also gets no
            // local storage.
            WEB_SETTINGS.setDomStorageEnabled(IS_JAVASCRIPT_ENABLED);
            WEB_SETTINGS.setAllowFileAccess(true);
            WEB_SETTINGS.setSupportZoom(IS_ZOOM_ENABLED);
            WEB_SETTINGS.setBuiltInZoomControls(IS_ZOOM_ENABLED);

            WEB_VIEW.setWebViewClient(new WebViewClient());

            if (IS_FILE_CHOOSER_ENABLED) {
                // Starting a picker needs an activity, so the view's activity is looked up once
                // here through CTL_ACTIVITY_CONTEXT and captured by the client below.
                final Activity WEB_ACTIVITY = ANDOC.C.CTL_ACTIVITY_CONTEXT(WEB_VIEW);
                WEB_VIEW.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onShowFileChooser(WebView CALLER_VIEW, ValueCallback<Uri[]> FILE_PATH_CALLBACK, FileChooserParams FILE_CHOOSER_PARAMS) {
                        // A chooser still open is answered with nothing before the new one starts.
                        if (ANDVC._VAR.VAR_ISSET(FILE_CHOOSER_CALLBACK)) {
                            FILE_CHOOSER_CALLBACK.onReceiveValue(null);
                        }
                        FILE_CHOOSER_CALLBACK = FILE_PATH_CALLBACK;

                        Intent CHOOSER_INTENT = new Intent(Intent.ACTION_GET_CONTENT);
                        CHOOSER_INTENT.addCategory(Intent.CATEGORY_OPENABLE);
                        String[] ACCEPT_TYPES = FILE_CHOOSER_PARAMS.getAcceptTypes();
                        CHOOSER_INTENT.setType(ACCEPT_TYPES != null && ACCEPT_TYPES.length > 0 && !ANDVC._STR.VAR_IS_BLANK(ACCEPT_TYPES[0]) ? ACCEPT_TYPES[0] : "*/*");
                        WEB_ACTIVITY.startActivityForResult(CHOOSER_INTENT, FILE_CHOOSER_REQUEST_CODE);
                        // Returning true tells the view this callback is now held here and will be
                        // answered later.
                        return true;
                    }
                });
            } else {
                // A default chrome client replaces any earlier one, so preparing the view again
                // without the chooser stops it opening pickers.
                WEB_VIEW.setWebChromeClient(new WebChromeClient());
            }
        } catch (Exception ERR) {
            // The failure is logged and then rethrown, so the caller still receives it.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * The page's Android.CALL(METHOD_NAME, STRING_PARAMETERS) arrives on the web view's own thread;
     * the callback is run on the main thread, where views may be changed.
     */
    public void CTL_JAVASCRIPT_INTERFACE(WebView WEB_VIEW, final CALLBACK_ANDROID_CALL CALLBACK_METHOD) {
        ANDVC._AV.VAR_VALIDATE_NULL(WEB_VIEW, "WEB_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_METHOD, "CALLBACK_METHOD");

        // Each call builds a new bridge with its own main-thread handler and registers it under
        // JAVASCRIPT_INTERFACE_NAME.
        WEB_VIEW.addJavascriptInterface(new JAVASCRIPT_INTERFACE(CALLBACK_METHOD), JAVASCRIPT_INTERFACE_NAME);
    }

    public static class JAVASCRIPT_INTERFACE {

        private final CALLBACK_ANDROID_CALL CALLBACK_METHOD;
        /**
         * Bound to the main looper when the bridge is built, so CALL can post to it from whatever
         * thread the view uses.
         */
        private final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        public JAVASCRIPT_INTERFACE(CALLBACK_ANDROID_CALL CALLBACK_METHOD) {
            this.CALLBACK_METHOD = CALLBACK_METHOD;
        }

        /**
         * Only methods with this annotation can be reached from the page.
         */
        @JavascriptInterface
        public void CALL(final String METHOD_NAME, final String STRING_PARAMETERS) {
            // Posting returns at once: the page's call neither waits for the callback nor gets a
            // result, and calls run in the order they were posted.
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    CALLBACK_METHOD.CALLBACK_ANDROID_CALL(METHOD_NAME, STRING_PARAMETERS);
                }
            });
        }
    }

    public void CTL_RUN_JAVASCRIPT(WebView WEB_VIEW, String JAVASCRIPT_CODE) {
        ANDVC._AV.VAR_VALIDATE_NULL(WEB_VIEW, "WEB_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(JAVASCRIPT_CODE, "JAVASCRIPT_CODE");

        // No result callback is given, so any value the script returns is dropped.
        WEB_VIEW.evaluateJavascript(JAVASCRIPT_CODE, null);
    }

    /**
     * Script that puts VALUE into the page element with the id ELEMENT_ID. Both are written as
     * JavaScript string literals, so quotes in them stay text.
     */
    public String CTL_SET_VALUE(String ELEMENT_ID, String VALUE) {
        ANDVC._AV.VAR_VALIDATE_NULL(ELEMENT_ID, "ELEMENT_ID");

        // Example: ELEMENT_ID FIELD and VALUE it's "quoted" give
        // document.getElementById("FIELD").value = "it's \"quoted\""; the apostrophe stays and the
        // double quotes are escaped. A null VALUE writes an empty string literal.
        return "document.getElementById(" + JSONObject.quote(ELEMENT_ID) + ").value = " + JSONObject.quote(VALUE == null ? "" : VALUE) + ";";
    }

    /**
     * Script that fires a key press of KEY_CODE (13 = Enter) on the page element with the id
     * ELEMENT_ID, as the user's key would.
     */
    public String CTL_TRIGGER_KEYPRESS(String ELEMENT_ID, int KEY_CODE) {
        ANDVC._AV.VAR_VALIDATE_NULL(ELEMENT_ID, "ELEMENT_ID");

        // Enter gets its DOM key name; any other code is sent as the one character with that code.
        // The same number goes into keyCode, charCode and which. Example: 13 gives key "Enter",
        // keyCode: 13, charCode: 13, which: 13.
        String KEY_NAME = (KEY_CODE == 13) ? "Enter" : String.valueOf((char) KEY_CODE);
        return "document.getElementById(" + JSONObject.quote(ELEMENT_ID) + ").dispatchEvent(new KeyboardEvent('keypress', {bubbles: true, cancelable: true, key: "
                + JSONObject.quote(KEY_NAME) + ", keyCode: " + KEY_CODE + ", charCode: " + KEY_CODE + ", which: " + KEY_CODE + "}));";
    }

    /**
     * Hands the picked file of the page's file chooser to the page. A cancelled pick answers
     * nothing; results of other requests are left alone.
     */
    public void CTL_PROCESS_CALLBACK_URI(int REQUEST_CODE, int RESULT_CODE, Intent RESULT_DATA) {
        // Other request codes change nothing. So does a result that arrives when no chooser waits,
        // such as a second result after the callback was cleared.
        if (REQUEST_CODE != FILE_CHOOSER_REQUEST_CODE || !ANDVC._VAR.VAR_ISSET(FILE_CHOOSER_CALLBACK)) {
            return;
        }

        Uri[] RESULT_URI = null;
        // Only a RESULT_OK result carrying a data URI is passed on, as a one-element array; a
        // cancel or an empty intent sends null. Only getData is read, so a multi-pick clip is not
        // handed over.
        if (RESULT_CODE == Activity.RESULT_OK && RESULT_DATA != null && RESULT_DATA.getData() != null) {
            RESULT_URI = new Uri[]{RESULT_DATA.getData()};
        }

        FILE_CHOOSER_CALLBACK.onReceiveValue(RESULT_URI);
        // Cleared so the same callback is never answered twice and the next chooser finds none
        // waiting.
        FILE_CHOOSER_CALLBACK = null;
    }
}
