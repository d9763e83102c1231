package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * This is a extension of {@link org.apache.jetspeed.portlet.event.ActionListener} providing
 * the ability to set and get the "owner" of the instance of the PortletListener.
 */
public interface MVCActionListener extends ActionListener, MVCListener
{
	/**
	 * Implementing classes inherit this constant through the interface. It holds a licence notice
	 * and has no effect on behavior.
	 */
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, "
	+ "(C) Copyright Sample Vendor Inc. 2001, 2008 - All Rights reserved. " 
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
}
