/*
 * Runs the base command from the scripting side, where the target application is named by an
 * ObjectID instead of a descriptor stub. setApplicationOID only records the ID; execute turns it
 * into an ApplicationDescriptorStub, hands that to the base command and then runs it, so the ID
 * has to be set before execute. The caller's portal user is narrowed through Helper.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.AddPortletApplicationLocaleCommand;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class AddPortletApplicationLocaleCommandAdapter extends
		AddPortletApplicationLocaleCommand implements
		com.ibm.wps.scripting.cmdifce.applications.AddPortletApplicationLocaleCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Target application as given by the script; read only when execute builds the stub.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}

	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
	
	public void execute() throws CommandException {
		// The stub is built fresh on each call from the current oid; if setApplicationOID was
		// never called, null is what reaches ObjectKey.getObjectKey.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}
}
