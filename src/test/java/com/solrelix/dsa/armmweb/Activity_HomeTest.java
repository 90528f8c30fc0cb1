package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest extends App_TestHost {

    static String PAGE(WebView WEB_VIEW) {
        return shadowOf(WEB_VIEW).getLastLoadDataWithBaseURL().data;
    }

    /** Runs the main looper until the header, footer and menu are built in the background. */
    static void WAIT_FOR_SNIPPETS() throws InterruptedException {
        for (int i = 0; i < 500 && !AShared.HTML_SNIPPETS.HTML_READY; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(AShared.HTML_SNIPPETS.HTML_READY);
    }

    @Test
    public void START_SHOWS_LOADING_PAGE_THEN_NEWS_ONCE_CACHED() throws Exception {
        START_SITE();
        Activity_Home HOME = Robolectric.buildActivity(Activity_Home.class).setup().get();

        Button MENU_CMD = (Button) ANDRC._RESOURCE.REF_VIEW(HOME, "MENU_COLLAPSE_CMD");
        assertEquals("Menu", MENU_CMD.getText().toString());
        WebView WEB_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(HOME, "WEB_VIEW");
        assertTrue(PAGE(WEB_VIEW).contains("Loading..."));
        assertNotNull(shadowOf((AlarmManager) HOME.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());

        WAIT_FOR_SNIPPETS();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("empty cache keeps the loading page", PAGE(WEB_VIEW).contains("Loading..."));

        AShared.HTML_SQL.CUS_CACHE_ADD(7, 0, "first-post", SITE.SITE_URL() + "/?p=7", "First post", "",
                "A short gist", "<p>Body</p>", "post", ANDVC.DVAL("2026-12-01 10:00:00"), ANDVC.DVAL("2026-12-01 10:00:00"), "open");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String NEWS = PAGE(WEB_VIEW);
        assertTrue(NEWS.contains("First post"));
        assertTrue(NEWS.contains("A short gist"));
        assertTrue(NEWS.contains("SEARCH_TXT"));
    }
}
