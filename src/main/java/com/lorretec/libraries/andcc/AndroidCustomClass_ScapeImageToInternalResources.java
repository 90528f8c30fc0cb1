/*
 * Replaces the image links inside a block of HTML with base64 data URIs on an AsyncTask, and
 * stores each converted image in a local SQLite table so a repeated image is read from the
 * database instead of downloaded again. CUS_SCRAPE puts the activity, page URL, HTML and callback
 * into a free slot of five parallel arrays and starts a CUS_SCAPE_HANDLER for that slot; the
 * returned slot index is the handle for CUS_CONTAINS and CUS_DISPOSE. The handler extracts the
 * image URLs, loads each one from the cache or the network, resizes and encodes it, stores it
 * through CUS_CACHE_ADD and rewrites the matching src attributes in the slot's HTML. On the main
 * thread it then frees the slot and passes the rewritten HTML, any caught exception and the page
 * and thumbnail URLs to the callback. Disposing a slot while its task runs cancels the task, and
 * the task checks at several points whether its slot was freed or reused.
 */
package com.lorretec.libraries.andcc;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_DataSet;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpScraping;
import com.lorretec.libraries.andrc.AndroidReferenceControl_HttpURLConnection;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLiteCommand;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.lorretec.libraries.config.Library_Configuration;

public class AndroidCustomClass_ScapeImageToInternalResources
{
    /**
     * Capacity of every slot array, so valid slot indices run from 0 to 249; CUS_SCRAPE validates
     * that range and CUS_CONTAINS checks it before any array access.
     */
    public final int MAX_SIZE = 250;
    /**
     * A slot counts as free when its activity entry is null: CUS_SCRAPE searches this array for
     * the first null, and CUS_CONTAINS treats a non-null entry as occupied.
     */
    private Activity[] CACHE_ACTIVITY = new Activity[MAX_SIZE];
    /**
     * HTML for each slot; the running task overwrites its entry in place as images are replaced,
     * and onPostExecute passes the final value to the callback.
     */
    private String[] CACHE_HTML_CODE = new String[MAX_SIZE];
    /**
     * Page URL for each slot; the task captures it at construction and later compares against it
     * to tell whether its slot was disposed and refilled by another request.
     */
    private String[] CACHE_URL = new String[MAX_SIZE];
    /**
     * Callback for each slot, read in onPostExecute; the dispose methods leave it in place, and
     * the next CUS_SCRAPE into the same slot replaces it.
     */
    private CALLBACK_FUNCTION[] CACHE_CALLBACK_FUNCTION = new CALLBACK_FUNCTION[MAX_SIZE];
    /**
     * Running task for each slot, kept so that CUS_DISPOSE can cancel it.
     */
    private CUS_SCAPE_HANDLER[] CACHE_SCRAPE_THREADS = new CUS_SCAPE_HANDLER[MAX_SIZE];


    /**
     * Claims the first free slot, stores the four arguments in it, starts the asynchronous scrape
     * and returns the slot index. Null arguments are rejected by VAR_VALIDATE_NULL before any slot
     * is touched, and a cache with no free slot among the 250 is rejected before anything is
     * written.
     */
    public int CUS_SCRAPE (Activity SOURCE_ACTIVITY, String RESOURCE_URL, String HTML_CODE, CALLBACK_FUNCTION CALLBACK_METHOD)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(SOURCE_ACTIVITY, "SOURCE_ACTIVITY");
        ANDVC._AV.VAR_VALIDATE_NULL(RESOURCE_URL, "RESOURCE_URL");
        ANDVC._AV.VAR_VALIDATE_NULL(HTML_CODE, "HTML_CODE");
        ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_METHOD, "CALLBACK_METHOD");
        ANDVC._LOG.LOG_WARNING("RESOURCE_URL", RESOURCE_URL);

        //Find available memory space
        int ARRAY_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(this.CACHE_ACTIVITY, null, false);
        // When every activity entry is set, the search finds no null, and the range check against
        // 0..249 rejects the result before it is used as an array index.
        ANDVC._AV.VAR_VALIDATE_OUT_OF_MEMORY(ARRAY_INDEX, "AndroidCustomClass_ScapeImageToInternalResources", 0, (MAX_SIZE - 1));
        // The database helpers connect with Library_Configuration.APPLICATION_CONTEXT, so the
        // first scrape fills it from the calling activity's application; later calls keep the
        // existing value.
        if(!ANDVC._VAR.VAR_ISSET(Library_Configuration.APPLICATION_CONTEXT)) { Library_Configuration.APPLICATION_CONTEXT = SOURCE_ACTIVITY.getApplication().getApplicationContext(); }


        //SAVE INTO CACHE SO IT CAN BE ACCESSED IN THREAD
        this.CACHE_ACTIVITY[ARRAY_INDEX] = SOURCE_ACTIVITY;
        this.CACHE_URL[ARRAY_INDEX] = RESOURCE_URL;
        this.CACHE_HTML_CODE[ARRAY_INDEX] = HTML_CODE;
        this.CACHE_CALLBACK_FUNCTION[ARRAY_INDEX] = CALLBACK_METHOD;
        // The task is built after the slot is filled because its constructor reads the slot
        // through CUS_CONTAINS and CACHE_URL; built earlier, it would find the slot empty and fail
        // validation.
        this.CACHE_SCRAPE_THREADS[ARRAY_INDEX] = new CUS_SCAPE_HANDLER(ARRAY_INDEX);
        // execute() runs doInBackground on a worker thread and returns at once, so this method
        // returns the index before any image work is done and the callback arrives later on the
        // main thread.
        this.CACHE_SCRAPE_THREADS[ARRAY_INDEX].execute();
        return ARRAY_INDEX;
    }

    /**
     * Returns the slot holding this page URL, or -1 for a blank URL without searching; the same
     * URL in several slots yields the single index VAR_INDEX_OF finds.
     */
    public int CUS_INDEX_OF (String SOURCE_URL)
    {
        return (ANDVC._STR.VAR_IS_BLANK(SOURCE_URL)) ? -1 : ANDVC._ARRAY.VAR_INDEX_OF(CACHE_URL, SOURCE_URL);
    }

    /**
     * Same lookup by activity; an unset activity returns -1 without searching.
     */
    public int CUS_INDEX_OF (Activity SOURCE_ACTIVITY)
    {
        return (!ANDVC._VAR.VAR_ISSET(SOURCE_ACTIVITY)) ? -1 : ANDVC._ARRAY.VAR_INDEX_OF(CACHE_ACTIVITY, SOURCE_ACTIVITY);
    }

    /**
     * The range test runs first, so -1 from a failed lookup or an index of 250 and above returns
     * false instead of indexing past the array.
     */
    public boolean CUS_CONTAINS (int ITEM_INDEX)
    {
        return (ITEM_INDEX >= 0 && ITEM_INDEX < MAX_SIZE) && ANDVC._VAR.VAR_ISSET(this.CACHE_ACTIVITY[ITEM_INDEX]);
    }

    /**
     * A blank URL is reported as absent without searching the URL array.
     */
    public boolean CUS_CONTAINS (String SOURCE_URL)
    {
        return ((!ANDVC._STR.VAR_IS_BLANK(SOURCE_URL)) && ANDVC._ARRAY.VAR_CONTAINS(CACHE_URL, SOURCE_URL, false));
    }

    /**
     * An unset activity is reported as absent without searching.
     */
    public boolean CUS_CONTAINS (Activity SOURCE_ACTIVITY)
    {
        return ((ANDVC._VAR.VAR_ISSET(SOURCE_ACTIVITY)) && ANDVC._ARRAY.VAR_CONTAINS(CACHE_ACTIVITY, SOURCE_ACTIVITY, false));
    }

    /**
     * Frees a slot whose task has finished, without cancelling that task; within this class it is
     * called only from onPostExecute, after doInBackground has returned.
     */
    private void CUS_DISPOSE_ON_COMPLETION(int ITEM_INDEX)
    {
        if(CUS_CONTAINS(ITEM_INDEX))
        {
            this.CACHE_ACTIVITY[ITEM_INDEX] = null;
            this.CACHE_HTML_CODE[ITEM_INDEX] = null;
            this.CACHE_URL[ITEM_INDEX] = null;
            this.CACHE_SCRAPE_THREADS[ITEM_INDEX] = null;
        }
    }

    /**
     * Frees a slot and cancels its task; a free or out-of-range index is ignored. Once cancelled,
     * AsyncTask runs onCancelled instead of onPostExecute, so the callback for that slot is not
     * invoked.
     */
    public void CUS_DISPOSE(int ITEM_INDEX)
    {
        if(CUS_CONTAINS(ITEM_INDEX))
        {
            this.CACHE_ACTIVITY[ITEM_INDEX] = null;
            this.CACHE_HTML_CODE[ITEM_INDEX] = null;
            this.CACHE_URL[ITEM_INDEX] = null;
            // cancel(true) may interrupt the worker; the task itself stops at its next
            // CUS_IS_CANCELLED check, which sees the slot empty and detaches.
            if(ANDVC._VAR.VAR_ISSET(this.CACHE_SCRAPE_THREADS[ITEM_INDEX])) { this.CACHE_SCRAPE_THREADS[ITEM_INDEX].cancel(true); }
            this.CACHE_SCRAPE_THREADS[ITEM_INDEX] = null;
        }
    }

    /**
     * A blank or unknown URL yields -1, which CUS_DISPOSE(int) ignores through CUS_CONTAINS.
     */
    public void CUS_DISPOSE (String SOURCE_URL)
    {
        CUS_DISPOSE(CUS_INDEX_OF(SOURCE_URL));
    }

    /**
     * One activity may own several slots, so the search is repeated after each disposal; every
     * pass nulls one activity entry, which makes the loop end. Example: an activity in slots 3 and
     * 7 disposes slot 3, the search then finds 7, disposes it, and the next search returns -1.
     */
    public void CUS_DISPOSE (Activity SOURCE_ACTIVITY)
    {
        int ITEM_INDEX = CUS_INDEX_OF (SOURCE_ACTIVITY);
        while(ITEM_INDEX >= 0)
        {
            CUS_DISPOSE (ITEM_INDEX);
            ITEM_INDEX = CUS_INDEX_OF(SOURCE_ACTIVITY);
        }
    }



    /**
     * Worker for one slot: doInBackground downloads and rewrites off the main thread, and
     * onPostExecute frees the slot and calls back on the main thread. It keeps its slot index and
     * page URL so it can tell whether the slot still belongs to it; an index of -1 means it has
     * let go of the slot.
     */
    private class CUS_SCAPE_HANDLER extends AsyncTask<Void, Void, Void>
    {
        /**
         * Set to -1 by CUS_IS_CANCELLED and onPostExecute once the task no longer owns the slot,
         * so later code does not touch an entry that may belong to another request.
         */
        private int CACHE_HANDLER_ITEM_INDEX = -1;
        /**
         * Compared against CACHE_URL with == and != to see whether the slot still holds the String
         * this task was built with.
         */
        private String CACHE_HANDLER_URL = "";
        /**
         * Filled by doInBackground's catch and passed as the callback's ERROR argument; it stays
         * null when the scrape finished without an exception.
         */
        private Exception CACHE_HANDLER_EXCEPTION = null;
        /**
         * URL of the last downloaded image whose resized bitmap is wider and taller than 150
         * pixels; it stays null when every image came from the cache or was smaller.
         */
        private String THUMB_URI = null;

        /**
         * Binds the task to an occupied slot and copies that slot's URL; a free or out-of-range
         * index is passed to VAR_VALIDATE_UNAVAILABLE, and the fields keep -1 and an empty URL if
         * that call returns.
         */
        public CUS_SCAPE_HANDLER(int SOURCE_ITEM_INDEX)
        {
            if (CUS_CONTAINS(SOURCE_ITEM_INDEX))
            {
                this.CACHE_HANDLER_ITEM_INDEX = SOURCE_ITEM_INDEX;
                this.CACHE_HANDLER_URL = CACHE_URL[SOURCE_ITEM_INDEX];
            }
            else{ ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("SOURCE_ITEM_INDEX :[" + ANDVC._NUM.VAR_TO_STRING(SOURCE_ITEM_INDEX) + "]"); }
        }

        private String GET_SITE_URL (String USED_URL)
        {
            // https is tested before http because a URL starting with "https" also starts with
            // "http"; the other order would rebuild https URLs with the http prefix.
            if (ANDVC._STR.VAR_COUNT(USED_URL, "://") > 0 && ANDVC._STR.VAR_COUNT(USED_URL, "/") > 2)
            {
                //SELECT ONLY THE ROOT DOMAIN
                if (ANDVC._STR.VAR_CONTAINS_LEFT(USED_URL, "https")) { USED_URL = "https://"+ ANDVC._STR.VAR_TEXT_BETWEEN(USED_URL, "https://", "/") +"/"; }
                else  if (ANDVC._STR.VAR_CONTAINS_LEFT(USED_URL, "http")) { USED_URL = "http://"+ ANDVC._STR.VAR_TEXT_BETWEEN(USED_URL, "http://", "/") +"/"; }
            }
            // A URL that passes the slash test with another scheme, such as ftp, matches neither
            // branch and is returned unchanged.
            return USED_URL;
        }

        /**
         * Returns true when the task should stop, and on the way brings the task's cancelled flag
         * and its slot binding into agreement. The slot counts as still owned only while it is
         * occupied and its CACHE_URL entry is the same String captured at construction. Every
         * branch except the last returns true.
         */
        private boolean CUS_IS_CANCELLED ()
        {
            boolean result = true;
            // Already cancelled and already detached: nothing left to release, only logged.
            if(isCancelled() && (CACHE_HANDLER_ITEM_INDEX < 0))
            {
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "REQUEST CANCELLED - Thread and Resources has disposed.");
            }
            else if (!isCancelled() && (CACHE_HANDLER_ITEM_INDEX < 0))
            {
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "REQUEST CANCELLED - Thread Resources has disposed.");
                // Detached but not yet cancelled, for example after a failed constructor check:
                // cancel so the flag matches.
                cancel(true);
            }
            else if (!isCancelled() && (!CUS_CONTAINS(CACHE_HANDLER_ITEM_INDEX) || CACHE_URL[CACHE_HANDLER_ITEM_INDEX] != CACHE_HANDLER_URL))
            {
                // The slot was disposed or refilled by another scrape while this task ran: let go
                // of it and cancel. The || short-circuits, so CACHE_URL is indexed only after
                // CUS_CONTAINS has confirmed the index is in range.
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "REQUEST CANCELLED - Resources has disposed.");
                CACHE_HANDLER_ITEM_INDEX = -1;
                CACHE_HANDLER_URL = null;
                cancel(true);
            }
            else if (isCancelled() && (!CUS_CONTAINS(CACHE_HANDLER_ITEM_INDEX) || CACHE_URL[CACHE_HANDLER_ITEM_INDEX] != CACHE_HANDLER_URL))
            {
                // Cancelled, and the slot is already gone or reused: only the references are
                // dropped.
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "REQUEST CANCELLED - Resources has disposed, fixing leaks on Async Thread.");
                CACHE_HANDLER_ITEM_INDEX = -1;
                CACHE_HANDLER_URL = null;
            }
            else if ((CUS_CONTAINS(CACHE_HANDLER_ITEM_INDEX) && CACHE_URL[CACHE_HANDLER_ITEM_INDEX] == CACHE_HANDLER_URL)  && (isCancelled()))
            {
                // Cancelled while still owning the slot: free it through CUS_DISPOSE, which also
                // calls cancel on this same task again, then detach.
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "REQUEST CANCELLED - Thread has closed, disposing cancelled resources.");
                CUS_DISPOSE(CACHE_HANDLER_ITEM_INDEX);
                CACHE_HANDLER_ITEM_INDEX = -1;
                CACHE_HANDLER_URL = null;
            }
            else{ result = false; }
            // false is reached only when the task is not cancelled and still owns its slot.
            return result;
        }


        /**
         * Picks the data URI prefix from the URL's ending. Example: ".../photo.jpeg" uppercases to
         * ".../PHOTO.JPEG" and gives "data:image/jpeg;base64, ". Any other ending, including a
         * query string after the extension, throws RuntimeException, which doInBackground's catch
         * keeps as the callback's error and which ends the image loop.
         */
        private String CUS_BASE64_IMAGE_HEADER (String IMAGE_URL)
        {
            String header;
            // Uppercasing makes the suffix test case-insensitive, so ".png" and ".PNG" give the
            // same header.
            IMAGE_URL = IMAGE_URL.toUpperCase();
            if( ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".JPG") || ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".JPEG"))
            { header = "data:image/jpeg;base64, "; }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".PNG"))
            { header = "data:image/png;base64, "; }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".GIF"))
            { header = "data:image/gif;base64, "; }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".ICO"))
            { header = "data:image/x-icon;base64, "; }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMAGE_URL, ".BMP"))
            { header = "data:image/bmp;base64, "; }
            else{ throw new RuntimeException("Unsupported image type "+ IMAGE_URL); }
            return header;
        }

        /**
         * Rewrites src=" followed by the image reference in the slot's HTML. It tries the URI as
         * extracted; then, when the URI is longer than the site base, the URI shortened by
         * VAR_DLEFT by the base's length; then, for a URI without a leading "/", it retries once
         * with "/" prepended. The retry begins with "/", so it lands in the logging branch at
         * worst and recursion is one level deep at most.
         */
        private void CUS_PROCESS_HTML (String SITE_BASE_URL, String IMAGE_URI, String BASE64_RESOURCE)
        {
            // Reads the slot entry through CACHE_HANDLER_ITEM_INDEX, so this must run while the
            // task still owns a valid slot; doInBackground calls it only after a CUS_IS_CANCELLED
            // check has passed.
            if (ANDVC._STR.VAR_CONTAINS(CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX], "src=\""  + IMAGE_URI))
            {
                // The data URI replaces only the link text after src=", leaving the quote and the
                // rest of the tag in place.
                CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX] = ANDVC._STR.VAR_REPLACE(CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX], "src=\""  + IMAGE_URI, "src=\"" + BASE64_RESOURCE);
                ANDVC._LOG.LOG_ERROR("", "Successfully replaced! : src=\""  + IMAGE_URI);
            }
            else if (IMAGE_URI.length() > SITE_BASE_URL.length() && ANDVC._STR.VAR_CONTAINS(CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX], "src=\""  + ANDVC._STR.VAR_DLEFT(IMAGE_URI, SITE_BASE_URL.length())))
            {
                // Same replacement for pages that link the image without the host part that
                // GET_SITE_URL derived.
                CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX] = ANDVC._STR.VAR_REPLACE(CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX], "src=\""  + ANDVC._STR.VAR_DLEFT(IMAGE_URI, SITE_BASE_URL.length()), "src=\""  + BASE64_RESOURCE);
                ANDVC._LOG.LOG_ERROR("", "Successfully replaced! : src=\""  + ANDVC._STR.VAR_DLEFT(IMAGE_URI, SITE_BASE_URL.length()));
            }
            else if (ANDVC._STR.VAR_CONTAINS_LEFT(IMAGE_URI, "/"))
            { ANDVC._LOG.LOG_ERROR("", "Unable to find resource link to replace : " + IMAGE_URI + " / "+  ANDVC._STR.VAR_DLEFT(IMAGE_URI, SITE_BASE_URL.length())); }
            else{ CUS_PROCESS_HTML(SITE_BASE_URL, ("/" + IMAGE_URI), BASE64_RESOURCE); }
        }


        /**
         * Runs the scrape: derives a site base from the page URL, extracts image URLs from the
         * slot's HTML, then consumes them one at a time from the front of the array. Each image
         * comes from the SQLite cache when present; otherwise it is downloaded, checked, resized,
         * encoded and cached, and then its src links are rewritten. Cancellation is checked before
         * extraction, after extraction and after each download. An exception stops the loop and is
         * kept for the callback, while images already processed stay replaced in the HTML.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "BEGIN ON BACKGROUND");
            String[] IMAGE_URI;
            byte[] FETCHED_BYTE_STREAM;
            String BASE64_RESOURCE;

            try
            {
                // The first check keeps a task that was disposed before it started from doing any
                // extraction or network work.
                if(!CUS_IS_CANCELLED())
                {
                    AndroidReferenceControl_HttpScraping HTTP_SCRAPER = new AndroidReferenceControl_HttpScraping();

                    //TWEAK A URL THAT ISN'T CONCATENATED ON ARTICLE BODY
                    String SITE_BASE_URL = GET_SITE_URL(CACHE_HANDLER_URL);
                    // When GET_SITE_URL left the URL unchanged, no site root could be derived from
                    // the page URL, so the configured site URL is passed to the image-URL extractor instead.
                    if (SITE_BASE_URL.equals(CACHE_HANDLER_URL)){ IMAGE_URI = HTTP_SCRAPER.REF_IMAGE_URLS(Library_Configuration.WEBSITE_URL, CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX]); }
                    else{ IMAGE_URI = HTTP_SCRAPER.REF_IMAGE_URLS(SITE_BASE_URL, CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX]); }
                    
                    // Checked again after extraction, since disposal may have happened while the
                    // HTML was being parsed.
                    if(!CUS_IS_CANCELLED())
                    {
                        ANDVC._LOG.LOG_INFO("IMAGE URI LENGTH", IMAGE_URI.length);
                        // Both the normal path and the invalid-image path drop the first element
                        // with VAR_SHIFT before the next pass, so each entry is visited once and
                        // the loop ends when the array is empty; a URL listed twice is processed
                        // twice.
                        while (IMAGE_URI.length > 0)
                        {
                            ANDVC._LOG.LOG_INFO("PROCESS IMAGE URI", IMAGE_URI[0]);

                            //CACHE SYSTEM: CHECK IF IMAGE EXISTS ON DATABASE
                            AndroidVariableControl_Array_Mapped IMAGE_DETAILS = CUS_GET_IMAGE_CACHE(IMAGE_URI[0]);
                            SITE_BASE_URL = GET_SITE_URL(IMAGE_URI[0]);
                            // A cache hit skips the download and resizing, so THUMB_URI is not
                            // updated for images served from the cache.
                            if (ANDVC._VAR.VAR_ISSET(IMAGE_DETAILS))
                            {
                                // The stored value already carries the data URI header, because
                                // CUS_CACHE_ADD is given header and base64 together, so it can be
                                // inserted into the HTML as it is.
                                BASE64_RESOURCE = IMAGE_DETAILS.VAR_READ("IMAGE_BASE64").toString();
                                // The map is disposed once the one value this loop needs has been
                                // read.
                                IMAGE_DETAILS.VAR_DISPOSE();
                                ANDVC._LOG.LOG_INFO("", "USE CACHED IMAGE");
                            }
                            //IF IMAGE DOESN'T EXIST
                            else
                            {
                                // The request targets the image URL itself and runs synchronously
                                // on this worker thread.
                                AndroidReferenceControl_HttpURLConnection HTTP_REQUEST = new AndroidReferenceControl_HttpURLConnection(IMAGE_URI[0], 30000, 30000, false);
                                HTTP_REQUEST.REF_EXECUTE(false);
                                // A download can take long, so cancellation is checked right after
                                // it; returning here skips the remaining images and any further
                                // use of the slot.
                                if (CUS_IS_CANCELLED()) { return null; }
                                ANDVC._LOG.LOG_INFO("", "REQUEST ONLINE A CACHED IMAGE To ARRAY");
                                // The raw bytes are validated as an image next, and bytes that are
                                // not an image cause the URL to be dropped and the loop to
                                // continue.
                                FETCHED_BYTE_STREAM = HTTP_REQUEST.REF_READ_BYTE_ARRAY();

                                //SAVE IMAGE LOCALLY
                                if (!ANDVC._IMAGE.VAR_IS_IMAGE(FETCHED_BYTE_STREAM)) { ANDVC._LOG.LOG_INFO("SAVE IMAGE", "INVALID IMAGE"); IMAGE_URI = ANDVC._ARRAY.VAR_SHIFT(IMAGE_URI); continue; }
                                else
                                {
                                    // The decoded bitmap is then capped by VAR_MAX_RESIZE at a
                                    // limit chosen from SCREEN_RESOLUTION_MAX: below 500 the cap
                                    // is 1500, from 500 to 999 it is twice the value (720 gives
                                    // 1440), and from 1000 up it is 2000. The resized bitmap feeds
                                    // the encoding, the stored dimensions and the thumbnail test.
                                    Bitmap FETCHED_BITMAP = ANDVC._IMAGE.VAR_TO_BITMAP(FETCHED_BYTE_STREAM);

                                    //RESIZE BITMAP
                                    if(Library_Configuration.SCREEN_RESOLUTION_MAX < 500){ FETCHED_BITMAP = ANDVC._IMAGE.VAR_MAX_RESIZE(FETCHED_BITMAP, ANDVC._NUM.VAR_TO_INTEGER(1500)); }
                                    else if (Library_Configuration.SCREEN_RESOLUTION_MAX < 1000){ FETCHED_BITMAP = ANDVC._IMAGE.VAR_MAX_RESIZE(FETCHED_BITMAP, ANDVC._NUM.VAR_TO_INTEGER(Library_Configuration.SCREEN_RESOLUTION_MAX * 2d)); }
                                    else{ FETCHED_BITMAP = ANDVC._IMAGE.VAR_MAX_RESIZE(FETCHED_BITMAP, ANDVC._NUM.VAR_TO_INTEGER(2000)); }

                                    //CONVERT
                                    BASE64_RESOURCE = CUS_BASE64_IMAGE_HEADER(IMAGE_URI[0]) + ANDVC._IMAGE.VAR_TO_BASE64(FETCHED_BITMAP);
                                    // Caching after encoding lets a later scrape of the same URL
                                    // skip the download; CUS_CACHE_ADD catches its own exceptions,
                                    // such as a URL that is already stored, so a failed insert
                                    // does not stop this scrape.
                                    CUS_CACHE_ADD(IMAGE_URI[0], BASE64_RESOURCE, FETCHED_BITMAP.getWidth(), FETCHED_BITMAP.getHeight());

                                    // Both sides must exceed 150: 151 by 151 qualifies, 150 by 400
                                    // does not, and a later qualifying image replaces an earlier
                                    // one.
                                    if(FETCHED_BITMAP.getWidth() > 150 && FETCHED_BITMAP.getHeight() > 150)
                                    {
                                        THUMB_URI = IMAGE_URI[0];
                                    }
                                    // Recycling frees the pixel memory, so every use of the
                                    // bitmap, the encoding and the width and height reads, comes
                                    // before this call.
                                    FETCHED_BITMAP.recycle();
                                }
                            }

                            //REPLACE URL WITH BASE64
                            CUS_PROCESS_HTML(SITE_BASE_URL, IMAGE_URI[0], BASE64_RESOURCE);
                            // Advances to the next URL; without this shift the loop would repeat
                            // the same image forever.
                            IMAGE_URI = ANDVC._ARRAY.VAR_SHIFT(IMAGE_URI);
                        }
                        ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "DONE ON BACKGROUND (SUCCESS)");
                    }
                }
            }
            catch (Exception ERR)
            {
                // The task is not cancelled here, so onPostExecute still runs and hands this
                // exception to the callback together with the partly rewritten HTML.
                CACHE_HANDLER_EXCEPTION = ERR;
                ERR.printStackTrace();
                ANDVC._LOG.LOG_INFO("IMAGE SCRAPE", "DONE ON BACKGROUND (W/ ERROR)");
            }
            // The Void result is unused; onPostExecute reads everything it needs from the task's
            // fields and the slot arrays.
            return null;
        }


        /**
         * Runs on the main thread after doInBackground unless the task was cancelled. It reads the
         * callback and final HTML from the slot before freeing it, because freeing nulls the HTML
         * entry, and invokes the callback only after the slot is released.
         */
        @Override
        protected void onPostExecute(Void params)
        {
            ANDVC._LOG.LOG_ERROR("", "ASYNC POST EXECUTE");
            CALLBACK_FUNCTION CALLBACK_METHOD = null;
            String CALLBACK_HTML_CODE = "";
            AndroidVariableControl_Array_Mapped CALLBACK_DETAILS = null;
            try
            {
                // A cancelled task gathers nothing, which leaves CALLBACK_METHOD null and skips
                // the callback at the end.
                if (!isCancelled())
                {
                    // The values are copied into locals so they survive CUS_DISPOSE_ON_COMPLETION
                    // below.
                    CALLBACK_METHOD = CACHE_CALLBACK_FUNCTION[CACHE_HANDLER_ITEM_INDEX];
                    CALLBACK_HTML_CODE = CACHE_HTML_CODE[CACHE_HANDLER_ITEM_INDEX];
                    // The details map carries the page URL under "URL" and the thumbnail URL under
                    // "THUMBNAIL"; THUMBNAIL may be null.
                    CALLBACK_DETAILS = new AndroidVariableControl_Array_Mapped("ScraperImage");
                    CALLBACK_DETAILS.VAR_ADD("URL", CACHE_HANDLER_URL);
                    CALLBACK_DETAILS.VAR_ADD("THUMBNAIL", THUMB_URI);
                }

                if (CACHE_HANDLER_ITEM_INDEX >= 0)
                {
                    // The slot is freed only when it still holds this task's URL, so a slot
                    // refilled by a newer scrape is left alone.
                    if ( CUS_CONTAINS(CACHE_HANDLER_ITEM_INDEX) && CACHE_URL[CACHE_HANDLER_ITEM_INDEX] == CACHE_HANDLER_URL)
                    { CUS_DISPOSE_ON_COMPLETION(CACHE_HANDLER_ITEM_INDEX); }
                    // Detaching here keeps any later CUS_IS_CANCELLED or cleanup from reaching
                    // back into a slot that may now belong to another request.
                    CACHE_HANDLER_ITEM_INDEX = -1;
                    CACHE_HANDLER_URL = null;
                }
            }
            catch (Exception e)
            {
                // An exception while gathering is logged and the method continues; the callback
                // then runs only if CALLBACK_METHOD had already been assigned.
                ANDVC._LOG.LOG_ERROR("", e.toString());
            }

            // The callback sits outside the try, so an exception it throws is not caught here;
            // since the slot is already free, a callback that starts a new scrape may be given the
            // same slot index.
            if(ANDVC._VAR.VAR_ISSET(CALLBACK_METHOD))
            { CALLBACK_METHOD.CALLBACK_FUNCTION(CALLBACK_HTML_CODE, CACHE_HANDLER_EXCEPTION, CALLBACK_DETAILS);  }
        }


        @Override
        protected void onPreExecute() { ANDVC._LOG.LOG_ERROR("", "ASYNC PRE EXECUTE"); }
    }

    /**
     * Receives the result of one scrape on the main thread.
     */
    public interface CALLBACK_FUNCTION
    {
        /**
         * NEW_HTML_CODE is the slot's HTML after replacement, ERROR is the exception that stopped
         * the loop or null, and IMAGE_DETAILS holds the "URL" and "THUMBNAIL" entries.
         */
        public abstract void CALLBACK_FUNCTION(String NEW_HTML_CODE, Exception ERROR, AndroidVariableControl_Array_Mapped IMAGE_DETAILS);
    }











    /****
     *  INTERNAL IMAGE HELPER THAT READS IMAGES STORED AS CACHE, SO A REPEATED IMAGE ISN'T DOWNLOADED AGAIN
     *****/
    public AndroidVariableControl_Array_Mapped CUS_GET_IMAGE_CACHE(String IMAGE_URL)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(IMAGE_URL, "IMAGE_URL");
        // The table is created before the query so the first lookup on a fresh database does not
        // fail on a missing table.
        CUS_CREATE_DATABASE();
        AndroidVariableControl_Array_Mapped RESULT_SET = new AndroidVariableControl_Array_Mapped("SCRAPE_IMAGE");
        AndroidReferenceControl_DataSet DATA_SET = SCRAPER_IMAGE_GET(-9223372036854700000L, IMAGE_URL, "#RAISE_FLAG:NULL;", -9223372036854700000L, -9223372036854700000L, -9223372036854700000L, -9223372036854700000L, 0, null, null, Long.valueOf(0), Long.valueOf(500));
        // A null data set, which the private SCRAPER_IMAGE_GET returns when the query throws,
        // counts as a miss like an empty result.
        if (ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY() && DATA_SET.REF_COUNT() > 0)
        {
            ANDVC._LOG.LOG_INFO("", "IMAGE CACHE EXISTS");
            RESULT_SET.VAR_ADD("IMAGE_URL", ANDRC._READER.REF_FETCH(DATA_SET, "IMAGE_URL"));
            RESULT_SET.VAR_ADD("IMAGE_BASE64", ANDRC._READER.REF_FETCH(DATA_SET, "IMAGE_BASE64"));
            RESULT_SET.VAR_ADD("IMAGE_WIDTH", ANDRC._READER.REF_FETCH(DATA_SET, "IMAGE_WIDTH"));
            RESULT_SET.VAR_ADD("IMAGE_HEIGHT", ANDRC._READER.REF_FETCH(DATA_SET, "IMAGE_HEIGHT"));

            // The data set is disposed after its values are copied into the map.
            DATA_SET.REF_DISPOSE();
        }
        else
        {
            ANDVC._LOG.LOG_INFO("", "THERE'S NO IMAGE CACHE EXISTS " + (ANDVC._VAR.VAR_ISSET(DATA_SET) ? ANDVC._NUM.VAR_TO_STRING(DATA_SET.REF_COUNT()) : "0"));
            // null is the miss signal doInBackground tests with VAR_ISSET before downloading.
            RESULT_SET = null;
        }
        return RESULT_SET;
    }



    //create database if not exist
    private void CUS_CREATE_DATABASE()
    {
        // Every connection in this class opens database "DB" at version 1 through
        // APPLICATION_CONTEXT, which CUS_SCRAPE fills on its first call.
        SQLiteDatabase SQLITE_CONNECTION1 = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);

        //initialize and run query
        String QUERY_STRING = "CREATE TABLE IF NOT EXISTS `scraper_image`( " +
                "\t\t`IMAGE_ID` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "\t\t`IMAGE_URL` TEXT, " +
                "\t\t`IMAGE_BASE64` TEXT, " +
                "\t\t`IMAGE_WIDTH` INTEGER, " +
                "\t\t`IMAGE_HEIGHT` INTEGER, " +
                "\t\t`IMAGE_STATUS` INTEGER " +
                ");";

        // IF NOT EXISTS makes this statement repeatable, so running it on each lookup leaves
        // existing rows intact; IMAGE_ID autoincrements, which gives CUS_SAVE the ID it reads back
        // after an insert.
        AndroidReferenceControl_SQLiteCommand SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_CONNECTION1, QUERY_STRING);
        ANDRC._SQLI.REF_EXECUTE_NON_QUERY (SQL_COMMAND);
        ANDVC._LOG.LOG_INFO("", "CREATE DATABASE CHECK");

        // The table list is requested on the command's connection and the result is not kept; the
        // connection is disposed right after.
        ANDRC._SQLI._TOOLS.REF_TABLE_LIST (SQL_COMMAND.REF_CONNECTION());
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQLITE_CONNECTION1);
    }




    /*---------------------------------------------------------------------------------------------------
     * @method CUS_IMAGE_ID_EXISTS
     * Validate if item(ID) exists if the information if permitted
     * or was removed by the users
     *
     * @params [PARAM_IMAGE_ID, DO_NOT_RETURN_INACTIVE_RECORDS]
     * @returns [ true / false ] based on current availablity
     *-------------------------------------------------------------------------------------------------*/
    private boolean CUS_IMAGE_ID_EXISTS (long PARAM_IMAGE_ID, boolean DO_NOT_RETURN_INACTIVE_RECORDS, SQLiteDatabase SQL_CONNECTION)
    {
        // Counts rows with the given ID, counting only rows with status 2 when
        // DO_NOT_RETURN_INACTIVE_RECORDS is set. An ID of 0 or below returns false without any
        // query, and any exception is reported and rethrown.
        try
        {
            //CHECK IF ID EXISTS INTO SQLITE DATABASE
            String SQLITE_COMMAND_TEXT; AndroidReferenceControl_SQLiteCommand SQL_COMMAND; Cursor DATA_READER;
            int STATUS_ACTIVE = 2;
            boolean CACHE_RESULT = false;
            if (PARAM_IMAGE_ID > 0)
            {
                SQLITE_COMMAND_TEXT = "";
                SQLITE_COMMAND_TEXT += "SELECT COUNT(`scraper_image`.`IMAGE_ID`) AS ROW_COUNT ";
                SQLITE_COMMAND_TEXT += "FROM `scraper_image` ";
                SQLITE_COMMAND_TEXT += "WHERE ";
                SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_ID` = @:::PARAM_IMAGE_ID; ";
                SQLITE_COMMAND_TEXT += "\tAND ";
                SQLITE_COMMAND_TEXT += "\t( ";
                // The OR lets the caller's flag switch the status filter off, so with the flag
                // clear, a row of any status counts.
                SQLITE_COMMAND_TEXT += "\t\t@:::DO_NOT_RETURN_INACTIVE_RECORDS; = 0 OR ";
                SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_STATUS` = @:::STATUS_ACTIVE; ";
                SQLITE_COMMAND_TEXT += "\t) ";
                SQLITE_COMMAND_TEXT += "LIMIT 1";

                // The command runs on the caller's connection when one is given, so CUS_SAVE's
                // existence check and writes share a connection.
                SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);
                SQL_COMMAND.REF_ADD ("@:::DO_NOT_RETURN_INACTIVE_RECORDS;", DO_NOT_RETURN_INACTIVE_RECORDS, 1);
                SQL_COMMAND.REF_ADD ("@:::STATUS_ACTIVE;", STATUS_ACTIVE, 1);

                DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER (SQL_COMMAND);
                if (ANDRC._SQLI._READER.REF_READABLE (DATA_READER))
                {
                    // COUNT returns a single row, so one fetched value of 1 or more means the ID
                    // exists.
                    if(ANDRC._SQLI._READER.REF_FETCH_LONG (DATA_READER, "ROW_COUNT") >= 1){ CACHE_RESULT = true; }
                }

                DATA_READER.close (); SQL_COMMAND.REF_DISPOSE();
            }
            return CACHE_RESULT;
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }






    //SCRAPER_IMAGE ADD
    public void CUS_CACHE_ADD (String PARAM_IMAGE_URL, String PARAM_IMAGE_BASE64, int IMAGE_WIDTH, int IMAGE_HEIGHT)
    {
        // Stores one converted image as status 2 through CUS_SAVE on a freshly opened connection.
        // Failures such as a URL already stored, a zero width or height, or an empty base64 string
        // are printed and swallowed, and the connection is disposed either way. Example: width 800
        // with height 0 fails CUS_SAVE's height check, and nothing is written.
        SQLiteDatabase SQL_CONNECT = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);
        try { CUS_SAVE (-9223372036854700000L, PARAM_IMAGE_URL, PARAM_IMAGE_BASE64, IMAGE_WIDTH, IMAGE_HEIGHT, 2, SQL_CONNECT); }
        catch (Exception ERR) { ERR.printStackTrace(); }
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECT);
    }




    /*---------------------------------------------------------------------------------------------------
     * @method CUS_SAVE
     * Insert and Update record based on they have unique ID
     *
     * @params [PARAM_IMAGE_ID, PARAM_IMAGE_URL, PARAM_IMAGE_BASE64, PARAM_IMAGE_WIDTH, PARAM_IMAGE_HEIGHT]
     * @returns the ID of the saved record
     *-------------------------------------------------------------------------------------------------*/
    public long CUS_SAVE (long PARAM_IMAGE_ID, String PARAM_IMAGE_URL, String PARAM_IMAGE_BASE64, long PARAM_IMAGE_WIDTH, long PARAM_IMAGE_HEIGHT, int PARAM_IMAGE_STATUS, SQLiteDatabase SQL_CONNECTION)
    {
        // Inserts or updates one scraper_image row and returns its ID. For an existing ID it reads
        // the stored values and merges them with the arguments through REPLACE_NULL_*; for a new
        // row the defaults are an empty string or 0. It then builds a summary of differences and
        // returns without writing when there are none. Otherwise it validates the fields, rejects
        // a URL already stored under another ID, and runs an INSERT or an UPDATE.
        try
        {
            // Kept false, so whether anything is written depends only on the detected changes.
            Boolean PARAM_SUPPRESS_RETURN = false;

            //TEMP PARAMETERS
            String TEMP_RECORD_CHANGES = "";
            // Kept false, so the validation and unique-URL block always runs before a write.
            Boolean TEMP_SYNC_IS_SERVER_REQUEST = false;
            ANDVC._DATETIME.VAR_NOW();
            String TEMP_IMAGE_URL = ""; String TEMP_IMAGE_BASE64 = ""; long TEMP_IMAGE_WIDTH = 0; long TEMP_IMAGE_HEIGHT = 0; int TEMP_IMAGE_STATUS = 0;

            //GET MODIFIED PARAMETERS
            PARAM_IMAGE_ID = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_ID, -9223372036854700000L);
            PARAM_IMAGE_URL = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_URL, "#RAISE_FLAG:NULL;");
            PARAM_IMAGE_BASE64 = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_BASE64, "#RAISE_FLAG:NULL;");
            PARAM_IMAGE_WIDTH = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_WIDTH, -9223372036854700000L);
            PARAM_IMAGE_HEIGHT = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_HEIGHT, -9223372036854700000L);
            PARAM_IMAGE_STATUS = ANDVC._VAR.VAR_OPTIONAL(PARAM_IMAGE_STATUS, 0);

            //CHECK IF ROW EXISTS - INITIALIZE
            String SQLITE_COMMAND_TEXT; AndroidReferenceControl_SQLiteCommand SQL_COMMAND; Cursor DATA_READER;

            // The existence check chooses between update and insert; false means a row of any
            // status counts.
            Boolean TEMP_RECORD_EXISTS = CUS_IMAGE_ID_EXISTS(PARAM_IMAGE_ID, false, SQL_CONNECTION);

            if(TEMP_RECORD_EXISTS)
            {
                //RETRIEVE OLD VALUES
                SQLITE_COMMAND_TEXT = "";
                SQLITE_COMMAND_TEXT += "SELECT ";
                SQLITE_COMMAND_TEXT += "`scraper_image`.`IMAGE_URL`, ";
                SQLITE_COMMAND_TEXT += "`scraper_image`.`IMAGE_BASE64`, ";
                SQLITE_COMMAND_TEXT += "`scraper_image`.`IMAGE_WIDTH`, ";
                SQLITE_COMMAND_TEXT += "`scraper_image`.`IMAGE_HEIGHT`, ";
                SQLITE_COMMAND_TEXT += "`scraper_image`.`IMAGE_STATUS` ";
                SQLITE_COMMAND_TEXT += "FROM `scraper_image` ";
                SQLITE_COMMAND_TEXT += "WHERE ";
                SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_ID` = @:::PARAM_IMAGE_ID; ";
                SQLITE_COMMAND_TEXT += "LIMIT 1";

                SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);

                // Reads the stored row so fields the caller did not supply keep their current
                // values.
                DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER (SQL_COMMAND);
                if (ANDRC._SQLI._READER.REF_READABLE (DATA_READER))
                {
                    TEMP_IMAGE_URL = ANDRC._SQLI._READER.REF_FETCH_STRING(DATA_READER, "IMAGE_URL");
                    TEMP_IMAGE_BASE64 = ANDRC._SQLI._READER.REF_FETCH_STRING(DATA_READER, "IMAGE_BASE64");
                    TEMP_IMAGE_WIDTH = ANDVC.NVALL(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "IMAGE_WIDTH"));
                    TEMP_IMAGE_HEIGHT = ANDVC.NVALL(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "IMAGE_HEIGHT"));
                    TEMP_IMAGE_STATUS = ANDVC.NVALI(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "IMAGE_STATUS"));
                }
                // The reader is closed before the next command is built on the same connection.
                DATA_READER.close (); SQL_COMMAND.REF_DISPOSE();

                //REPLACE LISTED OBJECT
                PARAM_IMAGE_URL = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_IMAGE_URL, TEMP_IMAGE_URL, true);
                // Each stored value is merged with its argument by the REPLACE_NULL_* helper for
                // that column type.
                PARAM_IMAGE_BASE64 = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_IMAGE_BASE64, TEMP_IMAGE_BASE64, true);
                PARAM_IMAGE_WIDTH = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_IMAGE_WIDTH, TEMP_IMAGE_WIDTH, true);
                PARAM_IMAGE_HEIGHT = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_IMAGE_HEIGHT, TEMP_IMAGE_HEIGHT, true);
                PARAM_IMAGE_STATUS = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_IMAGE_STATUS, TEMP_IMAGE_STATUS, true);
            }
            else
            {
                //REPLACE NULL OBJECT INTO SPECIAL DEFAULT VALUES
                PARAM_IMAGE_URL = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_IMAGE_URL, "", true);
                // With no stored row, the defaults are an empty string for the text columns and 0
                // for the numbers, which the validation below then rejects if they are still in
                // place.
                PARAM_IMAGE_BASE64 = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_IMAGE_BASE64, "", true);
                PARAM_IMAGE_WIDTH = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_IMAGE_WIDTH, 0L, true);
                PARAM_IMAGE_HEIGHT = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_IMAGE_HEIGHT, 0L, true);
                PARAM_IMAGE_STATUS = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_IMAGE_STATUS, 0, true);
            }
            // Each differing field appends a segment; Strings are compared with != and numbers by
            // value. Example: stored width 0 against 800 appends " | Width: '0' > '800'", and a
            // non-empty summary triggers the write below.
            TEMP_RECORD_CHANGES = (TEMP_IMAGE_URL != PARAM_IMAGE_URL) ? TEMP_RECORD_CHANGES + " | Resource Original URL: '"+ TEMP_IMAGE_URL +"' > '"+ PARAM_IMAGE_URL +"'" : TEMP_RECORD_CHANGES;
            TEMP_RECORD_CHANGES = (TEMP_IMAGE_BASE64 != PARAM_IMAGE_BASE64) ? TEMP_RECORD_CHANGES + " | Resource Base64 String: '"+ TEMP_IMAGE_BASE64 +"' > '"+ PARAM_IMAGE_BASE64 +"'" : TEMP_RECORD_CHANGES;
            TEMP_RECORD_CHANGES = (TEMP_IMAGE_WIDTH != PARAM_IMAGE_WIDTH) ? TEMP_RECORD_CHANGES + " | Width: '"+ TEMP_IMAGE_WIDTH +"' > '"+ PARAM_IMAGE_WIDTH +"'" : TEMP_RECORD_CHANGES;
            TEMP_RECORD_CHANGES = (TEMP_IMAGE_HEIGHT != PARAM_IMAGE_HEIGHT) ? TEMP_RECORD_CHANGES + " | Heigth: '"+ TEMP_IMAGE_HEIGHT +"' > '"+ PARAM_IMAGE_HEIGHT +"'" : TEMP_RECORD_CHANGES;
            TEMP_RECORD_CHANGES = (TEMP_IMAGE_STATUS != PARAM_IMAGE_STATUS) ? TEMP_RECORD_CHANGES + " | Status: '"+ TEMP_IMAGE_STATUS +"' > '"+ PARAM_IMAGE_STATUS +"'" : TEMP_RECORD_CHANGES;

            // An empty summary skips validation and writing, and the method returns the ID
            // unchanged.
            if(TEMP_RECORD_CHANGES.length() != 0 || PARAM_SUPPRESS_RETURN)
            {
                //PARAMETER VALIDATION
                if(!TEMP_SYNC_IS_SERVER_REQUEST) {
                    // Zero width, height or status, or an empty URL or base64 string, throws a
                    // missing-field error before any write.
                    if(PARAM_IMAGE_WIDTH == 0){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("IMAGE_WIDTH", "0")); }
                    if(PARAM_IMAGE_HEIGHT == 0){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("IMAGE_HEIGHT", "0")); }
                    if(PARAM_IMAGE_STATUS == 0){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("IMAGE_STATUS", "0")); }
                    if(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_IMAGE_URL, true)){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("IMAGE_URL", "[EMPTY STRING]")); }
                    if(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_IMAGE_BASE64, true)){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("IMAGE_BASE64", "[EMPTY STRING]")); }

                    //CHECK UNIQUE URL
                    SQLITE_COMMAND_TEXT = "";
                    // The check excludes the row's own ID, so an update that keeps its URL passes,
                    // while an insert of a URL stored anywhere throws REF_REDUNDANT_ENTRY.
                    SQLITE_COMMAND_TEXT += "SELECT COUNT(`scraper_image`.`IMAGE_ID`) AS ROW_COUNT ";
                    SQLITE_COMMAND_TEXT += "FROM `scraper_image` ";
                    SQLITE_COMMAND_TEXT += "WHERE ";
                    SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_URL` = @:::PARAM_IMAGE_URL; AND ";
                    SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_ID` <> @:::PARAM_IMAGE_ID; ";
                    SQLITE_COMMAND_TEXT += "LIMIT 1";

                    SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_URL;", PARAM_IMAGE_URL, 2);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);

                    DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER (SQL_COMMAND);
                    if (ANDRC._SQLI._READER.REF_READABLE (DATA_READER))
                    { if(ANDVC.NVALL(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "ROW_COUNT")) > 0){ throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_REDUNDANT_ENTRY(PARAM_IMAGE_URL)); } }
                    DATA_READER.close (); SQL_COMMAND.REF_DISPOSE();

                }

                //INSERT NEW
                if(!TEMP_RECORD_EXISTS)
                {
                    // New row: IMAGE_ID is left out so SQLite assigns it.
                    SQLITE_COMMAND_TEXT = "";
                    SQLITE_COMMAND_TEXT += "INSERT INTO "; SQLITE_COMMAND_TEXT += "`scraper_image` ";
                    SQLITE_COMMAND_TEXT += "( ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_URL`, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_BASE64`, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_WIDTH`, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_HEIGHT`, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_STATUS` ";
                    SQLITE_COMMAND_TEXT += ") ";
                    SQLITE_COMMAND_TEXT += "VALUES ";
                    SQLITE_COMMAND_TEXT += "( ";
                    SQLITE_COMMAND_TEXT += "\t@:::PARAM_IMAGE_URL;, ";
                    SQLITE_COMMAND_TEXT += "\t@:::PARAM_IMAGE_BASE64;, ";
                    SQLITE_COMMAND_TEXT += "\t@:::PARAM_IMAGE_WIDTH;, ";
                    SQLITE_COMMAND_TEXT += "\t@:::PARAM_IMAGE_HEIGHT;, ";
                    SQLITE_COMMAND_TEXT += "\t@:::PARAM_IMAGE_STATUS; ";
                    SQLITE_COMMAND_TEXT += ");\t";

                    SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_URL;", PARAM_IMAGE_URL, 2);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_BASE64;", PARAM_IMAGE_BASE64, 2);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_WIDTH;", PARAM_IMAGE_WIDTH, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_HEIGHT;", PARAM_IMAGE_HEIGHT, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_STATUS;", PARAM_IMAGE_STATUS, 1);
                    ANDRC._SQLI.REF_EXECUTE_NON_QUERY (SQL_COMMAND); SQL_COMMAND.REF_DISPOSE();

                    //RETRIEVE THE INSERTED ID
                    SQLITE_COMMAND_TEXT = "";
                    // last_insert_rowid() reports the last insert on this connection, so it is
                    // read on the same connection right after the INSERT; the value becomes the
                    // returned ID.
                    SQLITE_COMMAND_TEXT += "SELECT last_insert_rowid() AS INSERTED_ID;";

                    SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER (SQL_COMMAND);
                    if (ANDRC._SQLI._READER.REF_READABLE (DATA_READER))
                    { PARAM_IMAGE_ID = ANDRC._SQLI._READER.REF_FETCH_LONG(DATA_READER, "INSERTED_ID"); }
                    DATA_READER.close (); SQL_COMMAND.REF_DISPOSE();
                }
                //UPDATE OLD
                else
                {
                    // Existing row: every column is rewritten with the merged values.
                    SQLITE_COMMAND_TEXT = "";
                    SQLITE_COMMAND_TEXT += "UPDATE `scraper_image` ";
                    SQLITE_COMMAND_TEXT += "SET ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_URL` = @:::PARAM_IMAGE_URL;, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_BASE64` = @:::PARAM_IMAGE_BASE64;, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_WIDTH` = @:::PARAM_IMAGE_WIDTH;, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_HEIGHT` = @:::PARAM_IMAGE_HEIGHT;, ";
                    SQLITE_COMMAND_TEXT += "\t`IMAGE_STATUS` = @:::PARAM_IMAGE_STATUS; ";
                    SQLITE_COMMAND_TEXT += "WHERE ";
                    SQLITE_COMMAND_TEXT += "`IMAGE_ID` = @:::PARAM_IMAGE_ID;;";

                    SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_URL;", PARAM_IMAGE_URL, 2);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_BASE64;", PARAM_IMAGE_BASE64, 2);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_WIDTH;", PARAM_IMAGE_WIDTH, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_HEIGHT;", PARAM_IMAGE_HEIGHT, 1);
                    SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_STATUS;", PARAM_IMAGE_STATUS, 1);
                    ANDRC._SQLI.REF_EXECUTE_NON_QUERY (SQL_COMMAND); SQL_COMMAND.REF_DISPOSE();
                }
            }
            // Returns the new ID after an insert, or the passed ID after an update or when nothing
            // changed.
            return PARAM_IMAGE_ID;
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }








    /*---------------------------------------------------------------------------------------------------
     * @method SCRAPER_IMAGE_GET
     * Get data records from SQLite SCRAPER_IMAGE Table
     *
     * PARAMETERS
     * @param PARAM_IMAGE_ID: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_ID` = PARAM_IMAGE_ID )
     * @param PARAM_IMAGE_URL: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_URL` IN (%LIKE% PARAM_IMAGE_URL) )
     * @param PARAM_IMAGE_BASE64: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_BASE64` IN (%LIKE% PARAM_IMAGE_BASE64) )
     * @param PARAM_IMAGE_WIDTH_FROM: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_WIDTH` >= PARAM_IMAGE_WIDTH_FROM )
     * @param PARAM_IMAGE_WIDTH_TO: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_WIDTH` <= PARAM_IMAGE_WIDTH_TO )
     * @param PARAM_IMAGE_HEIGHT_FROM: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_HEIGHT` >= PARAM_IMAGE_HEIGHT_FROM )
     * @param PARAM_IMAGE_HEIGHT_TO: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_HEIGHT` <= PARAM_IMAGE_HEIGHT_TO )
     * @param PARAM_IMAGE_STATUS: SCRAPER_IMAGE_GET( `scraper_image`.`IMAGE_STATUS` = PARAM_IMAGE_STATUS )
     * @param PARAM_SKIP: SCRAPER_IMAGE_GET( (SKIP RECORDS) )
     * @param PARAM_LIMIT: SCRAPER_IMAGE_GET( (STOP RECORDS) )
     *
     * @returns data set of the matching records
     *-------------------------------------------------------------------------------------------------*/
    private AndroidReferenceControl_DataSet SCRAPER_IMAGE_GET (long PARAM_IMAGE_ID, String PARAM_IMAGE_URL, String PARAM_IMAGE_BASE64, long PARAM_IMAGE_WIDTH_FROM, long PARAM_IMAGE_WIDTH_TO, long PARAM_IMAGE_HEIGHT_FROM, long PARAM_IMAGE_HEIGHT_TO, int PARAM_IMAGE_STATUS, String PARAM_ORDER_FIELD, String PARAM_ORDER_TYPE, Long PARAM_SKIP, Long PARAM_LIMIT)
    {
        // Opens its own connection, delegates to the public overload and disposes the connection.
        // Any exception is printed and null is returned, which CUS_GET_IMAGE_CACHE treats as a
        // cache miss.
        SQLiteDatabase SQL_CONNECT = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);
        AndroidReferenceControl_DataSet DATA_SET = null;
        try { DATA_SET = SCRAPER_IMAGE_GET(PARAM_IMAGE_ID, PARAM_IMAGE_URL, PARAM_IMAGE_BASE64, PARAM_IMAGE_WIDTH_FROM, PARAM_IMAGE_WIDTH_TO, PARAM_IMAGE_HEIGHT_FROM, PARAM_IMAGE_HEIGHT_TO, PARAM_IMAGE_STATUS, PARAM_ORDER_FIELD, PARAM_ORDER_TYPE, PARAM_SKIP, PARAM_LIMIT, SQL_CONNECT); }
        catch (Exception ERR) { ERR.printStackTrace(); }
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECT);
        return DATA_SET;
    }

    /**
     * Builds a filtered, ordered and paged SELECT over scraper_image. Each filter is a
     * parenthesized "N = 1 OR condition", where N is the number NVALI makes from that filter's
     * IS_NULL_* result, inlined as literal text, so a filter whose N is 1 matches every row. Any
     * exception is reported and rethrown.
     */
    public AndroidReferenceControl_DataSet SCRAPER_IMAGE_GET (long PARAM_IMAGE_ID, String PARAM_IMAGE_URL, String PARAM_IMAGE_BASE64, long PARAM_IMAGE_WIDTH_FROM, long PARAM_IMAGE_WIDTH_TO, long PARAM_IMAGE_HEIGHT_FROM, long PARAM_IMAGE_HEIGHT_TO, int PARAM_IMAGE_STATUS, String PARAM_ORDER_FIELD, String PARAM_ORDER_TYPE, Long PARAM_SKIP, Long PARAM_LIMIT, SQLiteDatabase SQL_CONNECTION)
    {
        try
        {
            //SECOND: MODIFY INPUT PARAMETERS
            PARAM_IMAGE_ID = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_ID, -9223372036854700000L);
            PARAM_IMAGE_URL = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_URL, "#RAISE_FLAG:NULL;");
            PARAM_IMAGE_BASE64 = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_BASE64, "#RAISE_FLAG:NULL;");
            PARAM_IMAGE_WIDTH_FROM = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_WIDTH_FROM, -9223372036854700000L);
            PARAM_IMAGE_WIDTH_TO = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_WIDTH_TO, -9223372036854700000L);
            PARAM_IMAGE_HEIGHT_FROM = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_HEIGHT_FROM, -9223372036854700000L);
            PARAM_IMAGE_HEIGHT_TO = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_HEIGHT_TO, -9223372036854700000L);
            PARAM_IMAGE_STATUS = ANDVC._VAR.VAR_OPTIONAL (PARAM_IMAGE_STATUS, 0);
            PARAM_ORDER_FIELD = ANDVC._VAR.VAR_OPTIONAL (PARAM_ORDER_FIELD, "IMAGE_URL");
            PARAM_ORDER_TYPE = ANDVC._VAR.VAR_OPTIONAL (PARAM_ORDER_TYPE, "ASC");
            // A null skip becomes 0 and a null limit becomes 500.
            Long TEMP_SKIP = ANDVC._VAR.VAR_OPTIONAL (PARAM_SKIP, 0); Long TEMP_LIMIT = ANDVC._VAR.VAR_OPTIONAL (PARAM_LIMIT, 500);

            //STRIP THE URL SCHEME
            PARAM_IMAGE_URL = ANDVC._STR.VAR_REPLACE(PARAM_IMAGE_URL, "http://", "");
            PARAM_IMAGE_URL = ANDVC._STR.VAR_REPLACE(PARAM_IMAGE_URL, "https://", "");

            //THIRD: PARAMETER VALIDATION
            Boolean IS_NULL_IMAGE_ID = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_IMAGE_ID, true);
            // These flags only choose which filters apply; the values themselves are bound as
            // parameters.
            Boolean IS_NULL_IMAGE_URL = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_IMAGE_URL, true);
            Boolean IS_NULL_IMAGE_BASE64 = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_IMAGE_BASE64, true);
            Boolean IS_NULL_IMAGE_WIDTH_FROM = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_IMAGE_WIDTH_FROM, true);
            Boolean IS_NULL_IMAGE_WIDTH_TO = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_IMAGE_WIDTH_TO, true);
            Boolean IS_NULL_IMAGE_HEIGHT_FROM = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_IMAGE_HEIGHT_FROM, true);
            Boolean IS_NULL_IMAGE_HEIGHT_TO = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_IMAGE_HEIGHT_TO, true);
            Boolean IS_NULL_IMAGE_STATUS = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TINYINT(PARAM_IMAGE_STATUS, true);

            //INITIALIZE QUERY
            String SQLITE_COMMAND_TEXT = "";
            SQLITE_COMMAND_TEXT += "SELECT ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_ID`, ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_URL`, ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_BASE64`, ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_WIDTH`, ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_HEIGHT`, ";
            SQLITE_COMMAND_TEXT += "\t`scraper_image`.`IMAGE_STATUS` ";
            SQLITE_COMMAND_TEXT += "FROM `scraper_image` ";
            SQLITE_COMMAND_TEXT += "WHERE ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_ID)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_ID` = @:::PARAM_IMAGE_ID; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_URL)) + " = 1 OR ";
            // A substring match, so a shorter search text such as "site/a" also matches
            // "site/a.png" and other longer URLs.
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_URL` LIKE '%' || @:::PARAM_IMAGE_URL; || '%' ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_BASE64)) + " = 1 OR ";
            // The same substring rule applies to the stored base64 text.
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_BASE64` LIKE '%' || @:::PARAM_IMAGE_BASE64; || '%' ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_WIDTH_FROM)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_WIDTH` >= @:::PARAM_IMAGE_WIDTH_FROM; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_WIDTH_TO)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_WIDTH` <= @:::PARAM_IMAGE_WIDTH_TO; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_HEIGHT_FROM)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_HEIGHT` >= @:::PARAM_IMAGE_HEIGHT_FROM; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_HEIGHT_TO)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_HEIGHT` <= @:::PARAM_IMAGE_HEIGHT_TO; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_IMAGE_STATUS)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`scraper_image`.`IMAGE_STATUS` = @:::PARAM_IMAGE_STATUS; ";
            SQLITE_COMMAND_TEXT += "\t) ";

            //order query
            SQLITE_COMMAND_TEXT += "ORDER BY ";
            // Field and direction are compared case-insensitively, and each recognized pair adds
            // one primary term. Example: IMAGE_ID with desc gives IMAGE_ID DESC followed by ",
            // IMAGE_URL ASC"; the default IMAGE_URL with ASC gives IMAGE_URL ASC alone; an
            // unrecognized field adds no primary term, and the URL term is then appended without a
            // comma because the text still ends with "ORDER BY ".
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_ID` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_ID` DESC "; }
            // The field tests are separate ifs, but only one field name can match, so at most one
            // primary term is added.
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_URL` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_URL` DESC "; }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_BASE64".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_BASE64` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_BASE64".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_BASE64` DESC "; }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_WIDTH".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_WIDTH` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_WIDTH".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_WIDTH` DESC "; }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_HEIGHT".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_HEIGHT` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_HEIGHT".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_HEIGHT` DESC "; }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_STATUS` ASC "; }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC"))
            { SQLITE_COMMAND_TEXT += " `scraper_image`.`IMAGE_STATUS` DESC "; }
            //SECONDARY ORDER BY URL, SEPARATED FROM A PRECEDING ORDER TERM
            if (!PARAM_ORDER_FIELD.toUpperCase().equals("IMAGE_URL".toUpperCase())){ SQLITE_COMMAND_TEXT += (SQLITE_COMMAND_TEXT.endsWith("ORDER BY ") ? "" : ",") + " `scraper_image`.`IMAGE_URL` ASC "; }

            //LIST Query
            SQLITE_COMMAND_TEXT += "LIMIT @:::PARAM_LIMIT; OFFSET @:::PARAM_SKIP;";

            // The command runs on the caller's connection when one is given, otherwise the command
            // is built from the text alone.
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND = (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_ID;", PARAM_IMAGE_ID, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_URL;", PARAM_IMAGE_URL, 2);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_BASE64;", PARAM_IMAGE_BASE64, 2);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_WIDTH_FROM;", PARAM_IMAGE_WIDTH_FROM, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_WIDTH_TO;", PARAM_IMAGE_WIDTH_TO, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_HEIGHT_FROM;", PARAM_IMAGE_HEIGHT_FROM, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_HEIGHT_TO;", PARAM_IMAGE_HEIGHT_TO, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_IMAGE_STATUS;", PARAM_IMAGE_STATUS, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_ORDER_FIELD;", PARAM_ORDER_FIELD, 2);
            SQL_COMMAND.REF_ADD ("@:::PARAM_ORDER_TYPE;", PARAM_ORDER_TYPE, 2);
            // Skip and limit are bound to the OFFSET and LIMIT placeholders; with
            // CUS_GET_IMAGE_CACHE's arguments this returns at most 500 rows starting from the
            // first.
            SQL_COMMAND.REF_ADD ("@:::PARAM_SKIP;", TEMP_SKIP, 1);
            SQL_COMMAND.REF_ADD ("@:::PARAM_LIMIT;", TEMP_LIMIT, 1);

            // Returns the data set from the executed query; the cache lookup reads the fetched row
            // and disposes it.
            return ANDRC._SQLI.REF_EXECUTE_DATA_SET (SQL_COMMAND);
        }
        catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
    }



}
