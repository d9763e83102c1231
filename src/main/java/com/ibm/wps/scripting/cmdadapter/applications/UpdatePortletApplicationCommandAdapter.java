/*
 * Lets scripting callers update a portlet application by ObjectID. The identifier given to
 * setApplicationOID is only held in a field. When execute runs, it wraps that identifier in an
 * ObjectKey and an application descriptor stub, hands the stub to the inherited command and then
 * runs it. The user is converted through Helper.getWpsPumaUser before it reaches the inherited
 * setter.
 */
package com.ibm.wps.scripting.cmdadapter.applications;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.applications.UpdatePortletApplicationCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

/**
 * Adapter class to the commands defined in the command interface package.
 */

public class UpdatePortletApplicationCommandAdapter extends UpdatePortletApplicationCommand	implements com.ibm.wps.scripting.cmdifce.applications.UpdatePortletApplicationCommand {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Held from setApplicationOID until execute and read only when execute builds the stub, so the
	 * last value set before each run is the one used.
	 */
	private ObjectID oid;
	
	/**
	 * Reads the ObjectID of whatever new-application stub the inherited command currently holds.
	 */
	public ObjectID getNewApplicationOID() {
		return super.getNewApplicationStub().getObjectID();
	}
	
	

	public void setUser (User aUser) {
		super.setUser( Helper.getWpsPumaUser(aUser) );
	}
	
	public void setApplicationOID(ObjectID oid) {
		this.oid = oid;		
	}



	public void execute() throws CommandException {
		// The stub is built here rather than in setApplicationOID, so it always reflects the
		// latest identifier. If setApplicationOID was never called, oid is still null when it
		// reaches ObjectKey.getObjectKey.
		super.setApplicationStub(new ApplicationDescriptorStub(ObjectKey.getObjectKey(oid)));
		super.execute();
	}	
}
