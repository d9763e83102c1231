/*
 * Puts the base command behind its scripting interface. The one override takes the caller as a
 * public portal user and converts it through Helper before the inherited setter runs.
 */
package com.ibm.wps.scripting.cmdadapter.ac;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.ac.DeleteRoleCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the DeleteRoleCommandAdapter class.
 */
public class DeleteRoleCommandAdapter extends DeleteRoleCommand implements
		com.ibm.wps.scripting.cmdifce.ac.DeleteRoleCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void setUser(User aUser) {
		// A user that is not of the internal implementation type raises ClassCastException here,
		// so nothing is stored.
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
