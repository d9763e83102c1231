package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperKVDB2 extends DBTokenLocatorHelperKV

{
	/**
	 * DEFAULT leaves ID to the database when not batching. The batched form binds ID at index 1
	 * through setBatchId.
	 */
	private static final String NON_BATCHED_INSERT = "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (DEFAULT, ?, ?)";
	private static final String BATCHED_INSERT = "KEY_VALUE_PAIR(ID, KEY_ID, VALUE_ID) VALUES (?, ?, ?)";
	private static Logger mLogger =
		new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVDB2",
							  "WebMart");

	/**
	 * Builds the SQL insert command compatible with the database in question
	 */
	protected String insertSQL ()
		{
		// Cached after the first call, so the batched flag at that moment decides the form.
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
				"INSERT INTO ",
				getTokenLocator().getDataSource().getSchema(),
				NON_BATCHED_INSERT);
				}
			}
		return mInsert;
		}
}
