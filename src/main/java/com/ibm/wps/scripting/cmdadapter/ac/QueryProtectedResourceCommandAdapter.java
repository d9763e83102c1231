/*
 * Gives scripting callers the base command through its matching interface. The adapter overrides
 * only setUser, turning the public portal user into the internal user type before the base command
 * keeps it.
 */
package com.ibm.wps.scripting.cmdadapter.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class QueryProtectedResourceCommandAdapter extends
		QueryProtectedResourceCommand implements com.ibm.wps.scripting.cmdifce.ac.QueryProtectedResourceCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void setUser(User aUser) {
		// If the supplied user is not of the internal type, Helper's cast throws
		// ClassCastException and the base setter is skipped.
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
