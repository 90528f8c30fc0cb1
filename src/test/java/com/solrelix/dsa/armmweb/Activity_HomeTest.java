/*
 * Launches the home activity against a news site with no posts and checks that the menu button and
 * a scheduled alarm are in place, that the page keeps its loading text while the local cache is
 * empty, and that the page is rebuilt with the post's title, gist and a search field once a post
 * is cached.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.lorretec.libraries.andrc.ANDRC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest extends App_TestHost {

    @Test
    public void START_SHOWS_LOADING_PAGE_THEN_NEWS_ONCE_CACHED() throws Exception {
        START_SITE();
        LAUNCH(new Intent());

        assertEquals("Menu", ((Button) ANDRC._RESOURCE.REF_VIEW(HOME, "MENU_COLLAPSE_CMD")).getText().toString());
        assertNotNull(shadowOf((AlarmManager) HOME.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("empty cache keeps the loading page", PAGE().contains("Loading..."));

        CACHE(7, "2026-12-01 10:00:00", "First post", "first-post", "A short gist", "<p>Body</p>");
        // No reload is requested here: letting simulated time pass after the post is cached is
        // enough for the page to be rebuilt with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        String NEWS = PAGE();
        assertTrue(NEWS.contains("First post"));
        assertTrue(NEWS.contains("A short gist"));
        assertTrue(NEWS.contains("SEARCH_TXT"));
    }
}
