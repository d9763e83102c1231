/*
 * Gives the Cloudscape form of the KEY table helper, quoting the table name as "KEY" in every
 * statement it builds. The insert names only NAME, so the database generates the ID; after
 * inserting, getLatestID runs the lastAutoincrementValue query from getIDStmt on getConnection()
 * to read it back. getQueryStatement selects ID by name and adds an ID condition when the token's
 * ID is positive, and getLargestIdSQL gives a MAX(ID) query. The ID and MAX(ID) texts are cached
 * after their first build, while the insert text is rebuilt on each call.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  DBTokenLocatorHelperKeyCS is a Cloudscape specific Key table helper class.  
 *  It implements functionality specific to Cloudscape 
 */
public class DBTokenLocatorHelperKeyCS extends DBTokenLocatorHelperKey{

    /**
     * Only NAME is listed, so the ID comes from the database rather than from a bound value.
     */
    private static final String INSERT_SQL = "\"KEY\" (NAME) VALUES (?)";
    
    /**
     * Together with GET_ID_SQL2 this places the schema between single quotes as the first argument
     * of lastAutoincrementValue, followed by the KEY table and its ID column.
     */
    private static final String GET_ID_SQL1= "VALUES ConnectionInfo::lastAutoincrementValue( '";
	
	private static final String GET_ID_SQL2 = "', 'KEY', 'ID' )";
    
    private static final String WHERE_SQL = "\"KEY\" WHERE NAME = ? ";
    /**
     * This is appended straight after WHERE_SQL, whose trailing space separates the two parts.
     * getQueryStatement also uses endsWith on this text to tell whether the cached query carries
     * the ID condition.
     */
    private static final String AND_ID_SQL = "AND ID = ?";
    private static final String TABLE_KEY_SQL = "\"KEY\"";
    
    /**
     * Set once, by the first instance constructed, from that instance's runtime class, and then
     * used as the class name in every trace call.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperKeyCS";
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_QUERY_STATEMENT = "getQueryStatement";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";
	private static final String METHOD_GET_LARGEST_ID_SQL = "getLargestId";

    
    private static final Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKeyCS", "WebMart");
    
    public DBTokenLocatorHelperKeyCS(){
        
        if ( CLASSNAME == null )
        {
            CLASSNAME = getClass().getName();            
        }
        
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
             /* No logic necessary */
             com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }        
        
    }
    
    protected String insertSQL(){
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);
        }        
        
        //INSERT_SQL contains KEY with QuoteChars
        String insert  = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
		
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
        return insert;
    }
    
    /**
     * Binding matches the parent. The name is parameter 1, and the ID is parameter 2 only when the
     * token's ID is positive. mQuery is rebuilt when the token's need for the ID changes.
     */
    protected PreparedStatement getQueryStatement(Connection conn) throws SQLException {
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_QUERY_STATEMENT);
        }        
        
        boolean hasId = false;
        
        DBToken theToken = getToken();
        
        long id = theToken.getID();
        
        // The query is rebuilt when nothing is cached or when the cached condition does not match
        // the token. For example, a cached query with the condition and a token whose ID is 0
        // gives false != true, so the query is rebuilt without the condition.
        if(mQuery == null || (id > 0) != mQuery.toString().endsWith(AND_ID_SQL)){
            //WHERE_SQL contains KEY with QuoteChars
            mQuery = new StringBuffer(format("SELECT ID FROM ",getTokenLocator().getDataSource().getSchema(), WHERE_SQL));
            if (id > 0){
                mQuery.append(AND_ID_SQL);
                hasId = true;
            }	
        }
        
        // This is read from the text so that a reused query, which skips the block above, still
        // binds the ID when its text has the condition.
        hasId = mQuery.toString().endsWith(AND_ID_SQL);
        
        // The statement is prepared fresh on each call and returned open for the caller.
        PreparedStatement stmt = conn.prepareStatement(mQuery.toString());
        
        stmt = setStringColumn(stmt, 1, theToken);
        
        if(hasId){
            stmt.setLong(2, id);
        }
        
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_QUERY_STATEMENT, stmt);
        }
        return stmt;
    }
    
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException{
        /* No logic necessary */
    }
    
    protected String getIDStmt()
	{
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }        
        
		// Built only once, so the schema in effect on the first call stays in mID.
		if(mID == null)
		{
            mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
		}
		
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
		return mID;
	}
	
	protected long getLatestID() throws SQLException{
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
		{
			 com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
		}
		// Stays 0 when execute returns no result set or the result set has no row.
		long lastIndex = 0;

		PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());
		ResultSet rs = null;
		try{
			if(stmt.execute()){
				rs = stmt.getResultSet();

				if(rs.next()){
					lastIndex = rs.getLong(1);
				}
			}
		}
		finally{
				// If execute returned false, rs is still null here; the exception from this close
				// is swallowed like any close failure, so stmt is still closed below.
				try{
					rs.close();
				}
				catch(Exception e){//ignore
				}
				try{
					stmt.close();
				}
				catch(Exception e){//ignore
				}
		}
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
		{
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));
		}
		return lastIndex;
	}

	public String getLargestIdSQL(){
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LARGEST_ID_SQL);
        }
		// Cached in mGetLargestId after the first call, so the schema and quoted table name used
		// at that time are kept from then on.
		if(mGetLargestId == null){
		//TABLE_KEY_SQL includes "KEY" with quotation marks
		mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_KEY_SQL);
		}
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
             com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LARGEST_ID_SQL, mGetLargestId);
        }

		return mGetLargestId;
	}
}
