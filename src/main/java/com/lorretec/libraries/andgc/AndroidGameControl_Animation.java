/*
 * Keeps a fixed table of 15 sprite-animation slots in parallel arrays, each slot tying a base
 * ImageView to up to 10 frame ImageViews plus timing and status. GAME_ADD_IMAGE_TO_ANIMATION
 * reuses the slot already holding the same base view or claims the first free one.
 * GAME_EXECUTE_ANIMATION, called once per game tick, advances every running slot up to the highest
 * index in use. Each frame is moved onto the base view's left and top position and shown, while
 * the previous frame is hidden. When a slot runs past its last frame, its completion action frees
 * it, swaps back to the base view, or restarts the sequence.
 */
package com.lorretec.libraries.andgc;

import android.widget.ImageView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_Animation {
    /*##############################
    ANDGC ANIMATION
    #########################################*/
    private final int ANIMATION_CAPACITY = 15;

    /**
     * Base view per slot, null in a free slot. The matching row of ANIMATE_CHILD_IMAGE holds the
     * frames packed from position 0, with ANIMATE_INDEX_MAX giving how many are valid.
     */
    private ImageView[] ANIMATE_PARENT_IMAGE = new ImageView[ANIMATION_CAPACITY];

    //NOTE: Each animation holds at most 10 sprites.
    private ImageView[][] ANIMATE_CHILD_IMAGE = new ImageView[ANIMATION_CAPACITY][10];

    /**
     * Per-slot state. INTERVAL is ticks per frame, INTERVAL_CTR counts ticks toward it, INDEX is
     * the next frame to show, INDEX_MAX is the frame count, and STATUS holds one of the STATUS_
     * values, where STATUS_NULL marks a free slot.
     */
    private int[]
            ANIMATE_INTERVAL = new int[ANIMATION_CAPACITY],
            ANIMATE_INTERVAL_CTR = new int[ANIMATION_CAPACITY],
            ANIMATE_INDEX = new int[ANIMATION_CAPACITY],
            ANIMATE_INDEX_MAX = new int[ANIMATION_CAPACITY],
            ANIMATE_ACTION_ON_COMPLETE = new int[ANIMATION_CAPACITY],
            ANIMATE_LOOP_DURATION = new int[ANIMATION_CAPACITY],
            ANIMATE_LOOP_RATE = new int[ANIMATION_CAPACITY],
            ANIMATE_STATUS = new int[ANIMATION_CAPACITY];

    /**
     * ANIMATE_COUNT is the number of occupied slots, and ANIMATE_MAX is the highest slot index in
     * use, which bounds the tick loop. With slots 0 and 3 occupied, COUNT is 2 and MAX is 3, so
     * slots 0 to 3 are scanned.
     */
    private int ANIMATE_COUNT = 0, ANIMATE_MAX = 0;

    /**
     * ACTION_RANDOM_LOOP passes validation but matches no branch in the tick, so such a slot is
     * left COMPLETE and is no longer advanced.
     */
    public final int
            ACTION_NONE = 0,
            ACTION_GONE = 1,
            ACTION_RESET = 2,
            ACTION_LOOP = 3,
            ACTION_RANDOM_LOOP = 4;

    public final int
            STATUS_NULL = 0,
            STATUS_READY = 1,
            STATUS_PROGRESS = 2,
            STATUS_COMPLETE = 3;

    //Handles sprite.
    private void GAME_COPY_IMAGE_ARRAY(ImageView[] SOURCE_ARRAY, int SET_INDEX) {

        // Packs the non-null entries of SOURCE_ARRAY into the slot's row and records how many
        // there are; [a, null, b] stores a and b at positions 0 and 1 and sets the frame count to
        // 2. A null array, or more than 10 non-null entries, throws inside the try; the error is
        // logged and the frame count keeps its previous value.
        int
                COPY_CTR = 0,
                ARRAY_COUNT = 0;

        try {

            for (COPY_CTR = 0; COPY_CTR < SOURCE_ARRAY.length; COPY_CTR++) {

                if (SOURCE_ARRAY[COPY_CTR] != null) {

                    ANIMATE_CHILD_IMAGE[SET_INDEX][ARRAY_COUNT] = SOURCE_ARRAY[COPY_CTR];
                    ++ARRAY_COUNT;
                }
            }

            ANIMATE_INDEX_MAX[SET_INDEX] = ARRAY_COUNT;

        } catch (Exception ERR) {

            ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_COPY_IMAGE_ARRAY", ERR.toString());
        }
    }

    /**
     * Nulls only the first ANIMATE_INDEX_MAX entries of the row, the ones the latest copy filled;
     * the frames' visibility is not changed.
     */
    private void GAME_CLEAR_IMAGE_ARRAY(int SET_INDEX) {

        int CLEAR_CTR = 0;

        try {

            for (CLEAR_CTR = 0; CLEAR_CTR < ANIMATE_INDEX_MAX[SET_INDEX]; CLEAR_CTR++) {

                ANIMATE_CHILD_IMAGE[SET_INDEX][CLEAR_CTR] = null;
            }

        } catch (Exception ERR) {

            ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_CLEAR_IMAGE_ARRAY", ERR.toString());
        }
    }

    /**
     * Searches all 15 base views by reference (==) and returns the slot or -1. Because
     * GAME_ADD_IMAGE_TO_ANIMATION uses this search to detect new views, adding a fresh view also
     * logs a "Not found" error before a free slot is taken.
     */
    private int GAME_FIND_ANIMATION(ImageView IMAGE_VIEW) {

        int FIND_CTR = 0;

        while (FIND_CTR < ANIMATION_CAPACITY) {

            if (IMAGE_VIEW == ANIMATE_PARENT_IMAGE[FIND_CTR]) {

                break;
            } else {

                ++FIND_CTR;
            }
        }

        if (FIND_CTR >= ANIMATION_CAPACITY) {

            ANDVC._LOG.LOG_ERROR("ANDGC Animation - GAME_FIND_ANIMATION", "Not found: " + IMAGE_VIEW.toString());

            FIND_CTR = -1;
        }

        return FIND_CTR;
    }

    /**
     * Accepts exactly the five ACTION_ constants, 0 to 4.
     */
    private boolean GAME_IS_VALID_ACTION(int ACTION_ON_COMPLETE) {

        if (ACTION_ON_COMPLETE == ACTION_NONE ||
                ACTION_ON_COMPLETE == ACTION_GONE ||
                ACTION_ON_COMPLETE == ACTION_LOOP ||
                ACTION_ON_COMPLETE == ACTION_RANDOM_LOOP ||
                ACTION_ON_COMPLETE == ACTION_RESET) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Returns the slot used, or -1 when no slot is free, the action is unrecognised or an
     * exception is caught. Calling it again with a base view already in the table overwrites that
     * slot in place and restarts it at frame 0 without changing ANIMATE_COUNT.
     */
    public int GAME_ADD_IMAGE_TO_ANIMATION(ImageView BASE_IMAGE_VIEW, ImageView[] ANIMATION_IMAGES, int ANIMATION_SPEED, int ACTION_ON_COMPLETE, int ANIMATION_LOOP_DURATION, int ANIMATION_LOOP_RATE, boolean AUTO_START) {

        try {

            int ADD_CTR = 0;

            ADD_CTR = GAME_FIND_ANIMATION(BASE_IMAGE_VIEW);

            if (ADD_CTR < 0) {

                ADD_CTR = 0;

                // A new view takes the first slot whose status is STATUS_NULL; removal and
                // clearing set status back to 0, which frees the slot.
                while (ADD_CTR < ANIMATION_CAPACITY && ANIMATE_STATUS[ADD_CTR] != STATUS_NULL) {

                    ++ADD_CTR;
                }

                if (ADD_CTR >= ANIMATION_CAPACITY || ANIMATE_COUNT >= ANIMATION_CAPACITY) {

                    ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_ADD_IMAGE_TO_ANIMATION", "Animation exceeded the maximum limit.");
                    return -1;
                }
                ++ANIMATE_COUNT;
            }

            if (!GAME_IS_VALID_ACTION(ACTION_ON_COMPLETE)) {

                ANDVC._LOG.LOG_ERROR("ANDGC Animation - GAME_ADD_IMAGE_TO_ANIMATION", "Unrecognized Action parameter");
                ADD_CTR = -1;

            } else {

                ANIMATE_PARENT_IMAGE[ADD_CTR] = BASE_IMAGE_VIEW;

                GAME_COPY_IMAGE_ARRAY(ANIMATION_IMAGES, ADD_CTR);

                ANIMATE_INTERVAL[ADD_CTR] = ANIMATION_SPEED;
                // Starting the counter at the interval makes the first tick show frame 0 at once.
                // With a speed of 3, frame 0 appears on tick 1, frame 1 on tick 4 and frame 2 on
                // tick 7, so each frame stays for 3 ticks, about 51 ms at the 17 ms period.
                ANIMATE_INTERVAL_CTR[ADD_CTR] = ANIMATION_SPEED;

                ANIMATE_INDEX[ADD_CTR] = 0;

                ANIMATE_ACTION_ON_COMPLETE[ADD_CTR] = ACTION_ON_COMPLETE;

                ANIMATE_LOOP_DURATION[ADD_CTR] = ANIMATION_LOOP_DURATION;

                ANIMATE_LOOP_RATE[ADD_CTR] = ANIMATION_LOOP_RATE;

                // Without auto-start the slot waits as READY, which the tick skips, until
                // GAME_START_IMAGE_TO_ANIMATION sets it to PROGRESS.
                if (AUTO_START) {

                    ANIMATE_STATUS[ADD_CTR] = STATUS_PROGRESS;
                } else {

                    ANIMATE_STATUS[ADD_CTR] = STATUS_READY;
                }

                // ANIMATE_MAX only grows here; only a removal of the top slot lowers it again.
                if (ANIMATE_MAX < ADD_CTR) {

                    ANIMATE_MAX = ADD_CTR;
                }

                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "Image: " + ANIMATE_PARENT_IMAGE[ADD_CTR].toString());
                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "ANIMATE_SPEED: " + ANDVC._NUM.VAR_TO_STRING(ANIMATE_INTERVAL[ADD_CTR]));
                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "LOOP_DURATION: " + ANDVC._NUM.VAR_TO_STRING(ANIMATE_LOOP_DURATION[ADD_CTR]));
                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "LOOP_RATE: " + ANDVC._NUM.VAR_TO_STRING(ANIMATE_LOOP_RATE[ADD_CTR]));
                ANDVC._LOG.LOG_INFO("ANDGC SCROLL - GAME_ADD_IMAGE_TO_SCROLLS", "SCROLL_ACTION_ON_COMPLETE: " + ANDVC._NUM.VAR_TO_STRING(ANIMATE_ACTION_ON_COMPLETE[ADD_CTR]));
            }

            return ADD_CTR;

        } catch (Exception ERR) {

            ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_ADD_IMAGE_TO_ANIMATION", ERR.toString());
            return -1;
        }
    }

    //Remove sprite.
    public void GAME_REMOVE_IMAGE_FROM_ANIMATION(Object SET_IMAGE) {

        // Takes a slot index as an Integer or a base ImageView; any other type leaves the index at
        // 0 and so targets slot 0. An out-of-range Integer throws inside the try, where it is only
        // logged.
        int ANIMATE_IMAGE_INDEX = 0;

        if (SET_IMAGE instanceof Integer) {

            ANIMATE_IMAGE_INDEX = (int) SET_IMAGE;
        } else if (SET_IMAGE instanceof ImageView) {

            ANIMATE_IMAGE_INDEX = GAME_FIND_ANIMATION((ImageView) SET_IMAGE);
        }

        if (ANIMATE_IMAGE_INDEX < 0) {

            ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_REMOVE_IMAGE_FROM_ANIMATION", "Invalid Image");
        } else {

            try {

                if (ANIMATE_PARENT_IMAGE[ANIMATE_IMAGE_INDEX] != null) {

                    // Resets every slot field except the frame count and leaves the frames'
                    // visibility as it is, so whichever frame was last shown stays on screen.
                    ANIMATE_PARENT_IMAGE[ANIMATE_IMAGE_INDEX] = null;

                    GAME_CLEAR_IMAGE_ARRAY(ANIMATE_IMAGE_INDEX);

                    ANIMATE_INTERVAL[ANIMATE_IMAGE_INDEX] = 0;
                    ANIMATE_INTERVAL_CTR[ANIMATE_IMAGE_INDEX] = 0;

                    ANIMATE_INDEX[ANIMATE_IMAGE_INDEX] = 0;

                    ANIMATE_ACTION_ON_COMPLETE[ANIMATE_IMAGE_INDEX] = 0;

                    ANIMATE_STATUS[ANIMATE_IMAGE_INDEX] = 0;

                    ANIMATE_LOOP_DURATION[ANIMATE_IMAGE_INDEX] = 0;

                    ANIMATE_LOOP_RATE[ANIMATE_IMAGE_INDEX] = 0;

                    --ANIMATE_COUNT;

                    // When the top slot is removed, ANIMATE_MAX steps down past free slots and
                    // stops at 0; with slots 0 and 3 occupied, removing 3 walks MAX through 2 and
                    // 1 down to 0.
                    if (ANIMATE_MAX == ANIMATE_IMAGE_INDEX) {

                        --ANIMATE_MAX;

                        while (ANIMATE_STATUS[ANIMATE_MAX] == STATUS_NULL) {

                            if (ANIMATE_MAX > 0) {

                                --ANIMATE_MAX;
                            } else {

                                break;
                            }
                        }
                    }

                } else {

                    ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_REMOVE_IMAGE_FROM_ANIMATION", "Index refers to null");
                }
            } catch (Exception ERR) {

                ANDVC._LOG.LOG_ERROR("ANDGC ANIMATION - GAME_REMOVE_IMAGE_FROM_ANIMATION", ERR.toString());
            }
        }
    }

    // Start and pause take a slot index or the base ImageView, as remove does; a paused sprite
    // waits as READY, like one added without auto-start.
    public void GAME_START_IMAGE_TO_ANIMATION(Object SET_IMAGE) {
        // Anything other than an ImageView is unboxed as an Integer slot index; a -1 from the
        // search, or a free slot, leaves the status unchanged.
        int ANIMATE_IMAGE_INDEX = (SET_IMAGE instanceof ImageView) ? GAME_FIND_ANIMATION((ImageView) SET_IMAGE) : (int) SET_IMAGE;
        if (ANIMATE_IMAGE_INDEX >= 0 && ANIMATE_STATUS[ANIMATE_IMAGE_INDEX] != STATUS_NULL) ANIMATE_STATUS[ANIMATE_IMAGE_INDEX] = STATUS_PROGRESS;
    }


    public void GAME_PAUSE_IMAGE_TO_ANIMATION(Object SET_IMAGE) {
        // Pausing keeps the tick counter and the frame index, so a later start resumes from the
        // same frame.
        int ANIMATE_IMAGE_INDEX = (SET_IMAGE instanceof ImageView) ? GAME_FIND_ANIMATION((ImageView) SET_IMAGE) : (int) SET_IMAGE;
        if (ANIMATE_IMAGE_INDEX >= 0 && ANIMATE_STATUS[ANIMATE_IMAGE_INDEX] != STATUS_NULL) ANIMATE_STATUS[ANIMATE_IMAGE_INDEX] = STATUS_READY;
    }

    /**
     * Drops all slots at once by allocating fresh arrays; frame visibility is not touched, and the
     * old views are simply no longer referenced from here.
     */
    public void GAME_CLEAR_ANIMATION() {

        ANIMATE_PARENT_IMAGE = new ImageView[ANIMATION_CAPACITY];

        ANIMATE_CHILD_IMAGE = new ImageView[ANIMATION_CAPACITY][10];

        ANIMATE_INTERVAL = new int[ANIMATION_CAPACITY];
        ANIMATE_INTERVAL_CTR = new int[ANIMATION_CAPACITY];
        ANIMATE_INDEX = new int[ANIMATION_CAPACITY];
        ANIMATE_INDEX_MAX = new int[ANIMATION_CAPACITY];
        ANIMATE_ACTION_ON_COMPLETE = new int[ANIMATION_CAPACITY];
        ANIMATE_LOOP_DURATION = new int[ANIMATION_CAPACITY];
        ANIMATE_LOOP_RATE = new int[ANIMATION_CAPACITY];
        ANIMATE_STATUS = new int[ANIMATION_CAPACITY];

        ANIMATE_COUNT = 0;
        ANIMATE_MAX = 0;
    }

    /**
     * Called once per game tick by the main loop; with no occupied slots it returns without
     * scanning.
     */
    public void GAME_EXECUTE_ANIMATION() {

        if (ANIMATE_COUNT != 0) {

            int
                    ANIMATE_CTR = 0,

            SELECTED_INDEX,
                    SELECTED_INDEX_MAX,
                    SELECTED_ACTION;

            ImageView
                    SELECTED_PARENT_IMAGE,
                    SELECTED_CHILD_IMAGE;

            float
                    SELECTED_PARENT_X,
                    SELECTED_PARENT_Y,

                    SELECTED_CHILD_X,
                    SELECTED_CHILD_Y;

            // ANIMATE_MAX is re-read on each pass, so a removal inside this loop that lowers it
            // also shortens the scan.
            for (ANIMATE_CTR = 0; ANIMATE_CTR <= ANIMATE_MAX; ANIMATE_CTR++) {

                if (ANIMATE_STATUS[ANIMATE_CTR] == STATUS_PROGRESS) {

                    // The slot changes frame only once the counter has reached the interval; the
                    // counter then restarts at 1.
                    if (ANIMATE_INTERVAL_CTR[ANIMATE_CTR] < ANIMATE_INTERVAL[ANIMATE_CTR]) {

                        ++ANIMATE_INTERVAL_CTR[ANIMATE_CTR];
                    } else {

                        ANIMATE_INTERVAL_CTR[ANIMATE_CTR] = 1;

                        SELECTED_PARENT_IMAGE = ANIMATE_PARENT_IMAGE[ANIMATE_CTR];

                        //Current index.
                        SELECTED_INDEX = ANIMATE_INDEX[ANIMATE_CTR];
                        //Maximum index of the total array image.
                        SELECTED_INDEX_MAX = ANIMATE_INDEX_MAX[ANIMATE_CTR];

                        SELECTED_ACTION = ANIMATE_ACTION_ON_COMPLETE[ANIMATE_CTR];

                        // An index below the frame count means a frame is still due. Otherwise the
                        // sequence has ended, which happens one full interval after the last frame
                        // appeared.
                        if (SELECTED_INDEX < SELECTED_INDEX_MAX) {

                            SELECTED_CHILD_IMAGE = ANIMATE_CHILD_IMAGE[ANIMATE_CTR][SELECTED_INDEX];

                            SELECTED_PARENT_X = ANDOC.R.CTL_LEFT(SELECTED_PARENT_IMAGE);
                            SELECTED_PARENT_Y = ANDOC.R.CTL_TOP(SELECTED_PARENT_IMAGE);

                            SELECTED_CHILD_X = ANDOC.R.CTL_LEFT(SELECTED_CHILD_IMAGE);
                            SELECTED_CHILD_Y = ANDOC.R.CTL_TOP(SELECTED_CHILD_IMAGE);

                            // Frame 0 hides the last frame, which is the one left showing when a
                            // looped sequence restarts; every later frame hides the frame before
                            // it.
                            if (SELECTED_INDEX == 0) {

                                //Hide last frame to index 0.
                                ANDOC.C.CTL_VISIBLE(ANIMATE_CHILD_IMAGE[ANIMATE_CTR][SELECTED_INDEX_MAX - 1], false);

                            } else if (SELECTED_INDEX < SELECTED_INDEX_MAX) {

                                ANDOC.C.CTL_VISIBLE(ANIMATE_CHILD_IMAGE[ANIMATE_CTR][SELECTED_INDEX - 1], false);
                            }

                            //Check if position is equal of parent and child relative.
                            if (SELECTED_PARENT_X != SELECTED_CHILD_X) {

                                // Snaps the frame onto the base view's left and top, so every
                                // frame draws where the base view currently sits, even if the base
                                // view has moved.
                                ANDOC.R.CTL_LEFT(SELECTED_CHILD_IMAGE, SELECTED_PARENT_X);
                            }

                            if (SELECTED_PARENT_Y != SELECTED_CHILD_Y) {

                                ANDOC.R.CTL_TOP(SELECTED_CHILD_IMAGE, SELECTED_PARENT_Y);
                            }

                            ANDOC.C.CTL_VISIBLE(SELECTED_CHILD_IMAGE, true);

                            ++ANIMATE_INDEX[ANIMATE_CTR];

                        } else {

                            // COMPLETE is set first so the branches below see the slot as
                            // finished; only ACTION_LOOP sets it back to PROGRESS.
                            ANIMATE_STATUS[ANIMATE_CTR] = STATUS_COMPLETE;

                            if (SELECTED_ACTION == ACTION_NONE) {

                                //No action. Object remains unchanged.
                                GAME_REMOVE_IMAGE_FROM_ANIMATION(ANIMATE_CTR);

                            } else if (SELECTED_ACTION == ACTION_GONE) {

                                //Hide last frame and show the parent image.
                                ANDOC.C.CTL_VISIBLE(ANIMATE_CHILD_IMAGE[ANIMATE_CTR][SELECTED_INDEX_MAX - 1], false);

                                ANDOC.C.CTL_VISIBLE(SELECTED_PARENT_IMAGE, true);

                                GAME_REMOVE_IMAGE_FROM_ANIMATION(ANIMATE_CTR);

                            } else if (SELECTED_ACTION == ACTION_RESET) {

                                // RESET does the same as NONE here: the slot is freed and the last
                                // frame stays visible.
                                GAME_REMOVE_IMAGE_FROM_ANIMATION(ANIMATE_CTR);

                            } else if (SELECTED_ACTION == ACTION_LOOP) {

                                // Returning to PROGRESS at index 0 keeps the slot occupied, so a
                                // looped animation runs until it is removed, paused or cleared.
                                ANIMATE_STATUS[ANIMATE_CTR] = STATUS_PROGRESS;

                                // On the revisit the tick counter is already 1 from this tick, so
                                // frame 0 appears within this tick only when the interval is 1 or
                                // less. With an interval of 3, the revisit only advances the
                                // counter, and frame 0 appears two ticks later.
                                ANIMATE_INDEX[ANIMATE_CTR] = 0;

                                // Re-visits the same slot, when it has frames, so the looped
                                // animation shows frame 0 in this tick instead of waiting a tick.
                                if (SELECTED_INDEX_MAX > 0) --ANIMATE_CTR;
                            }
                        }
                    }
                }
            }
        }
    }
}
