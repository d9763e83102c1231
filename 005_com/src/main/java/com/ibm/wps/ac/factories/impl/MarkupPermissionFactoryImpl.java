/*
 * Supplies the permission collection needed to manage markup, built from the EDIT_MARKUPS
 * permission inherited from BasePermissionFactoryImpl; the class keeps no state of its own.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class MarkupPermissionFactoryImpl extends BasePermissionFactoryImpl implements
		MarkupPermissionFactory {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Gets the permission collection for managing markup. 
	 * 
	 * @return PermissionCollection  PermissionCollection object containing the
	 *         permissions required to manage markup.
	 */
	public PermissionCollection getManageMarkupPermission() {
		// The single permission is wrapped into a collection first, then setKey attaches the
		// MANAGE_MARKUP key, and the method returns whatever setKey returns.
		return setKey(getPermissionCollection(EDIT_MARKUPS), PermissionCollectionKey.MANAGE_MARKUP);
	}

}
