/*
 * Wraps Android's SQLite API in four nested helpers reached through static fields: a connection
 * opener and closer, a cursor reader, table and name tools, and a set of sentinel-based null
 * checks, plus top-level methods that run a command object's SQL. A caller opens a handle with
 * SQLITE_CONNECTION, runs SQL through one of the REF_EXECUTE methods, reads values with
 * SQLITE_READER and closes the handle with REF_DISPOSE. The reader has two families: FETCH methods
 * always read the first row and put the cursor back where it was, while READ methods read whatever
 * row the cursor is on. The flag and error helpers share sentinel values held in SQLITE_TOOLS that
 * mark a null in stored data. Most failures are logged and then rethrown unchanged.
 */
package com.lorretec.libraries.andrc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;

import java.util.Calendar;
import java.util.Date;

/**
 * The nested helper classes are inner (non-static) classes, so they can only be created through an
 * instance of this class, which is why the constructor builds them and publishes them through
 * static fields.
 */
public class AndroidReferenceControl_SQLite {

	/**
	 * Static, so every construction of this class replaces the helpers that all callers see; they
	 * stay null until the first instance is built.
	 */
	public static SQLITE_CONNECTION _CONNECTION;
	public static SQLITE_READER _READER;
	public static SQLITE_TOOLS _TOOLS;
	public static SQLITE_FLAG _FLAG;

	/* ----------------------------------------------------------------------
	 * CLASS
	 * ----------------------------------------------------------------------
	 */
	AndroidReferenceControl_SQLite(){

		// Each helper is built here because inner classes need this enclosing instance; _TOOLS
		// builds its own separate flag and error helpers in its constructor, so _FLAG and
		// _TOOLS._FLAG are different objects.
		_CONNECTION = new SQLITE_CONNECTION();
		_READER = new SQLITE_READER();
		_TOOLS = new SQLITE_TOOLS();
		_FLAG = new SQLITE_FLAG();

	}



	/* ----------------------------------------------------------------------
	 * EXECUTE QUERY COMMAND
	 * ----------------------------------------------------------------------
	 */
	public void REF_EXECUTE_NON_QUERY(AndroidReferenceControl_SQLiteCommand SQL_COMMAND){
		// REF_IS_READY(true) is called on the command before its connection is touched, so the
		// command's own readiness handling runs first.
		SQL_COMMAND.REF_IS_READY(true);
		try{
			// execSQL takes the text as one statement with no bind arguments and returns nothing,
			// so any values must already be inside the command text.
			SQL_COMMAND.REF_CONNECTION().execSQL(SQL_COMMAND.REF_COMMAND_TEXT());
		}catch (Exception ERR){
			// The error is logged here and then rethrown unchanged, so the caller still receives
			// the original exception.
			ANDVC._LOG.LOG_ERROR("",ERR.toString());
			throw (ERR);
		}
	}
	/**
	 * Returns a live Cursor that the caller owns and must close; the query runs with a null
	 * argument array, so the text cannot rely on ? placeholders being filled.
	 */
	public Cursor REF_EXECUTE_READER(AndroidReferenceControl_SQLiteCommand SQL_COMMAND){
		SQL_COMMAND.REF_IS_READY(true);
		try{
			return SQL_COMMAND.REF_CONNECTION().rawQuery(SQL_COMMAND.REF_COMMAND_TEXT(), null);
		}catch (Exception ERR){
			ANDVC._LOG.LOG_ERROR("",ERR.toString());
			throw (ERR);
		}
	}
	/**
	 * Same query path as REF_EXECUTE_READER, but the resulting cursor is handed straight to a new
	 * AndroidReferenceControl_DataSet instead of to the caller.
	 */
	public AndroidReferenceControl_DataSet REF_EXECUTE_DATA_SET(AndroidReferenceControl_SQLiteCommand SQL_COMMAND){
		SQL_COMMAND.REF_IS_READY(true);
		try{
			return new AndroidReferenceControl_DataSet(SQL_COMMAND.REF_CONNECTION().rawQuery(SQL_COMMAND.REF_COMMAND_TEXT(), null));
		}catch (Exception ERR){
			ANDVC._LOG.LOG_ERROR("",ERR.toString());
			throw (ERR);
		}
	}




	/* ----------------------------------------------------------------------
	 * CLASS: DB CONNECTION
	 * ----------------------------------------------------------------------
	 */
	public class SQLITE_CONNECTION{
		/**
		 * Opens or creates the named database at the given version through a new open helper each
		 * call, so every call yields a separate handle that should later go through REF_DISPOSE.
		 */
		public SQLiteDatabase REF_CONNECT(Context ACTIVITY_CONTEXT, String DATABASE_NAME, int DATABASE_VERSION){

			/* Open the given database */
			try{
				// The application context is stored only when the shared setting is still unset;
				// later calls reuse the first stored context even when a different context is
				// passed in.
				if(ANDVC._VAR.VAR_ISSET(Library_Configuration.APPLICATION_CONTEXT) == false){
					Library_Configuration.APPLICATION_CONTEXT = ACTIVITY_CONTEXT.getApplicationContext();
				}
				// The helper is built from the shared application context rather than the passed
				// context, so the database handle does not keep the calling component alive.
				AndroidReferenceControl_SQLiteOpenHelper SQLITE = new AndroidReferenceControl_SQLiteOpenHelper(Library_Configuration.APPLICATION_CONTEXT, DATABASE_NAME, DATABASE_VERSION);
				return SQLITE.getWritableDatabase();
			}catch (Exception ERR){
				ANDVC._LOG.LOG_ERROR("",ERR.toString());
				throw (ERR);
			}


		}
		/**
		 * Uses the helper's context-only constructor, so the database name and version come from
		 * that helper rather than from this call; the shared application context is neither read
		 * nor set here.
		 */
		public SQLiteDatabase REF_CONNECT(Context ACTIVITY_CONTEXT){

			/* Open the database for the given context */
			try{
				AndroidReferenceControl_SQLiteOpenHelper SQLITE = new AndroidReferenceControl_SQLiteOpenHelper(ACTIVITY_CONTEXT);
				return SQLITE.getWritableDatabase();
			}catch (Exception ERR){
				ANDVC._LOG.LOG_ERROR("",ERR.toString());
				throw (ERR);
			}

		}
		/**
		 * Uses the helper's no-argument constructor; unlike the three-argument overload, this one
		 * does not set the shared application context first.
		 */
		public SQLiteDatabase REF_CONNECT(){

			/* Open the default database */
			try{
				AndroidReferenceControl_SQLiteOpenHelper SQLITE = new AndroidReferenceControl_SQLiteOpenHelper();
				return SQLITE.getWritableDatabase();
			}catch (Exception ERR){
				ANDVC._LOG.LOG_ERROR("",ERR.toString());
				throw (ERR);
			}
		}
		/**
		 * Always returns null, so a caller can write conn = REF_DISPOSE(conn) to close and clear
		 * the reference in one step.
		 */
		public SQLiteDatabase REF_DISPOSE(SQLiteDatabase SQL_CONNECTION){

			/* Close the given database connection */
			try{
				// A null handle or one that is already closed is skipped, so calling this twice on
				// the same handle does nothing the second time.
				if(ANDVC._VAR.VAR_ISSET(SQL_CONNECTION) == true){
					/* Close Connection if Opened */
					if(SQL_CONNECTION.isOpen() == true) {
						SQL_CONNECTION.close();
					}
				}
				return null;
			}catch (Exception ERR){
				ANDVC._LOG.LOG_ERROR("",ERR.toString());
				throw (ERR);
			}
		}
	}


	/* ----------------------------------------------------------------------
	 * CLASS: DB READER
	 * ----------------------------------------------------------------------
	 */
	public class SQLITE_READER{

		/* Return the number of rows in the query result */
		public int REF_COUNT(Cursor DATA_READER){
			// The cursor is checked for null and for being closed before getCount is called on it.
			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER");}
			return DATA_READER.getCount();
		}


		/* Log the query fields */
		public void REF_LOG_FIELDS(Cursor DATA_READER){
			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER");}
			ANDVC._LOG.LOG_INFO("Log Query Fields","Column Length : " + ANDVC._NUM.VAR_TO_STRING(DATA_READER.getColumnCount()));
			// Column indexes run from 0 to getColumnCount() - 1; a cursor with three columns logs
			// the count line, then three name lines, then the break line.
			for(int COL_INDEX=0; DATA_READER.getColumnCount() > COL_INDEX; COL_INDEX++){

				ANDVC._LOG.LOG_INFO("Log Query Fields", DATA_READER.getColumnName(COL_INDEX));

			}
			ANDVC._LOG.LOG_BR();
		}



		/* Evaluate If Field Exists in the Output */
		public boolean REF_IS_FIELD_EXISTS(Cursor SQL_READER, String FIELD_NAME){


			// Null checks run before the closed check, because isClosed would fail on a null
			// reader.
			ANDVC._AV.VAR_VALIDATE_NULL(SQL_READER, "SQL_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(SQL_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(SQL_READER, "SQL_READER");}

			try{
				// Cursor.getColumnIndex returns -1 for a name it cannot find, so any index of 0 or
				// above means the column is present.
				int COLUMN_INDEX = SQL_READER.getColumnIndex(FIELD_NAME);
				if(COLUMN_INDEX >= 0){
					return true;
				}else{
					return false;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}


		/* Evaluate If Readable */
		public boolean REF_READABLE(Cursor DATA_READER){
			try{
				// Returns false for a null reader, a closed reader or one with no rows; the
				// short-circuit order keeps isClosed and getCount from being called on null. The
				// cursor position is not checked, so a true result does not mean the cursor is on
				// a row.
				if (ANDVC._VAR.VAR_ISSET(DATA_READER) == false || DATA_READER.isClosed() == true || DATA_READER.getCount() <= 0){
						return false;
				}
				return true;
			} catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}


		/* Evaluate if Cursor is isEOF */
		public boolean REF_IS_EOF(Cursor DB_FETCH){
		    // A null cursor returns true as if at the end, while an exception from the cursor
		    // returns false after logging, and unlike the other methods it is not rethrown.
		    boolean isEOF = true;
            if(DB_FETCH != null) {

                try {
                    // An empty cursor counts as the end even before it is moved; with three rows,
                    // a cursor on row 2 is not at the end, and after one more moveToNext
                    // isAfterLast makes it so.
                    if (DB_FETCH.getCount() == 0 || DB_FETCH.isAfterLast()) {
                        isEOF = true;
                    }else{
                        isEOF = false;
                    }
                } catch (Exception ERR) {
                    ANDVC._LOG.LOG_ERROR("AndroidReferenceControl_SQLite - REF_IS_EOF", ERR.toString());
                    ERR.printStackTrace();
                    isEOF = false;
                }
            }
		    return isEOF;
        }


		/* Fetch a field value from reader */
		public String REF_FETCH_STRING(Cursor DATA_READER, String FIELD_NAME){
			// Turns the first-row value into text with toString: a stored integer 5 becomes "5", a
			// real 2.5 becomes "2.5", a blob becomes its Base64 text, and a SQL NULL or empty blob
			// becomes null.
			Object TEMP_VALUE = REF_FETCH_OBJECT(DATA_READER, FIELD_NAME);
			if(ANDVC._VAR.VAR_ISSET(TEMP_VALUE) == true){
				return TEMP_VALUE.toString();
			}else{
				return null;
			}
		}

		/**
		 * Same as the name-based overload but takes a zero-based column index directly, so no
		 * existence check on the field is made first.
		 */
		public String REF_FETCH_STRING(Cursor DATA_READER, int FIELD_INDEX){
			Object TEMP_VALUE = REF_FETCH_OBJECT(DATA_READER, FIELD_INDEX);
			if(ANDVC._VAR.VAR_ISSET(TEMP_VALUE) == true){
				return TEMP_VALUE.toString();
			}else{
				return null;
			}
		}

		/**
		 * The number conversion and its handling of a null value are left to VAR_TO_INTEGER; the
		 * value itself always comes from the first row.
		 */
		public int REF_FETCH_INTEGER(Cursor DATA_READER, String FIELD_NAME){
		    return ANDVC._NUM.VAR_TO_INTEGER(REF_FETCH_OBJECT(DATA_READER, FIELD_NAME));
		}

		public int REF_FETCH_INTEGER(Cursor DATA_READER, int FIELD_INDEX){
            return ANDVC._NUM.VAR_TO_INTEGER(REF_FETCH_OBJECT(DATA_READER, FIELD_INDEX));
		}

		/**
		 * Integer columns come back as Long from REF_FETCH_OBJECT, so this conversion receives a
		 * Long for whole numbers and a Double for reals.
		 */
		public long REF_FETCH_LONG(Cursor DATA_READER, String FIELD_NAME){
			return ANDVC._NUM.VAR_TO_LONG(REF_FETCH_OBJECT(DATA_READER, FIELD_NAME));
		}

		public long REF_FETCH_LONG(Cursor DATA_READER, int FIELD_INDEX){
			return ANDVC._NUM.VAR_TO_LONG(REF_FETCH_OBJECT(DATA_READER, FIELD_INDEX));
        }

		/**
		 * Real columns come back as Double from REF_FETCH_OBJECT, so this conversion narrows a
		 * Double to float.
		 */
		public float REF_FETCH_FLOAT(Cursor DATA_READER, String FIELD_NAME){
            return ANDVC._NUM.VAR_TO_FLOAT(REF_FETCH_OBJECT(DATA_READER, FIELD_NAME));
		}

		public float REF_FETCH_FLOAT(Cursor DATA_READER, int FIELD_INDEX){
			return ANDVC._NUM.VAR_TO_FLOAT(REF_FETCH_OBJECT(DATA_READER, FIELD_INDEX));
        }

		/**
		 * Reads from the first row by column name; see REF_FETCH_OBJECT for how the column is
		 * found and typed.
		 */
		public double REF_FETCH_DOUBLE(Cursor DATA_READER, String FIELD_NAME){
			return ANDVC._NUM.VAR_TO_DOUBLE(REF_FETCH_OBJECT(DATA_READER, FIELD_NAME));
        }

		public double REF_FETCH_DOUBLE(Cursor DATA_READER, int FIELD_INDEX){
			return ANDVC._NUM.VAR_TO_DOUBLE(REF_FETCH_OBJECT(DATA_READER, FIELD_INDEX));
        }

		/**
		 * The first row is read twice here, once for the log line and once for the parse, and each
		 * read puts the cursor back where it was.
		 */
		public Calendar REF_FETCH_DATETIME(Cursor DATA_READER, String FIELD_NAME){

			// The raw value is logged before it is parsed. A NULL column is logged as the text
			// "null".
			ANDVC._LOG.LOG_INFO("SQLI DATETIME",String.valueOf(REF_FETCH_OBJECT(DATA_READER, FIELD_NAME)));
			return ANDVC._DATETIME.VAR_DATE_VALUE(REF_FETCH_STRING(DATA_READER, FIELD_NAME));

		}

		/**
		 * The field name is validated against the cursor's columns before its index is looked up,
		 * so a missing name reaches VAR_VALIDATE_UNAVAILABLE with the name in brackets instead of
		 * passing -1 on.
		 */
		public Object REF_FETCH_OBJECT(Cursor DATA_READER, String FIELD_NAME){

			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

            /* Validate Field */
            if(REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME) == false){
				ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER : [" + FIELD_NAME + "]");
            }

			// The index is looked up again after the existence check and then handed to the
			// index-based overload.
			return REF_FETCH_OBJECT(DATA_READER, DATA_READER.getColumnIndex(FIELD_NAME));
		}

		/* Reads the value from the first row, then restores the cursor position */
		public Object REF_FETCH_OBJECT(Cursor DATA_READER, int FIELD_INDEX){

			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				Object RESULT_VALUE = null;

                // The position is saved first, because moveToFirst moves the cursor; a cursor that
                // has not been moved yet sits at -1 and is put back to -1 afterwards, so a later
                // moveToNext still starts on the first row.
                int CURRENT_POSITION = DATA_READER.getPosition();
                DATA_READER.moveToFirst();

                /* Validate Row Position */
                if(DATA_READER.getCount() > 0) {
                    int COLUMN_INDEX = FIELD_INDEX;
                    // SQLite types are mapped to Java objects as follows: a non-empty blob becomes
                    // a Base64 string, a real becomes Double, an integer becomes Long, text
                    // becomes String, and NULL stays null.
                    int COLUMN_TYPE = DATA_READER.getType(COLUMN_INDEX);

                    /* Evaluate Object Data Type */
                    if (COLUMN_TYPE == Cursor.FIELD_TYPE_BLOB) {
                        // An empty blob returns null, the same as a NULL column, so callers cannot
                        // tell the two apart.
                        if (DATA_READER.getBlob(COLUMN_INDEX).length <= 0) {
                            RESULT_VALUE = null;
                        } else {
                            RESULT_VALUE = ANDVC._STR.VAR_BASE64_ENCODE(DATA_READER.getBlob(COLUMN_INDEX));
                        }
                    } else if (COLUMN_TYPE == Cursor.FIELD_TYPE_FLOAT) {
                        RESULT_VALUE = DATA_READER.getDouble(COLUMN_INDEX);
                    } else if (COLUMN_TYPE == Cursor.FIELD_TYPE_INTEGER) {
                        RESULT_VALUE = DATA_READER.getLong(COLUMN_INDEX);
                    } else if (COLUMN_TYPE == Cursor.FIELD_TYPE_NULL) {
                        RESULT_VALUE = null;
                    } else if (COLUMN_TYPE == Cursor.FIELD_TYPE_STRING) {
                        RESULT_VALUE = DATA_READER.getString(COLUMN_INDEX);
                    }


                }

                /* Reset Row Position to Initial */
                DATA_READER.moveToPosition(CURRENT_POSITION);

				// An empty cursor skips the type checks and returns null, and any type not matched
				// above also leaves the result null.
				return RESULT_VALUE;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}



		/* Read a field value from reader */
		public String REF_READ_STRING(Cursor DATA_READER, String FIELD_NAME){
			Object TEMP_VALUE = REF_READ_OBJECT(DATA_READER, FIELD_NAME);
			if(ANDVC._VAR.VAR_ISSET(TEMP_VALUE) == true){
				return TEMP_VALUE.toString();
			}else{
				return null;
			}
		}

		public String REF_READ_STRING(Cursor DATA_READER, int FIELD_INDEX){
			Object TEMP_VALUE = REF_READ_OBJECT(DATA_READER, FIELD_INDEX);
			if(ANDVC._VAR.VAR_ISSET(TEMP_VALUE) == true){
				return TEMP_VALUE.toString();
			}else{
				return null;
			}
		}

		public int REF_READ_INTEGER(Cursor DATA_READER, String FIELD_NAME){
			return ANDVC._NUM.VAR_TO_INTEGER(REF_READ_OBJECT(DATA_READER, FIELD_NAME));
		}

		public int REF_READ_INTEGER(Cursor DATA_READER, int FIELD_INDEX){
			return ANDVC._NUM.VAR_TO_INTEGER(REF_READ_OBJECT(DATA_READER, FIELD_INDEX));
		}

		public long REF_READ_LONG(Cursor DATA_READER, String FIELD_NAME){
            return ANDVC._NUM.VAR_TO_LONG(REF_READ_OBJECT(DATA_READER, FIELD_NAME));
		}

		public long REF_READ_LONG(Cursor DATA_READER, int FIELD_INDEX){
            return ANDVC._NUM.VAR_TO_LONG(REF_READ_OBJECT(DATA_READER, FIELD_INDEX));
        }

		public float REF_READ_FLOAT(Cursor DATA_READER, String FIELD_NAME){
            return ANDVC._NUM.VAR_TO_FLOAT(REF_READ_OBJECT(DATA_READER, FIELD_NAME));
		}

		public float REF_READ_FLOAT(Cursor DATA_READER, int FIELD_INDEX){
            return ANDVC._NUM.VAR_TO_FLOAT(REF_READ_OBJECT(DATA_READER, FIELD_INDEX));
        }

		public double REF_READ_DOUBLE(Cursor DATA_READER, String FIELD_NAME){
            return ANDVC._NUM.VAR_TO_DOUBLE(REF_READ_OBJECT(DATA_READER, FIELD_NAME));
        }

		public double REF_READ_DOUBLE(Cursor DATA_READER, int FIELD_INDEX){
            return ANDVC._NUM.VAR_TO_DOUBLE(REF_READ_OBJECT(DATA_READER, FIELD_INDEX));
        }

		/**
		 * The name is resolved to an index only after the existence check, then read from the
		 * cursor's current row without moving it.
		 */
		public Object REF_READ_OBJECT(Cursor DATA_READER, String FIELD_NAME){

			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			/* Validate Field */
			if(REF_IS_FIELD_EXISTS(DATA_READER, FIELD_NAME) == false){
				ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("DATA_READER : [" + FIELD_NAME + "]");
			}

			return REF_READ_OBJECT(DATA_READER, DATA_READER.getColumnIndex(FIELD_NAME));
		}

		/* Reads the value from the current row without moving the cursor */
		public Object REF_READ_OBJECT(Cursor DATA_READER, int FIELD_INDEX){

			// Null is checked before closed, since isClosed cannot be called on a null reader.
			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				// The row check below needs a non-empty cursor and a position of at least 0, so a
				// cursor that has not been moved yet, at position -1, returns null instead of
				// throwing; the caller must move the cursor onto a row first.
				Object RESULT_VALUE = null;

				/* Validate Row Position */
				if(DATA_READER.getCount() > 0 && DATA_READER.getPosition() >= 0) {
					int COLUMN_INDEX = FIELD_INDEX;
					// The conversion rules match REF_FETCH_OBJECT(Cursor, int): a blob becomes
					// Base64, an empty blob becomes null, a float becomes Double, an integer
					// becomes Long.
					int COLUMN_TYPE = DATA_READER.getType(COLUMN_INDEX);

					/* Evaluate Object Data Type */
					if (COLUMN_TYPE == Cursor.FIELD_TYPE_BLOB) {
						if (DATA_READER.getBlob(COLUMN_INDEX).length <= 0) {
							RESULT_VALUE = null;
						} else {
							RESULT_VALUE = ANDVC._STR.VAR_BASE64_ENCODE(DATA_READER.getBlob(COLUMN_INDEX));
						}
					} else if (COLUMN_TYPE == Cursor.FIELD_TYPE_FLOAT) {
						RESULT_VALUE = DATA_READER.getDouble(COLUMN_INDEX);
					} else if (COLUMN_TYPE == Cursor.FIELD_TYPE_INTEGER) {
						RESULT_VALUE = DATA_READER.getLong(COLUMN_INDEX);
					} else if (COLUMN_TYPE == Cursor.FIELD_TYPE_NULL) {
						RESULT_VALUE = null;
					} else if (COLUMN_TYPE == Cursor.FIELD_TYPE_STRING) {
						RESULT_VALUE = DATA_READER.getString(COLUMN_INDEX);
					}


				}

				return RESULT_VALUE;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}



		/* Fetch Value Array From Multiple Records */
		public String[] REF_FETCH_STRING_ARRAY(Cursor DATA_READER, String FIELD_NAME){

			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				String[] RESULT_ARRAY;

				/* Intialize Array */
				RESULT_ARRAY = new String[DATA_READER.getCount()];
				// The column index is looked up without an existence check, unlike the
				// single-value fetch methods.
				int COL_INDEX = DATA_READER.getColumnIndex(FIELD_NAME);
				int ROW_INDEX = 0;
				int CURRENT_POSITION = DATA_READER.getPosition();

				// Saves the caller's position so it can be restored after the loop walks every
				// row.
				DATA_READER.moveToFirst();
				// The do-while reads the current row and stops at the last one instead of testing
				// moveToNext; with three rows it fills indexes 0, 1 and 2, sees isLast on row 2,
				// and stops with ROW_INDEX equal to the array length.
				do{

					/* Validate Row Position */
					if(DATA_READER.getCount() > 0) {

						// getString gives null for a SQL NULL column, so the array can hold null
						// entries.
						RESULT_ARRAY[ROW_INDEX] = DATA_READER.getString(COL_INDEX);
						ROW_INDEX++;
						// Checking isLast before moveToNext keeps ROW_INDEX from reaching the
						// array length, which would overflow the array sized by getCount.
						if (DATA_READER.isLast() == true) {
							break;
						}
						DATA_READER.moveToNext();

					}else{

						break;
					}

				}while (true);

				/* Reset Row Position */
				DATA_READER.moveToPosition(CURRENT_POSITION);

				return RESULT_ARRAY;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}
		/**
		 * Walks every row from the first and collects the column as int values; an empty cursor
		 * takes the else branch at once and returns a zero-length array.
		 */
		public int[] REF_READ_FETCH_INTEGER_ARRAY(Cursor DATA_READER, String FIELD_NAME){


			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				int[] RESULT_ARRAY;

				/* Intialize Array */
				RESULT_ARRAY = new int[DATA_READER.getCount()];
				// The index is looked up without an existence check; the loop then reads each row
				// with getInt until isLast stops it.
				int COL_INDEX = DATA_READER.getColumnIndex(FIELD_NAME);
				int ROW_INDEX = 0;
				int CURRENT_POSITION = 0;

				DATA_READER.moveToFirst();
				do{

					/* Validate Row Position */
					if(DATA_READER.getCount() > 0) {

						RESULT_ARRAY[ROW_INDEX] = DATA_READER.getInt(COL_INDEX);
						ROW_INDEX++;
						if (DATA_READER.isLast() == true) {
							break;
						}
						DATA_READER.moveToNext();

					}else{

						break;
					}

				}while (true);

				/* Reset Row Position */
				DATA_READER.moveToPosition(CURRENT_POSITION);

				return RESULT_ARRAY;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}
		/**
		 * Same walk as the integer version but reads each row with getLong, so whole numbers
		 * beyond the int range keep their full value.
		 */
		public long[] REF_READ_FETCH_LONG_ARRAY(Cursor DATA_READER, String FIELD_NAME){


			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				long[] RESULT_ARRAY;

				/* Intialize Array */
				RESULT_ARRAY = new long[DATA_READER.getCount()];
				int COL_INDEX = DATA_READER.getColumnIndex(FIELD_NAME);
				int ROW_INDEX = 0;
				int CURRENT_POSITION = 0;

				DATA_READER.moveToFirst();
				do{

					/* Validate Row Position */
					if(DATA_READER.getCount() > 0) {

						RESULT_ARRAY[ROW_INDEX] = DATA_READER.getLong(COL_INDEX);
						ROW_INDEX++;
						if (DATA_READER.isLast() == true) {
							break;
						}
						DATA_READER.moveToNext();

					}else{

						break;
					}

				}while (true);

				/* Reset Row Position */
				DATA_READER.moveToPosition(CURRENT_POSITION);

				return RESULT_ARRAY;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}
		/**
		 * Same walk as the integer version but reads each row with getFloat; an empty cursor
		 * returns a zero-length array.
		 */
		public float[] REF_READ_FETCH_FLOAT_ARRAY(Cursor DATA_READER, String FIELD_NAME){


			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				float[] RESULT_ARRAY;

				/* Intialize Array */
				RESULT_ARRAY = new float[DATA_READER.getCount()];
				int COL_INDEX = DATA_READER.getColumnIndex(FIELD_NAME);
				int ROW_INDEX = 0;
				int CURRENT_POSITION = 0;

				DATA_READER.moveToFirst();
				do{

					/* Validate Row Position */
					if(DATA_READER.getCount() > 0) {

						RESULT_ARRAY[ROW_INDEX] = DATA_READER.getFloat(COL_INDEX);
						ROW_INDEX++;
						if (DATA_READER.isLast() == true) {
							break;
						}
						DATA_READER.moveToNext();

					}else{

						break;
					}

				}while (true);

				/* Reset Row Position */
				DATA_READER.moveToPosition(CURRENT_POSITION);

				return RESULT_ARRAY;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}
		/**
		 * Same walk as the integer version but reads each row with getDouble; the array length
		 * always equals the cursor's row count.
		 */
		public double[] REF_READ_FETCH_DOUBLE_ARRAY(Cursor DATA_READER, String FIELD_NAME){

			ANDVC._AV.VAR_VALIDATE_NULL(DATA_READER, "DATA_READER");
			ANDVC._AV.VAR_VALIDATE_NULL(FIELD_NAME, "FIELD_NAME");
			if(DATA_READER.isClosed() == true){ANDVC._AV.VAR_VALIDATE_DISPOSED(DATA_READER, "DATA_READER");}

			try{
				double[] RESULT_ARRAY;

				/* Intialize Array */
				RESULT_ARRAY = new double[DATA_READER.getCount()];
				int COL_INDEX = DATA_READER.getColumnIndex(FIELD_NAME);
				int ROW_INDEX = 0;
				int CURRENT_POSITION = 0;

				DATA_READER.moveToFirst();
				do{

					/* Validate Row Position */
					if(DATA_READER.getCount() > 0) {

						RESULT_ARRAY[ROW_INDEX] = DATA_READER.getDouble(COL_INDEX);
						ROW_INDEX++;
						if (DATA_READER.isLast() == true) {
							break;
						}
						DATA_READER.moveToNext();

					}else{

						break;
					}

				}while (true);

				/* Reset Row Position */
				DATA_READER.moveToPosition(CURRENT_POSITION);

				return RESULT_ARRAY;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}


	}



	/* ----------------------------------------------------------------------
	 * CLASS
	 * ----------------------------------------------------------------------
	 */
	public class SQLITE_TOOLS{

		/**
		 * These assignments set this class's own _FLAG and _ERROR fields, which hide the outer
		 * static _FLAG, so the tools keep their own flag instance separate from the outer one.
		 */
		public SQLITE_TOOLS(){
           _FLAG = new SQLITE_FLAG();
           _ERROR = new SQLITE_ERROR();
		}


		/* Flags */
		public final String FLAG_NVARCHAR_NULL = "#RAISE_FLAG:NULL;";
		/**
		 * The NVARCHAR, TEXT, LONGTEXT and MEDIUM flags hold the same marker text, so a string
		 * marked null by one text check is marked null by each of the others.
		 */
		public final String FLAG_TEXT_NULL = "#RAISE_FLAG:NULL;";
		public final String FLAG_LONGTEXT_NULL = "#RAISE_FLAG:NULL;";
		public final String FLAG_MEDIUM_NULL = "#RAISE_FLAG:NULL;";
		public final int FLAG_BIT_NULL = -1;
		public final int FLAG_TINYINT_NULL = 0;
		/**
		 * The null checks test with less-than-or-equal, so both this value and Integer.MIN_VALUE,
		 * one below it, count as null.
		 */
		public final int FLAG_INT_NULL = -2147483647;
		/**
		 * IS_NULL_BIGINT tests with less-than-or-equal, so any long at or below this value counts
		 * as null.
		 */
		public final long FLAG_BIGINT_NULL = -9223372036854700000L;
		/**
		 * Kept as text and turned into a number with NVAL each time IS_NULL_DECIMAL compares
		 * against it.
		 */
		public final String FLAG_DECIMAL_NULL = "-9999999999999990.00";
		/**
		 * A datetime counts as non-null only when it is strictly later than this value; this exact
		 * value itself counts as null.
		 */
		public final String FLAG_DATETIME_NULL = "1000-01-01 01:00:00.000";
		public final String FLAG_DIVIDER = "#RAISE_FLAG:DIVIDER;";
		public final int DATA_TYPE_NUMERIC = 1;
		public final int DATA_TYPE_STRING = 2;





        /* Rebuild Flag (Replace) for DateTime Null */
        public Calendar REF_FLAG_DATETIME_NULL_REPLACE(Calendar DATETIME_VALUE){
            try{
                // An unset value is replaced with the same datetime that FLAG_DATETIME_NULL holds,
                // parsed with an explicit pattern, so a later IS_NULL_DATETIME call reports it as
                // null.
                if(ANDVC._VAR.VAR_ISSET(DATETIME_VALUE) == false){
                    return ANDVC._DATETIME.VAR_DATE_VALUE("1000-01-01 01:00:00.000","yyyy-MM-dd HH:mm:ss.SSS");
                }else{
                    return DATETIME_VALUE;
                }
            }catch (Exception ERR){
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw (ERR);
            }
        }

        /* Rebuild Flag (Replace) for DateTime Null Array Values */
        public Calendar[] REF_FLAG_DATETIME_NULL_REPLACE_ARRAY(Calendar[] DATETIME_VALUE){
            try{
                // Entries are replaced in place and the same array is returned, so the caller's
                // array is changed as well; a null array throws when its length is read.
                for(Integer ARRAY_INDEX=0; DATETIME_VALUE.length > ARRAY_INDEX; ARRAY_INDEX++){

                    DATETIME_VALUE[ARRAY_INDEX] = REF_FLAG_DATETIME_NULL_REPLACE(DATETIME_VALUE[ARRAY_INDEX]);

                }
                return DATETIME_VALUE;
            }catch (Exception ERR){
                ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
                throw (ERR);
            }
        }




		/* Validation */
		public boolean REF_IS_FIELD(String FIELD_KEY){
			try{
				// A key is accepted only when it is set and contains none of the listed
				// punctuation, space or character-code entries; for example user_id passes, while
				// user id and a.b fail.
				return ANDVC._VAR.VAR_ISSET(FIELD_KEY) == true &&
						ANDVC._STR.VAR_CONTAINS(FIELD_KEY, new String[]{"`","~","!","#","$","%","^","&","*","(",")","-","+","=","[","]","{","}",":",";","'",ANDVC._STR.VAR_CHR(34),"\\","|","<",">",",",".","?","/"," ",ANDVC._STR.VAR_CHR(9)}, false) == false;
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}

		}


		/* Table */
		public void REF_TABLE_LIST(SQLiteDatabase SQL_CONNECTION) {

			/* Validate the Source */
			ANDVC._AV.VAR_VALIDATE_NULL(SQL_CONNECTION, "SQL_CONNECTION");
			// The connection must be non-null and open before the catalogue is queried.
			if(SQL_CONNECTION.isOpen() == false){ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("SQL_CONNECTION");}

			/* Get Table Name */
			Cursor DB_READER = SQL_CONNECTION.rawQuery("select DISTINCT tbl_name from sqlite_master", null);
			// Logs the row count first, then one line per distinct table name listed in
			// sqlite_master.
			ANDVC._LOG.VAR_COMMENTS("LOG SQLITE TABLE","Row Length : " + ANDVC._NUM.VAR_TO_STRING(DB_READER.getCount()));
			// moveToNext on a fresh cursor moves to row 0 first, so the loop visits every row and
			// ends once it passes the last one.
			while (ANDVC._VAR.VAR_ISSET(DB_READER) == true && DB_READER.isClosed() == false && DB_READER.moveToNext() == true) {
				ANDVC._LOG.VAR_COMMENTS("LOG SQLITE TABLE", DB_READER.getString(0));
			}
			ANDVC._LOG.LOG_BR();
			// The cursor is closed here because it is created and owned inside this method.
			DB_READER.close();

		}

		/**
		 * The name is passed as a bind argument for the ? placeholder rather than joined into the
		 * SQL; String.valueOf turns a null name into the text "null", so a null name looks for a
		 * table with that name.
		 */
		public boolean REF_TABLE_EXISTS(SQLiteDatabase SQL_CONNECTION, String TABLE_NAME) {
			/* Validate the Source */
			ANDVC._AV.VAR_VALIDATE_NULL(SQL_CONNECTION, "SQL_CONNECTION");
			if(SQL_CONNECTION.isOpen() == false){ANDVC._AV.VAR_VALIDATE_UNAVAILABLE("SQL_CONNECTION");}

			/* Get Table Name */
			Cursor DB_READER = SQL_CONNECTION.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?;", new String[]{String.valueOf(TABLE_NAME)});

			// One row is enough to prove the table exists; an empty result leaves the answer
			// false, and the cursor is closed before returning.
			boolean RESULT_BOOL = false;
			if (ANDVC._VAR.VAR_ISSET(DB_READER) == true && DB_READER.isClosed() == false && DB_READER.moveToNext() == true) {
					RESULT_BOOL = true;
			}
			DB_READER.close();
			return RESULT_BOOL;
		}





		/* environment */
		public SQLITE_FLAG _FLAG;
		public SQLITE_ERROR _ERROR;

	}



	/* ----------------------------------------------------------------------
	 * ERROR
	 * ----------------------------------------------------------------------
	 */
	public class SQLITE_ERROR{

		/* Record Not Found */
		public String REF_UNAVAILABLE_RECORD(String PARAM_FIELD_NAME, Object PARAM_ENTRY_ID, String PARAM_ENTRY_DESCRIPTION){

			try{
				// For a field of "Customer", an ID of 12 and a description of "Main", the result
				// is "Given Customer does not exists or is inactive. ID: 12(Main)"; a null ID
				// throws from toString and is logged and rethrown.
				String ERROR_MESSAGE = "Given " + PARAM_FIELD_NAME + " does not exists or is inactive. ID: " + PARAM_ENTRY_ID.toString();
				// IS_NULL_NVARCHAR is called with empty-as-null set to true, so a null, empty or
				// flag-valued description adds no parentheses.
				if(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_NVARCHAR(PARAM_ENTRY_DESCRIPTION, true) == false){
					ERROR_MESSAGE+= "(" + PARAM_ENTRY_DESCRIPTION + ")";
				}
				return ERROR_MESSAGE;
			}catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

		/* Unauthorized Access */
		public String REF_SYSTEM_GENERATED(Object PARAM_RECORD_ID, String PARAM_RECORD_DESCRIPTION, String PARAM_EXCEPTION){

			try{
				// The description is always wrapped in parentheses, even when null, which shows as
				// "(null)"; the exception text is added only when VAR_IS_BLANK reports it is not
				// blank.
				String ERROR_MESSAGE = "Not allowed to edit/delete system generated contents. ID: " + PARAM_RECORD_ID.toString() + "(" + PARAM_RECORD_DESCRIPTION + ")";
				/* check if exception */
				if(ANDVC._STR.VAR_IS_BLANK(PARAM_EXCEPTION) == false){
					ERROR_MESSAGE+= ". Except: " + PARAM_EXCEPTION;
				}

				return ERROR_MESSAGE;

			}catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

		/* Redundant Entry Already Exists */
		public String REF_REDUNDANT_ENTRY(String PARAM_ENTRY_NAME){

			try{
				// Plain concatenation, so a null entry name appears as the word null.
				return "Similar entry already exists in: " + PARAM_ENTRY_NAME;
			}catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

		/* Missing Field in Entry */
		public String REF_MISSING_FIELD(String PARAM_FIELD_NAME, String PARAM_ENTRY_NAME){

			try{
				// The field and entry names are wrapped in backticks, giving for example: Missing
				// `Name` in `Orders`.
				return "Missing `" + PARAM_FIELD_NAME + "` in `" + PARAM_ENTRY_NAME + "`";
			}catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

		/* Unable to delete linked records */
		public String REF_DELETE_LINKED_RECORD(String PARAM_FIELD_NAME, String PARAM_ENTRY_ID, String PARAM_ENTRY_DESCRIPTION){

			try{
				// All three arguments are joined by concatenation, so any null argument appears as
				// the word null in the message.
				return "Cannot delete " + PARAM_FIELD_NAME + " which is already linked with other records. ID: " + PARAM_ENTRY_ID + "(" + PARAM_ENTRY_DESCRIPTION + ")";
			}catch (Exception ERR) {
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

	}




	/* ----------------------------------------------------------------------
	 * FLAGS
	 * ----------------------------------------------------------------------
	 */
	public class SQLITE_FLAG{

		/* Add Static Value to Replace Current Null */
		public long REPLACE_NULL_BIGINT(Object PARAM_CURRENT_BIGINT, Long PARAM_REPLACE_BIGINT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			// The replacement is a Long that is unboxed on return, so a null replacement throws
			// when the current value counts as null.
			try{
				// With zero-as-null set, a current value of 0 or any negative value returns the
				// replacement; otherwise only an unset value or one at or below FLAG_BIGINT_NULL
				// does.
				if(IS_NULL_BIGINT(PARAM_CURRENT_BIGINT, PARAM_TREAT_ZERO_VALUE_AS_NULL) == true){
				    return PARAM_REPLACE_BIGINT;
				}else{
					return ANDVC.NVALL(PARAM_CURRENT_BIGINT);
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The current value is kept when IS_NULL_BIT finds it set and above FLAG_BIT_NULL, and
		 * also above 0 when zero counts as null; otherwise the replacement is returned.
		 */
		public boolean REPLACE_NULL_BIT(Object PARAM_CURRENT_BIT, boolean PARAM_REPLACE_BIT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				if(IS_NULL_BIT(PARAM_CURRENT_BIT, PARAM_TREAT_ZERO_VALUE_AS_NULL) == false){
					return ANDVC.NVALBOOL(PARAM_CURRENT_BIT);
				}else{
					return PARAM_REPLACE_BIT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The current datetime is kept only when it is set, valid and later than
		 * FLAG_DATETIME_NULL; otherwise the replacement is returned as given, without being
		 * checked.
		 */
		public Calendar REPLACE_NULL_DATETIME(Calendar PARAM_CURRENT_DATETIME, Calendar PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				if(IS_NULL_DATETIME(PARAM_CURRENT_DATETIME,PARAM_TREAT_ZERO_VALUE_AS_NULL) == false){
					return ANDVC.DVAL(PARAM_CURRENT_DATETIME);
				}else{
					return PARAM_REPLACE_DATETIME;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * Converts the string replacement with DVAL and delegates to the Calendar overload, so all
		 * overloads share one null rule.
		 */
		public Calendar REPLACE_NULL_DATETIME(Calendar PARAM_CURRENT_DATETIME, String PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			return REPLACE_NULL_DATETIME(PARAM_CURRENT_DATETIME, ANDVC.DVAL(PARAM_REPLACE_DATETIME), PARAM_TREAT_ZERO_VALUE_AS_NULL);
		}
		public Calendar REPLACE_NULL_DATETIME(String PARAM_CURRENT_DATETIME, Calendar PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			return REPLACE_NULL_DATETIME(ANDVC.DVAL(PARAM_CURRENT_DATETIME), PARAM_REPLACE_DATETIME, PARAM_TREAT_ZERO_VALUE_AS_NULL);
		}
		public Calendar REPLACE_NULL_DATETIME(String PARAM_CURRENT_DATETIME, String PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			return REPLACE_NULL_DATETIME(ANDVC.DVAL(PARAM_CURRENT_DATETIME), ANDVC.DVAL(PARAM_REPLACE_DATETIME), PARAM_TREAT_ZERO_VALUE_AS_NULL);
		}
		public Calendar REPLACE_NULL_DATETIME(Date PARAM_CURRENT_DATETIME, Calendar PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			return REPLACE_NULL_DATETIME(ANDVC.DVAL(PARAM_CURRENT_DATETIME), PARAM_REPLACE_DATETIME, PARAM_TREAT_ZERO_VALUE_AS_NULL);
		}
		public Calendar REPLACE_NULL_DATETIME(Date PARAM_CURRENT_DATETIME, String PARAM_REPLACE_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			return REPLACE_NULL_DATETIME(ANDVC.DVAL(PARAM_CURRENT_DATETIME), ANDVC.DVAL(PARAM_REPLACE_DATETIME), PARAM_TREAT_ZERO_VALUE_AS_NULL);
		}
		/**
		 * With zero-as-null set, a current value of 0.0 or below returns the replacement;
		 * otherwise only an unset value or one at or below the parsed FLAG_DECIMAL_NULL does.
		 */
		public double REPLACE_NULL_DECIMAL(Object PARAM_CURRENT_DECIMAL, double PARAM_REPLACE_DECIMAL, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				if(IS_NULL_DECIMAL(PARAM_CURRENT_DECIMAL, PARAM_TREAT_ZERO_VALUE_AS_NULL) == false){
					return ANDVC.NVAL(PARAM_CURRENT_DECIMAL);
				}else{
					return PARAM_REPLACE_DECIMAL;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * With zero-as-null false, a current value of -5 is kept; with it true, -5 and 0 both
		 * return the replacement.
		 */
		public int REPLACE_NULL_INT(Object PARAM_CURRENT_INT, int PARAM_REPLACE_INT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				if(IS_NULL_INT(PARAM_CURRENT_INT, PARAM_TREAT_ZERO_VALUE_AS_NULL) == false){
					return ANDVC.NVALI(PARAM_CURRENT_INT);
				}else{
					return PARAM_REPLACE_INT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * An unset value, the marker text, or an empty string when empty-as-null is set all return
		 * the replacement; anything else is returned through toString.
		 */
		public String REPLACE_NULL_LONGTEXT(Object PARAM_CURRENT_LONGTEXT, String PARAM_REPLACE_LONGTEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				if(IS_NULL_LONGTEXT(PARAM_CURRENT_LONGTEXT, PARAM_TREAT_EMPTY_STRING_AS_NULL) == false){
					return PARAM_CURRENT_LONGTEXT.toString();
				}else{
					return PARAM_REPLACE_LONGTEXT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * Uses IS_NULL_NVARCHAR for its check; since the text flags share one marker, the result
		 * matches IS_NULL_MEDIUMTEXT.
		 */
		public String REPLACE_NULL_MEDIUMTEXT(Object PARAM_CURRENT_MEDIUMTEXT, String PARAM_REPLACE_MEDIUMTEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				if(IS_NULL_NVARCHAR(PARAM_CURRENT_MEDIUMTEXT, PARAM_TREAT_EMPTY_STRING_AS_NULL) == false){
					return PARAM_CURRENT_MEDIUMTEXT.toString();
				}else{
					return PARAM_REPLACE_MEDIUMTEXT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		public String REPLACE_NULL_NVARCHAR(Object PARAM_CURRENT_NVARCHAR, String PARAM_REPLACE_NVARCHAR, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				if(IS_NULL_NVARCHAR(PARAM_CURRENT_NVARCHAR, PARAM_TREAT_EMPTY_STRING_AS_NULL) == false){
					return PARAM_CURRENT_NVARCHAR.toString();
				}else{
					return PARAM_REPLACE_NVARCHAR;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		public String REPLACE_NULL_TEXT(Object PARAM_CURRENT_TEXT, String PARAM_REPLACE_TEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				if(IS_NULL_NVARCHAR(PARAM_CURRENT_TEXT, PARAM_TREAT_EMPTY_STRING_AS_NULL) == false){
					return PARAM_CURRENT_TEXT.toString();
				}else{
					return PARAM_REPLACE_TEXT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * Non-null values are converted with NVALI, the same conversion used for INT columns.
		 */
		public int REPLACE_NULL_TINYINT(Object PARAM_CURRENT_TINYINT, int PARAM_REPLACE_TINYINT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				if(IS_NULL_TINYINT(PARAM_CURRENT_TINYINT, PARAM_TREAT_ZERO_VALUE_AS_NULL) == false){
					return ANDVC.NVALI(PARAM_CURRENT_TINYINT);
				}else{
					return PARAM_REPLACE_TINYINT;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}


		/* Validate if it is database null. Returns TRUE if it's null value in the database. */
		public boolean IS_NULL_BIGINT(Object PARAM_BIGINT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			// Returns true for an unset value as well as for flagged values, so callers treat
			// missing and flagged the same way.
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_BIGINT) == true){
					// The value is compared as a number from NVAL; for example 0 with zero-as-null
					// false gives false, while -9223372036854775808 gives true because it is below
					// the flag.
					if(
						ANDVC.NVAL(PARAM_BIGINT) <= ANDRC._SQLI._TOOLS.FLAG_BIGINT_NULL ||
							(
								PARAM_TREAT_ZERO_VALUE_AS_NULL == true &&
									ANDVC.NVAL(PARAM_BIGINT) <= 0
							)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}

			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * A bit counts as null when unset or at or below -1; with zero-as-null set, 0 counts as
		 * null too, so only positive values are kept.
		 */
		public boolean IS_NULL_BIT(Object PARAM_BIT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_BIT) == true){
					if(
						ANDVC.NVAL(PARAM_BIT) <= ANDRC._SQLI._TOOLS.FLAG_BIT_NULL ||
						(
							PARAM_TREAT_ZERO_VALUE_AS_NULL == true &&
							ANDVC.NVAL(PARAM_BIT) <= 0
						)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * An unset or invalid date counts as null before any comparison is made; a valid date
		 * counts as null unless it is strictly later than the flag datetime.
		 */
		public boolean IS_NULL_DATETIME(Calendar PARAM_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_DATETIME) == true && ANDVC._DATETIME.VAR_DATE_IS_VALID(PARAM_DATETIME) == true){
					// compareTo returns more than 0 only when the value is later, so a value equal
					// to the flag datetime falls to the true branch.
					if(ANDVC.DVAL(PARAM_DATETIME).compareTo(ANDVC.DVAL(ANDRC._SQLI._TOOLS.FLAG_DATETIME_NULL)) > 0){
						return false;
					}else{
						return true;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The string overload applies the same rule, after checking with VAR_DATE_IS_VALID that
		 * the text is a valid date.
		 */
		public boolean IS_NULL_DATETIME(String PARAM_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_DATETIME) == true && ANDVC._DATETIME.VAR_DATE_IS_VALID(PARAM_DATETIME) == true){
					if(ANDVC.DVAL(PARAM_DATETIME).compareTo(ANDVC.DVAL(ANDRC._SQLI._TOOLS.FLAG_DATETIME_NULL)) > 0){
						return false;
					}else{
						return true;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The Date overload converts with DVAL and applies the same strictly-later test as the
		 * Calendar overload.
		 */
		public boolean IS_NULL_DATETIME(Date PARAM_DATETIME, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_DATETIME) == true && ANDVC._DATETIME.VAR_DATE_IS_VALID(PARAM_DATETIME) == true){
					if(ANDVC.DVAL(PARAM_DATETIME).compareTo(ANDVC.DVAL(ANDRC._SQLI._TOOLS.FLAG_DATETIME_NULL)) > 0){
						return false;
					}else{
						return true;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * Both sides are turned into numbers with NVAL, the flag from its stored text; with
		 * zero-as-null set, any value at or below 0.0 counts as null.
		 */
		public boolean IS_NULL_DECIMAL(Object PARAM_DECIMAL, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_DECIMAL) == true){
					// The flag comparison comes first, so a flagged value is null whatever the
					// zero setting is.
					if(
						ANDVC.NVAL(PARAM_DECIMAL) <= ANDVC.NVAL(ANDRC._SQLI._TOOLS.FLAG_DECIMAL_NULL) ||
							(
								PARAM_TREAT_ZERO_VALUE_AS_NULL == true &&
									ANDVC.NVAL(PARAM_DECIMAL) <= 0
							)
						){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The flag test converts with NVALI while the zero test uses NVAL, so each side applies
		 * its own conversion to the same input.
		 */
		public boolean IS_NULL_INT(Object PARAM_INT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_INT) == true){
					if(
						ANDVC.NVALI(PARAM_INT) <= ANDRC._SQLI._TOOLS.FLAG_INT_NULL ||
							(
								PARAM_TREAT_ZERO_VALUE_AS_NULL == true &&
									ANDVC.NVAL(PARAM_INT) <= 0
							)
						){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * A set value counts as null only when its toString exactly equals the flag marker, or
		 * when it is empty and empty-as-null is set; for example, a string holding only a space is
		 * not null.
		 */
		public boolean IS_NULL_LONGTEXT(Object PARAM_LONGTEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_LONGTEXT) == true){
					// equals is case-sensitive, so a marker written in a different case is treated
					// as ordinary text.
					if(
						(PARAM_LONGTEXT.toString()).equals(ANDRC._SQLI._TOOLS.FLAG_LONGTEXT_NULL) ||
							(
								PARAM_TREAT_EMPTY_STRING_AS_NULL == true &&
									PARAM_LONGTEXT.toString().length() <= 0
							)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		public boolean IS_NULL_MEDIUMTEXT(Object PARAM_MEDIUMTEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_MEDIUMTEXT) == true){
					if(
						(PARAM_MEDIUMTEXT.toString()).equals(ANDRC._SQLI._TOOLS.FLAG_MEDIUM_NULL) ||
							(
								PARAM_TREAT_EMPTY_STRING_AS_NULL == true &&
									PARAM_MEDIUMTEXT.toString().length() <= 0
							)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		public boolean IS_NULL_NVARCHAR(Object PARAM_NVARCHAR, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_NVARCHAR) == true){
					if(
						(PARAM_NVARCHAR.toString()).equals(ANDRC._SQLI._TOOLS.FLAG_NVARCHAR_NULL) ||
							(
								PARAM_TREAT_EMPTY_STRING_AS_NULL == true &&
									PARAM_NVARCHAR.toString().length() <= 0
							)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		public boolean IS_NULL_TEXT(Object PARAM_TEXT, boolean PARAM_TREAT_EMPTY_STRING_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_TEXT) == true){
					if(
						(PARAM_TEXT.toString()).equals(ANDRC._SQLI._TOOLS.FLAG_TEXT_NULL) ||
							(
								PARAM_TREAT_EMPTY_STRING_AS_NULL == true &&
									PARAM_TEXT.toString().length() <= 0
							)
					){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}
		/**
		 * The zero test converts the toString form with NVALI, while the flag test converts the
		 * object directly.
		 */
		public boolean IS_NULL_TINYINT(Object PARAM_TINYINT, boolean PARAM_TREAT_ZERO_VALUE_AS_NULL){
			try{
				/* Check Isset */
				if(ANDVC._VAR.VAR_ISSET(PARAM_TINYINT) == true){
					if(
						(ANDVC.NVALI(PARAM_TINYINT)) <= ANDRC._SQLI._TOOLS.FLAG_INT_NULL ||
							(
								PARAM_TREAT_ZERO_VALUE_AS_NULL == true &&
									ANDVC.NVALI(PARAM_TINYINT.toString()) <= 0
							)){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}catch (Exception ERR){
				ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
				throw (ERR);
			}
		}

	}
}
