/*
 * Wraps org.json objects and arrays behind read, convert, merge and search helpers. Most reads go
 * through REF_TO_JSON, which accepts either a JSONObject or a JSONArray, and then REF_READ_STRING,
 * whose text the typed readers pass to ANDVC conversion helpers. REF_KEYS supplies the key lists,
 * optionally sorted, that REF_TO_ARRAY, REF_MERGE and REF_KEYS_OF walk. A JSONException is
 * rewrapped as an unchecked exception, and most methods report a caught error through ANDVC._LOG
 * and rethrow it, so one failure inside nested calls is reported at each level it passes. The
 * class has no fields, so calls share no state.
 */
package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidReferenceControl_JSON {
    /**
     * Passes null as the sort direction, so keys come back in the JSONObject's own iteration
     * order.
     */
    public String[] REF_KEYS(JSONObject JSON_OBJECT) {
        return REF_KEYS(JSON_OBJECT, null);
    }
    
    public String[] REF_KEYS(JSONObject JSON_OBJECT, String SORT_DIRECTION) {
        try {
            String[] JSON_KEYS;
            // The key iterator gives no size, so a first pass only counts entries to size the
            // array exactly.
            Iterator<String> ITERATOR_STRING = JSON_OBJECT.keys();
            int ITERATOR_COUNT = 0;
            while (ITERATOR_STRING.hasNext()) {
                ITERATOR_STRING.next();
                ITERATOR_COUNT++;
            }
            JSON_KEYS = new String[ITERATOR_COUNT];
            
            // A fresh iterator is needed because the first one is exhausted; the counter is reset
            // to reuse it as the write index.
            ITERATOR_STRING = JSON_OBJECT.keys();
            ITERATOR_COUNT = 0;
            while (ITERATOR_STRING.hasNext()) {
                JSON_KEYS[ITERATOR_COUNT] = ITERATOR_STRING.next();
                ITERATOR_COUNT++;
            }
            
            // Sorting is applied only when VAR_ISSET accepts SORT_DIRECTION; otherwise the order
            // is whatever keys() produced.
            if (ANDVC._VAR.VAR_ISSET(SORT_DIRECTION)) {
                JSON_KEYS = ANDVC._ARRAY.VAR_ORDER_BY_STRING(JSON_KEYS, SORT_DIRECTION);
            }
            
            return JSON_KEYS;
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Validates both arguments before the lookup and, unlike the other methods, prints the stack
     * trace of a failure instead of sending it to ANDVC._LOG.
     */
    public boolean REF_CONTAINS(JSONObject JSON_OBJECT, String KEY_NAME) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_OBJECT, "JSON_OBJECT");
        ANDVC._AV.VAR_VALIDATE_NULL(KEY_NAME, "KEY_NAME");
        
        try {
            return JSON_OBJECT.has(KEY_NAME);
        } catch (Exception ERR) {
            ERR.printStackTrace();
            throw ERR;
        }
    }
    
    /**
     * Serializes and reparses, so the result shares no nested objects with the input; REF_KEYS_OF
     * relies on this to remove entries without touching the caller's object.
     */
    public JSONObject REF_CLONE(JSONObject JSON_OBJECT) {
        try {
            return new JSONObject(JSON_OBJECT.toString());
        } catch(JSONException JSON_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(JSON_ERR.toString()));
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * A parse failure is rewrapped, then caught by the outer block, reported and rethrown, so
     * callers only see an unchecked exception.
     */
    public JSONObject REF_CREATE(String JSON_STRING) {
        try {
            try {
                return new JSONObject(JSON_STRING);
            } catch (JSONException JSON_ERR) {
                throw new RuntimeException(JSON_ERR.toString());
            }
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Like every typed reader below, this fetches the value as text through REF_READ_STRING first,
     * so a missing key fails there before any conversion runs.
     */
    public boolean REF_READ_BOOLEAN(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_BOOLEAN(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    public byte REF_READ_BYTE(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_BYTE(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }
    
    public char REF_READ_CHARACTER(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_CHARACTER(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    public short REF_READ_SHORT(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_SHORT(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    /**
     * The key goes through VAR_TO_STRING, so a numeric key object can be used. For a JSONArray
     * input the lookup runs on the object built by REF_TO_JSON, which is keyed by the array's own
     * values. A missing key makes getString throw, which surfaces as a RuntimeException.
     */
    public String REF_READ_STRING(Object JSON_VAR, Object JSON_KEY) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_KEY, "JSON_KEY");

        JSONObject JSON_OBJECT = REF_TO_JSON(JSON_VAR);
        try {
            try {
                return JSON_OBJECT.getString(ANDVC._NUM.VAR_TO_STRING(JSON_KEY));
            } catch (JSONException JSON_ERR) {
                throw new RuntimeException(JSON_ERR.toString());
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public int REF_READ_INTEGER(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_INTEGER(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    public long REF_READ_LONG(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_LONG(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }
    
    public float REF_READ_FLOAT(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_FLOAT(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    public double REF_READ_DOUBLE(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._NUM.VAR_TO_DOUBLE(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }

    /**
     * The date is parsed from the stored text by ANDVC._DATETIME, so the stored format must be one
     * VAR_TO_CALENDAR accepts.
     */
    public Calendar REF_READ_DATETIME(Object JSON_VAR, Object JSON_KEY) {
        return ANDVC._DATETIME.VAR_TO_CALENDAR(REF_READ_STRING(JSON_VAR, JSON_KEY));
    }
    
    /**
     * Each key is cast to String for REF_ISSET, so a non-String key raises ClassCastException.
     * Absent keys leave null in their slot, keeping the result aligned with the key array: keys
     * {"a","z"} on {"a":"1"} give ["1", null].
     */
    public String[] REF_READ_STRING_ARRAY(Object JSON_VAR, Object[] JSON_KEY) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_KEY, "JSON_KEY");

        try {
            String[] RESULT_ARRAY = new String[JSON_KEY.length];
            for (int ARRAY_INDEX = 0 ; JSON_KEY.length > ARRAY_INDEX ; ARRAY_INDEX ++) {
                if (REF_ISSET(JSON_VAR, (String) JSON_KEY[ARRAY_INDEX])) {
                    RESULT_ARRAY[ARRAY_INDEX] = REF_READ_STRING(JSON_VAR, JSON_KEY[ARRAY_INDEX]);
                }
            }
            return RESULT_ARRAY;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * getJSONObject throws when the key is absent or its value is not an object; both cases become
     * a RuntimeException.
     */
    public JSONObject REF_READ_JSON(Object JSON_VAR, String JSON_KEY) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_KEY, "JSON_KEY");

        JSONObject JSON_OBJECT = REF_TO_JSON(JSON_VAR);
        try {
            try {
                return JSON_OBJECT.getJSONObject(JSON_KEY);
            } catch (JSONException JSON_ERR) {
                throw new RuntimeException(JSON_ERR.toString());
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Same pattern as REF_READ_JSON, but the value must be an array.
     */
    public JSONArray REF_READ_ARRAY(Object JSON_VAR, String JSON_KEY) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_KEY, "JSON_KEY");
        
        JSONObject JSON_OBJECT = REF_TO_JSON(JSON_VAR);
        try {
            try {
                return JSON_OBJECT.getJSONArray(JSON_KEY);
            } catch(JSONException JSON_ERR) {
                throw new RuntimeException(JSON_ERR.toString());
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Unlike REF_CONTAINS, this accepts a JSONArray as well, checking the key against the object
     * REF_TO_JSON builds from it.
     */
    public boolean REF_ISSET(Object JSON_VAR, String JSON_KEY) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        
        JSONObject JSON_OBJECT = REF_TO_JSON(JSON_VAR);
        try {
            return JSON_OBJECT.has(JSON_KEY);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Returns true when the text parses as either an object or an array; the array parse is tried
     * only after the object parse fails.
     */
    public boolean REF_IS_VALID(String JSON_STRING) {
        try {
            new JSONObject(JSON_STRING);
        } catch(JSONException JSONO_ERR) {
            try {
                new JSONArray(JSON_STRING);
            } catch(JSONException JSONA_ERR) {
                return false;
            }
        }
        return true;
    }

    /**
     * A JSONObject is returned as the same instance, not a copy.
     */
    public JSONObject REF_TO_JSON(Object JSON_VAR) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");
        
        try {
            if (JSON_VAR instanceof JSONObject) {
                return (JSONObject) JSON_VAR;
                
            } else if (JSON_VAR instanceof JSONArray) {
                try {
                    JSONArray JSON_ARRAY = (JSONArray) JSON_VAR;
                    // The array is passed as its own list of names, so each value becomes both key
                    // and value: ["a","b"] gives {"a":"a","b":"b"}. The library returns null for
                    // an empty array, which is replaced by an empty object.
                    JSONObject JSON_RESULT = JSON_ARRAY.toJSONObject(JSON_ARRAY);
                    return JSON_RESULT != null ? JSON_RESULT : new JSONObject();
                } catch (JSONException JSON_ERR) {
                    throw new RuntimeException(JSON_ERR.toString());
                }
                
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("JSON_VAR", false));
                
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public String[] REF_TO_ARRAY(Object JSON_VAR) {
        return REF_TO_ARRAY(JSON_VAR, null);
    }
    
    /**
     * Arrays keep index order and ignore SORT_DIRECTION; objects yield their values in the order
     * of REF_KEYS, which does apply it.
     */
    public String[] REF_TO_ARRAY(Object JSON_VAR, String SORT_DIRECTION) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_VAR, "JSON_VAR");

        try {
            String[] RESULT_ARRAY;
            
            if (JSON_VAR instanceof JSONArray) {
                JSONArray JSON_ARRAY = (JSONArray) JSON_VAR;
                RESULT_ARRAY = new String[JSON_ARRAY.length()];
                for (int ARRAY_INDEX = 0; RESULT_ARRAY.length > ARRAY_INDEX; ARRAY_INDEX++) {
                    RESULT_ARRAY[ARRAY_INDEX] = JSON_ARRAY.getString(ARRAY_INDEX);
                }
                
            } else if (JSON_VAR instanceof JSONObject) {
                JSONObject JSON_OBJECT = (JSONObject) JSON_VAR;
                String[] JSON_KEYS = REF_KEYS(JSON_OBJECT, SORT_DIRECTION);
                RESULT_ARRAY = new String[JSON_KEYS.length];
                for (int ARRAY_INDEX = 0 ; RESULT_ARRAY.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    RESULT_ARRAY[ARRAY_INDEX] = JSON_OBJECT.getString(JSON_KEYS[ARRAY_INDEX]);
                }
                
            } else {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("JSON_VAR", false));
            }
            
            return RESULT_ARRAY;
        } catch(JSONException JSON_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(JSON_ERR.toString()));
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Repeats the single separator once per gap between inputs and delegates: three inputs with
     * "|" become the separator array ["|","|"].
     */
    public JSONObject REF_MERGE(Object[] JSON_OBJECT, String SEPARATOR_STRING, String SORT_DIRECTION) {
        ANDVC._AV.VAR_VALIDATE_EMPTY(JSON_OBJECT, "JSON_OBJECT");
        ANDVC._AV.VAR_VALIDATE_COUNT(JSON_OBJECT, "JSON_OBJECT", null, 2, null);
        ANDVC._AV.VAR_VALIDATE_NULL(SEPARATOR_STRING, "SEPARATOR_STRING");
        
        try {
            String[] SEPARATOR_STRING_ARRAY = new String[JSON_OBJECT.length - 1];
            
            for (int ARRAY_INDEX = 0 ; SEPARATOR_STRING_ARRAY.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                SEPARATOR_STRING_ARRAY[ARRAY_INDEX] = SEPARATOR_STRING;
            }
            
            return REF_MERGE(JSON_OBJECT, SEPARATOR_STRING_ARRAY, SORT_DIRECTION);
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Joins values position by position across inputs of one kind, using SEPARATOR_STRING[i-1]
     * between input i-1 and input i.
     */
    public JSONObject REF_MERGE(Object[] JSON_OBJECT, String[] SEPARATOR_STRING, String SORT_DIRECTION) {
        ANDVC._AV.VAR_VALIDATE_EMPTY(JSON_OBJECT, "JSON_OBJECT");
        ANDVC._AV.VAR_VALIDATE_COUNT(JSON_OBJECT, "JSON_OBJECT", null, 2, null);
        ANDVC._AV.VAR_VALIDATE_EMPTY(SEPARATOR_STRING, "SEPARATOR_STRING");
        ANDVC._AV.VAR_VALIDATE_COUNT(SEPARATOR_STRING, "SEPARATOR_STRING", JSON_OBJECT.length - 1, null, null);
        
        String JSON_TYPE = "";
        int JSON_SIZE = 0;
        try {
            // The first input fixes the kind and size that every later input must match. The size
            // is compared before the kind, so a mixed input of a different size reports a count
            // mismatch rather than the mixing error.
            for (int ARRAY_INDEX = 0 ; JSON_OBJECT.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                if (JSON_OBJECT[ARRAY_INDEX] instanceof JSONObject) {
                    if (ARRAY_INDEX == 0) {
                        JSON_SIZE = ((JSONObject) JSON_OBJECT[ARRAY_INDEX]).length();
                        JSON_TYPE = "JSON_OBJECT";
                    } else {
                        if (JSON_SIZE == ((JSONObject) JSON_OBJECT[ARRAY_INDEX]).length()) {
                            if (JSON_TYPE.equals("JSON_OBJECT") == false) {
                                throw new RuntimeException("JSONObject and JSONArray cannot be mixed in this request.");
                            }
                        } else {
                            throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_COUNT_DOES_NOT_MATCH("JSON_OBJECT[" + ARRAY_INDEX + "]", false));
                        }
                    }
                } else if (JSON_OBJECT[ARRAY_INDEX] instanceof JSONArray) {
                    if (ARRAY_INDEX == 0) {
                        JSON_SIZE = ((JSONArray) JSON_OBJECT[ARRAY_INDEX]).length();
                        JSON_TYPE = "JSON_ARRAY";
                    } else {
                        if (JSON_SIZE == ((JSONArray) JSON_OBJECT[ARRAY_INDEX]).length()) {
                            if (JSON_TYPE.equals("JSON_ARRAY") == false) {
                                throw new RuntimeException("JSONObject and JSONArray cannot be mixed in this request.");
                            }
                        } else {
                            throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_COUNT_DOES_NOT_MATCH("JSON_OBJECT[" + ARRAY_INDEX + "]", false));
                        }
                    }
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("JSON_OBJECT[" + ARRAY_INDEX + "]", false));
                }
            }
            
            JSONObject RESULT_JSON = new JSONObject();
            String[] STRING_JSON_POPULATE = new String[JSON_SIZE];
            
            if (JSON_OBJECT[0] instanceof JSONObject) {
                // Only the first object's keys are used, so each later object must hold all of
                // them; equal size alone does not ensure that, and a missing key fails in
                // REF_READ_STRING.
                String[] STRING_JSON_KEY = REF_KEYS((JSONObject) JSON_OBJECT[0], SORT_DIRECTION);
                for (int ARRAY_INDEX = 0 ; JSON_OBJECT.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    JSONObject JSON_FETCH = (JSONObject) JSON_OBJECT[ARRAY_INDEX];
                    for (int ARRAY_INDEX_KEY = 0 ; STRING_JSON_KEY.length > ARRAY_INDEX_KEY ; ARRAY_INDEX_KEY++) {
                        if (ARRAY_INDEX == 0) {
                            // Example: {"a":"1","b":"2"} and {"a":"x","b":"y"} with "-" give "1-x"
                            // for a and "2-y" for b.
                            STRING_JSON_POPULATE[ARRAY_INDEX_KEY] = REF_READ_STRING(JSON_FETCH, STRING_JSON_KEY[ARRAY_INDEX_KEY]);
                        } else {
                            STRING_JSON_POPULATE[ARRAY_INDEX_KEY] = STRING_JSON_POPULATE[ARRAY_INDEX_KEY] + SEPARATOR_STRING[ARRAY_INDEX - 1] + REF_READ_STRING(JSON_FETCH, STRING_JSON_KEY[ARRAY_INDEX_KEY]);
                        }
                    }
                }
                for (int ARRAY_INDEX_KEY = 0 ; STRING_JSON_POPULATE.length > ARRAY_INDEX_KEY ; ARRAY_INDEX_KEY++) {
                    RESULT_JSON.put(STRING_JSON_KEY[ARRAY_INDEX_KEY], STRING_JSON_POPULATE[ARRAY_INDEX_KEY]);
                }
                
            } else if (JSON_OBJECT[0] instanceof JSONArray) {
                // Arrays are joined by index and stored under keys "0", "1" and so on: ["1","2"]
                // and ["x","y"] with ":" give {"0":"1:x","1":"2:y"}.
                for (int ARRAY_INDEX = 0 ; JSON_OBJECT.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    JSONArray JSON_FETCH = (JSONArray) JSON_OBJECT[ARRAY_INDEX];
                    for (int ARRAY_INDEX_KEY = 0 ; JSON_FETCH.length() > ARRAY_INDEX_KEY ; ARRAY_INDEX_KEY++) {
                        if (ARRAY_INDEX == 0) {
                            STRING_JSON_POPULATE[ARRAY_INDEX_KEY] = JSON_FETCH.getString(ARRAY_INDEX_KEY);
                        } else {
                            STRING_JSON_POPULATE[ARRAY_INDEX_KEY] = STRING_JSON_POPULATE[ARRAY_INDEX_KEY] + SEPARATOR_STRING[ARRAY_INDEX - 1] + JSON_FETCH.getString(ARRAY_INDEX_KEY);
                        }
                    }
                }
                for(int ARRAY_INDEX_KEY = 0 ; STRING_JSON_POPULATE.length > ARRAY_INDEX_KEY ; ARRAY_INDEX_KEY++) {
                    RESULT_JSON.put(Integer.toString(ARRAY_INDEX_KEY), STRING_JSON_POPULATE[ARRAY_INDEX_KEY]);
                }
            }
            
            return RESULT_JSON;
        } catch(JSONException JSON_ERR) {
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(JSON_ERR.toString()));
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    
    /**
     * Logs only the values, without keys, in unsorted order as REF_TO_ARRAY returns them.
     */
    public void REF_LOG(Object JSON_VAR) {
        try {
            String[] JSON_CONTENTS = REF_TO_ARRAY(JSON_VAR);
            ANDVC._LOG.LOG_ARRAY("JSON VALUES", JSON_CONTENTS);
        } catch(Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Matches by value only, passing null bounds for the range filters.
     */
    public String[] REF_KEYS_OF(JSONObject JSON_OBJECT, Object FIND_VALUE, boolean IS_CASE_SENSITIVE) {
        return REF_KEYS_OF(JSON_OBJECT, FIND_VALUE, null, null, false, IS_CASE_SENSITIVE);
    }

    /**
     * Range-only search: IGNORE_FIND_VALUE is true, so no value is compared against FIND_VALUE.
     */
    public String[] REF_KEYS_OF(JSONObject JSON_OBJECT, Number MIN_VALUE, Number MAX_VALUE) {
        return REF_KEYS_OF(JSON_OBJECT, null, MIN_VALUE, MAX_VALUE, true, true);
    }

    public String[] REF_KEYS_OF(JSONObject JSON_OBJECT, Object FIND_VALUE, Number MIN_VALUE, Number MAX_VALUE, boolean IGNORE_FIND_VALUE, boolean IS_CASE_SENSITIVE) {
        ANDVC._AV.VAR_VALIDATE_NULL(JSON_OBJECT, "JSON_OBJECT");

        try {
            // Entries are removed from a clone so the caller's object is left unchanged.
            JSONObject RESULT_JSON = REF_CLONE(JSON_OBJECT);
            String[] JSON_KEYS = REF_KEYS(RESULT_JSON, "ASC");
            
            String FIND_STRING = ANDVC._NUM.VAR_TO_STRING(FIND_VALUE);
            
            // Keeps only entries whose text equals FIND_STRING; the case-insensitive path compares
            // both sides upper-cased.
            if (IGNORE_FIND_VALUE == false) {
                for (int ARRAY_INDEX = 0 ; JSON_KEYS.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    if ((IS_CASE_SENSITIVE == false && FIND_STRING.toUpperCase().equals(REF_READ_STRING(RESULT_JSON, JSON_KEYS[ARRAY_INDEX]).toUpperCase()))
                            || (IS_CASE_SENSITIVE == true && FIND_STRING.equals(REF_READ_STRING(RESULT_JSON, JSON_KEYS[ARRAY_INDEX])))) {
                        continue;
                    } else {
                        RESULT_JSON.remove(JSON_KEYS[ARRAY_INDEX]);
                    }
                }
                // Keys are reread after each filtering stage because a removed key would make the
                // next stage's REF_READ_STRING throw.
                JSON_KEYS = REF_KEYS(RESULT_JSON, "ASC");
            }
            
            // The bound is inclusive: a value equal to MIN_VALUE is kept. Each value is converted
            // with VAR_TO_DOUBLE, so every remaining value must be convertible.
            if (ANDVC._VAR.VAR_ISSET(MIN_VALUE)) {
                double MIN_REQUIRED = ANDVC._NUM.VAR_TO_DOUBLE(MIN_VALUE);
                for (int ARRAY_INDEX = 0 ; JSON_KEYS.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    if (ANDVC._NUM.VAR_TO_DOUBLE(REF_READ_STRING(RESULT_JSON, JSON_KEYS[ARRAY_INDEX])) < MIN_REQUIRED) {
                        RESULT_JSON.remove(JSON_KEYS[ARRAY_INDEX]);
                    }
                }
                JSON_KEYS = REF_KEYS(RESULT_JSON, "ASC");
            }
            
            // Also inclusive: {"a":"5","b":"12","c":"20"} with bounds 10 and 15 keeps only b.
            if (ANDVC._VAR.VAR_ISSET(MAX_VALUE)) {
                double MAX_ALLOWED = ANDVC._NUM.VAR_TO_DOUBLE(MAX_VALUE);
                for (int ARRAY_INDEX = 0 ; JSON_KEYS.length > ARRAY_INDEX ; ARRAY_INDEX++) {
                    if (ANDVC._NUM.VAR_TO_DOUBLE(REF_READ_STRING(RESULT_JSON, JSON_KEYS[ARRAY_INDEX])) > MAX_ALLOWED) {
                        RESULT_JSON.remove(JSON_KEYS[ARRAY_INDEX]);
                    }
                }
            }
            
            // This final reread also covers the maximum stage, which does not refresh the keys
            // itself, and sorts the result with "ASC".
            JSON_KEYS = REF_KEYS(RESULT_JSON, "ASC");
            return JSON_KEYS;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
