package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.AllowPortletUsageCommand;

public class AllowPortletUsageCommandAdapter extends AllowPortletUsageCommand
	implements com.ibm.wps.scripting.cmdifce.composition.AllowPortletUsageCommand {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public void setComposition(ObjectID oid) {
		super.setComposition(ObjectKey.getObjectKey(oid));
	}
	
	public void setUser(User aUser) {
		// The user is passed on unchanged, without the Helper conversion that some adapters apply.
		super.setUser(aUser);
	}
	
	public void setPortletDescriptorKey(ObjectID aKey) {
		// The ObjectID is wrapped into an ObjectKey for the inherited setter of the same name.
		super.setPortletDescriptorKey(ObjectKey.getObjectKey(aKey));
	}
}
