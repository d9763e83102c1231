/*
 * Supplies the Cloudscape forms of the SQL used to store key-value parameter strings in the PARMS
 * table and to read back the ID the database generated for the new row. insertSQL builds an insert
 * that names only KVCOUNT and PARMSSTRING, so the ID column is filled by the database. After that
 * insert, getLatestID runs the statement from getIDStmt on getConnection() and returns the first
 * column of its first row. The ID query text is cached in mID after its first build, while the
 * insert text is rebuilt on each call.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  DBTokenLocatorHelperKVStringCS is a CloudScape specific helper class.  
 *  It implements functionality specific to CloudScape 
 */
public class DBTokenLocatorHelperKVStringCS extends DBTokenLocatorHelperKVString{

    
    /**
     * ID is left out of the column list, so the database assigns it and setBatchId has nothing to
     * bind.
     */
    private static final String INSERT_SQL = "PARMS (KVCOUNT, PARMSSTRING) VALUES (?, ?)";
    
    /**
     * GET_ID_SQL1 and GET_ID_SQL2 wrap the schema name in single quotes, so lastAutoincrementValue
     * gets the schema, the PARMS table and its ID column as its three arguments.
     */
    private static final String GET_ID_SQL1= "VALUES ConnectionInfo::lastAutoincrementValue( '";

	private static final String GET_ID_SQL2 = "', 'PARMS', 'ID' )";
    
    /**
     * Set once, by the first instance constructed, from that instance's runtime class, and then
     * used as the class name in every trace call.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "DBTokenLocatorHelperKVStringCS";    
    private static final String METHOD_INSERT_SQL = "insertSQL";
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
	private static final String METHOD_GET_LATEST_ID = "getLatestID";

    private static final Logger logger = new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVStringCS", "WebMart");
    
 
    public DBTokenLocatorHelperKVStringCS(){
        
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
                
        // Built by format from the prefix, the data source's current schema and INSERT_SQL on
        // every call; unlike getIDStmt the result is not cached.
        String insert  = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), INSERT_SQL);
		
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {	
		
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        }
        return insert;
    } 
    
    /**
     * Left empty because the insert text names no ID column to bind.
     */
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException{
        /* No Logic required */
    }
    
    protected String getIDStmt(){
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.ENTRY ) )
        {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
        }        
        
        // Built only once, so the schema in effect on the first call stays in mID for later calls.
        if(mID == null){
                        
            mID = new StringBuffer().append(GET_ID_SQL1).append(getTokenLocator().getDataSource().getSchema()).append(GET_ID_SQL2).toString();
        }
		
        if ( com.ibm.wcm.utils.Logger.isTraceEnabled( com.ibm.wcm.utils.Logger.EXIT ) )
        {
			 com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);
        }
        return mID;
    }

	protected long getLatestID() throws SQLException {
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
				// is swallowed like any other close failure, so stmt is still closed below.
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
