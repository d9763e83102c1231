package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DBTokenLocatorHelperPlatformIFX - DB token locator Platform helper class for
 * Informix databases.
 */
public class DBTokenLocatorHelperPlatformIFX extends DBTokenLocatorHelperPlatform
{
	private static String NON_BATCHED_INSERT = "PLATFORMS(ID, name) VALUES (0, ?)";
	private static String BATCHED_INSERT = "PLATFORMS(ID, name) VALUES (?, ?)";
	private static String GET_ID = "PLATFORMS";

	private byte[] maxPlatformString = new byte[250];

	private static Logger logger = new Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperPlatformIFX",
		"WebMart");

	/**
	 * <p>
	 * insertSQL - Obtain the SQL to populate a row in the table.
	 * </p>
	 * <p>
	 * <b>Output Parameter: </b>
	 * </p>
	 * <p>
	 * 
	 * <pre>
	 *   the insert SQL, with a placeholder for the ID when batched.
	 * </pre>
	 * 
	 * </p>
	 */
	protected String insertSQL()
	{
		// The SQL is built once and cached in mInsert, so the batched setting seen on the first
		// call decides which form every later call returns.
		if (mInsert == null)
		{
			if (batched)
			{
				// The batched form binds the ID as parameter 1 and the name as parameter 2.
				mInsert = format(
					"INSERT INTO ",
					getTokenLocator().getDataSource().getSchema(),
					BATCHED_INSERT
				);
			}
			else
			{
				// The non-batched form passes a literal 0 for the ID, so only the name is bound.
				mInsert = format(
					"INSERT INTO ",
					getTokenLocator().getDataSource().getSchema(),
					NON_BATCHED_INSERT
				);
			}
		}
		return mInsert;
	}

	/**
	 * <p>
	 * getIDStmt - Obtain the Informix statement to get the latest ID for the
	 * insert .
	 * </p>
	 * <p>
	 * <b>Output Parameter: </b>
	 * </p>
	 * <p>
	 * 
	 * <pre>
	 *   String containing the Informix statement to obtain the latest
	 *   sequence number.
	 * </pre>
	 * 
	 * </p>
	 */
	public String getIDStmt()
	{
		// Built once from the PLATFORMS table name and cached in mID.
		if (mID == null)
		{
			mID = getInformixId(GET_ID);
		}
		return mID;
	}
}
