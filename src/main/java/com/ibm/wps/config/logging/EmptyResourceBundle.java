/*
 * Supplies a resource bundle with no entries, so any key lookup on it throws
 * MissingResourceException unless a parent bundle supplies that key.
 */
package com.ibm.wps.config.logging;

import java.util.ListResourceBundle;

public class EmptyResourceBundle extends ListResourceBundle
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77," +
		" (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	static final Object[][] contents =
	{
	};
	public Object[][] getContents()
	{
		return contents;
	}

} // end class EmptyResourceBundle
