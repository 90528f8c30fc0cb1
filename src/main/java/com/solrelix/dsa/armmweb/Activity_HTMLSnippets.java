/*
 * Builds HTML fragments from asset files for the app's pages. The constructor reads the
 * connection-failed and loading pages at once, then starts an AsyncTask that builds the header,
 * footer and menu. The header gets its CSS link markers filled, and all three get the site URL.
 * When that task finishes on the UI thread, HTML_READY becomes true and the caller's callback
 * runs, so HTML_HEADER, HTML_FOOTER and HTML_MENU are meant to be read only after that point.
 * SAVE_BUILT_IN_PAGES separately writes four asset pages into the shared page cache through
 * AShared.
 */
package com.solrelix.dsa.armmweb;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.app.Activity;
import android.os.AsyncTask;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import java.util.Calendar;

public class Activity_HTMLSnippets {
   
    /**
     * Set to true only in onPostExecute, after the header, footer and menu have been built.
     */
    public boolean HTML_READY = false;
    /**
     * Holds the empty string until the background task replaces it, so a reader before HTML_READY
     * gets no header.
     */
    public String HTML_HEADER = "";
    public String HTML_MENU = "";
    public String HTML_FOOTER = "";
    public String HTML_CONNECTION_FAILED = "";
    public String HTML_LOADING_PAGE = "";

    /**
     * Built once in the constructor from WEBSITE_URL, so a later change to WEBSITE_URL does not
     * reach it.
     */
    public String IMAGE_NO_THUMB_URI = "";

    /**
     * Must be called on the UI thread, since AsyncTask.execute requires it. The callback must not
     * be null, because onPostExecute invokes it without a check.
     */
    public Activity_HTMLSnippets(final Activity CURRENT_ACTIVITY, CALLBACK_FUNCTION CALLBACK_METHOD) {
        HTML_CONNECTION_FAILED = ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY, "html_connection_failed.txt");
        HTML_CONNECTION_FAILED = ANDVC._STR.VAR_REPLACE(HTML_CONNECTION_FAILED, "<!--IMAGE_WARNING-->", ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY, "image_warning.txt"));
        HTML_CONNECTION_FAILED = HTML_HEADER + HTML_CONNECTION_FAILED + HTML_FOOTER;
        HTML_LOADING_PAGE = ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY, "html_loading_page.txt");
        HTML_LOADING_PAGE = ANDVC._STR.VAR_REPLACE(HTML_LOADING_PAGE, "<!--IMAGE_LOADING-->", ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY, "image_loading.txt"));
        IMAGE_NO_THUMB_URI = WEBSITE_URL + "/no_thumb.jpg";

        // header, footer and menu are built in the background; HTML_READY is set when done
        REF_HANDLER_ASYNC_TASK PREPARE_HANDLER = new REF_HANDLER_ASYNC_TASK(CURRENT_ACTIVITY, CALLBACK_METHOD);
        // execute returns at once, so header, footer and menu are still empty when the constructor
        // returns.
        PREPARE_HANDLER.execute();

    }

    /**
     * Replaces each CSS marker comment in the header with a stylesheet link whose href is
     * relative, so each file resolves against the loaded document's base URL. The parameter
     * shadows the field, so the field changes only when the caller assigns the returned string.
     */
    private String CSS_LOAD_FROM_ASSETS(final Activity CACHE_ACTIVITY, String HTML_HEADER) {
        //css
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_IMGMAP_STYLE_CSS -->", " <link rel=\"stylesheet\" type=\"text/css\" href=\"css_imgmap_style_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_CPSH_SHORTCODES_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_cpsh_shortcodes_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_A3_PVC_STYLE_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_a3_pvc_style_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_RS_PLUGIN_SETTINGS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_rs_plugin_settings_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_WP_PAGE_NAVI_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_wp_page_navi_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_A3PVC_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_a3pvc_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_WEB_FONTS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_web_fonts_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_MAIN_MIN -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_main_min.css\" />");

        // Progress log with an empty tag, marking the halfway point of the replacements.
        ANDVC._LOG.LOG_INFO("", "1/2");

        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_AWSOME_FONTS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_awsome_fonts_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_FONTELLO_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_fontello_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_ARROW_ICONS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_arrow_icons_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_THE7PT_STATIC_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_the7pt_static_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_CUSTOM_OLD_IE_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_custom_old_ie_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_CUSTOM_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_custom_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_MEDIA_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_media_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_DT_LEGACY_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_dt_legacy_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_THE7PT_LESS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_the7pt_less_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_STYLE_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_style_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_BSF_DEFAULTS_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_bsf_defaults_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_ULTIMATE_STYLE_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_ultimate_style_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_ULTIMATE_ANIMATE_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_ultimate_animate_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_ULTIMATE_PRICING_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_ultimate_pricing_css.css\" />");
        HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!-- CSS_JETPACK_CSS -->", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css_jetpack_css.css\" />");

        ANDVC._LOG.LOG_INFO("", "2/2");

        /*css end*/
        return HTML_HEADER;
    }

    private String IMAGE_ARMM_LOGO(final Activity CURRENT_ACTIVITY) {
        return ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY,"image_armm_logo.txt");
    }

    private String IMAGE_WARNING_SIGN(final Activity CURRENT_ACTIVITY) {
        return ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY,"image_warning.txt");
    }
    private String CSS_STYLE(final Activity CURRENT_ACTIVITY) {
        return ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY,"css_local_data.txt.txt");
    }
    private String JQUERY(final Activity CURRENT_ACTIVITY) {
        return ANDRC._ASSETS.REF_READ_STRING(CURRENT_ACTIVITY,"javascript_jquery.txt");
    }

    /**
     * Stores the site's built-in pages (menu, map, vicinity map, TISP) from the assets in the local
     * cache as pages of the site, menu first, and returns their HTML by URL. It runs when the
     * record_webpage table is created. They are no posts of the site, so their server ids start at
     * one million million, far above the site's own ids (and exact through the library's numbers).
     */
    public AndroidVariableControl_Array_Mapped SAVE_BUILT_IN_PAGES() {
        // The three arrays are parallel, so index i of each describes the same page; they must
        // keep equal length and order, since the loop bound comes from PAGE_URL alone.
        String[] PAGE_URL = {WEBSITE_URL + "/", WEBSITE_URL + "/discover-armm/map/", WEBSITE_URL + "/discover-armm/vicinity-map/", WEBSITE_URL + "/discover-armm/tisp/"};
        String[] PAGE_TITLE = {"Menu", "Map", "Vicinity Map", "TISP"};
        String[] PAGE_ASSET = {"html_menu.txt", "html_map.txt", "html_vicinity_map.txt", "html_tisp.txt"};
        AndroidVariableControl_Array_Mapped BUILT_IN_PAGES = new AndroidVariableControl_Array_Mapped("BUILT_IN_PAGES");
        // One timestamp is used for both date arguments of all four rows, so the pages carry
        // identical times.
        Calendar SAVE_TIMESTAMP = ANDVC._DATETIME.VAR_NOW();
        // Each id is this base plus the page index: the menu gets 1000000000000 and TISP gets
        // 1000000000003.
        long BUILT_IN_SERVER_ID = 1000000000000L;

        for (int PAGE_INDEX = 0; PAGE_URL.length > PAGE_INDEX; PAGE_INDEX++) {
            // Reads through AShared.ACTIVITY_SELF rather than a parameter, so that shared activity
            // must be set before this runs. The URL marker in each page is filled with the current
            // WEBSITE_URL.
            String PAGE_HTML = ANDVC._STR.VAR_REPLACE(ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, PAGE_ASSET[PAGE_INDEX]), "<!--WEBSITE_URL-->", WEBSITE_URL);
            AShared.HTML_SQL.CUS_CACHE_ADD(BUILT_IN_SERVER_ID + PAGE_INDEX, 0, PAGE_URL[PAGE_INDEX], PAGE_URL[PAGE_INDEX], PAGE_TITLE[PAGE_INDEX], "", "", PAGE_HTML, "page", SAVE_TIMESTAMP, SAVE_TIMESTAMP, "closed");
            // The same filled HTML goes into the returned map, keyed by URL, so callers get each
            // page without reading it back from the cache.
            BUILT_IN_PAGES.VAR_ADD(PAGE_URL[PAGE_INDEX], PAGE_HTML);
        }
        return BUILT_IN_PAGES;
    }

   /**
    * Does the asset reading off the UI thread and hands control back through onPostExecute. It
    * holds the activity and callback only until then.
    */
   private class REF_HANDLER_ASYNC_TASK extends AsyncTask<Object, Object, Object> {

       private CALLBACK_FUNCTION CACHE_CALLBACK = null;
       private Activity CACHE_ACTIVITY = null;
       public REF_HANDLER_ASYNC_TASK(final Activity CURRENT_ACTIVITY, CALLBACK_FUNCTION CALLBACK_METHOD) {
           CACHE_ACTIVITY = CURRENT_ACTIVITY;
           CACHE_CALLBACK = CALLBACK_METHOD;
       }

       @Override
       protected void onPreExecute() {
       }

       @Override
       protected Object doInBackground(Object[] FORWARDED_PARAMETERS) {
           // These writes to the outer fields happen on a worker thread, so code on the UI thread
           // should wait for the callback or HTML_READY before reading them.
           HTML_HEADER = ANDRC._ASSETS.REF_READ_STRING(CACHE_ACTIVITY, "html_header.txt");
           ANDVC._LOG.LOG_INFO("","head");
           HTML_HEADER = CSS_LOAD_FROM_ASSETS(CACHE_ACTIVITY, HTML_HEADER);
           HTML_HEADER = ANDVC._STR.VAR_REPLACE(HTML_HEADER, "<!--WEBSITE_URL-->", WEBSITE_URL);
           ANDVC._LOG.LOG_INFO("","Finish");

           HTML_FOOTER = ANDRC._ASSETS.REF_READ_STRING(CACHE_ACTIVITY, "html_footer.txt");
           HTML_FOOTER = ANDVC._STR.VAR_REPLACE(HTML_FOOTER, "<!--JAVASCRIPT_JQUERY-->", ANDRC._ASSETS.REF_READ_STRING(CACHE_ACTIVITY, "javascript_jquery.txt"));
           HTML_FOOTER = ANDVC._STR.VAR_REPLACE(HTML_FOOTER, "<!--WEBSITE_URL-->", WEBSITE_URL);

           // The menu is read through AShared.ACTIVITY_SELF rather than the cached activity, so
           // that shared field must already be set when the task runs.
           HTML_MENU = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "html_menu.txt");
           HTML_MENU = ANDVC._STR.VAR_REPLACE(HTML_MENU, "<!--WEBSITE_URL-->", WEBSITE_URL);

           return null;
       }

       @Override
       protected void onPostExecute(Object PARAMS) {
            // The callback is copied to a local before the fields are cleared, so the task drops
            // its references yet can still make the call. HTML_READY is set first, so the callback
            // already sees it as true.
            CALLBACK_FUNCTION CURRENT_CALLBACK = CACHE_CALLBACK;
            CACHE_CALLBACK = null;
            CACHE_ACTIVITY = null;
            HTML_READY = true;
            CURRENT_CALLBACK.CALLBACK_FUNCTION();
       }
   }

    /**
     * A callback with no arguments, run on the UI thread once the header, footer and menu are
     * ready.
     */
    public interface CALLBACK_FUNCTION {
        public void CALLBACK_FUNCTION();
    }
}
