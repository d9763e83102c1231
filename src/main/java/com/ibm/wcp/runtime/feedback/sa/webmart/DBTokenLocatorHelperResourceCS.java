/*
 * Builds the CloudScape SQL that stores a resource token in the RESOURCES table and reads back the
 * ID the database gave the new row. insertSQL supplies an insert with no ID column, so setBatchId
 * has nothing to bind. getLatestID runs the statement from getIDStmt to fetch the last
 * autoincrement value for RESOURCES.ID. getIDStmt caches its text in the inherited mID field, and
 * CLASSNAME, set by the first constructor call, labels every trace entry.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * CloudScape specific SQL implementation for the
 * DBTokenLocatorHelperResource.java
 * </p>
 */
public class DBTokenLocatorHelperResourceCS 
extends DBTokenLocatorHelperResource
{
    /**
     * Only NAME and the three flag columns are bound, four placeholders in all; the ID is left to
     * the column's autoincrement.
     */
    private static final String INSERT_SQL = "RESOURCES " +
    "(NAME, " +
    "ISPAGE, " +
    "ISIMAGE, " +
    "ISDIRECTORY) " +
    "VALUES (?,?,?,?)";

    /**
     * getIDStmt joins GET_ID_SQL1 and GET_ID_SQL2 around the schema name; with schema WCP the
     * result reads VALUES ConnectionInfo::lastAutoincrementValue( 'WCP', 'RESOURCES', 'ID' ).
     */
    private static final String GET_ID_SQL1 =  "VALUES ConnectionInfo::lastAutoincrementValue( '";
    private static final String GET_ID_SQL2 =  "', 'RESOURCES', 'ID' )";
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperResourceCS";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_LATEST_ID = "getLatestID";

    private static final Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperResourceCS", "WebMart");
    private final static String COPYRIGHT= 
        "Licensed Materials - Property of Acme Works\n\n" + 
        "5724-B88\n\n" + 
        "\u00a9 Copyright Acme Works.  2001, 2002";

    /**
     * Constructor that records the class name used for tracing.
     */
    public DBTokenLocatorHelperResourceCS()
    {
        // Set once, by whichever instance is built first, and taken from its runtime class, so a
        // subclass built first would record its own name.
        if (CLASSNAME == null) CLASSNAME = this.getClass().getName();
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
           com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }

    }

    /**
     * Produce the Insert SQL Statement to the Store the Token. 
     * @return String insert statement string
     */
    protected String insertSQL() 
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY) ) com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
        // Rebuilt on every call from the INSERT INTO prefix, the data source schema and INSERT_SQL
        // through the inherited format helper.
        String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT) ) com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        return insert;
    }

    protected void setBatchId( PreparedStatement ins, long index) throws SQLException
    {
        // Nothing to bind, because INSERT_SQL has no ID placeholder.
        return;
    }

    /**
     * @return CloudScape SQL statement used to get the last assigned id
     * that was defined with the Autoincrement FOR identity attribute.
     */
    protected String getIDStmt() 
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY) ) com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        // Built on the first call only, so a later schema change on the data source is not picked
        // up.
        if( mID == null ) {
            mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
        }
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT) ) com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        return mID;
    }

    /**
     * @return long returns the last assigned id
     */
    protected long getLatestID() throws SQLException 
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY) ) com.ibm.wcm.utils.Logger.traceEntry( CLASSNAME, METHOD_GET_LATEST_ID );
        long lastIndex = 0;
        PreparedStatement stmt = this.getConnection().prepareStatement(this.getIDStmt());
        ResultSet rs = null;

        try {
            // lastIndex stays 0 when the statement yields no result set or no row.
            if ( stmt.execute() ) {
                rs = stmt.getResultSet();
                if ( rs.next() ) {
                    lastIndex = rs.getLong(1);
                }
            }
        } 
        finally {
            // Each close sits in its own try, so a failure on one still lets the other run; when
            // execute gave no result set, rs is still null here and its close fails and is
            // ignored.
            try { rs.close(); } catch(Exception e) {}
            try { stmt.close(); } catch(Exception e) {}
        }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) com.ibm.wcm.utils.Logger.traceExit( CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex) );

        return lastIndex;
    }

}
