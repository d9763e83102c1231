/*
 * Lets the scripting interface drive the base command unchanged, apart from setUser, which accepts
 * a public portal user and converts it with Helper before passing it on.
 */
package com.ibm.wps.scripting.cmdadapter.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.ac.QueryRolesCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class QueryRolesCommandAdapter extends QueryRolesCommand implements
		com.ibm.wps.scripting.cmdifce.ac.QueryRolesCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void setUser(User aUser) {
		// Helper only casts, so the object passed on is the caller's own user object; a different
		// implementation type throws ClassCastException.
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
