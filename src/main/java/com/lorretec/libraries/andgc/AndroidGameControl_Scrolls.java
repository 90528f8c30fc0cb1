/*
 * Keeps up to fifteen image views in parallel arrays, one slot per view, and moves each one a
 * fixed step along X and Y on the calls to GAME_EXECUTE_BG_SCROLLS. GAME_ADD_IMAGE_TO_SCROLLS
 * fills a slot and records the view's current left and top as its home position. The start, pause,
 * remove and status calls then address that slot by its index or by the view itself. When a moving
 * axis reaches its stop value the slot turns COMPLETE, and its action hides the view, sends it
 * home or restarts it; the REMOVE actions also free the slot.
 */
package com.lorretec.libraries.andgc;

import android.widget.ImageView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_Scrolls
{
    public AndroidGameControl_Scrolls()
    {
    }

    // BACKGROUND SCROLLING ELEMENTS
    private final int SCROLL_CAPACITY = 15;
    /**
     * Every array below is indexed by the same slot number. A slot is free when its SCROLL_STATUS
     * is STATUS_NULL (zero), which is the value fresh arrays start with.
     */
    private ImageView[]  SCROLL_IMAGE = new ImageView[SCROLL_CAPACITY];
    private float[] SCROLL_DEFAULT_X  = new float[SCROLL_CAPACITY];
    private float[] SCROLL_DEFAULT_Y  = new float[SCROLL_CAPACITY];
    private float[] SCROLL_MOVE_X     = new float[SCROLL_CAPACITY];
    private float[] SCROLL_MOVE_Y     = new float[SCROLL_CAPACITY];
    private int[] SCROLL_INTERVAL     = new int[SCROLL_CAPACITY];
    private int[] SCROLL_INTERVAL_CTR = new int[SCROLL_CAPACITY];
    private float[] SCROLL_STOP_AT_X  = new float[SCROLL_CAPACITY];
    private float[] SCROLL_STOP_AT_Y  = new float[SCROLL_CAPACITY];
    private int[] SCROLL_ACTION_ON_COMPLETE = new int[SCROLL_CAPACITY];
    private int[] SCROLL_STATUS             = new int[SCROLL_CAPACITY];
    private boolean[] SCROLL_DO_ROTATE      = new boolean[SCROLL_CAPACITY];
    /**
     * Number of occupied slots; GAME_EXECUTE_BG_SCROLLS returns at once when it is zero.
     */
    private int SCROLL_COUNT = 0;
    /**
     * Highest slot index the execute loop visits, inclusive. It falls to -1 when slot 0 is the
     * only slot and is removed, and the next add raises it back.
     */
    private int SCROLL_MAX   = 0;

    // SCROLL ACTION ELEMENTS
    public final int ACTION_NONE         = 0;
    public final int ACTION_GONE         = 1;
    public final int ACTION_RESET        = 2;
    public final int ACTION_LOOP         = 3;
    /**
     * The REMOVE variants do what NONE, GONE or RESET do on completion, then free the slot.
     */
    public final int ACTION_REMOVE_NONE  = 4;
    public final int ACTION_REMOVE_GONE  = 5;
    public final int ACTION_REMOVE_RESET = 6;

    // SCROLL STATUS ELEMENTS
    public final int STATUS_NULL     = 0;
    /**
     * READY slots keep their settings but are not moved; only PROGRESS slots advance.
     */
    public final int STATUS_READY    = 1;
    public final int STATUS_PROGRESS = 2;
    /**
     * COMPLETE slots stay registered, but the execute loop skips them until they are started
     * again.
     */
    public final int STATUS_COMPLETE = 3;

    // INTERNAL FUNCTIONS
    private int GAME_FIND_SCROLL(ImageView IMAGE_VIEW)
    {
        // Matches by reference, not equals, so only the exact view object that was added is found;
        // returns -1 and logs an error when it is absent.
        int FIND_CTR = 0;
        while ((FIND_CTR < SCROLL_CAPACITY) && (IMAGE_VIEW != SCROLL_IMAGE[FIND_CTR]))
            FIND_CTR++;
        if (FIND_CTR >= SCROLL_CAPACITY)
        {
            ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_FIND_SCROLL", "Not found: " + IMAGE_VIEW.toString());
            FIND_CTR = -1;
        }
        return FIND_CTR; 
    }

    private boolean GAME_IS_VALID_ACTION(int ACTION_ON_COMPLETE)
    {
        // Accepts exactly the seven ACTION_ values 0 to 6.
        return (ACTION_ON_COMPLETE == ACTION_NONE) ||
               (ACTION_ON_COMPLETE == ACTION_GONE) ||
               (ACTION_ON_COMPLETE == ACTION_LOOP) ||
               (ACTION_ON_COMPLETE == ACTION_RESET) ||
               (ACTION_ON_COMPLETE == ACTION_REMOVE_NONE) ||
               (ACTION_ON_COMPLETE == ACTION_REMOVE_GONE) ||
               (ACTION_ON_COMPLETE == ACTION_REMOVE_RESET);
    }

    private boolean GAME_IS_REMOVE_ACTION(int ACTION_ON_COMPLETE)
    {
        return (ACTION_ON_COMPLETE == ACTION_REMOVE_NONE) ||
               (ACTION_ON_COMPLETE == ACTION_REMOVE_GONE) ||
               (ACTION_ON_COMPLETE == ACTION_REMOVE_RESET);
    }

    // EXTERNAL FUNCTIONS
    public int GAME_ADD_IMAGE_TO_SCROLLS(ImageView IMAGE_VIEW, float MOVE_X, float MOVE_Y, float STOP_AT_X, float STOP_AT_Y, int TIMER_INTERVAL, int ACTION_ON_COMPLETE, boolean DO_ROTATE, boolean AUTO_START)
    {
        try
        {
            // A view already in the table keeps its slot and is reconfigured in place without
            // being counted again. For a new view the search logs a not-found error before a free
            // slot is taken.
            int ADD_CTR = GAME_FIND_SCROLL(IMAGE_VIEW);
            if (ADD_CTR < 0)
            {
                ADD_CTR = 0;
                // The first free slot wins, so slots freed by removal are reused from the lowest
                // index up.
                while ((ADD_CTR < SCROLL_CAPACITY) && (SCROLL_STATUS[ADD_CTR] != STATUS_NULL))
                    ADD_CTR++;
                if ((ADD_CTR >= SCROLL_CAPACITY) || (SCROLL_COUNT >= SCROLL_CAPACITY))
                {
                    ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "BG Scrolls exceeded the maximum limit.");
                    return -1;
                }
                SCROLL_COUNT++; 
            } 

            // An unknown action returns -1 without filling the slot.
            if (!GAME_IS_VALID_ACTION(ACTION_ON_COMPLETE))
            {
                ANDVC._LOG.LOG_ERROR("ANDGC Animation - GAME_ADD_IMAGE_TO_SCROLLS", "Unrecognized Action parameter");
                ADD_CTR = -1;
            }
            else
            {
                SCROLL_IMAGE[ADD_CTR] = IMAGE_VIEW;
                // Home is the view's left and top at the time of this call, so re-adding a view
                // that has already moved makes its current spot the new home used by RESET and
                // LOOP.
                SCROLL_DEFAULT_X[ADD_CTR] = ANDOC.R.CTL_LEFT(IMAGE_VIEW);
                SCROLL_DEFAULT_Y[ADD_CTR] = ANDOC.R.CTL_TOP(IMAGE_VIEW);
                SCROLL_MOVE_X[ADD_CTR] = MOVE_X;
                SCROLL_MOVE_Y[ADD_CTR] = MOVE_Y;
                SCROLL_STOP_AT_X[ADD_CTR] = STOP_AT_X;
                SCROLL_STOP_AT_Y[ADD_CTR] = STOP_AT_Y;
                SCROLL_INTERVAL[ADD_CTR] = TIMER_INTERVAL;
                // The counter starts at 1 so that an interval of N moves the view on every Nth
                // execute call, with the first move on call N.
                SCROLL_INTERVAL_CTR[ADD_CTR] = 1;
                SCROLL_ACTION_ON_COMPLETE[ADD_CTR] = ACTION_ON_COMPLETE;
                SCROLL_DO_ROTATE[ADD_CTR] = DO_ROTATE;
                if (AUTO_START) SCROLL_STATUS[ADD_CTR] = STATUS_PROGRESS;
                else SCROLL_STATUS[ADD_CTR] = STATUS_READY;
                // Keeps SCROLL_MAX at the highest occupied index so the execute loop reaches this
                // slot.
                if (SCROLL_MAX < ADD_CTR) SCROLL_MAX = ADD_CTR;
            }
            return ADD_CTR;
        }
        catch (Exception ERR)
        {
            // Any exception while adding is logged and -1 is returned.
            while (true)
            {
                ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", ERR.toString());
                try { return -1; } catch (Exception ERR2) { ERR = ERR2; }
            }
        }
    }

    public void GAME_REMOVE_IMAGE_FROM_SCROLL(Object SET_IMAGE)
    {
        int SCROLL_INDEX = 0;

        // Accepts a boxed slot index or the registered view. An unregistered view gives -1 and is
        // rejected here, while an index past the arrays raises an exception that the catch below
        // logs.
        if (SET_IMAGE instanceof Integer)
            SCROLL_INDEX = (int)SET_IMAGE;
        else if (SET_IMAGE instanceof ImageView)
            SCROLL_INDEX = GAME_FIND_SCROLL((ImageView) SET_IMAGE);

        if (SCROLL_INDEX < 0)
        {
            ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_REMOVE_IMAGE_FROM_SCROL", "Invalid Image");
            return;
        }

        try 
        {
            // Only an occupied slot is cleared and counted down, so removing the same slot twice
            // lowers SCROLL_COUNT once.
            if (SCROLL_STATUS[SCROLL_INDEX] != STATUS_NULL)
            {
                SCROLL_IMAGE[SCROLL_INDEX] = null;
                SCROLL_DEFAULT_X[SCROLL_INDEX] = 0;
                SCROLL_DEFAULT_Y[SCROLL_INDEX] = 0;
                SCROLL_MOVE_X[SCROLL_INDEX] = 0;
                SCROLL_MOVE_Y[SCROLL_INDEX] = 0;
                SCROLL_STOP_AT_X[SCROLL_INDEX] = 0;
                SCROLL_STOP_AT_Y[SCROLL_INDEX] = 0;
                SCROLL_INTERVAL[SCROLL_INDEX] = 0;
                SCROLL_INTERVAL_CTR[SCROLL_INDEX] = 0;
                SCROLL_ACTION_ON_COMPLETE[SCROLL_INDEX] = ACTION_GONE;
                SCROLL_STATUS[SCROLL_INDEX] = STATUS_NULL;
                SCROLL_COUNT--;
                // Shrinks SCROLL_MAX to the next occupied slot. With slots 0, 2 and 5 in use,
                // removing 5 steps it to 4, then 3, and stops at 2. The walk stops at 0 even if
                // slot 0 is free.
                if (SCROLL_MAX == SCROLL_INDEX)
                {
                    SCROLL_MAX--;
                    while ((SCROLL_MAX > 0) && (SCROLL_STATUS[SCROLL_MAX] == STATUS_NULL))
                        SCROLL_MAX--;
                }
                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_REMOVE_IMAGE_FROM_SCROL", "Removed at " + ANDVC._NUM.VAR_TO_STRING(SCROLL_INDEX));
            }
            else ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_REMOVE_IMAGE_FROM_SCROL", "Index refers to null");
        } 
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("ANDGC SCROLL - GAME_REMOVE_IMAGE_FROM_SCROL", ERR.toString());
        }
    }

    // Start and pause take a slot index or the ImageView, as remove does; a paused scroll waits
    // as READY, like one added without auto-start.
    public void GAME_START_IMAGE_TO_SCROLL(Object SET_IMAGE)
    {
        // Anything other than an ImageView is unboxed as an Integer index, and only negative
        // results are filtered out, so the index must lie within 0 to 14. Starting a COMPLETE slot
        // sets it moving again from where the view now stands.
        int SCROLL_INDEX = (SET_IMAGE instanceof ImageView) ? GAME_FIND_SCROLL((ImageView) SET_IMAGE) : (int)SET_IMAGE;
        if (SCROLL_INDEX >= 0 && SCROLL_STATUS[SCROLL_INDEX] != STATUS_NULL) SCROLL_STATUS[SCROLL_INDEX] = STATUS_PROGRESS;
    }

    public void GAME_PAUSE_IMAGE_TO_SCROLL(Object SET_IMAGE)
    {
        int SCROLL_INDEX = (SET_IMAGE instanceof ImageView) ? GAME_FIND_SCROLL((ImageView) SET_IMAGE) : (int)SET_IMAGE;
        // Pausing leaves the interval counter as it is, so the tick count resumes where it
        // stopped.
        if (SCROLL_INDEX >= 0 && SCROLL_STATUS[SCROLL_INDEX] != STATUS_NULL) SCROLL_STATUS[SCROLL_INDEX] = STATUS_READY;
    }

    public void GAME_CLEAR_ANIMATION()
    {
        // Replaces every array with a fresh one, so all statuses become STATUS_NULL and all
        // actions become ACTION_NONE. The views themselves are not moved or shown again.
        SCROLL_IMAGE = new ImageView[SCROLL_CAPACITY];
        SCROLL_DEFAULT_X = new float[SCROLL_CAPACITY];
        SCROLL_DEFAULT_Y = new float[SCROLL_CAPACITY];
        SCROLL_MOVE_X = new float[SCROLL_CAPACITY];
        SCROLL_MOVE_Y = new float[SCROLL_CAPACITY];
        SCROLL_INTERVAL = new int[SCROLL_CAPACITY];
        SCROLL_INTERVAL_CTR = new int[SCROLL_CAPACITY];
        SCROLL_STOP_AT_X = new float[SCROLL_CAPACITY];
        SCROLL_STOP_AT_Y = new float[SCROLL_CAPACITY];
        SCROLL_ACTION_ON_COMPLETE = new int[SCROLL_CAPACITY];
        SCROLL_STATUS = new int[SCROLL_CAPACITY];
        SCROLL_DO_ROTATE = new boolean[SCROLL_CAPACITY];
        SCROLL_COUNT = 0;
        SCROLL_MAX = 0;
    }

    public void GAME_EXECUTE_BG_SCROLLS()
    {
        if (SCROLL_COUNT == 0) return;
        ImageView SELECTED_IMAGE;
        int SELECTED_ACTION, SELECTED_STATUS;
        boolean SELECTED_ROTATE;
        float SELECTED_CURRENT_X, SELECTED_CURRENT_Y, SELECTED_MOVE_X, SELECTED_MOVE_Y, SELECTED_STOP_X, SELECTED_STOP_Y;

        // Visits slots 0 through SCROLL_MAX inclusive. SCROLL_MAX is re-read on each pass, so
        // removals made inside the loop shorten it.
        for (int SCROLL_CTR = 0; SCROLL_CTR <= SCROLL_MAX; SCROLL_CTR++)
        {
            SELECTED_STATUS = SCROLL_STATUS[SCROLL_CTR];
            if ((SELECTED_STATUS != STATUS_NULL) && (SELECTED_STATUS == STATUS_PROGRESS))
            {
                // With an interval of 3 the counter goes 1, 2, 3 and the view moves on the third
                // call, after which the counter returns to 1. An interval of 1 or less moves the
                // view on every call.
                if (SCROLL_INTERVAL_CTR[SCROLL_CTR] < SCROLL_INTERVAL[SCROLL_CTR])
                    SCROLL_INTERVAL_CTR[SCROLL_CTR]++;
                else
                {
                    SCROLL_INTERVAL_CTR[SCROLL_CTR] = 1;
                    SELECTED_IMAGE = SCROLL_IMAGE[SCROLL_CTR];
                    SELECTED_ACTION = SCROLL_ACTION_ON_COMPLETE[SCROLL_CTR];
                    SELECTED_ROTATE = SCROLL_DO_ROTATE[SCROLL_CTR];
                    // The position is read from the view on each step rather than stored, so moves
                    // made to the view elsewhere are carried forward.
                    SELECTED_CURRENT_X = ANDOC.R.CTL_LEFT(SELECTED_IMAGE);
                    SELECTED_CURRENT_Y = ANDOC.R.CTL_TOP(SELECTED_IMAGE);
                    SELECTED_MOVE_X = SCROLL_MOVE_X[SCROLL_CTR]; 
                    SELECTED_MOVE_Y = SCROLL_MOVE_Y[SCROLL_CTR];
                    SELECTED_STOP_X = SCROLL_STOP_AT_X[SCROLL_CTR];
                    SELECTED_STOP_Y = SCROLL_STOP_AT_Y[SCROLL_CTR];

                    // EXECUTE FUNCTIONS ...
                    if (SELECTED_ROTATE)
                        ANDOC.I.OBJ_ADD_ROTATE(SELECTED_IMAGE, 15);
                    // An axis with a zero move is left alone and can never complete the scroll. If
                    // both moves are zero, the view only rotates (when enabled) until it is paused
                    // or removed.
                    if (SELECTED_MOVE_X != 0)
                    {
                        SELECTED_CURRENT_X += SELECTED_MOVE_X;
                        // Completion depends on direction: a positive move completes at or past
                        // the stop, and a negative move at or below it. Reaching the stop on
                        // either axis completes the whole scroll.
                        if (((SELECTED_CURRENT_X >= SELECTED_STOP_X) && (SELECTED_MOVE_X > 0)) || ((SELECTED_CURRENT_X <= SELECTED_STOP_X) && (SELECTED_MOVE_X < 0)))
                            SELECTED_STATUS = STATUS_COMPLETE;
                        if ((SELECTED_STATUS == STATUS_COMPLETE) && (SELECTED_ACTION == ACTION_LOOP))
                        {
                            // LOOP pulls the position back by the span between stop and home. With
                            // home 0, stop 100 and move 30, the steps give 30, 60, 90 and 120, and
                            // 120 becomes 20.
                            if (SELECTED_STOP_X > SCROLL_DEFAULT_X[SCROLL_CTR])
                                SELECTED_CURRENT_X -= (SELECTED_STOP_X - SCROLL_DEFAULT_X[SCROLL_CTR]);
                            else SELECTED_CURRENT_X += (SCROLL_DEFAULT_X[SCROLL_CTR] - SELECTED_STOP_X);
                        }
                        ANDOC.R.CTL_LEFT(SELECTED_IMAGE, SELECTED_CURRENT_X);
                    }
                    if (SELECTED_MOVE_Y != 0)
                    {
                        SELECTED_CURRENT_Y += SELECTED_MOVE_Y;
                        // As for X: from 0 with move 10 and stop 100, the tenth step lands on 100.
                        if (((SELECTED_CURRENT_Y >= SELECTED_STOP_Y) && (SELECTED_MOVE_Y > 0)) || ((SELECTED_CURRENT_Y <= SELECTED_STOP_Y) && (SELECTED_MOVE_Y < 0)))
                            SELECTED_STATUS = STATUS_COMPLETE;
                        // SELECTED_STATUS may already be COMPLETE from the X step, so a LOOP
                        // scroll wraps Y here in the same step even when Y has not reached its
                        // stop.
                        if ((SELECTED_STATUS == STATUS_COMPLETE) && (SELECTED_ACTION == ACTION_LOOP))
                        {
                            // Wraps Y back by the span between stop and home, as X does.
                            if (SELECTED_STOP_Y > SCROLL_DEFAULT_Y[SCROLL_CTR])
                                SELECTED_CURRENT_Y -= (SELECTED_STOP_Y - SCROLL_DEFAULT_Y[SCROLL_CTR]);
                            else SELECTED_CURRENT_Y += (SCROLL_DEFAULT_Y[SCROLL_CTR] - SELECTED_STOP_Y);
                        }
                        ANDOC.R.CTL_TOP(SELECTED_IMAGE, SELECTED_CURRENT_Y);
                    }

                    // CHECK FOR "COMPLETE" STATUS AND EXECUTE ACTIONS ...
                    if (SELECTED_STATUS == STATUS_COMPLETE)
                    {
                        // Stored before the action so that GONE, RESET and the REMOVE actions keep
                        // the slot out of later passes; LOOP sets it back below.
                        SCROLL_STATUS[SCROLL_CTR] = STATUS_COMPLETE;
                        if (SELECTED_ACTION != ACTION_NONE)
                        {
                            if ((SELECTED_ACTION == ACTION_GONE) || (SELECTED_ACTION == ACTION_REMOVE_GONE))
                            {
                                // GONE hides the view but leaves it where the last step put it.
                                ANDOC.C.CTL_VISIBLE(SELECTED_IMAGE, false);
                                ANDVC._LOG.LOG_INFO("EXECUTE ANIMATION", "ACTION_GONE: " + SCROLL_IMAGE[SCROLL_CTR].toString());
                            }
                            else if ((SELECTED_ACTION == ACTION_RESET) || (SELECTED_ACTION == ACTION_REMOVE_RESET))
                            {
                                // RESET returns the view to its home position, and the slot stays
                                // COMPLETE.
                                ANDOC.R.CTL_LEFT(SELECTED_IMAGE, SCROLL_DEFAULT_X[SCROLL_CTR]);
                                ANDOC.R.CTL_TOP(SELECTED_IMAGE, SCROLL_DEFAULT_Y[SCROLL_CTR]);
                            }
                            else if (SELECTED_ACTION == ACTION_LOOP)
                            {
                                // LOOP sets the view back to home and marks the slot PROGRESS
                                // again, so the next interval starts a new run.
                                ANDOC.R.CTL_LEFT(SELECTED_IMAGE, SCROLL_DEFAULT_X[SCROLL_CTR]);
                                ANDOC.R.CTL_TOP(SELECTED_IMAGE, SCROLL_DEFAULT_Y[SCROLL_CTR]);
                                SCROLL_STATUS[SCROLL_CTR] = STATUS_PROGRESS;
                            }
                        }
                        // Removal runs after the action, so a REMOVE_GONE view is hidden and a
                        // REMOVE_RESET view is sent home before its slot is freed. The index is
                        // boxed and takes the Integer path of the remove method.
                        if (GAME_IS_REMOVE_ACTION(SELECTED_ACTION))
                            GAME_REMOVE_IMAGE_FROM_SCROLL(SCROLL_CTR);
                    }
                }
            }
        }
    }

    public int GAME_GET_SCROLL_STATUS(Object SET_IMAGE)
    {
        int SCROLL_INDEX = 0;

        // Returns one of the STATUS_ values for a valid slot, or -1 for an unregistered view. An
        // index outside 0 to 14 raises an exception, as nothing here catches it.
        if (SET_IMAGE instanceof Integer)
            SCROLL_INDEX = (int)SET_IMAGE;
        else if (SET_IMAGE instanceof ImageView)
            SCROLL_INDEX = GAME_FIND_SCROLL((ImageView) SET_IMAGE);
        
        if (SCROLL_INDEX < 0) 
            return -1;
        else return SCROLL_STATUS[SCROLL_INDEX];
    }
}
