package com.lorretec.libraries.andrc;

import com.lorretec.libraries.andvc.ANDVC;

import java.util.Locale;

//## ANDROID DATASET READER

public class AndroidReferenceControl_DataSet_Reader {
    //## CHECKING COLUMN EXISTS ##
    public boolean REF_IS_FIELD_EXISTS(AndroidReferenceControl_DataSet DATA_SET, String[] FIELD_NAME) {
        //** VALIDATE PARAMETER DATA_SET **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_SET, "DATA_SET");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_EMPTY(FIELD_NAME, "FIELD_NAME");

        //** RETURN RESPONSE **
        try {
            // Uses a fresh reader; checking fields does not depend on any row position.
            return REF_IS_FIELD_EXISTS(DATA_SET.REF_CREATE_DATA_READER(), FIELD_NAME);
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Returns true only if every name is present, and stops at the first missing name.
     */
    public boolean REF_IS_FIELD_EXISTS(AndroidReferenceControl_DataSet.DataTableReader DATA_READER, String[] FIELD_NAME) {
        //** VARIABLE DECLARATION  : RESULT **
        boolean RESULT_STATUS = true;

        //** VALIDATE PARAMETER DATA_READER **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_EMPTY(FIELD_NAME, "FIELD_NAME");

        //** CHECKING ALL FIELDS **
        try {
            //** VARIABLE DECLARATION  : COUNTER **
            int ARRAY_CTR = 0;

            //** CHECK FIELDS EXISITS **
            while (ARRAY_CTR < FIELD_NAME.length) {
                //** CHECK FIELD EXISTS IN DATASET **
                RESULT_STATUS = REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME[ARRAY_CTR]);

                //** DOES'T FIELD EXISTS ? **
                if (!RESULT_STATUS) {
                    // The first missing name decides the result, so later names are not checked.
                    break;
                }

                //** INCREASE CURSOR **
                ARRAY_CTR++;
            }

            //** RETURN RESPONSE **
            return RESULT_STATUS;
        } catch (Exception ERR) {
            // Errors are logged and rethrown; no partial result is returned.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    /**
     * Checks one name against the data set's column layout through a new reader.
     */
    public boolean REF_IS_FIELD_EXISTS(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** VALIDATE PARAMETER DATA_SET **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_SET, "DATA_SET");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** RETURN RESPONSE **
        return REF_IS_FIELD_EXISTS(DATA_SET.REF_CREATE_DATA_READER(), FIELD_NAME);
    }

    /**
     * The match ignores case on both sides, so "id" matches a column named "ID".
     */
    public boolean REF_IS_FIELD_EXISTS(AndroidReferenceControl_DataSet.DataTableReader DATA_READER, String FIELD_NAME) {
        //** VARIABLE DECLARATION  : RESULT **
        boolean RESULT_STATUS = false;

        //** VALIDATE PARAMETER DATA_READER **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** CHECKING ALL FIELDS **
        try {
            //** VARIABLE DECLARATION  : COUNTER **
            int FIELD_CTR = 0;

            //** FIELD NAME IN UPPER CASE **
            String UPPER_FIELD_NAME = FIELD_NAME.toUpperCase(Locale.ROOT);

            //** VALIDATE READY TO USE **
            if (!DATA_READER.REF_IS_READY()) {
                // An empty data set is reported as unavailable before the column count is read,
                // because that count would fail on it.
                ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER");
            }

            //** CHECK FIELDS EXISTS **
            while (FIELD_CTR < DATA_READER.REF_FIELD_COUNT()) {
                //** CHECK FIELD NAME **
                if (UPPER_FIELD_NAME.equals(DATA_READER.REF_GET_NAME(FIELD_CTR).toUpperCase(Locale.ROOT))) {
                    // Stops at the first match; duplicate column names do not change the result.
                    RESULT_STATUS = true;
                    break;
                }

                //** INCREASE CURSOR **
                FIELD_CTR++;
            }

            //** RETURN RESPONSE **
            return RESULT_STATUS;
        } catch (Exception ERR) {
            // Errors are logged and rethrown unchanged.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //## OBJECT READER ##
    public boolean REF_FETCH_BOOLEAN(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_BOOLEAN(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Like the other typed fetches, this reads only the first row, because each call works on a
     * new reader.
     */
    public byte REF_FETCH_BYTE(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_BYTE(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_CHARACTER.
     */
    public char REF_FETCH_CHARACTER(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_CHARACTER(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_SHORT.
     */
    public short REF_FETCH_SHORT(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_SHORT(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_INTEGER.
     */
    public int REF_FETCH_INTEGER(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_INTEGER(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_LONG.
     */
    public long REF_FETCH_LONG(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_LONG(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_FLOAT.
     */
    public float REF_FETCH_FLOAT(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_FLOAT(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Conversion of the first row's value, including null, is left to VAR_TO_DOUBLE.
     */
    public double REF_FETCH_DOUBLE(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return ANDVC._NUM.VAR_TO_DOUBLE(REF_FETCH_OBJECT(DATA_SET, FIELD_NAME));
    }

    /**
     * Returns the first row's value as text, or null when that value is null.
     */
    public String REF_FETCH(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** READ VALUE **
        Object TEMP_VALUE = REF_FETCH_OBJECT(DATA_SET, FIELD_NAME);

        //** RETURN RESPONSE **
        return ANDVC._VAR.VAR_ISSET(TEMP_VALUE) ? TEMP_VALUE.toString() : null;
    }

    //## OBJECT READER ##

    public String REF_FETCH(AndroidReferenceControl_DataSet.DataTableReader DATA_READER, String FIELD_NAME) {
        //** READ VALUE **
        Object TEMP_VALUE = REF_FETCH_OBJECT(DATA_READER, FIELD_NAME);

        //** RETURN RESPONSE **
        return ANDVC._VAR.VAR_ISSET(TEMP_VALUE) ? TEMP_VALUE.toString() : null;
    }

    /**
     * A new reader starts before the first row, so this always returns the first row's value.
     */
    public Object REF_FETCH_OBJECT(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** RETURN RESPONSE **
        return REF_FETCH_OBJECT(DATA_SET.REF_CREATE_DATA_READER(), FIELD_NAME);
    }

    /**
     * Moves the given reader forward one row before reading. Repeated calls on the same reader
     * therefore step through the rows and give null once they run out.
     */
    public Object REF_FETCH_OBJECT(AndroidReferenceControl_DataSet.DataTableReader DATA_READER, String FIELD_NAME) {
        //**** VARIABLE DECLARATION  : RESULT ****
        Object RECORD_VALUE = null;

        //** VALIDATE PARAMETER DATA_READER **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** GET RECORSD VALUE **
        try {
            //** VALIDATE READY TO USE **
            if (!DATA_READER.REF_IS_READY()) {
                // An empty data set is reported as unavailable here, before any row is read.
                ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER");
            }

            //** READ RECORD **
            if (DATA_READER.REF_READ()) {
                //** VALIDATE FIELD_NAME EXISTS **
                if (!REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME)) {
                    // An unknown field name throws rather than returning null, so null means only
                    // a null value or no row left.
                    throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("FIELD_NAME  : [" + FIELD_NAME + "]", false)));
                }

                //** READ FIELD VALUE **
                RECORD_VALUE = DATA_READER.REF_GET_OBJECT(FIELD_NAME);
            } else {
                // No row remains, so null is returned without checking the field name.
                RECORD_VALUE = null;
            }

            //** RETURN RESPONSE **
            return RECORD_VALUE;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //## SPECIAL PROCESSING ##
    public double REF_FETCH_SUM(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** VALIDATE PARAMETER DATA_SET **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_SET, "DATA_SET");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** GET RECORSD VALUE **
        try {
            //** VARIABLE DECLARATION  : RESULT **
            String[] RESULT_ARRAY = REF_FETCH_STRING_ARRAY(DATA_SET, FIELD_NAME);
            double SUM_VALUE = 0;
            //** VARIABLE DECLARATION  : COUNTER **
            int ROW_INDEX = 0;

            //** SUM VALUES **
            if (ANDVC._VAR.VAR_ISSET(RESULT_ARRAY) && RESULT_ARRAY.length > 0) {
                while (RESULT_ARRAY.length > ROW_INDEX) {
                    //** ADD THE VALUE TO THE SUM **
                    SUM_VALUE += ANDVC.NVAL(RESULT_ARRAY[ROW_INDEX]);

                    //** INCREASE CURSOR **
                    ROW_INDEX += 1;
                }
            } else //** RESET VALUE **
            {
                SUM_VALUE = 0;
            }

            //** RETURN RESPONSE **
            return SUM_VALUE;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //## CREATE ARRAY FOR FIELD ##
    public String[] REF_FETCH_STRING_ARRAY(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** VALIDATE PARAMETER DATA_SET **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_SET, "DATA_SET");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** GET RECORSD VALUE **
        try {
            //** VARIABLE DECLARATION  : COUNTER **
            int ARRAY_INDEX = 0;

            //** CALCULATE ARRAY LENGTH **
            AndroidReferenceControl_DataSet.DataTableReader DATA_READER = DATA_SET.REF_CREATE_DATA_READER();
            // The first pass only counts rows, so the array can be sized exactly.
            while (DATA_READER.REF_READ()) {
                // Example: with 3 rows this loop runs three times and gives a count of 3.
                ARRAY_INDEX += 1;
            }
            // Has no effect on the rows; the second pass starts over with a new reader.
            DATA_READER.REF_DISPOSE();

            //** VARIABLE DECLARATION  : RESULT **
            String[] RESULT_ARRAY = null;

            //** INITIALIZE RESULT **
            if (ARRAY_INDEX <= 0) {
                // No rows gives null rather than an empty array.
                RESULT_ARRAY = null;
            } else {
                //** INITIALIZE ARRAY **
                RESULT_ARRAY = new String[ARRAY_INDEX];

                //** RESET POSITION **
                ARRAY_INDEX = 0;

                //**** READING DATA ****
                DATA_READER = DATA_SET.REF_CREATE_DATA_READER();

                //** READING ALL RECORDS **
                while (DATA_READER.REF_READ()) {
                    //** VALIDATE FIELD_NAME EXISTS **
                    if (REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME)) {
                        //** STORE VALUE **
                        RESULT_ARRAY[ARRAY_INDEX] = DATA_READER.REF_GET_STRING(FIELD_NAME);

                        //** INCREASE CURSOR **
                        ARRAY_INDEX += 1;
                    } else {
                        // The check runs for every row; a missing field throws even though rows
                        // earlier in the array have already been filled.
                        throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("FIELD_NAME  : [" + FIELD_NAME + "]", false)));
                    }
                }

                //** DISPOSE AND FLUSH CACHE **
                DATA_READER.REF_DISPOSE();
            }

            //** RETURN RESPONSE **
            return RESULT_ARRAY;
        } catch (Exception ERR) {
            // Errors are logged and rethrown; no partial array is returned.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //## CREATE ARRAY FOR FIELD ##
    public Object[] REF_FETCH_OBJECT_ARRAY(AndroidReferenceControl_DataSet DATA_SET, String FIELD_NAME) {
        //** VALIDATE PARAMETER DATA_SET **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_SET, "DATA_SET");

        //** VALIDATE PARAMETER FIELD_NAME **
        ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

        //** GET RECORSD VALUE **
        try {
            //** VARIABLE DECLARATION  : COUNTER **
            int ARRAY_INDEX = 0;

            //** CALCULATE ARRAY LENGTH **
            AndroidReferenceControl_DataSet.DataTableReader DATA_READER = DATA_SET.REF_CREATE_DATA_READER();
            // The first pass only counts rows, so the array can be sized exactly.
            while (DATA_READER.REF_READ()) {
                // Example: with 3 rows this loop runs three times and gives a count of 3.
                ARRAY_INDEX += 1;
            }
            // Has no effect on the rows; the second pass starts over with a new reader.
            DATA_READER.REF_DISPOSE();

            //** VARIABLE DECLARATION  : RESULT **
            Object[] RESULT_ARRAY = null;

            //** INITIALIZE RESULT **
            if (ARRAY_INDEX <= 0) {
                // No rows gives null rather than an empty array.
                RESULT_ARRAY = null;
            } else {
                //** INITIALIZE ARRAY **
                RESULT_ARRAY = new Object[ARRAY_INDEX];

                //** RESET POSITION **
                ARRAY_INDEX = 0;

                //**** READING DATA ****
                DATA_READER = DATA_SET.REF_CREATE_DATA_READER();

                //** READING ALL RECORDS **
                while (DATA_READER.REF_READ()) {
                    //** VALIDATE FIELD_NAME EXISTS **
                    if (REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME)) {
                        //** STORE VALUE **
                        RESULT_ARRAY[ARRAY_INDEX] = DATA_READER.REF_GET_OBJECT(FIELD_NAME);

                        //** INCREASE CURSOR **
                        ARRAY_INDEX += 1;
                    } else {
                        // Same rule as the string form: a missing field throws instead of leaving
                        // gaps in the array.
                        throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNSUPPORTED_TYPE("FIELD_NAME  : [" + FIELD_NAME + "]", false)));
                    }
                }

                //** DISPOSE AND FLUSH CACHE **
                DATA_READER.REF_DISPOSE();
            }

            //** RETURN RESPONSE **
            return RESULT_ARRAY;
        } catch (Exception ERR) {
            // Errors are logged and rethrown; no partial array is returned.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
