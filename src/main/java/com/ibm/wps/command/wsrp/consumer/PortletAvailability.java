/*
 * Declares a read-only view of whether a portlet is available for WSRP, giving a yes/no flag, an
 * int status code and the portlet's ObjectID.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;

/**
 * This holds information regarding the availability
 * of a portlet for WSRP.
 */
public interface PortletAvailability
{
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * These four int constants are distinct values from 0 to 3, so a status code can be compared
	 * with == or used in a switch.
	 */
	public static final int AVAILABLE = 0;
	public static final int NOT_IN_PRODUCER = 1;
	public static final int NOT_IN_CONSUMER = 2;
	public static final int NO_PRODUCER_ID = 3;

	public boolean isAvailable();
	
	public int getInfo();
	
	public ObjectID getObjectID();
}
