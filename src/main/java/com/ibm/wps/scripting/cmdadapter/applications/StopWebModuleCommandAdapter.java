/*
 * Connects the base command to its scripting interface, which names the application by ObjectID.
 * Only execute converts that ID, through ObjectKey, into an ApplicationDescriptorStub, sets it on
 * the base command and then runs it; the setter merely stores it, so the order setApplicationOID
 * then execute matters. The portal user goes through Helper.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.StopWebModuleCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class StopWebModuleCommandAdapter extends StopWebModuleCommand implements
		com.ibm.wps.scripting.cmdifce.applications.StopWebModuleCommand {
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Application chosen by the script; read only when execute runs.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}

	public void execute() throws CommandException {
		// A fresh stub per execute means the latest stored ID is the one acted on.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();		
	}
}
