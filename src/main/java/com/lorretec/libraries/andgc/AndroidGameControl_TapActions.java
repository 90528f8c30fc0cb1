/*
 * Runs short tap-feedback animations from a fixed pool of fifteen image views, with the state for
 * each slot kept in parallel arrays. The views are built once on a host frame layout, either by an
 * explicit call or automatically on the first add. Each add claims the first open slot, then
 * sizes, places and marks it active. A call to GAME_EXECUTE_TAP_ACTION on each frame grows every
 * active image by its rate and frees the slot when its frame counter runs out. TAP_ACTIVE_ITEMS
 * and TAP_MAX_INDEX must stay in step with TAP_STATUS, since the frame loop relies on both.
 */
package com.lorretec.libraries.andgc;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorretec.libraries.andoc.ANDOC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_Resources;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidGameControl_TapActions {

    /** -- VARIABLES
     ** ---------------------------------------------------------------------------- **/
    private final AndroidReferenceControl_Resources ANDRC_RES = new AndroidReferenceControl_Resources();

    /**
     * Fixed pool size; every per-slot array below has this length, and GAME_GET_ADD_INDEX returns
     * this value to mean that no slot is free.
     */
    private final int TAP_CAPACITY = 15;

    /**
     * Index i of each array describes one animation; a null TAP_IMAGE[0] is used throughout as the
     * sign that the pool has not been built.
     */
    private ImageView[] TAP_IMAGE = new ImageView[TAP_CAPACITY];
    private double[] TAP_GROWTH_RATE = new double[TAP_CAPACITY];
    private double[] TAP_CURRENT_SIZE = new double[TAP_CAPACITY];
    private double[] TAP_INITIAL_OPACITY = new double[TAP_CAPACITY];
    private double[] TAP_OPACITY = new double[TAP_CAPACITY];
    private int[] TAP_COUNTER = new int[TAP_CAPACITY];
    private int[] TAP_STATUS = new int[TAP_CAPACITY];

    /**
     * Upper bound for the frame loop in GAME_EXECUTE_TAP_ACTION; it is raised on add and lowered
     * on removal, and slots above it are not visited.
     */
    private int TAP_MAX_INDEX = 0;
    /**
     * Number of active slots; it rises on each successful add and falls only when an active slot
     * is removed, so zero lets the frame loop be skipped.
     */
    private int TAP_ACTIVE_ITEMS = 0;

    /**
     * Slot states stored in TAP_STATUS; the arrays start zeroed, so every slot starts open.
     */
    private final int TAP_STATUS_OPEN = 0;
    private final int TAP_STATUS_ACTIVE = 1;

    /** -- PUBLIC CUSTOM FUNCTIONS
     ** ---------------------------------------------------------------------------- **/
    public void GAME_INITIALIZE_HOST_ACTIVITY(Activity SRC_CONTEXT, int LAYOUT_ID) {
        try {
            // The pool is built at most once; a second call only logs, so a later call with a
            // different layout does not move the views.
            if (TAP_IMAGE[0] == null) {
                FrameLayout FOREGROUND_LAYOUT;
                // A zero id means the layout is looked up by resource name instead.
                if (LAYOUT_ID == 0) {
                    FOREGROUND_LAYOUT = SRC_CONTEXT.findViewById(ANDRC_RES.REF_VIEW_ID(SRC_CONTEXT, "ANDGC_FOREGROUND_LAYOUT"));
                } else {
                    FOREGROUND_LAYOUT = SRC_CONTEXT.findViewById(LAYOUT_ID);
                }

                // If no layout is found the pool stays empty, and each later add tries
                // auto-initialization again.
                if (FOREGROUND_LAYOUT == null) {
                    ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_INITIALIZE_HOST_ACTIVITY", "UNABLE TO LOCATE FOREGROUND_LAYOUT IN THIS ACTIVITY");
                } else {
                    for (int GENERATE_CTR = 0; GENERATE_CTR < TAP_CAPACITY; GENERATE_CTR++) {
                        // Each view starts at 100 by 100; the real size is set per tap when a slot
                        // is claimed.
                        TAP_IMAGE[GENERATE_CTR] = ANDOC.G.CTL_ADD_IMAGE_VIEW(FOREGROUND_LAYOUT, 100, 100);

                    }
                }
            } else {
                ANDVC._LOG.LOG_INFO("ANDGC TAP - GAME_INITIALIZE_HOST_ACTIVITY", "ALREADY INITIALIZED");
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_INITIALIZE_HOST_ACTIVITY", ERR.toString());
        }
    }

    public void GAME_LOAD_RESOURCES(Activity SRC_CONTEXT, int TAP_INDEX, int RESOURCE_ID, int RESOURCE_ROTATION) {
        try {
            if (TAP_IMAGE[TAP_INDEX] != null) {
                // A zero resource id falls back to a drawable looked up by name.
                int DRAWABLE_ID = (RESOURCE_ID == 0 ? ANDRC_RES.REF_DRAWABLE_ID(SRC_CONTEXT, "border_box_white") : RESOURCE_ID);
                ANDOC.I.OBJ_LOAD_IMAGE_FROM_DRAWABLE_FILE(TAP_IMAGE[TAP_INDEX], DRAWABLE_ID);

                // Zero or negative rotations skip the rotate call.
                if (RESOURCE_ROTATION > 0) {
                    ANDOC.I.OBJ_SET_ROTATE(TAP_IMAGE[TAP_INDEX], RESOURCE_ROTATION);
                }
            } else {
                // Without a view the slot is released through the non-forced removal, which acts
                // only if the slot is marked active.
                GAME_REMOVE_ANIMATION(TAP_INDEX, false);
                ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_LOAD_RESOURCES", "NOT YET INITIALIZED");
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_LOAD_RESOURCES", ERR.toString());
        }
    }

    public void GAME_REMOVE_ANIMATION(int TAP_INDEX, boolean CLEAR_ALL) {
        try {
            boolean WAS_ACTIVE = (TAP_STATUS[TAP_INDEX] == TAP_STATUS_ACTIVE);
            // CLEAR_ALL forces the clear and hide even on open slots; otherwise an open slot is
            // only logged, so removing a slot twice does not change the count.
            if (WAS_ACTIVE || CLEAR_ALL) {
                ANDOC.I.OBJ_CLEAR_BITMAP(TAP_IMAGE[TAP_INDEX]);
                TAP_STATUS[TAP_INDEX] = TAP_STATUS_OPEN;
                ANDOC.C.CTL_VISIBLE(TAP_IMAGE[TAP_INDEX], false);
                // ONLY SLOTS THAT WERE ACTIVE ARE COUNTED
                if (WAS_ACTIVE) {
                    TAP_ACTIVE_ITEMS--;
                }

                // When the highest slot is removed, the search walks down to the first active slot
                // below it and makes that the new bound, shrinking the frame loop.
                if (TAP_MAX_INDEX == TAP_INDEX) {
                    for (int SEARCH_CTR = TAP_INDEX - 1; SEARCH_CTR > 0; SEARCH_CTR--) {
                        if (TAP_STATUS[SEARCH_CTR] == TAP_STATUS_ACTIVE) {
                            TAP_MAX_INDEX = SEARCH_CTR;
                            break;
                        }
                    }
                }
            } else {
                ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", "REQUESTED INDEX IS NOT ACTIVE");
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", ERR.toString());
        }
    }

    public void GAME_CLEAR_ANIMATION() {
        try {
            if (TAP_IMAGE[0] != null) {
                // Forced removal of every slot hides and clears all views, and TAP_ACTIVE_ITEMS
                // drops by one for each slot that was active.
                for (int GENERATE_CTR = 0; GENERATE_CTR < TAP_CAPACITY; GENERATE_CTR++) {
                    GAME_REMOVE_ANIMATION(GENERATE_CTR, true);
                }
            } else {
                ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", "NOT YET INITIALIZED");
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", ERR.toString());
        }
    }

    private int GAME_GET_ADD_INDEX() {
        int ADD_CTR = 0;
        try {
            // Linear scan for the first open slot: with slots 0 to 2 active and slot 3 open it
            // returns 3, and with all fifteen active it returns 15.
            while (ADD_CTR < TAP_CAPACITY) {
                if (TAP_STATUS[ADD_CTR] == TAP_STATUS_OPEN) {
                    break;
                } else {
                    ADD_CTR++;
                }
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_GET_ADD_INDEX", ERR.toString());
            // On failure the pool is reported as full, so the caller adds nothing.
            ADD_CTR = TAP_CAPACITY;
        }
        return ADD_CTR;
    }

    public boolean GAME_ADD_TAP_ACTION_AS_VIEWS(Activity SRC_CONTEXT, View TARGET_VIEW, int RESOURCE_ID, int RESOURCE_ROTATION, double START_SIZE, double GROWTH_RATE, int ANIMATION_DURATION) {
        try {
            boolean RESULT;
            if (TARGET_VIEW == null) {
                ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_ADD_TAP_ACTION", "TARGET VIEW CANNOT BE NULL");
                RESULT = false;
            } else {
                // The target's left, top, width and height are read from the view and passed on,
                // so both add methods share one path.
                RESULT = GAME_ADD_TAP_ACTION_AS_PARAMETER(SRC_CONTEXT, RESOURCE_ID, RESOURCE_ROTATION, ANDOC.R.CTL_LEFT(TARGET_VIEW), ANDOC.R.CTL_TOP(TARGET_VIEW), ANDOC.R.CTL_WIDTH(TARGET_VIEW), ANDOC.R.CTL_HEIGHT(TARGET_VIEW), START_SIZE, GROWTH_RATE, ANIMATION_DURATION);
            }
            return RESULT;
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", ERR.toString());
            return false;
        }
    }

    public boolean GAME_ADD_TAP_ACTION_AS_PARAMETER(Activity SRC_CONTEXT, int RESOURCE_ID, int RESOURCE_ROTATION, double TARGET_X, double TARGET_Y, double TARGET_WIDTH, double TARGET_HEIGHT, double START_SIZE, double GROWTH_RATE, int ANIMATION_DURATION) {
        boolean RESULT;
        try {
            // The slot is chosen before auto-initialization, which works because TAP_STATUS, not
            // the views, decides which slots are open.
            int ADD_CTR = GAME_GET_ADD_INDEX();
            if (TAP_IMAGE[0] == null) {
                // Auto-initialization always looks the layout up by name, and the warning is
                // logged whether or not it succeeds.
                GAME_INITIALIZE_HOST_ACTIVITY(SRC_CONTEXT, 0);
                ANDVC._LOG.LOG_WARNING("ANDGC TAP - GAME_ADD_TAP_ACTION", "NOT YET INITIALIZED, PERFORMED AUTO INITIALIZATION");
            }

            if (ADD_CTR < TAP_CAPACITY) {
                // Raising the bound keeps the new slot inside the frame loop's range.
                if (ADD_CTR > TAP_MAX_INDEX) {
                    TAP_MAX_INDEX = ADD_CTR;
                }

                View FREE_TAP_IMAGE = TAP_IMAGE[ADD_CTR];
                // The image starts as a START_SIZE square and is placed with the parameter-center
                // helpers, using the target's left and width and its top and height.
                ANDOC.R.CTL_WIDTH(FREE_TAP_IMAGE, START_SIZE);
                ANDOC.R.CTL_HEIGHT(FREE_TAP_IMAGE, START_SIZE);
                ANDOC.R.CTL_SET_LEFT_FROM_PARAMETER_CENTER(FREE_TAP_IMAGE, TARGET_X, TARGET_WIDTH);
                ANDOC.R.CTL_SET_TOP_FROM_PARAMETER_CENTER(FREE_TAP_IMAGE, TARGET_Y, TARGET_HEIGHT);
                ANDOC.C.CTL_VISIBLE(FREE_TAP_IMAGE, true);

                TAP_CURRENT_SIZE[ADD_CTR] = START_SIZE;
                TAP_GROWTH_RATE[ADD_CTR] = GROWTH_RATE;
                // The duration is a frame count, and each GAME_EXECUTE_TAP_ACTION call uses up
                // one.
                TAP_COUNTER[ADD_CTR] = ANIMATION_DURATION;
                // The slot is marked active before the drawable loads, so a load without a view
                // can release it through GAME_REMOVE_ANIMATION.
                TAP_STATUS[ADD_CTR] = TAP_STATUS_ACTIVE;

                GAME_LOAD_RESOURCES(SRC_CONTEXT, ADD_CTR, RESOURCE_ID, RESOURCE_ROTATION);

                // The count rises only on this success path; the branch for a full pool leaves it
                // unchanged and returns false.
                TAP_ACTIVE_ITEMS++;
                RESULT = true;
            } else {
                ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_ADD_TAP_ACTION", "NO AVAILABLE SLOT");
                RESULT = false;
            }
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDGC TAP - GAME_CLEAR_RESOURCES", ERR.toString());
            RESULT = false;
        }
        return RESULT;
    }

    public void GAME_EXECUTE_TAP_ACTION() {
        if (TAP_ACTIVE_ITEMS != 0) { // OPTIMIZE TO SKIP EXECUTION WHEN NOTHING IS ACTIVE
            try {
                // The bound is read again on each pass, so a removal that lowers TAP_MAX_INDEX
                // ends the loop early, after every slot below the current index has already been
                // stepped.
                for (int EXECUTE_CTR = 0; EXECUTE_CTR <= TAP_MAX_INDEX; EXECUTE_CTR++) {
                    if (TAP_STATUS[EXECUTE_CTR] == TAP_STATUS_ACTIVE) {
                        if (TAP_IMAGE[EXECUTE_CTR] != null) {
                            ImageView SELECTED_TAP_IMAGE = TAP_IMAGE[EXECUTE_CTR];
                            double SELECTED_GROWTH_RATE = TAP_GROWTH_RATE[EXECUTE_CTR];
                            double SELECTED_TAP_SIZE = TAP_CURRENT_SIZE[EXECUTE_CTR];
                            // Size grows linearly: starting at 40 with rate 4, the image becomes
                            // 44, then 48, and so on, one step per call; a negative rate shrinks
                            // it.
                            double SELECTED_NEW_SIZE = (SELECTED_TAP_SIZE + SELECTED_GROWTH_RATE);
                            // Left and top are read before resizing, so each axis is placed from
                            // the image's old position and old size.
                            double SELECTED_TAP_X = ANDOC.R.CTL_LEFT(SELECTED_TAP_IMAGE);
                            double SELECTED_TAP_Y = ANDOC.R.CTL_TOP(SELECTED_TAP_IMAGE);

                            ANDOC.R.CTL_WIDTH(SELECTED_TAP_IMAGE, SELECTED_NEW_SIZE);
                            ANDOC.R.CTL_SET_LEFT_FROM_PARAMETER_CENTER(SELECTED_TAP_IMAGE, SELECTED_TAP_X, SELECTED_TAP_SIZE);
                            ANDOC.R.CTL_HEIGHT(SELECTED_TAP_IMAGE, SELECTED_NEW_SIZE);
                            ANDOC.R.CTL_SET_TOP_FROM_PARAMETER_CENTER(SELECTED_TAP_IMAGE, SELECTED_TAP_Y, SELECTED_TAP_SIZE);

                            TAP_CURRENT_SIZE[EXECUTE_CTR] = SELECTED_NEW_SIZE;
                            TAP_COUNTER[EXECUTE_CTR]--;
                            // Counting down from a duration of 10 removes the slot on the tenth
                            // call, after ten growth steps (40 to 80 in the example above); a
                            // duration of zero or less removes it after one step.
                            if (TAP_COUNTER[EXECUTE_CTR] <= 0) {
                                GAME_REMOVE_ANIMATION(EXECUTE_CTR, false);
                            }
                        } else {
                            // An active slot without a view is freed rather than left to block the
                            // pool.
                            GAME_REMOVE_ANIMATION(EXECUTE_CTR, false);
                            ANDVC._LOG.LOG_ERROR("ANDGC TAP ACTIONS - GAME_EXECUTE_TAP_ACTION", "TAP ACTION IS NOT PROPERLY INITIALIZED");
                        }
                    }
                }
            } catch (Exception ERR) {
                ANDVC._LOG.LOG_ERROR("ANDGC TAP ACTIONS - GAME_EXECUTE_TAP_ACTION", ERR.toString());
            }
        }
    }

}
