/*
 * Reveals a message in a text view one step at a time, driven by one GAME_PROCESS_MESSAGE call per
 * frame. GAME_SET_TYPEWRITER starts a message only while TYPEWRITER_READY is true and then clears
 * the flag. The flag is set again when the message is fully shown, skipped or cleared.
 */
package com.lorretec.libraries.andgc;

import android.widget.TextView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_Typewriter {
    /** -- VARIABLES
     ** ---------------------------------------------------------------------------- **/
    private TextView TARGET_TEXT_VIEW;

    private String TYPE_WRITER_MESSAGE;
    /**
     * Length passed to VAR_LEFT, starting at 1 and rising by one on each write.
     */
    private int TYPE_WRITER_CURSOR = 1;
    private int TIMER_INTERVAL = 5;
    private int TIMER_COUNTER = 0;

    /**
     * Speeds are frame waits between writes: with a value n, a write happens on every (n+1)th
     * call, so 0 writes on every call rather than all at once.
     */
    public final int TEXT_SPEED_SLOW = 20;
    public final int TEXT_SPEED_NORMAL = 10;
    public final int TEXT_SPEED_FAST = 5;
    public final int TEXT_SPEED_INSTANT = 0;

    public boolean TYPEWRITER_READY = true;

    public void GAME_SET_TYPEWRITER(TextView SET_TEXT_VIEW, String SET_MESSAGE, int TEXT_SPEED) {
        if (TYPEWRITER_READY) {
            TARGET_TEXT_VIEW = SET_TEXT_VIEW;
            TIMER_INTERVAL = TEXT_SPEED;
            TIMER_COUNTER = 0;
            TYPE_WRITER_MESSAGE = SET_MESSAGE;
            TYPE_WRITER_CURSOR = 1;
            TYPEWRITER_READY = false;
        } else {
            ANDVC._LOG.LOG_ERROR("", "TypeWriter is not ready");
        }
    }

    public void GAME_SKIP_MESSAGE() {
        ANDOC.T.CTL_TEXT(TARGET_TEXT_VIEW, TYPE_WRITER_MESSAGE);
        TYPEWRITER_READY = true;
    }

    public void GAME_CLEAR_ANIMATION() {
        // THE VIEW IS DROPPED AND A MESSAGE STILL TYPING ENDS, SO NO LATER STEP WRITES TO IT.
        TARGET_TEXT_VIEW = null;
        TYPEWRITER_READY = true;
    }

    public void GAME_PROCESS_MESSAGE() {
        if (!TYPEWRITER_READY) {
            // With interval 5, calls one to five count up and the sixth writes and resets; a
            // message whose VAR_LENGTH is 3 finishes on the eighteenth call.
            if (TIMER_COUNTER < TIMER_INTERVAL) {
                TIMER_COUNTER++;
            } else {
                ANDOC.T.CTL_TEXT(TARGET_TEXT_VIEW, ANDVC._STR.VAR_LEFT(TYPE_WRITER_MESSAGE, TYPE_WRITER_CURSOR));

                // Ready is set in the same call that makes the last write, so the next call does
                // nothing.
                if (TYPE_WRITER_CURSOR >= ANDVC._STR.VAR_LENGTH(TYPE_WRITER_MESSAGE)) {
                    TYPEWRITER_READY = true;
                }

                TYPE_WRITER_CURSOR++;
                TIMER_COUNTER = 0;
            }
        }
    }

}
