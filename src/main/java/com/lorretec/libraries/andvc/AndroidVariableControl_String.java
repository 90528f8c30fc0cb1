/*
 * Provides string helpers: 1-based substring extraction, taking or dropping characters from either
 * end, containment and counting, padding and trimming, chopping into fixed-size pieces, extracting
 * text between markers or simple tags, random and shuffled strings, Base64, and an entity escaping
 * pair for SQL text. Many helpers build on each other. VAR_MID underlies the per-character work.
 * VAR_LEFT and VAR_RIGHT underlie the drop, trim, chop and fix helpers. VAR_TEXT_BETWEEN_RAW feeds
 * single and repeated extraction and tag reading. Most methods report a failure through ANDVC._LOG
 * and then rethrow the same exception. VAR_MID, VAR_SHUFFLE_STRING and VAR_STRING_TO_ARRAY instead
 * log the failure and return a fallback value.
 */
package com.lorretec.libraries.andvc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no fields, so calls share no instance state and can be made in any order.
 */
public class AndroidVariableControl_String {
  // ## EXTERNAL ##############################################################
    public String VAR_BASE64_ENCODE(byte[] SOURCE_DATA) {
        // With Base64.DEFAULT the output is padded with '=' and broken into lines, so long input
        // yields encoded text that contains line feeds.
        try {
            return android.util.Base64.encodeToString(SOURCE_DATA, android.util.Base64.DEFAULT);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // Rethrowing the caught Exception compiles without a throws clause only because the
            // try body throws no checked exception; adding a call that does would need one.
            throw ERR;
        }
    }
    public byte[] VAR_BASE64_DECODE(String BASE64_ENCODED_STRING) {
        try {
            // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // reported and rethrown to the caller.
            return android.util.Base64.decode(BASE64_ENCODED_STRING, android.util.Base64.DEFAULT);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    // ## METHODS ###############################################################
    public boolean VAR_IS_UNICODE(String STRING_VAR) {
        try {
            // Positions start at 1 because VAR_MID counts from 1, and each step reads a single
            // character; an empty string skips the loop and returns false.
            int CHAR_INDEX = 1;
            while (STRING_VAR.length() >= CHAR_INDEX) {
                // Any UTF-16 unit above 255 counts, so "café" ('é' is 233) gives false but "€"
                // (8364) gives true at its position.
                if (this.VAR_MID(STRING_VAR, CHAR_INDEX, 1).charAt(0) > 255) {
                    return true;
                }
                CHAR_INDEX++;
            }
            return false;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_CHR(int ASCII_CODE) {
        try {
            // Converts the code to a character and then to its String form, both through the
            // number helper.
            return ANDVC._NUM.VAR_TO_STRING (
                    ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ASCII_CODE)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_UPPERCASE(String STRING_VAR) {
        try {
            // toUpperCase and toLowerCase use the default locale, so results can differ between
            // device languages, as with the Turkish dotted and dotless i.
            return STRING_VAR.toUpperCase();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_LOWERCASE(String STRING_VAR) {
        try {
            return STRING_VAR.toLowerCase();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_REPLACE(String STRING_VAR, String FIND_TEXT, String REPLACE_TEXT) {
        // Each argument must pass VAR_ISSET; the first one that fails raises the error built by
        // ANDVC._ERR, naming that argument.
        if (!ANDVC._VAR.VAR_ISSET(STRING_VAR)) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "STRING_VAR", false))
            );
        }
        if (!ANDVC._VAR.VAR_ISSET(FIND_TEXT)) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "FIND_TEXT", false))
            );
        }
        if (!ANDVC._VAR.VAR_ISSET(REPLACE_TEXT)) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException(
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "REPLACE_TEXT", false))
            );
        }
        try {
            String OUT_VAR = STRING_VAR;
            // The case-insensitive check only gates the call; String.replace matches exact case,
            // so VAR_REPLACE("ABC", "b", "x") passes the check but returns "ABC" unchanged.
            if (this.VAR_CONTAINS(STRING_VAR, FIND_TEXT, false)) {
                OUT_VAR = OUT_VAR.replace(FIND_TEXT, REPLACE_TEXT);
            }
            return OUT_VAR;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }    
    public int VAR_LENGTH(String STRING_VAR) {
        try {
            return STRING_VAR.length();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }    
    public Boolean VAR_IS_BLANK(String STRING_VAR) {
        try {
            // if STRING_VAR is not set return true
            if (!ANDVC._VAR.VAR_ISSET(STRING_VAR)) {
                return true;
            }
            // remove spaces and line breaks and check the length
            if (this.VAR_REPLACE(this.VAR_REPLACE(STRING_VAR.trim(), " ", ""), "\n", "").length() >= 1) {
                return false;
            } else {
                // any other cases where empty string will be returned TRUE
                return true;
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public boolean VAR_CONTAINS(String STRING_VAR, String FIND_TEXT, boolean CASE_SENSITIVE) {
        try {
            // A FIND_TEXT longer than STRING_VAR cannot match, so false is returned without
            // searching.
            if (STRING_VAR.length() >= FIND_TEXT.length()) {
                if (CASE_SENSITIVE) {
                    return STRING_VAR.contains(FIND_TEXT);
                } else {
                    // Folding both sides to upper case makes "Hello" contain "ELL" in this mode.
                    return STRING_VAR.toUpperCase().contains(FIND_TEXT.toUpperCase());
                }
            } else {
                return false;
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public boolean VAR_CONTAINS(String STRING_VAR, String FIND_TEXT) {
        return this.VAR_CONTAINS(STRING_VAR, FIND_TEXT, false);
    }
    public boolean VAR_CONTAINS(String STRING_VAR, String[] FIND_TEXT, boolean CHECK_FOR_COMPLETE_MATCH, boolean CASE_SENSITIVE) {
        try {
            int ARRAY_INDEX = 0;
            // Without CHECK_FOR_COMPLETE_MATCH the first hit returns true; with it the first miss
            // returns false. For "cat" with {"a","z"}, any-mode returns true at "a" and all-mode
            // returns false at "z".
            while (FIND_TEXT.length > ARRAY_INDEX) {
                if (this.VAR_CONTAINS(STRING_VAR, FIND_TEXT[ARRAY_INDEX], CASE_SENSITIVE)) {
                    if (!CHECK_FOR_COMPLETE_MATCH) { return true; }
                } else {
                    if (CHECK_FOR_COMPLETE_MATCH) { return false; }
                }
                ARRAY_INDEX++;
            }
            // Reached only when no early return fired: in all-mode every entry matched; an empty
            // array gives false in either mode.
            return (CHECK_FOR_COMPLETE_MATCH && FIND_TEXT.length > 0 ? true : false);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public boolean VAR_CONTAINS(String STRING_VAR, String[] FIND_TEXT, boolean CHECK_FOR_COMPLETE_MATCH) {
        return this.VAR_CONTAINS(STRING_VAR, FIND_TEXT, CHECK_FOR_COMPLETE_MATCH, false);
    }
    public boolean VAR_CONTAINS_LEFT(String STRING_VAR, String FIND_STRING, boolean CASE_SENSITIVE) {
        try {
            // Compares the first FIND_STRING.length() characters, so "Android" starts with "andr"
            // when case is ignored.
            if (STRING_VAR.length() >= FIND_STRING.length()) {
                if (CASE_SENSITIVE) {
                    if (this.VAR_LEFT(STRING_VAR, FIND_STRING.length()).equals(FIND_STRING)) {
                        return true;
                    }
                } else {
                    if (this.VAR_LEFT(STRING_VAR, FIND_STRING.length()).toUpperCase().equals(FIND_STRING.toUpperCase())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // Logs both lengths after the report so a range failure from VAR_LEFT can be traced.
            ANDVC._LOG.LOG_ERROR("STRING_VAR LENGTH", STRING_VAR.length());
            ANDVC._LOG.LOG_ERROR("FIND_STRING LENGTH", FIND_STRING.length());
            throw ERR;
        }
    }
    public boolean VAR_CONTAINS_LEFT(String STRING_VAR, String FIND_STRING) {
        return this.VAR_CONTAINS_LEFT(STRING_VAR, FIND_STRING, false);
    }
    public boolean VAR_CONTAINS_RIGHT(String STRING_VAR, String FIND_STRING, boolean CASE_SENSITIVE) {
        try {
            // Compares the last FIND_STRING.length() characters, mirroring VAR_CONTAINS_LEFT.
            if (STRING_VAR.length() >= FIND_STRING.length()) {
                if (CASE_SENSITIVE) {
                    if (this.VAR_RIGHT(STRING_VAR, FIND_STRING.length()).equals(FIND_STRING)) {
                        return true;
                    }
                } else {
                    if (this.VAR_RIGHT(STRING_VAR, FIND_STRING.length()).toUpperCase().equals(FIND_STRING.toUpperCase())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public boolean VAR_CONTAINS_RIGHT(String STRING_VAR, String FIND_STRING) {
        return this.VAR_CONTAINS_RIGHT(STRING_VAR, FIND_STRING, false);
    }
    public int VAR_COUNT(String STRING_VAR, String FIND_TEXT) {
        try {
            // Counts by removal: "abcabc" with "bc" becomes "aa", a drop of 4 characters, and 4 /
            // 2 gives 2. Matches do not overlap, so "aaa" with "aa" gives 1.
            int DIFF_CTR = this.VAR_LENGTH(STRING_VAR) - this.VAR_LENGTH(this.VAR_REPLACE(STRING_VAR, FIND_TEXT, ""));
            // A zero difference returns 0 without dividing.
            return DIFF_CTR != 0 ? (DIFF_CTR / this.VAR_LENGTH(FIND_TEXT)) : 0;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_LEFT(String STRING_VAR, int LENGTH_OF_TEXT) {
        // LENGTH_OF_TEXT must lie between 1 and the string length; 0, negatives or anything longer
        // raise the range error.
        if (LENGTH_OF_TEXT <= 0 || LENGTH_OF_TEXT > STRING_VAR.length()) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(
                                    "LENGTH_OF_TEXT", 1.0, STRING_VAR.length(), false
                            ))
            );
        }
        if (this.VAR_LENGTH(STRING_VAR) == 0) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "STRING_VAR", false
                            ))
            );
        }
        try {
            // Keeps the first LENGTH_OF_TEXT characters: VAR_LEFT("abcdef", 2) gives "ab".
            return STRING_VAR.substring(0, LENGTH_OF_TEXT);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_DLEFT(String STRING_VAR, int LENGTH_OF_TEXT) {
        if (LENGTH_OF_TEXT <= 0 || LENGTH_OF_TEXT > STRING_VAR.length()) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(
                                    "LENGTH_OF_TEXT", 1.0, STRING_VAR.length(), false
                            ))
            );
        }
        if (this.VAR_LENGTH(STRING_VAR) == 0) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "STRING_VAR", false
                            ))
            );
        }
        try {
            // Drops the first LENGTH_OF_TEXT characters by keeping the rest from the right:
            // "abcdef" with 2 gives "cdef". Dropping the whole length returns "" directly, since
            // VAR_RIGHT rejects a length of 0.
            return STRING_VAR.length() == LENGTH_OF_TEXT ? "" : this.VAR_RIGHT(STRING_VAR, (STRING_VAR.length() - LENGTH_OF_TEXT));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_RIGHT(String STRING_VAR, int LENGTH_OF_TEXT) {
        if (LENGTH_OF_TEXT <= 0 || LENGTH_OF_TEXT > STRING_VAR.length()) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(
                                    "LENGTH_OF_TEXT", 1.0, STRING_VAR.length(), false
                            ))
            );
        }
        if (this.VAR_LENGTH(STRING_VAR) == 0) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "STRING_VAR", false
                            ))
            );
        }
        try {
            // Keeps the last LENGTH_OF_TEXT characters: VAR_RIGHT("abcdef", 2) gives "ef".
            return STRING_VAR.substring((STRING_VAR.length() - LENGTH_OF_TEXT), STRING_VAR.length());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_DRIGHT(String STRING_VAR, int LENGTH_OF_TEXT) {
        if (LENGTH_OF_TEXT <= 0 || LENGTH_OF_TEXT > STRING_VAR.length()) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE(
                                    "LENGTH_OF_TEXT", 1.0, STRING_VAR.length(), false
                            ))
            );
        }
        if (this.VAR_LENGTH(STRING_VAR) == 0) {
            throw ANDVC._ERR.VAR_RAISERROR (
                    new RuntimeException (
                            ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
                                    "STRING_VAR", false
                            ))
            );
        }
        try {
            // Drops the last LENGTH_OF_TEXT characters: "abcdef" with 2 gives "abcd"; dropping
            // everything returns "".
            return STRING_VAR.length() == LENGTH_OF_TEXT ? "" : this.VAR_LEFT(STRING_VAR, (STRING_VAR.length() - LENGTH_OF_TEXT));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_MID(String STRING_VAR, int START_LENGTH, int LENGTH_OF_TEXT) {
        try {
            int RES_LENGTH = LENGTH_OF_TEXT;
            String RES_VAR;
            // START_LENGTH is 1-based, so it is shifted to a 0-based substring index.
            int RES_START_LENGTH = START_LENGTH - 1;
            // VAR_MID("hello", 2, 3): start index 1, end 1 + 3 = 4 which fits in 5, so the result
            // is substring(1, 4) = "ell".
            if (RES_LENGTH <= 0) {
                ANDVC._LOG.LOG_WARNING("ANDVC - VAR_MID", "INVALID LENGTH // LENGTH IS LESS THAN OR EQUALS TO ZERO (0)");
                RES_VAR = "";
            } else if ((RES_LENGTH + RES_START_LENGTH) > this.VAR_LENGTH(STRING_VAR)) {
                ANDVC._LOG.LOG_WARNING("ANDVC - VAR_MID", "INVALID LENGTH // RETRIEVE LENGTH EXCEEDED THE TARGET TEXT LENGTH");
                RES_VAR = STRING_VAR;
            } else if (this.VAR_LENGTH(STRING_VAR) == 0) {
                ANDVC._LOG.LOG_WARNING("ANDVC - VAR_MID", "INVALID STRING_VAR // RETURNS NULL");
                RES_VAR = "";
            } else {
                RES_VAR = STRING_VAR.substring(RES_START_LENGTH, (RES_START_LENGTH + RES_LENGTH));
            }
            return RES_VAR;
        } catch (Exception ERR) {
            // Failures return "" instead of throwing; a START_LENGTH of 0 gives index -1 and ends
            // up here.
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_MID", ERR.toString());
            return "";
        }
    }
    public String VAR_FIX(String STRING_VAR) {
        return this.VAR_FIX(STRING_VAR, null, null, null);
    }
    public String VAR_FIX(String STRING_VAR, String FILL_CHAR, Number MIN_LENGTH, Number MAX_LENGTH) {
        // Only when both bounds are given, MAX_LENGTH is validated with MIN_LENGTH as its lower
        // bound.
        if (ANDVC._VAR.VAR_ISSET(MIN_LENGTH) && ANDVC._VAR.VAR_ISSET(MAX_LENGTH)) {
            ANDVC._AV.VAR_VALIDATE_RANGE(MAX_LENGTH, "MAX_LENGTH", MIN_LENGTH, null);
        }
        try {
            // Surrounding whitespace is removed before padding or cutting, so it never counts
            // toward either bound.
            String FIXED_STRING = STRING_VAR.trim();
            if (ANDVC._VAR.VAR_ISSET(MIN_LENGTH)) {
                if (ANDVC._STR.VAR_IS_BLANK(FILL_CHAR)) {
                    throw new RuntimeException();
                }
                int MIN_RESULT_LENGTH = ANDVC._NUM.VAR_TO_INTEGER(MIN_LENGTH);
                // Pads on the left until the length reaches the minimum: "42" with "0" and 5 gives
                // "00042". A multi-character fill can overshoot, as "7" with "00" and 4 gives
                // "00007".
                while (FIXED_STRING.length() < MIN_RESULT_LENGTH) {
                    FIXED_STRING = FILL_CHAR + FIXED_STRING;
                }
            }
            if (ANDVC._VAR.VAR_ISSET(MAX_LENGTH)) {
                int MAX_RESULT_LENGTH = ANDVC._NUM.VAR_TO_INTEGER(MAX_LENGTH);
                // Over-long text keeps its leftmost MAX_LENGTH characters.
                if (FIXED_STRING.length() > MAX_RESULT_LENGTH) {
                    FIXED_STRING = this.VAR_LEFT(FIXED_STRING, MAX_RESULT_LENGTH);
                }
            }
            return FIXED_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_TRIM(String STRING_VAR, String TRIM_CHAR) {
        try {
            // Whitespace is trimmed first, then whole copies of TRIM_CHAR are stripped.
            String TRIMMED_STRING = STRING_VAR.trim();
            if (TRIM_CHAR.length() > 0 && TRIMMED_STRING.length() > 0) {
                // Each loop runs while the string still starts (or ends) with a whole copy.
                while (TRIM_CHAR.length() > 0 && TRIMMED_STRING.length() >= TRIM_CHAR.length() && ANDVC._STR.VAR_LEFT(TRIMMED_STRING, TRIM_CHAR.length()).equals(TRIM_CHAR)) {
                    // "xyxyaxy" with "xy" loses both leading copies here and the trailing copy in
                    // the next loop, leaving "a".
                    TRIMMED_STRING = this.VAR_DLEFT(TRIMMED_STRING, TRIM_CHAR.length());
                }
                while (TRIM_CHAR.length() > 0 && TRIMMED_STRING.length() >= TRIM_CHAR.length() && ANDVC._STR.VAR_RIGHT(TRIMMED_STRING, TRIM_CHAR.length()).equals(TRIM_CHAR)) {
                    TRIMMED_STRING = this.VAR_DRIGHT(TRIMMED_STRING, TRIM_CHAR.length());
                }
            }
            return TRIMMED_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }    
    public String[] VAR_CHOP(String STRING_VAR, int CHARACTER_COUNT) {
        // CHARACTER_COUNT must be at least 1, which also keeps the divisions below from dividing
        // by zero.
        ANDVC._AV.VAR_VALIDATE_RANGE(CHARACTER_COUNT, "CHARACTER_COUNT", 1, null);
        try {
            String[] RESULT_STRING;
            if (!ANDVC._VAR.VAR_ISSET(STRING_VAR)) {
                RESULT_STRING = new String[] { "" };
            } else {
                // The array holds the ceiling of length / count: "abcdefg" with 3 gives 7 / 3 = 2
                // plus 1 for the remainder, so 3 slots.
                if (((STRING_VAR.length() % CHARACTER_COUNT) > 0)) {
                    RESULT_STRING = new String[(ANDVC._NUM.VAR_STRIP_DECIMAL_I((STRING_VAR.length() / CHARACTER_COUNT)) + 1)];
                } else {
                    RESULT_STRING = new String[ANDVC._NUM.VAR_STRIP_DECIMAL_I((STRING_VAR.length() / CHARACTER_COUNT))];
                }
                int ARRAY_INDEX = 0;
                while (RESULT_STRING.length > ARRAY_INDEX) {
                    // Full pieces are cut while more than CHARACTER_COUNT characters remain; the
                    // last slot takes whatever is left. "abcdefg" with 3 gives "abc", "def", "g".
                    if (STRING_VAR.length() > CHARACTER_COUNT) {
                        RESULT_STRING[ARRAY_INDEX] = ANDVC._STR.VAR_LEFT(STRING_VAR, CHARACTER_COUNT);
                        STRING_VAR = ANDVC._STR.VAR_DLEFT(STRING_VAR, CHARACTER_COUNT);
                    } else {
                        RESULT_STRING[ARRAY_INDEX] = STRING_VAR;
                        STRING_VAR = "";
                    }
                    ARRAY_INDEX++;
                }
            }
            return RESULT_STRING;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    /**
     * ANDVC - VAR_TEXT_BETWEEN_RAW
     * <p>
     * A variant of VAR_TEXT_BETWEEN which accepts a start index for the search and also returns the index to continue from
     * This function is for internal application implementations.. This is not recommended to be used.
     */
    public String[] VAR_TEXT_BETWEEN_RAW(String STRING_VAR, String START_TEXT, String END_TEXT, int START_INDEXES) {
        // Stays null unless a pair is found, and null is the signal callers use to stop.
        String[] RESULT_PARTS = null;
        ANDVC._AV.VAR_VALIDATE_NULL(START_TEXT, "START_TEXT");
        ANDVC._AV.VAR_VALIDATE_NULL(END_TEXT, "END_TEXT");
        // START_INDEXES may equal the length, so a continue index at the very end is still
        // accepted.
        ANDVC._AV.VAR_VALIDATE_RANGE(START_INDEXES, "START_INDEXES", 0, STRING_VAR.length());
        try {
            if (this.VAR_LENGTH(STRING_VAR) == 0) {
                return RESULT_PARTS;
            }
            // Both markers are checked anywhere in the string; whether they occur at or after
            // START_INDEXES is settled by the index checks below.
            if (this.VAR_CONTAINS(STRING_VAR, START_TEXT, true) && this.VAR_CONTAINS(STRING_VAR, END_TEXT, true)) {
                // If START_TEXT is not found from START_INDEXES, indexOf gives -1, and START_INDEX
                // becomes START_TEXT.length() - 1, which fails the check below.
                int START_INDEX = STRING_VAR.indexOf(START_TEXT, START_INDEXES) + START_TEXT.length();
                int END_INDEX = STRING_VAR.indexOf(END_TEXT, START_INDEX);
                int BETWEEN_LENGTH = END_INDEX - START_INDEX;
                int CONTINUE_INDEX = END_INDEX + END_TEXT.length();
                // END_INDEX is searched from START_INDEX, so it is never before it; adjacent
                // markers give a length of 0 and an empty snippet.
                if (START_INDEX >= START_TEXT.length() && END_INDEX >= 0) {
                    if (BETWEEN_LENGTH <= 0) {
                        // IF BETWEEN LENGTH IS BELOW OR EQUALS TO ZERO, IT RETURNS AN EMPTY STRING...
                        RESULT_PARTS = new String[] {"", ANDVC._NUM.VAR_TO_STRING(CONTINUE_INDEX)};
                    } else {
                        // VAR_MID is 1-based, hence the +1. For "a[b]c[d]" with "[" and "]" from
                        // 0: START_INDEX 2, END_INDEX 3, length 1, result {"b", "4"}.
                        RESULT_PARTS = new String[] {this.VAR_MID(STRING_VAR, START_INDEX + 1, BETWEEN_LENGTH), ANDVC._NUM.VAR_TO_STRING(CONTINUE_INDEX)};
                    }
                }
            }
            return RESULT_PARTS;
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("", ERR);
            throw ERR;
        }
    }
    /**
     * ANDVC - VAR_TEXT_BETWEEN
     * <p>
     * A function for handling retrieval of text from string when you have start text and end text as a reference
     */
    public String VAR_TEXT_BETWEEN(String STRING_VAR, String START_TEXT, String END_TEXT) {
        ANDVC._AV.VAR_VALIDATE_NULL(START_TEXT, "START_TEXT");
        ANDVC._AV.VAR_VALIDATE_NULL(END_TEXT, "END_TEXT");
        String[] TEMP_RESULT = this.VAR_TEXT_BETWEEN_RAW(STRING_VAR, START_TEXT, END_TEXT, 0);
        // Falls back to "" when VAR_ISSET does not accept the raw result; otherwise returns the
        // first snippet.
        return ANDVC._VAR.VAR_ISSET(TEMP_RESULT) ? TEMP_RESULT[0] : "";
    }
    /**
     * ANDVC - VAR_TEXT_BETWEEN ALL
     * <p>
     * A function which accumulates and returns all the needed text between the start and end text parameters
     */
    public String[] VAR_ALL_TEXT_BETWEEN(String STRING_VAR, String START_TEXT, String END_TEXT) {
        ANDVC._AV.VAR_VALIDATE_NULL(START_TEXT, "START_TEXT");
        ANDVC._AV.VAR_VALIDATE_NULL(END_TEXT, "END_TEXT");
        try {
            String[] RESULT_ARRAY = new String[0];
            String TEMP_STRING = STRING_VAR;
            String[] TEMP_SNIPPETS = this.VAR_TEXT_BETWEEN_RAW(TEMP_STRING, START_TEXT, END_TEXT, 0);
            int NEXT_INDEX = 0;
            int CURRENT_INDEX;
            // Each pass stores a snippet and resumes after that snippet's END_TEXT. "a[b]c[d]"
            // gives "b" (continue 4), then "d" (continue 8), and the search from 8 finds no
            // START_TEXT, which ends the loop with {"b", "d"}.
            while (ANDVC._VAR.VAR_ISSET(TEMP_SNIPPETS)) {
                RESULT_ARRAY = ANDVC._ARRAY.VAR_PUSH(RESULT_ARRAY, TEMP_SNIPPETS[0]);
                if (ANDVC._VAR.VAR_ISSET(RESULT_ARRAY)) {
                    CURRENT_INDEX = ANDVC._NUM.VAR_TO_INTEGER(TEMP_SNIPPETS[1]);
                    // Continue indexes must never move backwards; if one did, the search would
                    // revisit text and could loop forever, so it throws instead.
                    if (NEXT_INDEX > CURRENT_INDEX) {
                        throw new RuntimeException("Invalid Index! " + ANDVC._NUM.VAR_TO_STRING(NEXT_INDEX) + " : " + ANDVC._NUM.VAR_TO_STRING(CURRENT_INDEX));
                    }
                    NEXT_INDEX = ANDVC._NUM.VAR_TO_INTEGER(TEMP_SNIPPETS[1]);
                } else {
                    break;
                }
                TEMP_SNIPPETS = this.VAR_TEXT_BETWEEN_RAW(TEMP_STRING, START_TEXT, END_TEXT, NEXT_INDEX);
            }
            return RESULT_ARRAY;
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("", ERR);
            throw ERR;
        }
    }
    public String VAR_GENERATE_TAG(String STRING_VAR, String TAG_TEXT) {
        // VAR_GENERATE_TAG("5", "id") gives "<id>5</id>", which VAR_READ_TAG can read back.
        return "<" + TAG_TEXT + ">" + STRING_VAR + "</" + TAG_TEXT + ">";
    }
    public String VAR_READ_TAG(String STRING_VAR, String TAG_TEXT) {
        String RES_TEXT;
        RES_TEXT = "";
        // Reads the first opening tag up to the first closing tag after it, so "<a><a>x</a></a>"
        // gives "<a>x".
        if (this.VAR_CONTAINS(STRING_VAR, "<" + TAG_TEXT + ">", true)) {
            RES_TEXT = this.VAR_TEXT_BETWEEN(STRING_VAR, "<" + TAG_TEXT + ">", "</" + TAG_TEXT + ">");
        }
        return RES_TEXT;
    }
    public String VAR_RANDOM_STRING(int LENGTH_OF_TEXT, boolean ALLOW_NUMBERS, boolean ALLOW_UPPERCASE, boolean ALLOW_LOWERCASE) {
        try {
            int RND_VAR;
            String RES_VAR = "";
            // Characters are appended until the length is reached, so a LENGTH_OF_TEXT of 0 or
            // less returns "".
            while (this.VAR_LENGTH(RES_VAR) < LENGTH_OF_TEXT) {
                if (!ALLOW_LOWERCASE && !ALLOW_NUMBERS) {
                    // The ranges 65–90, 97–122 and 48–57 are the ASCII codes of A–Z, a–z and 0–9.
                    RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(65, 90));
                } else if (!ALLOW_UPPERCASE && !ALLOW_NUMBERS) {
                    RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(97, 122));
                } else if (!ALLOW_UPPERCASE && !ALLOW_LOWERCASE) {
                    RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(48, 57));
                } else if (!ALLOW_UPPERCASE && !ALLOW_LOWERCASE && !ALLOW_NUMBERS) {
                    ANDVC._LOG.LOG_ERROR("ANDVC - VAR_RANDOM_STRING", "ALL PARAMETERS ARE SET TO FALSE");
                    return "";
                } else {
                    // The draw picks a class by bucket; if that class is not allowed, nothing is
                    // appended on this pass and the loop draws again.
                    RND_VAR = ANDVC._NUM.VAR_RANDOM(0, 30);
                    if ((RND_VAR >= 0 && RND_VAR <= 9) && ALLOW_UPPERCASE) {
                        RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(65, 90));
                    } else if ((RND_VAR >= 10 && RND_VAR <= 19) && ALLOW_LOWERCASE) {
                        RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(97, 122));
                    } else if ((RND_VAR >= 20 && RND_VAR <= 30) && ALLOW_NUMBERS) {
                        RES_VAR = RES_VAR + ANDVC._NUM.VAR_ASCII_TO_CHARACTER(ANDVC._NUM.VAR_RANDOM(48, 57));
                    }
                }
            }
            return RES_VAR;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    public String VAR_SHUFFLE_STRING(String SET_STRING) {
        try {
            String[] ARR_STRING;
            List<String> ARR_LIST;
            String[] SHUFFLED_ARRAY;
            int ARRAY_SIZE;
            int SHUFFLE_CTR;
            String RES_STRING = "";
            // An empty string is logged and returned unchanged through the fallback at the end.
            ARRAY_SIZE = this.VAR_LENGTH(SET_STRING);
            if (ARRAY_SIZE <= 0) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_SHUFFLE_STRING", "CANNOT PROCESS NULL STRING");
            } else {
                ARR_STRING = this.VAR_STRING_TO_ARRAY(SET_STRING);
                if (ARR_STRING == null) {
                    ANDVC._LOG.LOG_ERROR("ANDVC - VAR_SHUFFLE_STRING", "FAILED TO RETRIEVE STRING ARRAY SET");
                } else {
                    // Arrays.asList is backed by ARR_STRING, so shuffling reorders that array in
                    // place, and toArray(ARR_STRING) fits into the same array and returns it.
                    ARR_LIST = Arrays.asList(ARR_STRING);
                    Collections.shuffle(ARR_LIST);
                    SHUFFLED_ARRAY = ARR_LIST.toArray(ARR_STRING);
                    SHUFFLE_CTR = 0;
                    while (SHUFFLE_CTR < ARRAY_SIZE) {
                        RES_STRING = RES_STRING + SHUFFLED_ARRAY[SHUFFLE_CTR];
                        SHUFFLE_CTR++;
                    }
                    return RES_STRING;
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_SHUFFLE_STRING", ERR.toString());
        }
        // Reached on empty input or any failure, returning the input as given, so a caller cannot
        // tell a failure from an unchanged string.
        return SET_STRING;
    }
    public String[] VAR_STRING_TO_ARRAY(String SET_STRING) {
        String[] RESULT_PARTS;
        int ARRAY_SIZE;
        int TO_ARRAY_CTR;
        try {
            ARRAY_SIZE = this.VAR_LENGTH(SET_STRING);
            // Empty input yields null rather than an empty array, which VAR_SHUFFLE_STRING checks
            // for.
            if (this.VAR_LENGTH(SET_STRING) <= 0) {
                ANDVC._LOG.LOG_ERROR("ANDVC - VAR_STRING_TO_ARRAY", "CANNOT PROCESS NULL STRING");
                return null;
            }
            RESULT_PARTS = new String[ARRAY_SIZE];
            TO_ARRAY_CTR = 0;
            while (TO_ARRAY_CTR < ARRAY_SIZE) {
                // Each slot holds one character as a String, read through the 1-based VAR_MID;
                // "abc" gives {"a", "b", "c"}.
                RESULT_PARTS[TO_ARRAY_CTR] = this.VAR_MID(SET_STRING, TO_ARRAY_CTR + 1, 1);
                TO_ARRAY_CTR++;
            }
            return RESULT_PARTS;
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDVC - VAR_STRING_TO_ARRAY", ERR.toString());
        }
        return null;
    }
  // # ANDROID VARIABLE CONTROL - SQL COMMON FUNCTION ## FUNCTIONS ###########
    public String VAR_SQLFETCH(String SRC_VAR) {
        // This reverses VAR_SQLSAFE. "&amp;" is decoded after the other entities, so escaped text
        // such as "&amp;apos;" comes back as the literal "&apos;" and not as "'". "&none;" is
        // removed last, once "&amp;none;" has become "&none;", so a blank value saved by
        // VAR_SQLSAFE reads back as "".
        return SRC_VAR .replace("&apos;", "'") .replace("&quot;", "\"")
                       .replace("&astr;", "*") .replace("&undr;", "_")
                       .replace("&plus;", "+") .replace("&amp;",  "&")
                       .replace("&none;", "");
    }
    // & &amp;  ' &apos; " &quot; * &astr; _ &undr; + &plus;
    public String VAR_SQLSAFE(String SRC_VAR) {
        // Blank input is stored as the marker "&none;" so that VAR_SQLFETCH can turn it back into
        // an empty string. The marker itself passes through the "&" step below and comes out as
        // "&amp;none;".
        if (this.VAR_IS_BLANK(SRC_VAR)) { SRC_VAR = "&none;"; }
        // "&" must be replaced first. Every later step adds an "&", and those would be escaped
        // again if this order were swapped. For example, "'" becomes "&apos;" and stays that way,
        // instead of becoming "&amp;apos;".
        return SRC_VAR .replace("&", "&amp;") .replace("'", "&apos;")
                       .replace("\"", "&quot;") .replace("*", "&astr;")
                       .replace("_", "&undr;") .replace("+", "&plus;");
    }
}
