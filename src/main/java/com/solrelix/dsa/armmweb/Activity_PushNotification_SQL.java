package com.solrelix.dsa.armmweb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_DataSet;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLiteCommand;
import com.lorretec.libraries.andvc.ANDVC;
import com.lorretec.libraries.config.Library_Configuration;
import com.solrelix.dsa.armmweb.ActivityHandlers.AShared;

import java.util.Calendar;

/**
 * CLASS to handle communication with SQLITE
 */
public class Activity_PushNotification_SQL {

    /**
     * CUS function to create the local push table if it does not exist yet.
     */
    private void CUS_CREATE_DATABASE(){

        //Creating DB connection
        SQLiteDatabase SQL_CONNECTION = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);

        // The table check runs before the create statement, so its result reflects the database as
        // it was on entry. The built-in pages are saved only while record_webpage does not exist yet.
        try{

            boolean FRESH_DATABASE = !ANDRC._SQLI._TOOLS.REF_TABLE_EXISTS(SQL_CONNECTION, "record_webpage");

            // Timestamps are stored as TEXT. Every filter and sort wraps them in datetime() so
            // they compare as dates rather than as plain strings.
            String QUERY_STRING =
            "CREATE TABLE IF NOT EXISTS `record_push`" +
            "( " +
            "\t\t`PUSH_ID` INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "\t\t`PUSH_LAST_TIMESTAMP` TEXT, " +
            "\t\t`PUSH_EARLIEST_TIMESTAMP` TEXT, " +
            "\t\t`PUSH_ARCHIVE_COMPLETED` INTEGER, " +
            "\t\t`PUSH_STATUS` INTEGER " +
            ");";

            //Create command
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, QUERY_STRING);

            //Execute the query
            ANDRC._SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);

            //Saving built-in records to database depending on the webpage table check
            if(FRESH_DATABASE) {

                //saving build-in records (webpage) to database
                AShared.HTML_SNIPPETS.SAVE_BUILT_IN_PAGES();

            }

        }
        catch(Exception ERR){

            //Logging error
           ERR.printStackTrace();

        }

        //Disposing connection
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECTION);

    } //End of function

    /**
     * Custom function to retrieve the earliest push timestamp from the database
     */
    public String GET_HTML_EARLIEST_TIMESTAMP(){

        //Creating database and tables if needed
        CUS_CREATE_DATABASE();

        //Retrieving results from database
        AndroidReferenceControl_DataSet DATA_SET =
        	RECORD_PUSH_GET
		        (
				        -9223372036854700000L,
				        null,
				        null,
				        null,
				        null,
				        0,
				        0,
				        0,
				        null,
				        null,
				        0L,
				        1L
		        );
        // This returns null when no data set comes back or it is not ready. The call uses skip 0,
        // limit 1 and the default order (PUSH_LAST_TIMESTAMP ASC), so the value comes from the row
        // with the oldest last timestamp.
        return ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY()
                ? ANDRC._READER.REF_FETCH(DATA_SET, "PUSH_EARLIEST_TIMESTAMP") : null;

    } //End of function

    /**
     * Custom function to retrieve the last push timestamp from the database
     */
    public String GET_HTML_LAST_TIMESTAMP(){

        //Creating database and tables if needed
        CUS_CREATE_DATABASE();

        //Retrieving results from database
        AndroidReferenceControl_DataSet DATA_SET =
        	RECORD_PUSH_GET
		        (
				        -9223372036854700000L,
				        null,
				        null,
				        null,
				        null,
				        0,
				        0,
				        0,
				        null,
				        null,
				        0L,
				        1L
		        );
        // This returns null when there is no usable row. It reads the same single row as the
        // earliest-timestamp getter, but takes the other column.
        return ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY()
                ? ANDRC._READER.REF_FETCH(DATA_SET, "PUSH_LAST_TIMESTAMP") : null;

    } //End of function

    /**
     * Custom function to retrieve record's ID
     */
    public long GET_ID(){

        //Creating database and tables if needed
        CUS_CREATE_DATABASE();

        //Retrieving results from database
        AndroidReferenceControl_DataSet DATA_SET =
        	RECORD_PUSH_GET
		        (
				        -9223372036854700000L,
				        null,
				        null,
				        null,
				        null,
				        0,
				        0,
				        0,
				        null,
				        null,
				        0L,
				        1L
		        );
        // This returns 0 when no row exists. CUS_SAVE treats any id of 0 or below as absent, so
        // passing this result there inserts a new record.
        return ANDVC._VAR.VAR_ISSET(DATA_SET) && DATA_SET.REF_IS_READY()
                ? ANDRC._READER.REF_FETCH_LONG(DATA_SET, "PUSH_ID") : 0L;

    } //End of function

    /**
     * @pdoc
     *
     * #Summary##
     * &nbsp;&nbsp;&nbsp;&nbsp;Getting data by using the provided data filters
     *
     * #return##
     * &nbsp;&nbsp;&nbsp;&nbsp;The data set containing data that corresponds to the given filters, or null on error
     *
     * #param##
     * &nbsp;&nbsp;&nbsp;&nbsp;The filters which are used to locate the corresponding records
     */
    public AndroidReferenceControl_DataSet RECORD_PUSH_GET
    (
        long PARAM_PUSH_ID,
        Calendar PARAM_PUSH_LAST_TIMESTAMP_FROM,
        Calendar PARAM_PUSH_LAST_TIMESTAMP_TO,
        Calendar PARAM_PUSH_EARLIEST_TIMESTAMP_FROM,
        Calendar PARAM_PUSH_EARLIEST_TIMESTAMP_TO,
        int PARAM_PUSH_ARCHIVE_COMPLETED_FROM,
        int PARAM_PUSH_ARCHIVE_COMPLETED_TO,
        int PARAM_PUSH_STATUS,
        String PARAM_ORDER_FIELD,
        String PARAM_ORDER_TYPE,
        Long PARAM_SKIP,
        Long PARAM_LIMIT
    ){

        //Declaring variable to hold pointer to data set
        AndroidReferenceControl_DataSet DATA_SET = null;

        //Creating database connection
        SQLiteDatabase SQL_CONNECT = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);

        // The inner overload reports and rethrows, but this catch swallows the error. The
        // connection is therefore disposed either way, and the caller gets null on failure.
        try {
            //Calling main function
            DATA_SET = RECORD_PUSH_GET(PARAM_PUSH_ID, PARAM_PUSH_LAST_TIMESTAMP_FROM, PARAM_PUSH_LAST_TIMESTAMP_TO, PARAM_PUSH_EARLIEST_TIMESTAMP_FROM, PARAM_PUSH_EARLIEST_TIMESTAMP_TO, PARAM_PUSH_ARCHIVE_COMPLETED_FROM, PARAM_PUSH_ARCHIVE_COMPLETED_TO, PARAM_PUSH_STATUS, PARAM_ORDER_FIELD, PARAM_ORDER_TYPE, PARAM_SKIP, PARAM_LIMIT, SQL_CONNECT);

        } catch (Exception ERR) {
            //Printing error to console
            ERR.printStackTrace();
        }

        //Disposing SQL connection
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECT);

        //Returning pointer to dataset
        return DATA_SET;

    } //End of function

    /**
     * @pdoc
     *
     * #Summary##
     * &nbsp;&nbsp;&nbsp;&nbsp;Getting data by using the provided data filters
     *
     * #return##
     * &nbsp;&nbsp;&nbsp;&nbsp;The data set containing data that corresponds to the given filters
     *
     * #param##
     * &nbsp;&nbsp;&nbsp;&nbsp;The filters which are used to locate the corresponding records
     */
    public AndroidReferenceControl_DataSet RECORD_PUSH_GET
    (
        long PARAM_PUSH_ID,
        Calendar PARAM_PUSH_LAST_TIMESTAMP_FROM,
        Calendar PARAM_PUSH_LAST_TIMESTAMP_TO,
        Calendar PARAM_PUSH_EARLIEST_TIMESTAMP_FROM,
        Calendar PARAM_PUSH_EARLIEST_TIMESTAMP_TO,
        int PARAM_PUSH_ARCHIVE_COMPLETED_FROM,
        int PARAM_PUSH_ARCHIVE_COMPLETED_TO,
        int PARAM_PUSH_STATUS,
        String PARAM_ORDER_FIELD,
        String PARAM_ORDER_TYPE,
        Long PARAM_SKIP,
        Long PARAM_LIMIT,
        SQLiteDatabase SQL_CONNECTION
    ){

        //Main body:
        try{

            //Replacing the null parameters with default values
            PARAM_PUSH_ID = ANDVC._VAR.VAR_OPTIONAL((Long) PARAM_PUSH_ID, -9223372036854700000L).longValue();
            // A null Calendar is replaced with the library's flag value. This lets
            // IS_NULL_DATETIME below recognise an unset filter, which a Java null alone would not
            // reach.
            PARAM_PUSH_LAST_TIMESTAMP_FROM = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_LAST_TIMESTAMP_FROM);
            PARAM_PUSH_LAST_TIMESTAMP_TO = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_LAST_TIMESTAMP_TO);
            PARAM_PUSH_EARLIEST_TIMESTAMP_FROM = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_EARLIEST_TIMESTAMP_FROM);
            PARAM_PUSH_EARLIEST_TIMESTAMP_TO = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_EARLIEST_TIMESTAMP_TO);
            PARAM_PUSH_ARCHIVE_COMPLETED_FROM = ANDVC._VAR.VAR_OPTIONAL((Integer) PARAM_PUSH_ARCHIVE_COMPLETED_FROM, 0).intValue();
            PARAM_PUSH_ARCHIVE_COMPLETED_TO = ANDVC._VAR.VAR_OPTIONAL((Integer) PARAM_PUSH_ARCHIVE_COMPLETED_TO, 0).intValue();
            PARAM_PUSH_STATUS = ANDVC._VAR.VAR_OPTIONAL((Integer) PARAM_PUSH_STATUS, 0).intValue();
            PARAM_ORDER_FIELD = ANDVC._VAR.VAR_OPTIONAL(PARAM_ORDER_FIELD, "PUSH_LAST_TIMESTAMP");
            PARAM_ORDER_TYPE = ANDVC._VAR.VAR_OPTIONAL(PARAM_ORDER_TYPE, "ASC");
            PARAM_SKIP = ANDVC._VAR.VAR_OPTIONAL(PARAM_SKIP, 0L);
            PARAM_LIMIT = ANDVC._VAR.VAR_OPTIONAL(PARAM_LIMIT, 500L);

            //Checking if the flags exists
            boolean IS_NULL_PUSH_ID = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_BIGINT(PARAM_PUSH_ID, true);
            boolean IS_NULL_PUSH_LAST_TIMESTAMP_FROM = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_LAST_TIMESTAMP_FROM, true);
            boolean IS_NULL_PUSH_LAST_TIMESTAMP_TO = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_LAST_TIMESTAMP_TO, true);
            boolean IS_NULL_PUSH_EARLIEST_TIMESTAMP_FROM = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_EARLIEST_TIMESTAMP_FROM, true);
            boolean IS_NULL_PUSH_EARLIEST_TIMESTAMP_TO = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_EARLIEST_TIMESTAMP_TO, true);
            boolean IS_NULL_PUSH_ARCHIVE_COMPLETED_FROM = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TINYINT(PARAM_PUSH_ARCHIVE_COMPLETED_FROM, true);
            boolean IS_NULL_PUSH_ARCHIVE_COMPLETED_TO = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TINYINT(PARAM_PUSH_ARCHIVE_COMPLETED_TO, true);
            boolean IS_NULL_PUSH_STATUS = ANDRC._SQLI._TOOLS._FLAG.IS_NULL_TINYINT(PARAM_PUSH_STATUS, true);

            //Creating SQL command text
            String SQLITE_COMMAND_TEXT = "";
            SQLITE_COMMAND_TEXT += "SELECT ";
            SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_ID`, ";
            SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_LAST_TIMESTAMP`, ";
            SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_EARLIEST_TIMESTAMP`, ";
            SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_ARCHIVE_COMPLETED`, ";
            SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_STATUS` ";
            SQLITE_COMMAND_TEXT += "FROM `record_push` ";
            SQLITE_COMMAND_TEXT += "WHERE ";
            SQLITE_COMMAND_TEXT += "\t( ";
            // Each filter group has the form "<flag> = 1 OR condition". When the parameter is
            // unset, NVALI(true) gives 1, the group reads "1 = 1 OR ...", and that filter is
            // switched off. A set parameter gives "0 = 1 OR ...", so only the condition decides.
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_ID)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`record_push`.`PUSH_ID` = @:::PARAM_PUSH_ID; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_LAST_TIMESTAMP_FROM)) + " = 1 OR ";
            // Both sides go through datetime() so the stored text and the bound value are
            // normalised before comparing. The FROM bound is inclusive.
            SQLITE_COMMAND_TEXT += "\t\tdatetime(`record_push`.`PUSH_LAST_TIMESTAMP`) >= datetime(@:::PARAM_PUSH_LAST_TIMESTAMP_FROM;) ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_LAST_TIMESTAMP_TO)) + " = 1 OR ";
            // The TO bound is inclusive as well. A FROM and TO pair with the same value therefore
            // matches exactly that moment.
            SQLITE_COMMAND_TEXT += "\t\tdatetime(`record_push`.`PUSH_LAST_TIMESTAMP`) <= datetime(@:::PARAM_PUSH_LAST_TIMESTAMP_TO;) ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_EARLIEST_TIMESTAMP_FROM)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\tdatetime(`record_push`.`PUSH_EARLIEST_TIMESTAMP`) >= datetime(@:::PARAM_PUSH_EARLIEST_TIMESTAMP_FROM;) ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_EARLIEST_TIMESTAMP_TO)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\tdatetime(`record_push`.`PUSH_EARLIEST_TIMESTAMP`) <= datetime(@:::PARAM_PUSH_EARLIEST_TIMESTAMP_TO;) ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_ARCHIVE_COMPLETED_FROM)) + " = 1 OR ";
            // The archive range is inclusive on both ends. An unset bound (0 after the defaults)
            // removes only that side of the range.
            SQLITE_COMMAND_TEXT += "\t\t`record_push`.`PUSH_ARCHIVE_COMPLETED` >= @:::PARAM_PUSH_ARCHIVE_COMPLETED_FROM; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_ARCHIVE_COMPLETED_TO)) + " = 1 OR ";
            SQLITE_COMMAND_TEXT += "\t\t`record_push`.`PUSH_ARCHIVE_COMPLETED` <= @:::PARAM_PUSH_ARCHIVE_COMPLETED_TO; ";
            SQLITE_COMMAND_TEXT += "\t) AND ";
            SQLITE_COMMAND_TEXT += "\t( ";
            SQLITE_COMMAND_TEXT += "\t\t" + ANDVC.TO_STRING(ANDVC.NVALI(IS_NULL_PUSH_STATUS)) + " = 1 OR ";
            // An unset status matches every status. A set status must match exactly.
            SQLITE_COMMAND_TEXT += "\t\t`record_push`.`PUSH_STATUS` = @:::PARAM_PUSH_STATUS; ";
            SQLITE_COMMAND_TEXT += "\t) ";
            SQLITE_COMMAND_TEXT += "ORDER BY ";
            // The field and the direction are compared case-insensitively against fixed column
            // names. Only the literal column text written here ever reaches the ORDER BY, never
            // the parameter text itself.
            if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_ID` ASC ";
            }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_ID".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_ID` DESC ";
            }
            // The default order field, PUSH_LAST_TIMESTAMP ASC, takes this branch. That is the
            // branch the three getters rely on to pick their row.
            if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_LAST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC")) {
                SQLITE_COMMAND_TEXT += "\tdatetime(`record_push`.`PUSH_LAST_TIMESTAMP`) ASC ";
            }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_LAST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC")) {
                SQLITE_COMMAND_TEXT += "\tdatetime(`record_push`.`PUSH_LAST_TIMESTAMP`) DESC ";
            }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_EARLIEST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC")) {
                SQLITE_COMMAND_TEXT += "\tdatetime(`record_push`.`PUSH_EARLIEST_TIMESTAMP`) ASC ";
            }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_EARLIEST_TIMESTAMP".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC")) {
                SQLITE_COMMAND_TEXT += "\tdatetime(`record_push`.`PUSH_EARLIEST_TIMESTAMP`) DESC ";
            }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_ARCHIVE_COMPLETED".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_ARCHIVE_COMPLETED` ASC ";
            }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_ARCHIVE_COMPLETED".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_ARCHIVE_COMPLETED` DESC ";
            }
            if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("ASC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_STATUS` ASC ";
            }
            else if (PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_STATUS".toUpperCase()) && PARAM_ORDER_TYPE.toUpperCase().equals("DESC")) {
                SQLITE_COMMAND_TEXT += " `record_push`.`PUSH_STATUS` DESC ";
            }
            //Secondary ordering by the last timestamp
            if (!PARAM_ORDER_FIELD.toUpperCase().equals("PUSH_LAST_TIMESTAMP".toUpperCase())) {
                // When another column is primary, ties are broken by the last timestamp ascending,
                // so rows with equal keys come back in a stable order.
                SQLITE_COMMAND_TEXT += ", datetime(`record_push`.`PUSH_LAST_TIMESTAMP`) ASC ";
            }
            // SQLite requires LIMIT before OFFSET. The defaults are limit 500 and skip 0, so a
            // call with no paging returns at most 500 rows.
            SQLITE_COMMAND_TEXT += "LIMIT @:::PARAM_LIMIT; OFFSET @:::PARAM_SKIP;";

            //Creating SQLite command
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
            //Creating command with predefined connection
            if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                // With a connection supplied, the command runs on the caller's connection. The
                // caller keeps ownership and disposes it.
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
            } else {
                SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
            }

            //Setting parameters (1 = integer, 2 = string)
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ID;", PARAM_PUSH_ID, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_LAST_TIMESTAMP_FROM;", PARAM_PUSH_LAST_TIMESTAMP_FROM, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_LAST_TIMESTAMP_TO;", PARAM_PUSH_LAST_TIMESTAMP_TO, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_EARLIEST_TIMESTAMP_FROM;", PARAM_PUSH_EARLIEST_TIMESTAMP_FROM, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_EARLIEST_TIMESTAMP_TO;", PARAM_PUSH_EARLIEST_TIMESTAMP_TO, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ARCHIVE_COMPLETED_FROM;", PARAM_PUSH_ARCHIVE_COMPLETED_FROM, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ARCHIVE_COMPLETED_TO;", PARAM_PUSH_ARCHIVE_COMPLETED_TO, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_STATUS;", PARAM_PUSH_STATUS, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_ORDER_FIELD;", PARAM_ORDER_FIELD, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_ORDER_TYPE;", PARAM_ORDER_TYPE, 2);
            SQL_COMMAND.REF_ADD("@:::PARAM_SKIP;", PARAM_SKIP, 1);
            SQL_COMMAND.REF_ADD("@:::PARAM_LIMIT;", PARAM_LIMIT, 1);

            //Executing the query
            return ANDRC._SQLI.REF_EXECUTE_DATA_SET(SQL_COMMAND);

        }
        catch(Exception ERR){

            //Passing the error to the error handler
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // The error is reported first and then rethrown unchanged. Callers that pass their own
            // connection must handle it themselves.
            throw ERR;

        }

    } //End of function

    /**
     * @pdoc
     *
     * #Summary##
     * &nbsp;&nbsp;&nbsp;&nbsp;Verifying if the provided PUSH ID exists in the system or not
     *
     * #return##
     * &nbsp;&nbsp;&nbsp;&nbsp;True if the PUSH ID exists in the system, otherwise false
     *
     * #param##
     * &nbsp;&nbsp;&nbsp;&nbsp;The PUSH ID to be checked on existence
     *
     * #param##
     * &nbsp;&nbsp;&nbsp;&nbsp;Flag indicating whether only active records are counted
     *
     * #param##
     * &nbsp;&nbsp;&nbsp;&nbsp;An optional pre-connected connection to the database
     */
    public boolean CUS_PUSH_ID_EXISTS
    (
        long PARAM_PUSH_ID,
        boolean DO_NOT_RETURN_INACTIVE_RECORDS,
        SQLiteDatabase SQL_CONNECTION
    ){

        //Declaring local variables:
        boolean CACHE_RESULT;
        // Status 2 counts as active here. UPDATE_PUSH always saves with status 2, so its rows pass
        // the active-only check.
        int STATUS_ACTIVE = 2;

        //Main body:
        try{

            //For PUSH ID < 1 , simply return false
            if(PARAM_PUSH_ID <= 0){
                // Ids of 0 or below are never looked up. This covers the 0 from GET_ID and the
                // large negative default id, both of which lead to an insert.
                return false;
            }	
            else {

                //Creating SQL command text
                String SQLITE_COMMAND_TEXT = "";
                // COUNT always yields exactly one row, even when nothing matches, so the reader
                // normally has a value to fetch.
                SQLITE_COMMAND_TEXT += "SELECT COUNT(`record_push`.`PUSH_ID`) AS ROW_COUNT ";
                SQLITE_COMMAND_TEXT += "FROM `record_push` ";
                SQLITE_COMMAND_TEXT += "WHERE ";
                SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_ID` = @:::PARAM_PUSH_ID; ";
                SQLITE_COMMAND_TEXT += "\tAND ";
                SQLITE_COMMAND_TEXT += "\t( ";
                // The boolean is bound as an integer. With false the group reads "0 = 0 OR ...",
                // so the status is ignored. With true, only rows in STATUS_ACTIVE count.
                SQLITE_COMMAND_TEXT += "\t\t@:::DO_NOT_RETURN_INACTIVE_RECORDS; = 0 OR ";
                SQLITE_COMMAND_TEXT += "\t\t`record_push`.`PUSH_STATUS` = @:::STATUS_ACTIVE; ";
                SQLITE_COMMAND_TEXT += "\t) ";
                SQLITE_COMMAND_TEXT += "LIMIT 1";

                //Creating SQLite command
                AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                //Creating command with predefined connection
                if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                } else {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                }

                //Setting parameters
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ID;", PARAM_PUSH_ID, 1);
                SQL_COMMAND.REF_ADD("@:::DO_NOT_RETURN_INACTIVE_RECORDS;", DO_NOT_RETURN_INACTIVE_RECORDS, 1);
                SQL_COMMAND.REF_ADD("@:::STATUS_ACTIVE;", STATUS_ACTIVE, 1);

                //Executing the query
                Cursor DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER(SQL_COMMAND);
                if (ANDRC._SQLI._READER.REF_READABLE(DATA_READER)) {
                    // A count of 1 or more means the id exists. Because PUSH_ID is the primary
                    // key, the count can only be 0 or 1.
                    CACHE_RESULT = ANDRC._SQLI._READER.REF_FETCH_LONG(DATA_READER, "ROW_COUNT") >= 1;
                } else {
                    CACHE_RESULT = false;
                }
                // The reader is closed and the command disposed before returning, so this method
                // leaves no cursor open on a connection it was given.
                DATA_READER.close();
                SQL_COMMAND.REF_DISPOSE();

            }

            return CACHE_RESULT;

        }
        catch(Exception ERR){

            //Passing exception to exception handler
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            //Throw the error up for special handling on specific call stack
            throw ERR;

        }

    } //End of function

    /**
     * Custom function to update the PUSH record with the given timestamps
     *
     * @param PARAM_PUSH_LAST_TIMESTAMP The last push timestamp
     * @param PARAM_PUSH_EARLIEST_TIMESTAMP The earliest push timestamp
     */
    public void UPDATE_PUSH(Calendar PARAM_PUSH_LAST_TIMESTAMP, Calendar PARAM_PUSH_EARLIEST_TIMESTAMP){

        //Validating input
        ANDVC._AV.VAR_VALIDATE_NULL(PARAM_PUSH_LAST_TIMESTAMP, "PARAM_PUSH_LAST_TIMESTAMP");
        // Both timestamps are validated before any database work, so a null argument fails before
        // the table is created or a connection opened.
        ANDVC._AV.VAR_VALIDATE_NULL(PARAM_PUSH_EARLIEST_TIMESTAMP, "PARAM_PUSH_EARLIEST_TIMESTAMP");

        //Creating database and tables if needed
        CUS_CREATE_DATABASE();

        //Creating DB connection
        SQLiteDatabase SQL_CONNECTION = ANDRC._SQLI._CONNECTION.REF_CONNECT(Library_Configuration.APPLICATION_CONTEXT, "DB", 1);

        // GET_ID opens and disposes its own connection before CUS_SAVE uses this one. The single
        // row it finds is updated; when none exists, a new row is inserted.
        try {

            //Saving data to database
            CUS_SAVE(GET_ID(), PARAM_PUSH_LAST_TIMESTAMP, PARAM_PUSH_EARLIEST_TIMESTAMP, 1, 2, SQL_CONNECTION);

        } catch (Exception ERR) {

            //Logging error
            ERR.printStackTrace();

        }

        //Disposing connection
        ANDRC._SQLI._CONNECTION.REF_DISPOSE(SQL_CONNECTION);

    } //End of function

    /**
     * Saving data to database using provided data. Inserts a new record if the ID does not exist, otherwise updates it.
     *
     * @param PARAM_PUSH_ID The ID of the push record
     * @param PARAM_PUSH_LAST_TIMESTAMP The last push timestamp
     * @param PARAM_PUSH_EARLIEST_TIMESTAMP The earliest push timestamp
     * @param PARAM_PUSH_ARCHIVE_COMPLETED The archiving progress flag
     * @param PARAM_PUSH_STATUS The status of the push record
     * @param SQL_CONNECTION An optional pre-connected connection to the database
     * @return The ID of the saved record
     */
    public long CUS_SAVE(long PARAM_PUSH_ID, Calendar PARAM_PUSH_LAST_TIMESTAMP, Calendar PARAM_PUSH_EARLIEST_TIMESTAMP, int PARAM_PUSH_ARCHIVE_COMPLETED, int PARAM_PUSH_STATUS, SQLiteDatabase SQL_CONNECTION){

        //Declaring local variables:
        boolean TEMP_RECORD_EXISTS;
        boolean TEMP_SYNC_IS_SERVER_REQUEST;
        String TEMP_RECORD_CHANGES;
        Calendar TEMP_PUSH_LAST_TIMESTAMP;
        Calendar TEMP_PUSH_EARLIEST_TIMESTAMP;
        int TEMP_PUSH_ARCHIVE_COMPLETED;
        int TEMP_PUSH_STATUS;
        boolean PARAM_SUPPRESS_RETURN;
        Cursor DATA_READER;

        try{

            //Replacing the null parameters with default values
            PARAM_PUSH_ID = ANDVC._VAR.VAR_OPTIONAL((Long) PARAM_PUSH_ID, -9223372036854700000L).longValue();
            // Null timestamps become the library flag here. The flag is then swapped for either
            // the stored value or the floor date, depending on whether the row exists.
            PARAM_PUSH_LAST_TIMESTAMP = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_LAST_TIMESTAMP);
            PARAM_PUSH_EARLIEST_TIMESTAMP = ANDRC._SQLI._TOOLS.REF_FLAG_DATETIME_NULL_REPLACE(PARAM_PUSH_EARLIEST_TIMESTAMP);
            PARAM_PUSH_ARCHIVE_COMPLETED = ANDVC._VAR.VAR_OPTIONAL((Integer) PARAM_PUSH_ARCHIVE_COMPLETED, 0).intValue();
            PARAM_PUSH_STATUS = ANDVC._VAR.VAR_OPTIONAL((Integer) PARAM_PUSH_STATUS, 0).intValue();

            //Optional parameters
            PARAM_SUPPRESS_RETURN = false;

            //Assigning initial values to variables
            TEMP_RECORD_CHANGES = "";
            TEMP_SYNC_IS_SERVER_REQUEST = false;
            ANDVC._DATETIME.VAR_NOW();
            // The floor date 1000-01-01 is the starting value. It stays in place when the row is
            // missing or the reader yields nothing.
            TEMP_PUSH_LAST_TIMESTAMP = ANDVC.DVAL("1000-01-01 00:00:00.000000");
            TEMP_PUSH_EARLIEST_TIMESTAMP = ANDVC.DVAL("1000-01-01 00:00:00.000000");
            TEMP_PUSH_ARCHIVE_COMPLETED = 0;
            TEMP_PUSH_STATUS = 0;

            //Verifying if provided record exists
            TEMP_RECORD_EXISTS = CUS_PUSH_ID_EXISTS
            (
                PARAM_PUSH_ID,
                false,
                SQL_CONNECTION
            );

            //Checking if record exists or not
            if(TEMP_RECORD_EXISTS){


                //Creating SQL command text
                String SQLITE_COMMAND_TEXT = "";
                SQLITE_COMMAND_TEXT += "SELECT ";
                SQLITE_COMMAND_TEXT += "`record_push`.`PUSH_LAST_TIMESTAMP`, ";
                SQLITE_COMMAND_TEXT += "`record_push`.`PUSH_EARLIEST_TIMESTAMP`, ";
                SQLITE_COMMAND_TEXT += "`record_push`.`PUSH_ARCHIVE_COMPLETED`, ";
                SQLITE_COMMAND_TEXT += "`record_push`.`PUSH_STATUS` ";
                SQLITE_COMMAND_TEXT += "FROM `record_push` ";
                SQLITE_COMMAND_TEXT += "WHERE ";
                SQLITE_COMMAND_TEXT += "\t`record_push`.`PUSH_ID` = @:::PARAM_PUSH_ID; ";
                SQLITE_COMMAND_TEXT += "LIMIT 1";

                //Creating SQLite command
                AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                //Creating command with predefined connection
                if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                } else {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
}

                //Setting parameters
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ID;", PARAM_PUSH_ID, 1);

                //Reading the current values
                DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER(SQL_COMMAND);
                if(ANDRC._SQLI._READER.REF_READABLE(DATA_READER)) {

                    // The stored text is parsed back into a Calendar so it can be merged with the
                    // incoming values below.
                    TEMP_PUSH_LAST_TIMESTAMP = ANDVC.DVAL(ANDRC._SQLI._READER.REF_FETCH_STRING(DATA_READER, "PUSH_LAST_TIMESTAMP"));
                    TEMP_PUSH_EARLIEST_TIMESTAMP = ANDVC.DVAL(ANDRC._SQLI._READER.REF_FETCH_STRING(DATA_READER, "PUSH_EARLIEST_TIMESTAMP"));
                    // NVALI turns the stored object into an int, so a NULL column reads as a plain
                    // number.
                    TEMP_PUSH_ARCHIVE_COMPLETED = ANDVC.NVALI(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "PUSH_ARCHIVE_COMPLETED"));
                    TEMP_PUSH_STATUS = ANDVC.NVALI(ANDRC._SQLI._READER.REF_FETCH_OBJECT(DATA_READER, "PUSH_STATUS"));

                }
                DATA_READER.close();
                SQL_COMMAND.REF_DISPOSE();

                // For an existing row, any parameter still holding the null flag takes the stored
                // value. A partial save therefore keeps the columns it did not set.
                PARAM_PUSH_LAST_TIMESTAMP = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_PUSH_LAST_TIMESTAMP, TEMP_PUSH_LAST_TIMESTAMP, true);
                PARAM_PUSH_EARLIEST_TIMESTAMP = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_PUSH_EARLIEST_TIMESTAMP, TEMP_PUSH_EARLIEST_TIMESTAMP, true);
                PARAM_PUSH_ARCHIVE_COMPLETED = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_PUSH_ARCHIVE_COMPLETED, TEMP_PUSH_ARCHIVE_COMPLETED, true);
                PARAM_PUSH_STATUS = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_PUSH_STATUS, TEMP_PUSH_STATUS, true);

            }
            else{


                //Replacing empty values with proper values
                PARAM_PUSH_LAST_TIMESTAMP = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_PUSH_LAST_TIMESTAMP, "1000-01-01 00:00:00.000000", true);
                PARAM_PUSH_EARLIEST_TIMESTAMP = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_DATETIME(PARAM_PUSH_EARLIEST_TIMESTAMP, "1000-01-01 00:00:00.000000", true);
                PARAM_PUSH_ARCHIVE_COMPLETED = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_PUSH_ARCHIVE_COMPLETED, 0, true);
                PARAM_PUSH_STATUS = ANDRC._SQLI._TOOLS._FLAG.REPLACE_NULL_TINYINT(PARAM_PUSH_STATUS, 0, true);

            } //End of if-else statement

            //Comparing changes
            if(TEMP_PUSH_LAST_TIMESTAMP != PARAM_PUSH_LAST_TIMESTAMP){
                TEMP_RECORD_CHANGES += (" | " + "Last Timestamp: '" + TEMP_PUSH_LAST_TIMESTAMP + "' > '" + PARAM_PUSH_LAST_TIMESTAMP + "'");
            }
            if(TEMP_PUSH_EARLIEST_TIMESTAMP != PARAM_PUSH_EARLIEST_TIMESTAMP){
                TEMP_RECORD_CHANGES += (" | " + "Earliest Timestamp: '" + TEMP_PUSH_EARLIEST_TIMESTAMP + "' > '" + PARAM_PUSH_EARLIEST_TIMESTAMP + "'");
            }
            if(TEMP_PUSH_ARCHIVE_COMPLETED != PARAM_PUSH_ARCHIVE_COMPLETED){
                TEMP_RECORD_CHANGES += (" | " + "Archieve Completed: '" + TEMP_PUSH_ARCHIVE_COMPLETED + "' > '" + PARAM_PUSH_ARCHIVE_COMPLETED + "'");
            }
            if(TEMP_PUSH_STATUS != PARAM_PUSH_STATUS){
                TEMP_RECORD_CHANGES += (" | " + "Status: '" + TEMP_PUSH_STATUS + "' > '" + PARAM_PUSH_STATUS + "'");
            }

            //Checking if the old values are not similar to the new values
            if((TEMP_RECORD_CHANGES.length() != 0) || PARAM_SUPPRESS_RETURN){


            //Validating required fields unless the request comes from the server
            if(!(TEMP_SYNC_IS_SERVER_REQUEST)){


                //Checking missing fields
                if(PARAM_PUSH_ARCHIVE_COMPLETED == 0){
                    // A value of 0 counts as missing for archive and status. Since 0 is also the
                    // new-row default, a new row needs both values set explicitly. The exception
                    // is caught below, reported and rethrown.
                    throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("PUSH_ARCHIVE_COMPLETED", "0"));
                }
                else if(PARAM_PUSH_STATUS == 0){
                    throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("PUSH_STATUS", "0"));
                }

                //Checking empty datetime fields
                else if(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_LAST_TIMESTAMP, true)){
                    throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("PUSH_LAST_TIMESTAMP", "[EMPTY STRING]"));
                }
                else if(ANDRC._SQLI._TOOLS._FLAG.IS_NULL_DATETIME(PARAM_PUSH_EARLIEST_TIMESTAMP, true)){
                    throw new RuntimeException(ANDRC._SQLI._TOOLS._ERROR.REF_MISSING_FIELD("PUSH_EARLIEST_TIMESTAMP", "[EMPTY STRING]"));
                }

            } //End of if statement


            //Checking what kind of update is needed to be done
            if(!(TEMP_RECORD_EXISTS)){


                //Creating SQL command text
                String SQLITE_COMMAND_TEXT = "";
                // PUSH_ID is left out of the insert so AUTOINCREMENT assigns it. The id is read
                // back afterwards.
                SQLITE_COMMAND_TEXT += "INSERT INTO ";
                SQLITE_COMMAND_TEXT += "`record_push` ";
                SQLITE_COMMAND_TEXT += "( ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_LAST_TIMESTAMP`, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_EARLIEST_TIMESTAMP`, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_ARCHIVE_COMPLETED`, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_STATUS` ";
                SQLITE_COMMAND_TEXT += ") ";
                SQLITE_COMMAND_TEXT += "VALUES ";
                SQLITE_COMMAND_TEXT += "( ";
                SQLITE_COMMAND_TEXT += "\t@:::PARAM_PUSH_LAST_TIMESTAMP;, ";
                SQLITE_COMMAND_TEXT += "\t@:::PARAM_PUSH_EARLIEST_TIMESTAMP;, ";
                SQLITE_COMMAND_TEXT += "\t@:::PARAM_PUSH_ARCHIVE_COMPLETED;, ";
                SQLITE_COMMAND_TEXT += "\t@:::PARAM_PUSH_STATUS; ";
                SQLITE_COMMAND_TEXT += ");\t";

                //Creating SQLite command
                AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                //Creating command with predefined connection
                if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                } else {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                }

                //Setting parameters
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ID;", PARAM_PUSH_ID, 1);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_LAST_TIMESTAMP;", PARAM_PUSH_LAST_TIMESTAMP, 2);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_EARLIEST_TIMESTAMP;", PARAM_PUSH_EARLIEST_TIMESTAMP, 2);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ARCHIVE_COMPLETED;", PARAM_PUSH_ARCHIVE_COMPLETED, 1);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_STATUS;", PARAM_PUSH_STATUS, 1);

                //Executing the insert
                ANDRC._SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);
                SQL_COMMAND.REF_DISPOSE();

                //Creating SQL command text to read back the inserted ID
                SQLITE_COMMAND_TEXT = "";
                // last_insert_rowid() is tracked per connection. It must run on the same
                // connection as the insert, or it will not return this row's id.
                SQLITE_COMMAND_TEXT += "SELECT last_insert_rowid() AS INSERTED_ID;";

                //Creating command with predefined connection
                if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                } else {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
                }

                //Reading the inserted ID
                DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER(SQL_COMMAND);
                if (ANDRC._SQLI._READER.REF_READABLE(DATA_READER)) {
                    // On success the caller receives the new id. If the reader yields nothing, the
                    // incoming id is returned instead.
                    PARAM_PUSH_ID = ANDRC._SQLI._READER.REF_FETCH_LONG(DATA_READER, "INSERTED_ID");
                }
                DATA_READER.close();
                SQL_COMMAND.REF_DISPOSE();

            }
            else{


                //Creating SQL command text
                String SQLITE_COMMAND_TEXT = "";
                SQLITE_COMMAND_TEXT += "UPDATE `record_push` ";
                SQLITE_COMMAND_TEXT += "SET ";
                // Every column is written, including the merged values, so the row ends up holding
                // exactly the post-merge state.
                SQLITE_COMMAND_TEXT += "\t`PUSH_LAST_TIMESTAMP` = @:::PARAM_PUSH_LAST_TIMESTAMP;, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_EARLIEST_TIMESTAMP` = @:::PARAM_PUSH_EARLIEST_TIMESTAMP;, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_ARCHIVE_COMPLETED` = @:::PARAM_PUSH_ARCHIVE_COMPLETED;, ";
                SQLITE_COMMAND_TEXT += "\t`PUSH_STATUS` = @:::PARAM_PUSH_STATUS; ";
                SQLITE_COMMAND_TEXT += "WHERE ";
                // The update targets only the given id. An existing row keeps its id, and that id
                // is returned unchanged.
                SQLITE_COMMAND_TEXT += "`PUSH_ID` = @:::PARAM_PUSH_ID;;";

                //Creating SQLite command
                AndroidReferenceControl_SQLiteCommand SQL_COMMAND;
                //Creating command with predefined connection
                if (ANDVC._VAR.VAR_ISSET(SQL_CONNECTION)) {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT);
                } else {
                    SQL_COMMAND = new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
}

                //Setting parameters
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ID;", PARAM_PUSH_ID, 1);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_LAST_TIMESTAMP;", PARAM_PUSH_LAST_TIMESTAMP, 2);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_EARLIEST_TIMESTAMP;", PARAM_PUSH_EARLIEST_TIMESTAMP, 2);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_ARCHIVE_COMPLETED;", PARAM_PUSH_ARCHIVE_COMPLETED, 1);
                SQL_COMMAND.REF_ADD("@:::PARAM_PUSH_STATUS;", PARAM_PUSH_STATUS, 1);

                //Executing the update
                ANDRC._SQLI.REF_EXECUTE_NON_QUERY(SQL_COMMAND);
                SQL_COMMAND.REF_DISPOSE();

            } //End of if-else statement


            } //End of if statement

            //Returning PUSH ID to caller function
            return PARAM_PUSH_ID;

        }
        catch(Exception ERR){

            //Passing exception to exception handler
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);

            //Throw the error up for special handling on specific call stack
            throw ERR;

        }

    } //End of function

} //End of class
