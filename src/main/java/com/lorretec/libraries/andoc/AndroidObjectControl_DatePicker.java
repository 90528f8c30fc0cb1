/*
 * Sets and reads the date of a DatePicker widget. Setting goes through DatePicker.init with no
 * change listener, and reading builds a year/month/day string. Every method logs its exceptions
 * and swallows them instead of passing them on.
 */
package com.lorretec.libraries.andoc;

import android.widget.DatePicker;

import com.lorretec.libraries.andvc.ANDVC;

import java.util.Calendar;

public class AndroidObjectControl_DatePicker {

    /**
     * Calendar.MONTH is zero-based, as is the month init takes, so the value passes through
     * unchanged. A null listener means later date changes raise no callback.
     */
    public void OBJ_SET_CURRENT_DATE(DatePicker SRC_DATE_PICKER) {

        try {
            Calendar RES_CALENDAR;
            int YY;
            int MM;
            int DD;

            RES_CALENDAR = Calendar.getInstance();
            YY = RES_CALENDAR.get(Calendar.YEAR);
            MM = RES_CALENDAR.get(Calendar.MONTH);
            DD = RES_CALENDAR.get(Calendar.DAY_OF_MONTH);
            SRC_DATE_PICKER.init(YY,MM,DD,null);

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC DatePicker - OBJ_SET_CURRENT_DATE",ERR.toString());
            ERR.printStackTrace();
        }
    }

    /**
     * MM is zero-based, as in Calendar, so March is 2. Nothing is range-checked here.
     */
    public void OBJ_SET_DATE(DatePicker SRC_DATE_PICKER,int YY,int MM,int DD) {

        try {
            SRC_DATE_PICKER.init(YY,MM,DD,null);

        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC DatePicker - OBJ_SET_DATE",ERR.toString());
            ERR.printStackTrace();
        }
    }

    /**
     * The month is the calendar month (getMonth is zero-based), so 5 March 2024 gives "2024/3/5"
     * with no zero padding. Returns "" on error.
     */
    public String OBJ_READ_DATE_AS_STRING(DatePicker SRC_DATE_PICKER) {

        String FUNCTION_RETURN;

        try {
            FUNCTION_RETURN = ANDVC._NUM.VAR_TO_STRING(SRC_DATE_PICKER.getYear()) + "/" + ANDVC._NUM.VAR_TO_STRING(SRC_DATE_PICKER.getMonth() + 1) + "/" + ANDVC._NUM.VAR_TO_STRING(SRC_DATE_PICKER.getDayOfMonth());
        } catch (Exception ERR) {
            ANDVC._LOG.LOG_ERROR("ANDOC DatePicker - OBJ_READ_DATE_AS_STRING",ERR.toString());
            ERR.printStackTrace();
            FUNCTION_RETURN = "";
        }

        return FUNCTION_RETURN;
    }
}
