/*
 * Lets a script run the base command by giving the target application as an ObjectID.
 * setApplicationOID merely keeps the ID; execute converts it through ObjectKey into an
 * ApplicationDescriptorStub, installs that on the base command and then delegates, which makes the
 * order setApplicationOID then execute a requirement. The caller's portal user is narrowed through
 * Helper.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.DeletePortletApplicationLocaleCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * This is the adapter class
 */
public class DeletePortletApplicationLocaleCommandAdapter extends
		DeletePortletApplicationLocaleCommand implements
		com.ibm.wps.scripting.cmdifce.applications.DeletePortletApplicationLocaleCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Application chosen by the script, kept until execute needs it.
	 */
	private ObjectID oid;
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}

	public void execute() throws CommandException {
		// With no earlier setApplicationOID call, oid is still null when passed to
		// ObjectKey.getObjectKey.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}
}
