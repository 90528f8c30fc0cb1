package com.lorretec.libraries.andoc;

import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorretec.libraries.andvc.ANDVC;

/**
 * Text getters and setters for TextView, Spinner and ListView. Each method passing a value sets it
 * first and then reads it back, so a call with a null value is a plain read.
 */
public class AndroidObjectControl_Texts {


	public String CTL_TEXT(View VIEW_VAR) { return CTL_TEXT(VIEW_VAR, null); }
	/**
	 * :: Texts ::
	 * 
	 * Description : Set / get the text of [VIEW_VAR]
	 * 				Errors are reported and rethrown to the caller.
	 * 				Spinner and ListView return their selected item and cannot be set here.
	 * 
	 * @param VIEW_VAR The TextView, Spinner or ListView to read or update
	 * @param TEXT_VALUE The text to set, may be null
	 * @return The current text of the view.
	 */
	public String CTL_TEXT(View VIEW_VAR, Object TEXT_VALUE) {
		// The null check runs outside the try, so a null view is not logged by this method's
		// handler.
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			String TEXT_RESULT;
			
			// The TextView branch must stay first, because EditText and Button are TextView
			// subclasses and take this path.
			if (VIEW_VAR instanceof TextView) {
				TextView TARGET_VIEW = (TextView)VIEW_VAR;
				
				if (ANDVC._VAR.VAR_ISSET(TEXT_VALUE)) { TARGET_VIEW.setText(ANDVC._NUM.VAR_TO_STRING(TEXT_VALUE)); }
				TEXT_RESULT = TARGET_VIEW.getText().toString();
			
			} else if (VIEW_VAR instanceof Spinner) {
				Spinner TARGET_VIEW = (Spinner)VIEW_VAR;
				
				if (ANDVC._VAR.VAR_ISSET(TEXT_VALUE)) { throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_INCORRECT_METHOD_CALL("CTL_TEXT", "CTL_SELECTED_TEXT", false)); }
				// String.valueOf turns a missing selection into the text "null", not a Java null.
				TEXT_RESULT = String.valueOf(TARGET_VIEW.getSelectedItem());
			
			} else if (VIEW_VAR instanceof ListView) {
				ListView TARGET_VIEW = (ListView)VIEW_VAR;
				
				if (ANDVC._VAR.VAR_ISSET(TEXT_VALUE)) { throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_INCORRECT_METHOD_CALL("CTL_TEXT", "CTL_SELECTED_TEXT", false)); }
				TEXT_RESULT = String.valueOf(TARGET_VIEW.getSelectedItem());
			
			} else {
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			return TEXT_RESULT;
			
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public float CTL_FONT_SIZE(View VIEW_VAR) { return CTL_FONT_SIZE(VIEW_VAR, null); }
	/**
	 * :: Texts ::
	 * 
	 * Description : Set / get the font size of [VIEW_VAR]
	 * 				Errors are reported and rethrown to the caller.
	 * 
	 * @param VIEW_VAR The TextView to read or update
	 * @param FONT_SIZE The font size in sp to set, may be null
	 * @return The current text size in pixels.
	 */
	public float CTL_FONT_SIZE(View VIEW_VAR, Number FONT_SIZE) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			TextView TEXT_VIEW = (TextView)VIEW_VAR;
			
			// The size is set in sp but read back in pixels, so the return differs from the input
			// on any density other than 1. For example, 14 sp on a 3x screen returns 42.
			if (ANDVC._VAR.VAR_ISSET(FONT_SIZE)) { TEXT_VIEW.setTextSize(TypedValue.COMPLEX_UNIT_SP, ANDVC._NUM.VAR_TO_FLOAT(FONT_SIZE)); }
			return TEXT_VIEW.getTextSize();
		
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public int CTL_FONT_COLOR(View VIEW_VAR) { return CTL_FONT_COLOR(VIEW_VAR, null); }
	/**
	 * :: Texts ::
	 * 
	 * Description : Set / get the font color of [VIEW_VAR]
	 * 				Errors are reported and rethrown to the caller.
	 * 
	 * @param VIEW_VAR The TextView to read or update
	 * @param FONT_COLOR The color to set, may be null
	 * @return The current text color.
	 */
	public int CTL_FONT_COLOR(View VIEW_VAR, Object FONT_COLOR) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			TextView TARGET_VIEW = (TextView)VIEW_VAR;
			
			if (ANDVC._VAR.VAR_ISSET(FONT_COLOR)) { TARGET_VIEW.setTextColor(ANDVC._NUM.VAR_TO_COLOR(VIEW_VAR.getContext(), FONT_COLOR)); }
			// This returns the colour of the current state only, not the whole ColorStateList.
			return TARGET_VIEW.getCurrentTextColor();
			
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public int CTL_ALIGNMENT(View VIEW_VAR) { return CTL_ALIGNMENT(VIEW_VAR, null); }
	/**
	 * :: Texts ::
	 * 
	 * Description : Set / get the alignment (gravity) of [VIEW_VAR]
	 * 				Errors are reported and rethrown to the caller.
	 * 
	 * @param VIEW_VAR The TextView to read or update
	 * @param ALIGNMENT_VALUE The alignment to set, may be null
	 * @return The current gravity.
	 */
	public int CTL_ALIGNMENT(View VIEW_VAR, Object ALIGNMENT_VALUE) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			TextView TEXT_VIEW = (TextView)VIEW_VAR;
			
			if (ANDVC._VAR.VAR_ISSET(ALIGNMENT_VALUE)) { TEXT_VIEW.setGravity(ANDVC._NUM.VAR_TO_GRAVITY(ALIGNMENT_VALUE)); }
			return TEXT_VIEW.getGravity();
			
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public int CTL_FONT_STYLE(View VIEW_VAR) { return CTL_FONT_STYLE(VIEW_VAR, null); }
	/**
	 * :: Texts ::
	 * 
	 * Description : Set / get the font style of [VIEW_VAR]
	 * 				Errors are reported and rethrown to the caller.
	 * 
	 * @param VIEW_VAR The TextView to read or update
	 * @param FONT_STYLE The style to set, may be null
	 * @return The current typeface style.
	 */
	public int CTL_FONT_STYLE(View VIEW_VAR, Object FONT_STYLE) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			TextView TEXT_VIEW = (TextView)VIEW_VAR;
			
			if (ANDVC._VAR.VAR_ISSET(FONT_STYLE)) {
				int TYPE_FACE = ANDVC._NUM.VAR_TO_TYPEFACE(FONT_STYLE);
				// Passing the current typeface keeps the family and changes only the style.
				// Android may emulate a style the family lacks, so getStyle below can still report
				// the requested style.
				TEXT_VIEW.setTypeface(TEXT_VIEW.getTypeface(), TYPE_FACE);
			}
			// getTypeface can be null for a view that never had one set, in which case the
			// normal style is returned.
			return TEXT_VIEW.getTypeface() == null ? Typeface.NORMAL : TEXT_VIEW.getTypeface().getStyle();
			
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	/**
	 * Returns true when the text is blank. It then shows a message box and moves focus to the
	 * field, so a true result means the user was already told.
	 */
	public boolean CTL_VALIDATE_EMPTY(View VIEW_VAR, String VIEW_NAME) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			boolean hasError = false;
			// A blank check, not an empty check, so text made only of spaces also counts as
			// missing.
			if (ANDVC._STR.VAR_IS_BLANK(CTL_TEXT(VIEW_VAR))) {
				ANDOC._DIALOG.CTL_MESSAGE_BOX(ANDOC.C.CTL_ACTIVITY_CONTEXT(VIEW_VAR), VIEW_NAME + " cannot be empty");
				ANDOC.C.CTL_SET_FOCUS(VIEW_VAR);
				hasError = true;
			}
			return hasError;
		
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public boolean CTL_VALIDATE_LENGTH(View VIEW_VAR, String VIEW_NAME, Number MIN_VALUE, Number MAX_VALUE) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		// At least one bound is required. With both absent, the null check on MIN_VALUE raises the
		// argument error.
		if (!ANDVC._VAR.VAR_ISSET(MIN_VALUE) && !ANDVC._VAR.VAR_ISSET(MAX_VALUE)) { ANDVC._AV.VAR_VALIDATE_NULL(MIN_VALUE, "MIN_VALUE / MAX_VALUE"); }
		// When both bounds are given, MAX_VALUE must not be below MIN_VALUE.
		if (ANDVC._VAR.VAR_ISSET(MIN_VALUE) && ANDVC._VAR.VAR_ISSET(MAX_VALUE)) { ANDVC._AV.VAR_VALIDATE_RANGE(MAX_VALUE, "MAX_VALUE", MIN_VALUE, null); }
		
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			boolean hasError = false;
			// The length counts UTF-16 units, so one emoji can count as two characters.
			int INPUT_LENGTH = CTL_TEXT(VIEW_VAR).length();
			// The minimum is checked first, and only one message is shown per call.
			if (ANDVC._VAR.VAR_ISSET(MIN_VALUE) && INPUT_LENGTH < ANDVC._NUM.VAR_TO_INTEGER(MIN_VALUE)) {
				// This resolves the activity the same way as the empty check above, so a view
				// built with a wrapped context also works here.
				ANDOC._DIALOG.CTL_MESSAGE_BOX(ANDOC.C.CTL_ACTIVITY_CONTEXT(VIEW_VAR), VIEW_NAME + " must have at least " + Integer.toString(ANDVC._NUM.VAR_TO_INTEGER(MIN_VALUE)) + " character(s).");
				ANDOC.C.CTL_SET_FOCUS(VIEW_VAR);
				hasError = true;
			
			} else if (ANDVC._VAR.VAR_ISSET(MAX_VALUE) && INPUT_LENGTH > ANDVC._NUM.VAR_TO_INTEGER(MAX_VALUE)) {
				ANDOC._DIALOG.CTL_MESSAGE_BOX(ANDOC.C.CTL_ACTIVITY_CONTEXT(VIEW_VAR), VIEW_NAME + " must not exceed " + Integer.toString(ANDVC._NUM.VAR_TO_INTEGER(MAX_VALUE)) + " character(s).");
				ANDOC.C.CTL_SET_FOCUS(VIEW_VAR);
				hasError = true;
			}
			return hasError;
		
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public boolean CTL_VALIDATE_VALUE(View VIEW_VAR, String VIEW_NAME, Number MIN_VALUE, Number MAX_VALUE) {
		ANDVC._AV.VAR_VALIDATE_NULL(VIEW_VAR, "VIEW_VAR");
		
		if (!ANDVC._VAR.VAR_ISSET(MIN_VALUE) && !ANDVC._VAR.VAR_ISSET(MAX_VALUE)) { ANDVC._AV.VAR_VALIDATE_NULL(MIN_VALUE, "MIN_VALUE / MAX_VALUE"); }
		if (ANDVC._VAR.VAR_ISSET(MIN_VALUE) && ANDVC._VAR.VAR_ISSET(MAX_VALUE)) { ANDVC._AV.VAR_VALIDATE_RANGE(MAX_VALUE, "MAX_VALUE", MIN_VALUE, null); }
		
		
		
		try {
			if (!(VIEW_VAR instanceof TextView)) { throw
				new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("VIEW_VAR", false));
			}
			
			boolean hasError = false;
			// Text that cannot be parsed falls to whatever VAR_TO_DOUBLE returns or throws. A
			// throw is logged and rethrown to the caller.
			double INPUT_VALUE = ANDVC._NUM.VAR_TO_DOUBLE(CTL_TEXT(VIEW_VAR));
			// Bounds are inclusive: a value equal to MIN_VALUE or MAX_VALUE passes.
			if (ANDVC._VAR.VAR_ISSET(MIN_VALUE) && INPUT_VALUE < ANDVC._NUM.VAR_TO_DOUBLE(MIN_VALUE)) {
				ANDOC._DIALOG.CTL_MESSAGE_BOX(ANDOC.C.CTL_ACTIVITY_CONTEXT(VIEW_VAR), VIEW_NAME + " must greater than " + ANDVC._NUM.VAR_TO_STRING(MIN_VALUE));
				ANDOC.C.CTL_SET_FOCUS(VIEW_VAR); hasError = true;
			
			} else if (ANDVC._VAR.VAR_ISSET(MAX_VALUE) && INPUT_VALUE > ANDVC._NUM.VAR_TO_DOUBLE(MAX_VALUE)) {
				ANDOC._DIALOG.CTL_MESSAGE_BOX(ANDOC.C.CTL_ACTIVITY_CONTEXT(VIEW_VAR), VIEW_NAME + " must less than " + ANDVC._NUM.VAR_TO_STRING(MAX_VALUE));
				ANDOC.C.CTL_SET_FOCUS(VIEW_VAR); hasError = true;
			}
			return hasError;
		
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}
	
	public int CTL_INPUT_TYPE(EditText EDIT_TEXT) { return CTL_INPUT_TYPE(EDIT_TEXT, null); }
	/**
	 * Title :: Input Types
	 * Description :: Set / get the input type of an EditText element
	 * Accepted keys: PASSWORD, NAME, NUMBER / NUMERIC, EMAIL, PHONE, TEXT / DEFAULT, URL / URI,
	 * or an Integer InputType value
	 * Second Argument: null leaves the input type unchanged
	 * Unknown keys throw an exception
	 * Return InputType Integer Values
	 */
	public int CTL_INPUT_TYPE(EditText EDIT_TEXT, Object INPUT_TYPE) {
		ANDVC._AV.VAR_VALIDATE_NULL(EDIT_TEXT, "EDIT_TEXT");
		
		try {
			// The sentinels "null" and Integer.MIN_VALUE mark "no key" and "no number". An Integer
			// argument is set as the input type itself.
			String INPUT_TYPE_KEY = "null";
			int INPUT_TYPE_VALUE = Integer.MIN_VALUE;
			if (ANDVC._VAR.VAR_ISSET(INPUT_TYPE)) {
				if (INPUT_TYPE instanceof String) {
					INPUT_TYPE_KEY = ANDVC._NUM.VAR_TO_STRING(INPUT_TYPE);
				
				} else if (INPUT_TYPE instanceof Integer) {
					INPUT_TYPE_VALUE = ANDVC._NUM.VAR_TO_INTEGER(INPUT_TYPE);
				
				} else { throw
					new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("INPUT_TYPE: ["+INPUT_TYPE.getClass().getName()+"]", false));
				}
				
				// && binds tighter than ||, so this reads as (a real key) or (an integer above the
				// sentinel).
				if (!ANDVC._STR.VAR_IS_BLANK(INPUT_TYPE_KEY) && !INPUT_TYPE_KEY.toUpperCase().equals("NULL") || INPUT_TYPE_VALUE > Integer.MIN_VALUE) {
					// Keys are matched case-insensitively through toUpperCase. The result depends
					// on the default locale, and some locales map i differently.
					if (INPUT_TYPE_KEY.toUpperCase().equals("PASSWORD")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("NAME")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("NUMBER") || INPUT_TYPE_KEY.toUpperCase().equals("NUMERIC")) {
						// NUMBER and NUMERIC give the phone keypad, the same as PHONE, not
						// TYPE_CLASS_NUMBER.
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_PHONE);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("EMAIL")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("PHONE")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_PHONE);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("TEXT") || INPUT_TYPE_KEY.toUpperCase().equals("DEFAULT")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_TEXT);
						
					} else if (INPUT_TYPE_KEY.toUpperCase().equals("URL") || INPUT_TYPE_KEY.toUpperCase().equals("URI")) {
						EDIT_TEXT.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
						
					} else if (INPUT_TYPE_VALUE > Integer.MIN_VALUE) {
						EDIT_TEXT.setInputType(INPUT_TYPE_VALUE);
						
					} else { throw
						new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("INPUT_TYPE_KEY: ["+INPUT_TYPE_KEY+"] | INPUT_TYPE_VALUE: ["+ANDVC._NUM.VAR_TO_STRING(Integer.valueOf(INPUT_TYPE_VALUE))+"]", false));
					}
				}
			}
			// Returns the EditText's input type after any change. A null argument only reads it.
			return EDIT_TEXT.getInputType();
		
		} catch (Exception ERR) { ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false); throw ERR; }
	}


}
