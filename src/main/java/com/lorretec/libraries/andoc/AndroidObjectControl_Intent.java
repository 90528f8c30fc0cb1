/*
 * Builds Intents and reads and writes their extras with argument checks. VAR_ADD stores a value
 * under the typed putExtra overload that matches its boxed type. VAR_GET first uses VAR_CONTAINS
 * to confirm the key exists and then returns the stored value as an Object. The mutating and
 * reading methods report failures and rethrow them.
 */
package com.lorretec.libraries.andoc;

import android.content.Context;
import android.content.Intent;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidObjectControl_Intent
{
    //==========================================
    // Creates new Intent
    //==========================================
    public Intent VAR_CREATE(Context CURRENT_ACTIVITY, Class LANDING_CLASS) {
        // => Intent 생성하기
        return new Intent(CURRENT_ACTIVITY, LANDING_CLASS);
    }

    //==========================================
    // Append new Intent Extras
    //==========================================
    public Intent VAR_ADD(Intent INTENT_VAR, String INTENT_KEY, Object INTENT_VALUE)
    {
        // A. Validate Arguments
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_VAR, "INTENT_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_KEY, "INTENT_KEY");

        // A key that is already present is passed to ANDVC._AV.VAR_ALREADY_EXISTS before anything
        // is written.
        if (INTENT_VAR.hasExtra(INTENT_KEY))
            ANDVC._AV.VAR_ALREADY_EXISTS(INTENT_KEY, "INTENT_KEY");

        try {
            // B. Append Extra type(for suitable function overload)
            if (INTENT_VALUE instanceof Boolean) {
                // Each cast unboxes the value, which selects the primitive putExtra overload; an
                // Integer 5 is stored as an int extra that getIntExtra can read.
                INTENT_VAR.putExtra(INTENT_KEY, (boolean) INTENT_VALUE);
            } else if (INTENT_VALUE instanceof Integer) {
                INTENT_VAR.putExtra(INTENT_KEY, (int) INTENT_VALUE);
            } else if (INTENT_VALUE instanceof Long) {
                INTENT_VAR.putExtra(INTENT_KEY, (long) INTENT_VALUE);
            } else if (INTENT_VALUE instanceof Float) {
                INTENT_VAR.putExtra(INTENT_KEY, (float) INTENT_VALUE);
            } else if (INTENT_VALUE instanceof Double) {
                INTENT_VAR.putExtra(INTENT_KEY, (double) INTENT_VALUE);
            } else if (INTENT_VALUE instanceof String) {
                INTENT_VAR.putExtra(INTENT_KEY, (String) INTENT_VALUE);
            } else {
                // Any other type is rejected, including a null value, because instanceof is false
                // for null; a Short or a Bundle throws here too.
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("INTENT_KEY", false));
            }

            // C. Done
            return INTENT_VAR;
        } catch (Exception ERR) {
            // The error is reported and then rethrown, so the caller learns the extra was not
            // added.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //==========================================
    // Gets Intent value
    //==========================================
    public Object VAR_GET(Intent INTENT_VAR, String INTENT_KEY) {
        // A. Validate Arguments
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_VAR, "INTENT_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_KEY, "INTENT_KEY");

        // A missing key raises an error instead of returning null, so a null result can only come
        // from a stored null.
        if (!VAR_CONTAINS(INTENT_VAR, INTENT_KEY))
            throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND("INTENT_VAR", "INTENT_KEY : " + INTENT_KEY, false)));

        try {
            // B. Gets Extras
            return INTENT_VAR.getExtras().get(INTENT_KEY);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //==========================================
    // Checks intent whether contains key
    //==========================================
    public boolean VAR_CONTAINS(Intent INTENT_VAR, String INTENT_KEY) {
        // A. Validate Arguments
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_VAR, "INTENT_VAR");
        ANDVC._AV.VAR_VALIDATE_NULL(INTENT_KEY, "INTENT_KEY");

        // B. Check whether intent contains specific key
        try {
            // This reports only whether the key exists, whatever value it holds, including null.
            return INTENT_VAR.hasExtra(INTENT_KEY);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
