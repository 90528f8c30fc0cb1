package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;
import com.solrelix.dsa.armmweb.host.News_Bridge_Server;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Predicate;

/** Starts the app against a news bridge stand-in holding the posts a test made, and drives its page. */
public abstract class App_TestHost {

    protected News_Bridge_Server SITE;
    protected ActivityController<Activity_Home> HOME_CONTROLLER;
    protected Activity_Home HOME;
    protected WebView WEB_VIEW;

    /**
     * guid keeps {SITE} as written. The post has no parent, and its thumbnail and parent URLs are
     * empty.
     */
    static JSONObject POST(int ID, String DATE, String TITLE, String NAME, String CONTENT) throws Exception {
        return new JSONObject().put("ID", ID).put("post_parent", 0).put("post_date", DATE).put("post_modified", DATE)
                .put("post_title", TITLE).put("post_name", NAME).put("guid", "{SITE}/?p=" + ID).put("post_content", CONTENT)
                .put("post_type", "post").put("comment_status", "open").put("THUMBNAIL_URL", "").put("PARENT_URL", "");
    }

    /** Starts the bridge stand-in on these posts and points the app's site setting at it. */
    protected void START_SITE(JSONObject... POSTS) throws Exception {
        // The site's images are those of the launcher's site folder.
        Path FOLDER = Files.createTempDirectory("site");
        // The target is made absolute because a relative link target would resolve against the
        // temp folder.
        Files.createSymbolicLink(FOLDER.resolve("site"), Paths.get("stubs/host/site").toAbsolutePath());
        Path DATA = FOLDER.resolve("posts.json");
        // With no posts, the file holds an empty JSON array.
        Files.write(DATA, new JSONArray(java.util.Arrays.asList(POSTS)).toString().getBytes(StandardCharsets.UTF_8));
        SITE = new News_Bridge_Server(DATA);
        // These statics outlive a test, so they are set before LAUNCH reads them.
        Library_Configuration.WEBSITE_URL = SITE.SITE_URL();
        AShared.ABORT_ARCHIVE = false;
        AShared.BROADCAST_LAUNCHED = false;
        AShared.CACHE_DISABLE_IMAGE_CACHING = true;
    }

    protected void LAUNCH(Intent INTENT) throws Exception {
        HOME_CONTROLLER = Robolectric.buildActivity(Activity_Home.class, INTENT).setup();
        HOME = HOME_CONTROLLER.get();
        WEB_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(HOME, "WEB_VIEW");
        // Returns only once the HTML snippets are ready, so PAGE and CALL have a page to act on.
        RUN_UNTIL(ANY -> AShared.HTML_SNIPPETS.HTML_READY);
    }

    @After
    public void STOP_SITE() {
        // SITE is null when a test never started the site.
        if (SITE != null) {
            SITE.close();
        }
    }

    /** Stores a post in the local cache as the push receiver does. */
    protected void CACHE(int ID, String DATE, String TITLE, String NAME, String GIST, String CONTENT) {
        AShared.HTML_SQL.CUS_CACHE_ADD(ID, 0, NAME, SITE.SITE_URL() + "/?p=" + ID, TITLE, "", GIST, CONTENT, "post",
                com.lorretec.libraries.andvc.ANDVC.DVAL(DATE), com.lorretec.libraries.andvc.ANDVC.DVAL(DATE), "open");
    }

    protected String PAGE() {
        // Only loads made through loadDataWithBaseURL are seen here.
        return shadowOf(WEB_VIEW).getLastLoadDataWithBaseURL().data;
    }

    /** What the page's Android.CALL(METHOD_NAME, PARAMETERS) does: the web view's interface object is called. */
    protected void CALL(String METHOD_NAME, String PARAMETERS) throws Exception {
        Object BRIDGE = shadowOf(WEB_VIEW).getJavascriptInterface("Android");
        Method CALL = BRIDGE.getClass().getMethod("CALL", String.class, String.class);
        CALL.invoke(BRIDGE, METHOD_NAME, PARAMETERS);
        // Work that the call posts to the main thread runs before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    protected void RUN_UNTIL(Predicate<Void> CONDITION) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time and 10 ms real sleep. The predicate's input is
        // unused and always null.
        for (int i = 0; i < 300 && !CONDITION.test(null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", CONDITION.test(null));
    }

    protected void RUN_UNTIL_PAGE_HAS(String TEXT) throws InterruptedException {
        RUN_UNTIL(ANY -> PAGE().contains(TEXT));
    }
}
