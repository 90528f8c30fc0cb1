/*
 * Builds, searches, sorts, sums, logs and converts Java arrays through overload families, each
 * with one version per primitive element type plus a generic <Any> version for object arrays. The
 * class holds no fields, and every method works only on its arguments. Conversion, string,
 * validation and logging steps are handed to helpers reached through static members of ANDVC. Most
 * methods return a new array and leave the argument alone. The sorting methods reorder the
 * caller's array in place, and so do the char and object VAR_IS_NUMERIC versions, which
 * VAR_ORDER_BY_STRING and VAR_SUM call. VAR_TO_STRING and VAR_STRING_ADD write a quoted, escaped
 * text form, and VAR_TO_ARRAY splits that form back into items.
 */
package com.lorretec.libraries.andvc;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

/**
 * Carries no instance state, so calls interact only through the arrays passed in. Most method
 * bodies sit in a try whose catch passes the exception to VAR_REPORT_ERROR and then rethrows it
 * unchanged. Checks placed before that try are not passed to VAR_REPORT_ERROR by the method.
 */
public class AndroidVariableControl_Array {
    
    /**
     * Returns a new array of length ARRAY_1.length + ARRAY_2.length that keeps ARRAY_1's runtime
     * component type. For [a, b] and [c], copyOf first gives [a, b, null] and the copy below fills
     * slot 2 to make [a, b, c]. Neither input is changed. This method has no try block, so a
     * NullPointerException for a null argument reaches the caller without going through
     * VAR_REPORT_ERROR. The same holds for an ArrayStoreException when an ARRAY_2 item does not
     * fit ARRAY_1's component type.
     */
    public <Any> Any[] VAR_MERGE_ARRAY(Any[] ARRAY_1, Any[] ARRAY_2) {
        // The items of ARRAY_2 follow those of ARRAY_1 in a new array.
        Any[] MERGED_ARRAY = Arrays.copyOf(ARRAY_1, ARRAY_1.length + ARRAY_2.length);
        // The copy starts at offset ARRAY_1.length, which is exactly where copyOf's null padding
        // begins, so every padded slot is overwritten. If the two lengths add up past
        // Integer.MAX_VALUE, the int sum wraps to a negative number and the copyOf call throws
        // NegativeArraySizeException before this copy runs.
        System.arraycopy(ARRAY_2, 0, MERGED_ARRAY, ARRAY_1.length, ARRAY_2.length);
        return MERGED_ARRAY;
    }
    
    /*
     * converts specially formatted string into string array
     * 
     *  Ex) "one" "two" "three \"789\""
     *      => array( "one", "two", "three \"789\"" )
     */
    public String[] VAR_TO_ARRAY(String SPLITTABLE_STRING) {
        String[]  SPLITTED_ARRAY;
        try {
            
            // Input that VAR_IS_BLANK reports as blank yields a zero-length array and is never
            // split. So does the literal text NULL in any letter case. The || order matters: the
            // blank test runs before toUpperCase is called on the string.
            if(ANDVC._STR.VAR_IS_BLANK(SPLITTABLE_STRING) || SPLITTABLE_STRING.toUpperCase().equals("NULL")) {
                SPLITTED_ARRAY = new String[0];
            }else {
                // The split pattern is two adjacent quote characters, which is the seam
                // VAR_TO_STRING leaves between items. For example, "one""two" splits into "one and
                // two", each keeping one outer quote. String.split treats the pattern as a regular
                // expression and drops trailing empty pieces.
                SPLITTED_ARRAY = SPLITTABLE_STRING.split("\"\"");
                
                for(int ARRAY_CTR=0 ; SPLITTED_ARRAY.length>ARRAY_CTR ; ARRAY_CTR++) {
                    // individual checkup for every string item
                    if(ANDVC._STR.VAR_CONTAINS(SPLITTED_ARRAY[ARRAY_CTR], "\"", true)) {
                        // Each rewrite in this loop runs only when VAR_CONTAINS finds its target.
                        // Trimming runs before either unescape step, so a quote that is restored
                        // from \" is never handed to VAR_TRIM.
                        SPLITTED_ARRAY[ARRAY_CTR] = ANDVC._STR.VAR_TRIM(SPLITTED_ARRAY[ARRAY_CTR], "\"");
                    }
                    if(ANDVC._STR.VAR_CONTAINS(SPLITTED_ARRAY[ARRAY_CTR], "\\\"", true)) {
                        // An escaped quote \" becomes a plain quote, reversing the escape that
                        // VAR_STRING_ADD and VAR_TO_STRING add when writing.
                        SPLITTED_ARRAY[ARRAY_CTR] = ANDVC._STR.VAR_REPLACE(SPLITTED_ARRAY[ARRAY_CTR], "\\\"", "\"");
                    }
                    if(ANDVC._STR.VAR_CONTAINS(SPLITTED_ARRAY[ARRAY_CTR], "\\\\", true)) {
                        // Doubled backslashes are undone last, which mirrors the writers. They
                        // double every backslash before they escape quotes.
                        SPLITTED_ARRAY[ARRAY_CTR] = ANDVC._STR.VAR_REPLACE(SPLITTED_ARRAY[ARRAY_CTR], "\\\\", "\\");
                    }
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            // The catch passes the exception to VAR_REPORT_ERROR and rethrows the same object.
            // Nothing in the try declares a checked exception, so Java's precise rethrow lets a
            // catch of Exception rethrow it without a throws clause on the method.
            throw err;
        }
        return SPLITTED_ARRAY;
    }
    
    /*
     * Ex) "one" + "two" => "one" "two"
     */
    public String VAR_STRING_ADD(String SPLITTABLE_STRING, Object ADD_VALUE) {
        // Appends one quoted item to SPLITTABLE_STRING in the same form VAR_TO_STRING uses for
        // each element. For example, "one" with its quotes plus the value two gives "one""two",
        // which has the seam VAR_TO_ARRAY splits on. A null SPLITTABLE_STRING is joined as the
        // text null. A null ADD_VALUE fails at toString, and that error is passed to
        // VAR_REPORT_ERROR and rethrown.
        String  RESULT_STRING;
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // placed in front of each quote would itself be doubled, so " would become \\" instead of
        // \".
        try {
            
            // todo : will add validation later
            RESULT_STRING = SPLITTABLE_STRING + "\"" + ANDVC._STR.VAR_REPLACE(ANDVC._STR.VAR_REPLACE(ADD_VALUE.toString(), "\\", "\\\\"), "\"", "\\\"") + "\"";
            //I'M "running" => I'M \"running\"
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_STRING;
    }
    
    /*
     * Ex) array( "one" + "two" ) => "one" "two"
     */
    public String VAR_TO_STRING(Object[] VAR_ARRAY) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        
        // default setting
        String  RESULT_STRING = "";
        
        // VAR_VALIDATE_NULL runs before this try, so anything it raises is not passed to
        // VAR_REPORT_ERROR here. Each element is escaped as in VAR_STRING_ADD, wrapped in quotes
        // and appended with no separator. The array (a, b) gives "a""b", and a zero-length array
        // gives an empty result.
        try {
            
            // todo : will add validation later
            for(int ARRAY_CTR=0 ; VAR_ARRAY.length>ARRAY_CTR ; ARRAY_CTR++ ) {
                // String.valueOf turns a null element into the four letters null, so a null item
                // and the string null serialize to the same text.
                RESULT_STRING = RESULT_STRING + "\""+ANDVC._STR.VAR_REPLACE(ANDVC._STR.VAR_REPLACE(String.valueOf(VAR_ARRAY[ARRAY_CTR]), "\\", "\\\\"), "\"", "\\\"")+"\"";
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_STRING;
    }
    
    /**
     * VAR_PUSH
     * add array element to end of array
     * equivalent to PHP array_push
     */
    public boolean[] VAR_PUSH(boolean[] VAR_ARRAY, Object PUSH_VAL) {
        // Returns a new array one slot longer than VAR_ARRAY, with the converted PUSH_VAL in the
        // last slot. The input array is left as it was. A null VAR_ARRAY fails when its length is
        // read inside the try, so the NullPointerException is passed to VAR_REPORT_ERROR and
        // rethrown.
        boolean[] PUSHED_ARRAY;
        
        try {
            
            // PUSH_VAL is an Object and is narrowed here by VAR_TO_BOOLEAN. Because this happens
            // before the copy, a value the converter rejects raises an error before any array is
            // allocated.
            boolean ADD_VALUE = ANDVC._NUM.VAR_TO_BOOLEAN(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Follows the same steps as the boolean version, using VAR_TO_BYTE. For [1, 2] and 3, copyOf
     * yields [1, 2, 0] from its zero padding, and slot 2 is then set to give [1, 2, 3].
     */
    public byte[] VAR_PUSH(byte[] VAR_ARRAY, Object PUSH_VAL) {
        byte[] PUSHED_ARRAY;
        
        try {
            
            byte ADD_VALUE = ANDVC._NUM.VAR_TO_BYTE(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts PUSH_VAL with VAR_TO_CHARACTER. The new slot starts as char zero from copyOf and is
     * overwritten, so no padding value remains in the result.
     */
    public char[] VAR_PUSH(char[] VAR_ARRAY, Object PUSH_VAL) {
        char[] PUSHED_ARRAY;
        
        try {
            
            char ADD_VALUE = ANDVC._NUM.VAR_TO_CHARACTER(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts with VAR_TO_SHORT. The result always has length VAR_ARRAY.length + 1, with the
     * original shorts kept in their positions.
     */
    public short[] VAR_PUSH(short[] VAR_ARRAY, Object PUSH_VAL) {
        short[] PUSHED_ARRAY;
        
        try {
            
            short ADD_VALUE = ANDVC._NUM.VAR_TO_SHORT(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts with VAR_TO_INTEGER. If VAR_ARRAY already has Integer.MAX_VALUE items, length + 1
     * wraps negative and copyOf throws NegativeArraySizeException, which is passed to
     * VAR_REPORT_ERROR and rethrown.
     */
    public int[] VAR_PUSH(int[] VAR_ARRAY, Object PUSH_VAL) {
        int[] PUSHED_ARRAY;
        
        try {
            
            int ADD_VALUE = ANDVC._NUM.VAR_TO_INTEGER(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts with VAR_TO_LONG, then copies and stores as in the other primitive versions. Each
     * call allocates a full copy, so pushing n items one at a time copies about n squared over two
     * elements in total.
     */
    public long[] VAR_PUSH(long[] VAR_ARRAY, Object PUSH_VAL) {
        long[] PUSHED_ARRAY;
        
        try {
            
            long ADD_VALUE = ANDVC._NUM.VAR_TO_LONG(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts with VAR_TO_FLOAT. copyOf pads with 0.0f, and that padding is replaced by the
     * converted value.
     */
    public float[] VAR_PUSH(float[] VAR_ARRAY, Object PUSH_VAL) {
        float[] PUSHED_ARRAY;
        
        try {
            
            float ADD_VALUE = ANDVC._NUM.VAR_TO_FLOAT(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Converts with VAR_TO_DOUBLE. The stored value is whatever that conversion returns, and no
     * rounding happens in this method.
     */
    public double[] VAR_PUSH(double[] VAR_ARRAY, Object PUSH_VAL) {
        double[] PUSHED_ARRAY;
        
        try {
            
            double ADD_VALUE = ANDVC._NUM.VAR_TO_DOUBLE(PUSH_VAL);
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    /**
     * Uses Arrays.copyOf instead of new Any[n], because Java cannot create an array of a type
     * variable; the copy keeps VAR_ARRAY's runtime component type. If that type is narrower than
     * the static Any, such as a String[] passed as Object[] with an Integer pushed, the store
     * throws ArrayStoreException, which is passed to VAR_REPORT_ERROR and rethrown. A null
     * PUSH_VAL is stored as null.
     */
    public <Any> Any[] VAR_PUSH(Any[] VAR_ARRAY, Any PUSH_VAL) {
        Any[] PUSHED_ARRAY;
        
        try {
        	
            // No conversion is needed here, because the type parameter already ties PUSH_VAL to
            // the element type.
            Any ADD_VALUE = PUSH_VAL;
            
            // create new array with one bigger size
            PUSHED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
            
            // now add the value to the end
            PUSHED_ARRAY[VAR_ARRAY.length] = ADD_VALUE;
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return PUSHED_ARRAY;
    }
    
    
    /*
     * this is equivalent to PHP POP
     * remove the last item of the array
     * still maintains variable type
     * 
     * todo
     *  1) need to add VAR check for some typoe
     *  
     * VAR TYPE :
     *  Boolean / boolean
     *  Byte / byte
     *  Character / char
     *  Short / short
     *  Integer / int
     *  Long / long
     *  Float / float
     *  Double / double
     *  String 
     */
    public boolean[] VAR_POP(boolean[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        boolean[] POPPED_ARRAY;
    
        // Arrays.copyOf with length minus one keeps items 0 to length-2 and drops the last, so
        // [true, false, true] becomes [true, false]. The dropped item is not returned. A
        // zero-length input asks for length -1, so copyOf throws NegativeArraySizeException, which
        // is passed to VAR_REPORT_ERROR and rethrown.
        try{
            
            // copy everything except the last item
    
            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
    
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * Returns a shorter copy and leaves VAR_ARRAY intact, so callers must keep the returned array.
     * A one-element input gives a zero-length byte array.
     */
    public byte[] VAR_POP(byte[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        byte[] POPPED_ARRAY;
    
        try{

            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * Same truncating copy for chars: ['a', 'b'] becomes ['a']. To keep the dropped char, read
     * VAR_ARRAY[VAR_ARRAY.length - 1] before calling.
     */
    public char[] VAR_POP(char[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        char[] POPPED_ARRAY;
    
        try{

            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * Truncates a short array by one slot through copyOf. The original array still holds all of
     * its values afterwards.
     */
    public short[] VAR_POP(short[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        short[] POPPED_ARRAY;
    
        try{

            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * For [4, 5, 6] the result is [4, 5]. Only the shortened copy comes back, never the removed 6.
     */
    public int[] VAR_POP(int[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        int[] POPPED_ARRAY;
    
        try{

            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return POPPED_ARRAY;
    }

    /**
     * Same copy-minus-one step for longs. An empty argument fails in copyOf rather than returning
     * an empty array.
     */
    public long[] VAR_POP(long[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        long[] POPPED_ARRAY;
    
        try{
            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * Drops the last float by copying the rest. NaN or negative zero values in the kept part are
     * copied bit for bit.
     */
    public float[] VAR_POP(float[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        float[] POPPED_ARRAY;
    
        try{
            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * Drops the last double by copying the rest. A one-element array gives a zero-length double
     * array.
     */
    public double[] VAR_POP(double[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        double[] POPPED_ARRAY;
    
        try{
            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /**
     * copyOf keeps the component type, so a String[] argument yields a String[]. The dropped
     * reference is simply not copied, and the object it points to is left as it was.
     */
    public <Any> Any[] VAR_POP(Any[] VAR_ARRAY) {
        // todo : add varify he variable type before switch

        Any[] POPPED_ARRAY;
    
        try{
            // copy everything except the last item

            POPPED_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));

        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return POPPED_ARRAY;
    }

    /*
     * this is equivalent to PHP UNSHIFT
     * add array element to front of array
     * Note : UNSHIFT ignores array key
     */
    public boolean[] VAR_UNSHIFT(boolean[] VAR_ARRAY, Object UNSHIFT_VAL) {
        // Builds the result in three steps on one new array. First, copyOf makes it one slot
        // longer. Next, arraycopy moves every original item up by one, overwriting what copyOf
        // placed. Last, slot 0 receives the value. For [false, true] and a value converted to
        // true, copyOf gives [false, true, false], the shift gives [false, false, true], and the
        // store gives [true, false, true].
        boolean[] UNSHIFT_ARRAY;
        try {
        	
        	 // Conversion comes first, as in VAR_PUSH, so a rejected value raises an error before
        	 // any array is built.
        	 boolean ADD_VALUE = ANDVC._NUM.VAR_TO_BOOLEAN(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * For [5, 6] and 4, copyOf gives [5, 6, 0], the shift gives [5, 5, 6], and slot 0 becomes 4,
     * so the result is [4, 5, 6].
     */
    public byte[] VAR_UNSHIFT(byte[] VAR_ARRAY, Object UNSHIFT_VAL) {
        byte[] UNSHIFT_ARRAY;
        try {
        	
        	 byte ADD_VALUE = ANDVC._NUM.VAR_TO_BYTE(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_CHARACTER. With a zero-length input, copyOf gives one padded slot, the
     * shift copies nothing, and the result is just [value].
     */
    public char[] VAR_UNSHIFT(char[] VAR_ARRAY, Object UNSHIFT_VAL) {
        char[] UNSHIFT_ARRAY;
        try {
        	
        	 char ADD_VALUE = ANDVC._NUM.VAR_TO_CHARACTER(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_SHORT. The source and destination of the shift are different arrays, so
     * the copy reads original values only.
     */
    public short[] VAR_UNSHIFT(short[] VAR_ARRAY, Object UNSHIFT_VAL) {
        short[] UNSHIFT_ARRAY;
        try {
        	
        	 short ADD_VALUE = ANDVC._NUM.VAR_TO_SHORT(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_INTEGER. Every original int ends up one index higher than before, and
     * index 0 holds the new value.
     */
    public int[] VAR_UNSHIFT(int[] VAR_ARRAY, Object UNSHIFT_VAL) {
        int[] UNSHIFT_ARRAY;
        try {
        	
        	 int ADD_VALUE = ANDVC._NUM.VAR_TO_INTEGER(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_LONG. The work is linear in the array length, because the whole array
     * is copied twice: once by copyOf and once by the shift.
     */
    public long[] VAR_UNSHIFT(long[] VAR_ARRAY, Object UNSHIFT_VAL) {
        long[] UNSHIFT_ARRAY;
        try {
        	
        	 long ADD_VALUE = ANDVC._NUM.VAR_TO_LONG(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_FLOAT, then prepends it by the same copy, shift and store steps as the
     * other primitive versions.
     */
    public float[] VAR_UNSHIFT(float[] VAR_ARRAY, Object UNSHIFT_VAL) {
        float[] UNSHIFT_ARRAY;
        try {
        	
        	 float ADD_VALUE = ANDVC._NUM.VAR_TO_FLOAT(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * Converts with VAR_TO_DOUBLE. The caller's array is read but never written.
     */
    public double[] VAR_UNSHIFT(double[] VAR_ARRAY, Object UNSHIFT_VAL) {
        double[] UNSHIFT_ARRAY;
        try {
        	
        	 double ADD_VALUE = ANDVC._NUM.VAR_TO_DOUBLE(UNSHIFT_VAL);
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    /**
     * copyOf stands in for new Any[n], which Java does not allow, and keeps the runtime component
     * type of VAR_ARRAY. Storing a value that type cannot hold throws ArrayStoreException, which
     * is passed to VAR_REPORT_ERROR and rethrown.
     */
    public <Any> Any[] VAR_UNSHIFT(Any[] VAR_ARRAY, Any UNSHIFT_VAL) {
        Any[] UNSHIFT_ARRAY;
        try {
        	
             Any ADD_VALUE = UNSHIFT_VAL;
        	 
             // create new array with one bigger size
             UNSHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length+1));
             
             // shift the original array by one and add one padding in the front
             System.arraycopy(VAR_ARRAY, 0, UNSHIFT_ARRAY,1, VAR_ARRAY.length);
             
             // add the input value as the 1st
             UNSHIFT_ARRAY[0] = ADD_VALUE;
             
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return UNSHIFT_ARRAY;
    }
    
    /*
     * this is equivalent to PHP SHIFT
     * shift an element off the beginning of array
     * remove array element at the beginning
     */
    public boolean[] VAR_SHIFT(boolean[] VAR_ARRAY) {
        
        // Returns a copy without the first item. copyOf sizes the result to length minus one, then
        // arraycopy overwrites it with items 1 to the end. For [4, 5, 6], copyOf gives [4, 5] and
        // the copy from index 1 gives [5, 6]. A one-item array gives a zero-length result. A
        // zero-length array makes copyOf throw NegativeArraySizeException.
        boolean[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Same two steps for bytes. The copyOf contents are only used for their size and component
     * type, because arraycopy then fills every slot.
     */
    public byte[] VAR_SHIFT(byte[] VAR_ARRAY) {
        
        byte[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Removes the first char: ['x', 'y', 'z'] becomes ['y', 'z']. The removed char is not
     * returned.
     */
    public char[] VAR_SHIFT(char[] VAR_ARRAY) {
        
        char[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Shifts a short array down by one position into a new, shorter array. The caller's array
     * keeps all of its items.
     */
    public short[] VAR_SHIFT(short[] VAR_ARRAY) {
        
        short[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * For [9, 8] the result is [8]. Reading VAR_ARRAY[0] before the call is the only way to keep
     * the removed int.
     */
    public int[] VAR_SHIFT(int[] VAR_ARRAY) {
        
        int[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Long version of the same shift. Its cost grows with the array length, because every
     * remaining item is copied once more.
     */
    public long[] VAR_SHIFT(long[] VAR_ARRAY) {
        
        long[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Float version. Values are moved as stored, with no conversion.
     */
    public float[] VAR_SHIFT(float[] VAR_ARRAY) {
        
        float[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Double version. An empty input fails in copyOf and is passed to VAR_REPORT_ERROR before
     * being rethrown.
     */
    public double[] VAR_SHIFT(double[] VAR_ARRAY) {
        
        double[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    /**
     * Generic version. copyOf keeps the component type, and the first reference is dropped without
     * touching the object it points to.
     */
    public <Any> Any[] VAR_SHIFT(Any[] VAR_ARRAY) {
        
        Any[] SHIFT_ARRAY;
        try {
        	
        	// create new array with one array size shorter
            SHIFT_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        	
            // starting by the 2nd item of the original array, copy the value to the next array's itrm
            System.arraycopy(VAR_ARRAY, 1, SHIFT_ARRAY, 0, (VAR_ARRAY.length-1));
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return SHIFT_ARRAY;
    }
    
    /*
     * This is equivalent to PHP's unset
     * Remove an element of array at designated index.
     */
    public boolean[] VAR_REMOVE_AT(boolean[] VAR_ARRAY, int ITEM_INDEX) {
        
        // Removes the item at ITEM_INDEX by copying around it into an array one slot shorter. For
        // [t, f, t, t] and index 1, copyOf gives [t, f, t], the prefix copy writes t into slot 0,
        // and the tail copy moves the items from indexes 2 and 3 into slots 1 and 2, giving [t, t,
        // t].
        boolean[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            // The guard skips the prefix copy at index 0, where nothing lies before the removed
            // item. The tail count, VAR_ARRAY.length - (ITEM_INDEX + 1), is the number of items
            // after the removed one, which is zero when the last item is removed. An ITEM_INDEX
            // outside 0 to length-1 makes one of the arraycopy calls throw
            // IndexOutOfBoundsException.
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * For [10, 20, 30, 40] and index 2, the prefix copy keeps 10 and 20 and the tail copy moves 40
     * into slot 2, giving [10, 20, 40].
     */
    public byte[] VAR_REMOVE_AT(byte[] VAR_ARRAY, int ITEM_INDEX) {
        
        byte[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Char version of removal by index. The removed char is lost, and the argument array is
     * unchanged.
     */
    public char[] VAR_REMOVE_AT(char[] VAR_ARRAY, int ITEM_INDEX) {
        
        char[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Short version. Index 0 takes only the tail copy, so [1, 2, 3] becomes [2, 3].
     */
    public short[] VAR_REMOVE_AT(short[] VAR_ARRAY, int ITEM_INDEX) {
        
        short[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Int version. Index length-1 copies a zero-length tail, so [1, 2, 3] with index 2 becomes [1,
     * 2].
     */
    public int[] VAR_REMOVE_AT(int[] VAR_ARRAY, int ITEM_INDEX) {
        
        int[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Long version. An empty array fails in copyOf before any index is checked.
     */
    public long[] VAR_REMOVE_AT(long[] VAR_ARRAY, int ITEM_INDEX) {
        
        long[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Float version of the same prefix and tail copies.
     */
    public float[] VAR_REMOVE_AT(float[] VAR_ARRAY, int ITEM_INDEX) {
        
        float[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Double version of the same prefix and tail copies.
     */
    public double[] VAR_REMOVE_AT(double[] VAR_ARRAY, int ITEM_INDEX) {
        
        double[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    /**
     * Generic version. copyOf keeps the runtime component type, and only the reference at
     * ITEM_INDEX is left out.
     */
    public <Any> Any[] VAR_REMOVE_AT(Any[] VAR_ARRAY, int ITEM_INDEX) {
        
        Any[] REMOVE_ARRAY;
        try {
        
            // create new array with one array size shorter
            REMOVE_ARRAY = Arrays.copyOf(VAR_ARRAY, (VAR_ARRAY.length-1));
        
            if(ITEM_INDEX > 0){
                // copy the items before the removed index
                System.arraycopy(VAR_ARRAY, 0, REMOVE_ARRAY, 0, ITEM_INDEX);
            }
        
            // copy the items after the removed index one position forward
            System.arraycopy(VAR_ARRAY, ITEM_INDEX+1, REMOVE_ARRAY, ITEM_INDEX, (VAR_ARRAY.length-(ITEM_INDEX+1)));
        
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return REMOVE_ARRAY;
    }
    
    
    /*
     * This is equivalent to PHP's array_values
     * remove nulls element of an array and force re-build
     * 
     *   => Variables of a certain primitive type CANNOT be set to null, nor can setting the variable to null remove the memory associated with it.
     *   default type cannot be set as NULL in java
     *   
     *  Warning => this method does not re-build any of the primitive types !!
     */
    public boolean[] VAR_REMOVE_NULLS(boolean[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * A primitive array cannot hold null, so the same array reference comes back unchanged.
     * Changing the result also changes the argument.
     */
    public byte[] VAR_REMOVE_NULLS(byte[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the char array as given; a char holds a code unit, never null.
     */
    public char[] VAR_REMOVE_NULLS(char[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the short array as given, with no copy.
     */
    public short[] VAR_REMOVE_NULLS(short[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the int array as given. A zero in an element is a value here, not an absence.
     */
    public int[] VAR_REMOVE_NULLS(int[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the long array as given, with no copy.
     */
    public long[] VAR_REMOVE_NULLS(long[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the float array as given. NaN elements are kept.
     */
    public float[] VAR_REMOVE_NULLS(float[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns the double array as given, with no copy.
     */
    public double[] VAR_REMOVE_NULLS(double[] VAR_ARRAY) {
        // do nothing
        return VAR_ARRAY;
    }
    /**
     * Returns VAR_ARRAY itself when every entry passes VAR_ISSET. Otherwise it returns a new array
     * holding only those entries in their original order. Both new arrays come from Arrays.copyOf,
     * so they keep the runtime component type. For [a, null, b, null], the count is 2, copyOf
     * gives [a, null], and the refill loop overwrites it to [a, b].
     */
    public <Any> Any[] VAR_REMOVE_NULLS(Any[] VAR_ARRAY) {

        Any[] NEW_ARRAY;
        try {


            // The first pass only counts the entries VAR_ISSET accepts. That count decides whether
            // a rebuild is needed and sizes the result.
            int ARRAY_CTR = 0;
            int ARRAY_FILLED = 0;
            for(;VAR_ARRAY.length>ARRAY_CTR;ARRAY_CTR++) {
                if(ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_CTR])) {
                    ARRAY_FILLED++;
                }
            }
            
            // check if the re-built is necessary
            if(VAR_ARRAY.length != ARRAY_FILLED) {
            
                // When no entry is set, a zero-length copy is returned. VAR_EMPTY relies on that
                // zero length to treat an all-unset object array as empty.
                if(ARRAY_FILLED <= 0) {
                    VAR_ARRAY = Arrays.copyOf(VAR_ARRAY, 0);
                }else {
                    // new array with empty elements removed
                    NEW_ARRAY = Arrays.copyOf(VAR_ARRAY, ARRAY_FILLED);
                
                    // start with the 1st again then add for every filled value
                    ARRAY_CTR = 0;
                    // Both counters restart for the second pass. ARRAY_FILLED now marks the next
                    // free slot in NEW_ARRAY rather than a count.
                    ARRAY_FILLED = 0;
                    // The loop also stops once NEW_ARRAY is full, so the scan ends at the last set
                    // entry.
                    for(;VAR_ARRAY.length>ARRAY_CTR && NEW_ARRAY.length > ARRAY_FILLED;ARRAY_CTR++) {
                        if(ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_CTR])) {
                            // copyOf already placed the first ARRAY_FILLED originals here, unset
                            // ones included. Each store replaces a slot with the next set entry,
                            // so no unset entry remains.
                            NEW_ARRAY[ARRAY_FILLED] = VAR_ARRAY[ARRAY_CTR];
                            ARRAY_FILLED++;
                        }
                    }
                    // Only the local parameter is repointed to the compacted copy. The caller's
                    // array is not altered.
                    VAR_ARRAY = NEW_ARRAY;
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return VAR_ARRAY;
    }
  
  
    /*
     * This will return sorted array via array sort order
     */
    public byte[] VAR_ORDER_BY(byte[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        // Both checks run outside the try below, so this method does not pass their errors to
        // VAR_REPORT_ERROR. The direction is then upper-cased, so asc, Asc and a are accepted like
        // ASC and A.
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            // Only ASC, A, DESC and D pass this test. Any other value is handed to
            // VAR_UNSUPPORTED_TYPE with the upper-cased text in the message. Beyond this point,
            // every direction other than ASC and A takes the descending branch.
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        byte[] RESULT_ARRAY;
        try {
        	
        	// Arrays.sort reorders the caller's array in place, so VAR_ARRAY is ascending after
        	// this call whichever direction was requested.
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		// Ascending returns the very array that was passed in, not a copy.
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		// Descending fills a separate array back to front from the ascending VAR_ARRAY.
        		// For [3, 1, 2], the sort gives [1, 2, 3], and slot i takes VAR_ARRAY[length - (i
        		// + 1)], giving [3, 2, 1].
        		RESULT_ARRAY = new byte[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
        	
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    /**
     * Chars sort by UTF-16 code unit, so 'Z' (90) comes before 'a' (97). A descending request
     * returns a new array, while the argument is left sorted ascending.
     */
    public char[] VAR_ORDER_BY(char[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        char[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new char[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Shorts sort as signed numbers, so -5 precedes 3. Ascending returns the argument itself, now
     * sorted.
     */
    public short[] VAR_ORDER_BY(short[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        short[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new short[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Ints sort as signed numbers. For [2, -1, 7] with D, the argument becomes [-1, 2, 7] and the
     * result is [7, 2, -1].
     */
    public int[] VAR_ORDER_BY(int[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        int[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new int[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Longs sort as signed numbers. The same in-place sort and back-to-front copy apply.
     */
    public long[] VAR_ORDER_BY(long[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        long[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new long[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Arrays.sort for floats puts -0.0f before 0.0f and NaN after every other value, so a
     * descending result starts with any NaN values.
     */
    public float[] VAR_ORDER_BY(float[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        float[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new float[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Doubles follow the same ordering as floats: negative zero before zero, and NaN last when
     * ascending, first when descending.
     */
    public double[] VAR_ORDER_BY(double[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        double[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		RESULT_ARRAY = new double[VAR_ARRAY.length];
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Arrays.sort on objects uses natural ordering and is stable. Items must be mutually
     * Comparable, or a ClassCastException is passed to VAR_REPORT_ERROR and rethrown, and a null
     * item raises NullPointerException. Because the descending copy reverses the sorted array,
     * equal items appear in reverse order of their stable ascending order.
     */
    public <Any> Any[] VAR_ORDER_BY(Any[] VAR_ARRAY, String SORT_DIRECTION) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
        Any[] RESULT_ARRAY;
        try {
        	
        	Arrays.sort(VAR_ARRAY);
        	
        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
        		
        		RESULT_ARRAY = VAR_ARRAY;
        	}else {
        		
        		// copy keeps the runtime component type of the input array
        		RESULT_ARRAY = Arrays.copyOf(VAR_ARRAY, VAR_ARRAY.length);
        		// The reversed copy is filled from VAR_ARRAY, which stays ascending. The loop
        		// reads one array and writes the other, so no value is overwritten before it is
        		// read.
        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
        		}
        	}
        
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;    }
    /**
     * Sorts a String array in place and returns it, or returns a reversed copy for DESC or D. It
     * uses numeric order when VAR_IS_NUMERIC accepts the array and plain text order otherwise. The
     * direction checks run outside the try, as in VAR_ORDER_BY.
     */
    public String[] VAR_ORDER_BY_STRING(String[] VAR_ARRAY, String SORT_DIRECTION) {
    	// validation
        ANDVC._AV.VAR_VALIDATE_NULL(VAR_ARRAY, "VAR_ARRAY");
        ANDVC._AV.VAR_VALIDATE_NULL(SORT_DIRECTION, "SORT_DIRECTION");
        
        
        // normalize variable
        SORT_DIRECTION = SORT_DIRECTION.toUpperCase();
        
        //validate again
        if(!SORT_DIRECTION.equals("ASC") && !SORT_DIRECTION.equals("A")&& !SORT_DIRECTION.equals("DESC")&& !SORT_DIRECTION.equals("D")) {
            ANDVC._AV.VAR_UNSUPPORTED_TYPE(SORT_DIRECTION, "SORT_DIRECTION : ["+SORT_DIRECTION+"]");
        }
        
    	
        String[] RESULT_ARRAY;
        try {
        	
        	// An array that VAR_EMPTY reports as empty skips sorting entirely.
        	if(!ANDVC._VAR.VAR_EMPTY(VAR_ARRAY)) {
        		
        		// VAR_IS_NUMERIC sorts VAR_ARRAY by text before testing its first and last items,
        		// so the array is reordered before either sort here runs. For ["10", "9", "2"]
        		// that pass gives ["10", "2", "9"]. Both ends parse as numbers, so the comparator
        		// sort then gives ["2", "9", "10"].
        		if(VAR_IS_NUMERIC(VAR_ARRAY)) {
        			// A custom Comparator is used because String's own compareTo would keep "10"
        			// before "2".
        			Arrays.sort(VAR_ARRAY,new Comparator<String>(){
  		               @Override
  		               public int compare(String lhs, String rhs) {
  		                   Double INPUT_1 = null;
  		                   Double INPUT_2 = null;
  		                   try {
  		                       // Each side is parsed on its own, so one value that
  		                       // Double.parseDouble rejects leaves only that side's Double null.
  		                       INPUT_1 = Double.parseDouble(lhs);
  		                   }catch(NumberFormatException err) {
  		                  	 
  		                   }
  		                   try {
  		                	   INPUT_2  = Double.parseDouble(rhs);
  		                   }catch(NumberFormatException err) {
  		                  	 
  		                   }
  		                   // When both sides parse, Double.compareTo decides, so "2.5" precedes
  		                   // "10". If either side fails, the pair is compared as text with
  		                   // String.compareTo.
  		                   if(INPUT_1 != null && INPUT_2 != null) {
  		                       return INPUT_1.compareTo(INPUT_2);
  		                   }
  		                   return lhs.compareTo(rhs);
  		               }
  		            });
        		}else {
        			// String.compareTo compares UTF-16 code units, so uppercase letters sort
        			// before lowercase and "10" before "9".
        			Arrays.sort(VAR_ARRAY);
        		}
        	
        	
	        	if(SORT_DIRECTION.equals("ASC") || SORT_DIRECTION.equals("A")) {
	        		
	        		RESULT_ARRAY = VAR_ARRAY;
	        	}else {
	        		
	        		// Descending copies the sorted array back to front into a new String[],
	        		// leaving VAR_ARRAY ascending.
	        		RESULT_ARRAY = new String[VAR_ARRAY.length];
	        		for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length>ARRAY_INDEX ; ARRAY_INDEX++) {
	        			RESULT_ARRAY[ARRAY_INDEX] = VAR_ARRAY[(VAR_ARRAY.length-(ARRAY_INDEX+1))];
	        		}
	        	}
        	}else {
        		// An empty array is returned unchanged, with no direction applied.
        		RESULT_ARRAY = VAR_ARRAY;
        	}
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    
    
    /*
     * returns the value ([1]) of the first row whose key ([0]) matches PARAMETER_KEY, ignoring case
     */
    public Object VAR_MAP_READ(Object[][] PARAMETER_LIST, String PARAMETER_KEY) {
        // Searches the rows from the start and returns column 1 of the first match, so with
        // duplicate keys the earliest row wins. For {{"Name", x}, {"age", 3}} and key AGE, row 1
        // matches once both sides are upper-cased, and 3 is returned. ARRAY_CTR is declared
        // outside the loop so its final value shows whether the loop broke on a match or ran off
        // the end.
        int ARRAY_CTR = 0;
        try {
        	// find the matching row
            for(;PARAMETER_LIST.length>ARRAY_CTR ; ARRAY_CTR++) {
                // The tests run left to right, and each one guards the next. Rows shorter than two
                // are skipped before column 1 could be read, and unset or non-String keys are
                // skipped before the cast. A null row fails when its length is read. A null
                // PARAMETER_KEY fails at toUpperCase once some row reaches that test.
                if((PARAMETER_LIST[ARRAY_CTR].length>=2) && ANDVC._VAR.VAR_ISSET(PARAMETER_LIST[ARRAY_CTR][0]) && (PARAMETER_LIST[ARRAY_CTR][0] instanceof String) && ((String) PARAMETER_LIST[ARRAY_CTR][0]).toUpperCase().equals(PARAMETER_KEY.toUpperCase()) ) {
                    break;
                }
            }
            
            // ARRAY_CTR equals PARAMETER_LIST.length exactly when no row matched. The exception
            // thrown here is inside the try, so it also passes through VAR_REPORT_ERROR before
            // reaching the caller.
            if(ARRAY_CTR < 0 || ARRAY_CTR >= PARAMETER_LIST.length) {
                throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_ITEM_NOT_FOUND(PARAMETER_KEY, "PARAMETER_KEY[X][0]",false));
            }else {
                // The value is returned as stored, which may be null. A null value and a missing
                // key are therefore told apart by the exception, not by the returned value.
                return (Object) PARAMETER_LIST[ARRAY_CTR][1];
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    
    /*
     * This is equivalent to PHP's in_array
     * 
     *  This will accept both integer and objects
     */
    public boolean VAR_CONTAINS(boolean[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        // Reduces to VAR_INDEX_OF. Any index of zero or more counts as found, including a match at
        // position 0, and -1 counts as absent. RESULT_FLAG starts false, so a zero-length array
        // gives false.
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Byte lookup through VAR_INDEX_OF, which converts FIND_VALUE with VAR_TO_BYTE before
     * comparing.
     */
    public boolean VAR_CONTAINS(byte[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Char lookup. FIND_VALUE is converted with VAR_TO_CHARACTER and compared by exact code unit.
     */
    public boolean VAR_CONTAINS(char[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Short lookup. True as soon as VAR_INDEX_OF finds the first equal value.
     */
    public boolean VAR_CONTAINS(short[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Int lookup. For [4, 8] and 8, VAR_INDEX_OF returns 1, so the result is true.
     */
    public boolean VAR_CONTAINS(int[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Long lookup. Errors from VAR_INDEX_OF are passed to VAR_REPORT_ERROR there and again here
     * before reaching the caller.
     */
    public boolean VAR_CONTAINS(long[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Float lookup uses primitive ==, so a NaN search value is never found and 0.0f matches -0.0f.
     */
    public boolean VAR_CONTAINS(float[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Double lookup follows the same == rules as the float version.
     */
    public boolean VAR_CONTAINS(double[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * For object arrays, CASE_SENSITIVE matters. With false, a String item and a String search
     * value match ignoring case, so ["Apple"] contains "APPLE". With true, only Objects.equals
     * decides.
     */
    public <Any> boolean VAR_CONTAINS(Any[] VAR_ARRAY, Object FIND_VALUE, boolean CASE_SENSITIVE) {
        boolean RESULT_FLAG = false;
        try {
            
            int ARRAY_CTR = this.VAR_INDEX_OF(VAR_ARRAY, FIND_VALUE, CASE_SENSITIVE);
            if(ARRAY_CTR >= 0) {
                RESULT_FLAG = true;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    
    
    /*
     * This will accept both integer and objects
     *  
     *  return index of the item if item exists
     *  If the searched item does not exists in the array, -1 will be returned. 
     *  If in case the item does exists in the array at the 1st position of the array (index 0), starting 0 means the presence of an item.
     */
    
    public int VAR_INDEX_OF(boolean[] VAR_ARRAY, Object LOCATE_VALUE) {
        // The two-argument form passes false for CASE_SENSITIVE.
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * A linear scan that returns the first index whose value equals LOCATE_VALUE after
     * VAR_TO_BOOLEAN, or -1 once the loop runs past the end. For [false, true, true] and a value
     * converted to true, the answer is 1. A zero-length array returns -1 without converting
     * anything.
     */
    public int VAR_INDEX_OF(boolean[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                // LOCATE_VALUE is converted again on every pass. A value the converter rejects
                // therefore fails on the first element, and the error is passed to
                // VAR_REPORT_ERROR and rethrown.
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_BOOLEAN(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(byte[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Matches by primitive == after VAR_TO_BYTE narrows the search value. For [7, -1, 7] and 7,
     * the result is 0, the first of the duplicates.
     */
    public int VAR_INDEX_OF(byte[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_BYTE(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(char[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Compares chars by code unit after VAR_TO_CHARACTER, so 'a' and 'A' are different values
     * here.
     */
    public int VAR_INDEX_OF(char[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_CHARACTER(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(short[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Short scan, returning the first match or -1.
     */
    public int VAR_INDEX_OF(short[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_SHORT(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(int[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Int scan. For [3, 5] and 4, no slot matches and -1 is returned.
     */
    public int VAR_INDEX_OF(int[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_INTEGER(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(long[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Long scan, with the same convert-and-compare step on each pass.
     */
    public int VAR_INDEX_OF(long[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_LONG(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(float[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Float scan with ==. NaN never matches, not even a NaN slot, and 0.0f equals -0.0f.
     */
    public int VAR_INDEX_OF(float[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_FLOAT(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    public int VAR_INDEX_OF(double[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Double scan with the same == rules as the float version.
     */
    public int VAR_INDEX_OF(double[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        int ARRAY_CTR = 0;
        try {
            for(;(VAR_ARRAY.length>ARRAY_CTR);ARRAY_CTR++) {
                if(VAR_ARRAY[ARRAY_CTR] == ANDVC._NUM.VAR_TO_DOUBLE(LOCATE_VALUE)) {
                    return ARRAY_CTR;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return -1;
    }
    /**
     * The default passes false, so String searches through this form ignore case.
     */
    public <Any> int VAR_INDEX_OF(Any[] VAR_ARRAY, Object LOCATE_VALUE) {
        return this.VAR_INDEX_OF( VAR_ARRAY, LOCATE_VALUE, false);
    }
    /**
     * Returns the index of the first item that equals LOCATE_VALUE by Objects.equals, so a null
     * search value finds the first null item. When CASE_SENSITIVE is false and both the item and
     * LOCATE_VALUE are Strings, upper-cased text is compared as well. For ["Apple", "pear"] and
     * "APPLE", the result is 0 when case is ignored and -1 when it is not.
     */
    public <Any> int VAR_INDEX_OF(Any[] VAR_ARRAY, Object LOCATE_VALUE, boolean CASE_SENSITIVE) {
        //default setting
        int ARRAY_CTR = -1;
        
        // The String test and Objects.equals are joined by ||, so an exact match is still found
        // when case is ignored. An empty String item matches only an empty search String.
        try {
            //todo : fail fast or depand on try catch ?
            for(ARRAY_CTR=0 ; VAR_ARRAY.length>ARRAY_CTR ; ARRAY_CTR++) {
                // String input and String array can allow case sensitive or not
                if(
                    (CASE_SENSITIVE == false && VAR_ARRAY[ARRAY_CTR] instanceof String && LOCATE_VALUE instanceof String
                        && (VAR_ARRAY[ARRAY_CTR].toString().toUpperCase().equals(LOCATE_VALUE.toString().toUpperCase())
                            || (VAR_ARRAY[ARRAY_CTR].toString().isEmpty() && VAR_ARRAY[ARRAY_CTR].toString().isEmpty() == LOCATE_VALUE.toString().isEmpty())))
                    || Objects.equals(VAR_ARRAY[ARRAY_CTR], LOCATE_VALUE)
                ) {
                    // break leaves ARRAY_CTR on the matching index, and the test after the loop
                    // relies on that.
                    break;
                }
            }
            // A loop that found nothing ends with ARRAY_CTR equal to the length, which is turned
            // into -1 here.
            if(VAR_ARRAY.length <= ARRAY_CTR) {
                ARRAY_CTR = -1;
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return ARRAY_CTR;
    }
    
    
    /*
     * @param array ARRAY_VAR
     * @return true : all is equal
     *         false : some of the items have different length than others
     */
    public boolean VAR_MATCH_SIZE(boolean[][] ARRAY_VAR) {
        // Compares each row's length with the row before it. Because equal lengths chain, adjacent
        // checks are enough to show that all rows match. Lengths [2, 2, 3] return false at row 2,
        // while an array with zero rows or one row returns true. RESULT_FLAG is only ever returned
        // as false.
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            // Row 0 is skipped by the ARRAY_CTR>0 test, since it has no predecessor. A null row
            // throws NullPointerException when its length is read, and the error is passed to
            // VAR_REPORT_ERROR and rethrown.
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Byte rows use the same adjacent length check. Rows of lengths 0 and 0 count as matching.
     */
    public boolean VAR_MATCH_SIZE(byte[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Char rows use the same check. Only row lengths are compared, never contents.
     */
    public boolean VAR_MATCH_SIZE(char[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Short rows use the same check. The first mismatch returns false at once.
     */
    public boolean VAR_MATCH_SIZE(short[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Int rows use the same check. Lengths [3, 3, 3] pass and return true.
     */
    public boolean VAR_MATCH_SIZE(int[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Long rows use the same adjacent length check.
     */
    public boolean VAR_MATCH_SIZE(long[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Double rows use the same adjacent length check.
     */
    public boolean VAR_MATCH_SIZE(double[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Float rows use the same adjacent length check.
     */
    public boolean VAR_MATCH_SIZE(float[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Object rows use the same check. Jagged arrays such as {{a}, {b, c}} return false.
     */
    public <Any> boolean VAR_MATCH_SIZE(Any[][] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        
        int ARRAY_CTR= 0;
        try {
            
            for(;ARRAY_VAR.length>ARRAY_CTR ;ARRAY_CTR++) {
                // must start with 2nd item in the array
                if(ARRAY_CTR>0 && ARRAY_VAR[ARRAY_CTR].length != ARRAY_VAR[(ARRAY_CTR-1)].length) {
                    return RESULT_FLAG;
                }
            }
            return true;
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    
    /*
     * @param ARRAY_VAR
     * @return true = all values are numeric type
     *            false = one of the values are not numeric mostly encountered in string array
     */
    public boolean VAR_IS_NUMERIC(boolean[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Unlike the other primitive versions, this one reads its data. It sorts the caller's char
     * array in place, then tests only the smallest and largest char with the number helper's
     * VAR_IS_NUMERIC. A zero-length array makes the first index read throw
     * ArrayIndexOutOfBoundsException, which is passed to VAR_REPORT_ERROR and rethrown.
     */
    public boolean VAR_IS_NUMERIC(char[] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        try {
            
            
            // only the first and last position of the sorted array are checked
            // because primitive types cannot be null or blank
            Arrays.sort(ARRAY_VAR);
            // Testing the two ends is enough when the accepted chars form one unbroken code range,
            // such as '0' to '9', because after sorting every element lies between them. For ['7',
            // '2', '9'], the ends tested are '2' and '9'.
            if(ANDVC._NUM.VAR_IS_NUMERIC(ARRAY_VAR[0]) && ANDVC._NUM.VAR_IS_NUMERIC(ARRAY_VAR[(ARRAY_VAR.length-1)])) {
                RESULT_FLAG = true;
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    /**
     * Returns true without reading ARRAY_VAR, even when it is null, since every short is a number.
     */
    public boolean VAR_IS_NUMERIC(short[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Returns true without reading the byte array.
     */
    public boolean VAR_IS_NUMERIC(byte[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Returns true without reading the int array.
     */
    public boolean VAR_IS_NUMERIC(int[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Returns true without reading the long array.
     */
    public boolean VAR_IS_NUMERIC(long[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Returns true without reading the float array, so NaN and infinite values count as numeric.
     */
    public boolean VAR_IS_NUMERIC(float[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Returns true without reading the double array, including NaN and infinite values.
     */
    public boolean VAR_IS_NUMERIC(double[] ARRAY_VAR) {
        // do nothing
        return true;
    }
    /**
     * Sorts ARRAY_VAR in place by natural order and tests only its first and last items.
     * VAR_ORDER_BY_STRING and VAR_SUM call this method, so they reorder the caller's array too.
     * For String items ["5", "abc", "10"], the sort gives ["10", "5", "abc"], and the test fails
     * on "abc".
     */
    public <Any> boolean VAR_IS_NUMERIC(Any[] ARRAY_VAR) {
        boolean RESULT_FLAG = false;
        try {
            
            
            // only the first and last position of the sorted array are checked
            Arrays.sort(ARRAY_VAR);
            // The sort above needs Comparable items. A mixed or non-Comparable array raises
            // ClassCastException, and a null item raises NullPointerException; both are passed to
            // VAR_REPORT_ERROR and rethrown.
            if(ANDVC._NUM.VAR_IS_NUMERIC(ARRAY_VAR[0]) && ANDVC._NUM.VAR_IS_NUMERIC(ARRAY_VAR[(ARRAY_VAR.length-1)])) {
                RESULT_FLAG = true;
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_FLAG;
    }
    
    /*
     * null or zero-length arrays are empty;
     * an object array holding only nulls counts as empty too
     */
    public boolean VAR_EMPTY(boolean[] ARRAY_VAR) {
        // RESULT_FLAG starts true, so a null argument returns true without reaching the other
        // checks. Only a non-null array with at least one slot turns the result false.
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Byte version. A zero-length array counts as empty, even though the reference itself is not
     * null.
     */
    public boolean VAR_EMPTY(byte[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Char version. Any element, even char zero, makes the array non-empty.
     */
    public boolean VAR_EMPTY(char[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Short version. The answer depends on length alone.
     */
    public boolean VAR_EMPTY(short[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Int version. An array of zeros with positive length is not empty.
     */
    public boolean VAR_EMPTY(int[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Long version, decided by null and length only.
     */
    public boolean VAR_EMPTY(long[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Float version. An array holding only NaN is still non-empty.
     */
    public boolean VAR_EMPTY(float[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Double version, decided by null and length only.
     */
    public boolean VAR_EMPTY(double[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        
        return RESULT_FLAG;
    }
    /**
     * Needs both a positive length and at least one entry that survives VAR_REMOVE_NULLS, so
     * [null, null] is empty while [null, x] is not. VAR_REMOVE_NULLS builds a temporary array only
     * when some entries are unset, and the argument is not changed.
     */
    public <Any> boolean VAR_EMPTY(Any[] ARRAY_VAR) {
        boolean RESULT_FLAG = true;
        try {
            if(ARRAY_VAR != null && !ARRAY_VAR.equals(null)) {
                ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(ARRAY_VAR , "ARRAY_VAR");
                if(ARRAY_VAR.length > 0 && this.VAR_REMOVE_NULLS(ARRAY_VAR).length > 0) {
                    RESULT_FLAG = false;
                }
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    
        return RESULT_FLAG;
    }
    
    
    /*
     * DATA_TYPE can only be 1 dimensional array
     */
    public double VAR_SUM(boolean[] ARRAY_VAR) {
        
        // Counts each true item as 1.0, so [true, false, true] sums to 2.0. An array that the
        // VAR_EMPTY check on ANDVC._VAR treats as empty gives 0.0 without looping.
        int ARRAY_INDEX = 0;
        double RESULT_VALUE = 0.0;
        try {
            
            if(ANDVC._VAR.VAR_EMPTY(ARRAY_VAR)) {
                RESULT_VALUE = 0.0;
            }else {
                for(;ARRAY_VAR.length>ARRAY_INDEX;ARRAY_INDEX++) {
                    if(ARRAY_VAR[ARRAY_INDEX] == true) {
                        RESULT_VALUE += 1.0;
                    }
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_VALUE;
    }
    /**
     * Bytes are signed, so each value from -128 to 127 is widened to double and added as it is.
     * [100, 100, -1] sums to 199.0, with no byte overflow because the running total is a double.
     */
    public double VAR_SUM(byte[] ARRAY_VAR) {
        
        int ARRAY_INDEX = 0;
        double RESULT_VALUE = 0.0;
        try {
            
            if(ANDVC._VAR.VAR_EMPTY(ARRAY_VAR)) {
                RESULT_VALUE = 0.0;
            }else {
                for(;ARRAY_VAR.length>ARRAY_INDEX;ARRAY_INDEX++) {
                    RESULT_VALUE += ARRAY_VAR[ARRAY_INDEX];
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_VALUE;
    }
    /**
     * Before adding, VAR_IS_NUMERIC sorts the caller's char array in place and checks its two
     * ends. If that check fails, a RuntimeException is thrown inside the try, passed to
     * VAR_REPORT_ERROR and rethrown. Otherwise each char is converted by VAR_TO_DOUBLE and added.
     */
    public double VAR_SUM(char[] ARRAY_VAR) {
        
        int ARRAY_INDEX = 0;
        double RESULT_VALUE = 0.0;
        try {
            
            if(ANDVC._VAR.VAR_EMPTY(ARRAY_VAR)) {
                RESULT_VALUE = 0.0;
            }else {
            	
            	if( ARRAY_VAR instanceof char[] && !this.VAR_IS_NUMERIC(ARRAY_VAR)) {
                    
                    throw new RuntimeException("Non-numeric string is passed");
                }
                
                for(;ARRAY_VAR.length>ARRAY_INDEX;ARRAY_INDEX++) {
                	RESULT_VALUE += ANDVC._NUM.VAR_TO_DOUBLE(ARRAY_VAR[ARRAY_INDEX]);
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_VALUE;
    }
    /**
     * Uses the same widening as the byte version. A double total holds any sum of shorts exactly:
     * even Integer.MAX_VALUE items of magnitude 32768 total at most 2^46, below 2^53.
     */
    public double VAR_SUM(short[] ARRAY_VAR) {
        
        int ARRAY_INDEX = 0;
        double RESULT_VALUE = 0.0;
        try {
            
            if(ANDVC._VAR.VAR_EMPTY(ARRAY_VAR)) {
                RESULT_VALUE = 0.0;
            }else {
                for(;ARRAY_VAR.length>ARRAY_INDEX;ARRAY_INDEX++) {
                    RESULT_VALUE += ARRAY_VAR[ARRAY_INDEX];
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_VALUE;
    }
    /**
     * Accepts only arrays whose runtime type is String[] or a Number[] such as Integer[] or
     * Double[]. An Object[] that merely holds numbers is rejected, because instanceof checks the
     * array's own type, not its items. String arrays must first pass VAR_IS_NUMERIC, which also
     * sorts them in place. Each item is then turned into a double by VAR_TO_DOUBLE.
     */
    public <Any> double VAR_SUM(Any[] ARRAY_VAR) {
        
        int ARRAY_INDEX = 0;
        double RESULT_VALUE = 0.0;
        try {
            
            if(ANDVC._VAR.VAR_EMPTY(ARRAY_VAR)) {
                RESULT_VALUE = 0.0;
            }else {
            	
            	if(ARRAY_VAR instanceof String[]  && !this.VAR_IS_NUMERIC(ARRAY_VAR)) {
                    // a non-numeric string array is rejected instead of being skipped
                    throw new RuntimeException("Non-numeric string is passed");
                }else if(!(ARRAY_VAR instanceof String[]) && !(ARRAY_VAR instanceof Number[])) {
                    // This unsupported-type exception is thrown inside the try as well, so it is
                    // passed to VAR_REPORT_ERROR before reaching the caller.
                    throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("ARRAY_VAR", false));
                }else {
                	for(;ARRAY_VAR.length>ARRAY_INDEX;ARRAY_INDEX++) {
                    	// Items are added in array order. For a String[], that is the order left
                    	// by the sort in VAR_IS_NUMERIC, and floating-point totals can differ
                    	// slightly between orders.
                    	RESULT_VALUE += ANDVC._NUM.VAR_TO_DOUBLE(ARRAY_VAR[ARRAY_INDEX]);
                    }
                }
            }
            
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_VALUE;
    }
    
    
    /**
     * Shorthand that logs without shortening lines and with a break threshold of 2.
     */
    public void VAR_LOG(String LOG_TITLE, boolean[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    /**
     * Keeps the threshold at 2 and lets the caller choose line shortening.
     */
    public void VAR_LOG(String LOG_TITLE, boolean[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Writes one log entry per element through VAR_COMMENTS, each made of a header and a text. The
     * whole list is wrapped in VAR_BR calls when it has at least ADD_LINE_BREAKS_IF_GREATER_THAN
     * elements. The comparison is >= despite the parameter name, so with the default of 2 a
     * two-item array gets both breaks while a single item gets none.
     */
    public void VAR_LOG(String LOG_TITLE, boolean[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        // This check sits outside the try, so anything it raises skips VAR_REPORT_ERROR in this
        // method.
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            // The opening break depends on the length, and the closing break on the final loop
            // index, which equals the length once the loop completes. So either both breaks are
            // written or neither.
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                // Every element takes one of three branches. Items VAR_ISSET rejects are logged as
                // their index followed by ) NULL. Items whose text VAR_IS_BLANK reports as blank
                // get only the index and ). All others go through the divider test.
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    // String.split treats LOG_DIVIDER_FLAG as a regular expression and drops
                    // trailing empty pieces. Text that ends in the divider therefore yields one
                    // piece and is logged whole under LOG_TITLE.
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    // Exactly two pieces means the element text carries its own header. The part
                    // before the divider replaces LOG_TITLE, and the part after replaces the
                    // numbered text, so no index is shown for that element.
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                // Newlines become spaces so that one element stays on one log line, and the text
                // then passes through VAR_FIX. Only PRINT_STRING is changed, never the header.
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            // ARRAY_INDEX is declared before the for loop so that it survives the loop as the
            // element count.
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    public void VAR_LOG(String LOG_TITLE, byte[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, byte[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow as the boolean version. String.valueOf prints bytes as signed decimals, so -1 is
     * logged as -1.
     */
    public void VAR_LOG(String LOG_TITLE, byte[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    public void VAR_LOG(String LOG_TITLE, char[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, char[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow. String.valueOf of a char gives the character itself, not its numeric code.
     */
    public void VAR_LOG(String LOG_TITLE, char[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    public void VAR_LOG(String LOG_TITLE, short[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, short[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for shorts, with the index and value joined by ) and a space.
     */
    public void VAR_LOG(String LOG_TITLE, short[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    public void VAR_LOG(String LOG_TITLE, int[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, int[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for ints. For title IDS and [7, 8], a break is written, then one entry per item
     * under IDS, then a closing break.
     */
    public void VAR_LOG(String LOG_TITLE, int[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    public void VAR_LOG(String LOG_TITLE, long[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, long[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for longs. Values print in full decimal form.
     */
    public void VAR_LOG(String LOG_TITLE, long[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    public void VAR_LOG(String LOG_TITLE, float[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, float[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for floats. String.valueOf gives forms such as 1.0E10 for large values and NaN for
     * not-a-number.
     */
    public void VAR_LOG(String LOG_TITLE, float[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    public void VAR_LOG(String LOG_TITLE, double[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public void VAR_LOG(String LOG_TITLE, double[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for doubles, with the same String.valueOf formatting as the float version.
     */
    public void VAR_LOG(String LOG_TITLE, double[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (String.valueOf(VAR_ARRAY[ARRAY_INDEX]));
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    /**
     * Object shorthand with no line shortening and a break threshold of 2.
     */
    public <Any> void VAR_LOG(String LOG_TITLE, Any[] VAR_ARRAY) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, false, 2);
    }
    public <Any> void VAR_LOG(String LOG_TITLE, Any[] VAR_ARRAY, boolean KEEP_LINE_SHORT) {
        this.VAR_LOG(LOG_TITLE, VAR_ARRAY, KEEP_LINE_SHORT, 2);
    }
    /**
     * Same flow for objects. Each item's text comes from its own toString, and in the numbered
     * branch the item is concatenated directly, which yields the same text String.valueOf would.
     */
    public <Any> void VAR_LOG(String LOG_TITLE, Any[] VAR_ARRAY, boolean KEEP_LINE_SHORT, int ADD_LINE_BREAKS_IF_GREATER_THAN) {
        
        String PRINT_HEADER;
        String PRINT_STRING;
        ANDVC._AV.VAR_VALIDATE_EXPECTING_ARRAY(VAR_ARRAY, "VAR_ARRAY");
        
        try {
            
            int ARRAY_INDEX = 0;
            
            if(VAR_ARRAY.length >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
            for(;VAR_ARRAY.length>ARRAY_INDEX ;ARRAY_INDEX++) {
                
                
                if(!ANDVC._VAR.VAR_ISSET(VAR_ARRAY[ARRAY_INDEX] )) {
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") NULL";
                }else if(!ANDVC._STR.VAR_IS_BLANK(String.valueOf(VAR_ARRAY[ARRAY_INDEX]))){
                    String[]  DIVIDER_RESULT = (String.valueOf(VAR_ARRAY[ARRAY_INDEX])).split(ANDVC._LOG.LOG_DIVIDER_FLAG);
                    if(DIVIDER_RESULT.length != 2 ) {
                        PRINT_HEADER = LOG_TITLE;
                        PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") " + (VAR_ARRAY[ARRAY_INDEX]);
                    }else {
                        PRINT_HEADER = DIVIDER_RESULT[0];
                        PRINT_STRING = DIVIDER_RESULT[1];
                    }
                }else{
                    PRINT_HEADER = LOG_TITLE;
                    PRINT_STRING = ANDVC._NUM.VAR_TO_STRING(ARRAY_INDEX) + ") ";
                }
                
                
                if(KEEP_LINE_SHORT) {
                    PRINT_STRING = ANDVC._STR.VAR_REPLACE(PRINT_STRING, "\n", " ");
                    PRINT_STRING = ANDVC._STR.VAR_FIX(PRINT_STRING, "0", 0, 300);
                }
                
                
                ANDVC._LOG.VAR_COMMENTS(PRINT_HEADER, PRINT_STRING);
            }
            
            if(ARRAY_INDEX >= ADD_LINE_BREAKS_IF_GREATER_THAN) {
                ANDVC._LOG.VAR_BR();
            }
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
    }
    
    /*
     * this will POPULATE array values and return
     * the returned array has the given length with every item set to the given value
     */
    public String[] VAR_POPULATE_STRING(int ARRAY_LENGTH, String POPULATE_VALUE) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_RANGE(ARRAY_LENGTH, "ARRAY_LENGTH" , 1, Integer.MAX_VALUE);
        
        // VAR_VALIDATE_RANGE runs before the try with bounds 1 and Integer.MAX_VALUE. Every slot
        // then receives the same POPULATE_VALUE reference. VAR_POPULATE_STRING(3, x) gives [x, x,
        // x], and a null value gives three nulls.
        String[]  RESULT_ARRAY;
        try {
            
            RESULT_ARRAY = new String[ARRAY_LENGTH];
            
            for(int ARRAY_INDEX=0 ; (ARRAY_LENGTH>ARRAY_INDEX) ; ARRAY_INDEX++) {
                RESULT_ARRAY[ARRAY_INDEX] = POPULATE_VALUE;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    
    //todo : add more population methods
    public int[] VAR_POPULATE_INTEGER(int ARRAY_LENGTH, int POPULATE_VALUE) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_RANGE(ARRAY_LENGTH, "ARRAY_LENGTH" , 1, Integer.MAX_VALUE);
        
        // new int[n] starts as zeros, and the loop overwrites each one with POPULATE_VALUE.
        // VAR_POPULATE_INTEGER(2, 7) returns [7, 7].
        int[]  RESULT_ARRAY;
        try {
            
            RESULT_ARRAY = new int[ARRAY_LENGTH];
            
            for(int ARRAY_INDEX=0 ; (ARRAY_LENGTH > ARRAY_INDEX) ; ARRAY_INDEX++) {
                RESULT_ARRAY[ARRAY_INDEX] = POPULATE_VALUE;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    /**
     * Only the element type differs from VAR_POPULATE_INTEGER. ARRAY_LENGTH stays an int because
     * Java array sizes are ints.
     */
    public long[] VAR_POPULATE_LONG(int ARRAY_LENGTH, long POPULATE_VALUE) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_RANGE(ARRAY_LENGTH, "ARRAY_LENGTH" , 1, Integer.MAX_VALUE);
        
        long[]  RESULT_ARRAY;
        try {
            
            RESULT_ARRAY = new long[ARRAY_LENGTH];
            
            for(int ARRAY_INDEX=0 ; (ARRAY_LENGTH > ARRAY_INDEX) ; ARRAY_INDEX++) {
                RESULT_ARRAY[ARRAY_INDEX] = POPULATE_VALUE;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    /**
     * Fills a new double array with one value in every slot, after the same length check.
     */
    public double[] VAR_POPULATE_DOUBLE(int ARRAY_LENGTH, double POPULATE_VALUE) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_RANGE(ARRAY_LENGTH, "ARRAY_LENGTH" , 1, Integer.MAX_VALUE);
        
        double[]  RESULT_ARRAY;
        try {
            
            RESULT_ARRAY = new double[ARRAY_LENGTH];
            
            for(int ARRAY_INDEX=0 ; (ARRAY_LENGTH > ARRAY_INDEX) ; ARRAY_INDEX++) {
                RESULT_ARRAY[ARRAY_INDEX] = POPULATE_VALUE;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
    /**
     * This method builds an int[] and stores POPULATE_VALUE as an int without narrowing, so 300
     * stays 300 rather than wrapping to a byte value.
     */
    public int[] VAR_POPULATE_BYTE(int ARRAY_LENGTH, int POPULATE_VALUE) {
        
        // validation
        ANDVC._AV.VAR_VALIDATE_RANGE(ARRAY_LENGTH, "ARRAY_LENGTH" , 1, Integer.MAX_VALUE);
        
        int[]  RESULT_ARRAY;
        try {
            
            RESULT_ARRAY = new int[ARRAY_LENGTH];
            
            for(int ARRAY_INDEX=0 ; (ARRAY_LENGTH > ARRAY_INDEX) ; ARRAY_INDEX++) {
                RESULT_ARRAY[ARRAY_INDEX] = POPULATE_VALUE;
            }
            
        }catch(Exception err) {
            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
            throw err;
        }
        return RESULT_ARRAY;
    }
   
    /**
     * Turns any array, primitive or object, into a String[] of the same length by reflection:
     * java.lang.reflect.Array reads each slot and String.valueOf formats it. For new int[]{1, 2},
     * the result is ["1", "2"], and a null element becomes the text null. A null argument returns
     * null rather than an empty array.
     */
    public String[] VAR_TO_STRING_ARRAY(Object VAR_ARRAY) {
    	
    	String[] RESULT_ARRAY;
    	// Null is handled before the try, so it returns without any call to VAR_REPORT_ERROR.
    	if(VAR_ARRAY == null) {
    		RESULT_ARRAY = null;
    	}else {
    	
	        try {
	            
	            // Array.getLength throws IllegalArgumentException for a non-array, and that error
	            // would be passed to VAR_REPORT_ERROR and rethrown by the catch.
	            if(!ANDVC._VAR.VAR_IS_ARRAY(VAR_ARRAY)) {
	                ANDVC._AV.VAR_VALIDATE_INVALID_ARGUMENT_TYPE("ARRAY_VARIABLE", "Array");
	            }
	            
	            
	            if(Array.getLength(VAR_ARRAY) <= 0) {
		            RESULT_ARRAY = new String[0];
		        }else {
		        	RESULT_ARRAY = new String[Array.getLength(VAR_ARRAY)];
		        	for(int ARRAY_INDEX=0 ; RESULT_ARRAY.length > ARRAY_INDEX ; ARRAY_INDEX++) {
		        		// Array.get boxes a primitive slot, for example int 1 into Integer 1,
		        		// before String.valueOf formats it. For an object array it returns the
		        		// element itself.
		        		RESULT_ARRAY[ARRAY_INDEX] = String.valueOf(Array.get(VAR_ARRAY, ARRAY_INDEX));
		        	}
		        }
	            
	        }catch(Exception err) {
	            ANDVC._LOG.VAR_REPORT_ERROR(err, 0, false);
	            throw err;
	        }
        
    	}
	    return RESULT_ARRAY;
    }
}
