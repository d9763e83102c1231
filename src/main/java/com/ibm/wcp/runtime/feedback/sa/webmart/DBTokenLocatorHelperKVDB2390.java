package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperKVDB2390 extends DBTokenLocatorHelperKVDB2

{
	private static Logger mLogger =
		new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVDB2390",
							  "WebMart");

	/**
	 * Get the SQL SELECT Identity statement compatible with the database in question
	 */
	protected String getIDStmt()
		{
		// Built once by getDB2390Id and cached in mID.
		if (mID == null)
			{
			mID = getDB2390Id();
			}
		return mID;
		}
}
