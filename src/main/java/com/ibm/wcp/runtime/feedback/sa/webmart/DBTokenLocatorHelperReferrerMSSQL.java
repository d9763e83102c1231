/*
 * Supplies the statements the parent referrer helper uses for a REFERRER table whose ID is an
 * identity column. insertSQL builds an insert naming only REFHOST_ID and REFERRERURL_ID.
 * getInsertStatement prepares it on the given connection and binds the two mapped ids of the
 * current token. getLatestID runs SELECT @@IDENTITY on getConnection() to read the id the database
 * generated. Because @@IDENTITY is scoped to a session, the value read is the new referrer id only
 * when the insert ran on that same connection. Tracing through com.ibm.wcm.utils.Logger wraps each
 * method when the matching level is enabled.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDReferralResHostComboObj;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer}
 * provides sql statements used for MSSQL type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerMSSQL extends DBTokenLocatorHelperReferrer
{
	/** sql insert statement */
	private static final String INSERT_SQL = "REFERRER (REFHOST_ID,REFERRERURL_ID) VALUES (?,?)";
	
	/** procedure call to retrieve the index of the most recently inserted token */
	private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
	    
	/** Fully qualified class name, used when writing to trace log */
    private static String CLASSNAME = null;
    
    /** method names used when writing to trace log */
    private static final String METHOD_CTOR 				= "DBTokenLocatorHelperReferrerMSSQL";
    private static final String METHOD_INSERT_SQL 			= "insertSQL";
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
    private static final String METHOD_GET_ID_STMT 			= "getIDStmt";
    private static final String METHOD_GET_LATEST_ID 		= "getLatestID";

	private static final Logger logger =
      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerMSSQL",
                 "WebMart");
    
    /**
     * Returns a DBTokenLocatorHelperReferrerMSSQL object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrer#DBTokenLocatorHelperReferrer()
     */
    public DBTokenLocatorHelperReferrerMSSQL()
    {
    	// CLASSNAME is static and taken from the runtime class of the first instance built; later
    	// instances reuse it.
    	if (CLASSNAME == null)
    	{
    		CLASSNAME = this.getClass().getName();
    	}
    	
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
        {
    		com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
       		com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }
    
    /**
     * {@link DBTokenLocatorHelper#insertSQL()}
     */
    protected String insertSQL()
    {
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
        }

        // The text is rebuilt on each call; getInsertStatement calls this for every statement it
        // prepares.
        String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);		
		
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
        
		return insert;
    }	
    
    /**
     * {@link DBTokenLocatorHelper#getInsertStatement(java.sql.Connection, long)}
     */    
    protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
        {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
        }
        
        // A new statement is prepared on each call and returned open to the caller; the id
        // argument is not bound because the database fills ID.
        PreparedStatement stmt = conn.prepareStatement(insertSQL());        
        
    		DBToken theToken = getToken();
        // The token object must be an IDReferralResHostComboObj, otherwise the cast throws
        // ClassCastException.
        IDReferralResHostComboObj referrer = (IDReferralResHostComboObj)theToken.getTokenObject();
        
        // Parameter order follows INSERT_SQL: 1 is REFHOST_ID from idMappedReferralHost, and 2 is
        // REFERRERURL_ID from idMappedReferralResource.
        stmt.setLong(1,referrer.idMappedReferralHost);
        stmt.setLong(2,referrer.idMappedReferralResource);
        
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
        {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
        }                
        return stmt;
    }
    
    /**
     * {@link DBTokenLocatorHelper#getIDStmt()}
     */
    protected String getIDStmt()
    {
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
        }
        
		// The query is a constant, so it does not depend on the schema and is not cached in mID.
		return GET_ID_SQL;        
    }
    
    /**
     * {@link DBTokenLocatorHelper#getLatestID()}
     */
    protected long getLatestID() throws SQLException
    {
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
        }

        long lastIndex;
		lastIndex   = 0L;
		PreparedStatement stmt  = getConnection().prepareStatement(getIDStmt());

        ResultSet rs  	 = null;

		try {
            // When execute yields no result set, or the set has no rows, 0 is returned.
            if (stmt.execute()) {
                rs  = stmt.getResultSet();
                if (rs.next()) {
                    lastIndex   = rs.getLong(1);
                }
            }
        }
        finally {
            // Each close is separately guarded so stmt is closed even when closing rs fails,
            // including when rs was never assigned.
            try { rs.close(); }     catch (Exception e) {/*ignore*/}
            try { stmt.close(); }   catch (Exception e) {/*ignore*/}
        }

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
        }
        
        return lastIndex;        
    }    
}
