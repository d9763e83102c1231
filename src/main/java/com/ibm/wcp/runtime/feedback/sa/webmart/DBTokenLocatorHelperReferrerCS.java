/*
 * Supplies the SQL that the parent referrer helper runs against a REFERRER table whose ID column
 * is filled by the database. insertSQL builds an insert naming only REFHOST_ID and REFERRERURL_ID,
 * and setBatchId is left empty because there is no ID to bind. getIDStmt builds a query on
 * ConnectionInfo::lastAutoincrementValue for the schema's REFERRER.ID. getLatestID prepares that
 * query on getConnection() and returns the first column of its first row, or 0 when no row comes
 * back. Each method is wrapped in entry and exit tracing through com.ibm.wcm.utils.Logger when
 * that level is enabled.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This subclass of {@link com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrer}
 * provides sql statements used for IBM CloudSCAPE type databases.
 * 
 */
public class DBTokenLocatorHelperReferrerCS extends DBTokenLocatorHelperReferrer
{
	/** sql insert statement */
	private static final String INSERT_SQL = "REFERRER (REFHOST_ID,REFERRERURL_ID) VALUES (?,?)";
	
	/** procedure call to retrieve the index of the most recently inserted token */
	private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
	/**
	 * GET_ID_SQL1 and GET_ID_SQL2 are joined around the schema name, which becomes the first
	 * quoted argument; for schema WM the result is VALUES ConnectionInfo::lastAutoincrementValue(
	 * 'WM', 'REFERRER', 'ID' ).
	 */
	private static final String GET_ID_SQL2 = "', 'REFERRER', 'ID' )";
	
	/** Fully qualified class name, used when writing to trace log */
    private static String CLASSNAME = null;
    
    /** method names used when writing to trace log */
    private static final String METHOD_CTOR 				= "DBTokenLocatorHelperReferrerCS";
    private static final String METHOD_INSERT_SQL 			= "insertSQL";
    private static final String METHOD_GET_ID_STMT 			= "getIDStmt";
    private static final String METHOD_GET_LATEST_ID 		= "getLatestID";
	
	private static final Logger logger =
	      new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperReferrerCS",
	                 "WebMart");
    
    /**
     * Returns a DBTokenLocatorHelperReferrerCS object.
     * Construction is done via the class's parent.
     * @see DBTokenLocatorHelperReferrer#DBTokenLocatorHelperReferrer()
     */
    public DBTokenLocatorHelperReferrerCS()
    {
    	// CLASSNAME is static, so it is set once from the runtime class of the first instance and
    	// shared in trace output by all later ones.
    	if (CLASSNAME == null)
    	{
    		CLASSNAME = this.getClass().getName();
    	}
    	
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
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

        // The insert leaves out ID so the database assigns it; the text is rebuilt on every call
        // rather than kept in a field.
        String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);		
		
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
        
		return insert;
    }
    
    /**
     * {@link DBTokenLocatorHelper#setBatchId(java.sql.PreparedStatement, long)}
     */
    /* Do nothing because the ID field is autoincremented */
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException{}
    
    /**
     * {@link DBTokenLocatorHelper#getIDStmt()}
     */
    protected String getIDStmt()
    {
    	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }

        // mID caches the query, so the schema is read only on the first call.
        if (mID == null)
		{			            
            mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
        }
        
		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
		    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
		}
        
		return mID;        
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
            // execute returns true only when the first result is a result set; otherwise lastIndex
            // keeps its starting value of 0.
            if (stmt.execute()) {
                rs  = stmt.getResultSet();
                if (rs.next()) {
                    lastIndex   = rs.getLong(1);
                }
            }
        }
        finally {
            // Each close has its own try so stmt is still closed when closing rs fails, including
            // when rs is still null because no result set was returned.
            try { rs.close(); }     catch (Exception e) {/*ignore*/}
            try { stmt.close(); }   catch (Exception e) {/*ignore*/}
        }

		if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
        }
        
        return lastIndex;        
    }    
}
