package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Helper class to insert or update Hit Locator information into the HIT_FACTS
 * database table.
 *
 */
public class DBHitLocatorHelperDB2 extends DBHitLocatorHelper
{
	/**
	 * Logger for this class.
	 */
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperDB2", "WebMart");
	protected Logger getLogger()
	{
		return mLogger;
	}

	/**
	 * The database fills ID itself through DEFAULT, so the first placeholder binds Session_ID. The
	 * generated value is read back afterwards with getIDStmt().
	 */
	private static final String NON_BATCHED_INSERT = "HIT_FACTS (LastUpdated,ID,Session_ID,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID," +
		"Referrer_ID,Protocol_ID,RefProtocol_ID,ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID,Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) " +
		"VALUES (CURRENT TIMESTAMP,DEFAULT,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * In the batched form ID is the last column, so the caller supplies the ID value as the final
	 * parameter.
	 */
	private static final String BATCHED_INSERT = "HIT_FACTS (LastUpdated,Session_ID,LocalDate_ID," +
		"LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
		"ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID,Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE,ID) VALUES (CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * IDENTITY_VAL_LOCAL() returns the identity most recently generated on the same connection, so
	 * it must run on that connection after the insert.
	 */
	private static final String Q_ID ="SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS TEMPHITSA";
	private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = CURRENT TIMESTAMP ";

	/**         
	 * Get the SQL statement that retrieves the ID value for an insert
	 */
	protected String getIDStmt()
	{		
		return Q_ID;		
	}

	/**
	 * Does nothing.
	 */
	protected void clean()
	{
	}

	/**
	 * Get the SQL insert statement for inserting a hit record.
	 */

	protected String getInsertSQL()
	{
		// Built once and cached, so the batched flag and schema in effect on the first call fix
		// the text.
		if (mInsert == null)
		{
			if( batched )
			{
				mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema() , BATCHED_INSERT );
			}
			else
			{
				mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema() , NON_BATCHED_INSERT );
			}
		}		
		return mInsert ;
	}

	/**
	 * Get the SQL update statement for updating a hit record.
	 */	
	protected String getUpdateSQL()
	{
		if (mUpdate == null)
		{
			mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema() , UPDATE_HIT_FACTS );
		}	             	   
		return mUpdate ;
	}
}
