/*
 * Converts WordPress post bodies that use page-builder shortcodes into HTML for display, and
 * builds short plain-text previews of them. CONTENT_RENDER passes the post text through a fixed
 * chain of WP_RENDER_CLASS methods. Each method takes the whole string and returns a rewritten
 * copy, so one step's output is the next step's input. For posts, it first prepends a title and a
 * lead image resolved by THUMB_FINDER and THUMB_RENDER. GIST_RENDER reduces HTML to text, cuts it
 * to 200 characters and hands it to CONTENT_STRIP, which runs the WP_STRIP_CLASS chain over the
 * remaining shortcode tags. No fields are kept, so calls share nothing beyond the configured site
 * address and screen width.
 */
package com.solrelix.dsa.armmweb;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.os.Build;
import android.text.Html;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

/*
TURNS WORDPRESS PAGE BUILDER SHORTCODES FOUND IN POST CONTENT INTO HTML (RENDER) OR REMOVES THEM (STRIP).
*/
public class Activity_WordPress_Handler {

    /**
     * Nothing to set up. The class holds no fields, so every method works only from its arguments
     * and the shared configuration values.
     */
    public Activity_WordPress_Handler() {

    }

    /**
     * Turns a thumbnail reference into a full URL whose scheme matches the site's. A blank input
     * yields the shared no-thumbnail marker. A URL already containing the site part only gets its
     * http/https scheme switched to the site's. Anything else is treated as a path on the site and
     * joined to WEBSITE_URL.
     */
    public String THUMB_RENDER (String THUMB_URL) {

        // REF_SCHEME gives the scheme of the configured site address. Its length decides how many
        // leading characters are cut on the next line.
        String WEBSITE_PROTOCOL = ANDRC._URL.REF_SCHEME(WEBSITE_URL);
        // Cutting the scheme leaves the rest of the address, so the containment test below matches
        // the site whether a thumbnail uses http or https. With scheme 'https', 5 leading
        // characters are cut, leaving the text from '://' onward.
        String RAW_WEBSITE_URL = ANDVC._STR.VAR_DLEFT(WEBSITE_URL, WEBSITE_PROTOCOL.length());

        String RESULT_URL = "";

        // A blank input gets the shared marker rather than an empty string. RENDER_ADD_THUMB tests
        // for that exact marker to choose its built-in fallback image.
        if (ANDVC._STR.VAR_IS_BLANK(THUMB_URL)) {
            RESULT_URL = AShared.HTML_SNIPPETS.IMAGE_NO_THUMB_URI;
        } else {
            // Only a URL that already contains the site part has its scheme adjusted here. The
            // site address is never added in this branch.
            if (ANDVC._STR.VAR_CONTAINS(THUMB_URL, RAW_WEBSITE_URL)) {
                if (WEBSITE_PROTOCOL.equals("http") && ANDRC._URL.REF_SCHEME(THUMB_URL).equals("https") ) {
                    THUMB_URL = "http" + ANDVC._STR.VAR_DLEFT(THUMB_URL, "https".length());
                } else if (WEBSITE_PROTOCOL.equals("https") && ANDRC._URL.REF_SCHEME(THUMB_URL).equals("http") ) {
                    // The reverse case: the 4 characters of 'http' are cut and 'https' is
                    // prepended. A thumbnail whose scheme already matches the site's passes
                    // through both tests untouched.
                    THUMB_URL = "https" + ANDVC._STR.VAR_DLEFT(THUMB_URL, "http".length());
                }
            } else {
                // A leading slash is removed first so the join below never produces a double
                // slash. '/img/a.jpg' becomes 'img/a.jpg' and then WEBSITE_URL + '/img/a.jpg'.
                if (ANDVC._STR.VAR_CONTAINS_LEFT(THUMB_URL, "/")) {
                    THUMB_URL = ANDVC._STR.VAR_DLEFT(THUMB_URL, 1);
                }
                THUMB_URL = WEBSITE_URL + "/" + THUMB_URL;
            }
            RESULT_URL = THUMB_URL;
        }

        return (RESULT_URL);

    }

    /**
     * Falls back to the first inline image of the post when no thumbnail was supplied. A non-blank
     * THUMB_URL is returned unchanged even if the content holds images. The content is searched
     * only when it contains '<img ' (with the trailing space).
     */
    public String THUMB_FINDER (String POST_CONTENT, String THUMB_URL) {

        String RESULT_STRING = THUMB_URL;

        if (ANDVC._STR.VAR_IS_BLANK(THUMB_URL) && ANDVC._STR.VAR_CONTAINS(POST_CONTENT, "<img ")) {
            // Takes the inside of the first '<img ' tag up to its closing '>'. For '<img class="x"
            // src="a.jpg">' this is 'class="x" src="a.jpg"'.
            String IMAGE_URI = ANDVC._STR.VAR_TEXT_BETWEEN(POST_CONTENT, "<img ", ">");
            // Only a double-quoted src attribute is recognised. From the example above this gives
            // 'a.jpg', which RENDER_ADD_THUMB later passes through THUMB_RENDER to make it a full
            // site URL.
            RESULT_STRING = ANDVC._STR.VAR_TEXT_BETWEEN(IMAGE_URI, "src=\"", "\"");
        }

        return (RESULT_STRING);

    }

    /**
     * Builds a short text preview of a post. Markup is converted to plain text, the text is cut to
     * 200 characters, and then shortcode tags are deleted by CONTENT_STRIP. The HTML parser does
     * not know the bracketed tags, so they reach that last step as ordinary text.
     */
    public String GIST_RENDER (String POST_CONTENT) {

        // Strip The HTML Tags For Content Gist To Reduce The Size

        String RESULT_STRING_BUFFER = null;

        // API level 24 (N) added the flags argument. FROM_HTML_MODE_LEGACY requests the same
        // conversion as the older one-argument call used on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RESULT_STRING_BUFFER = Html.fromHtml(POST_CONTENT, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            RESULT_STRING_BUFFER = Html.fromHtml(POST_CONTENT).toString();
        }

        // The cut happens before shortcodes are stripped, so tag text counts toward the limit. A
        // 250-character text becomes its first 200 characters plus '...', 203 in all. Text of 200
        // characters or fewer is kept whole with no ellipsis.
        if (RESULT_STRING_BUFFER.length() > 200) {
            RESULT_STRING_BUFFER = ANDVC._STR.VAR_LEFT(RESULT_STRING_BUFFER, 200) + "...";
        }

        // Stripping runs last because CONTENT_STRIP works on the bracketed tags, which the
        // HTML-to-text conversion leaves in place.
        return (CONTENT_STRIP(RESULT_STRING_BUFFER));

    }

    /**
     * Renders a post body to display HTML through WP_RENDER_CLASS steps in a fixed order. Each
     * step returns a new string that the next receives. POST_TYPE is matched by substring, so any
     * type text containing 'POST' gets a heading and a lead image. Other types go straight to the
     * width, newline and shortcode steps.
     */
    public String CONTENT_RENDER (String POST_TITLE, String POST_CONTENT, String THUMB_URL, String POST_TYPE) {

        // A fresh renderer for each call. It holds no fields, so nothing carries over from one
        // post to the next.
        WP_RENDER_CLASS WP_RENDERER = new WP_RENDER_CLASS();

        // CHECK FOR POST ELEMENTS
        if (ANDVC._STR.VAR_CONTAINS(POST_TYPE, "POST")) {
            // The title goes in first and the image second, and both are prepended. The finished
            // order is therefore image, then title heading, then body.
            POST_CONTENT = WP_RENDERER.RENDER_ADD_TITLE(POST_CONTENT, POST_TITLE);
            // THUMB_FINDER sees the content with the title heading already added. That heading
            // contains no '<img ', so any image it picks still comes from the post body.
            POST_CONTENT = WP_RENDERER.RENDER_ADD_THUMB(POST_CONTENT, THUMB_FINDER(POST_CONTENT, THUMB_URL));
        }

        // HANDLE INLINE WIDTH ATTRIBUTES
        POST_CONTENT = WP_RENDERER.RENDER_WIDTH(POST_CONTENT);

        // HANDLES NEWLINES
        POST_CONTENT = WP_RENDERER.RENDER_NEWLINE(POST_CONTENT);

        // HANDLES CAPTIONS
        POST_CONTENT = WP_RENDERER.RENDER_CAPTION(POST_CONTENT);

        // HANDLES CUSTOM WORDPRESS SHORTCODES
        POST_CONTENT = WP_RENDERER.RENDER_VC_SEPARATOR(POST_CONTENT);
        // Each of these steps looks only for its own tag name, and opening markers end in a space.
        // '[vc_empty_space ' therefore cannot pick up any other tag, and the same holds for the
        // steps that follow.
        POST_CONTENT = WP_RENDERER.RENDER_VC_EMPTY_SPACE(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_DT_GAP(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_DT_FANCY_TITLE(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_DT_VC_LIST(POST_CONTENT);
        // '[vc_column ' ends in a space and '[/vc_column]' ends in ']' right after the name. This
        // step therefore never touches vc_column_inner or vc_column_text tags, which are handled
        // by the next two lines.
        POST_CONTENT = WP_RENDERER.RENDER_VC_COLUMN(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_COLUMN_INNER(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_COLUMN_TEXT(POST_CONTENT);
        // The row steps follow the same naming rule, so '[vc_row ' and '[/vc_row]' leave
        // vc_row_inner tags for the line after.
        POST_CONTENT = WP_RENDERER.RENDER_VC_ROW(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_ROW_INNER(POST_CONTENT);

        // The table step emits divs with column class names but no bracketed text, so none of the
        // earlier shortcode steps needs to run again on its output.
        POST_CONTENT = WP_RENDERER.RENDER_ULTIMATE_TABLE(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_ULTIMATE_HEADING(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_ULTIMATE_SPACER(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_TTA_ACCORDION(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_TTA_SECTION(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_VC_SINGLE_IMAGE(POST_CONTENT);

        // HANDLE ANY HTML PLUGINS ********************
        POST_CONTENT = WP_RENDERER.RENDER_RAW_HTML(POST_CONTENT);
        // Raw HTML decoded on the line above still passes through the info-box and icon-counter
        // steps, but not through any of the earlier shortcode steps.
        POST_CONTENT = WP_RENDERER.RENDER_BSF_INFO_BOX(POST_CONTENT);
        POST_CONTENT = WP_RENDERER.RENDER_ICON_COUNTER(POST_CONTENT);

        // Newline conversion ran before all shortcode steps, so the '\n' characters inside markup
        // that those steps emit are not turned into <br /> tags.
        return (POST_CONTENT);

    }

    /**
     * Removes page-builder shortcode tags from text, covering the same tag families in the same
     * order as CONTENT_RENDER. It has no title, thumbnail, width or newline steps. Several strip
     * methods write '</div>' or heading markup in place of tags, so the result can still contain
     * HTML.
     */
    public String CONTENT_STRIP (String POST_CONTENT) {

        // A new stripper per call. Like the renderer, it holds no state.
        WP_STRIP_CLASS WP_STRIP = new WP_STRIP_CLASS();

        // HANDLE STATIC GIST RENDER *********************
        POST_CONTENT = WP_STRIP.STRIP_CAPTION(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_SEPARATOR(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_EMPTY_SPACE(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_DT_GAP(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_DT_FANCY_TITLE(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_DT_VC_LIST(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_COLUMN(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_COLUMN_INNER(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_COLUMN_TEXT(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_ROW(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_ROW_INNER(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_ULTIMATE_TABLE(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_ULTIMATE_HEADING(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_ULTIMATE_SPACER(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_TTA_ACCORDION(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_TTA_SECTION(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_VC_SINGLE_IMAGE(POST_CONTENT);

        // HANDLE ANY HTML PLUGINS ********************
        POST_CONTENT = WP_STRIP.STRIP_RAW_HTML(POST_CONTENT);
        // STRIP_RAW_HTML above only deletes the two markers, so an encoded payload that was
        // between them remains in the text.
        POST_CONTENT = WP_STRIP.STRIP_BSF_INFO_BOX(POST_CONTENT);
        POST_CONTENT = WP_STRIP.STRIP_ICON_COUNTER(POST_CONTENT);

        return (POST_CONTENT);

    }

    /**
     * Inner class whose methods each take a whole string and return a copy with one shortcode
     * family removed or replaced. Most follow one pattern. Collect the attribute text of every
     * opening tag, and add an empty entry so a tag with no attributes is covered too. Then rebuild
     * each tag exactly as written and replace it.
     */
    private class WP_STRIP_CLASS {

        /**
         * Deletes '[caption …]' openers and '[/caption]' closers while keeping the caption text
         * between them.
         */
        public String STRIP_CAPTION (String POST_CONTENT) {
            // WordPress Caption
            String[] WP_CAPTION = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[caption ", "]");
            // When no empty entry was collected, one is pushed. The loop then also builds
            // '[caption]' and removes bare tags written without attributes.
            if (! ANDVC._ARRAY.VAR_CONTAINS(WP_CAPTION, "", false)) {
                WP_CAPTION = ANDVC._ARRAY.VAR_PUSH(WP_CAPTION, "");
            }
            // For '[caption id="c1"]' the collected text is 'id="c1"', because the space belongs
            // to the search marker. The loop puts the space back as ' id="c1"', so '[caption' + '
            // id="c1"' + ']' matches the original tag. The empty entry stays empty and yields
            // '[caption]'.
            for(int SPACE_INDEX = 0; WP_CAPTION.length > SPACE_INDEX; SPACE_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(WP_CAPTION[SPACE_INDEX])) { WP_CAPTION[SPACE_INDEX] = " " + WP_CAPTION[SPACE_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[caption" + WP_CAPTION[SPACE_INDEX] + "]", "");
            }
            // Closers are removed after all openers, leaving only the text the caption wrapped.
            POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/caption]", "");
            return (POST_CONTENT);
        }
        
        /**
         * Deletes every '[vc_empty_space …]' tag, including the bare form. No closing tag is
         * searched for.
         */
        public String STRIP_VC_EMPTY_SPACE (String POST_CONTENT) {
            String[] VC_EMPTY_SPACES = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_empty_space ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_EMPTY_SPACES, "", false)) {
                VC_EMPTY_SPACES = ANDVC._ARRAY.VAR_PUSH(VC_EMPTY_SPACES, "");
            }
            for(int SPACE_INDEX = 0; VC_EMPTY_SPACES.length > SPACE_INDEX; SPACE_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_EMPTY_SPACES[SPACE_INDEX])) { VC_EMPTY_SPACES[SPACE_INDEX] = " " + VC_EMPTY_SPACES[SPACE_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_empty_space" + VC_EMPTY_SPACES[SPACE_INDEX] + "]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Deletes every '[vc_separator …]' tag in both its attributed and bare forms.
         */
        public String STRIP_VC_SEPARATOR (String POST_CONTENT) {
            String[] VC_SEPARATOR = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_separator ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_SEPARATOR, "", false)) {
                VC_SEPARATOR = ANDVC._ARRAY.VAR_PUSH(VC_SEPARATOR, "");
            }
            for(int SEPARATOR_INDEX = 0; VC_SEPARATOR.length > SEPARATOR_INDEX; SEPARATOR_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_SEPARATOR[SEPARATOR_INDEX])) { VC_SEPARATOR[SEPARATOR_INDEX] = " " + VC_SEPARATOR[SEPARATOR_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_separator" + VC_SEPARATOR[SEPARATOR_INDEX] + "]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Deletes every '[dt_gap …]' tag whatever its height value.
         */
        public String STRIP_DT_GAP (String POST_CONTENT) {
            String[] DT_GAP = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[dt_gap ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_GAP, "", false)) {
                DT_GAP = ANDVC._ARRAY.VAR_PUSH(DT_GAP, "");
            }
            for(int GAP_INDEX = 0; DT_GAP.length > GAP_INDEX; GAP_INDEX++){
                String DT_GAP_HEIGHT = ANDVC._STR.VAR_TEXT_BETWEEN(DT_GAP[GAP_INDEX], "height=\"", "\"");
                if (!ANDVC._STR.VAR_IS_BLANK(DT_GAP[GAP_INDEX])) { DT_GAP[GAP_INDEX] = " " + DT_GAP[GAP_INDEX]; }
                // NOTE: DT_GAP_HEIGHT variable isn't being used here
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[dt_gap" + DT_GAP[GAP_INDEX] + "]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Deletes '[dt_fancy_title …]' tags. The title text lives inside the tag's attributes, so
         * it is removed along with the tag.
         */
        public String STRIP_DT_FANCY_TITLE (String POST_CONTENT) {
            String[] DT_FANCY_TITLE = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[dt_fancy_title ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_FANCY_TITLE, "", false)) {
                DT_FANCY_TITLE = ANDVC._ARRAY.VAR_PUSH(DT_FANCY_TITLE, "");
            }
            for(int TITLE_INDEX = 0; DT_FANCY_TITLE.length > TITLE_INDEX; TITLE_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(DT_FANCY_TITLE[TITLE_INDEX])) { DT_FANCY_TITLE[TITLE_INDEX] = " " + DT_FANCY_TITLE[TITLE_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[dt_fancy_title" + DT_FANCY_TITLE[TITLE_INDEX] + "]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Works on dt_vc_list blocks. The list lines between the tags are left in the text as they
         * are.
         */
        public String STRIP_DT_VC_LIST (String POST_CONTENT) {
            String[] DT_VC_LIST = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[dt_vc_list ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_VC_LIST, "", false)) {
                DT_VC_LIST = ANDVC._ARRAY.VAR_PUSH(DT_VC_LIST, "");
            }
            for(int LIST_INDEX = 0; DT_VC_LIST.length > LIST_INDEX; LIST_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(DT_VC_LIST[LIST_INDEX])) { DT_VC_LIST[LIST_INDEX] = " " + DT_VC_LIST[LIST_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[dt_vc_list " + DT_VC_LIST[LIST_INDEX] + "]", "");
                // The closing tag is deleted on every pass of the loop. After the first pass,
                // later passes find no more to remove.
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/dt_vc_list]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Deletes '[vc_column …]' openers, but replaces each '[/vc_column]' closer with '</div>'
         * instead of deleting it.
         */
        public String STRIP_VC_COLUMN (String POST_CONTENT) {
            String[] VC_COLUMN = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_column ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN, "", false)) {
                VC_COLUMN = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN, "");
            }
            // Closers are replaced before the loop runs. '[/vc_column_inner]' is not matched
            // because its name is followed by '_' rather than ']'.
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_column]", "</div>");
            for(int COLUMN_INDEX = 0; VC_COLUMN.length > COLUMN_INDEX; COLUMN_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN[COLUMN_INDEX])) { VC_COLUMN[COLUMN_INDEX] = " " + VC_COLUMN[COLUMN_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column" + VC_COLUMN[COLUMN_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Same handling for inner columns: openers deleted, '[/vc_column_inner]' closers turned
         * into '</div>'.
         */
        public String STRIP_VC_COLUMN_INNER (String POST_CONTENT) {
            String[] VC_COLUMN_INNER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_column_inner ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN_INNER, "", false)) {
                VC_COLUMN_INNER = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN_INNER, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_column_inner]", "</div>");
            for(int INNER_INDEX = 0; VC_COLUMN_INNER.length > INNER_INDEX; INNER_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN_INNER[INNER_INDEX])) { VC_COLUMN_INNER[INNER_INDEX] = " " + VC_COLUMN_INNER[INNER_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column_inner" + VC_COLUMN_INNER[INNER_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Same handling for text columns: openers deleted, '[/vc_column_text]' closers turned into
         * '</div>'.
         */
        public String STRIP_VC_COLUMN_TEXT (String POST_CONTENT) {
            String[] VC_COLUMN_TEXT = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_column_text ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN_TEXT, "", false)) {
                VC_COLUMN_TEXT = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN_TEXT, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_column_text]", "</div>");
            for(int COLUMN_TEXT_INDEX = 0; VC_COLUMN_TEXT.length > COLUMN_TEXT_INDEX; COLUMN_TEXT_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN_TEXT[COLUMN_TEXT_INDEX])) { VC_COLUMN_TEXT[COLUMN_TEXT_INDEX] = " " + VC_COLUMN_TEXT[COLUMN_TEXT_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column_text" + VC_COLUMN_TEXT[COLUMN_TEXT_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Row openers are deleted and '[/vc_row]' closers become '</div>'. Inner rows do not match
         * because of the trailing space and ']' rules.
         */
        public String STRIP_VC_ROW (String POST_CONTENT) {
            String[] VC_ROWS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_row ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_ROWS, "", false)) {
                VC_ROWS = ANDVC._ARRAY.VAR_PUSH(VC_ROWS, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_row]", "</div>");
            for(int ROWS_INDEX = 0; VC_ROWS.length > ROWS_INDEX; ROWS_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_ROWS[ROWS_INDEX])) { VC_ROWS[ROWS_INDEX] = " " + VC_ROWS[ROWS_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_row" + VC_ROWS[ROWS_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Inner rows are removed completely: both the '[/vc_row_inner]' closers and every opener
         * become empty text.
         */
        public String STRIP_VC_ROW_INNER (String POST_CONTENT) {
            String[] VC_ROW_INNER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_row_inner ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_ROW_INNER, "", false)) {
                VC_ROW_INNER = ANDVC._ARRAY.VAR_PUSH(VC_ROW_INNER, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_row_inner]", "");
            for(int INNER_INDEX = 0; VC_ROW_INNER.length > INNER_INDEX; INNER_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_ROW_INNER[INNER_INDEX])) { VC_ROW_INNER[INNER_INDEX] = " " + VC_ROW_INNER[INNER_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_row_inner" + VC_ROW_INNER[INNER_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Deletes ultimate_info_table openers only. The table body and its
         * '[/ultimate_info_table]' closer stay in the text.
         */
        public String STRIP_ULTIMATE_TABLE (String POST_CONTENT) {
            String[] ULTIMATE_INFO_TABLE_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_info_table ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_INFO_TABLE_TAGS, "", false)) {
                ULTIMATE_INFO_TABLE_TAGS = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_INFO_TABLE_TAGS, "");
            }
            String RESULT_STRING = POST_CONTENT;
            for(int TABLE_INDEX = 0; ULTIMATE_INFO_TABLE_TAGS.length > TABLE_INDEX; TABLE_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX])) { ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] = " " + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_info_table" + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Despite sitting in the strip class, this replaces ultimate_heading tags with the same
         * heading markup RENDER_ULTIMATE_HEADING emits rather than deleting them. Closers here
         * become three '</div>' tags.
         */
        public String STRIP_ULTIMATE_HEADING (String POST_CONTENT) {
            String[] ULTIMATE_HEADING = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_heading ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_HEADING, "", false)) {
                ULTIMATE_HEADING = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_HEADING, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/ultimate_heading]", "</div></div></div>");
            for(int HEADING_INDEX = 0; ULTIMATE_HEADING.length > HEADING_INDEX; HEADING_INDEX++){
                // Both attributes are read from the raw attribute text, before the space is put
                // back for rebuilding the tag.
                String CURRENT_MAIN_HEADING = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_HEADING[HEADING_INDEX], "main_heading=\"", "\"");
                String CURRENT_HEADING_TAG = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_HEADING[HEADING_INDEX], "heading_tag=\"", "\"");
                if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_HEADING[HEADING_INDEX])) { ULTIMATE_HEADING[HEADING_INDEX] = " " + ULTIMATE_HEADING[HEADING_INDEX]; }
                // A heading element is built only when main_heading and heading_tag are both
                // present. For example, heading_tag="h2" main_heading="Plans" gives '<h2
                // style="font-weight:normal;">Plans</h2>'. Otherwise a sub-heading wrapper is
                // opened, and the text between the tags becomes its content.
                if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_MAIN_HEADING) && !ANDVC._STR.VAR_IS_BLANK(CURRENT_HEADING_TAG)) {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_heading" + ULTIMATE_HEADING[HEADING_INDEX] + "]", "<div id=\"ultimate-heading-1345a44a10a04ca6\" class=\"uvc-heading ult-adjust-bottom-margin ultimate-heading-1345a44a10a04ca6 uvc-548 \" data-hspacer=\"no_spacer\" data-halign=\"center\" style=\"text-align:center\">\n" +
                            "<div class=\"uvc-heading-spacer no_spacer\" style=\"top\"></div>\n" +
                            "<div class=\"uvc-main-heading ult-responsive\" data-ultimate-target='.uvc-heading.ultimate-heading-1345a44a10a04ca6 h1' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}'>\n" +
                            "<" + CURRENT_HEADING_TAG + " style=\"font-weight:normal;\">" + CURRENT_MAIN_HEADING + "</" + CURRENT_HEADING_TAG + ">");
                } else {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_heading" + ULTIMATE_HEADING[HEADING_INDEX] + "]", "<div class=\"uvc-heading ult-adjust-bottom-margin\" data-hspacer=\"no_spacer\" data-halign=\"center\" style=\"text-align:center\">\n" +
                            "<div class=\"uvc-heading-spacer no_spacer\" style=\"top\"></div>\n" +
                            "<div class=\"uvc-sub-heading ult-responsive\" data-ultimate-target='.uvc-sub-heading ' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' style=\"font-weight:normal;\">");
                }
            }
            return (RESULT_STRING);
        }

        /**
         * Deletes every '[ultimate_spacer …]' tag. No closing tag is handled.
         */
        public String STRIP_ULTIMATE_SPACER (String POST_CONTENT) {
            String[] ULTIMATE_SPACER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_spacer ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_SPACER, "", false)) {
                ULTIMATE_SPACER = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_SPACER, "");
            }
            for(int SPACER_INDEX = 0; ULTIMATE_SPACER.length > SPACER_INDEX; SPACER_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_SPACER[SPACER_INDEX])) { ULTIMATE_SPACER[SPACER_INDEX] = " " + ULTIMATE_SPACER[SPACER_INDEX]; }
                POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[ultimate_spacer" + ULTIMATE_SPACER[SPACER_INDEX] + "]", "");
            }
            return (POST_CONTENT);
        }

        /**
         * Accordion openers are deleted and '[/vc_tta_accordion]' closers become '</div>'.
         */
        public String STRIP_VC_TTA_ACCORDION (String POST_CONTENT) {
            String[] VC_TTA_ACCORDION = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_tta_accordion ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_TTA_ACCORDION, "", false)) {
                VC_TTA_ACCORDION = ANDVC._ARRAY.VAR_PUSH(VC_TTA_ACCORDION, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_tta_accordion]", "</div>");
            for(int ACCORDION_INDEX = 0; VC_TTA_ACCORDION.length > ACCORDION_INDEX; ACCORDION_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_TTA_ACCORDION[ACCORDION_INDEX])) { VC_TTA_ACCORDION[ACCORDION_INDEX] = " " + VC_TTA_ACCORDION[ACCORDION_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_tta_accordion" + VC_TTA_ACCORDION[ACCORDION_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * Section openers are deleted, and with them the section titles held in their attributes.
         * Closers become '</div><br />'.
         */
        public String STRIP_VC_TTA_SECTION (String POST_CONTENT) {
            String[] VC_TTA_SECTIONS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_tta_section ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_TTA_SECTIONS, "", false)) {
                VC_TTA_SECTIONS = ANDVC._ARRAY.VAR_PUSH(VC_TTA_SECTIONS, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_tta_section]", "</div><br />");
            for(int VC_INDEX = 0; VC_TTA_SECTIONS.length > VC_INDEX; VC_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_TTA_SECTIONS[VC_INDEX])) { VC_TTA_SECTIONS[VC_INDEX] = " " + VC_TTA_SECTIONS[VC_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_tta_section" + VC_TTA_SECTIONS[VC_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

        /**
         * No empty entry is pushed here, so a bare '[vc_single_image]' is not rebuilt. The loop is
         * skipped whenever VAR_EMPTY reports nothing was collected.
         */
        public String STRIP_VC_SINGLE_IMAGE (String POST_CONTENT) {
            String[] VC_SINGLE_IMAGE_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_single_image ", "]");
            if (! ANDVC._VAR.VAR_EMPTY(VC_SINGLE_IMAGE_TAGS)) {
                for (int VC_INDEX = 0; VC_SINGLE_IMAGE_TAGS.length > VC_INDEX; VC_INDEX++) {
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_SINGLE_IMAGE_TAGS[VC_INDEX])) {
                        VC_SINGLE_IMAGE_TAGS[VC_INDEX] = " " + VC_SINGLE_IMAGE_TAGS[VC_INDEX];
                    }
                    POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_single_image" + VC_SINGLE_IMAGE_TAGS[VC_INDEX] + "]", "");
                }
            }
            return (POST_CONTENT);
        }
        
        /**
         * Removes only the two raw-HTML markers. The text between them is kept exactly as stored,
         * without decoding.
         */
        public String STRIP_RAW_HTML (String POST_CONTENT) {
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_raw_html]", "");
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_raw_html]", "");
            return (RESULT_STRING);
        }
        
        /**
         * Info-box closers are deleted first, then every opener, including the bare
         * '[bsf-info-box]' form added by the empty entry.
         */
        public String STRIP_BSF_INFO_BOX (String POST_CONTENT) {
            String[] BSF_INFO_BOX_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[bsf-info-box ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(BSF_INFO_BOX_TAGS, "", false)) {
                BSF_INFO_BOX_TAGS = ANDVC._ARRAY.VAR_PUSH(BSF_INFO_BOX_TAGS, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/bsf-info-box]", "");
            if (! ANDVC._VAR.VAR_EMPTY(BSF_INFO_BOX_TAGS)) {
                for (int VC_INDEX = 0; BSF_INFO_BOX_TAGS.length > VC_INDEX; VC_INDEX++) {
                    if (!ANDVC._STR.VAR_IS_BLANK(BSF_INFO_BOX_TAGS[VC_INDEX])) {
                        BSF_INFO_BOX_TAGS[VC_INDEX] = " " + BSF_INFO_BOX_TAGS[VC_INDEX];
                    }
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[bsf-info-box" + BSF_INFO_BOX_TAGS[VC_INDEX] + "]", "");
                }
            }
            return (RESULT_STRING);
        }

        /**
         * Deletes every '[icon_counter …]' tag. Its titles and descriptions live in attributes, so
         * they go with it.
         */
        public String STRIP_ICON_COUNTER (String POST_CONTENT) {
            String[] ICON_COUNTER_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[icon_counter ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ICON_COUNTER_TAGS, "", false)) {
                ICON_COUNTER_TAGS = ANDVC._ARRAY.VAR_PUSH(ICON_COUNTER_TAGS, "");
            }
            String RESULT_STRING = POST_CONTENT;
            for(int ICON_INDEX = 0; ICON_COUNTER_TAGS.length > ICON_INDEX; ICON_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(ICON_COUNTER_TAGS[ICON_INDEX])) { ICON_COUNTER_TAGS[ICON_INDEX] = " " + ICON_COUNTER_TAGS[ICON_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[icon_counter" + ICON_COUNTER_TAGS[ICON_INDEX] + "]", "");
            }
            return (RESULT_STRING);
        }

    }

    /**
     * Inner class with one method per shortcode family for CONTENT_RENDER. Each method reads
     * attributes from a tag's text with VAR_TEXT_BETWEEN, builds HTML from them and substitutes it
     * for the tag. Being non-static, it can call the outer THUMB_RENDER, which RENDER_ADD_THUMB
     * does.
     */
    private class WP_RENDER_CLASS {

        /**
         * Replaces caption openers with the start of a grey heading element, and replaces
         * '[/caption]' closers separately after the loop.
         */
        public String RENDER_CAPTION (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            // WordPress Caption
            String[] WP_CAPTION = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[caption ", "]");
            // The empty entry makes the loop also rewrite '[caption]' written without attributes.
            if (! ANDVC._ARRAY.VAR_CONTAINS(WP_CAPTION, "", false)) {
                WP_CAPTION = ANDVC._ARRAY.VAR_PUSH(WP_CAPTION, "");
            }
            for(int SPACE_INDEX = 0; WP_CAPTION.length > SPACE_INDEX; SPACE_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(WP_CAPTION[SPACE_INDEX])) { WP_CAPTION[SPACE_INDEX] = " " + WP_CAPTION[SPACE_INDEX]; }
                // Every caption opener gets the same fixed markup. Attributes such as an id or
                // width are not carried into the output.
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[caption" + WP_CAPTION[SPACE_INDEX] + "]", "<h5 style=\"color: #A0A0A0;\">");
            }
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/caption]", "</h3>");
            return (RESULT_STRING);

        }

        /**
         * Prepends the post title as a styled heading.
         */
        public String RENDER_ADD_TITLE (String POST_CONTENT, String POST_TITLE) {

            String RESULT_STRING = POST_CONTENT;

            ANDVC._AV.VAR_VALIDATE_NULL(POST_TITLE, "POST_TITLE");

            // The title is added only when its text is absent from the content, so a body that
            // already shows it does not get a second copy. This is a plain substring test, so the
            // title appearing anywhere in the body counts.
            if (! ANDVC._STR.VAR_CONTAINS(RESULT_STRING, POST_TITLE)) {
                RESULT_STRING = "<h3 class=\"entry-title\" style=\"width: 100%; padding-top:10px; color: #777777;\">" + POST_TITLE + "</h3>" + RESULT_STRING;
            }

            return (RESULT_STRING);

        }

        /**
         * Prepends a full-width lead image: the post's thumbnail when one resolves, otherwise a
         * fallback picture from the app's assets.
         */
        public String RENDER_ADD_THUMB (String POST_CONTENT, String THUMB_URL) {

            String RESULT_STRING = POST_CONTENT;
            String NEWS_B64 = "";

            // The raw URL is normalised first, so a blank one arrives as the no-thumbnail marker
            // and a relative path arrives as a full site URL.
            THUMB_URL = THUMB_RENDER(THUMB_URL);

            if (ANDVC._STR.VAR_IS_BLANK(THUMB_URL) || THUMB_URL.equals(AShared.HTML_SNIPPETS.IMAGE_NO_THUMB_URI)) {
                // The fallback picture is read from the asset 'image_news.txt' through
                // AShared.ACTIVITY_SELF. The file's text is used directly as the img src.
                NEWS_B64 = ANDRC._ASSETS.REF_READ_STRING(AShared.ACTIVITY_SELF, "image_news.txt");
                // Prepended only if that text is not already in the content, so rendering an
                // already-rendered body does not stack a second image.
                if (! ANDVC._STR.VAR_CONTAINS(RESULT_STRING, NEWS_B64)) {
                    RESULT_STRING = "<div style=\"padding-bottom: 10px;\"><img src=\"" + NEWS_B64 + "\" width=\"100%\" /></div>" + RESULT_STRING;
                }
            } else {
                // The same duplicate check for a real thumbnail: the image is added only when its
                // URL does not already appear in the body.
                if (! ANDVC._STR.VAR_CONTAINS(RESULT_STRING, THUMB_URL)) {
                    // A real thumbnail is wrapped in a link to the same URL, and the image is set
                    // to full width.
                    RESULT_STRING = "<div style=\"padding-bottom: 10px;\"><a href=\"" + THUMB_URL + "\"><img src=\"" + THUMB_URL + "\" width=\"100%\" /></a></div>" + RESULT_STRING;
                }
            }

            return (RESULT_STRING);

        }

        /**
         * Normalises line breaks in the post body into <br /> markup. How many breaks are used
         * depends on whether the body already contains block or break tags.
         */
        public String RENDER_NEWLINE (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            // CRLF is reduced to LF first, so the later patterns only have to handle '\n'.
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "\r\n", "\n");
            // A line holding only '&nbsp;' collapses into a single newline: 'a\n&nbsp;\nb' becomes
            // 'a\nb'.
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "\n&nbsp;\n", "\n");

            // A line break straight after a '>' is dropped, so a tag followed by a newline does
            // not also receive a <br />.
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, ">\r", ">");
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, ">\n", ">");

            // Content that already uses <br>, <p> or <div> gets one <br /> per newline. Plain text
            // gets two, so 'one\ntwo' becomes 'one<br /><br />two' and reads as separate
            // paragraphs.
            if (ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<br") || ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<p ") || ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<p>") || ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<div")) {
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "\n", "<br />");
            } else {
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "\n", "<br /><br />");
            }

            // A break is inserted before every '<em><strong>' run only when none of them is
            // already preceded by '<br />' or '<br>'. If any one is, none are changed.
            if (! ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<br /><em><strong>") && ! ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<br><em><strong>") && ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<em><strong>") ) {
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "<em><strong>", "<br /><em><strong>");
            }

            // PREVENT EMPTY NEWLINES
            while (ANDVC._STR.VAR_CONTAINS(RESULT_STRING, "<br /><br /><br /><br />")) {
                // Repeats until no run of four breaks remains, so at most three in a row survive:
                // five consecutive breaks become four, and then three.
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "<br /><br /><br /><br />", "<br /><br /><br />");
            }

            return (RESULT_STRING);

        }

        /**
         * Replaces vc_empty_space tags with a div whose height comes from the tag.
         */
        public String RENDER_VC_EMPTY_SPACE (String POST_CONTENT) {
            String[] VC_EMPTY_SPACES = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_empty_space ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_EMPTY_SPACES, "", false)) {
                VC_EMPTY_SPACES = ANDVC._ARRAY.VAR_PUSH(VC_EMPTY_SPACES, "");
            }
            String RESULT_STRING = POST_CONTENT;
            if (ANDVC._VAR.VAR_ISSET(VC_EMPTY_SPACES) && VC_EMPTY_SPACES.length > 0) {
                for (int SPACE_INDEX = 0; VC_EMPTY_SPACES.length > SPACE_INDEX; SPACE_INDEX++) {
                    // The search key starts with a space, so an attribute whose name only ends in
                    // 'height' is not read.
                    String CURRENT_HEIGHT = ANDVC._STR.VAR_TEXT_BETWEEN(VC_EMPTY_SPACES[SPACE_INDEX], " height=\"", "\"");
                    // When the tag gives no height, a 32px default is used.
                    if (ANDVC._STR.VAR_IS_BLANK(CURRENT_HEIGHT)) {
                        CURRENT_HEIGHT = "32px";
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_EMPTY_SPACES[SPACE_INDEX])) {
                        VC_EMPTY_SPACES[SPACE_INDEX] = " " + VC_EMPTY_SPACES[SPACE_INDEX];
                    }
                    // height="40px" gives '<div class="vc_empty_space" style="height: 40px">…'.
                    // The value is copied with whatever unit it was written in.
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_empty_space" + VC_EMPTY_SPACES[SPACE_INDEX] + "]", "<div class=\"vc_empty_space\" style=\"height: " + CURRENT_HEIGHT + "\"><span class=\"vc_empty_space_inner\"></span></div>");
                }
            }
            return (RESULT_STRING);
        }

        /**
         * Replaces vc_separator tags with a dashed horizontal rule div.
         */
        public String RENDER_VC_SEPARATOR (String POST_CONTENT) {
            String[] VC_SEPARATOR = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_separator ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_SEPARATOR, "", false)) {
                VC_SEPARATOR = ANDVC._ARRAY.VAR_PUSH(VC_SEPARATOR, "");
            }
            String RESULT_STRING = POST_CONTENT;
            if (ANDVC._VAR.VAR_ISSET(VC_SEPARATOR) && VC_SEPARATOR.length > 0) {
                for (int SEPARATOR_INDEX = 0; VC_SEPARATOR.length > SEPARATOR_INDEX; SEPARATOR_INDEX++) {
                    // The class list starts from the same fixed defaults for every tag, and
                    // attribute values can only append to it.
                    String CURRENT_CSS = "vc_separator wpb_content_element vc_separator_align_center vc_sep_width_50 vc_sep_dashed vc_sep_pos_align_center vc_separator_no_text vc_sep_color_grey";
                    String CURRENT_BORDER_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(VC_SEPARATOR[SEPARATOR_INDEX], "border_width=\"", "\"");
                    // border_width="2" appends ' vc_sep_border_width_2' to the class list.
                    if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_BORDER_WIDTH)) {
                        CURRENT_CSS += " vc_sep_border_width_" + CURRENT_BORDER_WIDTH;
                    }
                    String CURRENT_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(VC_SEPARATOR[SEPARATOR_INDEX], "border_width=\"", "\"");
                    if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_WIDTH)) {
                        CURRENT_CSS += " vc_sep_width_" + CURRENT_WIDTH;
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_SEPARATOR[SEPARATOR_INDEX])) {
                        VC_SEPARATOR[SEPARATOR_INDEX] = " " + VC_SEPARATOR[SEPARATOR_INDEX];
                    }
                    // Only the left holder span is emitted. The rebuilt tag text is matched
                    // exactly, as in the other handlers.
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_separator" + VC_SEPARATOR[SEPARATOR_INDEX] + "]", "<div class=\"" + CURRENT_CSS + "\">\n" +
                            "<span class=\"vc_sep_holder vc_sep_holder_l\"><span class=\"vc_sep_line\"></span></span>\n" +
                            "</div>");
                }
            }
            return (RESULT_STRING);
        }

        /**
         * Replaces dt_gap tags with a fixed-height spacer wrapped in <pre>.
         */
        public String RENDER_DT_GAP (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] DT_GAP = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[dt_gap ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_GAP, "", false)) {
                DT_GAP = ANDVC._ARRAY.VAR_PUSH(DT_GAP, "");
            }
            for(int GAP_INDEX = 0; DT_GAP.length > GAP_INDEX; GAP_INDEX++){
                String DT_GAP_HEIGHT = ANDVC._STR.VAR_TEXT_BETWEEN(DT_GAP[GAP_INDEX], "height=\"", "\"");
                if (!ANDVC._STR.VAR_IS_BLANK(DT_GAP[GAP_INDEX])) { DT_GAP[GAP_INDEX] = " " + DT_GAP[GAP_INDEX]; }
                // The height is taken as a bare number with 'px' appended, so height="40" gives
                // 'height: 40px;'. A gap without a height is simply removed.
                if (!ANDVC._STR.VAR_IS_BLANK(DT_GAP_HEIGHT)) {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[dt_gap" + DT_GAP[GAP_INDEX] + "]", "<pre><div class=\"gap\" style=\"line-height: 5px; height: " + DT_GAP_HEIGHT + "px;\"></div></pre>");
                } else {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[dt_gap" + DT_GAP[GAP_INDEX] + "]", "");
                }
            }

            return (RESULT_STRING);

        }

        /**
         * Replaces dt_fancy_title tags with a centred title between two separator spans.
         */
        public String RENDER_DT_FANCY_TITLE (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] DT_FANCY_TITLE = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[dt_fancy_title ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_FANCY_TITLE, "", false)) {
                DT_FANCY_TITLE = ANDVC._ARRAY.VAR_PUSH(DT_FANCY_TITLE, "");
            }
            for(int TITLE_INDEX = 0; DT_FANCY_TITLE.length > TITLE_INDEX; TITLE_INDEX++){
                String DT_TITLE = ANDVC._STR.VAR_TEXT_BETWEEN(DT_FANCY_TITLE[TITLE_INDEX], "title=\"", "\"");
                if (!ANDVC._STR.VAR_IS_BLANK(DT_FANCY_TITLE[TITLE_INDEX])) { DT_FANCY_TITLE[TITLE_INDEX] = " " + DT_FANCY_TITLE[TITLE_INDEX]; }
                // The title attribute supplies the visible text. A tag without one is deleted
                // instead of producing an empty separator.
                if (!ANDVC._STR.VAR_IS_BLANK(DT_TITLE)) {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[dt_fancy_title" + DT_FANCY_TITLE[TITLE_INDEX] + "]", "<div class=\"dt-fancy-separator\" style=\"width: 100%;\"><div class=\"dt-fancy-title\"><span class=\"separator-holder separator-left\"></span>" + DT_TITLE + "<span class=\"separator-holder separator-right\"></span></div></div>");
                } else {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[dt_fancy_title" + DT_FANCY_TITLE[TITLE_INDEX] + "]", "");
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Turns each dt_vc_list block into an unordered list, one item per line of its body.
         */
        public String RENDER_DT_VC_LIST (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] DT_VC_LIST = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[dt_vc_list ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(DT_VC_LIST, "", false)) {
                DT_VC_LIST = ANDVC._ARRAY.VAR_PUSH(DT_VC_LIST, "");
            }
            for(int LIST_INDEX = 0; DT_VC_LIST.length > LIST_INDEX; LIST_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(DT_VC_LIST[LIST_INDEX])) { DT_VC_LIST[LIST_INDEX] = " " + DT_VC_LIST[LIST_INDEX]; }
                // Takes the list body from the first occurrence of this exact opening tag up to
                // the next '[/dt_vc_list]'.
                String DT_VC_LIST_CONTENT = ANDVC._STR.VAR_TEXT_BETWEEN(RESULT_STRING, "[dt_vc_list" + DT_VC_LIST[LIST_INDEX] + "]", "[/dt_vc_list]");
                String DT_VC_LIST_RENDERED = "<div class=\"standard-number-list bullet-top\">\n" +
                        "<ul>";
                // Each non-blank line becomes one list item: a body of '\nApples\nPears\n' yields
                // '<li>Apples</li><li>Pears</li>'.
                String[] DT_VC_LIST_ITEMS = DT_VC_LIST_CONTENT.split("\n");
                for(int ITEM_INDEX = 0; ANDVC._VAR.VAR_ISSET(DT_VC_LIST_ITEMS) && DT_VC_LIST_ITEMS.length > ITEM_INDEX; ITEM_INDEX++){
                    if (!ANDVC._STR.VAR_IS_BLANK(DT_VC_LIST_ITEMS[ITEM_INDEX])) {
                        DT_VC_LIST_RENDERED += "<li>" + DT_VC_LIST_ITEMS[ITEM_INDEX] + "</li>";
                    }
                }
                DT_VC_LIST_RENDERED += "</ul>\n" +
                        "</div>";
                // The whole block (opener, body and closer) is rebuilt from the same pieces, so
                // the replacement matches the original text exactly and the closing tag goes with
                // it.
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[dt_vc_list" + DT_VC_LIST[LIST_INDEX] + "]" + DT_VC_LIST_CONTENT + "[/dt_vc_list]", DT_VC_LIST_RENDERED);
            }

            return (RESULT_STRING);

        }

        /**
         * Replaces vc_column tags with a column div plus an inner div.
         */
        public String RENDER_VC_COLUMN (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] VC_COLUMN = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[vc_column ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN, "", false)) {
                VC_COLUMN = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN, "");
            }
            // '[/vc_column]' closes both divs each opener creates. It cannot match
            // '[/vc_column_inner]' or '[/vc_column_text]' because the name is followed directly by
            // ']'.
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_column]", "</div></div>");
            if (ANDVC._VAR.VAR_ISSET(VC_COLUMN) && VC_COLUMN.length > 0) {
                for (int COLUMN_INDEX = 0; VC_COLUMN.length > COLUMN_INDEX; COLUMN_INDEX++) {
                    // An offset value is appended to the fixed classes: offset="vc_col-md-6" gives
                    // 'wpb_column vc_column_container vc_col-sm-12 vc_col-md-6'. Every column
                    // receives vc_col-sm-12 either way.
                    String VC_OFFSET = ANDVC._STR.VAR_TEXT_BETWEEN(VC_COLUMN[COLUMN_INDEX], "offset=\"", "\"");
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_OFFSET)) {
                        VC_OFFSET = "wpb_column vc_column_container vc_col-sm-12 " + VC_OFFSET;
                    } else {
                        VC_OFFSET = "wpb_column vc_column_container vc_col-sm-12";
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN[COLUMN_INDEX])) {
                        VC_COLUMN[COLUMN_INDEX] = " " + VC_COLUMN[COLUMN_INDEX];
                    }
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column" + VC_COLUMN[COLUMN_INDEX] + "]", "<div class=\"" + VC_OFFSET + "\"><div class=\"vc_column-inner \">");
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Replaces vc_column_inner tags with a div carrying the tag's inline CSS, if any.
         */
        public String RENDER_VC_COLUMN_INNER (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] VC_COLUMN_INNER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[vc_column_inner ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN_INNER, "", false)) {
                VC_COLUMN_INNER = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN_INNER, "");
            }
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_column_inner]", "</div>");
            if (ANDVC._VAR.VAR_ISSET(VC_COLUMN_INNER) && VC_COLUMN_INNER.length > 0) {
                for (int INNER_INDEX = 0; VC_COLUMN_INNER.length > INNER_INDEX; INNER_INDEX++) {
                    // The css attribute is reduced to the declarations between its braces:
                    // '.vc_custom_1{padding-top: 10px !important;}' becomes ' style="padding-top:
                    // 10px !important;"'. When css is missing, the blank value is appended and the
                    // div has no style.
                    String CURRENT_CSS = ANDVC._STR.VAR_TEXT_BETWEEN(VC_COLUMN_INNER[INNER_INDEX], "css=\"", "\"");
                    if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_CSS)) {
                        CURRENT_CSS = " style=\"" + ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_CSS, "{", "}") + "\"";
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN_INNER[INNER_INDEX])) {
                        VC_COLUMN_INNER[INNER_INDEX] = " " + VC_COLUMN_INNER[INNER_INDEX];
                    }
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column_inner" + VC_COLUMN_INNER[INNER_INDEX] + "]", "<div class=\"vc_column-inner \"" + CURRENT_CSS + ">");
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Wraps text-column content in a wpb_text_column div. Closers become '</div>'.
         */
        public String RENDER_VC_COLUMN_TEXT (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] VC_COLUMN_TEXT = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[vc_column_text ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_COLUMN_TEXT, "", false)) {
                VC_COLUMN_TEXT = ANDVC._ARRAY.VAR_PUSH(VC_COLUMN_TEXT, "");
            }
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_column_text]", "</div>");
            for(int COLUMN_TEXT_INDEX = 0; VC_COLUMN_TEXT.length > COLUMN_TEXT_INDEX; COLUMN_TEXT_INDEX++){
                if (!ANDVC._STR.VAR_IS_BLANK(VC_COLUMN_TEXT[COLUMN_TEXT_INDEX])) { VC_COLUMN_TEXT[COLUMN_TEXT_INDEX] = " " + VC_COLUMN_TEXT[COLUMN_TEXT_INDEX]; }
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_column_text" + VC_COLUMN_TEXT[COLUMN_TEXT_INDEX] + "]", "<div class=\"wpb_text_column wpb_content_element \">");
            }
            return (RESULT_STRING);

        }

        /**
         * Replaces vc_row tags with a row div whose top and bottom margins come from the tag.
         */
        public String RENDER_VC_ROW (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] VC_ROWS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[vc_row ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_ROWS, "", false)) {
                VC_ROWS = ANDVC._ARRAY.VAR_PUSH(VC_ROWS, "");
            }
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_row]", "</div>");
            if (ANDVC._VAR.VAR_ISSET(VC_ROWS) || VC_ROWS.length > 0) {
                for (int ROWS_INDEX = 0; VC_ROWS.length > ROWS_INDEX; ROWS_INDEX++) {
                    // Either margin defaults to '0px' when the tag does not give it.
                    String CURRENT_MARGIN_TOP = ANDVC._STR.VAR_TEXT_BETWEEN(VC_ROWS[ROWS_INDEX], "margin-top=\"", "\"");
                    if (ANDVC._STR.VAR_IS_BLANK(CURRENT_MARGIN_TOP)) {
                        CURRENT_MARGIN_TOP = "0px";
                    }
                    String CURRENT_MARGIN_BOTTOM = ANDVC._STR.VAR_TEXT_BETWEEN(VC_ROWS[ROWS_INDEX], "margin-bottom=\"", "\"");
                    if (ANDVC._STR.VAR_IS_BLANK(CURRENT_MARGIN_BOTTOM)) {
                        CURRENT_MARGIN_BOTTOM = "0px";
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_ROWS[ROWS_INDEX])) {
                        VC_ROWS[ROWS_INDEX] = " " + VC_ROWS[ROWS_INDEX];
                    }
                    // margin-top="20px" with no bottom margin gives 'style="margin-top:
                    // 20px;margin-bottom: 0px"'.
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_row" + VC_ROWS[ROWS_INDEX] + "]", "<div class=\"vc_row wpb_row vc_row-fluid dt-default\" style=\"margin-top: " + CURRENT_MARGIN_TOP + ";margin-bottom: " + CURRENT_MARGIN_BOTTOM + "\">");
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Inner rows produce no markup. Both openers and closers are deleted and the content
         * between them stays.
         */
        public String RENDER_VC_ROW_INNER (String POST_CONTENT) {

            String RESULT_STRING = POST_CONTENT;

            String[] VC_ROW_INNER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(RESULT_STRING, "[vc_row_inner ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_ROW_INNER, "", false)) {
                VC_ROW_INNER = ANDVC._ARRAY.VAR_PUSH(VC_ROW_INNER, "");
            }
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/vc_row_inner]", "");
            if (ANDVC._VAR.VAR_ISSET(VC_ROW_INNER) || VC_ROW_INNER.length > 0) {
                for (int INNER_INDEX = 0; VC_ROW_INNER.length > INNER_INDEX; INNER_INDEX++) {
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_ROW_INNER[INNER_INDEX])) {
                        VC_ROW_INNER[INNER_INDEX] = " " + VC_ROW_INNER[INNER_INDEX];
                    }
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_row_inner" + VC_ROW_INNER[INNER_INDEX] + "]", "");
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Builds an info-table card for each ultimate_info_table block, with heading, icon and
         * body text. The whole block is replaced only when an icon image is given.
         */
        public String RENDER_ULTIMATE_TABLE (String POST_CONTENT) {

            String[] ULTIMATE_INFO_TABLE_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_info_table ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_INFO_TABLE_TAGS, "", false)) {
                ULTIMATE_INFO_TABLE_TAGS = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_INFO_TABLE_TAGS, "");
            }
            String RESULT_STRING = POST_CONTENT;
            for(int TABLE_INDEX = 0; ULTIMATE_INFO_TABLE_TAGS.length > TABLE_INDEX; TABLE_INDEX++){
                // The color scheme, heading and icon are all read from the tag's own attribute
                // text.
                String CURRENT_COLOR_SCHEME = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX], "color_scheme=\"", "\"");
                String CURRENT_PACKAGE_HEADING = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX], "package_heading=\"", "\"");
                String CURRENT_ICON_IMAGE = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX], "icon_img=\"", "\"");
                String CURRENT_ICON_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_ICON_IMAGE, "img_width=\"", "\"");
                // The marker is rebuilt with an explicit space and the un-prefixed attribute text,
                // matching the original opening tag. The body runs to the next
                // '[/ultimate_info_table]' in the unmodified input.
                String CURRENT_INFO_TABLE_CONTENT = ANDVC._STR.VAR_TEXT_BETWEEN(POST_CONTENT, "[ultimate_info_table " + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] + "]", "[/ultimate_info_table]");
                // An untouched copy of the body is kept because the body is rewritten with <br />
                // tags below, while the replacement must match the original text.
                String CURRENT_INFO_TABLE_CONTENT_RAW = CURRENT_INFO_TABLE_CONTENT;
                String CURRENT_RESULT = "<div class=\"wpb_column vc_column_container vc_col-sm-2\">" +
                        "<div class=\"vc_column-inner \">" +
                        "<div class=\"wpb_wrapper\">" +
                        "<div class=\"ult_pricing_table_wrap ult_info_table ult_design_2";
                // color_scheme="blue" adds the class ' ult-cs-blue' to the wrapper.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_COLOR_SCHEME)) {
                    CURRENT_RESULT += " ult-cs-" + CURRENT_COLOR_SCHEME;
                }
                CURRENT_RESULT += "\"><div class=\"ult_pricing_table \" style=\" \"><div id=\"Info-table-wrap-7010\" class=\"ult_pricing_heading\" style=\"\">";
                // Newlines inside the package heading become <br /> tags.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_PACKAGE_HEADING)) {
                    CURRENT_RESULT += "<h3 class=\"ult-responsive\" data-ultimate-target='#Info-table-wrap-7010 h3' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' style=\"font-weight:normal;\">" + ANDVC._STR.VAR_REPLACE(CURRENT_PACKAGE_HEADING, "\n", "<br />") + "</h3>";
                }
                CURRENT_RESULT += "</div>" +
                        "<div class=\"ult_price_body_block\">" +
                        "<div class=\"ult_price_body\">" +
                        "<div class=\"ult_price\">" +
                        "<div class=\"ult-just-icon-wrapper  \">" +
                        "<div class=\"align-icon\" style=\"text-align:center;\">" +
                        "<div class=\"aio-icon-img \" style=\"font-size:100px;display:inline-block;\">";
                // ADDS ICON IMAGE
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_ICON_IMAGE)) {
                    // The icon is fetched from the site's get_image path with the icon_img value
                    // as parameter p. The width is used when found, otherwise the icon is set to
                    // 100%.
                    if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_ICON_WIDTH)) {
                        CURRENT_RESULT += "<img class=\"img-icon\" alt=\"\" src=\"" + WEBSITE_URL + "/app_ext/Account/post/get_image?p=" + CURRENT_ICON_IMAGE + "\" width=\"" + CURRENT_ICON_WIDTH + "\" />";
                    } else {
                        CURRENT_RESULT += "<img class=\"img-icon\" alt=\"\" src=\"" + WEBSITE_URL + "/app_ext/Account/post/get_image?p=" + CURRENT_ICON_IMAGE + "\" width=\"100%\" />";
                    }
                }
                CURRENT_RESULT += "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "<div id=\"info_table_features_wrap-8290\" data-ultimate-target='#info_table_features_wrap-8290.ult_price_features' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' class=\"ult-responsive ult_price_features\" style=\"font-weight:normal;\">";
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_INFO_TABLE_CONTENT)) {
                    // Bodies containing </em> get a break after every </em> and </strong>. Other
                    // bodies have each '\r' and each '\n' turned into <br />, so a CRLF line end
                    // yields two breaks.
                    if (ANDVC._STR.VAR_CONTAINS(CURRENT_INFO_TABLE_CONTENT, "</em>")) {
                        CURRENT_INFO_TABLE_CONTENT = ANDVC._STR.VAR_REPLACE(CURRENT_INFO_TABLE_CONTENT, "</em>", "</em><br />");
                        CURRENT_INFO_TABLE_CONTENT = ANDVC._STR.VAR_REPLACE(CURRENT_INFO_TABLE_CONTENT, "</strong>", "</strong><br />");
                    } else {
                        CURRENT_INFO_TABLE_CONTENT = ANDVC._STR.VAR_REPLACE(CURRENT_INFO_TABLE_CONTENT, "\r", "<br />");
                        CURRENT_INFO_TABLE_CONTENT = ANDVC._STR.VAR_REPLACE(CURRENT_INFO_TABLE_CONTENT, "\n", "<br />");
                    }
                    CURRENT_RESULT += CURRENT_INFO_TABLE_CONTENT;
                }
                CURRENT_RESULT += "</div><div class=\"ult_clr\"></div></div></div></div>";
                if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX])) {
                    ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] = " " + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX];
                }
                // Without an icon image the card is not used: only the opener is removed, the body
                // stays in place, and the closer is removed after the loop.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_ICON_IMAGE)) {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_info_table" + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] + "]" + CURRENT_INFO_TABLE_CONTENT_RAW + "[/ultimate_info_table]", CURRENT_RESULT);
                } else {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_info_table" + ULTIMATE_INFO_TABLE_TAGS[TABLE_INDEX] + "]", "");
                }
            }
            // Clears any closers left over, whether from icon-less tables or from blocks whose
            // rebuilt text did not match.
            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[/ultimate_info_table]", "");
            return (RESULT_STRING);

        }

        /**
         * Replaces ultimate_heading tags with heading wrapper markup.
         */
        public String RENDER_ULTIMATE_HEADING (String POST_CONTENT) {

                String[] ULTIMATE_HEADING = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_heading ", "]");
                if (!ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_HEADING, "", false)) {
                    ULTIMATE_HEADING = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_HEADING, "");
                }
                // Closers become '</div></div>' before any opener is rewritten.
                String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/ultimate_heading]", "</div></div>");
                if (ANDVC._VAR.VAR_ISSET(ULTIMATE_HEADING) || ULTIMATE_HEADING.length > 0) {
                    for (int HEADING_INDEX = 0; ULTIMATE_HEADING.length > HEADING_INDEX; HEADING_INDEX++) {
                        String CURRENT_MAIN_HEADING = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_HEADING[HEADING_INDEX], "main_heading=\"", "\"");
                        String CURRENT_HEADING_TAG = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_HEADING[HEADING_INDEX], "heading_tag=\"", "\"");
                        if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_HEADING[HEADING_INDEX])) {
                            ULTIMATE_HEADING[HEADING_INDEX] = " " + ULTIMATE_HEADING[HEADING_INDEX];
                        }
                        // A heading element is built only when both attributes are present:
                        // heading_tag="h3" main_heading="Team" gives '<h3
                        // style="font-weight:normal;">Team</h3>' inside the main-heading div.
                        if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_MAIN_HEADING) && !ANDVC._STR.VAR_IS_BLANK(CURRENT_HEADING_TAG)) {
                            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_heading" + ULTIMATE_HEADING[HEADING_INDEX] + "]", "<div id=\"ultimate-heading-1345a44a10a04ca6\" class=\"uvc-heading ult-adjust-bottom-margin ultimate-heading-1345a44a10a04ca6 uvc-548 \" data-hspacer=\"no_spacer\" data-halign=\"center\" style=\"text-align:center\">\n" +
                                    "<div class=\"uvc-heading-spacer no_spacer\" style=\"top\"></div>\n" +
                                    "<div class=\"uvc-main-heading ult-responsive\" data-ultimate-target='.uvc-heading.ultimate-heading-1345a44a10a04ca6 h1' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}'>\n" +
                                    "<" + CURRENT_HEADING_TAG + " style=\"font-weight:normal;\">" + CURRENT_MAIN_HEADING + "</" + CURRENT_HEADING_TAG + ">");
                        } else {
                            // Otherwise a sub-heading div is opened, and the text between the tags
                            // becomes its content.
                            RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_heading" + ULTIMATE_HEADING[HEADING_INDEX] + "]", "<div class=\"uvc-heading ult-adjust-bottom-margin\" data-hspacer=\"no_spacer\" data-halign=\"center\" style=\"text-align:center\">\n" +
                                    "<div class=\"uvc-heading-spacer no_spacer\" style=\"top\"></div>\n" +
                                    "<div class=\"uvc-sub-heading ult-responsive\" data-ultimate-target='.uvc-sub-heading ' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' style=\"font-weight:normal;\">");
                        }
                    }
                }
            return (RESULT_STRING);

        }

        /**
         * Replaces ultimate_spacer tags with a spacer div carrying one data attribute per height
         * given.
         */
        public String RENDER_ULTIMATE_SPACER (String POST_CONTENT) {

            String[] ULTIMATE_SPACER = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[ultimate_spacer ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ULTIMATE_SPACER, "", false)) {
                ULTIMATE_SPACER = ANDVC._ARRAY.VAR_PUSH(ULTIMATE_SPACER, "");
            }
            String RESULT_STRING = POST_CONTENT;
            if (ANDVC._VAR.VAR_ISSET(ULTIMATE_SPACER) && ULTIMATE_SPACER.length > 0) {
                for (int SPACER_INDEX = 0; ULTIMATE_SPACER.length > SPACER_INDEX; SPACER_INDEX++) {
                    // Start of the spacer div. Each attribute found below adds one data-*
                    // attribute, and the tag is closed at the end of the loop body.
                    String CURRENT_SPACER_PARAMS = "<div class=\"ult-spacer spacer-5a41e1c85d2c0\" data-id=\"5a41e1c85d2c0\" ";
                    String SPACER_HEIGHT = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_SPACER[SPACER_INDEX], " height=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(SPACER_HEIGHT)) {
                        // height="30" adds 'data-height="30" '. The trailing space keeps the next
                        // attribute separate.
                        CURRENT_SPACER_PARAMS += "data-height=\"" + SPACER_HEIGHT + "\" ";
                    }
                    String SPACER_HEIGHT_ON_TABS = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_SPACER[SPACER_INDEX], " height_on_tabs=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(SPACER_HEIGHT_ON_TABS)) {
                        CURRENT_SPACER_PARAMS += "data-height-tab=\"" + SPACER_HEIGHT_ON_TABS + "\" ";
                    }
                    String SPACER_HEIGHT_ON_TABS_PORTRAIT = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_SPACER[SPACER_INDEX], " height_on_tabs_portrait=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(SPACER_HEIGHT_ON_TABS_PORTRAIT)) {
                        CURRENT_SPACER_PARAMS += "data-height-tab-portrait=\"" + SPACER_HEIGHT_ON_TABS_PORTRAIT + "\" ";
                    }
                    String SPACER_HEIGHT_ON_MOBILE = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_SPACER[SPACER_INDEX], " height_on_mob=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(SPACER_HEIGHT_ON_MOBILE)) {
                        CURRENT_SPACER_PARAMS += "data-height-mobile=\"" + SPACER_HEIGHT_ON_MOBILE + "\" ";
                    }
                    String SPACER_HEIGHT_ON_MOBILE_LANDSCAPE = ANDVC._STR.VAR_TEXT_BETWEEN(ULTIMATE_SPACER[SPACER_INDEX], " height_on_mob=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(SPACER_HEIGHT_ON_MOBILE_LANDSCAPE)) {
                        CURRENT_SPACER_PARAMS += "data-height-mobile-landscape=\"" + SPACER_HEIGHT_ON_MOBILE_LANDSCAPE + "\" ";
                    }
                    if (!ANDVC._STR.VAR_IS_BLANK(ULTIMATE_SPACER[SPACER_INDEX])) {
                        ULTIMATE_SPACER[SPACER_INDEX] = " " + ULTIMATE_SPACER[SPACER_INDEX];
                    }
                    // Every spacer is closed with the same clear/display style, whether or not any
                    // height was found.
                    CURRENT_SPACER_PARAMS += "style=\"clear:both;display:block;\"></div>";
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[ultimate_spacer" + ULTIMATE_SPACER[SPACER_INDEX] + "]", CURRENT_SPACER_PARAMS);
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Replaces vc_tta_accordion tags with an accordion container div. Closers become '</div>'.
         */
        public String RENDER_VC_TTA_ACCORDION (String POST_CONTENT) {

            String[] VC_TTA_ACCORDION = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_tta_accordion ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_TTA_ACCORDION, "", false)) {
                VC_TTA_ACCORDION = ANDVC._ARRAY.VAR_PUSH(VC_TTA_ACCORDION, "");
            }
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_tta_accordion]", "</div>");
            if (ANDVC._VAR.VAR_ISSET(VC_TTA_ACCORDION) && VC_TTA_ACCORDION.length > 0) {
                for (int ACCORDION_INDEX = 0; VC_TTA_ACCORDION.length > ACCORDION_INDEX; ACCORDION_INDEX++) {
                    // Fixed base classes. The style, color and alignment attributes below each add
                    // one class.
                    String CURRENT_ACCORDION_PARAMS = "<div class=\"vc_general vc_tta vc_tta-accordion vc_tta-shape-rounded vc_tta-o-shape-group ";
                    String ACCORDION_STYLE = ANDVC._STR.VAR_TEXT_BETWEEN(VC_TTA_ACCORDION[ACCORDION_INDEX], " style=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(ACCORDION_STYLE)) {
                        // style="classic" appends 'vc_tta-style-classic '. Each addition ends in a
                        // space so the next class stays separate.
                        CURRENT_ACCORDION_PARAMS += "vc_tta-style-" + ACCORDION_STYLE + " ";
                    }
                    String ACCORDION_COLOR = ANDVC._STR.VAR_TEXT_BETWEEN(VC_TTA_ACCORDION[ACCORDION_INDEX], " color=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(ACCORDION_COLOR)) {
                        CURRENT_ACCORDION_PARAMS += "vc_tta-color-" + ACCORDION_COLOR + " ";
                    }
                    String ACCORDION_C_ALIGN = ANDVC._STR.VAR_TEXT_BETWEEN(VC_TTA_ACCORDION[ACCORDION_INDEX], " c_align=\"", "\"");
                    if (! ANDVC._STR.VAR_IS_BLANK(ACCORDION_C_ALIGN)) {
                        CURRENT_ACCORDION_PARAMS += "vc_tta-controls-align-" + ACCORDION_C_ALIGN + " ";
                    }
                    // Closes the class attribute and the opening div tag once all classes are in.
                    CURRENT_ACCORDION_PARAMS += "\">";
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_TTA_ACCORDION[ACCORDION_INDEX])) {
                        VC_TTA_ACCORDION[ACCORDION_INDEX] = " " + VC_TTA_ACCORDION[ACCORDION_INDEX];
                    }
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_tta_accordion" + VC_TTA_ACCORDION[ACCORDION_INDEX] + "]", CURRENT_ACCORDION_PARAMS);
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Replaces vc_tta_section tags with a panel: an optional heading followed by a panel body
         * div.
         */
        public String RENDER_VC_TTA_SECTION (String POST_CONTENT) {

            String[] VC_TTA_SECTIONS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_tta_section ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(VC_TTA_SECTIONS, "", false)) {
                VC_TTA_SECTIONS = ANDVC._ARRAY.VAR_PUSH(VC_TTA_SECTIONS, "");
            }
            // Closers end the panel body and add a line break before the next section.
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/vc_tta_section]", "</div><br />");
            if (ANDVC._VAR.VAR_ISSET(VC_TTA_SECTIONS) && VC_TTA_SECTIONS.length > 0) {
                for (int VC_INDEX = 0; VC_TTA_SECTIONS.length > VC_INDEX; VC_INDEX++) {
                    String CURRENT_PANEL_TITLE = ANDVC._STR.VAR_TEXT_BETWEEN(VC_TTA_SECTIONS[VC_INDEX], "title=\"", "\"");
                    String CURRENT_PANEL_TAB = ANDVC._STR.VAR_TEXT_BETWEEN(VC_TTA_SECTIONS[VC_INDEX], "tab_id=\"", "\"");
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_TTA_SECTIONS[VC_INDEX])) {
                        VC_TTA_SECTIONS[VC_INDEX] = " " + VC_TTA_SECTIONS[VC_INDEX];
                    }
                    // With a title, a heading and then the body div are emitted: title="Shipping"
                    // shows as '<span class="vc_tta-title-text">Shipping</span>'. Without one,
                    // only the body div is opened.
                    if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_PANEL_TITLE)) {
                        RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_tta_section" + VC_TTA_SECTIONS[VC_INDEX] + "]", "<div class=\"vc_tta-panel-heading\"><h4 class=\"vc_tta-panel-title vc_tta-controls-icon-position-left\"><span class=\"vc_tta-title-text\">" + CURRENT_PANEL_TITLE + "</span><i class=\"vc_tta-controls-icon vc_tta-controls-icon-plus\"></i></h4></div><div class=\"vc_tta-panel-body\">");
                    } else {
                        RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_tta_section" + VC_TTA_SECTIONS[VC_INDEX] + "]", "<div class=\"vc_tta-panel-body\">");
                    }
                }
            }
            return (RESULT_STRING);

        }

        // ONLY THE custom_src IMAGE OF THE TAG IS RENDERED, ALL OTHER TAG ATTRIBUTES ARE DROPPED
        public String RENDER_VC_SINGLE_IMAGE (String POST_CONTENT) {

            // No empty entry is pushed here, so a bare '[vc_single_image]' is left as it is.
            String[] VC_SINGLE_IMAGE_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_single_image ", "]");
            if (! ANDVC._VAR.VAR_EMPTY(VC_SINGLE_IMAGE_TAGS)) {
                for (int VC_INDEX = 0; VC_SINGLE_IMAGE_TAGS.length > VC_INDEX; VC_INDEX++) {
                    String CURRENT_IMAGE_URI = ANDVC._STR.VAR_TEXT_BETWEEN(VC_SINGLE_IMAGE_TAGS[VC_INDEX], "custom_src=\"", "\"");
                    if (!ANDVC._STR.VAR_IS_BLANK(VC_SINGLE_IMAGE_TAGS[VC_INDEX])) {
                        VC_SINGLE_IMAGE_TAGS[VC_INDEX] = " " + VC_SINGLE_IMAGE_TAGS[VC_INDEX];
                    }
                    // A tag without custom_src is deleted outright rather than producing an image
                    // with no source.
                    if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_IMAGE_URI)) {
                        POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_single_image" + VC_SINGLE_IMAGE_TAGS[VC_INDEX] + "]", "<img src=\"" + CURRENT_IMAGE_URI + "\" width=\"100%\" />");
                    } else {
                        POST_CONTENT = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[vc_single_image" + VC_SINGLE_IMAGE_TAGS[VC_INDEX] + "]", "");
                    }
                }
            }
            return (POST_CONTENT);

        }

        // RAW HTML BLOCKS ARE BASE64 ENCODED, THEN URL ENCODED
        public String RENDER_RAW_HTML (String POST_CONTENT) {

            // Marker pairs are collected directly, so each entry is the stored payload of one
            // block.
            String[] RAW_HTML = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[vc_raw_html]", "[/vc_raw_html]");
            String RESULT_STRING = POST_CONTENT;
            if (ANDVC._VAR.VAR_ISSET(RAW_HTML) && RAW_HTML.length > 0) {
                for (int RAW_INDEX = 0; RAW_HTML.length > RAW_INDEX; RAW_INDEX++) {
                    // The payload is Base64-decoded first. URL decoding follows below.
                    byte[] RAW_DATA = ANDVC._STR.VAR_BASE64_DECODE(RAW_HTML[RAW_INDEX]);
                    String CURRENT_RAW_HTML = "";
                    // When decoding yields no bytes, the block is replaced by an empty string and
                    // disappears from the output.
                    if (! ANDVC._VAR.VAR_EMPTY(RAW_DATA)) {
                        // new String(byte[]) decodes the bytes with the platform default charset.
                        CURRENT_RAW_HTML = new String(RAW_DATA);
                        CURRENT_RAW_HTML = ANDRC._URL.REF_DECODE(CURRENT_RAW_HTML);
                    }
                    // The replacement removes both markers together with the payload.
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[vc_raw_html]" + RAW_HTML[RAW_INDEX] + "[/vc_raw_html]", CURRENT_RAW_HTML);
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Scales down fixed widths that would not fit the screen, by rewriting width attributes to
         * 100%.
         */
        public String RENDER_WIDTH (String POST_CONTENT) {

            // Collects the value of every width="…" attribute in the whole post, whether it
            // belongs to HTML or to a shortcode tag.
            String[] WIDTH_COLLECTION = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "width=\"", "\"");
            String RESULT_STRING = POST_CONTENT;
            if (ANDVC._VAR.VAR_ISSET(WIDTH_COLLECTION)) {
                for (int COLLECTION_INDEX = 0; WIDTH_COLLECTION.length > COLLECTION_INDEX; COLLECTION_INDEX++) {
                    // A numeric width above the configured screen width becomes '100%'. If
                    // SCREEN_RESOLUTION_WIDTH were 1080, width="1200" would be replaced and
                    // width="600" kept.
                    if (ANDVC.NVAL(WIDTH_COLLECTION[COLLECTION_INDEX]) > Library_Configuration.SCREEN_RESOLUTION_WIDTH) {
                        RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "width=\"" + WIDTH_COLLECTION[COLLECTION_INDEX] + "\"", "width=\"100%\"");
                    }
                }
            }
            return (RESULT_STRING);

        }

        /**
         * Replaces bsf-info-box tags with a single image.
         */
        public String RENDER_BSF_INFO_BOX (String POST_CONTENT) {
            String[] BSF_INFO_BOX_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[bsf-info-box ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(BSF_INFO_BOX_TAGS, "", false)) {
                BSF_INFO_BOX_TAGS = ANDVC._ARRAY.VAR_PUSH(BSF_INFO_BOX_TAGS, "");
            }
            // Closers are deleted outright. Any text between opener and closer stays in place.
            String RESULT_STRING = ANDVC._STR.VAR_REPLACE(POST_CONTENT, "[/bsf-info-box]", "");
            if (! ANDVC._VAR.VAR_EMPTY(BSF_INFO_BOX_TAGS)) {
                for (int VC_INDEX = 0; BSF_INFO_BOX_TAGS.length > VC_INDEX; VC_INDEX++) {
                    // The image address sits in the tag text between '|url^' and the next '|'.
                    // Only that part is used.
                    String CURRENT_IMAGE_URI = ANDVC._STR.VAR_TEXT_BETWEEN(BSF_INFO_BOX_TAGS[VC_INDEX], "|url^", "|");
                    String CURRENT_IMAGE_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(BSF_INFO_BOX_TAGS[VC_INDEX], "img_width=\"", "\"");
                    String CURRENT_CSS = "";
                    // img_width="50%" becomes style="width: 50%;". Without it, the style attribute
                    // is emitted empty.
                    if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_IMAGE_WIDTH)) {
                        CURRENT_CSS = "width: " + CURRENT_IMAGE_WIDTH + ";";
                    }

                    if (!ANDVC._STR.VAR_IS_BLANK(BSF_INFO_BOX_TAGS[VC_INDEX])) {
                        BSF_INFO_BOX_TAGS[VC_INDEX] = " " + BSF_INFO_BOX_TAGS[VC_INDEX];
                    }
                    // A tag with no image address is deleted rather than producing an img without
                    // a source.
                    if (!ANDVC._STR.VAR_IS_BLANK(CURRENT_IMAGE_URI)) {
                        RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[bsf-info-box" + BSF_INFO_BOX_TAGS[VC_INDEX] + "]", "<img src=\"" + CURRENT_IMAGE_URI + "\" style=\"" + CURRENT_CSS + "\" />");
                    } else {
                        RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[bsf-info-box" + BSF_INFO_BOX_TAGS[VC_INDEX] + "]", "");
                    }
                }
            }
            return (RESULT_STRING);
        }

        /**
         * Replaces icon_counter tags with a two-faced flip box: an image on the front, and a title
         * and description on the back.
         */
        public String RENDER_ICON_COUNTER (String POST_CONTENT) {
            String[] ICON_COUNTER_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(POST_CONTENT, "[icon_counter ", "]");
            if (! ANDVC._ARRAY.VAR_CONTAINS(ICON_COUNTER_TAGS, "", false)) {
                ICON_COUNTER_TAGS = ANDVC._ARRAY.VAR_PUSH(ICON_COUNTER_TAGS, "");
            }
            String RESULT_STRING = POST_CONTENT;
            for(int ICON_INDEX = 0; ICON_COUNTER_TAGS.length > ICON_INDEX; ICON_INDEX++){
                // Border width, border color, icon, title and description are all read from the
                // tag's attribute text.
                String CURRENT_BORDER_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "border=\"", "\"");
                String CURRENT_BORDER_COLOR = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "border_color=\"", "\"");
                String CURRENT_IMAGE_URI = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "icon_img=\"", "\"");
                // The icon attribute holds more than the address, so only the part between '|url^'
                // and '|' is kept.
                CURRENT_IMAGE_URI = ANDVC._STR.VAR_TEXT_BETWEEN(CURRENT_IMAGE_URI, "|url^", "|");
                String CURRENT_IMAGE_WIDTH = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "img_width=\"", "\"");
                String CURRENT_TITLE = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "block_title_back=\"", "\"");
                String CURRENT_BACK_INFO = ANDVC._STR.VAR_TEXT_BETWEEN(ICON_COUNTER_TAGS[ICON_INDEX], "block_desc_back=\"", "\"");
                // Newlines in the back-face description become <br /> tags.
                CURRENT_BACK_INFO = ANDVC._STR.VAR_REPLACE(CURRENT_BACK_INFO, "\n", "<br />");
                // Front face opening. Its style attribute is left open so border rules can be
                // appended before it is closed.
                String IMAGE_SNIPPETS = "<div class=\"wpb_column vc_column_container vc_col-sm-4\">" +
                        "<div class=\"vc_column-inner \">" +
                        "<div class=\"wpb_wrapper\">" +
                        "<div class=\"flip-box-wrap\" style=\"\">" +
                        "<div class=\"flip-box ifb-jq-height  horizontal_flip_left flip-ifb-jq-height\" style=\"\">" +
                        "<div class=\"ifb-flip-box\" id=\"flip-box-wrap-6982\">" +
                        "<div class=\"ifb-face ifb-front \" style=\"color:#333333;background:#efefef;";
                // Back face opening with a solid border style. It is also left open for the same
                // border rules.
                String DATA_SNIPPETS = "<div class=\"ifb-face ifb-back\" style=\"color:#333333;background:#efefef; border-style: solid;";
                // border="2" adds 'border-width: 2px;' to both faces. A border color is added to
                // both the same way.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_BORDER_WIDTH)) {
                    IMAGE_SNIPPETS += "border-width: " + CURRENT_BORDER_WIDTH + "px;";
                    DATA_SNIPPETS += "border-width: " + CURRENT_BORDER_WIDTH + "px;";
                }
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_BORDER_COLOR)) {
                    IMAGE_SNIPPETS += "border-color: " + CURRENT_BORDER_COLOR + ";";
                    DATA_SNIPPETS += "border-color: " + CURRENT_BORDER_COLOR + ";";
                }
                // Closes the front face's style and puts the icon in it at full size.
                IMAGE_SNIPPETS += "\">" +
                        "<div class=\"ifb-flip-box-section \">" +
                        "<div class=\"flip-box-icon\">" +
                        "<div class=\"ult-just-icon-wrapper  \">" +
                        "<div class=\"align-icon\" style=\"text-align:center;\">" +
                        "<div class=\"aio-icon-img \" style=\"font-size:400px;display:inline-block;\">" +
                        "<img class=\"img-icon\" alt=\"null\" src=\"" + CURRENT_IMAGE_URI + "\" />" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>";
                DATA_SNIPPETS += "\">" +
                        "<div class=\"ifb-flip-box-section \">";
                // The back-face heading appears only when block_title_back is given. The
                // description div is always emitted.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_TITLE)) {
                    DATA_SNIPPETS += "<h3 class=\"ult-responsive flipbox_heading\" data-ultimate-target='#flip-box-wrap-6982 .ult-responsive.flipbox_heading' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' style=\"color:#333333; \">" + CURRENT_TITLE + "</h3>";
                }
                DATA_SNIPPETS += "<div class=\"ifb-flip-box-section-content ult-responsive\" data-ultimate-target='#flip-box-wrap-6982 .ifb-flip-box-section-content.ult-responsive' data-responsive-json-new='{\"font-size\":\"\",\"line-height\":\"\"}' style=\"color:#333333;color:#333333;\">" + CURRENT_BACK_INFO + "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        " </div>" +
                        " </div>" +
                        "</div>" +
                        "</div>" +
                        "</div>";
                if (!ANDVC._STR.VAR_IS_BLANK(ICON_COUNTER_TAGS[ICON_INDEX])) {
                    ICON_COUNTER_TAGS[ICON_INDEX] = " " + ICON_COUNTER_TAGS[ICON_INDEX];
                }
                // The flip box is emitted only when an icon address was found. Otherwise the tag
                // is deleted.
                if (! ANDVC._STR.VAR_IS_BLANK(CURRENT_IMAGE_URI)) {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[icon_counter" + ICON_COUNTER_TAGS[ICON_INDEX] + "]", IMAGE_SNIPPETS + DATA_SNIPPETS);
                } else {
                    RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "[icon_counter" + ICON_COUNTER_TAGS[ICON_INDEX] + "]", "");
                }
            }
            return (RESULT_STRING);
        }

    }

}
