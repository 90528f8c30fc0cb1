package com.lorretec.libraries.andrc;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lorretec.libraries.andvc.ANDVC;

@SuppressWarnings("UnusedAssignment")
public class AndroidReferenceControl_Timer {
    //#region "Variables"
        private final int CACHE_MAX_INDEX = 50;
        private Handler[] CACHE_TIMER;
        private String[] CACHE_UNIQUE_ID;
        private Context[] CACHE_ACTIVITY;
        private CALLBACK_FUNCTION[] CACHE_CALLBACK_FUNCTION;
    //#endregion

    //#region "Constructor"
        public AndroidReferenceControl_Timer() {
            CACHE_TIMER = new Handler[CACHE_MAX_INDEX];
            CACHE_UNIQUE_ID = new String[CACHE_MAX_INDEX];
            CACHE_ACTIVITY = new Context[CACHE_MAX_INDEX];
            CACHE_CALLBACK_FUNCTION = new CALLBACK_FUNCTION[CACHE_MAX_INDEX];
        }
    //#endregion

    //#region "Public Functions"
        /**
         * Used to pause the app for a given number of milliseconds.
         * This will freeze the app and prevent processing or user interation until the timeout has elapsed.
         * @param TIME_IN_MILLISECONDS Number of milliseconds to pause for
         */
        public void REF_SLEEP(long TIME_IN_MILLISECONDS) {
            try {
                Thread.sleep(TIME_IN_MILLISECONDS);
            } catch (InterruptedException ERR) {
                ERR.printStackTrace();
            }
        }

        /**
         * Runs a function after a timeout. Allows events to continue processing in the background
         * @param ACTIVITY_VAR An instance of the parent form
         * @param TIMER_INTERVAL The number of milliseconds to pause before running the callback function
         * @param CALLBACK_HANDLER Pointer to the callback function to trigger
         * @return Unique ID string to use for disposing timer
         */
        public String REF_RUN(Context ACTIVITY_VAR, int TIMER_INTERVAL, CALLBACK_FUNCTION CALLBACK_HANDLER) {
            ANDVC._AV.VAR_VALIDATE_NULL(ACTIVITY_VAR, "ACTIVITY_VAR");
            ANDVC._AV.VAR_VALIDATE_NULL(CALLBACK_HANDLER, "CALLBACK_HANDLER");
            ANDVC._AV.VAR_VALIDATE_RANGE(TIMER_INTERVAL, "TIMER_INTERVAL", 1, Integer.MAX_VALUE);
            try {
                // A slot is free when its Handler is null. REF_CACHE_CLEAR nulls the Handler,
                // which makes the slot reusable, and at most CACHE_MAX_INDEX (50) timers can be
                // pending at once.
                int CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_TIMER, null, false);
                // This is reached only when all 50 slots hold a Handler.
                if (CACHE_INDEX < 0) throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY("AndroidReferenceControl_Timer", false));

                REF_CACHE_CLEAR(CACHE_INDEX);
                CACHE_TIMER[CACHE_INDEX] = new Handler();
                // The ID is the current epoch milliseconds followed by 50 random characters, so
                // two timers started in the same millisecond still differ.
                CACHE_UNIQUE_ID[CACHE_INDEX] = Long.toString(System.currentTimeMillis()) + ANDVC._STR.VAR_RANDOM_STRING(50, true, true, true);
                CACHE_ACTIVITY[CACHE_INDEX] = ACTIVITY_VAR;
                CACHE_CALLBACK_FUNCTION[CACHE_INDEX] = CALLBACK_HANDLER;

                // new Handler() binds to the Looper of the calling thread, so the callback runs on
                // that thread after TIMER_INTERVAL milliseconds.
                CACHE_TIMER[CACHE_INDEX].postDelayed(new Runnable() {
                    public void run() {
                        // The callback runs before the slot is cleared, so it receives its own
                        // unique ID while the entry still exists.
                        CACHE_CALLBACK_FUNCTION[CACHE_INDEX].CALLBACK_FUNCTION(CACHE_UNIQUE_ID[CACHE_INDEX]);
                        // Disposing by Integer clears exactly this slot and frees it for REF_RUN.
                        REF_DISPOSE(CACHE_INDEX);
                    }
                }, TIMER_INTERVAL);

                return CACHE_UNIQUE_ID[CACHE_INDEX];
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        /**
         * Check if timer instance exists in the cache
         * @param CACHE_REFERENCE Integer index position or string unique ID or Form
         * @return Boolean true if class object exists in cache
         */
        public boolean REF_CONTAINS(Object CACHE_REFERENCE) {
            try {
                boolean RESULT = false;
                int CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
                // A lookup that finds nothing gives a negative index, and that reports false. An
                // Integer reference counts as present whenever it lies in 0..49, whether or not
                // the slot is in use.
                if (CACHE_INDEX >= 0 && CACHE_INDEX < CACHE_UNIQUE_ID.length) RESULT = true;

                return RESULT;
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        /**
         * Disposes of timer contents by removing handles and memory references
         * @param CACHE_REFERENCE Integer number of timer to dispose of. Any previously defined timer object {String or Integer or Activity}
         */
        public void REF_DISPOSE(Object CACHE_REFERENCE) {
            ANDVC._AV.VAR_VALIDATE_NULL(CACHE_REFERENCE, "CACHE_REFERENCE");
            try {
                if (CACHE_REFERENCE instanceof Integer) {
                    int CACHE_INDEX = ANDVC._NUM.VAR_TO_INTEGER(CACHE_REFERENCE);
                    REF_CACHE_CLEAR(CACHE_INDEX);
                } else {
                    int CACHE_INDEX = 0;
                    // The lookup repeats until it gives a negative index. For "ALL" it returns the
                    // first used slot each time, so every active timer is cleared one by one.
                    while (CACHE_INDEX >= 0) {
                        CACHE_INDEX = REF_CACHE_INDEX(CACHE_REFERENCE, false);
                        if (CACHE_INDEX >= 0 && CACHE_INDEX < CACHE_UNIQUE_ID.length) {
                            REF_CACHE_CLEAR(CACHE_INDEX);
                        }
                    }
                }
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
    //#endregion

    //#region "Private Functions"
        /**
         * Initializes the contents of all objects in the cache to their default settings
         * @param CACHE_INDEX Integer array index position to clear cache contents for
         */
        private void REF_CACHE_CLEAR(int CACHE_INDEX) {
            // An index outside 0..49 is rejected here before any array is touched.
            ANDVC._AV.VAR_VALIDATE_RANGE(CACHE_INDEX, "CACHE_INDEX", 0, CACHE_UNIQUE_ID.length - 1);
            try {
                // A timer still waiting is taken off its handler, so it no longer fires.
                if (CACHE_TIMER[CACHE_INDEX] != null) CACHE_TIMER[CACHE_INDEX].removeCallbacksAndMessages(null);
                CACHE_TIMER[CACHE_INDEX] = null;
                // Cleared slots hold "" while never-used slots hold null, and the "ALL" scan
                // treats both as unused.
                CACHE_UNIQUE_ID[CACHE_INDEX] = "";
                CACHE_ACTIVITY[CACHE_INDEX] = null;
                CACHE_CALLBACK_FUNCTION[CACHE_INDEX] = null;
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        /**
         * Find class instance cache item index by Integer index, String unique ID or reference to parent class object (Activity)
         * @param CACHE_REFERENCE Integer index position or string unique ID or calling form (Activity) of cache item
         * @param RAISE_ERROR_IF_NOT_EXISTS Set to True to raise an exception if item does not exist
         * @return Index (integer) of class instance item in the cache arrays
         */
        private int REF_CACHE_INDEX(Object CACHE_REFERENCE, boolean RAISE_ERROR_IF_NOT_EXISTS) {
            try {
                int CACHE_INDEX = 0;
                if (CACHE_REFERENCE instanceof Integer) {
                    CACHE_INDEX = (Integer) CACHE_REFERENCE;
                } else if (CACHE_REFERENCE instanceof String) {
                    // "ALL" is matched without regard to case and finds the first slot with a
                    // non-empty ID, or -1 when none is in use.
                    if (CACHE_REFERENCE.toString().toUpperCase().equals("ALL")) {
                        for (CACHE_INDEX = 0; CACHE_UNIQUE_ID.length > CACHE_INDEX; CACHE_INDEX++) {
                            // slots never used still hold null
                            if (CACHE_UNIQUE_ID[CACHE_INDEX] != null && !(CACHE_UNIQUE_ID[CACHE_INDEX].isEmpty())) {
                                return CACHE_INDEX;
                            }
                        }
                        return -1;
                    }
                    CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_UNIQUE_ID, CACHE_REFERENCE.toString(), true);
                } else if (CACHE_REFERENCE instanceof Activity) {
                    CACHE_INDEX = ANDVC._ARRAY.VAR_INDEX_OF(CACHE_ACTIVITY, CACHE_REFERENCE, true);
                } else {
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("CACHE_REFERENCE", false));
                }

                // An out-of-range or missing index raises an error only when asked to; otherwise
                // the raw index goes back to the caller.
                if (RAISE_ERROR_IF_NOT_EXISTS == true &&
                        (CACHE_INDEX < 0 || CACHE_INDEX >= CACHE_MAX_INDEX))
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_VALUE("UNIQUE_ID : " + Integer.toString(CACHE_INDEX), false));

                return CACHE_INDEX;
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }
    //#endregion

    //#region "Callback Delegate Functions"
        /**
         * Callback function to trigger instance of the parent class when timer finishes processing
         */
        public interface CALLBACK_FUNCTION {
            void CALLBACK_FUNCTION(String UNIQUE_ID);
        }
    //#endregion
}
