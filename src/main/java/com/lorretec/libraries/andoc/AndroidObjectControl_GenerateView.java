/*
 * Builds Android view trees in code. Each add method creates one widget or layout and turns the
 * caller's width and height into integer layout sizes through one private parser. A size can be a
 * Number, a keyword such as FILL or WRAP, or a string like "16dp". The method then picks layout
 * parameters that suit the parent's type and the optional weight, attaches the new view to the
 * parent and returns it. The dispose methods work the other way, detaching views and emptying
 * layouts depth-first. Inside each try block any exception is logged and then rethrown unchanged,
 * so callers still receive the original error.
 */
package com.lorretec.libraries.andoc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import static com.lorretec.libraries.andoc.ANDOC.C;
import static com.lorretec.libraries.andoc.ANDOC.T;
import static com.lorretec.libraries.andrc.ANDRC._RESOURCE;
import static com.lorretec.libraries.andvc.ANDVC._AV;
import static com.lorretec.libraries.andvc.ANDVC._ERR;
import static com.lorretec.libraries.andvc.ANDVC._LOG;
import static com.lorretec.libraries.andvc.ANDVC._NUM;
import static com.lorretec.libraries.andvc.ANDVC._STR;
import static com.lorretec.libraries.andvc.ANDVC._VAR;

/**
 * Keeps no state of its own beyond four final constants, so every call depends only on its
 * arguments and the views it is given.
 */
public class AndroidObjectControl_GenerateView {
    /**
     * Same value as ViewGroup.LayoutParams.MATCH_PARENT; the parser returns it for the MATCH and
     * FILL keywords, and CTL_ADD_HR passes it in as a Number.
     */
    public final int MATCH_PARENT = -1;
    /**
     * Same value as ViewGroup.LayoutParams.WRAP_CONTENT; the parser returns it for the WRAP
     * keywords.
     */
    public final int WRAP_CONTENT = -2;

    /**
     * CTL_ADD_LINEAR_LAYOUT accepts only this value and HORIZONTAL_ORIENTATION, which are
     * LinearLayout.VERTICAL (1) and LinearLayout.HORIZONTAL (0).
     */
    public final int VERTICAL_ORIENTATION = LinearLayout.VERTICAL;
    public final int HORIZONTAL_ORIENTATION = LinearLayout.HORIZONTAL;

    // region DISPOSE
    public void CTL_DISPOSE(View[] VIEW_VAR) {
        // Disposes the array elements in index order through the single-view overload. When one
        // element fails, the loop stops after the error is logged, and later elements are left as
        // they were.
        _AV.VAR_VALIDATE_EMPTY(VIEW_VAR, "VIEW_VAR");

        try {
            int ARRAY_INDEX = 0;
            // Manual index walk from 0 to length - 1; for a three-view array the calls go to
            // indexes 0, 1 and 2.
            while (VIEW_VAR.length > ARRAY_INDEX) {
                this.CTL_DISPOSE(VIEW_VAR[ARRAY_INDEX]);
                ARRAY_INDEX++;
            }
        } catch (Exception ERR) {
            // Logs and then rethrows the same exception object, so the caller keeps its type and
            // stack trace. Rethrowing a caught Exception needs no throws clause here because the
            // try body throws only unchecked exceptions.
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Disposes one view. A layout is emptied of all its descendants but stays in its own parent.
     * Any other view has its callbacks cleared and is detached from its parent.
     */
    public void CTL_DISPOSE(View VIEW_VAR) {
        _AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            // A positive result from C.CTL_IS_LAYOUT is cast straight to ViewGroup, so that test
            // has to pass only for ViewGroup instances.
            if (C.CTL_IS_LAYOUT(VIEW_VAR)) {
                this.CTL_DISPOSE_CHILDREN((ViewGroup) VIEW_VAR);
            } else {
                // Callbacks are cleared before the view leaves the ViewGroup returned by
                // getParent.
                VIEW_VAR.removeCallbacks(null);
                ((ViewGroup)VIEW_VAR.getParent()).removeView(VIEW_VAR);
            }
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Empties a layout depth-first: each nested layout is emptied before it is itself removed, so
     * nothing stays attached under a child that has already been detached.
     */
    public void CTL_DISPOSE_CHILDREN(ViewGroup LAYOUT_VIEW) {
        _AV.VAR_VALIDATE_NULL(LAYOUT_VIEW, "LAYOUT_VIEW");

        try {
            View CURRENT_VIEW;
            // Always takes index 0, because removing a child shifts the rest down. The loop ends
            // when the count reaches zero, and an empty layout does nothing. For children A, B and
            // C, the removals happen in the order A, B, C.
            while (LAYOUT_VIEW.getChildCount() > 0) {
                CURRENT_VIEW = LAYOUT_VIEW.getChildAt(0);
                if (C.CTL_IS_LAYOUT(CURRENT_VIEW)) {
                    // Recursing before removal clears grandchildren while their parent is still
                    // reachable through this layout.
                    this.CTL_DISPOSE_CHILDREN((ViewGroup)CURRENT_VIEW);
                }
                // Clears the child's callbacks and only then removes it.
                CURRENT_VIEW.removeCallbacks(null);
                LAYOUT_VIEW.removeView(CURRENT_VIEW);
            }
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    // endregion

    // region CONTROL
    private int CTL_GET_LAYOUT_PARAMETER(Context CONTEXT_VAR, Object HEIGHT_WIDTH_PARAM) {
        // Converts a width or height argument to an int for LayoutParams. A Number is converted
        // directly. A String is upper-cased and then matched against the keywords, a number ending
        // in DP, or a plain number; anything else throws. Only the DP branch reads the context,
        // which is why callers pass null with keyword strings.
        int result = -1;

        try {
            // A Number goes through _NUM.VAR_TO_INTEGER, so MATCH_PARENT (-1), WRAP_CONTENT (-2)
            // and pixel counts such as 30 arrive here as Numbers.
            if (HEIGHT_WIDTH_PARAM instanceof Number) {
                result = _NUM.VAR_TO_INTEGER(HEIGHT_WIDTH_PARAM);
            } else if (HEIGHT_WIDTH_PARAM instanceof String) {
                // Upper-casing makes the matching case-insensitive, so "wrap", "Wrap" and "WRAP"
                // all select WRAP_CONTENT.
                String PARAM_CODE = _NUM.VAR_TO_STRING(HEIGHT_WIDTH_PARAM).toUpperCase();
                // Six spellings give MATCH_PARENT (-1): MATCH_PARENT, MATCHPARENT, MATCH,
                // FILL_PARENT, FILLPARENT and FILL.
                if (PARAM_CODE.equals("MATCH_PARENT") ||
                    PARAM_CODE.equals("MATCHPARENT") ||
                    PARAM_CODE.equals("MATCH") ||
                    PARAM_CODE.equals("FILL_PARENT") ||
                    PARAM_CODE.equals("FILLPARENT") ||
                    PARAM_CODE.equals("FILL")) {
                    result = MATCH_PARENT;
                } else if (PARAM_CODE.equals("WRAP_CONTENT") ||
                          PARAM_CODE.equals("WRAPCONTENT") ||
                          PARAM_CODE.equals("WRAP")) {
                    // WRAP_CONTENT, WRAPCONTENT and WRAP give -2.
                    result = WRAP_CONTENT;
                } else if (PARAM_CODE.length() > 2 &&
                           _STR.VAR_RIGHT(PARAM_CODE, 2).toUpperCase().equals("DP") &&
                           _NUM.VAR_IS_NUMERIC(_STR.VAR_LEFT(PARAM_CODE, PARAM_CODE.length() - 2))) {
                    // Reached for strings longer than two characters that end in DP and have a
                    // numeric part before it. For example, "16dp" becomes "16DP", and its left
                    // part "16" passes the numeric test. The whole "16DP" string then goes to
                    // _NUM.VAR_TO_PIXEL with the context, and the result is converted to an int.
                    result = _NUM.VAR_TO_INTEGER(
                            _NUM.VAR_TO_PIXEL(CONTEXT_VAR, PARAM_CODE)
                    );
                }
                else if (_NUM.VAR_IS_NUMERIC(PARAM_CODE)) {
                    // A numeric string with no unit, such as "40", is converted as is, so it
                    // counts as pixels just like a Number argument.
                    result = _NUM.VAR_TO_INTEGER(PARAM_CODE);
                } else {
                    // Any other string ends here. The message includes the upper-cased text, so
                    // the rejected value shows in the log.
                    throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("HEIGHT_WIDTH_PARAM (String) : [" +PARAM_CODE +"]", false));
                }
            } else  {
                // Types other than Number and String are rejected here, for example a Boolean. A
                // null would also land here, since instanceof is false for null, but the add
                // methods check for null before calling.
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("HEIGHT_WIDTH_PARAM", false));
            }

            return result;
        } catch (Exception ERR) {
            // Parser errors are logged here and logged again by the calling add method's catch,
            // since both rethrow.
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
    // endregion

    // region ADD
    public View CTL_ADD_HR(ViewGroup LAYOUT_VAR, Object HEIGHT_VALUE) {
        // One-argument form: a full-width rule with width MATCH_PARENT, no weight and the default
        // black color.
        return this.CTL_ADD_HR(LAYOUT_VAR, MATCH_PARENT, HEIGHT_VALUE, null, null);
    }

    public View CTL_ADD_HR(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // Explicit width and height, with no weight and the default color.
        return this.CTL_ADD_HR(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null, null);
    }

    public View CTL_ADD_HR(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Weighted rule. The width argument is still parsed, but any weight branch sets the width
        // to 0.
        return this.CTL_ADD_HR(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, LAYOUT_WEIGHT, null);
    }

    public View CTL_ADD_HR(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT, Object COLOR_VALUE) {
        // Creates a plain View that serves as a rule line, sizes it, colors it and adds it to the
        // parent. The other add methods repeat the same size and weight steps.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            int PARAM_WIDTH;
            int PARAM_HEIGHT;
            // The new view takes the parent's Context, so it is built with the same resources and
            // theme as the layout it joins.
            View HR_VIEW = new View(LAYOUT_VAR.getContext());

            // Both sizes are parsed before the weight check, so an unparseable width throws even
            // when a weight would leave the width unused.
            PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1, so weights 0 and -3 both act as 1. A
            // null weight skips all weight handling and uses the plain branch.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            // TableRow is tested first because TableRow extends LinearLayout; in the other order a
            // row would get LinearLayout params instead of TableRow.LayoutParams. With a weight
            // the width is 0, and the parent shares out the spare width by weight. For example, in
            // a horizontal row, children with weights 1 and 2 take one third and two thirds.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                HR_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                HR_VIEW.setLayoutParams(new LinearLayout.LayoutParams( 0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                // A weight under any other parent type, such as a FrameLayout, throws, because
                // only these linear parents take a weight here.
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                // Without a weight, plain ViewGroup.LayoutParams carry the parsed width and
                // height, and the parent converts them on addView if it needs its own params type.
                HR_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            if (_VAR.VAR_ISSET(COLOR_VALUE)) {
                // Either way the color goes through C.CTL_BG_COLOR; without one, the rule is drawn
                // in "#000000".
                C.CTL_BG_COLOR(HR_VIEW, COLOR_VALUE);
            } else {
                C.CTL_BG_COLOR(HR_VIEW, "#000000");
            }

            // The view is added last, after its size and color are set, and then returned so the
            // caller can keep changing it.
            LAYOUT_VAR.addView(HR_VIEW);
            return HR_VIEW;
        } catch(Exception ERR){
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public View CTL_ADD_BR(ViewGroup LAYOUT_VAR) {
        // The default height 30 is a Number, so it is taken as 30 pixels, not 30 dp.
        return this.CTL_ADD_BR(LAYOUT_VAR, 30);
    }

    public View CTL_ADD_BR(ViewGroup LAYOUT_VAR, Object HEIGHT_VALUE) {
        // Adds an empty, transparent View as vertical spacing. Its height comes from the argument,
        // its width is always MATCH_PARENT, and it takes no weight.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            int PARAM_WIDTH;
            int PARAM_HEIGHT;
            View BR_VIEW = new View(LAYOUT_VAR.getContext());

            // The height may use any form the parser accepts, for example "12dp", which needs the
            // parent's context.
            PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);
            // "FILL" hits a keyword branch that never reads the context, so the null context is
            // never used, and the result is MATCH_PARENT (-1).
            PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(null, "FILL");

            BR_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            // The transparent background keeps the gap invisible over whatever the parent draws.
            BR_VIEW.setBackgroundColor(Color.TRANSPARENT);
            LAYOUT_VAR.addView(BR_VIEW);
            return BR_VIEW;
        } catch(Exception ERR){
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public TextView CTL_ADD_TEXT_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // No weight and no font color; the label keeps its theme text color.
        return this.CTL_ADD_TEXT_VIEW(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null, null);
    }

    public TextView CTL_ADD_TEXT_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Weighted label with no font color.
        return this.CTL_ADD_TEXT_VIEW(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, LAYOUT_WEIGHT, null);
    }

    public TextView CTL_ADD_TEXT_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT, Object FONT_COLOR) {
        // Adds a TextView sized and weighted the same way as CTL_ADD_HR. It has no default text
        // color.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            TextView LBL_VIEW = new TextView(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // Same rule as for the rule line: a weight of zero or below becomes 1.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                LBL_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            }  else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                LBL_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                LBL_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The font color goes through T.CTL_FONT_COLOR only when one is given; otherwise the
            // TextView keeps the color from its context's theme.
            if (_VAR.VAR_ISSET(FONT_COLOR)) { T.CTL_FONT_COLOR(LBL_VIEW, FONT_COLOR); }

            LAYOUT_VAR.addView(LBL_VIEW);
            return LBL_VIEW;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public EditText CTL_ADD_EDIT_TEXT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // No weight and no font color.
        return this.CTL_ADD_EDIT_TEXT(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null, null);
    }

    public EditText CTL_ADD_EDIT_TEXT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Weighted input field with no font color.
        return this.CTL_ADD_EDIT_TEXT(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, LAYOUT_WEIGHT, null);
    }

    public EditText CTL_ADD_EDIT_TEXT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT, Object FONT_COLOR) {
        // Adds an EditText. EditText is a TextView, so the same T.CTL_FONT_COLOR call that colors
        // labels applies to it.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            EditText EDIT_TEXT = new EditText(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            // Same parent-type order as the other add methods: TableRow first, then LinearLayout,
            // then a rejected weight.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                EDIT_TEXT.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            }  else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                EDIT_TEXT.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer) LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                EDIT_TEXT.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The font color is applied only when set; the field is added to the parent only after
            // that.
            if (_VAR.VAR_ISSET(FONT_COLOR)) { T.CTL_FONT_COLOR(EDIT_TEXT, FONT_COLOR); }

            LAYOUT_VAR.addView(EDIT_TEXT);
            return EDIT_TEXT;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public Button CTL_ADD_BUTTON(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // No weight and no font color.
        return this.CTL_ADD_BUTTON(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null, null);
    }

    public Button CTL_ADD_BUTTON(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Weighted button with no font color.
        return this.CTL_ADD_BUTTON(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, LAYOUT_WEIGHT, null);
    }

    public Button CTL_ADD_BUTTON(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT, Object FONT_COLOR) {
        // Adds a Button. Button is a TextView, so T.CTL_FONT_COLOR takes it just like a label.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            Button BUTTON_VIEW = new Button(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1 before the params are built.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                BUTTON_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                BUTTON_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                BUTTON_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            if (_VAR.VAR_ISSET(FONT_COLOR)) { T.CTL_FONT_COLOR(BUTTON_VIEW, FONT_COLOR); }

            // The button is returned with no click listener; the caller sets one on the returned
            // view.
            LAYOUT_VAR.addView(BUTTON_VIEW);
            return BUTTON_VIEW;
        }
        catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public ImageView CTL_ADD_IMAGE_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // ImageView with no weight.
        return this.CTL_ADD_IMAGE_VIEW(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public ImageView CTL_ADD_IMAGE_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds an ImageView with no image and no color option; the caller sets the picture on the
        // returned view.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            ImageView IMG_VIEW = new ImageView(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1 before the params are built.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                IMG_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                IMG_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                IMG_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The view is attached before it is returned, so any image set later shows in place.
            LAYOUT_VAR.addView(IMG_VIEW);

            return IMG_VIEW;
        }
        catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public Spinner CTL_ADD_SPINNER(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // Spinner with no weight.
        return this.CTL_ADD_SPINNER(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public Spinner CTL_ADD_SPINNER(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds a Spinner with no adapter, so it shows no items until the caller sets one on the
        // returned view.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            Spinner SPINNER_VIEW = new Spinner(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            // TableRow is checked before LinearLayout, as in the other add methods, so rows get
            // TableRow params.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                SPINNER_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                SPINNER_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                SPINNER_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The spinner joins the parent at the end of its child list.
            LAYOUT_VAR.addView(SPINNER_VIEW);

            return SPINNER_VIEW;
        }
        catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public ListView CTL_ADD_LIST_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // ListView with no weight.
        return this.CTL_ADD_LIST_VIEW(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public ListView CTL_ADD_LIST_VIEW(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds an empty ListView; it shows rows only after the caller gives the returned view an
        // adapter.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            ListView LIST_VIEW = new ListView(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            // A WRAP height keyword is accepted here like any other size form.
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                LIST_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                LIST_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                LIST_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The list joins the parent at the end of its child list.
            LAYOUT_VAR.addView(LIST_VIEW);

            return LIST_VIEW;
        }
        catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public DatePicker CTL_ADD_DATE_PICKER(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // DatePicker with no weight.
        return this.CTL_ADD_DATE_PICKER(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public DatePicker CTL_ADD_DATE_PICKER(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds a DatePicker built from the parent's context, with the same size and weight
        // handling as the other add methods.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            DatePicker DATE_PICKER = new DatePicker(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                DATE_PICKER.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                DATE_PICKER.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                DATE_PICKER.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The picker joins the parent at the end of its child list and is returned for the
            // caller to set a date on.
            LAYOUT_VAR.addView(DATE_PICKER);

            return DATE_PICKER;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public LinearLayout CTL_ADD_LINEAR_LAYOUT(ViewGroup LAYOUT_VAR, int LAYOUT_ORIENTATION, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // Linear layout with no weight.
        return this.CTL_ADD_LINEAR_LAYOUT(LAYOUT_VAR, LAYOUT_ORIENTATION, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public LinearLayout CTL_ADD_LINEAR_LAYOUT(ViewGroup LAYOUT_VAR, int LAYOUT_ORIENTATION, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // The orientation is checked before the null checks, so a bad orientation is reported even
        // when other arguments are also null. Any int other than 0 or 1 goes to
        // _AV.VAR_UNSUPPORTED_TYPE.
        if (LAYOUT_ORIENTATION != VERTICAL_ORIENTATION && LAYOUT_ORIENTATION !=  HORIZONTAL_ORIENTATION) {
            _AV.VAR_UNSUPPORTED_TYPE(LAYOUT_ORIENTATION, "LAYOUT_ORIENTATION");
        }

        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            LinearLayout LINEAR_LAYOUT = new LinearLayout(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below becomes 1, so nested layouts can share a row by weight.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                LINEAR_LAYOUT.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                LINEAR_LAYOUT.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                LINEAR_LAYOUT.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The orientation is set after the params and before addView, so the layout is
            // complete when the parent receives it.
            LINEAR_LAYOUT.setOrientation(LAYOUT_ORIENTATION);
            LAYOUT_VAR.addView(LINEAR_LAYOUT);
            return LINEAR_LAYOUT;
        }
        catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public FrameLayout CRL_ADD_FRAME_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // FrameLayout with no weight.
        return this.CRL_ADD_FRAME_LAYOUT(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public FrameLayout CRL_ADD_FRAME_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds an empty FrameLayout, which stacks its own later children on top of each other.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            FrameLayout FRAME_LAYOUT = new FrameLayout(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1 before the params are built.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1; }

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                FRAME_LAYOUT.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                FRAME_LAYOUT.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                FRAME_LAYOUT.setLayoutParams(new LinearLayout.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The frame joins the parent at the end of its child list.
            LAYOUT_VAR.addView(FRAME_LAYOUT);

            return FRAME_LAYOUT;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public TableLayout CTL_ADD_TABLE_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // TableLayout with no weight.
        return this.CTL_ADD_TABLE_LAYOUT(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public TableLayout CTL_ADD_TABLE_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds an empty TableLayout; rows go into it through CTL_ADD_TABLE_ROW.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            TableLayout TABLE_LAYOUT = new TableLayout(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1 before the params are built.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1;}

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                TABLE_LAYOUT.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                TABLE_LAYOUT.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                TABLE_LAYOUT.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The table joins the parent at the end of its child list.
            LAYOUT_VAR.addView(TABLE_LAYOUT);
            return TABLE_LAYOUT;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public TableRow CTL_ADD_TABLE_ROW(ViewGroup LAYOUT_VAR) {
        // Adds a TableRow that fills the width and wraps its height. Unlike the other add methods,
        // it takes no size arguments.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");

        try {
            TableRow TABLE_ROW = new TableRow(LAYOUT_VAR.getContext());

            // Both keyword strings skip the context, so null is passed.
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(null, "WRAP");
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(null, "FILL");

            // A TableLayout parent takes the LinearLayout branch, because TableLayout extends
            // LinearLayout. TableRow comes first for the same subclass reason. Both branches set
            // weight 100f.
            if (LAYOUT_VAR instanceof TableRow) {
                TABLE_ROW.setLayoutParams(new TableRow.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT, 100f));
            } else if (LAYOUT_VAR instanceof LinearLayout) {
               TABLE_ROW.setLayoutParams(new LinearLayout.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT, 100f));
            } else {
                // Any other parent gets plain params without a weight.
                TABLE_ROW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // Each new row starts with one child, a 1-pixel spacer from CTL_ADD_BR set to GONE, so
            // it takes no space and is not drawn. Views added later start at child index 1, and
            // getChildCount includes the spacer.
            this.CTL_ADD_BR(TABLE_ROW, 1).setVisibility(View.GONE);
            LAYOUT_VAR.addView(TABLE_ROW);
            return TABLE_ROW;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public ScrollView CTL_ADD_SCROLL_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE) {
        // Scroll container with no weight.
        return this.CTL_ADD_SCROLL_LAYOUT(LAYOUT_VAR, WIDTH_VALUE, HEIGHT_VALUE, null);
    }

    public ScrollView CTL_ADD_SCROLL_LAYOUT(ViewGroup LAYOUT_VAR, Object WIDTH_VALUE, Object HEIGHT_VALUE, Number LAYOUT_WEIGHT) {
        // Adds a ScrollView. A ScrollView accepts only one direct child, so callers normally put a
        // single layout inside the returned view.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(WIDTH_VALUE, "WIDTH_VALUE");
        _AV.VAR_VALIDATE_NULL(HEIGHT_VALUE, "HEIGHT_VALUE");

        try {
            ScrollView SCROLL_VIEW = new ScrollView(LAYOUT_VAR.getContext());
            int PARAM_WIDTH = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), WIDTH_VALUE);
            int PARAM_HEIGHT = CTL_GET_LAYOUT_PARAMETER(LAYOUT_VAR.getContext(), HEIGHT_VALUE);

            // A weight of zero or below is replaced by 1 before the params are built.
            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && (Integer)LAYOUT_WEIGHT <= 0) { LAYOUT_WEIGHT = 1;}

            if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof TableRow) {
                SCROLL_VIEW.setLayoutParams(new TableRow.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            }  else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT) && LAYOUT_VAR instanceof LinearLayout) {
                SCROLL_VIEW.setLayoutParams(new LinearLayout.LayoutParams(0, PARAM_HEIGHT, (Integer)LAYOUT_WEIGHT));
            } else if (_VAR.VAR_ISSET(LAYOUT_WEIGHT)) {
                throw new RuntimeException(_ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("LAYOUT_VAR", false));
            } else {
                SCROLL_VIEW.setLayoutParams(new ViewGroup.LayoutParams(PARAM_WIDTH, PARAM_HEIGHT));
            }

            // The scroll view joins the parent at the end of its child list.
            LAYOUT_VAR.addView(SCROLL_VIEW);

            return SCROLL_VIEW;
        } catch (Exception EXC) {
           _LOG.VAR_REPORT_ERROR(EXC, 0, false);
            throw EXC;
        }
    }

    public View CTL_ADD_LAYOUT_RESOURCE(ViewGroup LAYOUT_VAR, int LAYOUT_RESOURCE) {
        // Adds the whole inflated layout, with no sub-view selection.
        return this.CTL_ADD_LAYOUT_RESOURCE(LAYOUT_VAR, LAYOUT_RESOURCE, null);
    }

    public View CTL_ADD_LAYOUT_RESOURCE(ViewGroup LAYOUT_VAR, int LAYOUT_RESOURCE, String VIEW_GROUP_RESOURCE) {
        // Inflates a layout by resource id and adds it to the parent. When VIEW_GROUP_RESOURCE
        // names a view id inside that layout, only that view is moved into the parent.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");

        try {
            int LAYOUT_ID = LAYOUT_RESOURCE;
            // Inflating with a null root returns the layout's root unattached, without
            // LayoutParams built from its XML layout_ attributes. addView then gives it the
            // parent's default params.
            View VIEW_VAR = LayoutInflater.from(LAYOUT_VAR.getContext()).inflate(LAYOUT_ID, null);
            // The id number itself is used as the label for the null check.
            _AV.VAR_VALIDATE_NULL(VIEW_VAR, Integer.valueOf(LAYOUT_RESOURCE));

            if (_VAR.VAR_ISSET(VIEW_GROUP_RESOURCE)) {
                // Looks up the resolved id in the inflated tree. The found view must be detached
                // from its inflated parent, because Android refuses to add a view that already has
                // a parent. The rest of the inflated tree is dropped.
                VIEW_VAR = VIEW_VAR.findViewById( _RESOURCE.REF_VIEW_ID(LAYOUT_VAR.getContext(), VIEW_GROUP_RESOURCE));
                ((ViewGroup)VIEW_VAR.getParent()).removeView(VIEW_VAR);
            }

            // Whichever view was chosen, the whole tree or the selected sub-view, is added and
            // returned.
            LAYOUT_VAR.addView(VIEW_VAR);

            return VIEW_VAR;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    public View CTL_ADD_LAYOUT_RESOURCE(ViewGroup LAYOUT_VAR, String LAYOUT_RESOURCE) {
        // Adds the whole named layout, with no sub-view selection.
        return this.CTL_ADD_LAYOUT_RESOURCE(LAYOUT_VAR, LAYOUT_RESOURCE, null);
    }

    public View CTL_ADD_LAYOUT_RESOURCE(ViewGroup LAYOUT_VAR, String LAYOUT_RESOURCE, String VIEW_GROUP_RESOURCE) {
        // Same as the id overload, except that the layout is given by name and turned into an id
        // through _RESOURCE.REF_LAYOUT_ID first.
        _AV.VAR_VALIDATE_NULL(LAYOUT_VAR, "LAYOUT_VAR");
        _AV.VAR_VALIDATE_NULL(LAYOUT_RESOURCE, "LAYOUT_RESOURCE");

        try {
            int LAYOUT_ID = _RESOURCE.REF_LAYOUT_ID(LAYOUT_VAR.getContext(), LAYOUT_RESOURCE);
            View VIEW_VAR = LayoutInflater.from(LAYOUT_VAR.getContext()).inflate(LAYOUT_ID, null);
            // The layout name serves as the label for the null check, so a failure names the
            // resource the caller asked for.
            _AV.VAR_VALIDATE_NULL(VIEW_VAR, LAYOUT_RESOURCE);

            if (_VAR.VAR_ISSET(VIEW_GROUP_RESOURCE)) {
                // The sub-view name is resolved against the parent's context, found in the
                // inflated tree and detached from it before being added.
                VIEW_VAR = VIEW_VAR.findViewById( _RESOURCE.REF_VIEW_ID(LAYOUT_VAR.getContext(), VIEW_GROUP_RESOURCE));
                ((ViewGroup)VIEW_VAR.getParent()).removeView(VIEW_VAR);
            }

            LAYOUT_VAR.addView(VIEW_VAR);

            return VIEW_VAR;
        } catch (Exception ERR) {
            _LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

}
//endregion ADD
