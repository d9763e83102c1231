package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Helper class to insert or update Hit Locator information into the HIT_FACTS
 * database table.
 *
 */
public class DBHitLocatorHelperIFX extends DBHitLocatorHelper
{
	/**
	 * Logger for this helper.
	 */
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperIFX", "WebMart");
	protected Logger getLogger()
	{
		return mLogger;
	}

	/**
	 * For the non-batched form the ID value is given as 0, so the first placeholder binds
	 * Session_ID.
	 */
	private static final String NON_BATCHED_INSERT = "HIT_FACTS (ID,LastUpdated,Session_ID,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,"+
                "Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID,ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVersion_ID,Status_ID,JS_ID,"+
                "CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES (0,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * In the batched form ID is the first column and the first placeholder, unlike the DB2 and
	 * Oracle helpers, where it comes last.
	 */
	private static final String BATCHED_INSERT = "HIT_FACTS (ID,LastUpdated,Session_ID,LocalDate_ID,LocalTimeOfDay_ID," +
		"GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID,ReturnCode_ID,Hits,PageViews," +
		"Bytes,TimeTaken,HTTPVersion_ID,Status_ID,JS_ID,CookiesStatus_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES " +
		"(?,CURRENT YEAR TO FRACTION(3),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * This is a table name handed to getInformixId, not a query.
	 */
	private static final String Q_ID ="HIT_FACTS";
	/**
	 * CURRENT YEAR TO FRACTION(3) stamps the current date and time to milliseconds.
	 */
	private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = CURRENT YEAR TO FRACTION(3) ";
	/**
	 * Get the ID stmt
	 */
	protected String getIDStmt()
	{		
		// Built once on first use and reused afterwards.
		if (mID == null)
		{
			mID = getInformixId(Q_ID);
		}
		return mID;		
	}

	/**
	 * Does nothing
	 */
	protected void clean()
	{
	}

	/**
	 * Get the SQL insert statement for inserting a hit record.
	 * @return The SQL insert statement.
	 */
	protected String getInsertSQL()
	{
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
		return mInsert;
	}

	/**
	 * Get the SQL update statement for updating a hit record.
	 * @return The SQL update statement.
	 */	
	protected String getUpdateSQL()
	{
		if (mUpdate == null)
		{
			mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema() , UPDATE_HIT_FACTS );
		}	             	   
		return mUpdate;
	}
}
