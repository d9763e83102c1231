/*
 * Adapts the inherited ModifyComponentCommand for scripting. The skin, component and composition
 * arrive as ObjectIDs and are wrapped as ObjectKeys. An integer orientation code is translated to
 * an Orientation constant, and the user passes through unconverted.
 */
package com.ibm.wps.scripting.cmdadapter.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.ModifyComponentCommand;

public class ModifyComponentCommandAdapter extends ModifyComponentCommand
	implements com.ibm.wps.scripting.cmdifce.composition.ModifyComponentCommand {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public void setSkin(ObjectID aSkin) {
		super.setSkin(ObjectKey.getObjectKey(aSkin));
	}

	public void setComponent(ObjectID oid) {
		super.setComponent(ObjectKey.getObjectKey(oid));
	}

	public void setComposition(ObjectID oid) {
		super.setComposition(ObjectKey.getObjectKey(oid));
	}

	public void setUser (User aUser) {
		super.setUser(aUser);
	}
	
	/**
	 * Because nothing is called for other values, such as 0 or 3, the command keeps whatever
	 * orientation it already had, whether set earlier or its default.
	 */
	public void setOrientation(int orientation){
		/* 1 = horizontal, 2 = vertical; other values are ignored */
		if(orientation == 1){
			super.setOrientation(Orientation.HORIZONTAL);	
		}else if(orientation == 2){
			super.setOrientation(Orientation.VERTICAL);
		}
	}

}
