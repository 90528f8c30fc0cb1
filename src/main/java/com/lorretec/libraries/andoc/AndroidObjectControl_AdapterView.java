/*
 * Keeps the item list of an Android AdapterView as string key/value dictionary entries in an
 * ArrayAdapter that uses the platform spinner layouts. Items can be added one at a time, from rows
 * of pairs, from parallel arrays, or from JSON. The row fill and the parallel-array fill both call
 * the single-item add for each pair, and the JSON fills pass through the parallel-array fill, so
 * every path runs the same case-insensitive duplicate-key check. Clearing installs a new empty
 * adapter, and adding to a view with no adapter clears it first. Selection can be set or read by
 * index, key or value text: key lookups ignore case, while value lookups match exactly.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Dictionary;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields of its own; each item list lives in the adapter attached to the view passed in,
 * so one instance can serve any number of views.
 */
public class AndroidObjectControl_AdapterView {
    public AndroidObjectControl_AdapterView() { }


    // CUSTOM ADAPTER
    // Array adapter holding dictionary objects, rendered with the spinner item layouts
    // DICTIONARY OBJECT is have to be unique, duplication of key will result in an error
    private ArrayAdapter<AndroidVariableControl_Dictionary> CTL_BUILT_ADAPTER(Activity ACTIVITY_VAR, ArrayList<AndroidVariableControl_Dictionary> ITEM_LIST_VAR){
        // Both checks run before the try, so a null argument is raised by the validator and is not
        // reported by the catch below.
        ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_LIST_VAR, "ITEM_LIST_VAR");

        try {
            // ArrayAdapter renders each row from the item's toString(); the closed view uses
            // simple_spinner_item and the open list uses the dropdown layout set next.
            ArrayAdapter<AndroidVariableControl_Dictionary> ARRAY_ADAPTER = new ArrayAdapter<AndroidVariableControl_Dictionary>(ACTIVITY_VAR, android.R.layout.simple_spinner_item, ITEM_LIST_VAR) {
            };
            ARRAY_ADAPTER.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            return ARRAY_ADAPTER;
        } catch (Exception ERR) {
            // Same pattern in every catch here: report the error through the shared logger, then
            // rethrow the same exception so the caller still sees it.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /*
        ITEM_KEY : [TYPE: OBJECT]              - IDENTIFIER KEY (CONVERTED TO STRING, UNIQUE IGNORING CASE)
        ITEM_VALUE : [TYPE: NUMERIC / STRING]  - VALUE OF ITEM STRINGS
    */
    public void CTL_ADD_ITEM(AdapterView ADAPTER_VIEW, Object ITEM_KEY, Object ITEM_VALUE){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");

        try {
            // Key and value are both stored as strings, so a key given as 5 and one given as "5"
            // become the same key.
            String ADD_ITEM_KEY = ANDVC._NUM.VAR_TO_STRING(ITEM_KEY);
            String ADD_ITEM_VALUE = ANDVC._NUM.VAR_TO_STRING(ITEM_VALUE);
            // The view must hold an adapter built by this class, or none at all; the items are
            // read below as dictionaries.
            ArrayAdapter<AndroidVariableControl_Dictionary> ARRAY_ADAPTER = (ArrayAdapter<AndroidVariableControl_Dictionary>)ADAPTER_VIEW.getAdapter();
            // With no adapter yet, CTL_CLEAR installs an empty one, and it must be read back
            // because the local variable is still null.
            if(!ANDVC._VAR.VAR_ISSET(ARRAY_ADAPTER)){
                CTL_CLEAR(ADAPTER_VIEW);
                ARRAY_ADAPTER = (ArrayAdapter<AndroidVariableControl_Dictionary>)ADAPTER_VIEW.getAdapter();
            }

            // Linear scan over every current item. For example, with "abc" already present, adding
            // "ABC" upper-cases both to "ABC", so the add throws and the new item is not added.
            for (int DICTIONARY_CTR = 0; ARRAY_ADAPTER.getCount() > DICTIONARY_CTR; DICTIONARY_CTR++) {
                if(ARRAY_ADAPTER.getItem(DICTIONARY_CTR).getKey().toUpperCase().equals(ADD_ITEM_KEY.toUpperCase())){
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ALREADY_EXISTS("ITEM_KEY : [" + ADD_ITEM_KEY + "]", false));
                }
            }

            ARRAY_ADAPTER.add(new AndroidVariableControl_Dictionary(ADD_ITEM_KEY, ADD_ITEM_VALUE));
            // The view is given the same adapter instance again after the add.
            ADAPTER_VIEW.setAdapter(ARRAY_ADAPTER);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /*
        ITEM_INDEX : [TYPE: INTEGER]             - INDEX OF ITEM TO REMOVE
    */
    public void CTL_REMOVE_ITEM_AT(AdapterView ADAPTER_VIEW, int ITEM_INDEX){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW.getAdapter(), "ADAPTER_VIEW.getAdapter()");
        // Only the upper bound is checked here: with 3 items, index 3 fails, because the valid
        // positions are 0 to 2.
        if(ADAPTER_VIEW.getAdapter().getCount() <= ITEM_INDEX){
            // Raised outside the try, through the error helper, so the catch below does not report
            // it a second time.
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE("ITEM_INDEX : " + ANDVC._NUM.VAR_TO_STRING(ITEM_INDEX), 0.0, ADAPTER_VIEW.getAdapter().getCount(), false)));
        }

        try {
            ArrayAdapter<AndroidVariableControl_Dictionary> ARRAY_ADAPTER = (ArrayAdapter<AndroidVariableControl_Dictionary>) ADAPTER_VIEW.getAdapter();
            AndroidVariableControl_Dictionary REMOVE_DICTIONARY = ARRAY_ADAPTER.getItem(ITEM_INDEX);
            // Removal goes by the item object fetched at that position, not by the position
            // itself.
            ARRAY_ADAPTER.remove(REMOVE_DICTIONARY);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /*
        ITEM_PARAMETER : [TYPE: OBJECT[][]]          - LIST OF ITEM PAIRS {KEY, VALUE}
    */
    public void CTL_FILL_FROM_ARRAY(AdapterView ADAPTER_VIEW, Object[][] ITEM_PARAMETER, boolean KEEP_EXISTING_ITEM){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_PARAMETER, "ITEM_PARAMETER");
        try {
            // Without KEEP_EXISTING_ITEM the adapter is replaced first, so new keys are checked
            // for duplicates only against each other.
            if(!KEEP_EXISTING_ITEM) {
                CTL_CLEAR(ADAPTER_VIEW);
            }

            for (int ITEM_INDEX = 0; ITEM_PARAMETER.length > ITEM_INDEX; ITEM_INDEX++) {
                // Each row must hold exactly two elements, key then value. A row like {"a"}
                // throws, and rows added before it remain in the view.
                if(ITEM_PARAMETER[ITEM_INDEX].length != 2){
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("ITEM_PARAMETER[" + ANDVC._NUM.VAR_TO_STRING(ITEM_INDEX) + "]", false));
                }
                // Each pair goes through CTL_ADD_ITEM, so a duplicate key stops the fill partway,
                // and the items added before it stay.
                CTL_ADD_ITEM(ADAPTER_VIEW, ANDVC._NUM.VAR_TO_STRING(ITEM_PARAMETER[ITEM_INDEX][0]), ANDVC._NUM.VAR_TO_STRING(ITEM_PARAMETER[ITEM_INDEX][1]));
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /*
        ITEM_KEY : [TYPE: OBJECT[]]              - LIST ITEM KEY
        ITEM_VALUE : [TYPE: OBJECT[]]            - LIST ITEM STRING
    */
    public void CTL_FILL_FROM_ARRAY(AdapterView ADAPTER_VIEW, Object[] ITEM_KEY, Object[] ITEM_VALUE, boolean KEEP_EXISTING_ITEM){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_KEY, "ITEM_KEY");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_VALUE, "ITEM_VALUE");
        // The two arrays must be the same length, because the loop below pairs them by position.
        ANDVC._AV.VAR_VALIDATE_MATCH_SIZE(new Object[][]{ITEM_KEY, ITEM_VALUE}, new String[]{"ITEM_KEY", "ITEM_VALUE"});

        try {
            if(!KEEP_EXISTING_ITEM) {
                CTL_CLEAR(ADAPTER_VIEW);
            }

            // Key i is paired with value i. For example, keys {1, 2} and values {"One", "Two"} add
            // ("1","One") and ("2","Two").
            for (int ITEM_INDEX = 0; ITEM_KEY.length > ITEM_INDEX; ITEM_INDEX++) {
                CTL_ADD_ITEM(ADAPTER_VIEW, ANDVC._NUM.VAR_TO_STRING(ITEM_KEY[ITEM_INDEX]), ANDVC._NUM.VAR_TO_STRING(ITEM_VALUE[ITEM_INDEX]));
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /*
        SORT_ORDER : [TYPE: STRING]            - SORTING ORDER OF THE JSON KEYS
        ITEM_KEY : [TYPE: JSONObject]          - JSON OBJECT KEY
        ITEM_VALUE : [TYPE: JSONObject / JSONArray] - JSON ITEM VALUES
    */
    public void CTL_FILL_FROM_JSON(AdapterView ADAPTER_VIEW, String SORT_ORDER, JSONObject ITEM_KEY, Object ITEM_VALUE, boolean KEEP_EXISTING_ITEM){
        // The key list is taken only from ITEM_KEY, in the order REF_KEYS returns for SORT_ORDER.
        // The overload below then uses it to read both objects, so an entry's key and value share
        // a JSON key name.
        String[] JSON_KEYS; try { JSON_KEYS = ANDRC._JSON.REF_KEYS(ITEM_KEY, SORT_ORDER); } catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }

        CTL_FILL_FROM_JSON(ADAPTER_VIEW, JSON_KEYS, ITEM_KEY, ITEM_VALUE, KEEP_EXISTING_ITEM);
    }

    /*
        JSON_KEYS : [TYPE: STRING]             - LIST OF JSON KEY
        ITEM_KEY : [TYPE: JSONObject / JSONArray]   - JSON ITEM KEYS
        ITEM_VALUE : [TYPE: JSONObject / JSONArray] - JSON ITEM VALUES
    */
    public void CTL_FILL_FROM_JSON(AdapterView ADAPTER_VIEW, String[] JSON_KEYS, Object ITEM_KEY, Object ITEM_VALUE, boolean KEEP_EXISTING_ITEM){
        ANDVC._LOG.LOG_INFO("", "RECEIVE REQUEST (MAIN) TO FILL JSON");
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_KEY, "ITEM_KEY");
        ANDVC._AV.VAR_VALIDATE_NULL(ITEM_VALUE, "ITEM_VALUE");

        try {
            ANDVC._LOG.LOG_INFO("", "FORWARDED JSON KEYS");
            ANDVC._LOG.LOG_ARRAY("", JSON_KEYS);

            String[] ITEM_KEY_LIST;
            // For a JSONObject, the strings are read at each name in JSON_KEYS, in that order; for
            // a JSONArray, element order is used and JSON_KEYS plays no part.
            if(ITEM_KEY instanceof JSONObject){
                ANDVC._LOG.LOG_INFO("", "POPULATE KEYS");

                ITEM_KEY_LIST = ANDRC._JSON.REF_READ_STRING_ARRAY((JSONObject)ITEM_KEY, JSON_KEYS);

                ANDVC._LOG.LOG_ARRAY("-", ITEM_KEY_LIST);
            }
            else if(ITEM_KEY instanceof JSONArray){
                ITEM_KEY_LIST = ANDRC._JSON.REF_TO_ARRAY((JSONArray)ITEM_KEY);
            }
            else{
                // Only JSONObject and JSONArray are accepted. Keys and values may still differ in
                // kind, for example keys from an array and values from an object.
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("ITEM_KEY", false));
            }

            String[] ITEM_VALUE_LIST;
            if(ITEM_VALUE instanceof JSONObject){
                ANDVC._LOG.LOG_INFO("", "POPULATE VALUES");

                ITEM_VALUE_LIST = ANDRC._JSON.REF_READ_STRING_ARRAY((JSONObject)ITEM_VALUE, JSON_KEYS);

                ANDVC._LOG.LOG_ARRAY("-", ITEM_VALUE_LIST);
            }
            else if(ITEM_VALUE instanceof JSONArray){
                ITEM_VALUE_LIST = ANDRC._JSON.REF_TO_ARRAY((JSONArray)ITEM_VALUE);
            }
            else{
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("ITEM_VALUE", false));
            }

            // The two lists are paired by position, so a length mismatch between them is rejected
            // by the size check in the parallel-array fill.
            CTL_FILL_FROM_ARRAY(ADAPTER_VIEW, ITEM_KEY_LIST, ITEM_VALUE_LIST, KEEP_EXISTING_ITEM);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }



    /**
     * Replaces the adapter instead of emptying the old one; anything still holding the old adapter
     * keeps its items.
     */
    public void CTL_CLEAR(AdapterView ADAPTER_VIEW){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        try {
            // The view's activity is found through any context wrappers, as in the text
            // validations. A view whose context leads to no activity fails here, and so does every
            // call that reaches this method, including the first CTL_ADD_ITEM on a view without
            // an adapter.
            ADAPTER_VIEW.setAdapter(CTL_BUILT_ADAPTER(ANDOC.C.CTL_ACTIVITY_CONTEXT(ADAPTER_VIEW), new ArrayList<AndroidVariableControl_Dictionary>()));
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public int CTL_COUNT(AdapterView ADAPTER_VIEW){
        int RETURN_VALUE = 0;
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        try {
            // A view with no adapter counts as 0 items, not as an error.
            if(ANDVC._VAR.VAR_ISSET(ADAPTER_VIEW.getAdapter()))
                RETURN_VALUE = ADAPTER_VIEW.getAdapter().getCount();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return RETURN_VALUE;
    }


    // INTEGER VERSION
    public int CTL_SELECTED_INDEX(AdapterView ADAPTER_VIEW){
        // A null index makes the two-argument form only read the selection, without changing it.
        return CTL_SELECTED_INDEX(ADAPTER_VIEW, null);
    }

    public int CTL_SELECTED_INDEX(AdapterView ADAPTER_VIEW, Number ITEM_INDEX){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");

        try {
            if(ANDVC._VAR.VAR_ISSET(ITEM_INDEX)){
                // The number is converted to an int before the comparison, and the same upper
                // bound applies: with 4 items, index 4 is rejected.
                if(ADAPTER_VIEW.getAdapter().getCount() <= ANDVC._NUM.VAR_TO_INTEGER(ITEM_INDEX)){
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE("ITEM_INDEX : " + ANDVC._NUM.VAR_TO_STRING(ITEM_INDEX), 0.0, ADAPTER_VIEW.getAdapter().getCount(), false));
                }

                ADAPTER_VIEW.setSelection(ANDVC._NUM.VAR_TO_INTEGER(ITEM_INDEX));
            }
            // Returns the position the view reports after any change; AdapterView gives
            // INVALID_POSITION (-1) when nothing is selected.
            return ADAPTER_VIEW.getSelectedItemPosition();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    // STRING VERSION
    public String CTL_SELECTED_VALUE(AdapterView ADAPTER_VIEW){
        return CTL_SELECTED_VALUE(ADAPTER_VIEW, null);
    }

    /**
     * Finds the item whose key matches ITEM_KEY, selects it, and returns the key of the selected
     * item, not its display text.
     */
    public String CTL_SELECTED_VALUE(AdapterView ADAPTER_VIEW, Object ITEM_KEY){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");

        try {
            if(ANDVC._VAR.VAR_ISSET(ITEM_KEY)) {
                int DICTIONARY_CTR = 0;
                for (; ADAPTER_VIEW.getAdapter().getCount() > DICTIONARY_CTR; DICTIONARY_CTR++) {
                    AndroidVariableControl_Dictionary DICTIONARY = (AndroidVariableControl_Dictionary) ADAPTER_VIEW.getItemAtPosition(DICTIONARY_CTR);
                    // Matching here ignores case, like the duplicate check in CTL_ADD_ITEM. A key
                    // given as a number or other non-string object is converted to a string first.
                    if (DICTIONARY.getKey().toUpperCase().equals(ANDVC._NUM.VAR_TO_STRING(ITEM_KEY).toUpperCase())) {
                        CTL_SELECTED_INDEX(ADAPTER_VIEW, DICTIONARY_CTR);
                        break;
                    }
                }

                // The loop counter shows how the search ended. With 3 items and no match it ends
                // at 3, which is not below 3, so this throws; a match at position 1 breaks out
                // with the counter at 1.
                if (!(DICTIONARY_CTR < ADAPTER_VIEW.getAdapter().getCount())) { // NOT VALID IF LOOP COMPLETE, OTHERWISE: EXIT MAX LOOP DUE TO ITEM_KEY MATCHES
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(ANDVC._NUM.VAR_TO_STRING(ITEM_KEY), "ADAPTER_VIEW.getItem", false));
                }
            }
            // The selected item is read back from the view after any selection change; with no
            // item selected the cast gets null and the call fails inside the try.
            return ANDVC._NUM.VAR_TO_STRING(((AndroidVariableControl_Dictionary) ADAPTER_VIEW.getSelectedItem()).getKey());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Returns the key, not the display text, of the item at ITEM_INDEX; the view must already have
     * an adapter, because its count is read before the try.
     */
    public String CTL_ITEM_VALUE(AdapterView ADAPTER_VIEW, int ITEM_INDEX){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        if(ADAPTER_VIEW.getAdapter().getCount() <= ITEM_INDEX){
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE("ITEM_INDEX : " + ANDVC._NUM.VAR_TO_STRING(ITEM_INDEX), 0.0, ADAPTER_VIEW.getAdapter().getCount(), false)));
        }

        try {
            return ANDVC._NUM.VAR_TO_STRING(((AndroidVariableControl_Dictionary) ADAPTER_VIEW.getItemAtPosition(ITEM_INDEX)).getKey());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    // STRING VALUE VERSION
    public String CTL_SELECTED_TEXT(AdapterView ADAPTER_VIEW){
        return CTL_SELECTED_TEXT(ADAPTER_VIEW, null);
    }

    public String CTL_SELECTED_TEXT(AdapterView ADAPTER_VIEW, Object ITEM_VALUE){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");

        try {
            if (ANDVC._VAR.VAR_ISSET(ITEM_VALUE)) {
                int DICTIONARY_CTR = 0;
                for (; ADAPTER_VIEW.getAdapter().getCount() > DICTIONARY_CTR; DICTIONARY_CTR++) {
                    AndroidVariableControl_Dictionary DICTIONARY = (AndroidVariableControl_Dictionary) ADAPTER_VIEW.getItemAtPosition(DICTIONARY_CTR);
                    // Unlike the key search, this comparison is exact and case-sensitive, and the
                    // first item whose value matches wins.
                    if (DICTIONARY.getValue().equals(ANDVC._NUM.VAR_TO_STRING(ITEM_VALUE))) {
                        CTL_SELECTED_INDEX(ADAPTER_VIEW, DICTIONARY_CTR);
                        break;
                    }
                }

                // Same exit test as the key search: a counter equal to the item count means no
                // value matched.
                if (!(DICTIONARY_CTR < ADAPTER_VIEW.getAdapter().getCount())) { // NOT VALID IF LOOP COMPLETE, OTHERWISE: EXIT MAX LOOP DUE TO ITEM_VALUE MATCHES
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(ANDVC._NUM.VAR_TO_STRING(ITEM_VALUE), "ADAPTER_VIEW.getItem", false));
                }
            }
            // Returns the value text of the item now selected, whether it was just chosen by value
            // or was already selected.
            return ANDVC._NUM.VAR_TO_STRING(((AndroidVariableControl_Dictionary) ADAPTER_VIEW.getSelectedItem()).getValue());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Returns the value text at ITEM_INDEX, checked against the same upper bound as
     * CTL_ITEM_VALUE.
     */
    public String CTL_ITEM_TEXT(AdapterView ADAPTER_VIEW, int ITEM_INDEX){
        ANDVC._AV.VAR_VALIDATE_NULL(ADAPTER_VIEW, "ADAPTER_VIEW");
        if(ADAPTER_VIEW.getAdapter().getCount() <= ITEM_INDEX){
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_RANGE("ITEM_INDEX : " + ANDVC._NUM.VAR_TO_STRING(ITEM_INDEX), 0.0, ADAPTER_VIEW.getAdapter().getCount(), false)));
        }

        try {
            return ANDVC._NUM.VAR_TO_STRING(((AndroidVariableControl_Dictionary) ADAPTER_VIEW.getItemAtPosition(ITEM_INDEX)).getValue());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
