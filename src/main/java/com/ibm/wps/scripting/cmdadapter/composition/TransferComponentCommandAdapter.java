/*
 * Lets scripting callers move a component to a new parent within a composition using ObjectIDs.
 * Each ID is wrapped as an ObjectKey for the inherited TransferComponentCommand, and the user is
 * converted through Helper.getWpsPumaUser.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.TransferComponentCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class TransferComponentCommandAdapter extends TransferComponentCommand
	implements com.ibm.wps.scripting.cmdifce.composition.TransferComponentCommand {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public void setNewParent(ObjectID oid) {
		// The target parent is wrapped the same way as the component and composition, so all three
		// reach the superclass as keys.
		super.setNewParent(ObjectKey.getObjectKey(oid));
	}

	public void setComponent(ObjectID oid) {
		super.setComponent(ObjectKey.getObjectKey(oid));
	}

	public void setComposition(ObjectID oid) {
		super.setComposition(ObjectKey.getObjectKey(oid));
	}
	
	public void setUser(User aUser) {
		super.setUser(Helper.getWpsPumaUser(aUser));
	}
}
