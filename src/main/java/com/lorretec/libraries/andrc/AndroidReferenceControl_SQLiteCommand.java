/*
 * Builds a SQL command by replacing named placeholders of the form @:::KEY; with values written as
 * SQL literals, and pairs it with the SQLiteDatabase it will run against. A command either borrows
 * an open connection from the caller or opens its own through ANDRC._SQLI._CONNECTION.REF_CONNECT.
 * CACHE_IS_CONNECTION_LOCAL records which case applies, so REF_DISPOSE closes only a connection
 * the command opened. The expected order is: construct, call REF_ADD once per placeholder, check
 * REF_IS_READY, read REF_COMMAND_TEXT and REF_CONNECTION to execute, then REF_DISPOSE. Each
 * REF_ADD rewrites the text in place, so the template is not kept.
 */
package com.lorretec.libraries.andrc;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lorretec.libraries.andvc.ANDVC;

import java.util.Calendar;
import java.util.Date;

public class AndroidReferenceControl_SQLiteCommand
{
    private SQLiteDatabase 	CACHE_SQL_CONNECTION 				= null;
    /**
     * True only when the second constructor opened the connection; this decides whether
     * REF_DISPOSE closes it.
     */
    private boolean 		CACHE_IS_CONNECTION_LOCAL 			= false;
    private String 			CACHE_SQL_STRING 					= "";
    
    
    public AndroidReferenceControl_SQLiteCommand(SQLiteDatabase SQL_CONNECTION, String SQL_STATEMENT)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(SQL_CONNECTION, "SQL_CONNECTION");
        ANDVC._AV.VAR_VALIDATE_NULL( SQL_STATEMENT, "SQL_STATEMENT");
        
        // A borrowed connection must already be open; a closed one is rejected here rather than
        // failing later when the command runs.
        if ( SQL_CONNECTION.isOpen() == false ) { throw new RuntimeException(ANDVC._ERR.VAR_ARGUMENT_EXCEPTION_UNAVAILABLE("SQL_CONNECTION", false)); }
        
        try
        {
            CACHE_SQL_CONNECTION     = SQL_CONNECTION;
            // Marked as borrowed, so REF_DISPOSE leaves the caller's connection open.
            CACHE_IS_CONNECTION_LOCAL  = false;
            
            REF_COMMAND_TEXT(SQL_STATEMENT);
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("", ERR.toString());
            throw ERR;
        }
    }
    
    public AndroidReferenceControl_SQLiteCommand(String SQL_STATEMENT)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(SQL_STATEMENT, "SQL_STATEMENT");
        
        try
        {
            // This instance owns the new connection and must be disposed to close it.
            CACHE_SQL_CONNECTION 		= ANDRC._SQLI._CONNECTION.REF_CONNECT();
            CACHE_IS_CONNECTION_LOCAL 	= true;
            
            CACHE_SQL_STRING = SQL_STATEMENT;
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("", ERR.toString());
            throw ERR;
        }
    }
    
    public String REF_COMMAND_TEXT()
    {
        return CACHE_SQL_STRING; 
    }
    
    /**
     * Replaces the whole text, which discards any substitutions REF_ADD has already made.
     */
    public String REF_COMMAND_TEXT(String COMMAND_STRING)
    {
        CACHE_SQL_STRING = COMMAND_STRING;
        
        return CACHE_SQL_STRING;
    }
    
    public SQLiteDatabase REF_CONNECTION()
    {
        return CACHE_SQL_CONNECTION;
    }
    
    /**
     * Puts the key into placeholder form and replaces it in the text with the value rendered for
     * SQL. For example, key NAME with the STRING type and value O'Hara turns @:::NAME; into
     * 'O''Hara'. Key ID with the NUMERIC type is replaced, without quotes, by the text
     * ANDVC._NUM.VAR_TO_STRING produces for the number.
     */
    public void REF_ADD(String PARAMETER_KEY, Object PARAMETER_VALUES, int DATA_TYPE)
    {
        ANDVC._AV.VAR_VALIDATE_NULL(CACHE_SQL_STRING , "CACHE_SQL_STRING");
        ANDVC._AV.VAR_VALIDATE_NULL( PARAMETER_KEY   , "PARAMETER_KEY");
        ANDVC._AV.VAR_VALIDATE_NULL( DATA_TYPE       , "DATA_TYPE");
        
        try
        {
            // The prefix and the suffix are each added only when absent, so NAME, @:::NAME and
            // @:::NAME; all become @:::NAME;.
            if ( ANDVC._STR.VAR_CONTAINS_LEFT(PARAMETER_KEY, "@:::" ) == false ) { PARAMETER_KEY = "@:::" + PARAMETER_KEY; }
            if ( ANDVC._STR.VAR_CONTAINS_RIGHT(PARAMETER_KEY, ";" ) == false ) { PARAMETER_KEY = PARAMETER_KEY + ";"; }
            
            String STRING_VALUE = "";
            
            // Numbers are inserted unquoted, as their string form. Only NUMERIC and STRING (text and dates) types are
            // handled; anything else goes to the unsupported-type check.
            if ( DATA_TYPE == ANDRC._SQLI._TOOLS.DATA_TYPE_NUMERIC ) { STRING_VALUE = ANDVC._NUM.VAR_TO_STRING( ANDVC._NUM.VAR_NVAL(PARAMETER_VALUES) ); }
            else if ( DATA_TYPE == ANDRC._SQLI._TOOLS.DATA_TYPE_STRING )
            {
                // Calendar and Date values are formatted by ANDVC._DATETIME before quoting; any
                // other object uses toString.
                if ( PARAMETER_VALUES instanceof Calendar ) { STRING_VALUE = ANDVC._DATETIME.VAR_TO_STRING( (Calendar)PARAMETER_VALUES ); }
                else if ( PARAMETER_VALUES instanceof Date ) { STRING_VALUE = ANDVC._DATETIME.VAR_TO_STRING( (Date)PARAMETER_VALUES ); }
                else
                {
                    STRING_VALUE = PARAMETER_VALUES.toString();
                }
                
                // All text (dates included) is quoted and its single quotes doubled, so it lands in
                // the SQL as one string literal.
                STRING_VALUE = DatabaseUtils.sqlEscapeString(STRING_VALUE);
            }
            else
            {
                ANDVC._AV.VAR_UNSUPPORTED_TYPE(DATA_TYPE, "DATA_TYPE");
            }
            
            CACHE_SQL_STRING = ANDVC._STR.VAR_REPLACE(CACHE_SQL_STRING, PARAMETER_KEY, STRING_VALUE);
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("", ERR.toString());
            throw ERR;
        }
    }
    
    /**
     * Returns true only when a connection is set and open, the text is non-empty and no
     * placeholder remains. With THROW_EXCEPTION set, it raises instead of returning false. The
     * text VAR_TEXT_BETWEEN finds between @::: and ; counts as a leftover key only if it is
     * non-blank and has no space. So WHERE ID = @:::ID; fails, while text containing @::: x;
     * passes.
     */
    public boolean REF_IS_READY(boolean THROW_EXCEPTION)
    {   
        try
        {
            boolean RETURN_BOOLEAN = false;
            
            if ( ( ANDVC._VAR.VAR_ISSET(CACHE_SQL_CONNECTION) ) && ( CACHE_SQL_STRING.length() > 0 ) )
            {
                if ( CACHE_SQL_CONNECTION.isOpen() == false )
                {
                    if ( THROW_EXCEPTION ) { ANDVC._AV.VAR_VALIDATE_DISPOSED(null, "CACHE_SQL_CONNECTION"); }
                }
                else
                {
                	final String UNPROCESSED_KEY = ANDVC._STR.VAR_TEXT_BETWEEN(CACHE_SQL_STRING, "@:::", ";");
                	
                    if ( ANDVC._STR.VAR_IS_BLANK(UNPROCESSED_KEY) || ANDVC._STR.VAR_CONTAINS(UNPROCESSED_KEY, " ") )
                    {
                        RETURN_BOOLEAN = true;
                    }
                    else
                    {
                        if ( THROW_EXCEPTION ) { throw new RuntimeException("Unprocessed parameter key @:::" + UNPROCESSED_KEY + ";"); }
                    }
                }
            }
            else
            {
                if ( THROW_EXCEPTION ) { ANDVC._AV.VAR_VALIDATE_DISPOSED(null, AndroidReferenceControl_SQLiteCommand.class.getSimpleName()); }
            }
            
            return RETURN_BOOLEAN;
        }
        catch (Exception ERR)
        {
            ANDVC._LOG.LOG_ERROR("", ERR.toString());
            throw ERR;
        }
    }
    
    /**
     * Closes the connection only when this instance opened it, then clears both fields; always
     * returns null.
     */
    public Object REF_DISPOSE()
    {
        if ( ( CACHE_IS_CONNECTION_LOCAL ) && ( ANDVC._VAR.VAR_ISSET(CACHE_SQL_CONNECTION) ) )         { CACHE_SQL_CONNECTION.close(); }

        CACHE_SQL_CONNECTION = null;
        CACHE_SQL_STRING     = null;
        
        return null;
    }
}
