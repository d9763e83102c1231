/*
 * Adapts the DB2 session locator helper to DB2 for z/OS and inherits all of its INSERT and UPDATE
 * SQL. It overrides the identity query with the same IDENTITY_VAL_LOCAL text, selects utilities
 * with key 1 and binds the session identifier bytes as a string column.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * DBSessionLocatorHelperDB2390
 * 
 * @see                       com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperDB2
 */

public class DBSessionLocatorHelperDB2390 
                 extends DBSessionLocatorHelperDB2 {

	private Logger mLogger =
	  new Logger( "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperDB2390",
	    		            "WebMart");
	
	/**
	 * Same identity query text as the parent class, so the generated ID is read the same way.
	 */
	private static final String qid =
	    "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS SATEMPDB";

	//enter copyright declaration
	private static final String COPYRIGHT =  
		"Licensed Materials - Property of IBM\n\n" +
		"5724-B88\n\n" +		
		"\u00A9 Copyright IBM Corp.  2001, 2002";

    /**
     * Cached in the inherited mGetId on first use.
     */
    protected String getIDSQL() throws InstantiationException, IllegalAccessException {
		if ( mGetId == null ) {
			mGetId = qid; 
		}
		return mGetId;
	}
	
	/**
	 * Cached in the inherited mDBUtil, so getInstance is not called again once it has returned an
	 * instance.
	 */
	protected DBUtilities getDBUtil() throws InstantiationException, IllegalAccessException {
		if ( mDBUtil == null ) {
			// 1 selects the DB2 for z/OS utilities
			mDBUtil = DBUtilities.getInstance(1);
		}
		return mDBUtil;
	}

    /**
     * Decodes the bytes with the platform default charset and does not limit their length. A null
     * array is bound as a VARCHAR NULL.
     */
    protected void prepareSessionByteData(PreparedStatement stmt, int col, byte[] arrayByte)
    	throws SQLException {

	  if (arrayByte != null)  {
	  		stmt.setString(col,new String(arrayByte));
	  } else {
		  	stmt.setNull(col, Types.VARCHAR);
	  }
	  
	}   
}
