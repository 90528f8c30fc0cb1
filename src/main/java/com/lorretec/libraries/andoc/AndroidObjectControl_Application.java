/*
 * Tracks which activities of the app are running, in two parallel arrays indexed by a slot number
 * given to each activity class on first sight. CTL_START_ACTIVITY and CTL_STOP_ACTIVITY set and
 * clear a slot's flag, and both query methods read the flags. Each of these four methods goes
 * through CTL_GET_ACTIVITY_ID, so any call with a new activity also registers it. CTL_CALLER_NAME
 * works apart from the arrays and reads the current thread's stack.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;

import com.lorretec.libraries.andvc.ANDVC;

public class AndroidObjectControl_Application {

    /**
     * Fixed capacity: the 101st distinct activity class gets no slot and is silently ignored by
     * the start, stop and query calls.
     */
    private int ACTIVITY_MAX_MONITORED = 100;
    /**
     * Slots are filled at the first blank index and never cleared here, so registered names stay
     * contiguous from slot 0. CTL_IS_APPLICATION_ACTIVE relies on this to stop at the first blank.
     */
    private String[] ACTIVITY_NAME = new String[ACTIVITY_MAX_MONITORED];
    private boolean[] ACTIVITY_IS_ACTIVE = new boolean[ACTIVITY_MAX_MONITORED];

    /**
     * Returns the slot of the activity's class, registering it in the first blank slot if unseen,
     * or -1 when the name is blank, the table is full or an exception occurs. Instances of the
     * same class share one slot.
     */
    private int CTL_GET_ACTIVITY_ID(Activity CURRENT_ACTIVITY) {

        try {
            String ACTIVITY_SIMPLE_NAME;
            int GET_CTR;

            // Class.toString gives the qualified name prefixed with "class ", so that whole string
            // is the key.
            ACTIVITY_SIMPLE_NAME = CURRENT_ACTIVITY.getClass().toString();

            if (!ANDVC._STR.VAR_IS_BLANK(ACTIVITY_SIMPLE_NAME)) {

                for (GET_CTR = 0; GET_CTR < ACTIVITY_MAX_MONITORED; GET_CTR++) {
                    if (ACTIVITY_SIMPLE_NAME.equals(ACTIVITY_NAME[GET_CTR])) {
                        return GET_CTR;
                    }
                }

                // Only reached when no slot holds this name.
                for (GET_CTR = 0; GET_CTR < ACTIVITY_MAX_MONITORED; GET_CTR++) {
                    if (ANDVC._STR.VAR_IS_BLANK(ACTIVITY_NAME[GET_CTR])) {
                        ANDVC._LOG.LOG_INFO("ANDOC_Application - OBJ_GET_ACTIVITY_ID", "Activity " + ACTIVITY_SIMPLE_NAME + " is added to monitoring");
                        ACTIVITY_NAME[GET_CTR] = ACTIVITY_SIMPLE_NAME;
                        return GET_CTR;
                    }
                }

                // Always true here, since the loop above ends only by returning or by running
                // through every slot.
                if (GET_CTR >= ACTIVITY_MAX_MONITORED) {
                    ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_GET_ACTIVITY_ID", "UNABLE TO ADD MORE ACTIVITY TO MONITORING. HIT MONITORING LIMIT OF: " + ANDVC._NUM.VAR_TO_STRING(ACTIVITY_MAX_MONITORED));
                }

            } else {
                ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_GET_ACTIVITY_ID", "Unable to retrieve class name");
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_GET_ACTIVITY_ID", ERR.toString());
            ERR.printStackTrace();
        }
        return -1;
    }

    /**
     * Marks the activity running; an unknown activity is first given a slot, and -1 leaves the
     * flags untouched.
     */
    public void CTL_START_ACTIVITY(Activity CURRENT_ACTIVITY) {

        try {

            int ACTIVITY_ID;
            ACTIVITY_ID = CTL_GET_ACTIVITY_ID(CURRENT_ACTIVITY);

            if (ACTIVITY_ID >= 0) {
                ACTIVITY_IS_ACTIVE[ACTIVITY_ID] = true;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_START_ACTIVITY", ERR.toString());
            ERR.printStackTrace();
        }
    }

    public void CTL_STOP_ACTIVITY(Activity CURRENT_ACTIVITY) {

        try {

            int ACTIVITY_ID;
            ACTIVITY_ID = CTL_GET_ACTIVITY_ID(CURRENT_ACTIVITY);

            if (ACTIVITY_ID >= 0) {
                ACTIVITY_IS_ACTIVE[ACTIVITY_ID] = false;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_STOP_ACTIVITY", ERR.toString());
            ERR.printStackTrace();
        }

    }

    /**
     * Returns false both for an activity marked stopped and for one without a slot. As a side
     * effect, an activity never seen before is registered, with its flag false.
     */
    public boolean CTL_IS_ACTIVITY_ACTIVE(Activity CURRENT_ACTIVITY) {

        try {

            boolean FUNCTION_RETURN;
            int ACTIVITY_ID;
            ACTIVITY_ID = CTL_GET_ACTIVITY_ID(CURRENT_ACTIVITY);
            FUNCTION_RETURN = false;

            if (ACTIVITY_ID >= 0) {

                if (!ACTIVITY_IS_ACTIVE[ACTIVITY_ID]) {
                    FUNCTION_RETURN = false;
                } else {
                    FUNCTION_RETURN = true;
                }

            }

            return FUNCTION_RETURN;

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_IS_ACTIVITY_ACTIVE", ERR.toString());
            ERR.printStackTrace();
            throw ERR;
        }

    }

    /**
     * True when any registered activity is flagged running. The scan ends at the first blank name,
     * which the fill order makes the end of the registered entries.
     */
    public boolean CTL_IS_APPLICATION_ACTIVE() {

        try {

            boolean FUNCTION_RETURN = false;
            int ACTIVITY_CTR;

            ACTIVITY_CTR = 0;
            while (ACTIVITY_CTR < ACTIVITY_MAX_MONITORED && !ANDVC._STR.VAR_IS_BLANK(ACTIVITY_NAME[ACTIVITY_CTR])) {
                if (ACTIVITY_IS_ACTIVE[ACTIVITY_CTR]) {
                    FUNCTION_RETURN = true;
                    break;
                }
                ACTIVITY_CTR++;
            }

            return FUNCTION_RETURN;

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_IS_APPLICATION_ACTIVE", ERR.toString());
            ERR.printStackTrace();
            throw ERR;
        }

    }

    /**
     * StackFrameIndex is offset by 4 frames, and higher values go further up the call stack. The
     * result is the class name after its last dot plus the method name, so "a.b.Foo" in method
     * "bar" gives "Foo.bar". A name with no dot is kept whole, since lastIndexOf returns -1. An
     * index past the stack depth throws, and the exception is logged and rethrown.
     */
    public String CTL_CALLER_NAME(int StackFrameIndex) {

        try {

            final StackTraceElement STE = Thread.currentThread().getStackTrace()[StackFrameIndex + 4];
            String CLASS_NAME = STE.getClassName();
            return CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.')+1, CLASS_NAME.length())+ "." + STE.getMethodName();

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC_Application - OBJ_IS_APPLICATION_ACTIVE", ERR.toString());
            ERR.printStackTrace();
            throw ERR;
        }
    }

    public String CTL_CALLER_NAME() {
        return CTL_CALLER_NAME(0);
    }
}
