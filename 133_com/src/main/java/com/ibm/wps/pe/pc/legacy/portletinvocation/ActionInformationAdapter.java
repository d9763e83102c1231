package com.ibm.wps.pe.pc.legacy.portletinvocation;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Actual Adapter implementation of ActionInformation
 * 
 */
public class ActionInformationAdapter extends
		com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter
		implements ActionInformation {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	private String actionName;

	/**
	 * Construct the ActionInformationAdapter
	 * 
	 * @param actionWindow
	 * @param actionName
	 */
	public ActionInformationAdapter(PortletWindow actionWindow,
			String actionName) {
		// Window handling stays in the std adapter; this class adds only the action name.
		super(actionWindow);
		// Stored as given with no null check; getActionName returns exactly this value.
		this.actionName = actionName;
	}

	/**
	 * Get the action name
	 * 
	 * @return the action name
	 */
	public String getActionName() {
		return this.actionName;
	}

}
