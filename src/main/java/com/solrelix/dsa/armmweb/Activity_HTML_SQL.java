/*
 * Keeps a local SQLite table, record_webpage, of web pages and returns their stored HTML by link.
 * Reads go through GET_HTML_DATA, which chooses a GUID or URL filter and calls the wide
 * RECORD_WEBPAGE_GET query builder. GET_HTML_ID and GET_HTML_CODE_CACHE each take one column from
 * the first row it returns. Writes go through CUS_CACHE_ADD, which finds an existing row ID and
 * passes everything to CUS_SAVE for merging, validation, duplicate checks and an insert or update.
 * The read paths first run CUS_CREATE_DATABASE so the table exists. Connections are opened for one
 * call and disposed before it returns, and no field holds one.
 */
package com.solrelix.dsa.armmweb;

import static com.lorretec.libraries.config.Library_Configuration.WEBSITE_URL;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_DataSet;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLite;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLiteCommand;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;
import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import java.util.Calendar;

/**
 * Holds no fields, so instances share only the database file. Every connection in the class is
 * opened with the name "DB" and version 1, so a change to either must be made at every REF_CONNECT
 * call. The 23-argument RECORD_WEBPAGE_GET, CUS_SAVE and CUS_WEBPAGE_ID_EXISTS take an optional
 * connection, so the several statements of one save can run on the handle CUS_CACHE_ADD opened.
 */
public class Activity_HTML_SQL {

    /**
     * Returns the WEBPAGE_ID of the first status-2 row that GET_HTML_DATA finds for the link, or
     * FLAG_BIGINT_NULL when nothing matches. The GUID branch matches with LIKE, so several rows
     * can qualify. The default WEBPAGE_POST_NAME ascending order then decides which ID comes back.
     * CUS_CACHE_ADD passes the result on to CUS_SAVE as the row to update.
     */
    public long GET_HTML_ID(String HTML_URL) {
        // Runs before CUS_CREATE_DATABASE, so the link is checked before any database work starts.
        ANDVC._AV.VAR_VALIDATE_NULL(HTML_URL, "HTML_URL");

        // Creating the table ahead of the query means a first call on a new database runs against
        // an existing, possibly empty table. On that first call the built-in pages are also saved.
        CUS_CREATE_DATABASE();

        long INTERNAL_RETURN;

        // FETCH THE DATASET CONTAINING HTML DETAILS
        AndroidReferenceControl_DataSet DATA_SET = this.GET_HTML_DATA(HTML_URL);

        // All three tests must pass before a column is read. A null dataset is what
        // RECORD_WEBPAGE_GET returns after catching a query error. A dataset with zero rows means
        // the link is not stored.
        if (
            ANDVC._VAR.VAR_ISSET(DATA_SET) &&
            DATA_SET.REF_IS_READY() &&
            DATA_SET.REF_COUNT() > 0
        ) {

            // Only this one long leaves the method, which is why the dataset can be disposed
            // straight after it is read.
            INTERNAL_RETURN = ANDRC._READER.REF_FETCH_LONG(DATA_SET, "WEBPAGE_ID");
        } else {
            // FLAG_BIGINT_NULL doubles as the "no row" answer. Callers must test for that flag
            // rather than for 0 or -1. CUS_CACHE_ADD treats any ID at or below
            // -9223372036854700000L as a new page.
            INTERNAL_RETURN = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;
        }

        // The dataset is released here because the caller receives only the copied ID and never
        // the dataset itself.
        DATA_SET.REF_DISPOSE();

        return INTERNAL_RETURN;
    }

    /**
     * Returns the HTML to show for a link. For an image link it builds a small page from the image
     * cache, prefixed with "IMG-DATA:". For any other link it returns the stored WEBPAGE_CONTENT
     * of the first matching row. It returns null when the image cache is not ready or no page row
     * matches, so callers must read null as a cache miss.
     */
    public String GET_HTML_CODE_CACHE(String HTML_URL){
        ANDVC._AV.VAR_VALIDATE_NULL(HTML_URL, "HTML_URL");

        CUS_CREATE_DATABASE();

        // Starts as null and stays null on every miss path, which is the method's only signal of a
        // miss.
        String HTML_CACHE=null;

        ANDVC._LOG.LOG_INFO("","HTML CACHE BEGIN");

        // Image links are recognised by VAR_IS_IMAGE_EXTENSION on the link itself, and their data
        // comes from the image cache behind AShared. An image link is therefore never looked up in
        // record_webpage.
        if(ANDVC._IMAGE.VAR_IS_IMAGE_EXTENSION(HTML_URL)){
            ANDVC._LOG.LOG_INFO("","IMAGE CACHE FOUND");

        //pic
            AndroidVariableControl_Array_Mapped IMAGE_DETAILS = AShared.ANDCUS._SCRAPE._IMAGE.CUS_GET_IMAGE_CACHE(HTML_URL);
            // A mapped array that is set but not ready counts as a miss, just like a missing one.
            // Both tests guard the reads below.
            if(
                    ANDVC._VAR.VAR_ISSET(IMAGE_DETAILS)&&
                            IMAGE_DETAILS.VAR_IS_READY()
            ){
                // The IMAGE_BASE64 entry is read with toString(), so it must be present whenever
                // the map reports ready. Its text goes verbatim into the img src attribute.
                String  BASE64_CACHE  = IMAGE_DETAILS.VAR_READ("IMAGE_BASE64").toString();
                int VALIDATED_IMAGE_WIDTH  = ANDVC.NVALI(IMAGE_DETAILS.VAR_READ("IMAGE_WIDTH"));
                int VALIDATED_IMAGE_HEIGHT = ANDVC.NVALI(IMAGE_DETAILS.VAR_READ("IMAGE_HEIGHT"));
                // The returned string begins with "IMG-DATA:" before the markup, which sets image
                // results apart from stored page HTML. The width of 100% scales the image to the
                // page width.
                HTML_CACHE = "IMG-DATA:<html><body style=\"height:100%;\"><img src=\""+ BASE64_CACHE +"\" width=\"100%\"  style=\"margin: auto;\"></p></body></html>";
            }
            else{

                // The exception is only created to print a stack trace and is never thrown. The
                // method still returns null, and the caller sees an ordinary miss.
                new Exception("Failed to generate IMAGE CACHE, ").printStackTrace();
            }


        }else{
            //text and html
            AndroidReferenceControl_DataSet DATA_SET = this.GET_HTML_DATA(HTML_URL);

            if(
                    ANDVC._VAR.VAR_ISSET(DATA_SET)&&
                            DATA_SET.REF_IS_READY()&&
                            DATA_SET.REF_COUNT()>0
            )
            {


                // Only WEBPAGE_CONTENT is taken. When several rows match, the first in the default
                // post-name order supplies it.
                HTML_CACHE=ANDRC._READER.REF_FETCH(DATA_SET,"WEBPAGE_CONTENT");
            }
            // Disposal is guarded because GET_HTML_DATA returns null when its query threw and the
            // error was caught.
            if(ANDVC._VAR.VAR_ISSET(DATA_SET))
                DATA_SET.REF_DISPOSE();

        }
        return HTML_CACHE;
    }

    /**
     * Chooses a lookup from the shape of the link: a link containing "?p=" is matched against
     * WEBPAGE_GUID, and any other link is matched exactly against WEBPAGE_URL. Both branches ask
     * for status-2 rows, the first 500, in the default order, and leave every other filter at its
     * unset flag. The caller owns the returned dataset and must dispose it. It is null if the
     * query threw.
     */
    public AndroidReferenceControl_DataSet GET_HTML_DATA(String HTML_URL) {
        ANDVC._AV.VAR_VALIDATE_NULL(HTML_URL, "HTML_URL");

        CUS_CREATE_DATABASE();



        // Only "?p=" selects the GUID path. Links carrying "?page_id=", "?page=" or "?id=" take
        // the exact-URL branch, even though RECORD_WEBPAGE_GET can rewrite those keys too. For
        // example, a link ending in "?p=42" goes to the GUID lookup, while a plain path goes to
        // the URL lookup.
        if (ANDVC._STR.VAR_CONTAINS(HTML_URL, "?p=")){
        // LOOK UP BY GUID

            long WEBPAGE_ID = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_SERVER_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_SERVER_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_PARENT_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_PARENT_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            // The URL filter stays unset in this branch, so only the GUID decides the match.
            String WEBPAGE_URL = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            // The whole link, scheme included, goes in as the GUID. RECORD_WEBPAGE_GET strips the
            // scheme and turns "?p=" into "?%=" before matching.
            String WEBPAGE_GUID = HTML_URL;

            String WEBPAGE_POST_NAME = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_THUMB_URL = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_GIST = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_CONTENT = ANDRC._SQLI._TOOLS.FLAG_TEXT_NULL;

            String WEBPAGE_POST_TYPE = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            Calendar WEBPAGE_POST_TIMESTAMP_FROM = null;

            Calendar WEBPAGE_POST_TIMESTAMP_TO = null;

            Calendar WEBPAGE_DL_TIMESTMP_FROM = null;

            Calendar WEBPAGE_DL_TIMESTMP_TO = null;

            String WEBPAGE_COMMENT_STATUS = null;

            // Status 2 is the value CUS_CACHE_ADD writes for every page it saves. Rows with any
            // other status are left out of this lookup.
            int WEBPAGE_STATUS = 2;

            // A null order field and type get the fallbacks "WEBPAGE_POST_NAME" and "ASC" through
            // VAR_OPTIONAL in RECORD_WEBPAGE_GET. That ordering decides which row comes first when
            // several match.
            String ORDER_FIELD = null;

            String ORDER_TYPE = null;

            Long SKIP = 0L;

            // Callers of this method read only the first row. The 500-row limit just caps how much
            // a broad LIKE match can load into the dataset.
            Long LIMIT = 500L;

            // RETURN THE GATHERED DATASET REFERENCE
            return this.RECORD_WEBPAGE_GET(
                    WEBPAGE_ID, // PARAM_WEBPAGE_ID
                    WEBPAGE_SERVER_ID_FROM, // PARAM_WEBPAGE_SERVER_ID_FROM
                    WEBPAGE_SERVER_ID_TO, // PARAM_WEBPAGE_SERVER_ID_TO
                    WEBPAGE_PARENT_ID_FROM, // PARAM_WEBPAGE_PARENT_ID_FROM
                    WEBPAGE_PARENT_ID_TO, // PARAM_WEBPAGE_PARENT_ID_TO
                    WEBPAGE_URL, // PARAM_WEBPAGE_URL
                    WEBPAGE_GUID, // PARAM_WEBPAGE_GUID,
                    WEBPAGE_POST_NAME, // PARAM_WEBPAGE_POST_NAME,
                    WEBPAGE_THUMB_URL, // PARAM_WEBPAGE_THUMB_URL,
                    WEBPAGE_GIST, // PARAM_WEBPAGE_GIST,
                    WEBPAGE_CONTENT, // PARAM_WEBPAGE_CONTENT,
                    WEBPAGE_POST_TYPE, // PARAM_WEBPAGE_POST_TYPE,
                    WEBPAGE_POST_TIMESTAMP_FROM, // PARAM_WEBPAGE_POST_TIMESTAMP_FROM
                    WEBPAGE_POST_TIMESTAMP_TO, // PARAM_WEBPAGE_POST_TIMESTAMP_TO
                    WEBPAGE_DL_TIMESTMP_FROM, // PARAM_WEBPAGE_DL_TIMESTMP_FROM
                    WEBPAGE_DL_TIMESTMP_TO, // PARAM_WEBPAGE_DL_TIMESTMP_TO
                    WEBPAGE_COMMENT_STATUS, // PARAM_WEBPAGE_COMMENT_STATUS
                    WEBPAGE_STATUS, // PARAM_WEBPAGE_STATUS
                    ORDER_FIELD, // PARAM_ORDER_FIELD
                    ORDER_TYPE, // PARAM_ORDER_TYPE
                    SKIP, // PARAM_SKIP
                    LIMIT // PARAM_LIMIT
            );



        } else {

            // Same filter set as the GUID branch, except that the link is carried by the URL
            // filter instead of the GUID.
            long WEBPAGE_ID = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_SERVER_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_SERVER_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_PARENT_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            long WEBPAGE_PARENT_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

            // The link is an exact-match filter here, so it must be in the form it was stored in.
            // CUS_CACHE_ADD stores relative names prefixed with WEBSITE_URL and "/", so a lookup
            // with the bare relative name would not match that row.
            String WEBPAGE_URL = HTML_URL;

            // The GUID filter stays unset, so only the URL decides the match.
            String WEBPAGE_GUID = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_POST_NAME = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_THUMB_URL = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_GIST = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            String WEBPAGE_CONTENT = ANDRC._SQLI._TOOLS.FLAG_TEXT_NULL;

            String WEBPAGE_POST_TYPE = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

            Calendar WEBPAGE_POST_TIMESTAMP_FROM = null;

            Calendar WEBPAGE_POST_TIMESTAMP_TO = null;

            Calendar WEBPAGE_DL_TIMESTMP_FROM = null;

            Calendar WEBPAGE_DL_TIMESTMP_TO = null;

            String WEBPAGE_COMMENT_STATUS = null;

            int WEBPAGE_STATUS = 2;

            String ORDER_FIELD = null;

            String ORDER_TYPE = null;

            Long SKIP = 0L;

            Long LIMIT = 500L;

            // RETURN THE GATHERED DATASET REFERENCE
            return this.RECORD_WEBPAGE_GET(
                    WEBPAGE_ID, // PARAM_WEBPAGE_ID
                    WEBPAGE_SERVER_ID_FROM, // PARAM_WEBPAGE_SERVER_ID_FROM
                    WEBPAGE_SERVER_ID_TO, // PARAM_WEBPAGE_SERVER_ID_TO
                    WEBPAGE_PARENT_ID_FROM, // PARAM_WEBPAGE_PARENT_ID_FROM
                    WEBPAGE_PARENT_ID_TO, // PARAM_WEBPAGE_PARENT_ID_TO
                    WEBPAGE_URL, // PARAM_WEBPAGE_URL
                    WEBPAGE_GUID, // PARAM_WEBPAGE_GUID,
                    WEBPAGE_POST_NAME, // PARAM_WEBPAGE_POST_NAME,
                    WEBPAGE_THUMB_URL, // PARAM_WEBPAGE_THUMB_URL,
                    WEBPAGE_GIST, // PARAM_WEBPAGE_GIST,
                    WEBPAGE_CONTENT, // PARAM_WEBPAGE_CONTENT,
                    WEBPAGE_POST_TYPE, // PARAM_WEBPAGE_POST_TYPE,
                    WEBPAGE_POST_TIMESTAMP_FROM, // PARAM_WEBPAGE_POST_TIMESTAMP_FROM
                    WEBPAGE_POST_TIMESTAMP_TO, // PARAM_WEBPAGE_POST_TIMESTAMP_TO
                    WEBPAGE_DL_TIMESTMP_FROM, // PARAM_WEBPAGE_DL_TIMESTMP_FROM
                    WEBPAGE_DL_TIMESTMP_TO, // PARAM_WEBPAGE_DL_TIMESTMP_TO
                    WEBPAGE_COMMENT_STATUS, // PARAM_WEBPAGE_COMMENT_STATUS
                    WEBPAGE_STATUS, // PARAM_WEBPAGE_STATUS
                    ORDER_FIELD, // PARAM_ORDER_FIELD
                    ORDER_TYPE, // PARAM_ORDER_TYPE
                    SKIP, // PARAM_SKIP
                    LIMIT // PARAM_LIMIT
            );

        }

    }

    /**
     * True when at least one status-2 post exists in the table, whatever its URL: the built-in
     * pages do not count. Every filter except status and type is left unset.
     */
    public boolean GET_HTML_CACHE_EXISTS() {

        // Ensures the table exists before the count is taken. On the call that creates it,
        // CUS_CREATE_DATABASE also runs SAVE_BUILT_IN_PAGES.
        CUS_CREATE_DATABASE();

        // PREPARE VALIDATE PARAMETERS
        long WEBPAGE_ID = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

        long WEBPAGE_SERVER_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

        long WEBPAGE_SERVER_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

        long WEBPAGE_PARENT_ID_FROM = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

        long WEBPAGE_PARENT_ID_TO = ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL;

        String WEBPAGE_URL = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

        String WEBPAGE_GUID = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

        String WEBPAGE_POST_NAME = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

        String WEBPAGE_THUMB_URL = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

        String WEBPAGE_GIST = ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL;

        String WEBPAGE_CONTENT = ANDRC._SQLI._TOOLS.FLAG_TEXT_NULL;

        // The type filter is a LIKE with '%' on both sides, so any WEBPAGE_POST_TYPE that contains
        // "post" qualifies, not only the exact word.
        String WEBPAGE_POST_TYPE = "post";

        Calendar WEBPAGE_POST_TIMESTAMP_FROM = null;

        Calendar WEBPAGE_POST_TIMESTAMP_TO = null;

        Calendar WEBPAGE_DL_TIMESTMP_FROM = null;

        Calendar WEBPAGE_DL_TIMESTMP_TO = null;

        String WEBPAGE_COMMENT_STATUS = null;

        int WEBPAGE_STATUS = 2;

        String ORDER_FIELD = null;

        String ORDER_TYPE = null;

        Long SKIP = 0L;

        // One row would answer the question. The limit of 500 only bounds how many rows the
        // dataset loads.
        Long LIMIT = 500L;

        // DECLARE RETURN VARIABLE
        boolean IS_EXISTS = false;

        // FETCH THE DATASET CONTAINING HTML DETAILS
        AndroidReferenceControl_DataSet DATA_SET = this.RECORD_WEBPAGE_GET(
                WEBPAGE_ID, // PARAM_WEBPAGE_ID
                WEBPAGE_SERVER_ID_FROM, // PARAM_WEBPAGE_SERVER_ID_FROM
                WEBPAGE_SERVER_ID_TO, // PARAM_WEBPAGE_SERVER_ID_TO
                WEBPAGE_PARENT_ID_FROM, // PARAM_WEBPAGE_PARENT_ID_FROM
                WEBPAGE_PARENT_ID_TO, // PARAM_WEBPAGE_PARENT_ID_TO
                WEBPAGE_URL, // PARAM_WEBPAGE_URL
                WEBPAGE_GUID, // PARAM_WEBPAGE_GUID,
                WEBPAGE_POST_NAME, // PARAM_WEBPAGE_POST_NAME,
                WEBPAGE_THUMB_URL, // PARAM_WEBPAGE_THUMB_URL,
                WEBPAGE_GIST, // PARAM_WEBPAGE_GIST,
                WEBPAGE_CONTENT, // PARAM_WEBPAGE_CONTENT,
                WEBPAGE_POST_TYPE, // PARAM_WEBPAGE_POST_TYPE,
                WEBPAGE_POST_TIMESTAMP_FROM, // PARAM_WEBPAGE_POST_TIMESTAMP_FROM
                WEBPAGE_POST_TIMESTAMP_TO, // PARAM_WEBPAGE_POST_TIMESTAMP_TO
                WEBPAGE_DL_TIMESTMP_FROM, // PARAM_WEBPAGE_DL_TIMESTMP_FROM
                WEBPAGE_DL_TIMESTMP_TO, // PARAM_WEBPAGE_DL_TIMESTMP_TO
                WEBPAGE_COMMENT_STATUS, // PARAM_WEBPAGE_COMMENT_STATUS
                WEBPAGE_STATUS, // PARAM_WEBPAGE_STATUS
                ORDER_FIELD, // PARAM_ORDER_FIELD
                ORDER_TYPE, // PARAM_ORDER_TYPE
                SKIP, // PARAM_SKIP
                LIMIT // PARAM_LIMIT
        );

        // Only presence and a row count above zero are tested. The dataset's readiness test plays
        // no part in this answer.
        if (
                ANDVC._VAR.VAR_ISSET(DATA_SET) &&
                        DATA_SET.REF_COUNT() > 0
        ) {
            IS_EXISTS = true;
        }

        // IS DATA SET AVAILABLE?
        if (ANDVC._VAR.VAR_ISSET(DATA_SET))
        // DISPOSE THE DATA SET
        {
            // Disposed only when set, since a caught query error leaves DATA_SET null.
            DATA_SET.REF_DISPOSE();
        }

        return IS_EXISTS;
    }

    /**
     * Creates record_webpage if it is missing, and saves the built-in pages only on the call that
     * creates it. FRESH_DATABASE is read before the CREATE statement runs, so it is true only
     * while the table is absent. The pages are saved after the CREATE, so their rows have a table
     * to go into. Errors inside are printed and swallowed, so callers carry on and see a failed
     * create only when their own query fails.
     */
    private void CUS_CREATE_DATABASE() {
        // CREATE THE SQLITE CONNECTION
        SQLiteDatabase SQLITE_CONNECTION = ANDRC._SQLI._CONNECTION.REF_CONNECT(
                Library_Configuration.APPLICATION_CONTEXT,
                "DB",
                1
        );



        // USE A TRY/CATCH TO AVOID ANY UNWANTED INTERRUPTION WHILE CREATING TABLES
        try {
            // DEFINE AND EXECUTE THE DATABASE SETTINGS
            boolean FRESH_DATABASE = !ANDRC._SQLI._TOOLS.REF_TABLE_EXISTS(SQLITE_CONNECTION, "record_webpage");

            // WEBPAGE_ID is an AUTOINCREMENT primary key, so SQLite hands out positive IDs
            // starting at 1 and does not reuse deleted ones. CUS_WEBPAGE_ID_EXISTS relies on this
            // when it treats IDs of 0 or below as absent without querying.
            String QUERY_STRING = "";
            // DEFINE TABLE
            QUERY_STRING = "CREATE TABLE IF NOT EXISTS `record_webpage`( ";

            // TABLE FIELDS
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_ID` INTEGER PRIMARY KEY AUTOINCREMENT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_SERVER_ID` INTEGER, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_PARENT_ID` INTEGER, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_URL` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_GUID` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_POST_NAME` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_THUMB_URL` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_GIST` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_CONTENT` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_POST_TYPE` TEXT, ";
            // Timestamps are stored as TEXT. The reads filter and sort them through SQLite's
            // datetime(), which yields NULL for text it cannot parse, so rows with unparseable
            // timestamps drop out of the timestamp filters.
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_POST_TIMESTAMP` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_DL_TIMESTMP` TEXT, ";
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_COMMENT_STATUS` TEXT, ";
            // WEBPAGE_STATUS receives the 2 written by CUS_CACHE_ADD, and GET_HTML_DATA and
            // GET_HTML_CACHE_EXISTS both filter on that value.
            QUERY_STRING = QUERY_STRING + "\t\t`WEBPAGE_STATUS` INTEGER ";

            // CLOSE THE TABLE DEFINITION
            QUERY_STRING = QUERY_STRING + ");";

            // CREATE A 'SQL COMMAND'
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_CONNECTION, QUERY_STRING);

            // EXECUTE THE QUERY STRING
           ANDRC._SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);


            // Built-in pages are saved once, when the table has just been created.
            if(FRESH_DATABASE){
                // Runs while this method's connection is still open, because the dispose comes
                // after the try/catch. An exception thrown here is printed by the same catch that
                // handles a failed CREATE.
                AShared.HTML_SNIPPETS.SAVE_BUILT_IN_PAGES();
            }
        } catch (Exception ERR) {
            // PRINT ERROR MESSAGE
           ERR.printStackTrace();
        }
        // Placed after the try/catch, so the connection is released whether or not the create or
        // the seeding threw.
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQLITE_CONNECTION);


    }

    /**
     * Connection-owning front for the overload below. It ensures the table exists, opens a "DB"
     * connection, rewrites the GUID filter and delegates, then disposes the connection. A query
     * error is printed, and null is returned instead of a dataset, so every caller must test for
     * null. The callers in this class read the returned dataset after this connection has been
     * disposed.
     */
    public AndroidReferenceControl_DataSet RECORD_WEBPAGE_GET(
            // DEFINE FILTER PARAMETERS
            long PARAM_WEBPAGE_ID,
            long PARAM_WEBPAGE_SERVER_ID_FROM,
            long PARAM_WEBPAGE_SERVER_ID_TO,
            long PARAM_WEBPAGE_PARENT_ID_FROM,
            long PARAM_WEBPAGE_PARENT_ID_TO,
            String PARAM_WEBPAGE_URL,
            String PARAM_WEBPAGE_GUID,
            String PARAM_WEBPAGE_POST_NAME,
            String PARAM_WEBPAGE_THUMB_URL,
            String PARAM_WEBPAGE_GIST,
            String PARAM_WEBPAGE_CONTENT,
            String PARAM_WEBPAGE_POST_TYPE,
            Calendar PARAM_WEBPAGE_POST_TIMESTAMP_FROM,
            Calendar PARAM_WEBPAGE_POST_TIMESTAMP_TO,
            Calendar PARAM_WEBPAGE_DL_TIMESTMP_FROM,
            Calendar PARAM_WEBPAGE_DL_TIMESTMP_TO,
            String PARAM_WEBPAGE_COMMENT_STATUS,

            // DEFINE SEARCH PARAMS
            int PARAM_WEBPAGE_STATUS,
            String PARAM_ORDER_FIELD,
            String PARAM_ORDER_TYPE,
            Long PARAM_SKIP,
            Long PARAM_LIMIT
            ) {
        // CREATE THE DEFAULT TABLES
        this.CUS_CREATE_DATABASE();

        // Stays null unless the delegate returns normally, and null is the failure value the
        // callers test for.
        AndroidReferenceControl_DataSet DATA_SET = null;
        AndroidReferenceControl_SQLite SQLI = ANDRC._SQLI;

        // DEFINE AND OPEN THE SQLITE CONNECTION
        SQLiteDatabase SQL_CONNECT = SQLI._CONNECTION.REF_CONNECT(
                Library_Configuration.APPLICATION_CONTEXT,
                "DB",
                1
        );

        // Stripping the scheme and rewriting the query key let one GUID match stored GUIDs
        // whatever scheme or key they used. For example, if REF_SCHEME gives "https", five
        // characters are dropped from the left, and "?p=42" then becomes "?%=42". Inside LIKE '%'
        // || value || '%', that '%' matches any key text, so stored GUIDs ending in "?page_id=42"
        // or "?p=42" both match.
        try {
            // FETCH THE SCHEME OF THE GUID
            String HTTP_SCHEME = ANDRC._URL.REF_SCHEME(PARAM_WEBPAGE_GUID);

            // AVOID SCHEME PART
            if (!ANDVC._STR.VAR_IS_BLANK(HTTP_SCHEME))
                PARAM_WEBPAGE_GUID = ANDVC._STR.VAR_DLEFT(PARAM_WEBPAGE_GUID, HTTP_SCHEME.length());

            // REPLACE THE QUERY KEY WITH A WILDCARD
            if (ANDVC._STR.VAR_CONTAINS(PARAM_WEBPAGE_GUID, "?page_id=")) {
                // The chain is else-if, so only the first key found, in the order page_id, page,
                // p, id, is rewritten.
                PARAM_WEBPAGE_GUID = ANDVC._STR.VAR_REPLACE(PARAM_WEBPAGE_GUID, "?page_id=", "?%=");
            } else if (ANDVC._STR.VAR_CONTAINS(PARAM_WEBPAGE_GUID, "?page=")) {
                PARAM_WEBPAGE_GUID = ANDVC._STR.VAR_REPLACE(PARAM_WEBPAGE_GUID, "?page=", "?%=");
            } else if (ANDVC._STR.VAR_CONTAINS(PARAM_WEBPAGE_GUID, "?p=")) {
                PARAM_WEBPAGE_GUID = ANDVC._STR.VAR_REPLACE(PARAM_WEBPAGE_GUID, "?p=", "?%=");
            } else if (ANDVC._STR.VAR_CONTAINS(PARAM_WEBPAGE_GUID, "?id=")) {
                PARAM_WEBPAGE_GUID = ANDVC._STR.VAR_REPLACE(PARAM_WEBPAGE_GUID, "?id=", "?%=");
            }

            // EXECUTE RECORD GET
            DATA_SET =
                    this.RECORD_WEBPAGE_GET(
                            PARAM_WEBPAGE_ID,
                            PARAM_WEBPAGE_SERVER_ID_FROM,
                            PARAM_WEBPAGE_SERVER_ID_TO,
                            PARAM_WEBPAGE_PARENT_ID_FROM,
                            PARAM_WEBPAGE_PARENT_ID_TO,
                            PARAM_WEBPAGE_URL,
                            PARAM_WEBPAGE_GUID,
                            PARAM_WEBPAGE_POST_NAME,
                            PARAM_WEBPAGE_THUMB_URL,
                            PARAM_WEBPAGE_GIST,
                            PARAM_WEBPAGE_CONTENT,
                            PARAM_WEBPAGE_POST_TYPE,
                            PARAM_WEBPAGE_POST_TIMESTAMP_FROM,
                            PARAM_WEBPAGE_POST_TIMESTAMP_TO,
                            PARAM_WEBPAGE_DL_TIMESTMP_FROM,
                            PARAM_WEBPAGE_DL_TIMESTMP_TO,
                            PARAM_WEBPAGE_COMMENT_STATUS,
                            PARAM_WEBPAGE_STATUS,
                            PARAM_ORDER_FIELD,
                            PARAM_ORDER_TYPE,
                            PARAM_SKIP,
                            PARAM_LIMIT,
                            SQL_CONNECT
                    );
        } catch (Exception ERR) {
            // The error is printed and not rethrown. DATA_SET keeps its null, and that null is
            // what the caller receives.
            ERR.printStackTrace();
        }

        // DISPOSE THE CONNECTION
        SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECT);

        // RETURN THE GATHERED DATASET
        return DATA_SET;
    }

    /**
     * Builds and runs the record_webpage SELECT on the given connection, or on a command built
     * without one when SQL_CONNECTION is null. Every filter is optional: each WHERE clause is a
     * pair of an unset test compared with 1, OR-ed with the column test. Skip and limit page the
     * result. Errors are reported and rethrown, so unlike the 22-argument overload this one does
     * not return null for a failed query.
     */
    public AndroidReferenceControl_DataSet RECORD_WEBPAGE_GET(
            // DEFINE FILTER PARAMETERS
            long PARAM_WEBPAGE_ID,
            long PARAM_WEBPAGE_SERVER_ID_FROM,
            long PARAM_WEBPAGE_SERVER_ID_TO,
            long PARAM_WEBPAGE_PARENT_ID_FROM,
            long PARAM_WEBPAGE_PARENT_ID_TO,
            String PARAM_WEBPAGE_URL,
            String PARAM_WEBPAGE_GUID,
            String PARAM_WEBPAGE_POST_NAME,
            String PARAM_WEBPAGE_THUMB_URL,
            String PARAM_WEBPAGE_GIST,
            String PARAM_WEBPAGE_CONTENT,
            String PARAM_WEBPAGE_POST_TYPE,
            Calendar PARAM_WEBPAGE_POST_TIMESTAMP_FROM,
            Calendar PARAM_WEBPAGE_POST_TIMESTAMP_TO,
            Calendar PARAM_WEBPAGE_DL_TIMESTMP_FROM,
            Calendar PARAM_WEBPAGE_DL_TIMESTMP_TO,
            String PARAM_WEBPAGE_COMMENT_STATUS,

            // DEFINE SEARCH PARAMS
            int PARAM_WEBPAGE_STATUS,
            String PARAM_ORDER_FIELD,
            String PARAM_ORDER_TYPE,
            Long PARAM_SKIP,
            Long PARAM_LIMIT,
            SQLiteDatabase SQL_CONNECTION
    ) {



        // USE TRY/CATCH TO AVOID ANY INTERRUPTIONS WHILE EXECUTING THE STATEMENT
        try {
            // VALIDATE PARAMETERS
            PARAM_WEBPAGE_ID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_ID, -9223372036854700000L);
            // Each argument passes through VAR_OPTIONAL with a fallback for its type:
            // -9223372036854700000L for the longs, "#RAISE_FLAG:NULL;" for text, and 0 for status.
            // The timestamps go through REF_FLAG_DATETIME_NULL_REPLACE instead. The unset tests in
            // the WHERE clause below run on these normalised values, so the fallbacks and those
            // tests must stay in step.
            PARAM_WEBPAGE_SERVER_ID_FROM = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_SERVER_ID_FROM, -9223372036854700000L);
            PARAM_WEBPAGE_SERVER_ID_TO = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_SERVER_ID_TO, -9223372036854700000L);
            PARAM_WEBPAGE_PARENT_ID_FROM = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_PARENT_ID_FROM, -9223372036854700000L);
            PARAM_WEBPAGE_PARENT_ID_TO = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_PARENT_ID_TO, -9223372036854700000L);
            PARAM_WEBPAGE_URL = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_URL, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_GUID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_GUID, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_NAME = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_POST_NAME, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_THUMB_URL = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_THUMB_URL, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_GIST = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_GIST, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_CONTENT = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_CONTENT, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_TYPE = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_POST_TYPE, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_TIMESTAMP_FROM = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_POST_TIMESTAMP_FROM);
            PARAM_WEBPAGE_POST_TIMESTAMP_TO = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_POST_TIMESTAMP_TO);
            PARAM_WEBPAGE_DL_TIMESTMP_FROM = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_DL_TIMESTMP_FROM);
            PARAM_WEBPAGE_DL_TIMESTMP_TO = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_DL_TIMESTMP_TO);
            PARAM_WEBPAGE_COMMENT_STATUS = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_COMMENT_STATUS, "#RAISE_FLAG:NULL;");
            // Status falls back to 0. The callers in this class pass 2.
            PARAM_WEBPAGE_STATUS = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_STATUS, 0);

            // SORT ORDER PARAMETERS
            PARAM_ORDER_FIELD = ANDVC._VAR.VAR_OPTIONAL(PARAM_ORDER_FIELD, "WEBPAGE_POST_NAME");
            // The order field must be one of the column names compared below, and the type must be
            // ASC or DESC. The comparisons upper-case both sides, so "desc" works as well.
            PARAM_ORDER_TYPE = ANDVC._VAR.VAR_OPTIONAL(PARAM_ORDER_TYPE, "ASC");

            // SKIP AND LIMIT
            PARAM_SKIP = ANDVC._VAR.VAR_OPTIONAL(PARAM_SKIP, (int)0);
            // Skip and limit fall back to 0 and 500. They are bound as values into LIMIT and
            // OFFSET at the end of the text.
            PARAM_LIMIT = ANDVC._VAR.VAR_OPTIONAL(PARAM_LIMIT, (int)500);

            // DECLARE THE SQLITE COMMAND
            String SQLITE_COMMAND_TEXT = "";

            // BUILD THE COMMAND STRING
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_ID`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_SERVER_ID`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_PARENT_ID`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_URL`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_GUID`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_POST_NAME`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_THUMB_URL`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_GIST`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_CONTENT`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_POST_TYPE`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_POST_TIMESTAMP`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_DL_TIMESTMP`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_COMMENT_STATUS`, ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_STATUS` ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            // The unset test is evaluated in Java while the text is built, and its result is
            // written in as a literal. For an unset ID, the literal compared with 1 lets every row
            // through. For a set ID, only rows with that WEBPAGE_ID pass. The statement text
            // therefore changes with the combination of filters, while the values themselves are
            // always bound.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_WEBPAGE_ID, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_ID` = @:::PARAM_WEBPAGE_ID; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_WEBPAGE_SERVER_ID_FROM, true))) + " = 1 OR ";
            // The server and parent ID filters are inclusive ranges. Setting only the FROM or only
            // the TO side gives an open-ended range.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_SERVER_ID` >= @:::PARAM_WEBPAGE_SERVER_ID_FROM; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_WEBPAGE_SERVER_ID_TO, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_SERVER_ID` <= @:::PARAM_WEBPAGE_SERVER_ID_TO; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_WEBPAGE_PARENT_ID_FROM, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_PARENT_ID` >= @:::PARAM_WEBPAGE_PARENT_ID_FROM; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_WEBPAGE_PARENT_ID_TO, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_PARENT_ID` <= @:::PARAM_WEBPAGE_PARENT_ID_TO; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_URL, true))) + " = 1 OR ";
            // The URL must match exactly. The other text filters are substring matches: the value
            // is wrapped in '%' on both sides. Any LIKE wildcard inside the value, such as the
            // "?%=" produced by the caller, stays active.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_URL` = @:::PARAM_WEBPAGE_URL; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_GUID, true))) + " = 1 OR ";
            // The pattern is assembled in SQL with ||, so the bound value is joined to the '%'
            // signs by SQLite rather than pasted into the statement text.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_GUID` LIKE '%' || @:::PARAM_WEBPAGE_GUID; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_POST_NAME, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_POST_NAME` LIKE '%' || @:::PARAM_WEBPAGE_POST_NAME; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_THUMB_URL, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_THUMB_URL` LIKE '%' || @:::PARAM_WEBPAGE_THUMB_URL; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_GIST, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_GIST` LIKE '%' || @:::PARAM_WEBPAGE_GIST; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TEXT(PARAM_WEBPAGE_CONTENT, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_CONTENT` LIKE '%' || @:::PARAM_WEBPAGE_CONTENT; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_POST_TYPE, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_POST_TYPE` LIKE '%' || @:::PARAM_WEBPAGE_POST_TYPE; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_WEBPAGE_POST_TIMESTAMP_FROM, true))) + " = 1 OR ";
            // Both sides go through datetime(), so the TEXT timestamps are compared as normalised
            // SQLite datetimes and not as raw strings. Each FROM and TO bound is inclusive.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\tdatetime(`record_webpage`.`WEBPAGE_POST_TIMESTAMP`) >= datetime(@:::PARAM_WEBPAGE_POST_TIMESTAMP_FROM;) ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_WEBPAGE_POST_TIMESTAMP_TO, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\tdatetime(`record_webpage`.`WEBPAGE_POST_TIMESTAMP`) <= datetime(@:::PARAM_WEBPAGE_POST_TIMESTAMP_TO;) ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_WEBPAGE_DL_TIMESTMP_FROM, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\tdatetime(`record_webpage`.`WEBPAGE_DL_TIMESTMP`) >= datetime(@:::PARAM_WEBPAGE_DL_TIMESTMP_FROM;) ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_WEBPAGE_DL_TIMESTMP_TO, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\tdatetime(`record_webpage`.`WEBPAGE_DL_TIMESTMP`) <= datetime(@:::PARAM_WEBPAGE_DL_TIMESTMP_TO;) ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_WEBPAGE_COMMENT_STATUS, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_COMMENT_STATUS` LIKE '%' || @:::PARAM_WEBPAGE_COMMENT_STATUS; || '%' ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) AND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            // Status is an exact match, and its unset test uses IS_NULL_TINYINT rather than the
            // bigint test.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t" + ANDVC.TO_STRING (ANDVC.NVALI(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TINYINT(PARAM_WEBPAGE_STATUS, true))) + " = 1 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_STATUS` = @:::PARAM_WEBPAGE_STATUS; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) ";
            // A fixed fragment follows ORDER BY, chosen by comparing the order field and type in
            // Java, so the caller's strings never become part of the SQL text. Only the fourteen
            // column names compared below, paired with ASC or DESC, produce a sort key.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "ORDER BY ";

            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_ID` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_ID` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_SERVER_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_SERVER_ID` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_SERVER_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_SERVER_ID` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_PARENT_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_PARENT_ID` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_PARENT_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_PARENT_ID` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_URL` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_URL` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_GUID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_GUID` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_GUID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_GUID` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_NAME".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_POST_NAME` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_NAME".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_POST_NAME` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_THUMB_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_THUMB_URL` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_THUMB_URL".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_THUMB_URL` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_GIST".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_GIST` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_GIST".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_GIST` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_CONTENT".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_CONTENT` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_CONTENT".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_CONTENT` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_TYPE".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_POST_TYPE` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_TYPE".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_POST_TYPE` DESC ";
            // The two timestamp columns sort through datetime(), so parseable values order
            // chronologically. Every other column sorts on its raw stored value.
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\tdatetime(`record_webpage`.`WEBPAGE_POST_TIMESTAMP`) ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\tdatetime(`record_webpage`.`WEBPAGE_POST_TIMESTAMP`) DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_DL_TIMESTMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\tdatetime(`record_webpage`.`WEBPAGE_DL_TIMESTMP`) ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_DL_TIMESTMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\tdatetime(`record_webpage`.`WEBPAGE_DL_TIMESTMP`) DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_COMMENT_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_COMMENT_STATUS` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_COMMENT_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_COMMENT_STATUS` DESC ";
            if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_STATUS` ASC ";
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + " `record_webpage`.`WEBPAGE_STATUS` DESC ";
            // Any order other than by post name gets WEBPAGE_POST_NAME ASC as a second key, so
            // rows that tie on the chosen column come back in name order. For example, field
            // "WEBPAGE_STATUS" with type "DESC" gives ORDER BY WEBPAGE_STATUS DESC, then
            // WEBPAGE_POST_NAME ASC.
            if (!PARAM_ORDER_FIELD.toUpperCase().equals("WEBPAGE_POST_NAME".toUpperCase()))
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + ", `record_webpage`.`WEBPAGE_POST_NAME`" + " ASC ";

            // ADD THE LIMIT-OFFSET STATEMENTS
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT @:::PARAM_LIMIT; OFFSET @:::PARAM_SKIP;";

            // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND;


            // A null SQL_CONNECTION falls back to the single-argument constructor. The 22-argument
            // overload always passes the connection it opened.
            if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
            {
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
            }
            else
            {
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
            }

            // FILTERS
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);
            // Placeholders are bound by their exact "@:::NAME;" text, so a placeholder renamed in
            // the SQL must be renamed here too. Throughout this class, the third argument is 1 for
            // long, int and boolean values and 2 for text and timestamps.
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_SERVER_ID_FROM;", PARAM_WEBPAGE_SERVER_ID_FROM, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_SERVER_ID_TO;", PARAM_WEBPAGE_SERVER_ID_TO, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_PARENT_ID_FROM;", PARAM_WEBPAGE_PARENT_ID_FROM, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_PARENT_ID_TO;", PARAM_WEBPAGE_PARENT_ID_TO, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_URL;", PARAM_WEBPAGE_URL, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GUID;", PARAM_WEBPAGE_GUID, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_NAME;", PARAM_WEBPAGE_POST_NAME, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_THUMB_URL;", PARAM_WEBPAGE_THUMB_URL, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GIST;", PARAM_WEBPAGE_GIST, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_CONTENT;", PARAM_WEBPAGE_CONTENT, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TYPE;", PARAM_WEBPAGE_POST_TYPE, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TIMESTAMP_FROM;", PARAM_WEBPAGE_POST_TIMESTAMP_FROM, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TIMESTAMP_TO;", PARAM_WEBPAGE_POST_TIMESTAMP_TO, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_DL_TIMESTMP_FROM;", PARAM_WEBPAGE_DL_TIMESTMP_FROM, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_DL_TIMESTMP_TO;", PARAM_WEBPAGE_DL_TIMESTMP_TO, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_COMMENT_STATUS;", PARAM_WEBPAGE_COMMENT_STATUS, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_STATUS;", PARAM_WEBPAGE_STATUS, 1);

            // ORDERING PARAMETERS
            SQL_COMMAND.REF_ADD("@:::PARAM_ORDER_FIELD;", PARAM_ORDER_FIELD, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_ORDER_TYPE;", PARAM_ORDER_TYPE, 2);

            // SKIP AND LIMIT PARAMETERS
            SQL_COMMAND.REF_ADD("@:::PARAM_SKIP;", PARAM_SKIP, 1);
            // Skip and limit are bound like the filters, so the page window travels as values and
            // is never spliced into the statement.
            SQL_COMMAND.REF_ADD("@:::PARAM_LIMIT;", PARAM_LIMIT, 1);

            // EXECUTE THE QUERY AND RETURN THE DATASET REFERENCE
            return ANDRC._SQLI.REF_EXECUTE_DATA_SET(SQL_COMMAND);
        } catch (Exception ERR) {
            // REPORT THE ERROR
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            // PASS THE ERROR TO THE CALLER
            throw(ERR);

        } // TRY/CATCH ENDS
    }

    /**
     * Answers whether a row with this WEBPAGE_ID exists, optionally only among status-2 rows,
     * using a COUNT query. IDs of 0 or below return false without touching the database. That
     * covers CUS_SAVE's fallback of -9223372036854700000L, and AUTOINCREMENT IDs start at 1
     * anyway. Errors are reported and rethrown.
     */
    private boolean CUS_WEBPAGE_ID_EXISTS(long PARAM_WEBPAGE_ID, boolean DO_NOT_RETURN_INACTIVE_RECORDS, SQLiteDatabase SQL_CONNECTION) {
        boolean CACHE_RESULT;

        // USE TRY/CATCH TO AVOID UNWANTED TERMINATION WHILE SAVING VALUES
        try {
            // 2 is the status CUS_CACHE_ADD writes. It is bound as a parameter rather than written
            // into the text.
            int STATUS_ACTIVE = 2;

            // PREVENT ANY NULL OR INVALID ENTRY
            if (PARAM_WEBPAGE_ID <= 0)
                return false;

            // DECLARE THE SQLITE COMMAND
            String SQLITE_COMMAND_TEXT = "";

            // BUILD THE COMMAND STRING
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT COUNT(`record_webpage`.`WEBPAGE_ID`) AS ROW_COUNT ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_ID` = @:::PARAM_WEBPAGE_ID; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\tAND ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t( ";
            // Binding the flag lets one statement text serve both modes. When the bound flag
            // compares equal to 0 the status test is skipped; otherwise only rows with
            // STATUS_ACTIVE pass. CUS_SAVE passes false.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t@:::DO_NOT_RETURN_INACTIVE_RECORDS; = 0 OR ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t\t`record_webpage`.`WEBPAGE_STATUS` = @:::STATUS_ACTIVE; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t) ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT 1";

            // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND;

            if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
            {
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
            }
            else
            {
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
            }

            // FILTERS
            SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);
            SQL_COMMAND.REF_ADD("@:::DO_NOT_RETURN_INACTIVE_RECORDS;", DO_NOT_RETURN_INACTIVE_RECORDS, 1);
            SQL_COMMAND.REF_ADD("@:::STATUS_ACTIVE;", STATUS_ACTIVE, 1);

            // EXECUTE THE QUERY STRING, FETCH THE DATA READER
            Cursor DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER(SQL_COMMAND);

            // CHECK IF RECORDS FETCHED
            if (ANDRC._SQLI._READER.REF_READABLE(DATA_READER)) {
                // VALIDATE, FORMAT AND RETURN ANY COUNT GREATER THAN ZERO (0)
                CACHE_RESULT = ANDRC._SQLI._READER.REF_FETCH_LONG(DATA_READER, "ROW_COUNT") >= 1;
            } else {
                // An unreadable cursor counts as not found, which sends CUS_SAVE down the insert
                // path.
                CACHE_RESULT = false;
            } // IF TABLE ROW COUNT

            // CLOSE THE DATA READER
            DATA_READER.close();

            SQL_COMMAND.REF_DISPOSE();
        }
        // STATEMENT ERROR HANDLING
        catch (Exception ERR) {
            // REPORT THE ERROR
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            // Rethrown after reporting, so a failed check aborts CUS_SAVE instead of being taken
            // for "not found".
            throw(ERR);

        } // TRY/CATCH ENDS

        return CACHE_RESULT;
    }

    /**
     * Saves one page into record_webpage with status 2, adding a row or updating the one already
     * found under its link or GUID. It opens one connection and hands it to CUS_SAVE, so the
     * existence check, duplicate checks and write all share it. The ID lookup through GET_HTML_ID
     * uses its own connections. Every exception, including CUS_SAVE's validation errors, is
     * printed and swallowed, so the caller gets no signal that a page was not saved.
     */
    public void CUS_CACHE_ADD(long WEBPAGE_SERVER_ID,long WEBPAGE_PARENT_ID,String NAME_URL,String GUID_URL,String PAGE_TITLE,String THUMB_URL,String WEBPAGE_GIST,String PAGE_CONTENT,String POST_TYPE,Calendar POST_TIMESTAMP ,Calendar DL_TIMESTAMP,String WEBPAGE_COMMENT_STATUS){

        // Logs WEBSITE_URL plus "/" plus the name exactly as passed, before the prefixing below.
        // An absolute or blank name is therefore logged with the site prefix too.
        ANDVC._LOG.LOG_INFO("SAVE PAGE",WEBSITE_URL + "/"+NAME_URL);

        AndroidReferenceControl_SQLite SQLI = ANDRC._SQLI;

        // DEFINE AND OPEN THE SQLITE CONNECTION
        SQLiteDatabase SQLITE_CONNECTION = SQLI._CONNECTION.REF_CONNECT(
                Library_Configuration.APPLICATION_CONTEXT,
                "DB",
                1
        );

        // Relative names become full links before the lookup. GET_HTML_DATA's URL branch matches
        // WEBPAGE_URL exactly, and the stored form is the prefixed one. For example, NAME_URL
        // "about" is looked up and saved as WEBSITE_URL + "/about". A name where VAR_CONTAINS_LEFT
        // finds "http" is kept as it is.
        try {
        // Comes from GET_HTML_ID, which searches by the prefixed link when a name is given and by
        // GUID_URL otherwise. CUS_SAVE then uses it to decide which row to update.
        long WEBPAGE_ID;

            // PREFIX RELATIVE URLS WITH THE SITE ADDRESS
            if (!ANDVC._STR.VAR_IS_BLANK(NAME_URL))
            if(!ANDVC._STR.VAR_CONTAINS_LEFT(NAME_URL,"http"))
                NAME_URL=WEBSITE_URL + "/"+NAME_URL;




            // DETERMINE IF RECORD EXISTS
            if (!ANDVC._STR.VAR_IS_BLANK(NAME_URL))
            WEBPAGE_ID = GET_HTML_ID(NAME_URL);
            else
            WEBPAGE_ID = GET_HTML_ID(GUID_URL);


        // The new-page test uses the same constant that CUS_SAVE falls back to for an unset ID. A
        // new page without a thumbnail gets IMAGE_NO_THUMB_URI because CUS_SAVE refuses a blank
        // WEBPAGE_THUMB_URL whenever it writes. An existing row gets whatever thumbnail the merge
        // in CUS_SAVE produces.
        if (WEBPAGE_ID <= -9223372036854700000L) {
            // NEW RECORD WITHOUT A THUMBNAIL
            if (SQLI._FLAG.IS_NULL_NVARCHAR(THUMB_URL,true)) {
                THUMB_URL = AShared.HTML_SNIPPETS.IMAGE_NO_THUMB_URI;
            }
        }

            // ADD OR UPDATE THE RECORD
            CUS_SAVE(
                    // PARAM_WEBPAGE_ID,
                    WEBPAGE_ID,
                    // PARAM_WEBPAGE_SERVER_ID,
                    WEBPAGE_SERVER_ID,
                    // PARAM_WEBPAGE_PARENT_ID,
                    WEBPAGE_PARENT_ID,
                    // PARAM_WEBPAGE_URL,
                    NAME_URL,
                    // PARAM_WEBPAGE_GUID,
                    GUID_URL,
                    // PARAM_WEBPAGE_POST_NAME,
                    PAGE_TITLE,
                    // PARAM_WEBPAGE_THUMB_URL,
                    THUMB_URL,
                    // PARAM_WEBPAGE_GIST,
                    WEBPAGE_GIST,
                    // PARAM_WEBPAGE_CONTENT,
                    PAGE_CONTENT,
                    // PARAM_WEBPAGE_POST_TYPE,
                    POST_TYPE,
                    // PARAM_WEBPAGE_POST_TIMESTAMP,
                    POST_TIMESTAMP,
                    // PARAM_WEBPAGE_DL_TIMESTMP,
                    DL_TIMESTAMP,
                    // PARAM_WEBPAGE_COMMENT_STATUS,
                    WEBPAGE_COMMENT_STATUS,
                    // PARAM_WEBPAGE_STATUS,
                    2,
                    SQLITE_CONNECTION
            );
        } catch (Exception ERR) {
            // PRINT ERROR MESSAGE
            ERR.printStackTrace();
        }
        // DISPOSE THE CONNECTION/S
        SQLI._CONNECTION.REF_DISPOSE(SQLITE_CONNECTION);



    }

    /**
     * Inserts or updates one record_webpage row and returns its WEBPAGE_ID. For an existing row,
     * each final value comes from REPLACE_NULL_* given the argument and the stored value. For a
     * new row, it comes from the argument and a fixed fallback. When the change text is non-empty,
     * the finals are validated, checked for duplicates, and then inserted or written back with a
     * full-row UPDATE. Validation and duplicate failures are reported and thrown as
     * RuntimeException.
     */
    public long CUS_SAVE(
            // DEFINE FIELDS
            long PARAM_WEBPAGE_ID,
            long PARAM_WEBPAGE_SERVER_ID,
            long PARAM_WEBPAGE_PARENT_ID,
            String PARAM_WEBPAGE_URL,
            String PARAM_WEBPAGE_GUID,
            String PARAM_WEBPAGE_POST_NAME,
            String PARAM_WEBPAGE_THUMB_URL,
            String PARAM_WEBPAGE_GIST,
            String PARAM_WEBPAGE_CONTENT,
            String PARAM_WEBPAGE_POST_TYPE,
            Calendar PARAM_WEBPAGE_POST_TIMESTAMP,
            Calendar PARAM_WEBPAGE_DL_TIMESTMP,
            String PARAM_WEBPAGE_COMMENT_STATUS,
            int PARAM_WEBPAGE_STATUS,
            SQLiteDatabase SQL_CONNECTION
    ) {
        AndroidReferenceControl_SQLite SQLI = ANDRC._SQLI;

        long CACHE_RESULT;

        // USE TRY/CATCH TO AVOID UNWANTED TERMINATION WHILE SAVING VALUES
        try {
            // VALIDATE PARAMETERS
            // VALIDATE INSERT VALUES
            PARAM_WEBPAGE_ID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_ID, -9223372036854700000L);
            // The arguments are normalised with the same fallbacks the query builder uses. An ID
            // left at -9223372036854700000L reaches CUS_WEBPAGE_ID_EXISTS as a non-positive value
            // and is treated as a new row.
            PARAM_WEBPAGE_SERVER_ID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_SERVER_ID, -9223372036854700000L);
            PARAM_WEBPAGE_PARENT_ID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_PARENT_ID, -9223372036854700000L);
            PARAM_WEBPAGE_URL = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_URL, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_GUID = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_GUID, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_NAME = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_POST_NAME, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_THUMB_URL = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_THUMB_URL, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_GIST = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_GIST, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_CONTENT = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_CONTENT, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_TYPE = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_POST_TYPE, "#RAISE_FLAG:NULL;");
            PARAM_WEBPAGE_POST_TIMESTAMP = SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_POST_TIMESTAMP);
            PARAM_WEBPAGE_DL_TIMESTMP = SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_WEBPAGE_DL_TIMESTMP);
            PARAM_WEBPAGE_COMMENT_STATUS = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_COMMENT_STATUS, "#RAISE_FLAG:NULL;");
            // Status falls back to 0, which the validation below refuses. A write therefore needs
            // a non-zero status, either from the argument or from the stored row.
            PARAM_WEBPAGE_STATUS = ANDVC._VAR.VAR_OPTIONAL(PARAM_WEBPAGE_STATUS, 0);

            // DEFINE DATA MODULATION PARAMETERS
            boolean PARAM_SUPPRESS_RETURN = false;

            // DEFINE READ VALUES
            // GET CURRENT DATASET VALUES
            String TEMP_RECORD_CHANGES = "";
            // This flag and PARAM_SUPPRESS_RETURN are both fixed to false here. As a result, the
            // validation and duplicate checks run on every write, and a write happens only when
            // the change text is non-empty.
            boolean TEMP_SYNC_IS_SERVER_REQUEST = false;
            ANDVC._DATETIME.VAR_NOW();
            // The TEMP_ values start blank and take the stored row's values only when the row
            // exists and is read. For a new row they stay blank and act as the "before" side of
            // the change test.
            long TEMP_WEBPAGE_SERVER_ID = 0L;
            long TEMP_WEBPAGE_PARENT_ID = 0L;
            String TEMP_WEBPAGE_URL = "";
            String TEMP_WEBPAGE_GUID = "";
            String TEMP_WEBPAGE_POST_NAME = "";
            String TEMP_WEBPAGE_THUMB_URL = "";
            String TEMP_WEBPAGE_GIST = "";
            String TEMP_WEBPAGE_CONTENT = "";
            String TEMP_WEBPAGE_POST_TYPE = "";
            // Stored timestamps start at the 1000-01-01 text, the same value the insert branch
            // uses as its fallback.
            Calendar TEMP_WEBPAGE_POST_TIMESTAMP = ANDVC.DVAL("1000-01-01 00:00:00.000000");
            Calendar TEMP_WEBPAGE_DL_TIMESTMP = ANDVC.DVAL("1000-01-01 00:00:00.000000");
            String TEMP_WEBPAGE_COMMENT_STATUS = "";
            int TEMP_WEBPAGE_STATUS = 0;


            // DEFINE FINAL VALUES
            long TEMP_WEBPAGE_SERVER_ID_FINAL;
            long TEMP_WEBPAGE_PARENT_ID_FINAL;
            String TEMP_WEBPAGE_URL_FINAL;
            String TEMP_WEBPAGE_GUID_FINAL;
            String TEMP_WEBPAGE_POST_NAME_FINAL;
            String TEMP_WEBPAGE_THUMB_URL_FINAL;
            String TEMP_WEBPAGE_GIST_FINAL;
            String TEMP_WEBPAGE_CONTENT_FINAL;
            String TEMP_WEBPAGE_POST_TYPE_FINAL;
            Calendar TEMP_WEBPAGE_POST_TIMESTAMP_FINAL;
            Calendar TEMP_WEBPAGE_DL_TIMESTMP_FINAL;
            String TEMP_WEBPAGE_COMMENT_STATUS_FINAL;
            int TEMP_WEBPAGE_STATUS_FINAL;

            // RECORD EXISTS
            boolean TEMP_RECORD_EXISTS;

            // CHECK IF RECORD ALREADY EXISTS
            TEMP_RECORD_EXISTS = CUS_WEBPAGE_ID_EXISTS(
                    PARAM_WEBPAGE_ID, // PARAM_WEBPAGE_ID
                    false, // DO_NOT_RETURN_INACTIVE_RECORDS
                    SQL_CONNECTION
            );

            // RECORD EXISTS
            if (TEMP_RECORD_EXISTS) {
                // DECLARE THE SQLITE COMMAND
                String SQLITE_COMMAND_TEXT = "";

                // BUILD THE COMMAND STRING
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_SERVER_ID`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_PARENT_ID`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_URL`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_GUID`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_POST_NAME`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_THUMB_URL`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_GIST`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_CONTENT`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_POST_TYPE`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_POST_TIMESTAMP`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_DL_TIMESTMP`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_COMMENT_STATUS`, ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage`.`WEBPAGE_STATUS` ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
                // Matching on the primary key reads at most the one row that CUS_WEBPAGE_ID_EXISTS
                // has just counted.
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_ID` = @:::PARAM_WEBPAGE_ID; ";
                SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT 1";

                // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
                AndroidReferenceControl_SQLiteCommand SQL_COMMAND;

                // Uses the caller's connection when one is given; on the CUS_CACHE_ADD path, that
                // is the connection it opened.
                if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                }
                else
                {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                }

                // FILTERS
                SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);

                // EXECUTE THE QUERY STRING, FETCH THE DATA READER
                Cursor DATA_READER = SQLI.REF_EXECUTE_READER(SQL_COMMAND);

                // CHECK IF RECORDS FETCHED
                if (SQLI._READER.REF_READABLE(DATA_READER)) {

                    // GET AND VALIDATE CURRENT VALUES OF COLUMN FIELDS
                    TEMP_WEBPAGE_SERVER_ID = ANDVC.NVALL(SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "WEBPAGE_SERVER_ID"));
                    // Numbers are read as objects and converted with NVALL or NVALI, and
                    // timestamps are read as text and converted with DVAL. These TEMP_ values then
                    // have the same types as the finals they are compared with.
                    TEMP_WEBPAGE_PARENT_ID = ANDVC.NVALL(SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "WEBPAGE_PARENT_ID"));
                    TEMP_WEBPAGE_URL = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_URL");
                    TEMP_WEBPAGE_GUID = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_GUID");
                    TEMP_WEBPAGE_POST_NAME = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_POST_NAME");
                    TEMP_WEBPAGE_THUMB_URL = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_THUMB_URL");
                    TEMP_WEBPAGE_GIST = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_GIST");
                    TEMP_WEBPAGE_CONTENT = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_CONTENT");
                    TEMP_WEBPAGE_CONTENT = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_CONTENT");
                    TEMP_WEBPAGE_POST_TYPE = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_POST_TYPE");
                    TEMP_WEBPAGE_POST_TIMESTAMP = ANDVC.DVAL(SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_POST_TIMESTAMP"));
                    TEMP_WEBPAGE_DL_TIMESTMP = ANDVC.DVAL(SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_DL_TIMESTMP"));
                    TEMP_WEBPAGE_COMMENT_STATUS = SQLI._READER.REF_FETCH_STRING(DATA_READER, "WEBPAGE_COMMENT_STATUS");
                    TEMP_WEBPAGE_STATUS = ANDVC.NVALI(SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "WEBPAGE_STATUS"));
                } // IF TABLE ROW COUNT

                // CLOSE THE DATA READER AND DISPOSE OF THE SQLITE COMMAND
                DATA_READER.close();
                // The reader and command are released before the finals are computed, and each
                // later statement gets its own command.
                SQL_COMMAND.REF_DISPOSE();

                // REPLACE FIELDS THAT ARE NOT SCOPED
                TEMP_WEBPAGE_SERVER_ID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_WEBPAGE_SERVER_ID, TEMP_WEBPAGE_SERVER_ID, true);
                // The boolean passed to REPLACE_NULL_* is false for parent ID, gist and content,
                // and true for every other field. The insert branch uses the same split, so a
                // change in one branch should be mirrored in the other.
                TEMP_WEBPAGE_PARENT_ID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_WEBPAGE_PARENT_ID, TEMP_WEBPAGE_PARENT_ID, false);
                TEMP_WEBPAGE_URL_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_URL, TEMP_WEBPAGE_URL, true);
                TEMP_WEBPAGE_GUID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_GUID, TEMP_WEBPAGE_GUID, true);
                TEMP_WEBPAGE_POST_NAME_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_POST_NAME, TEMP_WEBPAGE_POST_NAME, true);
                TEMP_WEBPAGE_THUMB_URL_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_THUMB_URL, TEMP_WEBPAGE_THUMB_URL, true);
                TEMP_WEBPAGE_GIST_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_GIST, TEMP_WEBPAGE_GIST, false);
                TEMP_WEBPAGE_CONTENT_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_TEXT(PARAM_WEBPAGE_CONTENT, TEMP_WEBPAGE_CONTENT, false);
                TEMP_WEBPAGE_POST_TYPE_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_POST_TYPE, TEMP_WEBPAGE_POST_TYPE, true);
                TEMP_WEBPAGE_POST_TIMESTAMP_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_WEBPAGE_POST_TIMESTAMP, TEMP_WEBPAGE_POST_TIMESTAMP, true);
                TEMP_WEBPAGE_DL_TIMESTMP_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_WEBPAGE_DL_TIMESTMP, TEMP_WEBPAGE_DL_TIMESTMP, true);
                TEMP_WEBPAGE_COMMENT_STATUS_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_COMMENT_STATUS, TEMP_WEBPAGE_COMMENT_STATUS, true);
                TEMP_WEBPAGE_STATUS_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_WEBPAGE_STATUS, TEMP_WEBPAGE_STATUS, true);

            } // if(TEMP_RECORD_EXISTS) ENDS
            // ELSE CARRY ALL STANDARD INSERT DATA
            else {
                // A new row has nothing stored, so each field falls back to a fixed value: 0 for
                // the IDs, "" for text, the 1000-01-01 timestamp, and status 0. The 0 for server
                // ID and for status is refused outright below. The blank text values are what the
                // "[EMPTY STRING]" checks look for, so a caller adding a page must supply those
                // fields.
                TEMP_WEBPAGE_SERVER_ID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_WEBPAGE_SERVER_ID, 0L, true);
                TEMP_WEBPAGE_PARENT_ID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_BIGINT(PARAM_WEBPAGE_PARENT_ID, 0L, false);
                TEMP_WEBPAGE_URL_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_URL, "", true);
                TEMP_WEBPAGE_GUID_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_GUID, "", true);
                TEMP_WEBPAGE_POST_NAME_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_POST_NAME, "", true);
                TEMP_WEBPAGE_THUMB_URL_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_THUMB_URL, "", true);
                TEMP_WEBPAGE_GIST_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_GIST, "", false);
                TEMP_WEBPAGE_CONTENT_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_TEXT(PARAM_WEBPAGE_CONTENT, "", false);
                TEMP_WEBPAGE_POST_TYPE_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_POST_TYPE, "", true);
                TEMP_WEBPAGE_POST_TIMESTAMP_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_WEBPAGE_POST_TIMESTAMP, "1000-01-01 00:00:00.000000", true);
                TEMP_WEBPAGE_DL_TIMESTMP_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_WEBPAGE_DL_TIMESTMP, "1000-01-01 00:00:00.000000", true);
                TEMP_WEBPAGE_COMMENT_STATUS_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_NVARCHAR(PARAM_WEBPAGE_COMMENT_STATUS, "", true);
                TEMP_WEBPAGE_STATUS_FINAL = SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_WEBPAGE_STATUS, 0, true);

            } // else FROM if(TEMP_RECORD_EXISTS) ENDS

            // LOG CHANGES
            if (TEMP_WEBPAGE_SERVER_ID != TEMP_WEBPAGE_SERVER_ID_FINAL) {
                // The change text collects one segment per field, in the form " | Label: 'old' >
                // 'new'". Its only role in this method is the length test that decides whether
                // anything is written. For example, a new row whose server ID final is 7 adds " |
                // Server-side ID: '0' > '7'".
                TEMP_RECORD_CHANGES += " | Server-side ID: '" + TEMP_WEBPAGE_SERVER_ID + "' > '" + TEMP_WEBPAGE_SERVER_ID_FINAL + "'";
            } // if (TEMP_WEBPAGE_SERVER_ID != TEMP_WEBPAGE_SERVER_ID_FINAL)
            if (TEMP_WEBPAGE_PARENT_ID != TEMP_WEBPAGE_PARENT_ID_FINAL) {
                TEMP_RECORD_CHANGES += " | Parent (Server-side) ID: '" + TEMP_WEBPAGE_PARENT_ID + "' > '" + TEMP_WEBPAGE_PARENT_ID_FINAL + "'";
            } // if (TEMP_WEBPAGE_PARENT_ID != TEMP_WEBPAGE_PARENT_ID_FINAL)

            if (TEMP_WEBPAGE_URL != TEMP_WEBPAGE_URL_FINAL) {
                TEMP_RECORD_CHANGES += " | URL: '" + TEMP_WEBPAGE_URL + "' > '" + TEMP_WEBPAGE_URL_FINAL + "'";
            } // if (TEMP_WEBPAGE_URL != TEMP_WEBPAGE_URL_FINAL)

            if (TEMP_WEBPAGE_GUID != TEMP_WEBPAGE_GUID_FINAL) {
                TEMP_RECORD_CHANGES += " | Page GUID: '" + TEMP_WEBPAGE_GUID + "' > '" + TEMP_WEBPAGE_GUID_FINAL + "'";
            } // if (TEMP_WEBPAGE_GUID != TEMP_WEBPAGE_GUID_FINAL)

            if (TEMP_WEBPAGE_POST_NAME != TEMP_WEBPAGE_POST_NAME_FINAL) {
                TEMP_RECORD_CHANGES += " | Post Name: '" + TEMP_WEBPAGE_POST_NAME + "' > '" + TEMP_WEBPAGE_POST_NAME_FINAL + "'";
            } // if (TEMP_WEBPAGE_POST_NAME != TEMP_WEBPAGE_POST_NAME_FINAL)

            if (TEMP_WEBPAGE_THUMB_URL != TEMP_WEBPAGE_THUMB_URL_FINAL) {
                TEMP_RECORD_CHANGES += " | Thumb Url: '" + TEMP_WEBPAGE_THUMB_URL + "' > '" + TEMP_WEBPAGE_THUMB_URL_FINAL + "'";
            } // if (TEMP_WEBPAGE_THUMB_URL != TEMP_WEBPAGE_THUMB_URL_FINAL)

            if (TEMP_WEBPAGE_GIST != TEMP_WEBPAGE_GIST_FINAL) {
                TEMP_RECORD_CHANGES += " | Gist: '" + TEMP_WEBPAGE_GIST + "' > '" + TEMP_WEBPAGE_GIST_FINAL + "'";
            } // if (TEMP_WEBPAGE_GIST != TEMP_WEBPAGE_GIST_FINAL)

            if (TEMP_WEBPAGE_CONTENT != TEMP_WEBPAGE_CONTENT_FINAL) {
                TEMP_RECORD_CHANGES += " | Content: '" + TEMP_WEBPAGE_CONTENT + "' > '" + TEMP_WEBPAGE_CONTENT_FINAL + "'";
            }

            if (TEMP_WEBPAGE_POST_TYPE != TEMP_WEBPAGE_POST_TYPE_FINAL) {
                TEMP_RECORD_CHANGES += " | Post Type: '" + TEMP_WEBPAGE_POST_TYPE + "' > '" + TEMP_WEBPAGE_POST_TYPE_FINAL + "'";
            }

            if (TEMP_WEBPAGE_POST_TIMESTAMP != TEMP_WEBPAGE_POST_TIMESTAMP_FINAL) {
                TEMP_RECORD_CHANGES += " | Post Timestamp: '" + TEMP_WEBPAGE_POST_TIMESTAMP + "' > '" + TEMP_WEBPAGE_POST_TIMESTAMP_FINAL + "'";
            }

            if (TEMP_WEBPAGE_DL_TIMESTMP != TEMP_WEBPAGE_DL_TIMESTMP_FINAL) {
                TEMP_RECORD_CHANGES += " | Last Downloaded Timestamp: '" + TEMP_WEBPAGE_DL_TIMESTMP + "' > '" + TEMP_WEBPAGE_DL_TIMESTMP_FINAL + "'";
            }

            if (TEMP_WEBPAGE_COMMENT_STATUS != TEMP_WEBPAGE_COMMENT_STATUS_FINAL) {
                TEMP_RECORD_CHANGES += " | Comment Status: '" + TEMP_WEBPAGE_COMMENT_STATUS + "' > '" + TEMP_WEBPAGE_COMMENT_STATUS_FINAL + "'";
            }

            if (TEMP_WEBPAGE_STATUS != TEMP_WEBPAGE_STATUS_FINAL) {

                TEMP_RECORD_CHANGES += " | Status: '" + TEMP_WEBPAGE_STATUS + "' > '" + TEMP_WEBPAGE_STATUS_FINAL + "'";
            } // if (TEMP_WEBPAGE_STATUS != TEMP_WEBPAGE_STATUS_FINAL)


            // SCHEDULE FOR UPDATE/INSERT ONLY IF THERE IS CHANGE OR OVERRIDE SUPPRESSION
            if (TEMP_RECORD_CHANGES.length() != 0 || (PARAM_SUPPRESS_RETURN == true)) {
                // VALIDATE DATA ENTRY
                if (TEMP_SYNC_IS_SERVER_REQUEST == false) {
                    // VALIDATE NULL ENTRIES
                    if (!ANDVC._VAR.VAR_ISSET(TEMP_WEBPAGE_GIST_FINAL)) {
                        // Gist and content only have to be set, so empty text passes for them. The
                        // fields checked further down must also be non-blank.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_GIST", "NULL"));
                    } // if(!ANDVC._VAR.VAR_ISSET(TEMP_WEBPAGE_GIST_FINAL))

                    if (!ANDVC._VAR.VAR_ISSET(TEMP_WEBPAGE_CONTENT_FINAL)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_CONTENT", "NULL"));
                    }

                    // NOT NULL ENTRIES
                    if (TEMP_WEBPAGE_SERVER_ID_FINAL == 0L) {
                        // 0 is also the insert fallback for the server ID, so a new row cannot be
                        // written unless a server ID is supplied.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_SERVER_ID", "0"));
                    } // if (TEMP_WEBPAGE_SERVER_ID_FINAL == 0L)

                    if (TEMP_WEBPAGE_STATUS_FINAL == 0) {
                        // CUS_CACHE_ADD always passes 2, so this refusal only affects callers that
                        // leave the status at 0.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_STATUS", "0"));
                    } // if (TEMP_WEBPAGE_STATUS_FINAL == 0)

                    // NOT BLANK ENTRIES
                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_URL_FINAL, true )) {
                        // This check and the ones after it call IS_NULL_NVARCHAR with true, the
                        // same test the query builder uses to decide that a text filter is unset.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_URL", "[EMPTY STRING]"));
                    }
                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_GUID_FINAL, true)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_GUID", "[EMPTY STRING]"));
                    }
                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_POST_NAME_FINAL,true)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_POST_NAME", "[EMPTY STRING]"));
                    }

                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_THUMB_URL_FINAL,true)) {
                        // The default thumbnail that CUS_CACHE_ADD supplies for new pages is what
                        // lets those pages pass this check.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_THUMB_URL", "[EMPTY STRING]"));
                    }

                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_POST_TYPE_FINAL,true)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_POST_TYPE", "[EMPTY STRING]"));
                    }

                    if (SQLI._TOOLS._FLAG.IS_NULL_DATETIME(TEMP_WEBPAGE_POST_TIMESTAMP_FINAL,true)) {
                        // Both timestamps are tested after the merge. A timestamp left unset on a
                        // new row reaches this test as the 1000-01-01 fallback.
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_POST_TIMESTAMP", "[EMPTY STRING]"));
                    }

                    if (SQLI._TOOLS._FLAG.IS_NULL_DATETIME(TEMP_WEBPAGE_DL_TIMESTMP_FINAL,true)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_DL_TIMESTMP", "[EMPTY STRING]"));
                    }

                    if (SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(TEMP_WEBPAGE_COMMENT_STATUS_FINAL,true)) {
                        throw new RuntimeException(SQLI._TOOLS._ERROR.REF_MISSING_FIELD("WEBPAGE_COMMENT_STATUS", "[EMPTY STRING]"));
                    }

                    // DETERMINE IF RECORD EXISTS BASED ON THE SCOPES
                    // DECLARE THE SQLITE COMMAND
                    String SQLITE_COMMAND_TEXT = "";

                    // BUILD THE COMMAND STRING
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT COUNT(`record_webpage`.`WEBPAGE_ID`) AS ROW_COUNT ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
                    // A different row that already has the same server ID blocks the write.
                    // Excluding this row's own ID lets an update keep its server ID. For an
                    // insert, the excluded ID is the fallback, which no row has, so every row is
                    // compared. For example, saving a new page with server ID 7 while row 3
                    // already holds 7 throws the redundant-entry error.
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_SERVER_ID` = @:::PARAM_WEBPAGE_SERVER_ID; AND ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_ID` <> @:::PARAM_WEBPAGE_ID; ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT 1";

                    // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS

                    AndroidReferenceControl_SQLiteCommand SQL_COMMAND;

                    if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                    }
                    else
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    }

                    // FILTERS
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_SERVER_ID;", TEMP_WEBPAGE_SERVER_ID_FINAL, 1);
                    // The server ID bound here is the merged final value, while the excluded ID is
                    // the argument.
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);

                    // EXECUTE THE QUERY STRING, FETCH THE DATA READER
                    Cursor DATA_READER = SQLI.REF_EXECUTE_READER(SQL_COMMAND);

                    // CHECK IF RECORDS FETCHED
                        if (SQLI._READER.REF_READABLE(DATA_READER)) {
                            // REJECT ANY COUNT GREATER THAN ZERO (0)
                            if (ANDVC.NVALL(SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "ROW_COUNT")) > 0) {
                                // REDUNDANT INSERT ATTEMPTED
                                throw new RuntimeException(SQLI._TOOLS._ERROR.REF_REDUNDANT_ENTRY(TEMP_WEBPAGE_POST_NAME_FINAL));
                            }
                        } // IF TABLE ROW COUNT


                    // CLOSE THE DATA READER AND DISPOSE OF THE SQLITE COMMAND
                    DATA_READER.close();
                    // The first reader is closed here, before DATA_READER is reused for the second
                    // check.
                    SQL_COMMAND.REF_DISPOSE();

                    // DECLARE THE SQLITE COMMAND
                    SQLITE_COMMAND_TEXT = "";

                    // BUILD THE COMMAND STRING
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT COUNT(`record_webpage`.`WEBPAGE_ID`) AS ROW_COUNT ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
                    // The second check refuses a GUID and post-name pair already held by another
                    // row. Both values are compared exactly, not with LIKE.
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_GUID` = @:::PARAM_WEBPAGE_GUID; AND ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_POST_NAME` = @:::PARAM_WEBPAGE_POST_NAME; AND ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_ID` <> @:::PARAM_WEBPAGE_ID; ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT 1";

                    // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
                    AndroidReferenceControl_SQLiteCommand SQL_COMMAND1;
                    if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                    {
                        SQL_COMMAND1 = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                    }
                    else
                    {
                        SQL_COMMAND1 = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    }


                    // FILTERS
                    SQL_COMMAND1.REF_ADD("@:::PARAM_WEBPAGE_GUID;", TEMP_WEBPAGE_GUID_FINAL, 2);
                    // Both values are merged finals, so an update that leaves GUID and name unset
                    // is still checked against the stored pair.
                    SQL_COMMAND1.REF_ADD("@:::PARAM_WEBPAGE_POST_NAME;", TEMP_WEBPAGE_POST_NAME_FINAL, 2);
                    SQL_COMMAND1.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);

                    // EXECUTE THE QUERY STRING, FETCH THE DATA READER
                    DATA_READER = SQLI.REF_EXECUTE_READER(SQL_COMMAND1);

                    // CHECK IF RECORDS FETCHED
                        if (SQLI._READER.REF_READABLE(DATA_READER)) {
                            // REJECT ANY COUNT GREATER THAN ZERO (0)
                            if (ANDVC.NVALL(SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "ROW_COUNT")) > 0) {
                                // REDUNDANT INSERT ATTEMPTED
                                throw new RuntimeException(SQLI._TOOLS._ERROR.REF_REDUNDANT_ENTRY(TEMP_WEBPAGE_POST_NAME_FINAL));
                            }
                        } // IF TABLE ROW COUNT


                    // CLOSE THE DATA READER AND DISPOSE OF THE SQLITE COMMAND
                    DATA_READER.close();
                    SQL_COMMAND1.REF_DISPOSE();

                } // if(TEMP_SYNC_IS_SERVER_REQUEST == false)

                // RECORD DOESN'T EXIST
                if (TEMP_RECORD_EXISTS == false) {
                    // DECLARE THE SQLITE COMMAND
                    String SQLITE_COMMAND_TEXT = "";

                    // BUILD THE COMMAND STRING
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "INSERT INTO ";
                    // The column list leaves out WEBPAGE_ID so that AUTOINCREMENT assigns it; the
                    // new ID is read back afterwards.
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`record_webpage` ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "( ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_SERVER_ID`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_PARENT_ID`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_URL`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_GUID`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_NAME`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_THUMB_URL`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_GIST`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_CONTENT`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_TYPE`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_TIMESTAMP`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_DL_TIMESTMP`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_COMMENT_STATUS`, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_STATUS` ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + ") ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "VALUES ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "( ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_SERVER_ID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_PARENT_ID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_URL;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_GUID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_POST_NAME;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_THUMB_URL;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_GIST;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_CONTENT;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_POST_TYPE;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_POST_TIMESTAMP;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_DL_TIMESTMP;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_COMMENT_STATUS;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t@:::PARAM_WEBPAGE_STATUS; ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + ");\t";

                    // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
                    AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                    if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                    }
                    else
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    }


                    // FILTERS
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);
                    // Every field is bound from the merged finals. The placeholder names must
                    // match the VALUES list character for character.
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_SERVER_ID;", TEMP_WEBPAGE_SERVER_ID_FINAL, 1);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_PARENT_ID;", TEMP_WEBPAGE_PARENT_ID_FINAL, 1);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_URL;", TEMP_WEBPAGE_URL_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GUID;", TEMP_WEBPAGE_GUID_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_NAME;", TEMP_WEBPAGE_POST_NAME_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_THUMB_URL;", TEMP_WEBPAGE_THUMB_URL_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GIST;", TEMP_WEBPAGE_GIST_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_CONTENT;", TEMP_WEBPAGE_CONTENT_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TYPE;", TEMP_WEBPAGE_POST_TYPE_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TIMESTAMP;", TEMP_WEBPAGE_POST_TIMESTAMP_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_DL_TIMESTMP;", TEMP_WEBPAGE_DL_TIMESTMP_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_COMMENT_STATUS;", TEMP_WEBPAGE_COMMENT_STATUS_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_STATUS;", TEMP_WEBPAGE_STATUS_FINAL, 1);

                            // EXECUTE THE COMMAND
                            SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);
                            // DISPOSE OF THE SQLITE COMMAND
                    SQL_COMMAND.REF_DISPOSE();


                    // DECLARE THE SQLITE COMMAND
                    SQLITE_COMMAND_TEXT = "";

                    // BUILD THE COMMAND STRING
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT last_insert_rowid() AS INSERTED_ID;";

                    // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
                    AndroidReferenceControl_SQLiteCommand SQL_COMMAND1;
                    // last_insert_rowid() reports the latest insert on the same database
                    // connection, so this query must run on the handle the INSERT used. When
                    // SQL_CONNECTION is set, both commands are built on it.
                    if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                    {
                        SQL_COMMAND1 = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                    }
                    else
                    {
                        SQL_COMMAND1 = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    }


                    // EXECUTE THE QUERY STRING, FETCH THE DATA READER
                    Cursor DATA_READER = SQLI.REF_EXECUTE_READER(SQL_COMMAND1);

                    // CHECK IF RECORDS FETCHED
                        if (SQLI._READER.REF_READABLE(DATA_READER)) {
                            // FETCH THE INSERTED ID
                            PARAM_WEBPAGE_ID = SQLI._READER.REF_FETCH_LONG(DATA_READER, "INSERTED_ID");
                        } // IF TABLE ROW COUNT

                    // CLOSE THE DATA READER AND DISPOSE OF THE SQLITE COMMAND
                    DATA_READER.close();
                    // After this, PARAM_WEBPAGE_ID holds the new row's ID when the reader was
                    // readable, and still holds the argument otherwise.
                    SQL_COMMAND1.REF_DISPOSE();
                } // if(TEMP_RECORD_EXISTS == false)

                // RECORD EXISTS
                else {
                    // DECLARE THE SQLITE COMMAND
                    String SQLITE_COMMAND_TEXT = "";

                    // BUILD THE COMMAND STRING
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "UPDATE `record_webpage` ";
                    // Every column is rewritten from the finals, not only the ones that changed.
                    // Fields the merge took from the stored row are written back with their stored
                    // values.
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SET ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_SERVER_ID` = @:::PARAM_WEBPAGE_SERVER_ID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_PARENT_ID` = @:::PARAM_WEBPAGE_PARENT_ID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_URL` = @:::PARAM_WEBPAGE_URL;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_GUID` = @:::PARAM_WEBPAGE_GUID;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_NAME` = @:::PARAM_WEBPAGE_POST_NAME;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_THUMB_URL` = @:::PARAM_WEBPAGE_THUMB_URL;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_GIST` = @:::PARAM_WEBPAGE_GIST;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_CONTENT` = @:::PARAM_WEBPAGE_CONTENT;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_TYPE` = @:::PARAM_WEBPAGE_POST_TYPE;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_POST_TIMESTAMP` = @:::PARAM_WEBPAGE_POST_TIMESTAMP;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_DL_TIMESTMP` = @:::PARAM_WEBPAGE_DL_TIMESTMP;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_COMMENT_STATUS` = @:::PARAM_WEBPAGE_COMMENT_STATUS;, ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`WEBPAGE_STATUS` = @:::PARAM_WEBPAGE_STATUS; ";
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
                    // The row is chosen by the argument ID, whose existence CUS_WEBPAGE_ID_EXISTS
                    // confirmed above.
                    SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "`WEBPAGE_ID` = @:::PARAM_WEBPAGE_ID;;";


                    // DEFINE AND FILL THE COMMAND IN ACCORDANCE WITH PARSED PARAMETERS
                    AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                    if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION))
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                    }
                    else
                    {
                        SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                    }


                    // FILTERS
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_ID;", PARAM_WEBPAGE_ID, 1);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_SERVER_ID;", TEMP_WEBPAGE_SERVER_ID_FINAL, 1);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_PARENT_ID;", TEMP_WEBPAGE_PARENT_ID_FINAL, 1);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_URL;", TEMP_WEBPAGE_URL_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GUID;", TEMP_WEBPAGE_GUID_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_NAME;", TEMP_WEBPAGE_POST_NAME_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_THUMB_URL;", TEMP_WEBPAGE_THUMB_URL_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_GIST;", TEMP_WEBPAGE_GIST_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_CONTENT;", TEMP_WEBPAGE_CONTENT_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TYPE;", TEMP_WEBPAGE_POST_TYPE_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_POST_TIMESTAMP;", TEMP_WEBPAGE_POST_TIMESTAMP_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_DL_TIMESTMP;", TEMP_WEBPAGE_DL_TIMESTMP_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_COMMENT_STATUS;", TEMP_WEBPAGE_COMMENT_STATUS_FINAL, 2);
                    SQL_COMMAND.REF_ADD("@:::PARAM_WEBPAGE_STATUS;", TEMP_WEBPAGE_STATUS_FINAL, 1);

                    // EXECUTE THE COMMAND
                    SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);
                    // DISPOSE OF THE SQLITE COMMAND
                    SQL_COMMAND.REF_DISPOSE();
                } // else FROM if(TEMP_RECORD_EXISTS == false)
            } // if(TEMP_RECORD_CHANGES.length() != 0 || PARAM_SUPPRESS_RETURN == true)

            // The ID read back after an insert, when the read succeeded; the argument in every
            // other case, including an update or a save that changed nothing.
            CACHE_RESULT = PARAM_WEBPAGE_ID;
        }
        // STATEMENT ERROR HANDLING
        catch (Exception ERR) {
            // REPORT THE ERROR
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            // PASS THE ERROR TO THE CALLER
            throw(ERR);

        } // TRY/CATCH ENDS

        return CACHE_RESULT;
    }
}
