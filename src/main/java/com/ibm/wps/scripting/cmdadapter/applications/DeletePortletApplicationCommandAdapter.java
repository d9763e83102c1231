/*
 * Connects the base command to its scripting interface by accepting the target application as an
 * ObjectID and the caller as a public portal user. The ID is held until execute, which wraps it
 * into an ApplicationDescriptorStub, sets that on the base command and only then runs the base
 * command, so setApplicationOID has to be called first.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class DeletePortletApplicationCommandAdapter extends
		DeletePortletApplicationCommand implements com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set by setApplicationOID; stays null until then.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}

	public void execute() throws CommandException {
		// Converting here rather than in the setter means the stub always reflects the last ID set
		// before execute.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}
}
