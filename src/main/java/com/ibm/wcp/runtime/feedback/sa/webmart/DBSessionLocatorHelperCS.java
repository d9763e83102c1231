/*
 * Builds the SQL text used to insert and update SESSION_FACTS rows and to point a HIT_FACTS row at
 * its session, with each table name qualified by the schema of the command's data source. Each
 * getter builds its string on first use, stores it in an inherited field and returns that stored
 * string afterwards; getDBUtil caches its DBUtilities instance the same way. The getters read the
 * schema through getCmd(), so the command must be set before any of them runs. Nothing here clears
 * the stored strings, so a later schema change is not picked up by them.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *  
 * This class is responsible for creating and populating a new 
 *   session_facts row in a session_facts table, or updating existing row
 *   in a session_facts table.
 */

public class DBSessionLocatorHelperCS extends DBSessionLocatorHelper {

    ///////////////////////////////////////////////////////////////////////////
    //
    // Constant Definition
    //
    ///////////////////////////////////////////////////////////////////////////
    // Constant Strings used in SQL statement    
    private static final String UPDATE_WHERE = " WHERE ID = ?";

    // query for the last auto-generated ID
    private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    /**
     * getIDSQL places the schema between the two halves, so a schema of WM gives VALUES
     * ConnectionInfo::lastAutoincrementValue( 'WM', 'SESSION_FACTS', 'ID' ).
     */
    private static final String GET_ID_SQL2 = "', 'SESSION_FACTS', 'ID' )";

    // carries both local and GMT time
    private static final String INSERT_SQL = "SESSION_FACTS (LASTUPDATED, LOCALDATE_ID, LOCALTIMEOFDAY_ID, GMTDATE_ID, GMTTIMEOFDAY_ID, ENTRYRESOURCE_ID, EXITRESOURCE_ID, NETWORK_ID, USERAGENT_ID, USER_ID, REFERRER_ID, FIRSTHITTIMESTMP, LASTHITTIMESTMP, PAGEVIEWS, HITS, DURATION, SESSIONS, SESSIONIDENTIFIER, SESSIONTIMESTMP) VALUES (CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Each update through this statement adds one to HITS and stamps LASTUPDATED with the database
     * time; it has no WHERE clause of its own, and getUpdateWhereSQL supplies one keyed on ID.
     */
    private static final String UPDATE_SQL =
        "SESSION_FACTS SET LASTUPDATED = CURRENT TIMESTAMP, HITS = HITS+1";
    
    /**
     * Same as the update above except that HITS is left unchanged, so only LASTUPDATED moves.
     */
    private static final String UPDATE_CORRELATED =
        "SESSION_FACTS SET LASTUPDATED = CURRENT TIMESTAMP";    

    /**
     * Unlike the SESSION_FACTS updates, this statement carries its own WHERE clause: the first
     * parameter is the session ID to store and the second is the ID of the hit row.
     */
    private static final String WHERE_CLAUSE_HIT_FACTS = "HIT_FACTS SET SESSION_ID = ? WHERE ID = ? ";

    ///////////////////////////////////////////////////////////////////////////
    //
    // Class Fields
    //
    ///////////////////////////////////////////////////////////////////////////
    private static String CLASSNAME = null;
    /**
     * These method names serve only as labels in the trace calls.
     */
    private static final String METHOD_CTOR = "DBSessionLocatorHelperCS";
    private static final String METHOD_SET_CONNECTION = "setConnection";
    private static final String METHOD_GET_DB_UTIL = "getDBUtil";
    private static final String METHOD_GET_ID_STMT = "getIDSQL";
    private static final String METHOD_GET_INSERT_SQL = "getInsertSQL";
    private static final String METHOD_GET_UPDATE_HIT_SQL = "getUpdateHitSQL";
    private static final String METHOD_GET_UPDATE_BEGIN_SQL = "getUpdateBeginSQL";
    private static final String METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL = "getUpdateCorrelatedBeginSQL";    

    // logger
    private Logger logger =
        new Logger(
            "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperCS",
            "WebMart");

    ///////////////////////////////////////////////////////////////////////////
    //
    // Constructor(s)
    //
    ///////////////////////////////////////////////////////////////////////////

    public DBSessionLocatorHelperCS() {
        // Resolve the name of this class just once
        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();

        // The constructor does no other work, so entry and exit are traced back to back; CLASSNAME
        // holds the runtime class name of whichever instance was constructed first.
        if (com.ibm.wcm.utils.Logger.isTraceEnabled (com.ibm.wcm.utils.Logger.ENTRYEXIT))
        {
            com.ibm.wcm.utils.Logger.traceEntry (CLASSNAME, METHOD_CTOR);
            com.ibm.wcm.utils.Logger.traceExit (CLASSNAME, METHOD_CTOR);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // SQL generation methods
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the database utilities for database type 5, creating them on first use.
     */
    protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException 
    {

        // Issue Trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_DB_UTIL);
        }

        // Created on the first call only, with the fixed argument 5; every later call returns the
        // same instance, and any exception from getInstance reaches the caller.
        if (mDBUtil == null) {
            mDBUtil =
                DBUtilities.getInstance(5);
        }

        // Issue Trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_DB_UTIL);
        }

        return mDBUtil;
    }
    
    /**
     * Binds nothing: the statement and index are ignored, so no batch index is placed on the
     * statement.
     */
    protected void setBatchId (PreparedStatement ins, long index)
        throws SQLException
    {
    }

    /**
     * Returns the query that reads the last ID generated for SESSION_FACTS.ID, so a new session
     * row's key can be fetched after an insert.
     */
    protected String getIDSQL() throws InstantiationException, IllegalAccessException {

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);

        // The schema is read only when the string is first built.
        if (mGetId == null)
            mGetId = new StringBuffer().append(GET_ID_SQL1)
                                       .append(getCmd().getDataSource().getSchema())
                                       .append(GET_ID_SQL2).toString();

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mGetId);

        return (mGetId);
    }

    protected String getInsertSQL() {

        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_SQL);

        // For a schema of WM, format receives "INSERT INTO ", "WM" and the column list; the first
        // of the listed columns gets CURRENT TIMESTAMP from the database, and each later column
        // takes one parameter in the listed order.
        if (mInsert == null)
            mInsert =
                format(
                    "INSERT INTO ",
                    getCmd().getDataSource().getSchema(),
                    INSERT_SQL);

        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_SQL, mInsert);

        return (mInsert);

    }

    /**
     * Shared WHERE clause with a single parameter, the ID of the row to update.
     */
    protected String getUpdateWhereSQL() {
        return UPDATE_WHERE;
    }

    protected String getUpdateHitSQL() {
        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_UPDATE_HIT_SQL);

        // Cached in mUpdateHist; the same string serves every hit, with only its two parameters
        // changing.
        if (mUpdateHist == null)
            mUpdateHist =
                format(
                    "UPDATE ",
                    getCmd().getDataSource().getSchema(),
                    WHERE_CLAUSE_HIT_FACTS);

        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_UPDATE_HIT_SQL, mUpdateHist);

        return (mUpdateHist);
    }

    protected String getUpdateBeginSQL() {
        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_UPDATE_BEGIN_SQL);

        // Built from UPDATE_SQL, the form that adds one to HITS.
        if (mUpdateBegin == null)
            mUpdateBegin =
                format(
                    "UPDATE ",
                    getCmd().getDataSource().getSchema(),
                    UPDATE_SQL);

        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_UPDATE_BEGIN_SQL, mUpdateBegin);

        return (mUpdateBegin);
    }    
    
    protected String getUpdateCorrelatedBeginSQL() {
        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL);

        // Built from UPDATE_CORRELATED, the form that leaves HITS unchanged.
        if (mUpdateCorrelatedBegin == null)
            mUpdateCorrelatedBegin =
                format(
                    "UPDATE ",
                    getCmd().getDataSource().getSchema(),
                    UPDATE_CORRELATED);

        // issue trace
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL, mUpdateCorrelatedBegin);

        return (mUpdateCorrelatedBegin);
    }    
}
