package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Helper class to insert or update Hit Locator information into the HIT_FACTS
 * database table.
 *
 */
public class DBHitLocatorHelperDB2390 extends DBHitLocatorHelperDB2
{
	/**
	 * Logger for this class.
	 */
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperDB2390", "WebMart");
	protected Logger getLogger()
	{
		return mLogger;
	}

/**
* SQL used to determine the value of the Identity column of a database table.*/
private static final String qid ="SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS TEMPHITSA";

	/**
	* Get the SQL statement that retrieves the ID value for an insert
	*/
	protected String getIDStmt()
	{		
		return qid;		
	}

	/**
	* Get the code for a "BIGINT" column in a DB2 table
	*/
	protected int getBigIntSQLType()
	{
		// BIGINT columns are bound using the DECIMAL type code for this database.
		return java.sql.Types.DECIMAL;
	}
}
