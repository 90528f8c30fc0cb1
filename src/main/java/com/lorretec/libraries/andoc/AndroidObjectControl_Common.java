/*
 * Small helpers that read and set common properties of Android views: display, visibility, enabled
 * state, focus and background colour. They also attach click and item listeners that forward to
 * this class's callback interfaces. The property methods take an Object argument, where null means
 * only read the current value, a Boolean sets it, and any other type throws. Other helpers find a
 * view's owning Activity and resource entry name, and walk a view tree to collect children of a
 * given kind. Most methods report an exception through the shared error log and then rethrow it.
 */
package com.lorretec.libraries.andoc;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lorretec.libraries.andvc.ANDVC;

import java.util.Arrays;

public class AndroidObjectControl_Common {

    public interface CALLBACK_ON_CLICK {
        public void CALLBACK_ON_CLICK(View THIS_VIEW);
    }

    public interface CALLBACK_ON_ITEM_CLICK {
        public void CALLBACK_ON_ITEM_CLICK(AdapterView AdapterView, View View, int Position, long id);
    }

    public interface CALLBACK_ON_ITEM_SELECTED {
        public void CALLBACK_ON_ITEM_SELECTED(AdapterView AdapterView, View THIS_VIEW, int Position, long id);
    }

    public boolean CTL_DISPLAY(View VIEW_VAR) {
        return CTL_DISPLAY(VIEW_VAR,null);
    }

    /**
     * A true IS_DISPLAYED gives VISIBLE, and false gives GONE, which takes the view out of layout.
     * Null only queries, and a non-Boolean value such as the String "true" throws.
     */
    public boolean CTL_DISPLAY(View VIEW_VAR,Object IS_DISPLAYED) {

        boolean VIEW_DISPLAY_STATUS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR,"VIEW_VAR");

        try {

            VIEW_DISPLAY_STATUS = false;

            if (ANDVC._VAR.VAR_ISSET(IS_DISPLAYED) && IS_DISPLAYED instanceof Boolean) {

                VIEW_DISPLAY_STATUS = (boolean) IS_DISPLAYED;

                if (VIEW_DISPLAY_STATUS) {
                    VIEW_VAR.setVisibility(View.VISIBLE);
                } else {
                    VIEW_VAR.setVisibility(View.GONE);
                }

            } else if (ANDVC._VAR.VAR_ISSET(IS_DISPLAYED)) {

                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("IS_DISPLAYED", false));
            }

            // Only GONE counts as hidden, so an INVISIBLE view still returns true.
            return (VIEW_VAR.getVisibility() != View.GONE);

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    public boolean CTL_VISIBLE(View VIEW_VAR) {
        return CTL_VISIBLE(VIEW_VAR,null);
    }

    /**
     * Mirrors CTL_DISPLAY, but false gives INVISIBLE, which keeps the view's space in layout.
     */
    public boolean CTL_VISIBLE(View VIEW_VAR,Object IS_VISIBLE) {

        boolean VIEW_VISIBILITY;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR,"VIEW_VAR");

        try {

            VIEW_VISIBILITY = false;

            if (ANDVC._VAR.VAR_ISSET(IS_VISIBLE) && IS_VISIBLE instanceof Boolean) {

                VIEW_VISIBILITY = (boolean) IS_VISIBLE;

                if (VIEW_VISIBILITY) {
                    VIEW_VAR.setVisibility(View.VISIBLE);
                } else {
                    VIEW_VAR.setVisibility(View.INVISIBLE);
                }

            } else if (ANDVC._VAR.VAR_ISSET(IS_VISIBLE)) {

                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("IS_VISIBLE", false));
            }

            // Only INVISIBLE counts as hidden, so a GONE view still returns true.
            return (VIEW_VAR.getVisibility() != View.INVISIBLE);

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public boolean CTL_ENABLED(View VIEW_VAR) {
        return CTL_ENABLED(VIEW_VAR,null);
    }

    /**
     * Null only reads the enabled flag, a Boolean sets it, and any other type throws. The result
     * is read back from the view after any change.
     */
    public boolean CTL_ENABLED(View VIEW_VAR,Object IS_ENABLED) {

        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR,"VIEW_VAR");
        try {

            if (ANDVC._VAR.VAR_ISSET(IS_ENABLED) && IS_ENABLED instanceof Boolean) {
                VIEW_VAR.setEnabled((boolean) IS_ENABLED);
            } else if (ANDVC._VAR.VAR_ISSET(IS_ENABLED)) {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("IS_ENABLED", false));
            }

            return VIEW_VAR.isEnabled();

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public void CTL_SET_FOCUS(View VIEW_VAR) {

        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR,"VIEW_VAR");
        try {
            VIEW_VAR.requestFocus();
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public int CTL_BG_COLOR(View VIEW_VAR) {
        return CTL_BG_COLOR(VIEW_VAR,(Object)null);
    }

    public int CTL_BG_COLOR(View VIEW_VAR,int COLOR_VAR) {
        return CTL_BG_COLOR(VIEW_VAR,(Object)COLOR_VAR);
    }

    public int CTL_BG_COLOR(View VIEW_VAR,String COLOR_HEX) {
        return CTL_BG_COLOR(VIEW_VAR,(Object)COLOR_HEX);
    }

    /**
     * A set colour is turned into a colour int by ANDVC._NUM.VAR_TO_COLOR with the view's context,
     * and null skips the change. The result is the colour of a ColorDrawable background, or -1 for
     * any other background or none at all.
     */
    public int CTL_BG_COLOR(View VIEW_VAR,Object COLOR_VAR) {
        try {

            Drawable VIEW_BACKGROUND;

            if (ANDVC._VAR.VAR_ISSET(COLOR_VAR)) {
                VIEW_VAR.setBackgroundColor(ANDVC._NUM.VAR_TO_COLOR(VIEW_VAR.getContext(),COLOR_VAR));
            }

            VIEW_BACKGROUND = VIEW_VAR.getBackground();
            if (VIEW_BACKGROUND instanceof ColorDrawable) {
                return ((ColorDrawable) VIEW_BACKGROUND).getColor();
            } else {
                return -1;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Replaces any click listener the view had, and each click passes the clicked view to the
     * callback.
     */
    public void CTL_ON_CLICK(View VIEW_VAR,final CALLBACK_ON_CLICK CALLBACK_HANDLER) {

        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR,"VIEW_VAR");
        try {
            VIEW_VAR.setOnClickListener(new View.OnClickListener() {
                public void onClick(View THIS_VIEW) {
                    CALLBACK_HANDLER.CALLBACK_ON_CLICK(THIS_VIEW);
                }
            });
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Replaces any item click listener, and passes the adapter view, clicked row view, position
     * and row id unchanged to the callback.
     */
    public void CTL_ON_ITEM_CLICK(AdapterView VIEW_VAR,final CALLBACK_ON_ITEM_CLICK CALLBACK_HANDLER) {
        VIEW_VAR.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CALLBACK_HANDLER.CALLBACK_ON_ITEM_CLICK(parent, view, position, id);
            }
        });
    }

    public void CTL_ON_ITEM_SELECTED(AdapterView VIEW_VAR,final CALLBACK_ON_ITEM_SELECTED CALLBACK_HANDLER) {
        VIEW_VAR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CALLBACK_HANDLER.CALLBACK_ON_ITEM_SELECTED(parent, view, position, id);
            }

            // Clearing the selection is not forwarded to the callback.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Uses instanceof, so subclasses count too: a RadioGroup, which extends LinearLayout, gives
     * true, but a RelativeLayout gives false.
     */
    public boolean CTL_IS_LAYOUT(View VIEW_VAR) {
        boolean FUNCTION_RETURN;

        try {
            FUNCTION_RETURN = false;

            if (VIEW_VAR instanceof TableRow || VIEW_VAR instanceof TableLayout || VIEW_VAR instanceof LinearLayout || VIEW_VAR instanceof FrameLayout) {
                FUNCTION_RETURN = true;
            }

            return FUNCTION_RETURN;

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * A view's context may be a wrapper, such as a themed wrapper, around the Activity rather than
     * the Activity itself. Null means no Activity was found.
     */
    public Activity CTL_ACTIVITY_CONTEXT(View VIEW_VAR) {
        Context CONTEXT_VAR;
        try {

            CONTEXT_VAR = VIEW_VAR.getContext();

            if (!(CONTEXT_VAR instanceof Activity)) {
                // Peels wrappers through getBaseContext until an Activity appears. The loop ends
                // when the chain reaches a context that is not a ContextWrapper.
                while (CONTEXT_VAR instanceof ContextWrapper) {
                    if (CONTEXT_VAR instanceof Activity) {
                        return (Activity) CONTEXT_VAR;
                    }
                    CONTEXT_VAR = ((ContextWrapper) CONTEXT_VAR).getBaseContext();
                }
                return null;
            } else {
                return (Activity) CONTEXT_VAR;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Looks up the entry name of the view's id in the owning Activity's resources, for example
     * "btn_save" for R.id.btn_save. A view with no Activity, or an id with no resource entry,
     * throws, and the exception is logged and rethrown.
     */
    public String CTL_GET_NAME(View VIEW_VAR) {
        try {
            return CTL_ACTIVITY_CONTEXT(VIEW_VAR).getResources().getResourceEntryName(VIEW_VAR.getId());
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Walks the tree depth first, adding each matching child followed by its own matching
     * descendants, before going on to the next child. An empty VIEW_TYPE matches every view, and
     * an unknown type matches none while still walking the whole tree. v must be a ViewGroup, or
     * the cast throws.
     */
    public Object[] CTL_GET_CHILD_VIEWS(View v,String VIEW_TYPE) {

        Object[] CHILD_VIEWS;

        try {

            CHILD_VIEWS = new Object[0];

            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {

                View CURRENT_CHILD = ((ViewGroup) v).getChildAt(i);

                if (VIEW_TYPE.equals("") ||
                        (VIEW_TYPE.equals("IMAGE_VIEW") && (CURRENT_CHILD instanceof ImageView)) ||
                        (VIEW_TYPE.equals("EDIT_TEXT") && (CURRENT_CHILD instanceof EditText))
                ){
                    // Each match is added after those found before it.
                    CHILD_VIEWS = ANDVC._ARRAY.VAR_MERGE_ARRAY(CHILD_VIEWS, new Object[]{CURRENT_CHILD});
                    ANDVC._LOG.LOG_INFO("Found",CURRENT_CHILD.toString());
                }

                // Nested groups are searched too, even when the group itself did not match.
                if (CURRENT_CHILD instanceof ViewGroup) {
                    Object[] SUB_CHILD_VIEWS;
                    SUB_CHILD_VIEWS = CTL_GET_CHILD_VIEWS(CURRENT_CHILD,VIEW_TYPE);
                    CHILD_VIEWS = ANDVC._ARRAY.VAR_MERGE_ARRAY(CHILD_VIEWS,SUB_CHILD_VIEWS);
                }

            }

            return CHILD_VIEWS;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Collects every ImageView under SRC_VIEW, at any depth, in the tree order of
     * CTL_GET_CHILD_VIEWS. Unlike most methods here, exceptions are not logged.
     */
    public ImageView[] CTL_GET_CHILD_IMAGE_VIEW(View SRC_VIEW) {

        ImageView[] RES_ARRAY;
        Object[] VIEWS_ARRAY;

        // Used only by the branch for platform levels below GINGERBREAD, where the result keeps
        // 999 slots with null after the views found. More than 999 views makes System.arraycopy
        // throw.
        RES_ARRAY = new ImageView[999];

        VIEWS_ARRAY = CTL_GET_CHILD_VIEWS(SRC_VIEW,"IMAGE_VIEW");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The typed copy throws ArrayStoreException if any element is not an ImageView. The
            // result has one slot for each image view found.
            RES_ARRAY = Arrays.copyOf(VIEWS_ARRAY, VIEWS_ARRAY.length, ImageView[].class);
        } else {
            System.arraycopy(VIEWS_ARRAY, 0, RES_ARRAY, 0, VIEWS_ARRAY.length);
        }

        return RES_ARRAY;
    }

}
