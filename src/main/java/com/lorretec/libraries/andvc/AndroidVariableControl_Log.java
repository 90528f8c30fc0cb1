/*
 * Writes values to the Android log under a tag shaped " [ title ] ", turning each value into text
 * first and choosing the level by method. Titles pass through LOG_PREPARE_TITLE, which substitutes
 * a caller name for a blank title, and messages pass through LOG_TO_STRING, which formats numbers,
 * booleans and calendars and reduces other types to a fixed marker. Long text is split before
 * logging: LOG_WARNING cuts 1000-character pieces itself, while LOG_INFO hands anything over 150
 * characters to LOG_ARRAY, which logs each piece and closes with the LOG_BR divider.
 */
package com.lorretec.libraries.andvc;

import android.util.Log;

import com.lorretec.libraries.andoc.ANDOC;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

/**
 * Instance state is only LOG_MESSAGE_LIMIT and LOG_DIVIDER_FLAG, both set in instance
 * initializers, while the title and message helpers are static.
 */
@SuppressWarnings({"ccast","ineligible","redundant","unused","WeakerAccess"})
public class AndroidVariableControl_Log
{
/* PUBLIC WARNING */
    public void LOG_WARNING
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        String CACHE_LOG_TITLE;
        CACHE_LOG_TITLE = LOG_PREPARE_TITLE(LOG_TITLE);
        String CACHE_LOG_MESSAGE;
        CACHE_LOG_MESSAGE = LOG_TO_STRING(LOG_MESSAGE);
        // Pieces start at offsets 0, 1000, 2000 and so on while the text is longer than the
        // offset, so 2500 characters give 0-999, 1000-1999 and 2000-2499, and an empty message
        // logs nothing.
        int LOG_INDEX = 0;
        while (CACHE_LOG_MESSAGE.length() > (LOG_INDEX * 1000))
        {
            // Only the last piece, the one reaching the end of the text, gets the trailing space
            // the other levels append; each earlier piece is exactly 1000 characters.
            if (CACHE_LOG_MESSAGE.length() <= ((LOG_INDEX * 1000) + 1000))
                Log.w(" [ " + CACHE_LOG_TITLE + " ] ", CACHE_LOG_MESSAGE.substring((LOG_INDEX * 1000), CACHE_LOG_MESSAGE.length()) + " ");
            else
                Log.w(" [ " + CACHE_LOG_TITLE + " ] ", CACHE_LOG_MESSAGE.substring((LOG_INDEX * 1000), (LOG_INDEX * 1000) + 1000));
            LOG_INDEX++;
        }
    }

/* PUBLIC DEBUG */
    public void LOG_DEBUG
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        // Debug output is one entry whatever its length, unlike the warning and info paths.
        Log.d(" [ " + LOG_PREPARE_TITLE(LOG_TITLE) + " ] ", LOG_TO_STRING(LOG_MESSAGE) + " ");
    }

/* PUBLIC COMMENTS (MODIFIED INFO LOG) */
    public void VAR_COMMENTS
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        // Behaves exactly as LOG_INFO, including the splitting of long text and the closing
        // divider.
        LOG_INFO(LOG_TITLE, LOG_MESSAGE);
    }

/* PUBLIC INFO */
    public void LOG_INFO
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        try
        {
            String LOG_STRING;
            LOG_STRING = LOG_TO_STRING(LOG_MESSAGE);
            try
            {
                // Text up to LOG_MESSAGE_LIMIT characters is one entry; longer text is cut by
                // ANDVC._STR.VAR_CHOP and each piece goes back through this method via LOG_ARRAY.
                if (LOG_STRING.length() <= LOG_MESSAGE_LIMIT)
                    Log.i(" [ " + LOG_PREPARE_TITLE(LOG_TITLE) + " ] ", LOG_STRING + " ");
                else
                {
                    String[] BREAK_MESSAGE;
                    BREAK_MESSAGE = ANDVC._STR.VAR_CHOP(LOG_STRING, LOG_MESSAGE_LIMIT);
                    // The raw title is passed on, so a blank title is resolved again inside
                    // LOG_INFO for each piece.
                    LOG_ARRAY(LOG_TITLE, BREAK_MESSAGE);
                }
            }
            catch (Exception ERR)
            {
                throw ERR;
            }
        }
        catch (Exception ERR)
        {
            throw ERR;
        }
    }

/* PUBLIC ERROR */
    private final int LOG_MESSAGE_LIMIT;

    {
        // A final field must be assigned exactly once, which this instance initializer does.
        LOG_MESSAGE_LIMIT = 150;
    }

    public void LOG_ERROR
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        Log.e(" [ " + LOG_PREPARE_TITLE(LOG_TITLE) + " ] ", LOG_TO_STRING(LOG_MESSAGE) + " ");
    }

    public void LOG_WTF
    (
        String LOG_TITLE,
        Object LOG_MESSAGE
    )
    {
        // Log.wtf is the Android level for conditions that should never occur; formatting matches
        // the other levels.
        Log.wtf(" [ " + LOG_PREPARE_TITLE(LOG_TITLE) + " ] ", LOG_TO_STRING(LOG_MESSAGE) + " ");
    }

/* PUBLIC DIVIDER (BLANK_BREAK) */
    public String LOG_DIVIDER_FLAG;

    {
        LOG_DIVIDER_FLAG = "#LOG_RAISEFLAG:DIVIDER;";
    }

    public void LOG_BR()
    {
        // Three warning entries, a placeholder, a row of slashes and another placeholder, separate
        // runs of output in the log.
        Log.w("_", "_");
        Log.w("///////////////////","/////////////////////////////////////////////////////////////////////////////////");
        Log.w("_", "_");
    }

/* PUBLIC DIVIDER (BLANK BREAK) */
    public void VAR_BR()
    {
        // Writes the same three entries as LOG_BR.
        Log.w("_", "_");
        Log.w("///////////////////","/////////////////////////////////////////////////////////////////////////////////");
        Log.w("_", "_");
    }

/* LOG_PREPARE_TITLE */
    private static String LOG_PREPARE_TITLE
    (
        String RAW_TITLE
    )
    {
        String RES_VAR;
        RES_VAR = "";
        // Blankness is judged by ANDVC._STR.VAR_IS_BLANK; a blank title becomes whatever
        // ANDOC._APPLICATION.CTL_CALLER_NAME(1) returns, any other is kept unchanged.
        if (ANDVC._STR.VAR_IS_BLANK(RAW_TITLE))
            RES_VAR = ANDOC._APPLICATION.CTL_CALLER_NAME(1);
        else
            RES_VAR = RAW_TITLE;
        return RES_VAR;
    }

/* LOG_PREPARE_MESSAGE */
    private static String LOG_TO_STRING
    (
        Object SRC_VAR
    )
    {
        String RES_VAR;
        RES_VAR = "";
        try
        {
            try
            {
            	// A value that ANDVC._VAR.VAR_ISSET does not count as set becomes the literal text
            	// null.
            	if (!ANDVC._VAR.VAR_ISSET(SRC_VAR))
                    RES_VAR = "null";
                else
                {
                    // The inner Boolean if already has its own else, so the following else binds
                    // to the Boolean test and Calendar is checked only for non-Boolean values.
                    if (SRC_VAR instanceof Integer)
                        RES_VAR = String.valueOf(((Integer) SRC_VAR));
                    else if (SRC_VAR instanceof Long)
                        RES_VAR = String.valueOf(((Long) SRC_VAR));
                    else if (SRC_VAR instanceof Float)
                    {
                        // The pattern #0.00 gives at least one integer digit and exactly two
                        // decimals, so 3.14159 prints 3.14, 0.5 prints 0.50 and 12 prints 12.00,
                        // using the default locale's decimal separator.
                        String DECIMAL_FORMATTING;
                        DECIMAL_FORMATTING = "#0.00";
                        NumberFormat SRC_FORMAT;
                        SRC_FORMAT = new DecimalFormat(DECIMAL_FORMATTING);
                        RES_VAR = SRC_FORMAT.format(((Float) SRC_VAR));
                    }
                    else if(SRC_VAR instanceof Double)
                    {
                        String DECIMAL_FORMATTING;
                        DECIMAL_FORMATTING = "#0.00";
                        NumberFormat SRC_FORMAT;
                        SRC_FORMAT = new DecimalFormat(DECIMAL_FORMATTING);
                        RES_VAR = SRC_FORMAT.format(((Double) SRC_VAR));
                    }
                    else if (SRC_VAR instanceof Character)
                        RES_VAR = ((Character) SRC_VAR) + "";
                    else if (SRC_VAR instanceof String)
                        RES_VAR = ((String) SRC_VAR);
                    else if (SRC_VAR instanceof Boolean)
                        if (((Boolean) SRC_VAR) == true)
                            RES_VAR = "TRUE";
                        else
                            RES_VAR = "FALSE";
                    else if (SRC_VAR instanceof Calendar)
                            RES_VAR = ANDVC._DATETIME.VAR_TO_STRING(((Calendar) SRC_VAR));
                    else
                        RES_VAR = "UNSUPPORTED FORMAT";
                }
            }
            catch (Exception ERR)
            {
                throw ERR;
            }
        }
        catch (Exception ERR) {}
        // An exception raised by any check or conversion is swallowed by the outer catch, leaving
        // the empty string as the result.
        return RES_VAR;
    }

/* REPORT */
    public void VAR_REPORT_ERROR
    (
        Object ERR_DATA,
        int ERROR_LEVEL,
        boolean DO_NOT_BREAK_LINE
    )
    {
    	try
    	{
    		// An Exception is logged under the method name of its top stack frame with its
    		// toString text and its trace printed; a String gets a fixed title; anything else,
    		// null included, raises a RuntimeException whose message comes from ANDVC._ERR.
    		if (ERR_DATA instanceof Exception)
    		{
            	Exception FETCHED_ERR;
            	FETCHED_ERR = (Exception)ERR_DATA;
            	LOG_ERROR(FETCHED_ERR.getStackTrace()[0].getMethodName(), FETCHED_ERR.toString());
                FETCHED_ERR.printStackTrace();
    		}
    		else if (ERR_DATA instanceof String)
    			LOG_ERROR("UNMONITORED ERROR", ERR_DATA.toString());
    		else
    			throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("ERR_DATA", false));
    		// The divider is written unless DO_NOT_BREAK_LINE is true.
    		if (!DO_NOT_BREAK_LINE) LOG_BR();
    	}
    	catch(Exception ERR)
    	{
    		// Failures, including the RuntimeException for an unsupported type, are printed and
    		// then rethrown.
    		ERR.printStackTrace();
    		throw ERR;
    	}
    }

/* PUBLIC ARRAY */
    public void LOG_ARRAY
    (
        String LOG_HEADER,
        Object[] ARRAY_VAR
    )
    {
            // ARRAY_VAR must not be null, because its length is read directly; an empty array logs
            // only the divider.
            int ARRAY_INDEX = 0;
            while (ARRAY_VAR.length > ARRAY_INDEX)
            {
                // Each element is converted by ANDVC._NUM.VAR_TO_STRING and sent to LOG_INFO, so
                // an element longer than LOG_MESSAGE_LIMIT is split again and gets its own divider
                // before this loop's final one.
                LOG_INFO(LOG_HEADER, ANDVC._NUM.VAR_TO_STRING(ARRAY_VAR[ARRAY_INDEX]));
                ARRAY_INDEX++;
            }
            LOG_BR();
    }

}
