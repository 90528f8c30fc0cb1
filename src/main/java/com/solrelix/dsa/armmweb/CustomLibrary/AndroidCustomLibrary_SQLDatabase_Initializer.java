/*
 * Looks up the WEBPAGE_ID of the first record_webpage row whose WEBPAGE_POST_NAME exactly matches
 * a given text, and returns 0 when no row matches. A connection may be passed in; otherwise the
 * command is built without one.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorretec.libraries.andrc.ANDRC;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLiteCommand;
import com.lorretec.libraries.andrc.AndroidReferenceControl_SQLite;
import com.lorretec.libraries.andvc.ANDVC;

public class AndroidCustomLibrary_SQLDatabase_Initializer {
    //region VAR & REF
    //region REF
    // CUST_ID From Description
    /*  CUS_ID
     *  SQL_CONNECTION can be null
     */
    public long CUS_ID_FROM_DESCRIPTION(String PARAM_DESCRIPTION, SQLiteDatabase SQL_CONNECTION) {
        try {
            // Stays 0 when the reader has no row, so 0 means both "not found" and any stored 0.
            long CACHE_RESULT = 0;
            String SQLITE_COMMAND_TEXT = "";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "SELECT `record_webpage`.`WEBPAGE_ID` ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "FROM `record_webpage` ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "WHERE ";
            // An exact, case-sensitive comparison; LIMIT 1 keeps only the first match when names
            // repeat.
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "\t`record_webpage`.`WEBPAGE_POST_NAME` = @:::PARAM_DESCRIPTION; ";
            SQLITE_COMMAND_TEXT = SQLITE_COMMAND_TEXT + "LIMIT 1;";
            // The given connection is used when it is set; otherwise the command is built from the
            // SQL text alone.
            AndroidReferenceControl_SQLiteCommand SQL_COMMAND = ANDVC._VAR.VAR_ISSET(SQL_CONNECTION) ? new AndroidReferenceControl_SQLiteCommand(SQL_CONNECTION, SQLITE_COMMAND_TEXT) : new AndroidReferenceControl_SQLiteCommand(SQLITE_COMMAND_TEXT);
            // The description is bound as a quoted text parameter rather than joined into the SQL text.
            SQL_COMMAND.REF_ADD("@:::PARAM_DESCRIPTION;", PARAM_DESCRIPTION, 2);
            Cursor DATA_READER = ANDRC._SQLI.REF_EXECUTE_READER(SQL_COMMAND);
            if (AndroidReferenceControl_SQLite._READER.REF_READABLE(DATA_READER)) {
                // The fetched column value is converted to a long through NVALL.
                CACHE_RESULT = ANDVC.NVALL(AndroidReferenceControl_SQLite._READER.REF_FETCH_OBJECT(DATA_READER, "WEBPAGE_ID"));
            }
            return CACHE_RESULT;
        }
        catch (Exception ERR) {
            ANDVC._LOG.VAR_REPORT_ERROR(ERR, 0, false);
            // The error is logged and rethrown, so a failed query reaches the caller instead of
            // returning 0.
            throw ERR;
        }
    }
    //endregion
    //endregion
}
