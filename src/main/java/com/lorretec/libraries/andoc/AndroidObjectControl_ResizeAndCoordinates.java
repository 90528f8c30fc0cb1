package com.lorretec.libraries.andoc;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorretec.libraries.andvc.ANDVC;

@SuppressWarnings("unused")
public class AndroidObjectControl_ResizeAndCoordinates
{

    //Allocation left
    @SuppressWarnings("deprecation")
    public final int ALIGN_LEFT = Gravity.LEFT | Gravity.START; //8388611
    //Allocation center
    @SuppressWarnings("deprecation")
    public final int ALIGN_CENTER = Gravity.CENTER_HORIZONTAL; //1
    //Allocation right
    @SuppressWarnings("deprecation")
    public final int ALIGN_RIGHT = Gravity.RIGHT | Gravity.END; //8388613
    //Allocation top
    public final int ALIGN_TOP = Gravity.TOP; //48
    //Allocation middle
    public final int ALIGN_MIDDLE = Gravity.CENTER_VERTICAL; //16
    //Allocation bottom
    public final int ALIGN_BOTTOM = Gravity.BOTTOM; //80
    //All center
    public final int ALIGN_CENTER_PARENT = Gravity.CENTER; //17


    /**
     * Objects X Postion Get
     *
     * @param VIEW_VAR View object
     * @return float X lefr pixel
     */
    public float CTL_LEFT(View VIEW_VAR)
    {
        return this.CTL_LEFT(VIEW_VAR, null);
    }

    /**
     * Objects Right Pixel
     *
     * @param VIEW_VAR Object View
     * @return float Right Pixel Position
     */
    public float CTL_RIGHT_EDGE(View VIEW_VAR)
    {
        return this.CTL_LEFT(VIEW_VAR) + this.CTL_WIDTH(VIEW_VAR);
    }

    /**
     * Objects X Postion Set/Get
     *
     * @param VIEW_VAR   Views
     * @param LEFT_VALUE Positioningparaemter
     * @return float Positioning parameter, out value
     */
    public float CTL_LEFT(View VIEW_VAR, Number LEFT_VALUE)
    {
        float LEFT_POS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {

            if (ANDVC._VAR.VAR_ISSET(LEFT_VALUE)) {
                // From API 11 the absolute X is set directly. Below that, the left margin stands
                // in for the position, which only works when the layout params are
                // MarginLayoutParams; otherwise the cast throws.
                if (Build.VERSION.SDK_INT >= 11) {
                    VIEW_VAR.setX(ANDVC._NUM.VAR_TO_FLOAT(LEFT_VALUE));
                } else {
                    ViewGroup.MarginLayoutParams MARGIN_PARAM;
                    MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                    MARGIN_PARAM.leftMargin = ANDVC._NUM.VAR_TO_INTEGER(LEFT_VALUE);
                    VIEW_VAR.setLayoutParams(MARGIN_PARAM);
                }
            }

            // The value is read back after any change, so the return is always the current
            // position and never just the requested one. Below API 11 it is the left margin, not a
            // screen coordinate.
            if (Build.VERSION.SDK_INT >= 11) {
                LEFT_POS = VIEW_VAR.getX();
            } else {
                ViewGroup.MarginLayoutParams MARGIN_PARAM;
                MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                LEFT_POS = MARGIN_PARAM.leftMargin;
            }

        } catch (Exception ERR) {
            // Errors are logged and then rethrown, so callers still see the original exception.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return LEFT_POS;
    }

    /**
     * Objects Horizen Postion Add Only
     *
     * @param VIEW_VAR   Views
     * @param LEFT_VALUE Change Value
     * @return float Positioningparaemter, out value
     */
    public float CTL_LEFT_ADD(View VIEW_VAR, Number LEFT_VALUE)
    {
        float LEFT_POS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            if (ANDVC._VAR.VAR_ISSET(LEFT_VALUE)) {
                if (Build.VERSION.SDK_INT >= 11) {
                    // The change is relative to the current X. Below API 11 it is added to the
                    // existing left margin instead.
                    VIEW_VAR.setX(VIEW_VAR.getX() + ANDVC._NUM.VAR_TO_FLOAT(LEFT_VALUE));
                } else {
                    ViewGroup.MarginLayoutParams MARGIN_PARAM;
                    MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                    MARGIN_PARAM.leftMargin += ANDVC._NUM.VAR_TO_INTEGER(LEFT_VALUE);
                    VIEW_VAR.setLayoutParams(MARGIN_PARAM);
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                LEFT_POS = VIEW_VAR.getX();
            } else {
                ViewGroup.MarginLayoutParams MARGIN_PARAM;
                MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                LEFT_POS = MARGIN_PARAM.leftMargin;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return LEFT_POS;
    }

    /**
     * Objects X Center Width
     *
     * @param VIEW_VAR View Object
     * @return float X Pixel
     */
    public float CTL_CENTER_X(View VIEW_VAR)
    {
        float VIEW_WIDTH;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            VIEW_WIDTH = this.CTL_WIDTH(VIEW_VAR);
            // The width is the layout-param value, which can be MATCH_PARENT (-1) or WRAP_CONTENT
            // (-2). Only a positive pixel width is halved; otherwise the left edge itself is
            // returned.
            if (VIEW_WIDTH > 0) {
                return this.CTL_LEFT(VIEW_VAR) + (VIEW_WIDTH / 2);
            } else {
                return this.CTL_LEFT(VIEW_VAR);
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * ポジションをViewからセンタリングする
     *
     * @param SRC_VIEWS  Set Views
     * @param BASE_VIEWS Base Views
     * @return float X postion from View Parameter
     */
    public float CTL_GET_LEFT_FROM_VIEW_CENTER(View SRC_VIEWS, View BASE_VIEWS)
    {
        try {
            return this.CTL_GET_LEFT_FROM_PARAMETER_CENTER(
                    SRC_VIEWS,
                    this.CTL_LEFT(BASE_VIEWS),
                    this.CTL_WIDTH(BASE_VIEWS)
            );

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /**
     * Get Center position from parameter obejct view
     *
     * @param SRC_VIEWS  Set Views
     * @param BASE_X     Base Horizen Position
     * @param BASE_WIDTH Base Width
     * @return float X Position
     */
    public float CTL_GET_LEFT_FROM_PARAMETER_CENTER(View SRC_VIEWS, double BASE_X, double BASE_WIDTH)
    {
        double BASE_CENTER;
        int SRC_HALF_WIDTH;

        // Kept in double so an odd base width keeps its half pixel. Example: 0 + 75 / 2 = 37.5.
        BASE_CENTER = BASE_X + (BASE_WIDTH / 2);

        try {
            // Integer division drops the odd pixel. Example: width 101 gives half 50, so with
            // BASE_X 0 and BASE_WIDTH 200 the result is 100 - 50 = 50.
            SRC_HALF_WIDTH = this.CTL_WIDTH(SRC_VIEWS) / 2;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return (float) (BASE_CENTER - SRC_HALF_WIDTH);
    }

    /**
     * Set View Center X From Base View
     *
     * @param SRC_VIEWS  Set View
     * @param BASE_VIEWS Bsae View
     */
    public void CTL_SET_LEFT_FROM_VIEW_CENTER(View SRC_VIEWS, View BASE_VIEWS)
    {
        try {
            this.CTL_LEFT(
                    SRC_VIEWS,
                    this.CTL_GET_LEFT_FROM_VIEW_CENTER(SRC_VIEWS, BASE_VIEWS)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Set View Center X From Base Position and Width
     *
     * @param SRC_VIEWS  Set View
     * @param BASE_X     Base Horizen Position
     * @param BASE_WIDTH Base Width
     */
    public void CTL_SET_LEFT_FROM_PARAMETER_CENTER(View SRC_VIEWS, double BASE_X, double BASE_WIDTH)
    {
        try {
            this.CTL_LEFT(
                    SRC_VIEWS,
                    this.CTL_GET_LEFT_FROM_PARAMETER_CENTER(SRC_VIEWS, BASE_X, BASE_WIDTH)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /**
     * Y Pixel Postion Get Only
     *
     * @param VIEW_VAR View Variable
     * @return float Pixcel
     */
    public float CTL_TOP(View VIEW_VAR)
    {
        return this.CTL_TOP(VIEW_VAR, null);
    }

    /**
     * Objects Bottom Pixel
     *
     * @param VIEW_VAR Object View
     * @return float Bottom Pixel Position
     */
    public float CTL_BOTTOM_EDGE(View VIEW_VAR)
    {
        return this.CTL_TOP(VIEW_VAR) + this.CTL_HEIGHT(VIEW_VAR);
    }

    /**
     * Y Pixel Postion Set or Get
     *
     * @param VIEW_VAR  Views Set
     * @param TOP_VALUE Position Parameter
     * @return float Y Position
     */
    public float CTL_TOP(View VIEW_VAR, Number TOP_VALUE)
    {
        float TOP_POS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            if (ANDVC._VAR.VAR_ISSET(TOP_VALUE)) {
                // Same API split as CTL_LEFT: the Y translation from API 11, the top margin before
                // it.
                if (Build.VERSION.SDK_INT >= 11) {
                    VIEW_VAR.setY(ANDVC._NUM.VAR_TO_FLOAT(TOP_VALUE));
                } else {
                    ViewGroup.MarginLayoutParams MARGIN_PARAM;
                    MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                    MARGIN_PARAM.topMargin = ANDVC._NUM.VAR_TO_INTEGER(TOP_VALUE);
                    VIEW_VAR.setLayoutParams(MARGIN_PARAM);
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                TOP_POS = VIEW_VAR.getY();
            } else {
                ViewGroup.MarginLayoutParams MARGIN_PARAM;
                MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                TOP_POS = MARGIN_PARAM.topMargin;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return TOP_POS;
    }

    /**
     * Y Pixel Postion Add Only
     *
     * @param VIEW_VAR  Views Set
     * @param TOP_VALUE Change Value
     * @return float Y Position
     */
    public float CTL_TOP_ADD(View VIEW_VAR, Number TOP_VALUE)
    {
        float TOP_POS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            if (ANDVC._VAR.VAR_ISSET(TOP_VALUE)) {
                if (Build.VERSION.SDK_INT >= 11) {
                    // Relative change of Y, or of the top margin below API 11.
                    VIEW_VAR.setY(VIEW_VAR.getY() + ANDVC._NUM.VAR_TO_FLOAT(TOP_VALUE));
                } else {
                    ViewGroup.MarginLayoutParams MARGIN_PARAM;
                    MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                    MARGIN_PARAM.topMargin += ANDVC._NUM.VAR_TO_INTEGER(TOP_VALUE);
                    VIEW_VAR.setLayoutParams(MARGIN_PARAM);
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                TOP_POS = VIEW_VAR.getY();
            } else {
                ViewGroup.MarginLayoutParams MARGIN_PARAM;
                MARGIN_PARAM = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();
                TOP_POS = MARGIN_PARAM.topMargin;
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return TOP_POS;
    }

    /**
     * Y Pixel Centering
     *
     * @param VIEW_VAR :Views Set
     * @return float Y Position
     */
    public float CTL_CENTER_Y(View VIEW_VAR)
    {
        float VIEW_HEIGHT;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            VIEW_HEIGHT = this.CTL_HEIGHT(VIEW_VAR);
            // Same rule as CTL_CENTER_X: a non-positive height (a layout constant or 0) falls back
            // to the top edge.
            if (VIEW_HEIGHT > 0) {
                return this.CTL_TOP(VIEW_VAR) + (VIEW_HEIGHT / 2);
            } else {
                return this.CTL_TOP(VIEW_VAR);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Y集中コントロール 値を返す
     *
     * @param SRC_VIEWS  Y set Views
     * @param BASE_VIEWS Base Views
     * @return float Y postion from View
     */
    public float CTL_GET_TOP_FROM_VIEW_CENTER(View SRC_VIEWS, View BASE_VIEWS)
    {
        try {
            return this.CTL_GET_TOP_FROM_PARAMETER_CENTER(
                    SRC_VIEWS,
                    this.CTL_TOP(BASE_VIEWS),
                    this.CTL_HEIGHT(BASE_VIEWS)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }


    /**
     * Get Center position from parameter obejct view
     *
     * @param SRC_VIEWS   Set Views
     * @param BASE_Y      Base Vertical Position
     * @param BASE_HEIGHT Base Height
     * @return float Y Position
     */
    public float CTL_GET_TOP_FROM_PARAMETER_CENTER(View SRC_VIEWS, double BASE_Y, double BASE_HEIGHT)
    {
        double BASE_CENTER;
        int SRC_HALF_HEIGHT;

        BASE_CENTER = BASE_Y + (BASE_HEIGHT / 2);

        try {
            // Integer division as in the X version. Example: height 31 gives 15, so with BASE_Y 10
            // and BASE_HEIGHT 40 the result is 30 - 15 = 15.
            SRC_HALF_HEIGHT = this.CTL_HEIGHT(SRC_VIEWS) / 2;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return (float) (BASE_CENTER - SRC_HALF_HEIGHT);
    }

    /**
     * Set View Y Center From Base View
     *
     * @param SRC_VIEWS  View to set position
     * @param BASE_VIEWS Base View
     */
    public void CTL_SET_TOP_FROM_VIEW_CENTER(View SRC_VIEWS, View BASE_VIEWS)
    {
        try {
            this.CTL_TOP(
                    SRC_VIEWS,
                    this.CTL_GET_TOP_FROM_VIEW_CENTER(SRC_VIEWS, BASE_VIEWS)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Set View Y Center From Base Position and Height
     *
     * @param SRC_VIEWS   View to set position
     * @param BASE_Y      Base Vertical Position
     * @param BASE_HEIGHT Base Height
     */
    public void CTL_SET_TOP_FROM_PARAMETER_CENTER(View SRC_VIEWS, double BASE_Y, double BASE_HEIGHT)
    {
        try {
            this.CTL_TOP(
                    SRC_VIEWS,
                    this.CTL_GET_TOP_FROM_PARAMETER_CENTER(SRC_VIEWS, BASE_Y, BASE_HEIGHT)
            );
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Object Height Control
     *
     * @param VIEW_VAR View Get Height Only
     * @return int Pixel Value
     */
    public int CTL_HEIGHT(View VIEW_VAR)
    {
        return this.CTL_HEIGHT(VIEW_VAR, null, null, null);
    }

    /**
     * Object Height Control
     *
     * @param VIEW_VAR   Change Vies View Set
     * @param HEIGHT_VAL Change Height Value
     * @return int Pixel Value
     */
    public int CTL_HEIGHT(View VIEW_VAR, Object HEIGHT_VAL)
    {
        return this.CTL_HEIGHT(VIEW_VAR, HEIGHT_VAL, null, null);
    }

    /**
     * @param VIEW_VAR   Change Vies View Set
     * @param HEIGHT_VAL Change Height Value
     * @param MIN_HEIGHT Min Height Pixel Value
     * @return int Pixel Value
     */
    public int CTL_HEIGHT(View VIEW_VAR, Object HEIGHT_VAL, Number MIN_HEIGHT)
    {
        return this.CTL_HEIGHT(VIEW_VAR, HEIGHT_VAL, MIN_HEIGHT, null);
    }

    /**
     * @param VIEW_VAR   Change Vies View Set
     * @param HEIGHT_VAL Change Height Value
     * @param MIN_HEIGHT Min Height Pixel Value
     * @param MAX_HEIGHT Max Height Pixel Value
     * @return int Pixel Value
     */
    public int CTL_HEIGHT(View VIEW_VAR, Object HEIGHT_VAL, Number MIN_HEIGHT, Number MAX_HEIGHT)
    {
        ViewGroup.LayoutParams LAYOUT_PARAM;
        int ASSIGN_HEIGHT;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            LAYOUT_PARAM = VIEW_VAR.getLayoutParams();
            if (ANDVC._VAR.VAR_ISSET(HEIGHT_VAL)) {
                // The value first goes through VAR_TO_PIXEL with the view's context, so min and
                // max are compared against pixels. When both are given, min is applied first and
                // max second, so a max below min wins. No range check is made here, unlike
                // CTL_WIDTH.
                ASSIGN_HEIGHT = ANDVC._NUM.VAR_TO_INTEGER(ANDVC._NUM.VAR_TO_PIXEL(VIEW_VAR.getContext(), HEIGHT_VAL));

                if (ANDVC._VAR.VAR_ISSET(MIN_HEIGHT)) {
                    if (ASSIGN_HEIGHT < ANDVC._NUM.VAR_TO_INTEGER(MIN_HEIGHT)) {
                        ASSIGN_HEIGHT = ANDVC._NUM.VAR_TO_INTEGER(MIN_HEIGHT);
                    }
                }
                if (ANDVC._VAR.VAR_ISSET(MAX_HEIGHT)) {
                    if (ASSIGN_HEIGHT > ANDVC._NUM.VAR_TO_INTEGER(MAX_HEIGHT)) {
                        ASSIGN_HEIGHT = ANDVC._NUM.VAR_TO_INTEGER(MAX_HEIGHT);
                    }
                }
                LAYOUT_PARAM.height = ASSIGN_HEIGHT;
                VIEW_VAR.setLayoutParams(LAYOUT_PARAM);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        // This returns layout-param height, which may be MATCH_PARENT or WRAP_CONTENT rather than
        // a measured pixel size.
        return LAYOUT_PARAM.height;
    }

    /**
     * Object Width Control Only get Parameter
     *
     * @param VIEW_VAR View Get Width Only
     * @return int Pixel Value
     */
    public int CTL_WIDTH(View VIEW_VAR)
    {
        return this.CTL_WIDTH(VIEW_VAR, null, null, null);
    }

    /**
     * Object Width Control
     *
     * @param VIEW_VAR  Change Vies View Set
     * @param WIDTH_VAL Change Width Value
     * @return int Pixel Value
     */
    public int CTL_WIDTH(View VIEW_VAR, Number WIDTH_VAL)
    {
        return this.CTL_WIDTH(VIEW_VAR, WIDTH_VAL, null, null);
    }

    /**
     * Object Width Control
     *
     * @param VIEW_VAR  Change Vies View Set
     * @param WIDTH_VAL Change Width Value
     * @param MIN_WIDTH Min Pixel value
     * @return int Pixel Value
     */
    public int CTL_WIDTH(View VIEW_VAR, Number WIDTH_VAL, Number MIN_WIDTH)
    {
        return this.CTL_WIDTH(VIEW_VAR, WIDTH_VAL, MIN_WIDTH, null);
    }

    /**
     * Object Width Control Or Get Return
     *
     * @param VIEW_VAR  Change View Set
     * @param WIDTH_VAL Width Value
     * @param MIN_WIDTH Min Pixel Value
     * @param MAX_WIDTH Max Pixel Value
     * @return int Pixel Value
     */
    public int CTL_WIDTH(View VIEW_VAR, Object WIDTH_VAL, Number MIN_WIDTH, Number MAX_WIDTH)
    {
        ViewGroup.LayoutParams LAYOUT_PARAM;
        int ASSIGN_WIDTH;

        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
        // The range is checked only when both bounds are given, and before anything is changed, so
        // a bad range leaves the view untouched.
        if (ANDVC._VAR.VAR_ISSET(MIN_WIDTH) && ANDVC._VAR.VAR_ISSET(MAX_WIDTH)) {
            ANDVC._AV.VAR_VALIDATE_RANGE(MAX_WIDTH, "MAX_WIDTH", MIN_WIDTH, null);
        }

        try {
            LAYOUT_PARAM = VIEW_VAR.getLayoutParams();
            if (ANDVC._VAR.VAR_ISSET(WIDTH_VAL)) {
                ASSIGN_WIDTH = ANDVC._NUM.VAR_TO_INTEGER(ANDVC._NUM.VAR_TO_PIXEL(VIEW_VAR.getContext(), WIDTH_VAL));

                // Min is applied before max. Example: 50 with min 80 and max 120 becomes 80, and
                // 200 becomes 120.
                if (ANDVC._VAR.VAR_ISSET(MIN_WIDTH)) {
                    if (ASSIGN_WIDTH < ANDVC._NUM.VAR_TO_INTEGER(MIN_WIDTH)) {
                        ASSIGN_WIDTH = ANDVC._NUM.VAR_TO_INTEGER(MIN_WIDTH);
                    }
                }
                if (ANDVC._VAR.VAR_ISSET(MAX_WIDTH)) {
                    if (ASSIGN_WIDTH > ANDVC._NUM.VAR_TO_INTEGER(MAX_WIDTH)) {
                        ASSIGN_WIDTH = ANDVC._NUM.VAR_TO_INTEGER(MAX_WIDTH);
                    }
                }

                ANDVC._LOG.LOG_INFO("SET WIDTH", ASSIGN_WIDTH);
                LAYOUT_PARAM.width = ASSIGN_WIDTH;
                VIEW_VAR.setLayoutParams(LAYOUT_PARAM);
            }
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
        // Layout-param width, not a measured width. Callers that centre on it rely on this.
        return LAYOUT_PARAM.width;
    }

    /**
     * Table or Linear Weight Get
     *
     * @param VIEW_VAR View Set
     * @return float degits
     */
    public float CTL_WEIGHT(View VIEW_VAR)
    {
        return this.CTL_WEIGHT(VIEW_VAR, null);
    }

    /**
     * Table or Linear Weight Set or Get
     *
     * @param VIEW_VAR    View Set
     * @param WEIGHT_VAL: Weight value
     * @return float degits
     */
    public float CTL_WEIGHT(View VIEW_VAR, Number WEIGHT_VAL)
    {
        LinearLayout.LayoutParams LAYOUT_PARAM;
        TableRow.LayoutParams LAYOUT_PARAM2;
        ViewGroup VIEW_GROUP;

        float WEIGHT_RESULT = 0.0f;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            // A view without a parent yields weight 0 and nothing is set.
            VIEW_GROUP = (ViewGroup) VIEW_VAR.getParent();

            if (!ANDVC._VAR.VAR_ISSET(VIEW_GROUP)) {
                WEIGHT_RESULT = 0;
            } else if (VIEW_GROUP instanceof TableRow) {
                LAYOUT_PARAM2 = (TableRow.LayoutParams) VIEW_VAR.getLayoutParams();
                if (ANDVC._VAR.VAR_ISSET(WEIGHT_VAL)) {
                    LAYOUT_PARAM2.weight = ANDVC._NUM.VAR_TO_FLOAT(WEIGHT_VAL);
                    VIEW_VAR.setLayoutParams(LAYOUT_PARAM2);
                }
                WEIGHT_RESULT = LAYOUT_PARAM2.weight;
            } else if (VIEW_GROUP instanceof LinearLayout) {
                LAYOUT_PARAM = (LinearLayout.LayoutParams) VIEW_VAR.getLayoutParams();
                if (ANDVC._VAR.VAR_ISSET(WEIGHT_VAL)) {
                    LAYOUT_PARAM.weight = ANDVC._NUM.VAR_TO_FLOAT(WEIGHT_VAL);
                    VIEW_VAR.setLayoutParams(LAYOUT_PARAM);
                }
                WEIGHT_RESULT = LAYOUT_PARAM.weight;
            } else {
                throw new RuntimeException(
                        ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR.getParent()", false)
                );
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

        return WEIGHT_RESULT;
    }

    /**
     * Object Align Setting On Parent
     *
     * @param SRC_VIEWS        Views Set
     * @param VIEW_ALIGNMENT   Int Only Recommended
     */
    public void CTL_ALIGNMENT(View SRC_VIEWS, Object VIEW_ALIGNMENT)
    {
        TableLayout SRC_LAYOUT_VIEW;
        LinearLayout SRC_LAYOUT_VIEW2;
        TextView STRING_VAR_VIEW;
        Button SRC_BUTTON_VIEW;
        Spinner SRC_SPINNER_VIEW;
        String GRAVITY_STR;
        int GRAVITY_VAL = 0;

        try {

            // Integers are used as Gravity flags as given. A null or other type leaves the gravity
            // at 0.
            if (VIEW_ALIGNMENT instanceof Integer) {
                GRAVITY_VAL = (int) VIEW_ALIGNMENT;
            } else if (VIEW_ALIGNMENT instanceof String) {

                /*
                if Set String Alingment Value
                */
                GRAVITY_STR = (String) VIEW_ALIGNMENT;
                // Names are matched case-insensitively. An unknown name is logged and the method
                // returns without changing the view.
                GRAVITY_STR = GRAVITY_STR.toUpperCase();

                if (GRAVITY_STR.toUpperCase().equals("LEFT")) {
                    GRAVITY_VAL = ALIGN_LEFT;
                } else if (GRAVITY_STR.toUpperCase().equals("CENTER")) {
                    GRAVITY_VAL = ALIGN_CENTER;
                } else if (GRAVITY_STR.toUpperCase().equals("RIGHT")) {
                    GRAVITY_VAL = ALIGN_RIGHT;
                } else if (GRAVITY_STR.toUpperCase().equals("TOP")) {
                    GRAVITY_VAL = ALIGN_TOP;
                } else if (GRAVITY_STR.toUpperCase().equals("MIDDLE")) {
                    GRAVITY_VAL = ALIGN_MIDDLE;
                } else if (GRAVITY_STR.toUpperCase().equals("BOTTOM")) {
                    GRAVITY_VAL = ALIGN_BOTTOM;
                } else if (GRAVITY_STR.toUpperCase().equals("CENTER_PARENT")) {
                    GRAVITY_VAL = ALIGN_CENTER_PARENT;
                } else {
                    ANDVC._LOG.LOG_ERROR("ANDOC Common Methods - OBJ_SET_ALIGNMENT", "Unrecognized parameter: " + GRAVITY_STR + " / " + SRC_VIEWS.toString());

                    return;
                }
            }

            /*
            Table Layout Alignment Setting
             */
            if (SRC_VIEWS instanceof TableLayout) {
                SRC_LAYOUT_VIEW = (TableLayout) SRC_VIEWS;
                SRC_LAYOUT_VIEW.setGravity(GRAVITY_VAL);
            }
            /*
            Linear Layout Alingment Setting
             */
            else if (SRC_VIEWS instanceof LinearLayout) {
                SRC_LAYOUT_VIEW2 = (LinearLayout) SRC_VIEWS;
                SRC_LAYOUT_VIEW2.setGravity(GRAVITY_VAL);
            }
            /*
            Edit Text Control
             */
            else if (SRC_VIEWS instanceof EditText) {
                STRING_VAR_VIEW = (EditText) SRC_VIEWS;
                STRING_VAR_VIEW.setGravity(GRAVITY_VAL);
            }
            /*
            Button View
             */
            else if (SRC_VIEWS instanceof Button) {
                SRC_BUTTON_VIEW = (Button) SRC_VIEWS;
                SRC_BUTTON_VIEW.setGravity(GRAVITY_VAL);
            }
            /*
            Spinner Control Can Use API 11 Over
             */
            else if (SRC_VIEWS instanceof Spinner) {
                // Spinner gravity needs API 11 or later. On older levels it is only logged and no
                // exception is thrown.
                if (Build.VERSION.SDK_INT >= 11) {
                    SRC_SPINNER_VIEW = (Spinner) SRC_VIEWS;
                    SRC_SPINNER_VIEW.setGravity(GRAVITY_VAL);
                } else {
                    ANDVC._LOG.LOG_ERROR("ANDOC Common Methods - OBJ_SET_ALIGNMENT", "Spinner set Gravity requires API 11+");
                }
            }
            /*
            Text View Allocation
             */
            else if (SRC_VIEWS instanceof TextView) {
                STRING_VAR_VIEW = (TextView) SRC_VIEWS;
                STRING_VAR_VIEW.setGravity(GRAVITY_VAL);
            }

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Objects Padding Setting
     *
     * @param VIEW_VAR      View Set
     * @param PADDING_LEFT  Left Padding
     * @param PADDING_TOP   Top Padding
     * @param PADDING_RIGHT Right Padding
     * @param PADDING_BOTTOM Bottom Padding
     */
    public void CTL_PADDING(View VIEW_VAR, Number PADDING_LEFT, Number PADDING_TOP, Number PADDING_RIGHT, Number PADDING_BOTTOM)
    {
        int ALLOCATE_LEFT;
        int ALLOCATE_TOP;
        int ALLOCATE_RIGHT;
        int ALLOCATE_BOTTOM;

        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            // An unset side keeps the view's current padding, so only the given sides change.
            ALLOCATE_LEFT = VIEW_VAR.getPaddingLeft();
            if (ANDVC._VAR.VAR_ISSET(PADDING_LEFT)) ALLOCATE_LEFT = ANDVC._NUM.VAR_TO_INTEGER(PADDING_LEFT);

            ALLOCATE_TOP = VIEW_VAR.getPaddingTop();
            if (ANDVC._VAR.VAR_ISSET(PADDING_TOP)) ALLOCATE_TOP = ANDVC._NUM.VAR_TO_INTEGER(PADDING_TOP);

            ALLOCATE_RIGHT = VIEW_VAR.getPaddingRight();
            if (ANDVC._VAR.VAR_ISSET(PADDING_RIGHT)) ALLOCATE_RIGHT = ANDVC._NUM.VAR_TO_INTEGER(PADDING_RIGHT);

            ALLOCATE_BOTTOM = VIEW_VAR.getPaddingBottom();
            if (ANDVC._VAR.VAR_ISSET(PADDING_BOTTOM)) ALLOCATE_BOTTOM = ANDVC._NUM.VAR_TO_INTEGER(PADDING_BOTTOM);

            VIEW_VAR.setPadding(ALLOCATE_LEFT, ALLOCATE_TOP, ALLOCATE_RIGHT, ALLOCATE_BOTTOM);

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Objects Margin Setting
     *
     * @param VIEW_VAR       View Set
     * @param MARGIN_LEFT    Left Margin
     * @param MARGIN_TOP     Top Margin
     * @param MARGIN_RIGHT   Right Margin
     * @param MARGIN_BOTTOM  Bottom Margin
     */
    public void CTL_MARGINS(View VIEW_VAR, double MARGIN_LEFT, double MARGIN_TOP, double MARGIN_RIGHT, double MARGIN_BOTTOM)
    {
        ViewGroup.MarginLayoutParams MARGIM_PARAMS;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        int ALLOCATE_LEFT;
        int ALLOCATE_TOP;
        int ALLOCATE_RIGHT;
        int ALLOCATE_BOTTOM;

        try {
            // The cast requires MarginLayoutParams, or it throws. Each unset side keeps its
            // existing margin, and all four are written back together.
            MARGIM_PARAMS = (ViewGroup.MarginLayoutParams) VIEW_VAR.getLayoutParams();

            ALLOCATE_LEFT = MARGIM_PARAMS.leftMargin;
            if (ANDVC._VAR.VAR_ISSET(MARGIN_LEFT)) ALLOCATE_LEFT = (int) MARGIN_LEFT;

            ALLOCATE_TOP = MARGIM_PARAMS.topMargin;
            if (ANDVC._VAR.VAR_ISSET(MARGIN_TOP)) ALLOCATE_TOP = (int) MARGIN_TOP;

            ALLOCATE_RIGHT = MARGIM_PARAMS.rightMargin;
            if (ANDVC._VAR.VAR_ISSET(MARGIN_RIGHT)) ALLOCATE_RIGHT = (int) MARGIN_RIGHT;

            ALLOCATE_BOTTOM = MARGIM_PARAMS.bottomMargin;
            if (ANDVC._VAR.VAR_ISSET(MARGIN_BOTTOM)) ALLOCATE_BOTTOM = (int) MARGIN_BOTTOM;

            MARGIM_PARAMS.leftMargin = ALLOCATE_LEFT;
            MARGIM_PARAMS.topMargin = ALLOCATE_TOP;
            MARGIM_PARAMS.rightMargin = ALLOCATE_RIGHT;
            MARGIM_PARAMS.bottomMargin = ALLOCATE_BOTTOM;

            VIEW_VAR.setLayoutParams(MARGIM_PARAMS);

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }

    }

    /**
     * Get Object Overlap Range
     *
     * @param VIEW_VAR  check View this Square
     * @param BASE_VIEW check View
     * @return boolean TRUE OVERLAP
     */
    public boolean CTL_IS_OVERLAP_VIEW(View VIEW_VAR, View BASE_VIEW)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        try {
            return this.CTL_IS_OVERLAP_COORDINATES(
                    VIEW_VAR,
                    this.CTL_LEFT(BASE_VIEW),
                    this.CTL_TOP(BASE_VIEW),
                    this.CTL_WIDTH(BASE_VIEW),
                    this.CTL_HEIGHT(BASE_VIEW)
            );

        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Check whether the rectangle overlaps the view
     *
     * @param VIEW_VAR    check View this Square
     * @param X_POS       Left point of base
     * @param Y_POS       Top point of base
     * @param VIEW_WIDTH  check width
     * @param VIEW_HEIGHT check height
     * @return boolean TRUE = OVERRAP
     */
    public boolean CTL_IS_OVERLAP_COORDINATES(View VIEW_VAR, double X_POS, double Y_POS, double VIEW_WIDTH, double VIEW_HEIGHT)
    {
        double X_RANGE_START;
        double X_RANGE_END;

        double Y_RANGE_START;
        double Y_RANGE_END;
        ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");

        boolean OVERLAP_RESULT;

        try {

            // Edges come from CTL_LEFT/CTL_WIDTH. Width and height are the layout-param values,
            // not measured sizes, so MATCH_PARENT or WRAP_CONTENT (negative constants) shrink the
            // range instead of giving real pixels.
            X_RANGE_START = this.CTL_LEFT(VIEW_VAR);
            X_RANGE_END = X_RANGE_START + this.CTL_WIDTH(VIEW_VAR);

            Y_RANGE_START = this.CTL_TOP(VIEW_VAR);
            Y_RANGE_END = Y_RANGE_START + this.CTL_HEIGHT(VIEW_VAR);

            // Both edges are inclusive, so rectangles that only touch count as overlapping. The
            // rectangle overlaps horizontally when its right end (X_POS + VIEW_WIDTH) reaches this
            // view's left edge and its left end does not pass this view's right edge. The vertical
            // test works the same way. Example: a view at 0..100 and a rectangle at X_POS 100,
            // width 20 overlap; at X_POS 101 they do not.
            OVERLAP_RESULT = ((X_POS >= X_RANGE_START) || ((X_POS + VIEW_WIDTH) >= X_RANGE_START))
                    && X_POS <= X_RANGE_END
                    && ((Y_POS >= Y_RANGE_START) || ((Y_POS + VIEW_HEIGHT) >= Y_RANGE_START))
                    && Y_POS <= Y_RANGE_END;

        } catch (Exception ERR) {
            // Unlike the other methods, a failure here is logged and reported as "no overlap"
            // instead of being rethrown.
            ANDVC._LOG.LOG_ERROR("ANDOC Common Methods - OBJ_IS_OVERRAP_COORDINATES", ERR.toString());
            ERR.printStackTrace();
            OVERLAP_RESULT = false;
        }

        return OVERLAP_RESULT;
    }


}
