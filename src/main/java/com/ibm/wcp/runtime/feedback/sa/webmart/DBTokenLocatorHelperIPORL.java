package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * NETWORKS helper that takes IDs from the NETWORKS_ID sequence.
 */
public class DBTokenLocatorHelperIPORL extends DBTokenLocatorHelperIP

{
/*
 * SQL Commands used to INSERT and SELECT IP network data for Client Information from the database
 */
	private static final String NON_BATCHED_INSERT1 = "NETWORKS(ID, IP_ADDRESS) VALUES ("; 
	private static final String NON_BATCHED_INSERT2 = ".NETWORKS_ID.nextval, ?)"; 
	/**
	 * Batched form binds ID first and IP_ADDRESS second.
	 */
	private static final String BATCHED_INSERT = "NETWORKS(ID, IP_ADDRESS) VALUES (?, ?)";
	private static final String QUERY_ID = "SELECT NETWORKS_ID.currval FROM DUAL";

	private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperIPORL", "WebMart");

	/**
	 * Builds the SQL insert command compatible with the database in question
	 */
	protected String insertSQL ()
		{
		// Built once and cached in mInsert, so the batched flag on the first call decides the
		// form.
		if (mInsert == null)
			{
			// add the scheme name in case multiple schemes reside in the same tablespace
			if (batched) {
				mInsert = format(
				"INSERT INTO ",
				getTokenLocator().getDataSource().getSchema(),
				BATCHED_INSERT);
			} else {
				mInsert = format(
				getTokenLocator().getDataSource().getSchema(),
				"INSERT INTO ",
				NON_BATCHED_INSERT1,
				NON_BATCHED_INSERT2);
				}
			}
		return mInsert;
		}

	/**
	 * Get the SQL SELECT Identity statement compatible with the databasein question
	 */
	protected String getIDStmt()
		{
		// currval gives the value last drawn by nextval in this session, so it must run on the
		// inserting connection, after the insert.
		return QUERY_ID;
		}

	/**
	 * Does nothing beyond entry and exit tracing
	 */
	public void doInsert()
		{
		if (logger.isEntryEnabled())
			{
			logger.entry("doSearch()");
			}
		if (logger.isEntryEnabled())
			{
			logger.exit("doSearch()");
			}
		}
}
