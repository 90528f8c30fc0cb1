package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class AndroidReferenceControl_URL {
    /**
     * Check URL string is a valid web address or not
     * @param STRING_URL Text to check
     * @return True if input is a valid URL
     */
    public boolean REF_IS_VALID(String STRING_URL) {
        try {
            boolean RESULT = false;
            String pattern = "http(s)?://([\\w+?\\.\\w+])+([a-zA-Z0-9\\~\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)_\\-\\=\\+\\\\\\/\\?\\.\\:\\;\\'\\,]*)?";
            if (STRING_URL.matches(pattern)) RESULT = true;
            return RESULT;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Encodes a unicoded URL into a format that the server can decode.
     * For example, encodes a Japanese domain and query string into a valid URI syntax
     * @param SOURCE_STRING URL to encode
     * @return Returns an encoded version of the input URL
     */
    public String REF_ENCODE_UNICODE(String SOURCE_STRING) {
        return AndroidReferenceControl_URL.this.REF_ENCODE_UNICODE(SOURCE_STRING, 1);
    }

    /**
     * Encodes a unicoded URL into a format that the server can decode.
     * For example, encodes a Japanese domain and query string into a valid URI syntax
     * @param SOURCE_STRING URL to encode
     * @return Returns an encoded version of the input URL
     */
    public String REF_ENCODE_UNICODE(String SOURCE_STRING, int START_INDEX) {
        try {
            if (ANDVC._STR.VAR_IS_UNICODE(SOURCE_STRING)) {
                // Positions are 1-based. Each replacement makes the string longer, so the loop
                // bound is re-read on every pass, and the '%' sequences inserted are plain ASCII,
                // so they are left alone.
                while (SOURCE_STRING.length() >= START_INDEX) {
                    if (ANDVC._STR.VAR_IS_UNICODE(ANDVC._STR.VAR_MID(SOURCE_STRING, START_INDEX, 1))) {
                        // Only the single character at START_INDEX is replaced by its URL
                        // encoding. Everything to its left and right is kept as it is.
                        SOURCE_STRING = SOURCE_STRING.substring(0, START_INDEX - 1) +
                                ANDRC._URL.REF_ENCODE(ANDVC._STR.VAR_MID(SOURCE_STRING, START_INDEX, 1)) +
                                SOURCE_STRING.substring(START_INDEX);
                    }
                    START_INDEX += 1;
                }
            }
            return SOURCE_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Encodes a String into a format that the server can decode
     * @param SOURCE_STRING String ot encode
     * @return Returns an encoded version of the input string
     */
    public String REF_ENCODE(String SOURCE_STRING) {
        return AndroidReferenceControl_URL.this.REF_ENCODE(SOURCE_STRING, 2000);
    }

    /**
     * Encodes a String into a format that the server can decode
     * @param SOURCE_STRING String ot encode
     * @param CHOP_SIZE Length from which only '+', '/' and '=' are escaped instead of full URL encoding
     * @return Returns an encoded version of the input string
     */
    public String REF_ENCODE(String SOURCE_STRING, int CHOP_SIZE) {
        try {
            // A blank input becomes "%00" rather than an empty string.
            if (ANDVC._STR.VAR_IS_BLANK(SOURCE_STRING)) return "%00";

            long STRING_SIZE = SOURCE_STRING.length();
            if (STRING_SIZE < CHOP_SIZE) {
                // Below CHOP_SIZE the string is fully URL-encoded as UTF-8, so spaces become '+'.
                return URLEncoder.encode(SOURCE_STRING, "UTF-8");
            } else {
                //large contents skip encoding
                String RESULT_STRING = ANDVC._STR.VAR_REPLACE(SOURCE_STRING, "+", "%2B");
                // '+' is escaped first. The '%' signs added by that step are not touched by the
                // '/' and '=' replacements.
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "/", "%2F");
                RESULT_STRING = ANDVC._STR.VAR_REPLACE(RESULT_STRING, "=", "%3D");
                return RESULT_STRING;
            }
        } catch (UnsupportedEncodingException ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        // This is reached only after an UnsupportedEncodingException, and then the unencoded input
        // is returned.
        return SOURCE_STRING;
    }

    /**
     * Decodes a URL encoded String
     * @param SOURCE_STRING URL encoded string to decode
     * @return Returns the decoded String
     */
    public String REF_DECODE(String SOURCE_STRING) {
        try {
            SOURCE_STRING = URLDecoder.decode(SOURCE_STRING, "UTF-8");
        } catch (UnsupportedEncodingException ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        // If decoding fails with an UnsupportedEncodingException, the input comes back undecoded.
        return SOURCE_STRING;
    }

    /**
     * Converts a Unicode or raw URL into an ASCII string URL for web communications
     * @param URL_STRING Raw URL to convert
     * @return ASCII encoded URL string
     */
    public String REF_SANITIZE(String URL_STRING) {
        try {
            String URL_SCHEME = REF_SCHEME(URL_STRING);
            String URL_DOMAIN = REF_DOMAIN(URL_STRING);
            String URL_IDN_DOMAIN = REF_IDN_MAPPING(URL_STRING);
            String URL_ADDRESS = REF_STRIP_QUERY(URL_STRING);
            String URL_QUERY = REF_QUERY_STRING(URL_STRING);

            //encode URL address (not scheme or domain) then combine with domain and query string
            int UNICODE_INDEX = (URL_DOMAIN.length() + 1);
            if (URL_SCHEME.length() > 0) UNICODE_INDEX = ((URL_SCHEME + "://").length() + URL_DOMAIN.length() + 1);
            URL_ADDRESS = REF_ENCODE_UNICODE(URL_ADDRESS, UNICODE_INDEX);
            URL_QUERY = REF_ENCODE_UNICODE(URL_QUERY);

            String RESULT_URL;
            if (!ANDVC._STR.VAR_IS_BLANK(URL_SCHEME)) {
                // The Unicode domain is dropped from the front of the address and replaced by its
                // IDN ASCII form.
                RESULT_URL = URL_SCHEME + "://" + URL_IDN_DOMAIN +
                        ANDVC._STR.VAR_DLEFT(URL_ADDRESS, URL_DOMAIN.length() + (URL_SCHEME + "://").length());
            } else {
                RESULT_URL = URL_IDN_DOMAIN + ANDVC._STR.VAR_DLEFT(URL_ADDRESS, URL_DOMAIN.length());
            }

            if (!ANDVC._STR.VAR_IS_BLANK(URL_QUERY)) RESULT_URL += "?" + URL_QUERY;
            return RESULT_URL;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Alternate to domain encoding. this one and only encodes the domain to ASCII but leaves remainder of URL in clear text.
     * For example, converts a unicoded domain into its XN-- ASCII representation
     * @param UNICODED_URL Text to lookup
     * @return The domain of the input URL in ASCII format
     */
    public String REF_IDN_MAPPING(String UNICODED_URL) {
        try {
            return IDN.toASCII(REF_DOMAIN(UNICODED_URL));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Retrieve the scheme (HTTP, HTTPS or FILE) for the URL string
     * @param URL_STRING Text to lookup
     * @return The scheme for the URL
     */
    public String REF_SCHEME(String URL_STRING) {
        ANDVC._AV.VAR_VALIDATE_NULL(URL_STRING, "URL_STRING");
        try {
            return ANDVC._STR.VAR_CONTAINS_LEFT(URL_STRING, "https://") ? "https" : ANDVC._STR.VAR_CONTAINS_LEFT(URL_STRING, "http://") ? "http" : ANDVC._STR.VAR_CONTAINS_LEFT(URL_STRING, "file://") ? "file" : "";
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Retrieve the domain name (www.example.com) from an input URL string, without the scheme
     * @param URL_STRING Text to lookup and extract domain name from
     * @return The detected domain name found at the beginning of the URL
     */
    public String REF_DOMAIN(String URL_STRING) {
        ANDVC._AV.VAR_VALIDATE_NULL(URL_STRING, "URL_STRING");
        try {
            String SCHEME_VALUE = REF_SCHEME(URL_STRING);
            int ARRAY_INDEX = 1;

            // The scheme and "://" are removed first, so the scan below starts at the host.
            if (SCHEME_VALUE.length() > 0) URL_STRING = ANDVC._STR.VAR_DLEFT(URL_STRING, (SCHEME_VALUE + "://").length());
            // The scan stops at the first '/', '\' or '?'. For "example.com/a" it stops at
            // position 12.
            while (URL_STRING.length() >= ARRAY_INDEX &&
                    !"/".equals(ANDVC._STR.VAR_MID(URL_STRING, ARRAY_INDEX, 1)) &&
                    !"\\".equals(ANDVC._STR.VAR_MID(URL_STRING, ARRAY_INDEX, 1)) &&
                    !"?".equals(ANDVC._STR.VAR_MID(URL_STRING, ARRAY_INDEX, 1))) {
                ARRAY_INDEX += 1;
            }

            // The domain is taken as the characters before the separator: LEFT(11) gives
            // "example.com". With no separator, or one at position 1, the whole remainder is
            // returned.
            if (URL_STRING.length() >= ARRAY_INDEX && ARRAY_INDEX > 1) URL_STRING = ANDVC._STR.VAR_LEFT(URL_STRING, ARRAY_INDEX - 1);
            return URL_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Extracts the domain address without the query string from the URL string
     * @param URL_STRING Text to process
     * @return The input URL with query string removed from result
     */
    public String REF_STRIP_QUERY(String URL_STRING) {
        try {
            String QUERY_STRING = REF_QUERY_STRING(URL_STRING);
            // The query plus its leading '?' is removed from the right-hand end.
            if (QUERY_STRING.length() > 0) URL_STRING = ANDVC._STR.VAR_DRIGHT(URL_STRING, QUERY_STRING.length() + 1);

            return URL_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Extracts the query string from the URL 'domain.com/address?query=string'
     * @param URL_STRING Text to check
     * @return Query string is returned if found in URL
     */
    public String REF_QUERY_STRING(String URL_STRING) {
        try {
            // Splitting on every '?' and rejoining the parts after the first with '?' keeps any
            // later '?' inside the query. A URL with no '?' gives an empty query.
            String[] URL_PARTS = URL_STRING.split("\\?");
            int ARRAY_INDEX = 1;
            String QUERY_STRING = "";

            while (URL_PARTS.length > ARRAY_INDEX) {
                if (QUERY_STRING.length() > 0) QUERY_STRING += "?";
                QUERY_STRING += URL_PARTS[ARRAY_INDEX];
                ARRAY_INDEX += 1;
            }

            return QUERY_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
