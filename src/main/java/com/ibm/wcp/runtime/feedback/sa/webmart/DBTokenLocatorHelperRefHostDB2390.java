package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * This is the class to help locate the Referrer Host in the database
 */
public class DBTokenLocatorHelperRefHostDB2390 extends DBTokenLocatorHelperRefHostDB2
{
	// message logger status
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRefHostDB2390", "WebMart");
	
	/*
	 * (non-Javadoc)
	 * @see DBTokenLocatorHelperRefHost#getIDStmt()
	 */
	protected String getIDStmt()
	{
		// The ID query comes from getDB2390Id and is kept in mID after the first call.
		if (mID == null)
			mID = getDB2390Id();
		return mID;
	}	
}
