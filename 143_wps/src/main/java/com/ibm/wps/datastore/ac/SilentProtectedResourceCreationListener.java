package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Event listener whose single callback covers only protected resources that are created shared and
 * without an owner.
 */
public interface SilentProtectedResourceCreationListener extends EventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	/**
	 * This method will be called when a new shared and unowned protected
	 * resource is created.
	 * 
	 * @param oid
	 *            the oid of the resource that was created.
	 */
	public void sharedUnownedProtectedResourceCreated(ObjectID oid);
}
