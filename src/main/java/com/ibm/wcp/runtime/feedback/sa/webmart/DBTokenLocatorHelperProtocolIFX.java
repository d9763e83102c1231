package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * DBTokenLocatorHelperProtocolIFX - protocol token locator helper class for
 * Informix databases.
 */
public class DBTokenLocatorHelperProtocolIFX extends DBTokenLocatorHelperProtocol
{

	/**
	 * The non-batched form passes a literal 0 for the ID and binds only the name; the batched form
	 * binds the ID, then the name.
	 */
	private static String NON_BATCHED_INSERT = "PROTOCOLS(ID, name) VALUES (0, ?)";
	private static String BATCHED_INSERT = "PROTOCOLS(ID, name) VALUES (?,?)";

	private static String GET_ID = "PROTOCOLS";

	private byte[] maxProtocolString = new byte[50];

	private static com.ibm.wcp.runtime.feedback.sa.logging.Logger logger =
		new com.ibm.wcp.runtime.feedback.sa.logging.Logger(
			"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocolIFX",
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
	 *                the insert SQL, with a placeholder for the ID when batched.
	 * </pre>
	 * 
	 * </p>
	 */
	protected String insertSQL()
	{
		// Cached in mInsert on the first call, so the batched setting at that moment decides the
		// form for this helper.
		if (mInsert == null)
		{
			if (batched)
			{
				mInsert =
					format(
						"INSERT INTO ",
						getTokenLocator().getDataSource().getSchema(),
						BATCHED_INSERT);
			}
			else
			{
				mInsert =
					format(
						"INSERT INTO ",
						getTokenLocator().getDataSource().getSchema(),
						NON_BATCHED_INSERT);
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
	 *       String containing the Informix statement to obtain the latest
	 *       sequence number.
	 * </pre>
	 * 
	 * </p>
	 */
	public String getIDStmt()
	{
		// Built once from the PROTOCOLS table name and cached in mID.
		if (mID == null)
		{
			mID = getInformixId(GET_ID);
		}
		return mID;
	}
}
