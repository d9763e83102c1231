/*
 * Presents the base command through its scripting interface, where the application is identified
 * by an ObjectID. The ID is only stored on setApplicationOID; on execute it is wrapped in an
 * ApplicationDescriptorStub through ObjectKey and set on the base command before that command
 * runs, so callers must supply it first. The portal user is narrowed through Helper.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationSettingCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class DeletePortletApplicationSettingCommandAdapter extends
		DeletePortletApplicationSettingCommand implements
		com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationSettingCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Target application ID; read only inside execute.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}

	public void execute() throws CommandException {
		// A new stub is made on every execute, so changing the ID between runs retargets the next
		// run.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}
}
