package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Extends a DBTokenLocatorHelperRefURL, so that all that
 * is changed is the insert statement and the get latest ID
 * statement.
 * This is done for CloudScape.
 */
public class DBTokenLocatorHelperRefURLCS extends DBTokenLocatorHelperRefURL {

        /** Suffix for insert Statement */
        private static final String INSERT_SQL = "REFERRERURL (NAME) VALUES (?)";
    
        /** Prefix for getting ID */
        private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    
        /** Suffix for getting ID */
        private static final String GET_ID_SQL2 = "', 'REFERRERURL', 'ID' )";
    
        /** Class Name - Used for logging */
        private static String CLASSNAME = null;

        /** DBTokenLocatorHelperRefURLCS - Used for logging */
        private static final String METHOD_CTOR = "DBTokenLocatorHelperRefURLCS";

        /** insertSQL - Used for logging */
        private static final String METHOD_INSERT_SQL = "insertSQL";

        /** getIDStmt - Used for logging */
        private static final String METHOD_GET_ID_STMT = "getIDStmt";

        /** getLatestID - Used for logging */
        private static final String METHOD_GET_LATEST_ID = "getLatestID";

    
        /** Logger - Used to log diagnostic messages */
        private static final Logger logger =  new Logger(
            "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefURLCS",
            "WebMart");

        /** Copyright Blurb */
        private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n\n" +
        "5724-B88\n\n" +
        "\u00A9 Copyright IBM Corp.  2001, 2002";
    
    
    /** Default Constructor */
    public DBTokenLocatorHelperRefURLCS() {
        // Get the classname for subsequent logging
        if (CLASSNAME == null) {
            // CLASSNAME is static, so the first instance built fixes it to that instance's runtime
            // class name for all later trace output.
            CLASSNAME = (getClass()).getName();
        }

        // Output some diagnostics if tracing is enabled
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            // Entry and exit are traced together under the ENTRY check because the constructor
            // does no work between them.
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }

    /**
     * Used to get the insert SQL
     *
     * @return String the insert SQL
     */
    protected String insertSQL()
    {
       if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
       }
       
       // Rebuilt on every call rather than cached. ID is left out of the column list so the
       // database assigns it, and getLatestID reads that value back.
       String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
    
       if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
       }
    
       return insert;

    }
    
    /**
     * Used to set the current ID for batching.
     * Does nothing here.
     *
     * @param ins - PreparedStatement - The insert statement
     * @param batchId - long - The next batch ID
     */
    protected void setBatchId(
        PreparedStatement   ins,
        long                batchId)
        throws SQLException
    {
        
    }
    
    /**
     * getIDStmt
     *
     * Extends the base class to provide the CloudScape statement
     * to get the identity.
     *
     * @return String The statement to use to get the id;
     *
     */
    protected String getIDStmt() {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }
    
        // Cached in mID, so the schema is read only on the first call.
        if (mID == null) {
            StringBuffer statement = new StringBuffer();
            statement.append(GET_ID_SQL1);
            // With a schema of WCP this gives VALUES ConnectionInfo::lastAutoincrementValue(
            // 'WCP', 'REFERRERURL', 'ID' ).
            statement.append(getTokenLocator().getDataSource().getSchema());
            statement.append(GET_ID_SQL2);
        
            mID = statement.toString();
        }
        
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
    
        return mID;
    }
    
    /**
      * Returns the last ID loaded into the id table.
    *
      * @return long The last ID loaded in table
     */
    protected long getLatestID()
        throws SQLException
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }
    
    long lastIndex = 0;
    PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
    // Returns 0 when the statement gives no result set or no row.
    ResultSet rs = null;

        try
        {
            if (stmt.execute())
            {
                rs = stmt.getResultSet();
                if (rs.next())
                    lastIndex = rs.getLong(1);
            } //end if
        } //end try
        finally
        {
            // rs is still null if execute returned false or threw. The empty catch absorbs that as
            // well as any close failure, so stmt is still closed.
            try { rs.close(); } catch (Exception e) {}
            try { stmt.close(); } catch (Exception e) {}
        }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
        }
    
        return lastIndex;
    }

    

} // end of class
