/*
 * Builds one shared instance of each variable-control helper when the class loads. Short static
 * wrappers forward numeric conversions to the _NUM instance and date conversions to the _DATETIME
 * instance, so callers need not reach the helpers directly.
 */
package com.lorretec.libraries.andvc;

import java.util.Calendar;
import java.util.Date;

public class ANDVC { 
	/**
	* AndroidVariableControl
	*/
	
	public static final AndroidVariableControl_Log _LOG                 = new AndroidVariableControl_Log();
	/**
	 * Static fields initialize in textual order at class load; the window manager calls into _LOG,
	 * _NUM, _VAR, _ERR and _AV through these fields.
	 */
	public static final AndroidVariableControl_Numeric _NUM             = new AndroidVariableControl_Numeric();
	public static final AndroidVariableControl_Image _IMAGE             = new AndroidVariableControl_Image();
	public static final AndroidVariableControl_String _STR              = new AndroidVariableControl_String();
	public static final AndroidVariableControl_Array _ARRAY             = new AndroidVariableControl_Array();
	public static final AndroidVariableControl_Encryption _ENCRYPT      = new AndroidVariableControl_Encryption();
	public static final AndroidVariableControl_Variable _VAR            = new AndroidVariableControl_Variable();
    public static final AndroidVariableControl_Error _ERR               = new AndroidVariableControl_Error();
	public static final AndroidVariableControl_ArgumentValidator _AV    = new AndroidVariableControl_ArgumentValidator();
    public static final AndroidVariableControl_DateTime _DATETIME       = new AndroidVariableControl_DateTime();
	
	/**
	* AndroidVariableControl_Numeric
	*/
	
	//CONVERTS NUMERIC VARIABLE -> DOUBLE
	public static double NVAL(Object NUMERIC_VAR) {
		
		// Delegates to VAR_NUMERIC_VALUE, while the other numeric wrappers call the matching
		// VAR_TO_ methods.
		return _NUM.VAR_NUMERIC_VALUE(NUMERIC_VAR);
		
	}
	
	//CONVERTS NUMERIC VARIABLE -> BYTE
	public static byte NVALB(Object NUMERIC_VAR) {
		
		return _NUM.VAR_TO_BYTE(NUMERIC_VAR);
		
	}
    
    //CONVERTS NUMERIC VARIABLE -> SHORT
	public static short NVALS(Object NUMERIC_VAR) {
		
		return _NUM.VAR_TO_SHORT(NUMERIC_VAR);
		
	}
	
	//CONVERTS NUMERIC VARIABLE -> INTEGER
	public static int NVALI(Object NUMERIC_VAR) {
		
		return _NUM.VAR_TO_INTEGER(NUMERIC_VAR);
		
	}
    
    //CONVERTS NUMERIC VARIABLE -> LONG
	public static long NVALL(Object NUMERIC_VAR) {
		
		return _NUM.VAR_TO_LONG(NUMERIC_VAR);
		
	}
	
	//CONVERTS NUMERIC VARIABLE -> BOOLEAN
	public static boolean NVALBOOL(Object NUMERIC_VAR) {
		
		return _NUM.VAR_TO_BOOLEAN(NUMERIC_VAR);
		
	}
	
	//CONVERTS NUMERIC VARIABLE -> FLOAT
	public static float NVALF(Object VALUE_VAR) {
		
		return _NUM.VAR_TO_FLOAT(VALUE_VAR);
		
	}
	
	/**
	 * Forwards to the numeric helper's VAR_TO_STRING, the same method the window manager uses to
	 * format pixel values in its logs.
	 */
	public static String TO_STRING(Object VALUE_VAR) {
    	return _NUM.VAR_TO_STRING(VALUE_VAR);
    
    }
	
	//CONVERTS NUMERIC VARIABLE -> CHAR
	public static char TO_CHAR(Object VALUE_VAR) {
		
		return _NUM.VAR_TO_CHARACTER(VALUE_VAR);
    	
	}
	
	//CONVERTS NUMERIC VARIABLE -> CHAR
	public static char FROM_ASCII(int VALUE_VAR) {
		
		// Takes an int code and forwards it to the numeric helper; TO_ASCII below goes the other
		// way, from a String.
		return _NUM.VAR_ASCII_TO_CHARACTER(VALUE_VAR);
    	
	}
	
	//CONVERTS STRING VARIABLE -> INT
	public static int TO_ASCII(String VALUE_VAR) {
		
		return _NUM.VAR_CHARACTER_TO_ASCII(VALUE_VAR);
    	
	}


    /**
     * AndroidVariableControl_DateTime
     */

    public static Calendar DVAL(Calendar DATE_VAR) {
        // All three DVAL overloads pass an empty string as the second argument and differ only in
        // the input type, which is chosen at compile time. A bare null argument is ambiguous among
        // them and needs a cast.
        return _DATETIME.VAR_DATE_VALUE(DATE_VAR, "");
    }

    public static Calendar DVAL(Date DATE_VAR) {
        return _DATETIME.VAR_DATE_VALUE(DATE_VAR, "");
    }

    public static Calendar DVAL(String DATE_VAR) {
        return _DATETIME.VAR_DATE_VALUE(DATE_VAR, "");
    }

}
