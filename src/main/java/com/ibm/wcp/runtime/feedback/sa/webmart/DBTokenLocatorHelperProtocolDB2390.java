package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * DBTokenLocatorHelperProtocolDB2390 - Helper class providing SQL and configuration 
 * settings to specific database implementations for protocols.
 */
public class DBTokenLocatorHelperProtocolDB2390
	extends DBTokenLocatorHelperProtocolDB2
{
	private static com.ibm.wcp.runtime.feedback.sa.logging.Logger mLogger =
		new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
			"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocolDB2390",
			"WebMart");
			
	protected String getIDStmt()
	{
		// Only the ID statement differs from the DB2 helper; it is obtained from getDB2390Id once
		// and cached in mID.
		if (mID == null)
		{
			mID = getDB2390Id();
		}
		return mID;
	}
}
