/*
 * Holds one key and value pair, both kept as strings. The constructor and setKey pass their input
 * through the library's string conversion, while setValue stores the string it is given unchanged.
 */
package com.lorretec.libraries.andvc;

/**
 * <h2>AndroidVariableControl_Dictionary</h2><br>
 * <i>class used for storing key value pairs<br>
 * </i><br>
 */
public class AndroidVariableControl_Dictionary
{
	private String DICTIONARY_KEY = "";
	private String DICTIONARY_VALUE = "";
	
	public AndroidVariableControl_Dictionary(Object ITEM_KEY,Object ITEM_VALUE)
	{
		this.DICTIONARY_KEY = ANDVC._NUM.VAR_TO_STRING(ITEM_KEY);
		this.DICTIONARY_VALUE = ANDVC._NUM.VAR_TO_STRING(ITEM_VALUE);
	}
	
	public String getKey()
	{
		return(this.DICTIONARY_KEY);
	}
	
	public void setKey(Object ITEM_KEY)
	{
		this.DICTIONARY_KEY = ANDVC._NUM.VAR_TO_STRING(ITEM_KEY);
	}
	
	public String getValue()
	{
		return(this.DICTIONARY_VALUE);
	}
	
	public void setValue(String name)
	{
		this.DICTIONARY_VALUE = name;
	}
	
	/**
	 * Returns only the value and leaves out the key, so a pair that is printed or listed shows as
	 * its value text.
	 */
	public String toString()
	{
		return(this.DICTIONARY_VALUE);
	}

	public boolean equals(Object DICTIONARY_VAR)
	{
		//LOCALS
		AndroidVariableControl_Dictionary DICTIONARY;
		
		//SET DICTIONARY
		if(DICTIONARY_VAR instanceof AndroidVariableControl_Dictionary)
		{
			// Two pairs match when their values are equal and their keys are the same reference
			// (so two null keys match) or equal strings.
			DICTIONARY = (AndroidVariableControl_Dictionary)DICTIONARY_VAR;
			
			//CHECK THE VALUE AND KEY OF THE OPPOSITE TO CURRENT
			if(DICTIONARY.getValue().equals(this.DICTIONARY_VALUE) && (DICTIONARY.getKey() == this.DICTIONARY_KEY || (DICTIONARY.getKey() != null && DICTIONARY.getKey().equals(this.DICTIONARY_KEY))))
			{
				return(true);
			}
			else
			{
				return(false);
			}
		}
		else
		{
			return(false);
		}
	}
}
