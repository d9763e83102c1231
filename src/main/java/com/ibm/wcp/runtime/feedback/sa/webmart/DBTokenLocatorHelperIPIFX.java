package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * Subclass of DBTokenLocatorHelperIP whose NETWORKS insert and ID lookup use getInformixId.
 */
public class DBTokenLocatorHelperIPIFX extends DBTokenLocatorHelperIP

{
/*
 * SQL Commands used to INSERT and SELECT IP network data for Client Information from the database
 */
	private static final String NON_BATCHED_INSERT = "NETWORKS(ID, IP_ADDRESS) VALUES (0, ?)";
	private static final String BATCHED_INSERT = "NETWORKS(ID, IP_ADDRESS) VALUES (?,?)";
	private static final String GET_ID = "NETWORKS";

	private byte[] maxIPString = new byte[250];   // Need to base this on the datastore
	private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperIPDB2", "WebMart");

	/**
	 * Builds the SQL insert command compatible with the database in question
	 */
	protected String insertSQL ()
		{
		// The text is built once and cached in mInsert, so the batched flag seen on the first call
		// decides the form for every later call.
		if (mInsert == null)
			{
			// add the scheme name in case multiple schemes reside in the same tablespace
			if (batched) {
				mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);
			} else {
				// ID is given as the literal 0 rather than a placeholder, so only IP_ADDRESS is
				// bound.
				mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), NON_BATCHED_INSERT);
				}
			}
		return mInsert;
		}

	/**
	 * Get the SQL SELECT Identity statement compatible with the databasein question
	 */
	public String getIDStmt()
		{
		// Built once from the NETWORKS table name and cached in mID.
		if (mID == null)
			{
			mID = getInformixId(GET_ID);
			}
		return mID;
		}


}
