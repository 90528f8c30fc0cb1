package com.lorretec.libraries.andvc;

import com.lorretec.libraries.andrc.ANDRC;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Locale;

/**
 * Fixed-capacity key/value store backed by a 250-row, 2-column Object table. Row 0 always holds
 * the reserved key "ARRAY_TYPE" with the array name as its value, so user entries go in rows 1 and
 * up. Keys are matched case-insensitively.
 */
public class AndroidVariableControl_Array_Mapped {
	
	/*
	 * Variable Container
	 */
	private Object[][] BINDED_MAPPED_ARRAY = null;
	
	/*
	 * Argument: MAPPED_ARRAY_NAME
	 * A given unique name to bind this variable
	 */
	public AndroidVariableControl_Array_Mapped (String MAPPED_ARRAY_NAME){
		ANDVC._AV.VAR_VALIDATE_NULL(MAPPED_ARRAY_NAME, "MAPPED_ARRAY_NAME");
		try {
			final int[] dimensions = {250, 2}; // 250 member array
			this.BINDED_MAPPED_ARRAY = (Object[][]) Array.newInstance(Object.class, dimensions);
			// Row 0 is set here and never freed by the int overload of VAR_REMOVE, whose range
			// starts at 1. That keeps it permanently occupied, so VAR_FREE_INDEX never returns 0
			// on a valid container.
			this.BINDED_MAPPED_ARRAY[0][0] = "ARRAY_TYPE";
			this.BINDED_MAPPED_ARRAY[0][1] = MAPPED_ARRAY_NAME;
		} catch(final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Returns the name of this array
	 */
	public String VAR_NAME(){
		ANDVC._AV.VAR_VALIDATE_NULL(this.BINDED_MAPPED_ARRAY, "BINDED_MAPPED_ARRAY");
		try {
			
			// The name is read from row 0's value column; it is the same entry that VAR_TO_STRING
			// emits first as ARRAY_TYPE=<name>.
			return this.BINDED_MAPPED_ARRAY[0][1].toString();
			
		} catch(final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Compares this mapped array to the given parameter mapped array (Wise: both keys and values)
	 */
	public boolean VAR_EQUALS(final AndroidVariableControl_Array_Mapped MAPPED_ARRAY_VARIABLE){
		ANDVC._AV.VAR_VALIDATE_NULL(this.BINDED_MAPPED_ARRAY, "BINDED_MAPPED_ARRAY");
		ANDVC._AV.VAR_VALIDATE_NULL(MAPPED_ARRAY_VARIABLE, "MAPPED_ARRAY_VARIABLE");
		boolean bReturn = true;
		try {
			
			// Two containers that are both not ready count as equal
			if(!this.VAR_IS_READY() && !MAPPED_ARRAY_VARIABLE.VAR_IS_READY()) {
				bReturn = true;
			}
			
			else if(!this.VAR_IS_READY() || !MAPPED_ARRAY_VARIABLE.VAR_IS_READY()) {
				bReturn = false;
			}
			
			else {
				
				final String[] THIS_KEYS = this.VAR_KEYS();
				final String[] COMPARED_KEYS = MAPPED_ARRAY_VARIABLE.VAR_KEYS();
				
				// Both key lists are sorted so that entries can be compared position by position
				// regardless of the row each key landed in. The lists include the reserved
				// ARRAY_TYPE key, so the name is effectively compared twice.
				Arrays.sort(THIS_KEYS);
				Arrays.sort(COMPARED_KEYS);
				
				if(!this.VAR_NAME().equals(MAPPED_ARRAY_VARIABLE.VAR_NAME())) {
					bReturn = false;
				}
				
				else if(THIS_KEYS.length != COMPARED_KEYS.length) {
					bReturn = false;
				}
				
				else {
					
					for(
							int ARRAY_INDEX = 0 ;
							THIS_KEYS.length > ARRAY_INDEX ;
							ARRAY_INDEX++
						) {
						
						// Key comparison here is case-sensitive, although lookup by key is not, so
						// "id" and "ID" count as different keys for equality.
						if(!THIS_KEYS[ARRAY_INDEX].equals(COMPARED_KEYS[ARRAY_INDEX])) {
							bReturn = false;
							break;
						}
						
						else if(this.VAR_READ(THIS_KEYS[ARRAY_INDEX]) == null ? MAPPED_ARRAY_VARIABLE.VAR_READ(COMPARED_KEYS[ARRAY_INDEX]) != null : !this.VAR_READ(THIS_KEYS[ARRAY_INDEX]).equals(MAPPED_ARRAY_VARIABLE.VAR_READ(COMPARED_KEYS[ARRAY_INDEX]))) {
							bReturn = false;
							break;
						}
							
					}
					
				}
				
			}
			
			return bReturn;
			
		} catch(final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Set or adds a given value to this mapped array
	 */
	public <Any> void VAR_ADD(String PARAMETER_KEY, Any PARAMETER_VALUE) {
		ANDVC._AV.VAR_VALIDATE_NULL(this.BINDED_MAPPED_ARRAY, "BINDED_MAPPED_ARRAY");
		try {
			
			if(PARAMETER_KEY.toUpperCase().equals("ARRAY_TYPE")) {
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_RESERVED_KEYWORD(
						"PARAMETER_KEY",
						"ARRAY_TYPE",
						false
					));
			} else {
			
				// An existing key, matched case-insensitively, keeps its row and original
				// spelling; only the value is replaced.
				int ARRAY_CTR = this.VAR_INDEX(PARAMETER_KEY);
				if(ARRAY_CTR < 0) {
					
					// A -1 result means every row holds a non-blank key, and the check below
					// rejects it before any array access.
					ARRAY_CTR = this.VAR_FREE_INDEX();
					if(ARRAY_CTR >= 255 || ARRAY_CTR < 0) {
						throw new RuntimeException(ANDVC._ERR.VAR_EXCEPTION_OUT_OF_MEMORY(
									"MAPPED_ARRAY", false
							));
					} else {
						this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0] = PARAMETER_KEY;
						this.BINDED_MAPPED_ARRAY[ARRAY_CTR][1] = PARAMETER_VALUE;
					}
					
				} else {
					this.BINDED_MAPPED_ARRAY[ARRAY_CTR][1] = PARAMETER_VALUE;
				}
				
			}
			
		} catch(final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Read value of a given key
	 */
	public Object VAR_READ(final String PARAMETER_KEY) {
		ANDVC._AV.VAR_VALIDATE_NULL(this.BINDED_MAPPED_ARRAY, "BINDED_MAPPED_ARRAY");
		
		try {
			
			// Get index of given key
			final int ARRAY_CTR = this.VAR_INDEX(PARAMETER_KEY);
			
			// Validate if index is in range (do not proceed if invalid)
			if(ARRAY_CTR >= 0 && ARRAY_CTR < this.BINDED_MAPPED_ARRAY.length) {
				return this.BINDED_MAPPED_ARRAY[ARRAY_CTR][1];
			}
			
			else {
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(
						PARAMETER_KEY,
						"PARAMETER_KEY[" + PARAMETER_KEY + "][0]",
						false
					));
			}
			
		} catch (final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Read by specific key index
	 */
	public Object VAR_READ(final int PARAMETER_KEY_INDEX){
		ANDVC._AV.VAR_VALIDATE_NULL(this.BINDED_MAPPED_ARRAY, "BINDED_MAPPED_ARRAY");
	
		final int ARRAY_CTR = PARAMETER_KEY_INDEX;
		try {
			
			// Any row in range is returned, including row 0, which yields the array name, and
			// empty rows, which yield null.
			if(ARRAY_CTR >= 0 && ARRAY_CTR < this.BINDED_MAPPED_ARRAY.length) {
				return this.BINDED_MAPPED_ARRAY[ARRAY_CTR][1];
			} else {
				throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(
						ANDVC._NUM.VAR_TO_STRING(PARAMETER_KEY_INDEX),
						"PARAMETER_KEY[" + ANDVC._NUM.VAR_TO_STRING(PARAMETER_KEY_INDEX) + "][0]",
						false
					));
			}
			
		} catch (final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Removes an item on a given key
	 */
	public void VAR_REMOVE(final String PARAMETER_KEY){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			// Special Case Validation
			ANDVC._AV.VAR_VALIDATE_NULL(PARAMETER_KEY, "PARAMETER_KEY");;
			
			// Proceed
			try {
				
				final int ARRAY_INDEX = this.VAR_INDEX(PARAMETER_KEY);
				
				// VAR_INDEX only returns -1 or a row in range, so the else branch is reached only
				// for an absent key.
				if(ARRAY_INDEX >= 0 && ARRAY_INDEX < this.BINDED_MAPPED_ARRAY.length) {
					this.VAR_REMOVE(ARRAY_INDEX);
				} else {
					throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(
							PARAMETER_KEY,
							"PARAMETER_KEY[X][0]",
							false
						));
				}
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Removes an item from a specific index
	 */
	public void VAR_REMOVE(final int MAP_INDEX){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			// Special Case Validation
			ANDVC._AV.VAR_VALIDATE_RANGE(MAP_INDEX, "MAP_INDEX", 1, 250);
			
			// Proceed
			try {
				// Clearing the key is what frees the row: VAR_FREE_INDEX and VAR_KEYS both treat a
				// null key as an empty slot.
				this.BINDED_MAPPED_ARRAY[MAP_INDEX][0] = null;
				this.BINDED_MAPPED_ARRAY[MAP_INDEX][1] = null;
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Returns the first free head index of this array
	 */
	private int VAR_FREE_INDEX(){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			try {
				
				int ARRAY_CTR = 0;
				// This takes the lowest empty row, so rows freed by VAR_REMOVE are reused before
				// higher rows are used. A key that is blank after toString also counts as empty.
				for(
						;
						this.BINDED_MAPPED_ARRAY.length > ARRAY_CTR ;
						ARRAY_CTR++
					) {
						// Because of the short-circuit OR, toString is only called on a key that
						// is set.
						if(
								!ANDVC._VAR.VAR_ISSET(this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0])
								||
								ANDVC._STR.VAR_IS_BLANK(this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0].toString())
							) {
							return ARRAY_CTR;
						}
				}
				// Returns -1 when no row is free.
				return -1;
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
		}
		
	}
	
	/*
	 * Check if a given key is valid on this variable
	 */
	public boolean VAR_CONTAINS_KEY(final String PARAMETER_KEY){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			boolean bReturn = false;
			try {
				
				if(this.VAR_INDEX(PARAMETER_KEY) >= 0) {
					bReturn = true;
				}
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			return bReturn;
		}
		
	}
	
	/*
	 * Gets the index of a given key
	 */
	public int VAR_INDEX(final String PARAMETER_KEY){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			try {
				
				int ARRAY_CTR = 0;
				for(
						;
						this.BINDED_MAPPED_ARRAY.length > ARRAY_CTR ;
						ARRAY_CTR++
					) {
						
						// The instanceof check skips non-String keys. Comparing both sides
						// upper-cased makes "Name", "NAME" and "name" the same key. PARAMETER_KEY
						// must not be null.
						if(
								ANDVC._VAR.VAR_ISSET(this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0])
								&&
								this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0] instanceof String
								&&
								this.BINDED_MAPPED_ARRAY[ARRAY_CTR][0].toString().toUpperCase(Locale.ROOT).equals(PARAMETER_KEY.toUpperCase(Locale.ROOT))
							) {
							return ARRAY_CTR;
						}
						
				}
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
			return -1;
		}
		
	}
	
	/*
	 * Gets the key of a given index
	 */
	public String VAR_KEY(final int KEY_INDEX){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			// Special Case Validation
			ANDVC._AV.VAR_VALIDATE_RANGE(
					KEY_INDEX,
					"KEY_INDEX",
					0,
					this.BINDED_MAPPED_ARRAY.length - 1
				);
			
			// Proceed
			try {
				
				// Throws when the row at this index is empty, because toString is then called on a
				// null key.
				return this.BINDED_MAPPED_ARRAY[KEY_INDEX][0].toString();
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Total count of valid items
	 */
	public int VAR_COUNT(){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			try {
				
				// The count includes the reserved ARRAY_TYPE row, so a new container with no added
				// entries reports 1.
				return this.VAR_KEYS().length;
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
		}
		
	}
	
	/*
	 * Get valid keys of this mapped array
	 */
	public String[] VAR_KEYS(){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			try {
				
				// This temporary buffer is larger than the table, so it can hold every key; the
				// compacted copy is built below.
				final String[] TEMP_KEYS = 
						new String[255];
				
				int ACTIVE_ITEM_COUNT = 0;
				
				int ARRAY_INDEX = 0;
				for(
						;
						this.BINDED_MAPPED_ARRAY.length > ARRAY_INDEX ;
						ARRAY_INDEX++
					) {
						
						// Rows are scanned in index order, so the result starts with ARRAY_TYPE
						// from row 0, followed by keys in row order, not insertion order.
						if(
								ANDVC._VAR.VAR_ISSET(this.BINDED_MAPPED_ARRAY[ARRAY_INDEX][0])
								&&
								!ANDVC._STR.VAR_IS_BLANK(this.BINDED_MAPPED_ARRAY[ARRAY_INDEX][0].toString())
							) {
							
							TEMP_KEYS[ACTIVE_ITEM_COUNT] = 
									this.BINDED_MAPPED_ARRAY[ARRAY_INDEX][0].toString();
							ACTIVE_ITEM_COUNT++;
							
						}
						
					}
				
				final String[] RESULT_KEYS = new String[ACTIVE_ITEM_COUNT];
				
				ARRAY_INDEX = 0;
				for(
						;
						ACTIVE_ITEM_COUNT > ARRAY_INDEX ;
						ARRAY_INDEX++
					) {
						RESULT_KEYS[ARRAY_INDEX] = TEMP_KEYS[ARRAY_INDEX];
				}
				
				return RESULT_KEYS;
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Validate the integrity of this mapped array
	 */
	public boolean VAR_IS_VALID(){
		
		try {
			
			return (
					ANDVC._VAR.VAR_ISSET(this.BINDED_MAPPED_ARRAY)
					&&
					this.BINDED_MAPPED_ARRAY[0].length == 2 // Key and Value is consitent, every item index has to be 2
			);
			
		} catch(final Exception ERR){
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
		
	}
	
	/*
	 * Generate valid HTTP-GET format
	 * based on items in this mapped array
	 * (Sample Return: KEY1=VALUE1&KEY2=VALUE2&KEYn=VALUEn)
	 */
	public String VAR_TO_STRING(){
		return this.VAR_TO_STRING("&");
	}
	
	/*
	 * Same as above, with given separator (Default: &)
	 */
	public String VAR_TO_STRING(final String SEPARATOR){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			try {
				
				String RESULT_STRING = "";
				
				final String[] ACTIVE_KEYS = 
						this.VAR_KEYS();
				
				String CURRENT_KEY = "";
				String CURRENT_VALUE = "";
				
				for(
						int ARRAY_INDEX = 0;
						ACTIVE_KEYS.length > ARRAY_INDEX;
						ARRAY_INDEX++
					) {
					
					// The separator is added before every item except the first, so no separator
					// appears at the start or end of the string.
					if(RESULT_STRING.length() > 0) {
						RESULT_STRING += SEPARATOR;
					}
					
					CURRENT_KEY = ACTIVE_KEYS[ARRAY_INDEX];
					// Keys and values are URL-encoded, so a separator or '=' inside them does not
					// break VAR_TO_MAP_ARRAY when it parses the string back.
					CURRENT_KEY = ANDRC._URL.REF_ENCODE(CURRENT_KEY);
					
					// A null value is written as "KEY=" with nothing after the equals sign.
					if(ANDVC._VAR.VAR_ISSET(this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]))) {
						CURRENT_VALUE = 
							ANDRC._URL.REF_ENCODE(this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]).toString());
					} else {
						CURRENT_VALUE = "";
					}
					
					RESULT_STRING += CURRENT_KEY + "=" + CURRENT_VALUE;
					
				}
				
				return RESULT_STRING;
				
			} catch(final Exception ERR){
	    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Generate mapped array from given HTTP-GET Format
	 */
	public AndroidVariableControl_Array_Mapped VAR_TO_MAP_ARRAY(final String QUERY_STRING){
		return VAR_TO_MAP_ARRAY(QUERY_STRING, null);
	}
	
	/*
	 * Same as above, but should provide a unique array name
	 */
	public AndroidVariableControl_Array_Mapped VAR_TO_MAP_ARRAY(final String QUERY_STRING, final String MAPPED_ARRAY_NAME){
		
		AndroidVariableControl_Array_Mapped RESULT_ARRAY = null;
		
		try {	
			
			// Splitting always uses "&", even when the string was produced with a different
			// separator.
			final String QUERY_SPLIT[] = QUERY_STRING.split("&");
			
			String QUERY_ITEM[] = null;
			for(
					int ARRAY_INDEX = 0;
					QUERY_SPLIT.length > ARRAY_INDEX;
					ARRAY_INDEX++
				){
				
				QUERY_ITEM = QUERY_SPLIT[ARRAY_INDEX].split("=", -1);
				
				// Each item must split into exactly two parts around '='. For example, "a=b" and
				// "a=" give 2 parts, while "a=b=c" gives 3 and is rejected.
				if(QUERY_ITEM.length != 2) {
					throw new RuntimeException(
							ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
									"QUERY_STRING",
									"Proper query string format (HTTP-GET)",
									false
								)
						);
				}
				
				QUERY_ITEM[0] = ANDRC._URL.REF_DECODE(QUERY_ITEM[0]);
				// REF_ENCODE writes a blank value as "%00", which reads back as a blank value.
				if(ANDVC._STR.VAR_IS_BLANK(QUERY_ITEM[1]) || QUERY_ITEM[1].equals("%00")){
					QUERY_ITEM[1] = "";
				} else {
					QUERY_ITEM[1] = ANDRC._URL.REF_DECODE(QUERY_ITEM[1]);
				}
				
				// The first item decides the name. With no name argument, it must be
				// ARRAY_TYPE=<name>, which matches what VAR_TO_STRING emits first. With a name
				// argument, the first item is stored as an ordinary entry.
				if(ARRAY_INDEX == 0) {
					
					if(ANDVC._STR.VAR_IS_BLANK(MAPPED_ARRAY_NAME)) {
						
						// This comparison is case-sensitive and happens after decoding.
						if(!QUERY_ITEM[0].equals("ARRAY_TYPE")) {
							throw new RuntimeException(
								ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
										"MAPPED_ARRAY_NAME",
										false
									)
							);
						}
						
						else if(ANDVC._STR.VAR_IS_BLANK(QUERY_ITEM[1])){
							
							throw new RuntimeException(
									ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
											"ARRAY_TYPE (from Query)",
											false
										)
								);
							
						}
						
						// The first item only carries the array name
						RESULT_ARRAY = new AndroidVariableControl_Array_Mapped(QUERY_ITEM[1]);
						continue;
						
					}
					
					// RESULT_ARRAY is assigned only on the first pass, so later items are added to
					// that same instance.
					RESULT_ARRAY = new AndroidVariableControl_Array_Mapped(MAPPED_ARRAY_NAME);
					
				}
				
				if(ANDVC._STR.VAR_IS_BLANK(QUERY_ITEM[0])){
						
					throw new RuntimeException(
							ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_NULL(
									"QUERY_ITEM(0)",
									false
								)
						);
					
				}
				
				RESULT_ARRAY.VAR_ADD(QUERY_ITEM[0], QUERY_ITEM[1]);
				
			}
			
			// When the first item is ARRAY_TYPE and no further items follow, the named, otherwise
			// empty container is returned; an empty query string fails the two-part check above.
			return RESULT_ARRAY;
			
		} catch(final Exception ERR){
			ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
		
	}
	
	/*
	 * Print content of this container in
	 * logs.
	 */
	public void VAR_LOG(String LOG_TITLE){
		VAR_LOG(LOG_TITLE, false, 2);
	}
	
	/*
	 * Same as above, with additional to set as short title
	 * by eliminating \n characters
	 */
	public void VAR_LOG(
				String LOG_TITLE,
				boolean KEEP_LINE_SHORT
			){
		VAR_LOG(LOG_TITLE, KEEP_LINE_SHORT, 2);
	}
	
	/*
	 * Same as above, with custom break line configuration
	 * Example: if set to 5, a line break will only show if
	 * Item count to be printed is 5 or more.
	 */
	public void VAR_LOG(
				String LOG_TITLE,
				boolean KEEP_LINE_SHORT,
				int ADD_LINE_BREAKS_IF_GREATER_THAN
			){
		
		// Validate access to general purpose mapped variable
		if(!this.VAR_IS_VALID()) {
			throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(
					ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_INVALID_FORMAT(
							"MAPPED_ARRAY",
							"2D array mapped with KEY and VALUE",
							false
						)
				));
		}
		
		else {
			
			try {
				
				String ACTIVE_KEYS[] = this.VAR_KEYS();
				String PRINT_STRING = "";
				String PRINT_HEADER = "";
				String DIVIDER_RESULT[] = null;
				int ARRAY_INDEX = 0;
				for(
						;
						ACTIVE_KEYS.length > ARRAY_INDEX;
						ARRAY_INDEX++
					) {
					
						if(!ANDVC._VAR.VAR_ISSET(this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]))){
							PRINT_HEADER = VAR_LOG_HEADER(LOG_TITLE, ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
							PRINT_STRING = VAR_LOG_VALUE(LOG_TITLE, "NULL", ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
						}
						else if(!ANDVC._STR.VAR_IS_BLANK(this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]).toString())){
							
							// A value that splits into exactly two parts on the log divider flag
							// is logged as its own header and body, replacing the generated
							// header.
							DIVIDER_RESULT = 
									this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]).toString().split(ANDVC._LOG.LOG_DIVIDER_FLAG);
							
							if(DIVIDER_RESULT.length != 2){
								PRINT_HEADER = VAR_LOG_HEADER(LOG_TITLE, ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
								PRINT_STRING = VAR_LOG_VALUE(LOG_TITLE, this.VAR_READ(ACTIVE_KEYS[ARRAY_INDEX]).toString(), ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
							}
							else {
								PRINT_HEADER = DIVIDER_RESULT[0];
								PRINT_STRING = DIVIDER_RESULT[1];
							}
						}
						else {
							PRINT_HEADER = VAR_LOG_HEADER(LOG_TITLE, ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
							PRINT_STRING = VAR_LOG_VALUE(LOG_TITLE, "", ARRAY_INDEX, ACTIVE_KEYS[ARRAY_INDEX]);
						}
						
						if(KEEP_LINE_SHORT) {
							PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " "); // Replace new lines with blanks
							// This runs only in short mode, after newlines have been replaced by
							// spaces.
							PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
						}
						
						ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
						
				}
				
				// After the loop, ARRAY_INDEX equals the number of keys logged. For example, with
				// 3 keys and the default threshold of 2, a break line follows.
				if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
					ANDVC._LOG.VAR_BR();
				}
				
			} catch(final Exception ERR){
		    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
					throw ERR;
			}
			
		}
		
	}
	
	/*
	 * Generate log header that gives attention to each iteration of contents
	 * and include it on each set of loops
	 */
	private String VAR_LOG_HEADER(String LOG_TITLE, int PARAMETER_INDEX, String PARAMETER_KEY){
		try {
			// With a blank title the header shows the index and key; otherwise the title is the
			// header.
			return (ANDVC._STR.VAR_IS_BLANK(LOG_TITLE)) ? "[" + PARAMETER_INDEX + "] : " + PARAMETER_KEY : LOG_TITLE;
		} catch (final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Set a given value to logs with reference as the content's Parameter Key
	 */
	private String VAR_LOG_VALUE(String LOG_TITLE, String LOG_VALUE, int PARAMETER_INDEX, String PARAMETER_KEY){
		try {
			// This is the mirror of VAR_LOG_HEADER: the index and key are moved into the value
			// line only when a title occupies the header.
			return (!ANDVC._STR.VAR_IS_BLANK(LOG_TITLE)) ? "[" + PARAMETER_INDEX + "] : " + PARAMETER_KEY + " )                         " + LOG_VALUE : LOG_VALUE;
		} catch (final Exception ERR) {
    		ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
			throw ERR;
		}
	}
	
	/*
	 * Manually dispose object
	 */
	public void VAR_DISPOSE() {
		// After this call every method that checks VAR_IS_VALID throws, and VAR_IS_READY returns
		// false.
		this.BINDED_MAPPED_ARRAY = null;
	}
	
	/*
	 * Validate and returns if this variable container is ready
	 */
	public boolean VAR_IS_READY() {
		return ANDVC._VAR.VAR_ISSET(this.BINDED_MAPPED_ARRAY);
	}
	
}
