/*
 * Callback contract, built on java.util.EventListener, for code that must react when a principal
 * is deregistered; its single method receives that principal's ObjectID.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

public interface SilentPrincipalDeregisteredListener extends EventListener
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	void principalDeregistered(ObjectID principalOid);
}
