/*
 * Adapts the clone command to its scripting interface, which speaks in ObjectIDs rather than
 * descriptor stubs in both directions. The source application ID is stored by setApplicationOID
 * and only turned into an ApplicationDescriptorStub inside execute, just before the base command
 * runs; the clone is reported back as an ObjectID taken from the base command's new application
 * stub.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.ClonePortletApplicationCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class ClonePortletApplicationCommandAdapter extends
		ClonePortletApplicationCommand implements com.ibm.wps.scripting.cmdifce.applications.ClonePortletApplicationCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ObjectID oid;

	public ObjectID getNewApplicationOID() {
		// The adapter keeps no result of its own; it reads whatever stub the base command
		// currently reports as the new application and returns that stub's ObjectID.
		return super.getNewApplicationStub().getObjectID();
	}

	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}

	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}

	public void execute() throws CommandException {
		// Uses the oid stored earlier, so setApplicationOID must precede execute; otherwise the
		// field is still null here.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}
}
