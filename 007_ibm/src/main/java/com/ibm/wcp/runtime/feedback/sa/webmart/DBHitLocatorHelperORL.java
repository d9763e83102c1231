package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Helper class to insert or update Hit Locator information into the HIT_FACTS
 * database table.
 *
 */
public class DBHitLocatorHelperORL extends DBHitLocatorHelper
{
	/**
	 * Logger for this class.
	 */
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperORL", "WebMart");
	protected Logger getLogger()
	{
		return mLogger;
	}

	/**
	 * The insert is split in two so that the schema can precede ".HIT_FACTS_ID.nextval", which
	 * draws the ID from that sequence.
	 */
	private static final String NON_BATCHED_INSERT1 = "HIT_FACTS (LastUpdated,ID,Session_ID,LocalDate_ID,"+
		"LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID," +
		"ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVERSION_ID,STATUS_ID,JS_ID," +
		"COOKIESSTATUS_ID,CorrelationKey,HitTimestmp,RECORDTYPE) VALUES (SYSDATE,";
	
	private static final String NON_BATCHED_INSERT2 = ".HIT_FACTS_ID.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * In the batched form ID is the last column, so the caller supplies it as the final parameter
	 * instead of the sequence.
	 */
	private static final String BATCHED_INSERT = "HIT_FACTS (LastUpdated,Session_ID," +
		"LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,Resource_ID,Referrer_ID,Protocol_ID,RefProtocol_ID,"+
		"ReturnCode_ID,Hits,PageViews,Bytes,TimeTaken,HTTPVERSION_ID,STATUS_ID,JS_ID,COOKIESSTATUS_ID,CorrelationKey,HitTimestmp,RECORDTYPE,ID) "+
		"VALUES (SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * currval gives the value last taken by nextval in the same session, so it is only valid after
	 * a non-batched insert there.
	 */
	private static final String Q_ID = ".HIT_FACTS_ID.currval";
	private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = SYSDATE ";

	/**
	 * Get the stmt to use to get db id
	 */
	protected String getIDStmt()
	{
		if (mID == null)
		{
			mID = getORLId(Q_ID);
		}
		return mID;		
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
				// Unlike the other statements, the schema is passed first here, ahead of the
				// "INSERT INTO" text.
				mInsert = format(getCmd().getDataSource().getSchema() , "INSERT INTO " , NON_BATCHED_INSERT1 , NON_BATCHED_INSERT2 );
			}
		}
		return mInsert ;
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
		return mUpdate ;
	}

	/**
	 * Get the largest hit ID
	 */
	public long getLargestId()
	{
		// This helper always reports 0.
		return 0L;
	}
}
