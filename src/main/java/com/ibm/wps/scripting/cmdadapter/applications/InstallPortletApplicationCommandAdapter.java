/*
 * Adapts the install command to its scripting interface. The caller's public portal user is
 * narrowed through Helper before the base command stores it, and the installed application is
 * reported as an ObjectID taken from the base command's new application stub rather than as the
 * stub itself.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.InstallPortletApplicationCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class InstallPortletApplicationCommandAdapter extends
		InstallPortletApplicationCommand implements
		com.ibm.wps.scripting.cmdifce.applications.InstallPortletApplicationCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public ObjectID getNewApplicationOID() {
		// Holds no result itself: it asks the base command for its new application stub each time
		// and returns that stub's ObjectID.
		return super.getNewApplicationStub().getObjectID();
	}

	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
