/*
 * Builds the Oracle-style PARMS insert and ID query, caching them in mInsert and mID. When
 * batched, the ID is a bound parameter, the first of three. Otherwise the ID comes from the
 * schema's PARMS_ID sequence through nextval inside the SQL, and getIDStmt reads it back with
 * currval, which gives the value this session last drew.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/** 
 *  DBTokenLocatorHelperKVStringORL is the class for doing DB column setup on N-tier or Oracle Light
 */
public class DBTokenLocatorHelperKVStringORL extends DBTokenLocatorHelperKVString{
	
    private static String NON_BATCHED_INSERT1 = "PARMS(ID, KVCOUNT, PARMSSTRING) VALUES (";
    private static String NON_BATCHED_INSERT2 = ".PARMS_ID.nextval,?,?)";
    private static String BATCHED_INSERT = "PARMS(ID, KVCOUNT, PARMSSTRING) VALUES (?,?,?)";
	
	private static final String GET_ID = ".PARMS_ID.currval";
	
	private  static Logger mLogger = new Logger( DBTokenLocatorHelperKVStringORL.class.getName(), "WebMart");
	    
	protected String insertSQL(){
		// The batched choice is fixed at the first build, so changing batched later does not
		// change the cached text.
		if (mInsert == null){
			if (batched){
				mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
			}else{
				mInsert = format(getTokenLocator().getDataSource().getSchema(), "INSERT INTO ", NON_BATCHED_INSERT1 , NON_BATCHED_INSERT2);
			}
		}
		return mInsert;
	}

	protected String getIDStmt()
	{
		if(mID == null)
		{				  
			mID = getORLId(GET_ID);							
		}
		return mID;
	}
}
