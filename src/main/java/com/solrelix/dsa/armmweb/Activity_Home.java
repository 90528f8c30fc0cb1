package com.solrelix.dsa.armmweb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lorretec.libraries.andcc.AndroidCustomClass;
import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_WindowManager;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;
import com.solrelix.dsa.armmweb.ActivityHandlers.Activity_System_Menu;
import com.solrelix.dsa.armmweb.ActivityHandlers.Activity_WebView;

/**
 * The launcher. It fills AShared, builds the menu bar and the web view screen, shows the loading
 * page and then the news page (or the post a notification names), and arms the push alarm.
 */
public class Activity_Home extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Library settings are set before any AShared object below is built.
        Library_Configuration.SET_SETTINGS(this);

        // The AShared fields are static and shared between screens. They are filled before the
        // handlers that read them are created.
        AShared.ACTIVITY_SELF = this;
        AShared._WINDOW = new AndroidReferenceControl_WindowManager(this);
        AShared.ANDCUS = new AndroidCustomClass();

        AShared.MENU_LAYOUT = (ViewGroup) ANDRC._RESOURCE.REF_VIEW(this, "MENU_LAYOUT");
        AShared.SCROLL_VIEW = (ScrollView) ANDRC._RESOURCE.REF_VIEW(this, "SCROLL_VIEW");
        AShared.PARENT_LAYOUT = (ViewGroup) ANDRC._RESOURCE.REF_VIEW(this, "PARENT_LAYOUT");

        AShared.HTML_SCRAPE = new Activity_HTMLScrape();
        AShared.HTML_SQL = new Activity_HTML_SQL();
        AShared.PUSH_SQL = new Activity_PushNotification_SQL();
        AShared.WORDPRESS = new Activity_WordPress_Handler();

        AShared.ACTIVITY_MENU = new Activity_System_Menu();
        AShared.ACTIVITY_SERVER = null;
        AShared.ACTIVITY_WEBVIEW = new Activity_WebView();

        // A post named by the launching intent (a push notification) opens once the header,
        // footer and menu are ready; otherwise the news page follows the loading page.
        final String OPEN_URL = getIntent().getStringExtra("URL");
        // Built after HTML_SCRAPE exists, since its callback calls HTML_SCRAPE.
        AShared.HTML_SNIPPETS = new Activity_HTMLSnippets(this, new Activity_HTMLSnippets.CALLBACK_FUNCTION() {
            @Override
            public void CALLBACK_FUNCTION() {
                if (!ANDVC._STR.VAR_IS_BLANK(OPEN_URL)) {
                    AShared.HTML_SCRAPE.HTML_REQUEST(OPEN_URL, false);
                }
            }
        });

        if (ANDVC._STR.VAR_IS_BLANK(OPEN_URL)) {
            AShared.HTML_SCRAPE.HTML_REQUEST_INITIAL_REQUEST(true);
        } else {
            // With a URL, only the loading page shows until the snippets' callback requests the
            // post.
            AShared.ACTIVITY_WEBVIEW.WEBVIEW_LOAD_FROM_STRING(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE);
        }

        // The receiver re-arms its own alarm once it has run.
        if (!AShared.BROADCAST_LAUNCHED) {
            // Skipped when BROADCAST_LAUNCHED is set, so a relaunch arms no second alarm chain.
            new BroadcastReceiver_PushNotifications().SET_ALARM(this, 1000);
        }

        // Started by the push receiver with no activity running: stay out of the user's way.
        if (AShared.ACTIVITY_LAUNCHED_SILENTLY) {
            AShared.ACTIVITY_LAUNCHED_SILENTLY = false;
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent() returns this intent, not the launching one.
        setIntent(intent);

        String OPEN_URL = intent.getStringExtra("URL");
        // The post opens here only once the snippets are ready. Before that the first-launch
        // callback is the path that opens a URL.
        if (!ANDVC._STR.VAR_IS_BLANK(OPEN_URL) && ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_WEBVIEW) && AShared.HTML_SNIPPETS.HTML_READY) {
            AShared.HTML_SCRAPE.HTML_REQUEST(OPEN_URL, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_WEBVIEW)) {
            // Passes results, the web page's file pick among them, on to the web view screen.
            AShared.ACTIVITY_WEBVIEW.ON_ACTIVITY_RESULT(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history of the web view screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_WEBVIEW)) {
            AShared.HTML_SCRAPE.HTML_BACK();
            // Back is always consumed while the web view screen exists, so from here it never
            // closes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The push receiver takes a null ACTIVITY_SELF as "no activity running".
        if (AShared.ACTIVITY_SELF == this) {
            AShared.ACTIVITY_SELF = null;
            AShared.ACTIVITY_WEBVIEW = null;
            AShared.ACTIVITY_SERVER = null;
        }
        super.onDestroy();
    }
}
