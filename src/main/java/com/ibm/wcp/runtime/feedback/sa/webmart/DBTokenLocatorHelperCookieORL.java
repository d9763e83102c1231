/*
 * Supplies the insert SQL for a SESSIONID table whose ID comes from a schema-qualified sequence.
 * The batched form binds both ID and name, while the other form draws the ID from nextval and
 * binds only the name. All other queries come from the cookie helper parent.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperCookieORL extends DBTokenLocatorHelperCookie {

	private static String NON_BATCHED_INSERT1 = "SESSIONID(ID, Name) VALUES (";
	private static String NON_BATCHED_INSERT2 = ".SESSIONID_ID.nextval, ?)";
	private static String BATCHED_INSERT = "SESSIONID(ID, Name) VALUES (?, ?)";
	private static final String QUERY_ID = "SELECT SESSIONID_ID.currval FROM DUAL";
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperCookieORL",
			"WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	protected String insertSQL() {

		// Cached in mInsert, so batched is read only on the first call.
		if (mInsert == null) {

			if (batched) {

				mInsert = format("INSERT INTO ", this.getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);

			} else {

				mInsert = format(this.getTokenLocator().getDataSource().getSchema(), "INSERT INTO ", NON_BATCHED_INSERT1,
						NON_BATCHED_INSERT2);

			}

		}

		return mInsert;

	}

}
