/*
 * Limits how many characters an EditText accepts. It rejects a null view and installs a length
 * filter only for a positive limit.
 */
package com.lorretec.libraries.andoc;

import android.text.InputFilter;
import android.widget.EditText;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidObjectControl_EditText
{
    //==============================================================================================
    // Append maximum length filter to EditText only
    //==============================================================================================
    public void OBJ_MAX_LENGTH(EditText EDIT_TEXT, int MAX_LENGTH) {
        if (!ANDVC._VAR.VAR_ISSET(EDIT_TEXT))
            throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL("EDIT_TEXT", false));

        // A limit of 0 or less leaves the view's filters unchanged.
        if (MAX_LENGTH > 0) {
            // setFilters replaces the whole filter array, so filters set earlier are dropped; with
            // a limit of 10, typing an 11th character is refused.
            try {
                // Set maximum character filter
                EDIT_TEXT.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
    }
}
