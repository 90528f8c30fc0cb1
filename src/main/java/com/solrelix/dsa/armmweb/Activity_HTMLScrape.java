/*
 * Routes every page request from the app's web view: pages under WEBSITE_URL are built from the
 * local page cache, from bundled asset templates or from a server request, and any other URL is
 * handed to the system to open. Each request gets a fresh random id in CACHE_CURRENT_REQUEST_ID;
 * every asynchronous path captures that id and passes it to HTML_LOAD, which drops any result
 * whose id is no longer current. Fetched or built content goes through IMAGE_OVERRIDE, which
 * rewrites anchors into app callbacks, optionally saves the post to the cache and then hands the
 * HTML to HTML_LOAD. HTML_NEXT and HTML_BACK keep a fixed-size history of opened URLs that back
 * navigation replays through HTML_REQUEST.
 */
package com.solrelix.dsa.armmweb;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.net.Uri;
import android.text.TextUtils;

import com.lorretec.libraries.andcc.AndroidCustomClass_ScapeImageToInternalResources;
import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_DataSet;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpRequestHandler;
import com.lorretec.libraries.andrc.AndroidReferenceControl_Timer;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Holds all navigation state for one web view: the URL history and the id of the one request whose
 * result may still be shown.
 */
public class Activity_HTMLScrape {

    //===========================================
    //==HTML SCRAPE DECLARATION==================
    //===========================================
    public String[] CACHE_URL_HISTORY = new String[120];
    /**
     * Points at the entry for the page currently shown; HTML_LOAD reads it to put the current URL
     * into the connection-failed page.
     */
    private int CACHE_URL_INDEX = 0;

    //NULL MARKERS FOR SQL FILTER ARGUMENTS
    private static final long SQL_NULL_NUMBER = -9223372036854700000L;
    /**
     * Passed in the unused text filter slots, and in HTML_NEWS also as the marker for "no search
     * term", which is compared by equals further down.
     */
    private static final String SQL_NULL_TEXT = "#RAISE_FLAG:NULL;";

    //===========================================
    //==URL REQUEST HANDLER======================
    //===========================================
    public void HTML_REQUEST(final String PAGE_URL, boolean FORCE_UPDATE)
    {
        ANDVC._LOG.LOG_INFO("", "Processing Open URL Requests");

        if (ANDVC._STR.VAR_CONTAINS_LEFT(PAGE_URL, "OVERRIDE:"))
        {
            // A new id is drawn even for raw HTML so that any fetch still in flight is cancelled
            // when its callback reaches HTML_LOAD.
            CACHE_CURRENT_REQUEST_ID = ANDVC._NUM.VAR_RANDOM(0, Integer.MAX_VALUE - 1);
            
            // Strips the nine-character "OVERRIDE:" prefix; this path does not touch the URL
            // history.
            HTML_LOAD(ANDVC._STR.VAR_DLEFT(PAGE_URL, "OVERRIDE:".length()), CACHE_CURRENT_REQUEST_ID);
        }
        else if (HTML_IS_INNER_URL(PAGE_URL))
        {
            HTML_REQUEST_LOCAL_SOURCE(PAGE_URL, FORCE_UPDATE);
        }
        else
        {
            ANDVC._LOG.LOG_INFO("", "OPEN ON EXTERNAL SERVER");
            ANDOC._ACTIVITY.CTL_OPEN_URL(AShared.ACTIVITY_SELF, PAGE_URL);
        }
    }

    //MANUAL CACHE REQUEST
    public void HTML_REQUEST_INITIAL_REQUEST(boolean FRESH_RUN)
    {
        // Only once the page cache holds data and the snippet templates are ready is the news
        // listing opened as the start page.
        if (AShared.HTML_SQL.GET_HTML_CACHE_EXISTS() && AShared.HTML_SNIPPETS.HTML_READY)
        {
            AShared.HTML_SCRAPE.HTML_REQUEST(WEBSITE_URL + "/category/news/", false);
        }
        else if (!AShared.HTML_SNIPPETS.HTML_READY)
        {
            if (FRESH_RUN)
            {
                // Snippets are not ready, so HTML_LOAD cannot be used yet (it wraps content in
                // HTML_HEADER and HTML_FOOTER); the raw loading page is written straight to the
                // web view instead.
                AShared.ACTIVITY_WEBVIEW.WEBVIEW_LOAD_FROM_STRING(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE);
                System.gc();
            }

            ANDRC._TIMER.REF_RUN(AShared.ACTIVITY_SELF, 2000, new AndroidReferenceControl_Timer.CALLBACK_FUNCTION() {
                @Override
                public void CALLBACK_FUNCTION(String UNIQUE_ID) {
                    HTML_REQUEST_INITIAL_REQUEST(false);
                }
            });
        }
        else
        {
            // Snippets are ready but there is no cache yet: the loading page is shown through
            // HTML_LOAD under a new request id, and the timer keeps polling until the cache
            // exists.
            if (FRESH_RUN) {
                CACHE_CURRENT_REQUEST_ID = ANDVC._NUM.VAR_RANDOM(0, Integer.MAX_VALUE - 1);
                HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

                System.gc();
            }
            ANDRC._TIMER.REF_RUN(AShared.ACTIVITY_SELF, 2000, new AndroidReferenceControl_Timer.CALLBACK_FUNCTION() {
                @Override
                public void CALLBACK_FUNCTION(String UNIQUE_ID) {
                    HTML_REQUEST_INITIAL_REQUEST(false);
                }
            });
        }
    }

    /**
     * Written by every new request and read by HTML_LOAD; since ids are random in 0 to
     * Integer.MAX_VALUE - 2, two requests can in rare cases share an id and a stale result would
     * then be shown.
     */
    public int CACHE_CURRENT_REQUEST_ID = 0;
    /**
     * Picks a handler by URL shape in a fixed order: non-page files go out, then the menu, news,
     * map, vicinity map and TISP pages built locally, then cached pages, then a server fetch. The
     * menu test has to run before the others because every site URL starts with the site prefix.
     */
    private void HTML_REQUEST_LOCAL_SOURCE(final String PAGE_URL, final boolean FORCE_UPDATE)
    {
        ANDVC._LOG.LOG_INFO("", "Load from WordPress Database.");

        // The id is replaced before branching so that any earlier request still running is
        // cancelled, whichever branch is taken.
        CACHE_CURRENT_REQUEST_ID = ANDVC._NUM.VAR_RANDOM(0, Integer.MAX_VALUE - 1);

        //FILES THAT ARE NEITHER IMAGES NOR WEB PAGES ARE OPENED EXTERNALLY
        if (!HTML_IS_MENU(PAGE_URL) && !ANDVC._IMAGE.VAR_IS_IMAGE_EXTENSION(PAGE_URL)
                && !ANDVC._STR.VAR_CONTAINS_RIGHT(PAGE_URL, ".php") && !ANDVC._STR.VAR_CONTAINS_RIGHT(PAGE_URL, ".htm")
                && !ANDVC._STR.VAR_CONTAINS_RIGHT(PAGE_URL, ".html") && !ANDVC._STR.VAR_CONTAINS_RIGHT(PAGE_URL, ".xml")
                && !ANDVC._STR.VAR_CONTAINS_RIGHT(PAGE_URL, ".asp")
                && ANDVC._STR.VAR_CONTAINS(ANDVC._STR.VAR_RIGHT(PAGE_URL, 5), ".")) {
            ANDVC._LOG.LOG_INFO("", "OPEN ON EXTERNAL SERVER");
            ANDOC._ACTIVITY.CTL_OPEN_URL(AShared.ACTIVITY_SELF, PAGE_URL);
        }
        else if (HTML_IS_MENU(PAGE_URL)) {
            ANDVC._LOG.LOG_INFO("", "OPEN AS MENU");
            // HTML_NEXT is called before every local load so the history points at this URL before
            // HTML_LOAD may read it for the error page.
            HTML_NEXT(PAGE_URL);
            HTML_MENU(PAGE_URL, CACHE_CURRENT_REQUEST_ID);
        }
        else if (HTML_IS_NEWS(PAGE_URL)) {

            ANDVC._LOG.LOG_INFO("", "OPEN AS NEWS");
            HTML_NEXT(PAGE_URL);
            HTML_NEWS(PAGE_URL, CACHE_CURRENT_REQUEST_ID);
        }
        else if (HTML_IS_MAP(PAGE_URL)) {
            ANDVC._LOG.LOG_INFO("", "OPEN AS MAP");
            HTML_NEXT(PAGE_URL);
            HTML_MAP(PAGE_URL, CACHE_CURRENT_REQUEST_ID);
        }
        else if (HTML_IS_VICINITY_MAP(PAGE_URL)) {
            ANDVC._LOG.LOG_INFO("", "OPEN AS VICINITY MAP");
            HTML_NEXT(PAGE_URL);
            HTML_VICINITY_MAP(PAGE_URL, CACHE_CURRENT_REQUEST_ID);
        }
        else if (HTML_IS_TISP(PAGE_URL)) {
            ANDVC._LOG.LOG_INFO("", "OPEN AS TISP");
            HTML_NEXT(PAGE_URL);
            HTML_TISP(PAGE_URL, CACHE_CURRENT_REQUEST_ID);
        }
        else if (!FORCE_UPDATE)
        {
            // Without FORCE_UPDATE a stored copy of the page is preferred; a blank result from the
            // cache falls through to the network.
            String existingCache = AShared.HTML_SQL.GET_HTML_CODE_CACHE(PAGE_URL);

            if (!ANDVC._STR.VAR_IS_BLANK(existingCache))
            {
                ANDVC._LOG.LOG_INFO("", "Load from Existing Cache");
                HTML_NEXT(PAGE_URL);
                HTML_LOAD(existingCache, CACHE_CURRENT_REQUEST_ID);
            }
            else
            {
                ANDVC._LOG.LOG_INFO("", "ACCESSSING ONLINE RESOURCES : " + PAGE_URL);
                // Shows the loading page at once under the new id; the response later replaces it
                // only if no other request has started meanwhile.
                HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

                // Asks the server for the stored post matching PAGE_URL, sent as PARAM_POST_URL.
                String HTTP_ID = ANDRC._HTTP.REF_CREATE(AShared.ACTIVITY_SELF, WEBSITE_URL + "/app_ext/Account/post/get_content");
                ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(HTTP_ID, true);

                ANDRC._HTTP.REF_ADD(HTTP_ID, "PARAM_POST_URL", PAGE_URL);

                // The id is copied into a final local because the field will have changed if the
                // user navigates before the response arrives, and HTML_LOAD must compare against
                // the id this fetch was started with.
                final int CURRENT_REQUEST_ID = CACHE_CURRENT_REQUEST_ID;
                ANDRC._HTTP.REF_EXECUTE(HTTP_ID, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
                    @Override
                    public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
                        // In the network path, history is updated only when the response arrives,
                        // whether or not the fetch succeeded.
                        HTML_NEXT(PAGE_URL);
                        HTML_REQUEST_RESPONSE_HANDLER(RESPONSE_STRING, ERR, REQUEST_DETAIL, CURRENT_REQUEST_ID);
                    }
                });
                ANDVC._LOG.LOG_INFO("", "REQUEST SENT");
            }
        }
        else
        {
            ANDVC._LOG.LOG_INFO("", "ACCESSSING ONLINE RESOURCES : " + PAGE_URL);
            // The forced path is the same fetch as above, without first looking in the cache.
            HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

            String HTTP_ID = ANDRC._HTTP.REF_CREATE(AShared.ACTIVITY_SELF, WEBSITE_URL + "/app_ext/Account/post/get_content");
            ANDRC._HTTP.REF_CHECK_SSL_CERTIFICATES(HTTP_ID, true);

            ANDRC._HTTP.REF_ADD(HTTP_ID, "PARAM_POST_URL", PAGE_URL);

            final int CURRENT_REQUEST_ID = CACHE_CURRENT_REQUEST_ID;
            ANDRC._HTTP.REF_EXECUTE(HTTP_ID, new AndroidReferenceControl_HttpRequestHandler.CALLBACK_FUNCTION() {
                @Override
                public void CALLBACK_FUNCTION(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL) {
                    HTML_NEXT(PAGE_URL);
                    HTML_REQUEST_RESPONSE_HANDLER(RESPONSE_STRING, ERR, REQUEST_DETAIL, CURRENT_REQUEST_ID);
                }
            });
            ANDVC._LOG.LOG_INFO("", "REQUEST SENT");
        }
    }

    /**
     * Turns the get_content reply into an IMAGE_OVERRIDE call. Any failure (an exception, a blank
     * or invalid reply, ERROR_MESSAGE, a zero count or blank content) ends in HTML_LOAD with "",
     * which shows the connection-failed page.
     */
    private void HTML_REQUEST_RESPONSE_HANDLER(String RESPONSE_STRING, Exception ERR, AndroidVariableControl_Array_Mapped REQUEST_DETAIL, final int CURRENT_REQUEST_ID) {

        if (
                ANDVC._VAR.VAR_ISSET(ERR) ||
                ANDVC._STR.VAR_IS_BLANK(RESPONSE_STRING) ||
                !ANDRC._JSON.REF_IS_VALID(RESPONSE_STRING)
        ) {
            HTML_LOAD("", CURRENT_REQUEST_ID);
        }
        else
        {
            // The reply holds one JSON object per column, each keyed by row number as a string.
            // Only row "1" is ever read, so a reply with several rows uses just the first.
            JSONObject JO = ANDRC._JSON.REF_CREATE(RESPONSE_STRING);

            if (ANDRC._JSON.REF_CONTAINS(JO, "ERROR_MESSAGE"))
            {
                ANDVC._LOG.LOG_INFO("Scrape request failed [ERROR_MESSAGE]", ANDRC._JSON.REF_READ_STRING(JO, "ERROR_MESSAGE"));
                HTML_LOAD("", CURRENT_REQUEST_ID);
            }
            else if (ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT") <= 0)
            {
                ANDVC._LOG.LOG_INFO("Scrape request failed [JSON_COUNT]", ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT"));
                HTML_LOAD("", CURRENT_REQUEST_ID);
            }
            else
            {
                JSONObject JO_ID = ANDRC._JSON.REF_READ_JSON(JO, "ID");
                JSONObject JO_PARENT = ANDRC._JSON.REF_READ_JSON(JO, "post_parent");
                JSONObject JO_DATE = ANDRC._JSON.REF_READ_JSON(JO, "post_date");
                JSONObject JO_MODIFIED_DATE = ANDRC._JSON.REF_READ_JSON(JO, "post_modified");
                JSONObject JO_TITLE = ANDRC._JSON.REF_READ_JSON(JO, "post_title");
                JSONObject JO_NAME = ANDRC._JSON.REF_READ_JSON(JO, "post_name");
                JSONObject JO_GUID = ANDRC._JSON.REF_READ_JSON(JO, "guid");
                JSONObject JO_CONTENT = ANDRC._JSON.REF_READ_JSON(JO, "post_content");
                JSONObject JO_TYPE = ANDRC._JSON.REF_READ_JSON(JO, "post_type");
                JSONObject JO_COMMENT_STATUS = ANDRC._JSON.REF_READ_JSON(JO, "comment_status");
                JSONObject JO_THUMB = ANDRC._JSON.REF_READ_JSON(JO, "THUMBNAIL_URL");
                JSONObject JO_PARENT_URL = ANDRC._JSON.REF_READ_JSON(JO, "PARENT_URL");

                int ROW_SIZE = ANDRC._JSON.REF_READ_INTEGER(JO, "JSON_COUNT");

                if (ROW_SIZE <= 0)
                {
                    ANDVC._LOG.LOG_INFO("Scrape request failed.", "Invalid Returned JSON Size.");
                    HTML_LOAD("", CURRENT_REQUEST_ID);
                }
                else if (ANDVC._STR.VAR_IS_BLANK(ANDRC._JSON.REF_READ_STRING(JO_CONTENT, "1")))
                {
                    ANDVC._LOG.LOG_WARNING("Scrape request failed.", "HTML Content is blank");
                    ANDVC._LOG.LOG_WARNING("Scrape request failed.", RESPONSE_STRING);
                    HTML_LOAD("", CURRENT_REQUEST_ID);
                }
                else
                {
                    String ACTUAL_URL;

                    // The cache key is built from the post slug, prefixed by the parent URL and
                    // "/" when the server sends one. For example, parent "about" and name "team"
                    // give "about/team"; with a blank parent the result is just "team".
                    if (!ANDVC._STR.VAR_IS_BLANK(ANDRC._JSON.REF_READ_STRING(JO_PARENT_URL, "1")))
                    {
                        ACTUAL_URL = ANDRC._JSON.REF_READ_STRING(JO_PARENT_URL, "1") + "/" + ANDRC._JSON.REF_READ_STRING(JO_NAME, "1");
                    }
                    else
                    {
                        ACTUAL_URL = ANDRC._JSON.REF_READ_STRING(JO_NAME, "1");
                    }

                    // SAVE_TO_DATABASE is true only on this path, so only pages fetched from the
                    // server are rendered and written to the cache.
                    IMAGE_OVERRIDE(
                            ANDRC._JSON.REF_READ_LONG(JO_ID, "1"),
                            ANDRC._JSON.REF_READ_LONG(JO_PARENT, "1"),
                            ACTUAL_URL,
                            ANDRC._JSON.REF_READ_STRING(JO_GUID, "1"),
                            ANDRC._JSON.REF_READ_STRING(JO_TITLE, "1"),
                            ANDRC._JSON.REF_READ_STRING(JO_THUMB, "1"),
                            ANDRC._JSON.REF_READ_STRING(JO_CONTENT, "1"),
                            ANDRC._JSON.REF_READ_STRING(JO_TYPE, "1"),
                            ANDRC._JSON.REF_READ_DATETIME(JO_DATE, "1"),
                            ANDRC._JSON.REF_READ_DATETIME(JO_MODIFIED_DATE, "1"),
                            ANDRC._JSON.REF_READ_STRING(JO_COMMENT_STATUS, "1"),
                            CURRENT_REQUEST_ID,
                            true
                    );
                }
            }
        }
    }

    //@ Override every URL Request
    public void HTML_NEXT(String OPENED_URL)
    {
        //CHECK IF LINK HAS ALREADY SAVED INTO THE CACHE
        if ((ANDVC._STR.VAR_IS_BLANK(CACHE_URL_HISTORY[CACHE_URL_INDEX]) == true)
                || (CACHE_URL_HISTORY[CACHE_URL_INDEX].equals(OPENED_URL) == false))
        {
            // The index moves before the write, which is why slot 0 is never filled.
            CACHE_URL_INDEX ++;
            CACHE_URL_HISTORY[CACHE_URL_INDEX] = OPENED_URL;

            // Once the index reaches 115 (120 - 5), the history is shifted down by 50. The loop
            // copies slots 51..119 into 1..69 and the index falls from 115 to 65, keeping the 65
            // most recent entries in order. Slots 70..119 keep their old values, and later pushes
            // overwrite them.
            if (CACHE_URL_INDEX >= CACHE_URL_HISTORY.length - 5)
            {
                ANDVC._LOG.LOG_WARNING("FREE CACHE BEFORE", CACHE_URL_HISTORY[CACHE_URL_INDEX]);

                //MOVE THE CACHE INDEX BACK BY 50 SPOTS
                int FREE_INDEX = 1;
                while (CACHE_URL_HISTORY.length > FREE_INDEX + 50)
                {
                    CACHE_URL_HISTORY[FREE_INDEX] = CACHE_URL_HISTORY[FREE_INDEX + 50];
                    FREE_INDEX ++;
                }

                //CHANGE CACHE INDEX LOCATION
                CACHE_URL_INDEX = CACHE_URL_INDEX - 50;


                ANDVC._LOG.LOG_WARNING("FREE CACHE AFTER", CACHE_URL_HISTORY[CACHE_URL_INDEX]);

            }
        }
    }

    /**
     * Steps the history back one entry and reopens it through HTML_REQUEST with FORCE_UPDATE
     * false, so it is served from templates or the cache where possible. Does nothing while the
     * index is already 0.
     */
    public void HTML_BACK()
    {
        if (CACHE_URL_INDEX > 0) {
            CACHE_URL_INDEX --;

            // Reaching slot 0, which is always blank, means there is nothing earlier, so the news
            // listing is opened instead; HTML_NEXT then pushes it into slot 1.
            if (CACHE_URL_INDEX <= 0)
            {
                HTML_REQUEST(WEBSITE_URL + "/category/news/", false);
            }
            else
            {
                ANDVC._LOG.LOG_INFO("BACK URL", CACHE_URL_HISTORY[CACHE_URL_INDEX]);
                ANDVC._LOG.LOG_INFO("BACK INDEX", CACHE_URL_INDEX);

                // This URL equals the entry now under the index, so the HTML_NEXT call inside the
                // request leaves the history unchanged, and later entries stay until the next new
                // page overwrites them.
                HTML_REQUEST(CACHE_URL_HISTORY[CACHE_URL_INDEX], false);
            }
        }
    }

    //===========================================
    //==HTML MENU DETECTION======================
    //===========================================
    private boolean HTML_IS_MAP(String PAGE_URL)
    {
        // Each string loses as many leading characters as its own scheme has, so an http and an
        // https form of the same address compare equal. The same trimming is used by every URL
        // test below.
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/discover-armm/map/")
                ;
    }

    private void HTML_MAP(final String PAGE_URL, final int REQUEST_ID)
    {
        // This is drawn under the id that is current at call time, so it always shows; the
        // template itself goes through IMAGE_OVERRIDE under REQUEST_ID.
        HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

        // The page body is a bundled asset passed through anchor rewriting and image scraping, but
        // it is never saved to the cache.
        IMAGE_OVERRIDE(
                ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_map.txt"),
                "page",
                REQUEST_ID
        );
    }

    private boolean HTML_IS_VICINITY_MAP(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/discover-armm/vicinity-map/")
                ;
    }

    private void HTML_VICINITY_MAP(final String PAGE_URL, final int REQUEST_ID)
    {
        HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

        IMAGE_OVERRIDE(
                ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_vicinity_map.txt"),
                "page",
                REQUEST_ID
        );
    }

    private boolean HTML_IS_TISP(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/discover-armm/tisp/")
                ;
    }

    private void HTML_TISP(final String PAGE_URL, final int REQUEST_ID)
    {
        HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

        IMAGE_OVERRIDE(
                ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_tisp.txt"),
                "page",
                REQUEST_ID
        );
    }

    private boolean HTML_IS_NEWS(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/category/news/")
                ;
    }

    /**
     * Builds the news listing from the local cache, four posts per page. The page number comes
     * from the text between "?PAGE=" and the next "p", and an optional search term from the text
     * between "&SEARCH=" and the next "&".
     */
    private void HTML_NEWS(final String PAGE_URL, final int REQUEST_ID) {

        String SEARCH_CONTENTS = "";
        int PAGE_INDEX = 0;

        // The query below asks for 5 rows but only 4 are shown; the extra row only shows whether a
        // next page exists. For PAGE=2 the offset is 2 * 4 = 8, rows 8..12 are requested, and if
        // all 5 come back, posts 8..11 are listed with a Next button.
        int PAGE_ITEMS_MAX = 4;
        int PAGE_ITEMS_CTR = 0;

        if (ANDVC._STR.VAR_CONTAINS(PAGE_URL, "&SEARCH=")) {
            // The term is URL-decoded here, then encoded again for the paging links and
            // HTML-escaped for the search box further down.
            SEARCH_CONTENTS = Uri.decode(ANDVC._STR.VAR_TEXT_BETWEEN(PAGE_URL, "&SEARCH=", "&"));
        }

        if (ANDVC._STR.VAR_IS_BLANK(SEARCH_CONTENTS)) {
            // A blank term becomes the marker text, which the query treats as unset and the
            // placeholder code below tests to hide the search text.
            SEARCH_CONTENTS = SQL_NULL_TEXT;
        }

        if (ANDVC._STR.VAR_CONTAINS(PAGE_URL, "?PAGE=")) {
            //HANDLE PAGE REQUEST

            PAGE_INDEX = ANDVC.NVALI(ANDVC._STR.VAR_TEXT_BETWEEN(PAGE_URL, "?PAGE=", "p"));
        }

        AndroidReferenceControl_DataSet DATA_SET = AShared.HTML_SQL.RECORD_WEBPAGE_GET(
                SQL_NULL_NUMBER, SQL_NULL_NUMBER, SQL_NULL_NUMBER,
                SQL_NULL_NUMBER, SQL_NULL_NUMBER,
                SQL_NULL_TEXT, SQL_NULL_TEXT, SEARCH_CONTENTS,
                SQL_NULL_TEXT, SQL_NULL_TEXT, SQL_NULL_TEXT,
                "post", null, null, null, null, null,
                2, "WEBPAGE_POST_TIMESTAMP", "DESC",
                (long)PAGE_INDEX * PAGE_ITEMS_MAX, (long)5);


        String CURRENT_SNIPPETS = "";
        String PREPARED_SNIPPETS = "";

        // An empty data set (nothing cached, or a search that matches nothing) lists no posts.
        if (ANDVC._VAR.VAR_ISSET(DATA_SET)) {

            // html_search.txt is the search box placed above the listing, and html_news.txt is the
            // template filled once for each post.
            String NEWS_SEARCH_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_search.txt");
            String NEWS_BASE_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_news.txt");
            AndroidReferenceControl_DataSet.DataTableReader DATA_READER = DATA_SET.REF_CREATE_DATA_READER();

            // A data set without a reader shows the connection-failed page and stops.
            if (!ANDVC._VAR.VAR_ISSET(DATA_READER)) {
                DATA_SET = DATA_SET.REF_DISPOSE();
                HTML_LOAD("", REQUEST_ID);
                return;
            }


            // The counter check keeps the fifth lookahead row out of the listing.
            while (DATA_SET.REF_IS_READY() && DATA_READER.REF_READ() && PAGE_ITEMS_MAX > PAGE_ITEMS_CTR) {
                //BUILD POST
                CURRENT_SNIPPETS = NEWS_BASE_SNIPPETS;

                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_URL-->", DATA_READER.REF_GET_STRING("WEBPAGE_URL"));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_THUMB-->", DATA_READER.REF_GET_STRING("WEBPAGE_THUMB_URL"));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TITLE-->", DATA_READER.REF_GET_STRING("WEBPAGE_POST_NAME"));
                // Each placeholder is replaced with the matching cached column; the timestamp is
                // formatted by VAR_TO_STRING with the flag set shown.
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TIME-->", ANDVC._DATETIME.VAR_TO_STRING(DATA_READER.REF_GET_DATETIME("WEBPAGE_POST_TIMESTAMP"), false, true, false, false, false));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_GIST-->", DATA_READER.REF_GET_STRING("WEBPAGE_GIST"));


                PREPARED_SNIPPETS += CURRENT_SNIPPETS;
                PAGE_ITEMS_CTR++;
            }
            CURRENT_SNIPPETS = "";

            // The paging block appears when a next page exists (more than 4 rows) or when this is
            // not the first page, so that the last page still gets a Previous button.
            if (DATA_SET.REF_COUNT() > PAGE_ITEMS_MAX || PAGE_INDEX > 0) {
                //ACTIVATE LOADER

                CURRENT_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_load_more.txt");

                if (DATA_SET.REF_COUNT() <= PAGE_ITEMS_MAX) {
                    // An unneeded button is removed by cutting out its whole <p id=...>...</p>
                    // element, rebuilt from the text found between the opening id attribute and
                    // the closing </p>.
                    String NEXT_BUTTON_CODE = ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_SNIPPETS, "<p id=\"NEXT_PAGE_INDEX\"", "</p>");

                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<p id=\"NEXT_PAGE_INDEX\"" + NEXT_BUTTON_CODE + "</p>", "");
                }

                if (PAGE_INDEX <= 0) {
                    String PREV_BUTTON_CODE = ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_SNIPPETS, "<p id=\"PREV_PAGE_INDEX\"", "</p>");

                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<p id=\"PREV_PAGE_INDEX\"" + PREV_BUTTON_CODE + "</p>", "");
                }
                else
                {
                    // The Previous button links to PAGE_INDEX - 1; the "<!--PAGE_INDEX-->"
                    // placeholder below gets PAGE_INDEX + 1 for the Next link.
                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PREV_PAGE_INDEX-->", ANDVC._NUM.VAR_TO_STRING(PAGE_INDEX - 1));
                }
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--NEWS_URL-->", WEBSITE_URL + "/category/news/");

            }

            // When no paging block was built, CURRENT_SNIPPETS is empty here and these
            // replacements change nothing.
            CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PAGE_INDEX-->", ANDVC._NUM.VAR_TO_STRING(PAGE_INDEX + 1));

            if (SQL_NULL_TEXT.equals(SEARCH_CONTENTS))
            {
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PAGE_SEARCH_URL-->", "");
                NEWS_SEARCH_SNIPPETS = ANDVC._STR.VAR_REPLACE(NEWS_SEARCH_SNIPPETS, "<!--PAGE_SEARCH_DEC-->", "");
            }
            else
            {
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PAGE_SEARCH_URL-->", Uri.encode(Uri.decode(SEARCH_CONTENTS)));
                NEWS_SEARCH_SNIPPETS = ANDVC._STR.VAR_REPLACE(NEWS_SEARCH_SNIPPETS, "<!--PAGE_SEARCH_DEC-->", TextUtils.htmlEncode(Uri.decode(SEARCH_CONTENTS)));
            }


            // The final order is search box, then posts, then paging block.
            PREPARED_SNIPPETS = NEWS_SEARCH_SNIPPETS + PREPARED_SNIPPETS;
            PREPARED_SNIPPETS += CURRENT_SNIPPETS;

            DATA_SET.REF_DISPOSE();

            // The loading page goes up under the id that is current now, and IMAGE_OVERRIDE then
            // loads the listing under REQUEST_ID, which is dropped if navigation has moved on.
            HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

            IMAGE_OVERRIDE(
                    PREPARED_SNIPPETS,
                    "page",
                    REQUEST_ID
            );
        }
        else
        {
            HTML_LOAD("", REQUEST_ID);
        }
    }

    private boolean HTML_IS_SEARCH(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/category/news/search/")
                ;
    }

    /**
     * Lists posts matching the "&SEARCH=" term, five per page, using the search template for each
     * row. A URL without a search term is handled as a plain news listing by HTML_NEWS.
     */
    private void HTML_SEARCH(final String PAGE_URL, final int REQUEST_ID) {

        String SEARCH_CONTENTS;
        int PAGE_INDEX = 0;

        // Unlike HTML_NEWS, exactly PAGE_ITEMS_MAX rows are requested, so a full page of 5 is the
        // only sign that more may follow.
        int PAGE_ITEMS_MAX = 5;

        if (ANDVC._STR.VAR_CONTAINS(PAGE_URL, "&SEARCH=")) {
            SEARCH_CONTENTS = ANDVC._STR.VAR_TEXT_BETWEEN(PAGE_URL, "&SEARCH=", "&");

            if (ANDVC._STR.VAR_CONTAINS(PAGE_URL, "?PAGE=")) {
                //HANDLE PAGE REQUEST

                PAGE_INDEX = ANDVC.NVALI(ANDVC._STR.VAR_TEXT_BETWEEN(PAGE_URL, "?PAGE=", "p"));
            }

            AndroidReferenceControl_DataSet DATA_SET = AShared.HTML_SQL.RECORD_WEBPAGE_GET(
                    SQL_NULL_NUMBER, SQL_NULL_NUMBER, SQL_NULL_NUMBER,
                    SQL_NULL_NUMBER, SQL_NULL_NUMBER,
                    SQL_NULL_TEXT, SQL_NULL_TEXT, SEARCH_CONTENTS,
                    SQL_NULL_TEXT, SQL_NULL_TEXT, SQL_NULL_TEXT,
                    "post", null, null, null, null, null,
                    2, "WEBPAGE_POST_TIMESTAMP", "DESC",
                    (long)PAGE_INDEX * PAGE_ITEMS_MAX, (long)PAGE_ITEMS_MAX);

            if (ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY()) {

                String NEWS_BASE_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_search.txt");
                String CURRENT_SNIPPETS = "";
                String PREPARED_SNIPPETS = "";
                AndroidReferenceControl_DataSet.DataTableReader DATA_READER = DATA_SET.REF_CREATE_DATA_READER();

                if (!ANDVC._VAR.VAR_ISSET(DATA_READER) || !DATA_READER.REF_IS_READY())
                {
                    DATA_SET = DATA_SET.REF_DISPOSE();
                    HTML_LOAD("", REQUEST_ID);
                }

                while (DATA_READER.REF_READ()) {
                    //BUILD POST
                    CURRENT_SNIPPETS = NEWS_BASE_SNIPPETS;

                    ANDVC._LOG.LOG_INFO("NEWS", DATA_READER.REF_GET_STRING("WEBPAGE_GUID"));

                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_URL-->", DATA_READER.REF_GET_STRING("WEBPAGE_URL"));
                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_THUMB-->", DATA_READER.REF_GET_STRING("WEBPAGE_THUMB_URL"));
                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TITLE-->", DATA_READER.REF_GET_STRING("WEBPAGE_POST_NAME"));
                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TIME-->", ANDVC._DATETIME.VAR_TO_STRING(DATA_READER.REF_GET_DATETIME("WEBPAGE_POST_TIMESTAMP"), false, true, false, false, false));
                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_GIST-->", DATA_READER.REF_GET_STRING("WEBPAGE_GIST"));

                    PREPARED_SNIPPETS += CURRENT_SNIPPETS;
                }

                // The paging block is added whenever the page is full, even if the next page turns
                // out to be empty.
                if (DATA_SET.REF_COUNT() >= PAGE_ITEMS_MAX) {
                    //ACTIVATE LOADER

                    CURRENT_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_load_more.txt");

                    if (PAGE_INDEX <= 0) {
                        String PREV_BUTTON_CODE = ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_SNIPPETS, "<p id=\"PREV_PAGE_INDEX\"", "</p>");

                        CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<p id=\"PREV_PAGE_INDEX\"" + PREV_BUTTON_CODE + "</p>", "");
                    }
                    else
                    {
                        CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PREV_PAGE_INDEX-->", ANDVC._NUM.VAR_TO_STRING(PAGE_INDEX - 1));
                    }

                    CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--SEARCH_URL-->", WEBSITE_URL + "/category/news/search/");

                    PREPARED_SNIPPETS += CURRENT_SNIPPETS;
                }

                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PAGE_INDEX-->", ANDVC._NUM.VAR_TO_STRING(PAGE_INDEX + 1));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--SEARCH_VALUE-->", Uri.encode(Uri.decode(SEARCH_CONTENTS)));

                ANDVC._LOG.LOG_WARNING("SEARCH SNIPPETS", PREPARED_SNIPPETS);

                DATA_SET.REF_DISPOSE();

                HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

                IMAGE_OVERRIDE(
                        PREPARED_SNIPPETS,
                        "page",
                        REQUEST_ID
                );
            } else {
                HTML_LOAD("", REQUEST_ID);
            }
        }
        else
        {
            HTML_NEWS(PAGE_URL, REQUEST_ID);
        }
    }


    private boolean HTML_IS_ISSUANCES(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE + "/issuances/")
                ;
    }

    /**
     * Lists pages whose parent is the "issuances" page from the cache, five per page, using the
     * news post template.
     */
    private void HTML_ISSUANCES(final String PAGE_URL, final int REQUEST_ID) {

        int PAGE_INDEX = 0;

        int PAGE_ITEMS_MAX = 5;

        if (ANDVC._STR.VAR_CONTAINS(PAGE_URL, "?PAGE=")) {
            //HANDLE PAGE REQUEST

            PAGE_INDEX = ANDVC.NVALI(ANDVC._STR.VAR_TEXT_BETWEEN(PAGE_URL, "?PAGE=", "p"));
        }

        // The parent id is looked up by slug; when the lookup gives zero or less, a fixed id is
        // used instead.
        long PAGE_ID = AShared.HTML_SQL.GET_HTML_ID("issuances");

        if (PAGE_ID <= 0)
            PAGE_ID = 91;

        // PAGE_ID is passed in two numeric filter slots, and no sort column or order is given.
        AndroidReferenceControl_DataSet DATA_SET = AShared.HTML_SQL.RECORD_WEBPAGE_GET(
                SQL_NULL_NUMBER, SQL_NULL_NUMBER, SQL_NULL_NUMBER,
                PAGE_ID, PAGE_ID, SQL_NULL_TEXT,
                SQL_NULL_TEXT, SQL_NULL_TEXT, SQL_NULL_TEXT,
                SQL_NULL_TEXT, SQL_NULL_TEXT, SQL_NULL_TEXT, null, null, null, null, null,
                2, null, null, (long)PAGE_INDEX * PAGE_ITEMS_MAX, (long)PAGE_ITEMS_MAX);

        if (ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY()) {

            String NEWS_BASE_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_news.txt");
            String CURRENT_SNIPPETS = "";
            String PREPARED_SNIPPETS = "";
            AndroidReferenceControl_DataSet.DataTableReader DATA_READER = DATA_SET.REF_CREATE_DATA_READER();

            if (!ANDVC._VAR.VAR_ISSET(DATA_READER) || !DATA_READER.REF_IS_READY())
            {
                DATA_SET = DATA_SET.REF_DISPOSE();
                HTML_LOAD("", REQUEST_ID);
            }

            while (DATA_READER.REF_READ()) {
                //BUILD POST
                CURRENT_SNIPPETS = NEWS_BASE_SNIPPETS;

                ANDVC._LOG.LOG_INFO("NEWS", DATA_READER.REF_GET_STRING("WEBPAGE_GUID"));

                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_URL-->", DATA_READER.REF_GET_STRING("WEBPAGE_URL"));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_THUMB-->", DATA_READER.REF_GET_STRING("WEBPAGE_THUMB_URL"));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TITLE-->", DATA_READER.REF_GET_STRING("WEBPAGE_POST_NAME"));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_TIME-->", ANDVC._DATETIME.VAR_TO_STRING(DATA_READER.REF_GET_DATETIME("WEBPAGE_POST_TIMESTAMP"), false, true, false, false, false));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--POST_GIST-->", DATA_READER.REF_GET_STRING("WEBPAGE_GIST"));


                PREPARED_SNIPPETS += CURRENT_SNIPPETS;
            }

            if (DATA_SET.REF_COUNT() >= PAGE_ITEMS_MAX) {
                //ACTIVATE LOADER

                CURRENT_SNIPPETS = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_load_more.txt");
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--PAGE_INDEX-->", ANDVC._NUM.VAR_TO_STRING(PAGE_INDEX + 1));
                CURRENT_SNIPPETS = ANDVC._STR.VAR_REPLACE(CURRENT_SNIPPETS, "<!--NEWS_URL-->", WEBSITE_URL + "/category/news/");

                PREPARED_SNIPPETS += CURRENT_SNIPPETS;
            }

            ANDVC._LOG.LOG_WARNING("NEWS SNIPPETS", PREPARED_SNIPPETS);

            DATA_SET.REF_DISPOSE();

            HTML_LOAD(AShared.HTML_SNIPPETS.HTML_LOADING_PAGE, CACHE_CURRENT_REQUEST_ID);

            IMAGE_OVERRIDE(
                    PREPARED_SNIPPETS,
                    "page",
                    REQUEST_ID
            );
        }
        else
        {
            HTML_LOAD("", REQUEST_ID);
        }
    }

    /**
     * Matches the site root only: the trimmed URL must start with the trimmed site and be at most
     * two characters longer. If the trimmed site has 12 characters, a trimmed URL of 12 to 14
     * characters (the root plus "/" or similar) matches, but the root followed by "/news/" does
     * not.
     */
    private boolean HTML_IS_MENU(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE)
                && CACHE_URL.length() >= CACHE_SITE.length()
                && CACHE_URL.length() <= CACHE_SITE.length() + 2
                ;
    }

    /**
     * The menu is a ready snippet, so it is loaded directly with no cache lookup or fetch.
     */
    private void HTML_MENU(String PAGE_URL, int REQUEST_ID)
    {
        //LOAD HTML MENU
        HTML_LOAD(AShared.HTML_SNIPPETS.HTML_MENU, REQUEST_ID);
    }

    //===========================================
    //==HTML LINKING=============================
    //===========================================
    private boolean HTML_IS_INNER_URL(String PAGE_URL)
    {
        String CACHE_URL = ANDVC._STR.VAR_DLEFT(PAGE_URL, ANDRC._URL.REF_SCHEME(PAGE_URL).length());
        String CACHE_SITE = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, ANDRC._URL.REF_SCHEME(WEBSITE_URL).length());

        return ANDVC._STR.VAR_CONTAINS_LEFT(CACHE_URL, CACHE_SITE);
    }

    //===========================================
    //==ANCHOR OVERRIDE==========================
    //===========================================
    private void HTML_LOAD(final String HTML_CODE, int REQUEST_ID)
    {
        // Compared against the field as it is now, so a callback carrying an older id returns
        // without touching the view.
        if (CACHE_CURRENT_REQUEST_ID != REQUEST_ID)
        {
            ANDVC._LOG.LOG_INFO("", "Aborted request.");
            return;
        }

        ANDVC._LOG.LOG_INFO("", "HTML FILE LOADING REQUEST");

        if (ANDVC._STR.VAR_IS_BLANK(HTML_CODE))
        {
            //ON ERROR
            ANDVC._LOG.LOG_INFO("", "LOAD AS CONNECTION FAILED");
            // The failure page gets the URL at the current history index, which is why callers
            // call HTML_NEXT before loading.
            AShared.ACTIVITY_WEBVIEW.WEBVIEW_LOAD_FROM_STRING(ANDVC._STR.VAR_REPLACE(AShared.HTML_SNIPPETS.HTML_CONNECTION_FAILED, "<!--CURRENT_URL-->", CACHE_URL_HISTORY[CACHE_URL_INDEX]));
            System.gc();
        }
        else  if (ANDVC._STR.VAR_CONTAINS_LEFT(HTML_CODE, "IMG-DATA:"))
        {
            ANDVC._LOG.LOG_INFO("", "LOAD AS IMG-DATA");

            // The image markup is passed through a shared static field, not an argument, so the
            // viewer must read AShared.CACHE_IMAGE_VIEWER_SNIPPETS after this point.
            AShared.CACHE_IMAGE_VIEWER_SNIPPETS = ANDVC._STR.VAR_DLEFT(HTML_CODE, "IMG-DATA:".length());

            // The "CUSTOM:VISINITY_MAP" marker is matched with that exact spelling and is swapped
            // for a page built around the image source held in image_vicinity_map.txt.
            if (ANDVC._STR.VAR_CONTAINS_LEFT(AShared.CACHE_IMAGE_VIEWER_SNIPPETS, "CUSTOM:VISINITY_MAP"))
                AShared.CACHE_IMAGE_VIEWER_SNIPPETS = "<html><body><img src=\"" +
                        ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "image_vicinity_map.txt")
                        + "\" /></body></html>";

            // The viewer is started only when none is registered in AShared, so an open viewer is
            // not started a second time.
            if (!ANDVC._VAR.VAR_ISSET(AShared.ACTIVITY_IMAGE_VIEWER))
            {
                ANDOC._ACTIVITY.CTL_SHOW(AShared.ACTIVITY_SELF, Activity_ImageViewer.class);
            }

            System.gc();
        }
        else
        {
            //ON LOAD
            ANDVC._LOG.LOG_INFO("", "LOAD AS HTML");

            AShared.ACTIVITY_WEBVIEW.WEBVIEW_LOAD_FROM_STRING(AShared.HTML_SNIPPETS.HTML_HEADER + HTML_CODE + AShared.HTML_SNIPPETS.HTML_FOOTER);
            System.gc();
        }
    }

    /**
     * Used for pages built from local templates: ids are zero, the page URL is WEBSITE_URL, no
     * timestamps are given and nothing is saved to the cache.
     */
    public void IMAGE_OVERRIDE(String POST_CONTENT, String POST_TYPE, int CURRENT_REQUEST_ID) {
        IMAGE_OVERRIDE(0, 0, WEBSITE_URL, "", "", "", POST_CONTENT, POST_TYPE, null, null, null, CURRENT_REQUEST_ID, false);
    }

    /**
     * Runs the content pipeline: rendering (only when saving), anchor rewriting, no-thumbnail
     * replacement, then either a direct load or an image scrape whose callback finishes the job.
     * The scrape callback reads the final values of THUMB_URI, so they are copied into final
     * locals first.
     */
    public void IMAGE_OVERRIDE(final long SERVER_ID, final long PARENT_ID, final String NAME_URL, final String GUID_URL, final String POST_TITLE, String THUMB_URI, String POST_CONTENT, final String POST_TYPE, final Calendar POST_TIMESTAMP, final Calendar DL_TIMESTAMP, final String COMMENT_STATUS, final int CURRENT_REQUEST_ID, final boolean SAVE_TO_DATABASE)
    {
        if (SAVE_TO_DATABASE) {
            // Only server-fetched posts are rendered and have their thumbnail searched in the
            // rendered body, since template pages have no title or thumbnail.
            POST_CONTENT = AShared.WORDPRESS.CONTENT_RENDER(POST_TITLE, POST_CONTENT, THUMB_URI, POST_TYPE);
            THUMB_URI = AShared.WORDPRESS.THUMB_FINDER(POST_CONTENT, THUMB_URI);
        }

        final String THUMB_URL = THUMB_URI;

        // Anchors are rewritten before caching, so the stored content already routes links through
        // the app.
        POST_CONTENT = ANCHOR_OVERRIDE(POST_CONTENT);

        POST_CONTENT = HTML_NO_THUMB(POST_CONTENT);

        final String SCRAPE_URL;

        // Relative names are joined onto the site, e.g. "about/team" becomes WEBSITE_URL +
        // "/about/team"; any name containing "http" is used as it is.
        if (!ANDVC._STR.VAR_CONTAINS(NAME_URL, "http"))
            SCRAPE_URL = WEBSITE_URL + "/" + NAME_URL;
        else
            SCRAPE_URL = NAME_URL;


        // With image caching disabled, the content is saved and shown as it is; a gist summary is
        // computed first because the cache keeps it next to the body.
        if (AShared.CACHE_DISABLE_IMAGE_CACHING) {

            String POST_GIST = AShared.WORDPRESS.GIST_RENDER(POST_CONTENT);

            if (SAVE_TO_DATABASE)
                AShared.HTML_SQL.CUS_CACHE_ADD(SERVER_ID, PARENT_ID, NAME_URL, GUID_URL, POST_TITLE, THUMB_URI, POST_GIST, POST_CONTENT, POST_TYPE, POST_TIMESTAMP, DL_TIMESTAMP, COMMENT_STATUS);
            HTML_LOAD(POST_CONTENT, CURRENT_REQUEST_ID);
        }
        else {
            // Otherwise images are fetched into internal resources first. The content that is
            // saved and shown is the rewritten HTML returned by the callback, not POST_CONTENT.
            AShared.ANDCUS._SCRAPE._IMAGE.CUS_SCRAPE(
                    AShared.ACTIVITY_SELF, SCRAPE_URL,
                    POST_CONTENT,
                    new AndroidCustomClass_ScapeImageToInternalResources.CALLBACK_FUNCTION() {
                        @Override
                        public void CALLBACK_FUNCTION(String CALLBACK_RESPONSE_STRING, Exception HTTP_ERR, AndroidVariableControl_Array_Mapped CALLBACK_REQUEST_DETAIL) {
                            ANDVC._LOG.VAR_COMMENTS("", "SCRAPE CALLBACK");

                            // Thumbnail choice: the one passed in when not blank, else a non-blank
                            // THUMBNAIL entry from the scrape detail, else the null marker text.
                            String THUMB_URI = SQL_NULL_TEXT;

                            if (!ANDVC._STR.VAR_IS_BLANK(THUMB_URL)) {
                                THUMB_URI = THUMB_URL;
                            } else if (ANDVC._VAR.VAR_ISSET(CALLBACK_REQUEST_DETAIL.VAR_READ("THUMBNAIL")) &&
                                    !ANDVC._STR.VAR_IS_BLANK(CALLBACK_REQUEST_DETAIL.VAR_READ("THUMBNAIL").toString())) {

                                THUMB_URI = CALLBACK_REQUEST_DETAIL.VAR_READ("THUMBNAIL").toString();
                            }

                            ANDVC._LOG.LOG_ERROR("SCRAPE THUMB URI", THUMB_URI);

                            String POST_GIST = AShared.WORDPRESS.GIST_RENDER(CALLBACK_RESPONSE_STRING);

                            if (SAVE_TO_DATABASE)
                                AShared.HTML_SQL.CUS_CACHE_ADD(SERVER_ID, PARENT_ID, NAME_URL, GUID_URL, POST_TITLE, THUMB_URI, POST_GIST, CALLBACK_RESPONSE_STRING, POST_TYPE, POST_TIMESTAMP, DL_TIMESTAMP, COMMENT_STATUS);
                            // Loads the scraped result under the id captured at call time, so a
                            // slow scrape cannot replace a newer page.
                            HTML_LOAD(CALLBACK_RESPONSE_STRING, CURRENT_REQUEST_ID);
                        }
                    }
            );
        }
    }

    /**
     * Sends every link through the app bridge instead of letting the web view follow it. For
     * example, <a href="x/y"> becomes <a href="javascript:void(0)"
     * onClick="Android.CALL('OPEN_ANCHOR', 'x/y')">. Blank input is returned unchanged.
     */
    public String ANCHOR_OVERRIDE(String HTML_CODE)
    {
        ANDVC._LOG.VAR_COMMENTS("", "ANCHOR OVERRIDE");

        if (!ANDVC._STR.VAR_IS_BLANK(HTML_CODE))
        {
            ANDVC._LOG.LOG_INFO("ANCHOR OVERRIDER", "GET LINKS");
            // Each element is the text between "<a " and the next ">", so the full original tag is
            // rebuilt as "<a " + element + ">" to find it in the HTML.
            String[] ANCHOR_LINKS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(HTML_CODE, "<a ", ">");
            ANDVC._LOG.LOG_INFO("ANCHOR OVERRIDER", "END LINKS");

            int ARRAY_INDEX = 0;
            String RAW_ANCHOR;
            String ANCHOR_URL;

            while (ANCHOR_LINKS.length > ARRAY_INDEX)
            {
                ANDVC._LOG.LOG_INFO("ANCHOR OVERRIDER", "PROCESSING TAG : " + ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX));
                RAW_ANCHOR = "<a " + ANCHOR_LINKS[ARRAY_INDEX] + ">";

                ANCHOR_URL = ANDVC._STR.VAR_TEXT_BETWEEN(ANCHOR_LINKS[ARRAY_INDEX], "href=\"", "\"");

                // Links that already start with "javascript:" are left as they are, so running
                // this on HTML it has already processed does not wrap them a second time.
                if (!ANDVC._STR.VAR_CONTAINS_LEFT(ANCHOR_URL, "javascript:"))
                {
                    // The URL is replaced everywhere inside this tag's text, so it also changes in
                    // any other attribute of the tag that holds the same text.
                    ANCHOR_LINKS[ARRAY_INDEX] = ANDVC._STR.VAR_REPLACE(ANCHOR_LINKS[ARRAY_INDEX], ANCHOR_URL, "javascript:void(0)");
                    ANCHOR_LINKS[ARRAY_INDEX] = "<a " + ANCHOR_LINKS[ARRAY_INDEX] + " onClick=\"Android.CALL('OPEN_ANCHOR', '" + ANCHOR_URL + "')\">";

                    HTML_CODE = ANDVC._STR.VAR_REPLACE(HTML_CODE, RAW_ANCHOR, ANCHOR_LINKS[ARRAY_INDEX]);
                }
                ARRAY_INDEX ++;
            }
        }

        return HTML_CODE;
    }

    private String HTML_RENDER(String HTML_CODE)
    {
        //IF HTML HAS NO <p> ===> RESORT <span> SEPARATOR
        //IF HTML HAS AT MOST ONE <p> AND ONE <br> ===> REPLACE \n WITH <br />

        if (!ANDVC._STR.VAR_CONTAINS(HTML_CODE, "<p"))
        {
            HTML_CODE = ANDVC._STR.VAR_REPLACE(HTML_CODE, "<span", "<p");
            HTML_CODE = ANDVC._STR.VAR_REPLACE(HTML_CODE, "</span", "</p");
        }
        else if (ANDVC._STR.VAR_COUNT(HTML_CODE, "<p") <= 1 && ANDVC._STR.VAR_COUNT(HTML_CODE, "<br") <= 1)
        {
            HTML_CODE = ANDVC._STR.VAR_REPLACE(HTML_CODE, "\n", "<br />");
        }

        return HTML_CODE;
    }

    /**
     * Replaces only the "src=\"" + IMAGE_NO_THUMB_URI prefix with the image source read from
     * image_news.txt; any text after that prefix in the attribute stays in place. HTML without
     * that prefix is returned unchanged.
     */
    private String HTML_NO_THUMB(String HTML_CODE)
    {
        return ANDVC._STR.VAR_CONTAINS(HTML_CODE, "src=\"" + AShared.HTML_SNIPPETS.IMAGE_NO_THUMB_URI) ?
                ANDVC._STR.VAR_REPLACE(HTML_CODE, "src=\"" + AShared.HTML_SNIPPETS.IMAGE_NO_THUMB_URI, "src=\"" +
                        ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "image_news.txt")
                ) : HTML_CODE;
    }

}
