/*
 * Copies every row of an Android Cursor into an array of column-name-keyed mapped rows when
 * constructed, so the data can be read without the cursor. Readers from REF_CREATE_DATA_READER
 * share that array but each keeps its own row index, which starts before the first row. REF_READ
 * must advance a reader before any value getter is called, because the getters throw when the
 * index is outside the stored rows. Column names and the column count come from the first stored
 * row. REF_DISPOSE releases every row and sets the array to null, after which REF_READ returns
 * false.
 */
package com.lorretec.libraries.andrc;

import android.database.Cursor;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.andvc.AndroidVariableControl_Array_Mapped;

import java.util.Calendar;

//## ANDROID REFERENCE CONTROL [DATASET]

public class AndroidReferenceControl_DataSet {
    //## PRIVATE VARIABLE & PROPERTIES ##
    private AndroidVariableControl_Array_Mapped[] BINDED_ARRAY = null;

    //## DATA READER ##
    public class DataTableReader {
        /**
         * Row position of this reader: -1 before the first row, 0 to length-1 on a row, and length
         * once reading has passed the end. The constructor overwrites this initial 0 with -1.
         */
        private int CACHE_CURSOR_INDEX = 0;

        //## CONSTRUCTOR ##
        public DataTableReader() {
            //## INITIALIZE CURSOR POINTER ##
            CACHE_CURSOR_INDEX = -1;
        }

        //## RETURN COLUMN INDEX ##
        public int REF_COLUMN_INDEX(String KEY_NAME) {
            //** VALIDATE OBJECT IS READY **
            if (!REF_IS_READY()) {
                ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("AndroidReferenceControl_DataReader");
            }

            //** RETURN RESPONSE **
            try {
                // Every row is built from the same cursor columns in the same order, so the first
                // row's key positions hold for all rows.
                return BINDED_ARRAY[0].VAR_INDEX(KEY_NAME);
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                // The try body throws no checked exceptions, so rethrowing the caught Exception
                // compiles without a throws clause and hands callers the original exception after
                // it is logged.
                throw ERR;
            }
        }

        public String REF_FIELD_NAME(int COLUMN_INDEX) {
            //** VALIDATE OBJECT IS READY **
            if (!REF_IS_READY()) {
                ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("AndroidReferenceControl_DataReader");
            }

            //** RETURN RESPONSE **
            try {
                // Maps a position back to a column name using the first row, the reverse of
                // REF_COLUMN_INDEX.
                return BINDED_ARRAY[0].VAR_KEY(COLUMN_INDEX);
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        public String REF_GET_NAME(int COLUMN_INDEX) {
            return REF_FIELD_NAME(COLUMN_INDEX);
        }

        public int REF_FIELD_COUNT() {
            // Reads the count from the first row, so it needs at least one stored row.
            return BINDED_ARRAY[0].VAR_COUNT();
        }

        /**
         * Returns null when the stored value is not set; otherwise it returns the value's toString
         * text.
         */
        public String REF_GET_STRING(String FIELD_NAME) {
            //** READ VALUE **
            Object TEMP_VALUE = REF_GET_OBJECT(FIELD_NAME);

            //** RETURN RESPONSE **
            return ANDVC._VAR.VAR_ISSET(TEMP_VALUE) ? TEMP_VALUE.toString() : null;
        }

        public String REF_GET_STRING(int FIELD_INDEX) {
            //** READ VALUE **
            Object TEMP_VALUE = REF_GET_OBJECT(FIELD_INDEX);

            //** RETURN RESPONSE **
            return ANDVC._VAR.VAR_ISSET(TEMP_VALUE) ? TEMP_VALUE.toString() : null;
        }

        public int REF_GET_INTEGER(String FIELD_NAME) {
            return ANDVC.NVALI(REF_GET_OBJECT(FIELD_NAME));
        }

        public int REF_GET_INTEGER(int FIELD_INDEX) {
            return ANDVC.NVALI(REF_GET_OBJECT(FIELD_INDEX));
        }

        public long REF_GET_LONG(String FIELD_NAME) {
            return ANDVC.NVALL(REF_GET_OBJECT(FIELD_NAME));
        }

        public long REF_GET_LONG(int FIELD_INDEX) {
            return ANDVC.NVALL(REF_GET_OBJECT(FIELD_INDEX));
        }

        public float REF_GET_FLOAT(String FIELD_NAME) {
            return ANDVC.NVALF(REF_GET_OBJECT(FIELD_NAME));
        }

        public float REF_GET_FLOAT(int FIELD_INDEX) {
            return ANDVC.NVALF(REF_GET_OBJECT(FIELD_INDEX));
        }

        public double REF_GET_DOUBLE(String FIELD_NAME) {
            return ANDVC.NVAL(REF_GET_OBJECT(FIELD_NAME));
        }

        /**
         * Converts the value's text form with DVAL, so the stored object is turned into a string
         * before it is converted.
         */
        public Calendar REF_GET_DATETIME(int FIELD_INDEX) {
            return ANDVC.DVAL(REF_GET_OBJECT(FIELD_INDEX).toString());
        }

        public Calendar REF_GET_DATETIME(String FIELD_NAME) {
            return ANDVC.DVAL(REF_GET_OBJECT(FIELD_NAME).toString());
        }

        public double REF_GET_DOUBLE(int FIELD_INDEX) {
            return ANDVC.NVAL(REF_GET_OBJECT(FIELD_INDEX));
        }

        public Object REF_GET(String FIELD_NAME) {
            return REF_GET_OBJECT(FIELD_NAME);
        }

        public Object REF_GET(int FIELD_INDEX) {
            return REF_GET_OBJECT(FIELD_INDEX);
        }

        /**
         * Looks the name up in the current row. A fresh reader (index -1) or one that has read
         * past the end (index equal to length) throws "Cursor is out of range." here.
         */
        public Object REF_GET_OBJECT(String FIELD_NAME) {
            //** CHECK CURSOR IS WITHING RANGE **
            if (CACHE_CURSOR_INDEX < 0 || CACHE_CURSOR_INDEX >= BINDED_ARRAY.length) {
                throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException("Cursor is out of range."));
            }

            //** VALIDATE PARAMETER FIELD_NAME **
            ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");

            //** RETURN RESPONSE **
            try {
                return BINDED_ARRAY[CACHE_CURSOR_INDEX].VAR_READ(FIELD_NAME);
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        public Object REF_GET_OBJECT(int FIELD_INDEX) {
            //** CHECK CURSOR IS WITHING RANGE **
            if (CACHE_CURSOR_INDEX < 0 || CACHE_CURSOR_INDEX >= BINDED_ARRAY.length) {
                throw ANDVC._ERR.VAR_RAISERROR(new RuntimeException("Cursor is out of range."));
            }

            //** RETURN RESPONSE **
            try {
                return BINDED_ARRAY[CACHE_CURSOR_INDEX].VAR_READ(FIELD_INDEX);
            } catch (Exception ERR) {
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw ERR;
            }
        }

        /**
         * With 3 rows, calls move the index -1→0→1→2 and each returns true. The fourth call moves
         * it to 3 and returns false, and later calls keep it at 3 and return false.
         */
        public boolean REF_READ() {
            //** VARIABLE DECLARATION  : RESULT **
            boolean RESULT_STATUS = false;

            //** MOVE NEXT **
            if (BINDED_ARRAY == null) {
                // Covers a disposed dataset or a cursor that had no rows; the index is left
                // unchanged.
                return RESULT_STATUS;
            }
            if (BINDED_ARRAY.length - 1 > CACHE_CURSOR_INDEX) {
                CACHE_CURSOR_INDEX++;
                RESULT_STATUS = true;
            } else {
                //** MOVE CURSOR PAST THE LAST ROW **
                if (BINDED_ARRAY.length - 1 == CACHE_CURSOR_INDEX) {
                    // Stepping to length, rather than staying on the last row, makes the getters
                    // throw after the end instead of repeating the last row's values.
                    CACHE_CURSOR_INDEX++;
                }

                RESULT_STATUS = false;
            }

            //** RETURN RESPONSE **
            return RESULT_STATUS;
        }

        /**
         * Lets the same reader scan the rows again from the start with REF_READ.
         */
        public void REF_READ_RESET() {
            //** RESET POINTER TO BEFORE FIRST **
            CACHE_CURSOR_INDEX = -1;
        }

        /**
         * Readiness belongs to the outer dataset, so every reader of it changes together when it
         * is disposed.
         */
        public boolean REF_IS_READY() {
            return REF_DATASET_IS_READY();
        }

        public DataTableReader REF_DISPOSE() {
            return null;
        }
    }

    //## PUBLIC PROPERTIES ##
    public int REF_COUNT() {
        //** RETURN RESPONSE **
        return !REF_IS_READY() ? 0 : BINDED_ARRAY.length;
    }

    /**
     * An empty cursor leaves the array null, so a dataset built from zero rows is never ready and
     * REF_COUNT gives 0.
     */
    public boolean REF_IS_READY() {
        //** VALIDATE READY TO USE **
        return BINDED_ARRAY != null && BINDED_ARRAY.length > 0;
    }

    //## PRIVATE PROPERTIES ##
    private boolean REF_DATASET_IS_READY() {
        //** VALIDATE READY TO USE **
        return BINDED_ARRAY != null && BINDED_ARRAY.length > 0;
    }

    //## BINDING DATA FOR READER ##
    public AndroidReferenceControl_DataSet(Cursor DATA_READER) {
        //** VALIDATE PARAMETER **
        ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
        // A closed cursor is rejected here before any row is read.
        if (!ANDVC._VAR.VAR_ISSET(DATA_READER) || DATA_READER.isClosed()) {
            ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER");
        }

        //** BIND DATA TO MEMEORY **
        try {
            // With zero rows the array stays null and the cursor is not moved.
            if (DATA_READER.getCount() > 0) {
                //** INITIALIZE VARIABLE  : PRIVATE ROWSET TABLE **
                BINDED_ARRAY = new AndroidVariableControl_Array_Mapped[DATA_READER.getCount()];

                //** VARIABLE DECLARATION  : CURSOR POSITION **
                int CURRENT_POSITION = 0;

                //** MOVE TO FIRST ROW AND GET CURSOR POSITION **
                DATA_READER.moveToFirst();
                // The position is saved after moveToFirst, so the restore at the end puts the
                // cursor on its first row.
                CURRENT_POSITION = DATA_READER.getPosition();

                //** VARIABLE DECLARATION  : ROW **
                AndroidVariableControl_Array_Mapped TEMP_ARRAY;

                //** READ DATA **
                for (int ROW_INDEX = 0; DATA_READER.getCount() + 1 > ROW_INDEX; ROW_INDEX++) {
                    //** CREATE ROW **
                    TEMP_ARRAY = new AndroidVariableControl_Array_Mapped("DATASET");

                    //** BIND DATA **
                    for (int COLUMN_INDEX = 0; DATA_READER.getColumnCount() > COLUMN_INDEX; COLUMN_INDEX++) {
                        //** BIND TO TEMP MEMORY **
                        TEMP_ARRAY.VAR_ADD(DATA_READER.getColumnName(COLUMN_INDEX), ANDRC._SQLI._READER.REF_READ_OBJECT(DATA_READER, COLUMN_INDEX));
                    }

                    //** RECORD TO MEMORY **
                    BINDED_ARRAY[ROW_INDEX] = TEMP_ARRAY;

                    //** MOVE NEXT **
                    if (DATA_READER.isLast()) {
                        // Stopping at the last cursor row is what ends the loop; the loop bound
                        // alone would allow one pass more than the number of rows.
                        break;
                    } else {
                        DATA_READER.moveToNext();
                    }
                }

                //** RESTORE POSITION **
                DATA_READER.moveToPosition(CURRENT_POSITION);
            }
        } catch (Exception ERR) {
            // Cursor or conversion errors are logged and rethrown, so no dataset object is
            // returned.
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }

    //## FORMATTING DATA ##
    public DataTableReader REF_CREATE_DATA_READER() {
        //** FORMATTING DATASET **
        return new DataTableReader();
    }

    //## DISPOSE ##
    public AndroidReferenceControl_DataSet REF_DISPOSE() {

        //** DISPOSE OBJECT **
        try {
            //** RELEASE ALLOCATED ROWS **
            for (int ROW_INDEX = 0; BINDED_ARRAY != null && BINDED_ARRAY.length > ROW_INDEX; ROW_INDEX++) {
                // Null slots are skipped and the loop guard checks for a null array, so a second
                // REF_DISPOSE call does nothing.
                if (ANDVC._VAR.VAR_ISSET(BINDED_ARRAY[ROW_INDEX])) {
                    //** DISPOSE OBJECT **
                    BINDED_ARRAY[ROW_INDEX].VAR_DISPOSE();

                    //*** NULLIFY OBJECT **
                    BINDED_ARRAY[ROW_INDEX] = null;
                }
            }

            //** DISPOSE OBJECT **
            BINDED_ARRAY = null;

            //** RETURN RESPONSE **
            return null;
        } catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            throw ERR;
        }
    }
}
