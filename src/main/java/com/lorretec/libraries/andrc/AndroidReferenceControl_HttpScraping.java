/*
 * Collects image URLs from an HTML page: it cuts out the text of each "<img" tag, reduces it to
 * the value of its double-quoted src attribute, skips inline data images, makes relative sources
 * absolute against SITE_URL, and keeps those whose source matches one of five image extensions.
 * The result starts as an empty array, so a page with no matching images gives zero entries.
 */
package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidReferenceControl_HttpScraping {
    public String[] REF_IMAGE_URLS(String SITE_URL, String SOURCE_HTML) {
        String CURRENT_ACTUAL_URI;

        String[] IMG_URI = new String[0];
        String[] IMG_TAGS = ANDVC._STR.VAR_ALL_TEXT_BETWEEN(SOURCE_HTML, "<img", ">");

        for(int IMG_INDEX = 0; IMG_TAGS.length > IMG_INDEX; IMG_INDEX++) {
            // Overwrites each tag text in place with its src value; only a src written with double
            // quotes matches these delimiters.
            IMG_TAGS[IMG_INDEX] = ANDVC._STR.VAR_TEXT_BETWEEN(IMG_TAGS[IMG_INDEX], "src=\"", "\"");
        }
        //VALIDATION, CHECK IF URLS FOLLOW THE STANDARD
        for(int IMG_INDEX = 0; IMG_TAGS.length > IMG_INDEX; IMG_INDEX++) {
            //SKIP INLINE BASE64 IMAGES
            if (ANDVC._STR.VAR_CONTAINS_LEFT(IMG_TAGS[IMG_INDEX], "data:image/")) {
                continue;
            }
            //IF SRC IS URI FORMAT STYLE, A.K.A RELATIVE PATH
            else if (!ANDVC._STR.VAR_CONTAINS_LEFT(IMG_TAGS[IMG_INDEX], "http")) {
                //REMOVE THE SIGN IF ENDS
                if (ANDVC._STR.VAR_CONTAINS_RIGHT(SITE_URL, "/")) {
                    // SITE_URL is reassigned, so once its trailing slash is removed it stays
                    // removed for all later images.
                    SITE_URL = ANDVC._STR.VAR_DRIGHT(SITE_URL, 1);
                }
                //IF IS /IMAGE.JPG, ADD ONLY ONE /
                if (!ANDVC._STR.VAR_CONTAINS_LEFT(IMG_TAGS[IMG_INDEX], "/")) {
                    // E.g. SITE_URL "S/" with src "img/x.JPG" gives "S/img/x.JPG", while src
                    // "/x.JPG" takes the else branch and gives "S/x.JPG".
                    CURRENT_ACTUAL_URI = SITE_URL + "/" + IMG_TAGS[IMG_INDEX];
                } else {
                    CURRENT_ACTUAL_URI = SITE_URL + IMG_TAGS[IMG_INDEX];
                }
                ANDVC._LOG.LOG_WARNING("URL FIXED", IMG_TAGS[IMG_INDEX] + " >> " + CURRENT_ACTUAL_URI);
            }
            //IF SRC STARTS WITH HTTP, A.K.A ABSOLUTE PATH
            else {
                CURRENT_ACTUAL_URI = IMG_TAGS[IMG_INDEX];
            }
            //CHECK IF VALID IMAGE STYLE
            if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMG_TAGS[IMG_INDEX], "JPG")) {
                IMG_URI = ANDVC._ARRAY.VAR_PUSH(IMG_URI, CURRENT_ACTUAL_URI);
            }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMG_TAGS[IMG_INDEX], "JPEG")) {
                IMG_URI = ANDVC._ARRAY.VAR_PUSH(IMG_URI, CURRENT_ACTUAL_URI);
            }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMG_TAGS[IMG_INDEX], "PNG")) {
                IMG_URI = ANDVC._ARRAY.VAR_PUSH(IMG_URI, CURRENT_ACTUAL_URI);
            }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMG_TAGS[IMG_INDEX], "GIF")) {
                IMG_URI = ANDVC._ARRAY.VAR_PUSH(IMG_URI, CURRENT_ACTUAL_URI);
            }
            else if (ANDVC._STR.VAR_CONTAINS_RIGHT(IMG_TAGS[IMG_INDEX], "BMP")) {
                IMG_URI = ANDVC._ARRAY.VAR_PUSH(IMG_URI, CURRENT_ACTUAL_URI);
            }
        }
        return IMG_URI;
    }
}
