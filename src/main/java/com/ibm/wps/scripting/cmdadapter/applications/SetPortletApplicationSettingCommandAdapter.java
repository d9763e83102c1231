/*
 * Adapts the base command to its scripting interface, where the application arrives as an
 * ObjectID. setApplicationOID just records it; execute wraps it in an ApplicationDescriptorStub
 * through ObjectKey, sets it on the base command and then runs that command, so the ID must be
 * supplied beforehand. The portal user passes through Helper.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.SetPortletApplicationSettingCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class SetPortletApplicationSettingCommandAdapter extends
		SetPortletApplicationSettingCommand implements
		com.ibm.wps.scripting.cmdifce.applications.SetPortletApplicationSettingCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Application ID from the script; null until setApplicationOID is called.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
	
	public void execute() throws CommandException {
	    // Stub creation is deferred to this point, so the last ID set before execute wins.
	    super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
	    super.execute();
	}
}
