package com.ibm.wps.engine;

import java.util.Locale;

/**
 * Data of a request that is available while the request is processed.
 */
public interface RequestData
{
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	Locale getLocale();

	String getUserAgent();

	String getMarkupName();

	/**
	 * RunData returns true exactly when a user is present, so a guest request gives false.
	 */
	boolean isAuthenticated();
}
