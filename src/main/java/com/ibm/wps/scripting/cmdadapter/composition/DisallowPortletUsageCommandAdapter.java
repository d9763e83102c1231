/*
 * Lets scripting callers disallow a portlet on a composition by passing ObjectIDs, which are
 * wrapped as ObjectKeys before they reach the inherited command.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.DisallowPortletUsageCommand;

public class DisallowPortletUsageCommandAdapter extends DisallowPortletUsageCommand
	implements com.ibm.wps.scripting.cmdifce.composition.DisallowPortletUsageCommand {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public void setComposition(ObjectID oid) {
		super.setComposition(ObjectKey.getObjectKey(oid));
	}

	public void setUser(User aUser) {
		// The user is passed on unconverted, unlike the adapters that call Helper.getWpsPumaUser.
		super.setUser(aUser);
	}
	
	/**
	 * Takes an ObjectID despite the Key in its name and converts it to the inherited command's key
	 * type.
	 */
	public void setPortletDescriptorKey(ObjectID aKey) {
		super.setPortletDescriptorKey(ObjectKey.getObjectKey(aKey));
	}
}
