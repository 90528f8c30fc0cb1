/*
 * Drives the app's page reader against a stub site. Page-script calls are simulated with CALL, the
 * shown HTML is read with PAGE, and RUN_UNTIL_PAGE_HAS waits until given text appears. The tests
 * cover paging and search of locally cached posts, and a remote post being fetched, rendered and
 * then served from the local cache. They also cover dropping a late answer, history trimming and
 * the back key, links handed to the browser, built-in pages from the assets, and the image viewer.
 * SITE.REQUESTS is counted to prove whether a visit hit the network.
 */
package com.solrelix.dsa.armmweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lorretec.libraries.andrc.ANDRC;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class News_ReadingTest extends App_TestHost {

    /**
     * The five posts have rising timestamps, so newest-first order is 5, 4, 3, 2, 1. Waiting for
     * the newest title confirms the list has been drawn before any test reads it.
     */
    void START_WITH_FIVE_CACHED_POSTS() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        CACHE(1, "2026-12-01 08:00:00", "Oldest harbour note", "oldest-harbour-note", "Harbour gist", "<p>Harbour body</p>");
        CACHE(2, "2026-12-02 08:00:00", "Market day", "market-day", "Market gist", "<p>Market body</p>");
        CACHE(3, "2026-12-03 08:00:00", "Library opens", "library-opens", "Library gist", "<p>Library body</p>");
        CACHE(4, "2026-12-04 08:00:00", "Road repairs", "road-repairs", "Road gist", "<p>Road body</p>");
        CACHE(5, "2026-12-05 08:00:00", "Festival news", "festival-news", "Festival gist", "<p>Festival body</p>");
        RUN_UNTIL_PAGE_HAS("Festival news");
    }

    @Test
    public void NEWS_LIST_PAGES_FOUR_POSTS_NEWEST_FIRST() throws Exception {
        START_WITH_FIVE_CACHED_POSTS();
        String FIRST = PAGE();
        // Four posts fit on a page. Page 0 holds posts 5 to 2, so the oldest is absent and the
        // page links forward to "?PAGE=1p" but has no previous-page link.
        assertTrue(FIRST.indexOf("Festival news") < FIRST.indexOf("Market day"));
        assertFalse(FIRST.contains("Oldest harbour note"));
        // Counts occurrences by splitting on the linked title. The -1 limit keeps trailing empty
        // pieces, so a match at the very end is still counted, and a result of 1 means the post is
        // not duplicated.
        assertEquals(1, FIRST.split("Road repairs</a>", -1).length - 1);
        assertTrue(FIRST.contains("?PAGE=1p"));
        assertFalse(FIRST.contains("PREV_PAGE_INDEX"));

        // Page 1 holds only post 1. It links back to page 0, and since nothing remains there is no
        // link to page 2.
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/category/news/?PAGE=1p&SEARCH=&e=end");
        RUN_UNTIL_PAGE_HAS("Oldest harbour note");
        assertFalse(PAGE().contains("Festival news"));
        assertEquals("the one post of the last page is shown once", 1, PAGE().split("Oldest harbour note</a>", -1).length - 1);
        assertTrue("the last page links back to the newer page", PAGE().contains("?PAGE=0p"));
        assertFalse(PAGE().contains("?PAGE=2p"));
    }

    @Test
    public void SEARCH_KEEPS_ONLY_MATCHING_POSTS() throws Exception {
        START_WITH_FIVE_CACHED_POSTS();
        CALL("OPEN_SEARCH", "Library opens");
        // Waits for the search box to echo the term, because the result list alone would not show
        // that the new search has finished.
        RUN_UNTIL_PAGE_HAS("value=\"Library opens\"");
        assertTrue(PAGE().contains("Library opens</a>"));
        assertFalse(PAGE().contains("Market day"));

        CALL("OPEN_SEARCH", "nothing like this");
        RUN_UNTIL_PAGE_HAS("value=\"nothing like this\"");
        // A term that matches nothing leaves no news-item entries at all.
        assertFalse(PAGE().contains("news-item"));
    }

    String COUNT_CONTENT_CALLS() {
        // Counts only requests starting with get_content, which are remote content fetches. It is
        // returned as text to compare with "1".
        return String.valueOf(SITE.REQUESTS.stream().filter(R -> R.startsWith("get_content")).count());
    }

    @Test
    public void POST_IS_FETCHED_RENDERED_STORED_THEN_READ_FROM_CACHE() throws Exception {
        // The stored content holds page-builder shortcodes and a {SITE} placeholder link. The
        // rendered page must drop the shortcodes, turn the list shortcode into an li element, and
        // rewrite the in-site link into an Android.CALL('OPEN_ANCHOR', ...) call.
        START_SITE(POST(21, "2026-12-10 09:00:00", "Harbour works begin", "harbour-works-begin",
                "[vc_row][vc_column][vc_column_text]<p>Work began on Monday. See <a href=\"{SITE}/road-repairs\">the roads</a>.</p>[/vc_column_text][/vc_column][/vc_row]"
                + "[dt_vc_list style=\"1\"]North pier[/dt_vc_list]"));
        LAUNCH(new Intent());

        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/harbour-works-begin");
        RUN_UNTIL_PAGE_HAS("Work began on Monday");
        String POST = PAGE();
        assertTrue(POST.contains("Harbour works begin"));
        assertFalse(POST.contains("[vc_row]"));
        assertTrue("a list with settings is rendered", POST.contains("<li>North pier</li>"));
        assertTrue(POST.contains("Android.CALL('OPEN_ANCHOR', '" + SITE.SITE_URL() + "/road-repairs')"));
        assertTrue(POST.contains("site-header") && POST.contains("site-footer"));
        // The first visit makes exactly one content fetch.
        assertEquals("1", COUNT_CONTENT_CALLS());

        // After leaving for the home page and reopening the post, the count is still 1, which
        // proves the post was stored locally.
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/");
        RUN_UNTIL_PAGE_HAS("site-menu");
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/harbour-works-begin");
        RUN_UNTIL_PAGE_HAS("Work began on Monday");
        assertEquals("the second visit reads the local cache", "1", COUNT_CONTENT_CALLS());
    }

    @Test
    public void A_POST_WHOSE_ADDRESS_BEGINS_ANOTHERS_OPENS_ITSELF() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        CACHE(7, "2026-12-07 08:00:00", "Harbour walls", "harbour-walls", "Walls gist", "<p>Walls body</p>");
        // The slug "harbour" is a prefix of "harbour-walls". RUN_UNTIL waits for either body, so
        // showing the walls post instead would fail the assertion below.
        CACHE(8, "2026-12-08 08:00:00", "Zinc harbour", "harbour", "Harbour gist", "<p>Harbour body</p>");
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/harbour");
        RUN_UNTIL(ANY -> PAGE().contains(" body</p>"));
        assertTrue(PAGE().contains("Harbour body"));
    }

    @Test
    public void FAILED_FETCH_SHOWS_CONNECTION_FAILED_WITH_THE_URL() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        // The first address is missing on a live server. After SITE.close() the second cannot
        // connect. Both must show "Connection failed" together with the requested URL.
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/no-such-post");
        RUN_UNTIL_PAGE_HAS("Connection failed");
        assertTrue(PAGE().contains(SITE.SITE_URL() + "/no-such-post"));

        SITE.close();
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/server-is-down");
        RUN_UNTIL_PAGE_HAS(SITE.SITE_URL() + "/server-is-down");
        assertTrue(PAGE().contains("Connection failed"));
    }

    @Test
    public void STALE_ANSWER_IS_DROPPED() throws Exception {
        START_SITE(POST(31, "2026-12-10 09:00:00", "Slow post", "slow-post", "<p>Slow body</p>"));
        LAUNCH(new Intent());
        List<Runnable> HELD = new ArrayList<>();
        // Async tasks are held in HELD instead of running. The post fetch therefore cannot answer
        // until the home page has already been shown.
        ShadowPausedAsyncTask.overrideExecutor(HELD::add);
        try {
            CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/slow-post");
            CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/");
            RUN_UNTIL_PAGE_HAS("site-menu");
            // Runs the held tasks late, so the post's answer arrives after navigation has moved
            // on. Looping over a copy avoids a ConcurrentModificationException if a task adds
            // another.
            for (Runnable TASK : new ArrayList<>(HELD)) {
                TASK.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the normal executor even when an assertion fails, so later tests are not
            // left holding tasks.
            ShadowPausedAsyncTask.reset();
        }
        // The fetch did happen, but its answer must not replace the home page.
        assertEquals("1", COUNT_CONTENT_CALLS());
        assertTrue(PAGE().contains("site-menu"));
        assertFalse(PAGE().contains("Slow body"));
    }

    @Test
    public void LINKS_OUTSIDE_THE_SITE_AND_FILES_OPEN_IN_THE_BROWSER() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        // An address outside the site, and a file under the site, both start an ACTION_VIEW intent
        // carrying the URL and are not rendered in the reader.
        CALL("OPEN_ANCHOR", "https://water.example.org/notice");
        Intent OPENED = shadowOf(HOME).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, OPENED.getAction());
        assertEquals("https://water.example.org/notice", OPENED.getDataString());

        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/files/budget.pdf");
        assertEquals(SITE.SITE_URL() + "/files/budget.pdf", shadowOf(HOME).getNextStartedActivity().getDataString());
    }

    @Test
    public void BACK_WALKS_THE_HISTORY_AND_ENDS_ON_THE_NEWS_PAGE() throws Exception {
        START_WITH_FIVE_CACHED_POSTS();
        // History runs news list, then TISP, then home. Two presses of back go to TISP and then to
        // the news list.
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/discover-armm/tisp/");
        RUN_UNTIL_PAGE_HAS("page-title\">TISP");
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/");
        RUN_UNTIL_PAGE_HAS("site-menu");

        HOME.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        RUN_UNTIL_PAGE_HAS("page-title\">TISP");
        HOME.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        RUN_UNTIL_PAGE_HAS("Festival news");
    }

    @Test
    public void LONG_HISTORY_IS_TRIMMED_AND_BACK_STILL_WORKS() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        Activity_HTMLScrape SCRAPE = AShared.HTML_SCRAPE;
        // Pushes 130 pages. Afterwards the newest sits at index 80 of CACHE_URL_HISTORY, so older
        // entries were dropped, and back must still reach page-128.
        for (int PAGE_NO = 0; PAGE_NO < 130; PAGE_NO++) {
            SCRAPE.HTML_NEXT(SITE.SITE_URL() + "/page-" + PAGE_NO);
        }
        assertEquals(SITE.SITE_URL() + "/page-129", SCRAPE.CACHE_URL_HISTORY[80]);
        HOME.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        RUN_UNTIL_PAGE_HAS(SITE.SITE_URL() + "/page-128");
    }

    @Test
    public void BUILT_IN_PAGES_COME_FROM_THE_ASSETS() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        // The TISP page is already in the HTML cache without any visit. The first page shown is
        // the loading page.
        assertTrue("stored when the table was created", AShared.HTML_SQL.GET_HTML_CODE_CACHE(SITE.SITE_URL() + "/discover-armm/tisp/").contains("page-title\">TISP"));
        assertTrue(PAGE().contains("page-loading"));
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/");
        RUN_UNTIL_PAGE_HAS("site-menu");
        assertTrue(PAGE().contains(SITE.SITE_URL() + "/discover-armm/map/"));
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/discover-armm/map/");
        RUN_UNTIL_PAGE_HAS("page-title\">Map");
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/discover-armm/vicinity-map/");
        RUN_UNTIL_PAGE_HAS("page-title\">Vicinity Map");
        // The vicinity map links its image through an OVERRIDE address, not through a site URL.
        assertTrue(PAGE().contains("Android.CALL('OPEN_ANCHOR', 'OVERRIDE:IMG-DATA:CUSTOM:VISINITY_MAP')"));

        // Opening that address starts Activity_ImageViewer. Built from that intent, the viewer
        // loads a base64 PNG data URI. Destroying it must clear AShared.ACTIVITY_IMAGE_VIEWER.
        CALL("OPEN_ANCHOR", "OVERRIDE:IMG-DATA:CUSTOM:VISINITY_MAP");
        Intent VIEWER = shadowOf(HOME).getNextStartedActivity();
        assertEquals(Activity_ImageViewer.class.getName(), VIEWER.getComponent().getClassName());
        ActivityController<Activity_ImageViewer> IMAGE_VIEWER = Robolectric.buildActivity(Activity_ImageViewer.class, VIEWER).setup();
        WebView IMAGE_VIEW = (WebView) ANDRC._RESOURCE.REF_VIEW(IMAGE_VIEWER.get(), "IMAGE_VIEWER_WEB_VIEW");
        assertTrue(shadowOf(IMAGE_VIEW).getLastLoadDataWithBaseURL().data.contains("<img src=\"data:image/png;base64,"));
        IMAGE_VIEWER.destroy();
        assertEquals(null, AShared.ACTIVITY_IMAGE_VIEWER);
    }

    @Test
    public void UNKNOWN_PAGE_CALL_THROWS() throws Exception {
        START_SITE();
        LAUNCH(new Intent());
        try {
            // A method name the page does not know throws a RuntimeException whose message names
            // the method.
            CALL("DELETE_EVERYTHING", "");
            fail();
        } catch (RuntimeException ERR) {
            assertEquals("Unrecognized method call : DELETE_EVERYTHING", ERR.getMessage());
        }
    }

    @Test
    public void IMAGES_ARE_CACHED_AND_AN_IMAGE_LINK_OPENS_THE_VIEWER() throws Exception {
        START_SITE(POST(41, "2026-12-11 09:00:00", "Harbour photo", "harbour-photo",
                "<p>The new wall.</p><p><a href=\"{SITE}/wp-content/uploads/harbour.png\"><img src=\"{SITE}/wp-content/uploads/harbour.png\" /></a></p>"
                + "<p><img src=\"/wp-content/uploads/market.png\" /></p>"));
        LAUNCH(new Intent());
        // Set after LAUNCH, so image caching is on only for this test's post.
        AShared.CACHE_DISABLE_IMAGE_CACHING = false;

        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/harbour-photo");
        RUN_UNTIL_PAGE_HAS("The new wall.");
        // The absolute image src is replaced by a base64 data URI. The relative market.png src
        // must not survive in the page either.
        assertTrue("the post's image is served from the cache", PAGE().contains("src=\"data:image/png;base64,"));
        assertFalse(PAGE().contains("src=\"" + SITE.SITE_URL() + "/wp-content/uploads/harbour.png"));
        assertFalse("a relative image of the http site is fetched over http", PAGE().contains("market.png\""));

        // An image link opens the viewer, and the shared snippet it shows already holds the cached
        // data URI.
        CALL("OPEN_ANCHOR", SITE.SITE_URL() + "/wp-content/uploads/harbour.png");
        Intent VIEWER = shadowOf(HOME).getNextStartedActivity();
        assertEquals(Activity_ImageViewer.class.getName(), VIEWER.getComponent().getClassName());
        assertTrue(AShared.CACHE_IMAGE_VIEWER_SNIPPETS.contains("<img src=\"data:image/png;base64,"));
    }
}
