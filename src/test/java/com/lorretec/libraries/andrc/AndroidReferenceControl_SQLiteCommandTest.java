/*
 * Checks that the SQLite command wrapper replaces each @:::NAME; placeholder with its bound value,
 * leaving numbers bare and quoting strings, and that the resulting SQL runs and reads back intact.
 */
package com.lorretec.libraries.andrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidReferenceControl_SQLiteCommandTest {

    @Test
    public void NUMBER_AND_QUOTED_STRING_ARE_BOUND_INTO_THE_SQL() {
        SQLiteDatabase DB = ANDRC._SQLI._CONNECTION.REF_CONNECT(RuntimeEnvironment.getApplication(), "DB", 1);
        // IF NOT EXISTS lets the create statement run even when the database already holds the
        // table.
        ANDRC._SQLI.REF_EXECUTE_NON_QUERY(new AndroidReferenceControl_SQLiteCommand(DB, "CREATE TABLE IF NOT EXISTS t (n INTEGER, s TEXT)"));

        AndroidReferenceControl_SQLiteCommand INSERT = new AndroidReferenceControl_SQLiteCommand(DB, "INSERT INTO t VALUES (@:::N;, @:::S;)");
        // A value may be bound by its bare name, as here, or by the whole placeholder token, as on
        // the next line; the assertion below shows both forms reach their placeholder.
        INSERT.REF_ADD("N", 42, ANDRC._SQLI._TOOLS.DATA_TYPE_NUMERIC);
        INSERT.REF_ADD("@:::S;", "it's", ANDRC._SQLI._TOOLS.DATA_TYPE_STRING);
        // The string it's is wrapped in single quotes with its own quote doubled, giving 'it''s',
        // which SQLite stores and returns as it's.
        assertEquals("INSERT INTO t VALUES (42, 'it''s')", INSERT.REF_COMMAND_TEXT());
        ANDRC._SQLI.REF_EXECUTE_NON_QUERY(INSERT);

        Cursor ROWS = ANDRC._SQLI.REF_EXECUTE_READER(new AndroidReferenceControl_SQLiteCommand(DB, "SELECT n, s FROM t"));
        assertTrue(ROWS.moveToFirst());
        assertEquals(42, ROWS.getInt(0));
        assertEquals("it's", ROWS.getString(1));
        ROWS.close();

        AndroidReferenceControl_SQLiteCommand PRICE = new AndroidReferenceControl_SQLiteCommand(DB, "SELECT @:::P;");
        PRICE.REF_ADD("P", 12.5, ANDRC._SQLI._TOOLS.DATA_TYPE_NUMERIC);
        assertEquals("a decimal keeps its decimals", "SELECT 12.5", PRICE.REF_COMMAND_TEXT());
    }
}
