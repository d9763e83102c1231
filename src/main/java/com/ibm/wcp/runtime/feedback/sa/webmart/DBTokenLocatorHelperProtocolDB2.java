/*
 * Supplies the DB2 insert SQL for the protocol helper, choosing by the batched flag between SQL
 * that binds both ID and name and SQL where DEFAULT lets DB2 fill the ID; the rest of the
 * behaviour comes from DBTokenLocatorHelperProtocol.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * DBTokenLocatorHelperProtocolDB2 -Helper class providing SQL and configuration 
 * settings to specific database implementations for protocols.
 */
public class  DBTokenLocatorHelperProtocolDB2
extends DBTokenLocatorHelperProtocol
{
	private static String NON_BATCHED_INSERT = "PROTOCOLS(ID, name) VALUES (DEFAULT, ?)";
	private static String BATCHED_INSERT = "PROTOCOLS(ID, name) VALUES (?, ?)";
	private byte[] maxProtocolString = new byte[50];

	
	private static
	com.ibm.wcp.runtime.feedback.sa.logging.Logger
	mLogger = new
	com.ibm.wcp.runtime.feedback.sa.logging.Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocol",
		"WebMart");

	/*
	 * (non-Javadoc)
	 *  
	 * @see
	 * com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperProtocol#insertSQL()
	 */
	protected String insertSQL()
	{
		// The choice is made on the first call and cached in mInsert, so batched must be set
		// before then; batched SQL takes the ID as parameter 1 and the name as parameter 2,
		// matching getInsertStatement.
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
}
