package com.lorretec.libraries.andvc;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <h2>AndroidVariableControl_DateTime</h2><br>
 * <i>This class handles all variable object conversions for variables of type
 * DateTime<br>
 * </i><br>
 */
public class AndroidVariableControl_DateTime
{	
	/**
	 * RETURN AN INSTANCE OF CALENDAR 
	 * @return NEW INSTANCE OF CURRENT DATE/TIME
	 */
	public Calendar VAR_NOW()
	{
		// The error is logged and then rethrown, so callers still see the failure.
		try
		{
			//GET THE CURRENT SYSTEM DATE
			return Calendar.getInstance();
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE PARAMETER OVERLOAD<br>
	 * @param DATETIME_VALUE THE CALENDAR VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE CALENDAR VAR<br>
	 */
	public Calendar VAR_TO_CALENDAR(Calendar DATETIME_VALUE)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_DATE_VALUE(DATETIME_VALUE,null);
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE EXTENDED FUNCTION<br>
	 * @param DATETIME_VALUE THE CALENDAR VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @param DATETIME_FORMAT THE SIMPLEDATEFORMAT STRING FORMAT TO USE FOR DATETIME_VALUE<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE CALENDAR VAR<br>
	 */
	public Calendar VAR_DATE_VALUE(Calendar DATETIME_VALUE,String DATETIME_FORMAT)
	{
		//RETURN DATETIME_VALUE
		return(DATETIME_VALUE);
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE PARAMETER OVERLOAD<br>
	 * @param DATETIME_VALUE THE DATE VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE DATE VAR<br>
	 */
	public Calendar VAR_TO_CALENDAR(Date DATETIME_VALUE)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_DATE_VALUE(DATETIME_VALUE, null);
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE EXTENDED FUNCTION<br>
	 * @param DATETIME_VALUE THE DATE VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @param DATETIME_FORMAT THE SIMPLEDATEFORMAT STRING FORMAT TO USE FOR DATETIME_VALUE<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE DATE VAR<br>
	 */
	public Calendar VAR_DATE_VALUE(Date DATETIME_VALUE,String DATETIME_FORMAT)
	{
		try
		{
			Calendar CALENDAR_VAR;
			
			//PARSE DATETIME_VALUE TO A CALENDAR VARIABLE
			CALENDAR_VAR = Calendar.getInstance();
			// The new Calendar takes its zone and locale from Calendar.getInstance and only its
			// time from DATETIME_VALUE.
			CALENDAR_VAR.setTime(DATETIME_VALUE);
			
			//RETURN CONVERTED CALENDAR VARIABLE
			return(CALENDAR_VAR);
			
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE PARAMETER OVERLOAD<br>
	 * @param DATETIME_VALUE THE STRING VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE STRING VAR<br>
	 */
	public Calendar VAR_TO_CALENDAR(String DATETIME_VALUE)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_DATE_VALUE(DATETIME_VALUE,null);
	}
	
	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE PARAMETER OVERLOAD<br>
	 * <i>This function accepts string in the format: "yyyy/MM/dd" or "yyyy-MM-dd" or "MM/dd/yyyy" or "MM-dd-yyyy" and optionally a timestamp "hh:mm:ss tt" or "hh:mm:ss.nnn tt" or "hh:mm tt" or "hh:mm:ss.nnn" or "hh:mm"
	 * If the time has "nnn", this means that there are 3 - numbers for milliseconds
	 * If AM PM portions of time are not included, it is assumed to be 24 hour format<br>
	 * </i>
	 * @param DATETIME_VALUE THE STRING VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE STRING VAR<br>
	 */
	public Calendar VAR_DATE_VALUE(String DATETIME_VALUE)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_DATE_VALUE(DATETIME_VALUE,null);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO CALENDAR VARIABLE EXTENDED FUNCTION<br>
	 * <i>This function accepts string in the format: "yyyy/MM/dd" or "yyyy-MM-dd" or "MM/dd/yyyy" or "MM-dd-yyyy" and optionally a timestamp "hh:mm:ss tt" or "hh:mm:ss.nnn tt" or "hh:mm tt" or "hh:mm:ss.nnn" or "hh:mm"
	 * If the time has "nnn", this means that there are 3 - numbers for milliseconds
	 * If AM PM portions of time are not included, it is assumed to be 24 hour format<br>
	 * </i>
	 * @param DATETIME_VALUE THE STRING VAR TO CONVERT TO A CALENDAR VAR<br>
	 * @param DATETIME_FORMAT THE SIMPLEDATEFORMAT STRING FORMAT TO USE FOR DATETIME_VALUE<br>
	 * @return CALENDAR VAR WITH DATETIME FROM DATETIME_VALUE STRING VAR<br>
	 */
	public Calendar VAR_DATE_VALUE(String DATETIME_VALUE,String DATETIME_FORMAT)
	{
		Calendar CALENDAR_VAR;
		
		//LOCALS
		String[] DATE_PATTERN = { "yyyy-MM-dd", "MM-dd-yyyy" };
		// The order matters because DateFormat.parse can stop before the end of the text. A
		// shorter pattern tried first would succeed and silently drop the rest of the time. Longer
		// patterns therefore come first, the 12 hour "hh" forms with their AM/PM marker come
		// before the 24 hour "HH" forms, and the empty entry is last so a date-only string still
		// matches.
		String[] TIME_PATTERN = { " hh:mm:ss.SSS a"," hh:mm:ss a"," hh:mm a"," HH:mm:ss.SSS"," HH:mm:ss"," HH:mm","" };
		
		String DATETIME_STRING,FORMAT_MODE = "";
		int DATE_PATTERN_INDEX = 0, TIME_PATTERN_INDEX = 0;
		DateFormat DATE_FORMAT;
		
		//VALIDATE THAT THE PASSED IN VARIABLE IS NOT NULL
		ANDVC._AV.VAR_VALIDATE_NULL(DATETIME_VALUE,"DATETIME_VALUE");
		
		//REPLACE ANY FORWARD SLASHES IN THE VARIABLE
		DATETIME_VALUE = ANDVC._STR.VAR_REPLACE(DATETIME_VALUE, "/", "-");
		
		try
		{
			//SETUP THE CALENDAR VARIABLE
			CALENDAR_VAR = Calendar.getInstance();
			
			//RETURN THE CURRENT DATETIME IF DATETIME_VALUE IS NOT SET
			if(!ANDVC._VAR.VAR_ISSET(DATETIME_VALUE))
			{
				// A value that is not set returns the current date and time instead of an error.
				CALENDAR_VAR = Calendar.getInstance();
				return(CALENDAR_VAR);
			}
			
			//THROW ERROR IF DATETIME_VALUE IS NOT A STRING
			if(!(DATETIME_VALUE instanceof String))
			{
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("DATETIME_VALUE",false));
			}
			
			//GET THE DATETIME FIELDS FROM DATETIME_VAR
			DATETIME_STRING = DATETIME_VALUE;
			
			//TRIM TRAILING DIGITS WHEN THE END OF DATETIME_STRING IS NUMERIC (A TAIL WITH A DECIMAL POINT IS SECONDS WITH MILLISECONDS, AND STAYS)
			if(DATETIME_STRING.length() > 7 && ANDVC._NUM.VAR_IS_NUMERIC(ANDVC._STR.VAR_RIGHT(DATETIME_STRING,7)) && !ANDVC._STR.VAR_CONTAINS(ANDVC._STR.VAR_RIGHT(DATETIME_STRING,7),".",true))
			{
				// The 7-character numeric test runs before the 6-character one, so a longer
				// numeric tail is cut by 4 before the shorter check is reached. Only
				// DATETIME_VALUE is shortened; DATETIME_STRING keeps the full input.
				DATETIME_VALUE = ANDVC._STR.VAR_LEFT(DATETIME_STRING,DATETIME_STRING.length() - 4);
			}
			else if(DATETIME_STRING.length() > 6 && ANDVC._NUM.VAR_IS_NUMERIC(ANDVC._STR.VAR_RIGHT(DATETIME_STRING,6)) && !ANDVC._STR.VAR_CONTAINS(ANDVC._STR.VAR_RIGHT(DATETIME_STRING,6),".",true))
			{
				// A numeric tail of exactly 6 characters is cut by 3, leaving the first 3 of those
				// digits. The 3 kept digits line up with the 3 "SSS" millisecond positions in
				// TIME_PATTERN.
				DATETIME_VALUE = ANDVC._STR.VAR_LEFT(DATETIME_STRING,DATETIME_STRING.length() - 3);
			}
			
			//CHECK TO SEE IF USER PROVIDED A DATETIME_FORMAT
			if(!ANDVC._STR.VAR_IS_BLANK(DATETIME_FORMAT))
			{
				// FORMAT_MODE is set only so the ParseException handler below can log which path
				// failed.
				FORMAT_MODE = "BUILD FROM GIVEN FORMAT";
				
				//SETUP THE DATE FORMAT FROM DATETIME_FORMAT, WITH ITS SLASHES REPLACED AS IN THE VALUE
				DATE_FORMAT = new SimpleDateFormat(ANDVC._STR.VAR_REPLACE(DATETIME_FORMAT, "/", "-"));
				
				//PARSE THE UNTRIMMED DATETIME_STRING TO A CALENDAR VARIABLE
				CALENDAR_VAR.setTime(DATE_FORMAT.parse(DATETIME_STRING));
				
				//RETURN THE CALENDAR VARIABLE
				return(CALENDAR_VAR);
			}
			else
			{
				// With no format given, every DATE_PATTERN is combined with every TIME_PATTERN in
				// order, which is 2 x 7 = 14 attempts at most.
				FORMAT_MODE = "BUILD FROM AUTO FORMAT";
				
				// This loop ends only by a return on the first successful parse, or by the throw
				// once both date patterns have been tried with every time pattern.
				while(true)
				{
					//CHECK TO SEE IF WE'RE AT THE END OF THE DATE PATTERN LIST
					if(DATE_PATTERN.length > DATE_PATTERN_INDEX)
					{
						for(TIME_PATTERN_INDEX = 0; TIME_PATTERN_INDEX < TIME_PATTERN.length; TIME_PATTERN_INDEX++)
						{
							//CREATE A SIMPLE DATE FORMAT FROM PATTERN
							DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN[DATE_PATTERN_INDEX] + TIME_PATTERN[TIME_PATTERN_INDEX]);
							DATE_FORMAT.setLenient(false);
							
							// A ParseException here only means this pattern did not fit. It is
							// swallowed so the next pattern can be tried. Any other exception
							// reaches the outer catch.
							try
							{
								//PARSE DATETIME_VALUE TO A CALENDAR VARIABLE AND RETURN IT
								CALENDAR_VAR.setTime(DATE_FORMAT.parse(DATETIME_VALUE));
								
								//EXIT THE PROCEDURE
								return(CALENDAR_VAR);
							}
							catch(ParseException ERR)
							{
								//DO NOTHING TO KEEP TRYING FORMATS
							}
						}//END OF FOR LOOP
						
						//RESET THE TIME INDEX
						TIME_PATTERN_INDEX = 0;
					}
					else
					{
						//THROW ERROR DATETIME_VALUE IS NOT A SUPPORTED TYPE
						throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("DATETIME_VALUE : [" + DATETIME_VALUE + "]",false));
					}
					
					//INCREMENT THE DATE PATTERN POINTER
					DATE_PATTERN_INDEX++;
				}
			}			
		}
		catch(ParseException ERR)
		{
			//DEBUG
			ANDVC._LOG.LOG_ERROR("USED DT FORMAT", DATE_PATTERN[DATE_PATTERN_INDEX] + TIME_PATTERN[TIME_PATTERN_INDEX]);
			// In the given-format path the pattern indexes are still 0, so the pattern logged
			// above is the first auto pattern, not DATETIME_FORMAT.
			ANDVC._LOG.LOG_ERROR("", FORMAT_MODE);
			
			//RAISE ERROR
			throw(ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ERR.toString())));
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}

		//NEVER RETURN HERE RETURN INSIDE TRY BLOCK
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE PARAMETER OVERLOAD<br>
	 * <i><b>EXAMPLE</b>: 2014-10-31 03:54:33 pm</i><br>
	 * @param DATE_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @return SHORT STRING FORMAT OF DATE_VAR WITH TIME<br>
	 */
	public String VAR_TO_STRING(Date DATE_VAR)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_TO_STRING(DATE_VAR,true,true,true,false,false);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE EXTENDED FUNCTION<br>
	 * @param CALENDAR_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @param SHORT_FORMAT BOOLEAN TO TELL THE FUNCTION TO DISPLAY IN SHORT FORMAT<br>
	 * <i><b>SHORT_FORMAT = TRUE </b>: 2014-10-31 15:54:33<br>
	 * <b>SHORT_FORMAT = FALSE </b>: October 31, 2014 15:54:33</i><br>
	 * @param SHOW_DATE BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE DATE PORTION IN VAR<br>
	 * @param SHOW_TIME BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE TIME PORTION IN VAR<br>
	 * @return THE DATE VALUE DETERMINED VIA THE FUNCTION PARAMETERS<br>
	 */
	public String VAR_TO_STRING(Date CALENDAR_VAR,boolean SHORT_FORMAT,boolean SHOW_DATE,boolean SHOW_TIME)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_TO_STRING(CALENDAR_VAR,SHORT_FORMAT,SHOW_DATE,SHOW_TIME,true,false);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE EXTENDED FUNCTION<br>
	 * @param CALENDAR_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @param SHORT_FORMAT BOOLEAN TO TELL THE FUNCTION TO DISPLAY IN SHORT FORMAT<br>
	 * <i><b>SHORT_FORMAT = TRUE </b>: 2014-10-31 15:54:33<br>
	 * <b>SHORT_FORMAT = FALSE </b>: October 31, 2014 15:54:33</i><br>
	 * @param SHOW_DATE BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE DATE PORTION IN VAR<br>
	 * @param SHOW_TIME BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE TIME PORTION IN VAR<br>
	 * @param MILITARY_HOUR BOOLEAN TO TELL THE FUNCTION TO USE 24 HOUR TIME INSTEAD OF AM/PM IF SHOW_TIME IS TRUE<br>
	 * @return THE DATE VALUE DETERMINED VIA THE FUNCTION PARAMETERS<br>
	 */
	public String VAR_TO_STRING(Date CALENDAR_VAR,boolean SHORT_FORMAT,boolean SHOW_DATE,boolean SHOW_TIME,boolean MILITARY_HOUR,boolean SHOW_MILLISECONDS)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_TO_STRING(this.VAR_TO_CALENDAR(CALENDAR_VAR),SHORT_FORMAT,SHOW_DATE,SHOW_TIME,MILITARY_HOUR,SHOW_MILLISECONDS);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE PARAMETER OVERLOAD<br>
	 * <i><b>EXAMPLE</b>: 2014-10-31 15:54:33</i><br>
	 * @param CALENDAR_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @return SHORT STRING FORMAT OF CALENDAR_VAR WITH TIME<br>
	 */
	public String VAR_TO_STRING(Calendar CALENDAR_VAR)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_TO_STRING(CALENDAR_VAR,true,true,true,true,false);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE EXTENDED FUNCTION<br>
	 * @param CALENDAR_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @param SHORT_FORMAT BOOLEAN TO TELL THE FUNCTION TO DISPLAY IN SHORT FORMAT<br>
	 * <i><b>SHORT_FORMAT = TRUE </b>: 2014-10-31 03:54:33 pm<br>
	 * <b>SHORT_FORMAT = FALSE </b>: October 31, 2014 03:54:33 pm</i><br>
	 * @param SHOW_DATE BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE DATE PORTION IN VAR<br>
	 * @param SHOW_TIME BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE TIME PORTION IN VAR<br>
	 * @return THE DATE VALUE DETERMINED VIA THE FUNCTION PARAMETERS<br>
	 */
	public String VAR_TO_STRING(Calendar CALENDAR_VAR,boolean SHORT_FORMAT,boolean SHOW_DATE,boolean SHOW_TIME)
	{
		//RETURN VAR CALLING EXTENDED FUNCTION
		return this.VAR_TO_STRING(CALENDAR_VAR,SHORT_FORMAT,SHOW_DATE,SHOW_TIME,false,false);
	}

	/**
	 * CONVERT CALENDAR VARIABLE TO STRING VARIABLE EXTENDED FUNCTION<br>
	 * @param CALENDAR_VAR THE DATETIME VAR TO CONVERT TO A STRING VAR<br>
	 * @param SHORT_FORMAT BOOLEAN TO TELL THE FUNCTION TO DISPLAY IN SHORT FORMAT<br>
	 * <i><b>SHORT_FORMAT = TRUE </b>: 2014-10-31 15:54:33<br>
	 * <b>SHORT_FORMAT = FALSE </b>: October 31, 2014 15:54:33</i><br>
	 * @param SHOW_DATE BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE DATE PORTION IN VAR<br>
	 * @param SHOW_TIME BOOLEAN TO TELL THE FUNCTION TO DISPLAY THE TIME PORTION IN VAR<br>
	 * @param MILITARY_HOUR BOOLEAN TO TELL THE FUNCTION TO USE 24 HOUR TIME INSTEAD OF AM/PM IF SHOW_TIME IS TRUE<br>
	 * @return THE DATE VALUE DETERMINED VIA THE FUNCTION PARAMETERS<br>
	 */
	public String VAR_TO_STRING(Calendar CALENDAR_VAR,boolean SHORT_FORMAT,boolean SHOW_DATE,boolean SHOW_TIME,boolean MILITARY_HOUR,boolean SHOW_MILLISECONDS)
	{
		// Here the default for a missing calendar is the current time, while the String parser
		// throws on null input.
		try
		{
			//LOCALS
			String DATETIME_RESULT = "";
			
			//SET THE DEFAULT TIME IF DATETIME_VAR IS NULL
			if(!ANDVC._VAR.VAR_ISSET(CALENDAR_VAR))
			{
				//SET THE CURRENT SYSTEM DATETIME
				CALENDAR_VAR = Calendar.getInstance();
			}
			
			//CHECK TO SEE IF THE DATE WAS REQUESTED IN THE PARAMETERS
			if(SHORT_FORMAT && SHOW_DATE)
			{
				//ADD THE DATE PORTION OF THE CALENDAR VARIABLE
				DATETIME_RESULT += ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.YEAR)), "0", 4, null) + "-" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.MONTH) + 1), "0", 2, null) + "-" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.DATE)), "0", 2, null) + " ";
			}
			else if(!SHORT_FORMAT && SHOW_DATE)
			{
				//ADD THE DATE PORTION OF THE CALENDAR VARIABLE
				DATETIME_RESULT += this.VAR_TO_MONTH(CALENDAR_VAR.get(Calendar.MONTH)) + " " + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.DATE)), "0", 2,null) + ", " + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.YEAR)), "0",4, null) + " ";
			}
			
			//CHECK TO SEE IF MILITARY HOURS NEEDS TO BE RETURNED
			if(SHOW_TIME && MILITARY_HOUR)
			{
				//ADD THE MILITARY HOUR SEGMENT TO DATETIME_RESULT
				DATETIME_RESULT += ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.HOUR_OF_DAY)), "0", 2, null) + ":" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.MINUTE)), "0", 2, null) + ":" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.SECOND)), "0", 2, null);
				
				//CHECK TO SEE IF MILLISECONDS NEED TO BE RETURNED
				if(SHOW_MILLISECONDS)
				{
					// Milliseconds are padded to 3 digits, so 7 ms becomes ".007".
					DATETIME_RESULT += "." + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.MILLISECOND)), "0", 3, null);
				}
			}
			else if(SHOW_TIME && !MILITARY_HOUR)
			{
				//ADD THE 12 HOUR SEGMENT TO DATETIME_RESULT
				DATETIME_RESULT += ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.HOUR) == 0 ? 12 : CALENDAR_VAR.get(Calendar.HOUR)), "0", 2, null) + ":" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.MINUTE)), "0", 2, null) + ":" + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.SECOND)), "0", 2, null);
				
				//CHECK TO SEE IF MILLISECONDS NEED TO BE RETURNED
				if(SHOW_MILLISECONDS)
				{
					DATETIME_RESULT += "." + ANDVC._STR.VAR_FIX(ANDVC._NUM.VAR_TO_STRING(CALENDAR_VAR.get(Calendar.MILLISECOND)), "0", 3, null);
				}
				
				//ADD THE AM/PM PORTION OF THE TIME TO THE DATETIME_RESULT
				DATETIME_RESULT += " " + VAR_TO_AM_PM(CALENDAR_VAR.get(Calendar.AM_PM));
			}
			
			//RETURN THE DATETIME_RESULT
			return(DATETIME_RESULT.trim());
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * CONVERT MONTH NUMBER TO MONTH NAME<br>
	 * @param MONTH_VALUE THE MONTH INDEX, CALENDAR OR MONTH NAME
	 * <i>(Example: 0 = January,1 = February, etc...)</i><br>
	 * @return MONTH NAME<br>
	 */
	public String VAR_TO_MONTH(Object MONTH_VALUE)
	{
		//VALIDATE THAT THE PASSED IN VARIABLE IS NOT NULL
		ANDVC._AV.VAR_VALIDATE_NULL(MONTH_VALUE,"MONTH_VALUE");
		
		try
		{
			//LOCALS
			String[] MONTH_LIST = new String[] { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
			String MONTH_NAME;
			int MONTH_INDEX;
			Calendar CALENDAR_VAR;
			
			if(MONTH_VALUE instanceof Calendar)
			{
				//SET THE CALENDAR VARIABLE FROM MONTH_VALUE
				CALENDAR_VAR = (Calendar)MONTH_VALUE;
				// The recursive call passes an int, so it is handled by the Number branch and
				// range checked like any index.
				MONTH_NAME = this.VAR_TO_MONTH(CALENDAR_VAR.get(Calendar.MONTH));
			}
			else if(MONTH_VALUE instanceof Number)
			{
				//PARSE MONTH_VALUE TO AN INTEGER
				MONTH_INDEX = ANDVC._NUM.VAR_TO_INTEGER(MONTH_VALUE);
				
				//CHECK TO SEE IF MONTH_INDEX IS WITHIN BOUNDS
				if(MONTH_INDEX < 0 || MONTH_INDEX >= MONTH_LIST.length)
				{
					//THROW ERROR BECAUSE MONTH_INDEX IS A BAD VALUE (0 - 11)
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("MONTH_INDEX : [" + MONTH_INDEX + "]",false));
				}
				else
				{
					//LOOK UP THE NAME OF THE MONTH
					MONTH_NAME = MONTH_LIST[MONTH_INDEX];
				}
			}
			else if(MONTH_VALUE instanceof String)
			{
				//CHECK TO SEE IF MONTH_VALUE EXISTS IN THE MONTH LIST
				if(ANDVC._ARRAY.VAR_CONTAINS(MONTH_LIST,MONTH_VALUE,false))
				{
					// The caller's own string is returned as given, not the list entry it matched.
					MONTH_NAME = (String)MONTH_VALUE;
				}
				else
				{
					//THROW ERROR MONTH_VALUE IS NOT A SUPPORTED VALUE
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("MONTH_VALUE : [" + (String)MONTH_VALUE + "]",false));
				}
			}
			else
			{
				//THROW ERROR MONTH_VALUE IS NOT A SUPPORTED TYPE
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("MONTH_VALUE",false));
			}
			
			//RETURN MONTH_NAME BACK TO THE USER
			return(MONTH_NAME);
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * CONVERT WEEK NUMBER TO WEEK DAY<br>
	 * @param WEEK_VALUE THE DAY OF WEEK NUMBER, CALENDAR OR DAY NAME
	 * <i>(Example: 1 = Sunday,2 = Monday, etc...)</i><br>
	 * @return WEEK DAY<br>
	 */
	public String VAR_TO_WEEK(Object WEEK_VALUE)
	{
		//VALIDATE THAT THE PASSED IN VARIABLE IS NOT NULL
		ANDVC._AV.VAR_VALIDATE_NULL(WEEK_VALUE,"WEEK_VALUE");
		
		try
		{
			//LOCALS
			String[] WEEK_LIST = new String[] { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };
			String DAY_NAME = "";
			int WEEK_INDEX;
			Calendar CALENDAR_VAR;
			
			//CHECK TO SEE WHAT THE DATATYPE OF WEEK_VALUE IS
			if(WEEK_VALUE instanceof Calendar)
			{
				//SET THE CALENDAR VARIABLE FROM WEEK_VALUE
				CALENDAR_VAR = (Calendar)WEEK_VALUE;
				DAY_NAME = this.VAR_TO_WEEK(CALENDAR_VAR.get(Calendar.DAY_OF_WEEK));
			}
			else if(WEEK_VALUE instanceof Number)
			{
				//PARSE WEEK_VALUE TO AN INTEGER
				WEEK_INDEX = ANDVC._NUM.VAR_TO_INTEGER(WEEK_VALUE) - 1;
				
				//CHECK TO SEE IF WEEK_INDEX IS WITHIN BOUNDS
				if(WEEK_INDEX < 0 || WEEK_INDEX >= WEEK_LIST.length)
				{
					//THROW ERROR BECAUSE WEEK_VALUE IS A BAD VALUE (1 - 7)
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("WEEK_INDEX : [" + WEEK_INDEX + "]",false));
				}
				else
				{
					//LOOK UP THE NAME OF THE DAY OF THE WEEK
					DAY_NAME = WEEK_LIST[WEEK_INDEX];
				}
			}
			else if(WEEK_VALUE instanceof String)
			{
				//CHECK TO SEE IF WEEK_VALUE EXISTS IN THE WEEK LIST
				if(ANDVC._ARRAY.VAR_CONTAINS(WEEK_LIST,WEEK_VALUE,false))
				{
					// The caller's own string is returned, so its casing may differ from the
					// uppercase list.
					DAY_NAME = (String)WEEK_VALUE;
				}
				else
				{
					//THROW ERROR WEEK_VALUE IS NOT A SUPPORTED VALUE
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("WEEK_VALUE : [" + (String)WEEK_VALUE + "]",false));
				}
			}
			else
			{
				//THROW ERROR WEEK_VALUE IS NOT A SUPPORTED TYPE
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("WEEK_VALUE",false));
			}
			
			//RETURN DAY_NAME BACK TO THE USER
			return(DAY_NAME);
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * CONVERT AM/PM FLAG TO AM/PM FLAG<br>
	 * @param AM_PM_VALUE THE AM PM FLAG TO TRANSLATE
	 * <i>(Example: Calendar.AM = "am", Calendar.PM = "pm", "am" or "AM" = "AM", "pm" or "PM" = "PM")</i><br>
	 * @return AM OR PM STRING<br>
	 */
	public String VAR_TO_AM_PM(Object AM_PM_VALUE)
	{
		//VALIDATE THAT THE PASSED IN VARIABLE IS NOT NULL
		ANDVC._AV.VAR_VALIDATE_NULL(AM_PM_VALUE,"AM_PM_VALUE");
		
		try
		{
			//LOCALS
			String AM_PM_STRING;
			int AM_PM_INDEX;
			Calendar CALENDAR_VAR;
			
			//CHECK TO SEE WHAT THE DATATYPE OF AM_PM_VALUE IS
			if(AM_PM_VALUE instanceof Calendar)
			{
				//SET THE CALENDAR VARIABLE FROM AM_PM_VALUE
				CALENDAR_VAR = (Calendar)AM_PM_VALUE;
				AM_PM_STRING = this.VAR_TO_AM_PM(CALENDAR_VAR.get(Calendar.AM_PM));
			}
			else if(AM_PM_VALUE instanceof Number)
			{
				//PARSE AM_PM_VALUE TO AN INTEGER
				AM_PM_INDEX = ANDVC._NUM.VAR_TO_INTEGER(AM_PM_VALUE);
				
				//CHECK TO SEE IF THE AM PM FLAG IS AM
				if(AM_PM_INDEX == 0)
				{
					//RETURN THE STRING "am"
					AM_PM_STRING = "am";
				}
				else if(AM_PM_INDEX == 1)
				{
					//RETURN THE STRING "pm"
					AM_PM_STRING = "pm";
				}
				else
				{
					//THROW ERROR AMPM_VALUE IS A BAD VALUE (0 - 1) OR IS NOT A DEFINED CONSTANT IN CALENDAR
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("AM_PM_INDEX : [" + AM_PM_INDEX + "]",false));
				}
			}
			else if(AM_PM_VALUE instanceof String)
			{
				//SET THE AM_PM_STRING TO AM_PM_VALUE
				AM_PM_STRING = ((String)AM_PM_VALUE).toUpperCase();
				
				//CHECK TO SEE IF AM_PM_STRING IS AM OR PM
				if(!(AM_PM_STRING.equals("AM") || AM_PM_STRING.equals("PM")))
				{
					//THROW ERROR AM_PM_STRING IS NOT A SUPPORTED VALUE
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("AM_PM_STRING : [" + AM_PM_STRING + "]",false));
				}
			}
			else
			{
				//THROW ERROR AM_PM_VALUE IS A BAD VALUE
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("AM_PM_VALUE",false));
			}
			
			//RETURN AM_PM_STRING BACK TO THE USER
			return(AM_PM_STRING);
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
	/**
	 * TEST TO SEE IF A PASSED IN VARIABLE CAN BE CONVERTED TO A DATE<br>
	 * @param DATE_TIME THE VALUE TO TEST 
	 * <i>(valid Date values are calendar type variables,date type variables,or parseable strings.
	 * Passing in Currency or Numeric values will always result in a false result in this function even
	 * if the Double value would normally be parsed as a valid epoch date value.</i><br>
	 * @return TRUE IF DATE_TIME CAN BE CONVERTED TO A DATE FALSE OTHERWISE<br>
	 */
	public boolean VAR_DATE_IS_VALID(Object DATE_TIME)
	{
		try
		{
			//LOCAL VARIABLES
			boolean VALID_DATE = true;
			
			//CHECK TO SEE WHAT TYPE DATE_TIME IS
			if(DATE_TIME instanceof Calendar || DATE_TIME instanceof Date)
			{
				//RETURN VALID_DATE
				return(VALID_DATE);
			}
			else if(DATE_TIME instanceof String)
			{
				try
				{
					//TRY TO CONVERT THE STRING TO A DATETIME VAR
					this.VAR_DATE_VALUE(DATE_TIME.toString(),"");
				}
				catch(Exception ERR)
				{
					//SET VALID DATE TO FALSE
					VALID_DATE = false;
				}
			}
			else
			{	
				// Numbers and every other type count as not valid, even when they could stand for
				// an epoch time.
				VALID_DATE = false;
			}
			
			//RETURN VALID DATE TO CALLER
			return(VALID_DATE);
		}
		catch(Exception ERR)
		{
			//ERROR TRAP
			ANDVC._LOG.VAR_REPORT_ERROR(ERR,0,false);
			throw(ERR);
		}
	}
	
}
