/*
 * Supplies the SQL Server forms of the statements that store a key-value parameter string in the
 * PARMS table and read back its generated ID. getInsertStatement prepares the insert from
 * insertSQL, binds the key-value count at parameter 1, and binds the string at parameter 2, or a
 * single space when there is no string. After the insert, getLatestID runs SELECT @@IDENTITY on
 * getConnection() and returns the first column of its first row, or 0. The insert text is rebuilt
 * on each call and the ID query is a constant.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  DBTokenLocatorHelperKVStringMSSQL is the class for doing DB column setup on Microsoft SQL Server
 */
public class DBTokenLocatorHelperKVStringMSSQL extends DBTokenLocatorHelperKVString{
    
    /**
     * No ID column is listed, so SQL Server fills it as an identity value that GET_ID_SQL later
     * reads back.
     */
    private static final String INSERT_SQL = "PARMS(KVCOUNT, PARMSSTRING) VALUES (?, ?)";
	private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";
	private static final String EMPTY = " ";

    /**
     * Set once, by the first instance constructed, from that instance's runtime class, and then
     * used as the class name in every trace call.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperKVStringMSSQL";    
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_INSERT_STATEMENT = "getInsertStatement";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

    /** Logger messages for this class go to WebMart.  */
    private static final Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVStringMSSQL", "WebMart");
	
    public DBTokenLocatorHelperKVStringMSSQL(){
        
        if ( CLASSNAME == null )
        {
            CLASSNAME = getClass().getName();            
        }
        
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRYEXIT ) )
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
        
        String insert  = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
		
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
		
             com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
        return insert;        
    }
    

	/**
	 * The id argument is not used, because the database generates the ID. A new statement is
	 * prepared on every call and is returned open for the caller to execute and close.
	 */
	protected PreparedStatement getInsertStatement(Connection conn, long id) throws SQLException{
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_STATEMENT);
        }        
        
        int count = 0;
        
        // The current token's object must be a WsaKeyValuePair; any other type makes this cast
        // throw ClassCastException.
        WsaKeyValuePair kvString = (WsaKeyValuePair) getToken().getTokenObject();
		
		PreparedStatement stmt =  conn.prepareStatement(insertSQL());
		
		// setStringColumn gets this separate token holding only the value to bind, so the current
		// token's object is left as it is.
		DBToken token = new DBTokenKVString();
		
		if (kvString.keyValuePairString != null){
			token.setTokenObject(kvString.keyValuePairString);
			count++;
			// KVCOUNT is bound at parameter 1 as the number of entries returned by getKVTokens(),
			// and the string then goes to parameter 2.
			stmt.setInt(count, getKVTokens().length);
			count++;
			stmt = setStringColumn(stmt, count, token);
		}
		else {
		 	byte[] kvps = EMPTY.getBytes(); //store a single space instead of an empty value
			// The empty case puts a byte array in the token rather than the string field, so
			// setStringColumn receives a different object type in each branch.
			token.setTokenObject(kvps);
			count++;
			stmt.setInt(count, getKVTokens().length);
			count++;
			stmt = setStringColumn(stmt, count, token);			
		}
		
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
		{
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_STATEMENT, stmt);
		}
		
		return stmt;
	}
    
    protected String getIDStmt()
	{
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRYEXIT ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);			
             com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
        }        
		
		// The text is a constant, so nothing is built or cached in mID as the other helpers do.
		return GET_ID_SQL;
	}

	protected long getLatestID() throws SQLException{
		if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
		{
			 com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);
		}
		// @@IDENTITY yields NULL when the session has made no identity value, and getLong reads
		// that NULL as 0, which is also the value kept when there is no row.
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

}
