/*
 * Supplies the SQL that the browser token helper runs against a BROWSERS table whose IDs come from
 * a schema-qualified sequence. The batched insert binds the ID as a parameter, while the other
 * insert draws it from nextval. getTokenValue wraps the token's string as UTF-8 bytes in a
 * CacheObject. The ID statement reads currval to fetch the ID just issued.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.CacheObject;

import java.io.UnsupportedEncodingException;

public class DBTokenLocatorHelperBrowserORL extends DBTokenLocatorHelperBrowser {

	private static String NON_BATCHED_INSERT1 = "BROWSERS(ID, name) VALUES (";
	private static String NON_BATCHED_INSERT2 = ".BROWSERS_ID.nextval, ?)";
	private static String BATCHED_INSERT = "BROWSERS(ID, name) VALUES (?,?)";
	private static String GET_ID = ".BROWSERS_ID.currval";
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperBrowserORL",
			"WebMart");

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "\n" + "5724-B88\n" + "\n"
			+ "© Copyright IBM Corp.  2001, 2002";

	protected String insertSQL() {

		// Built once and cached in mInsert, so batched is read only on the first call.
		if (mInsert == null) {

			if (batched) {

				mInsert = format("INSERT INTO ", this.getTokenLocator().getDataSource().getSchema(), BATCHED_INSERT);

			} else {

				mInsert = format(this.getTokenLocator().getDataSource().getSchema(), "INSERT INTO ",
						NON_BATCHED_INSERT1, NON_BATCHED_INSERT2);

			}

		}

		return mInsert;

	}

	// This method should only be called if the token contains a String

	protected CacheObject getTokenValue() {

		try {
			return new CacheObject(
					((String) getToken().getTokenObject()).getBytes("UTF8"));
		} catch (UnsupportedEncodingException e) {
		}

		// Reached only when the UTF8 encoding is unsupported; callers then get null.
		return null;

	}

	protected String getIDStmt() {
		if (mID == null) {
			mID = getORLId(GET_ID);
		}
		return mID;
	}

}
