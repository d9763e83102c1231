/*
 * Layout view of a portlet window that exposes only its window state;
 * DynamicInformationProvider.getPortletLayoutWindow returns one per window.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import org.apache.jetspeed.portlet.PortletWindow;

public interface PortletLayoutWindow
{
	static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    public PortletWindow.State getWindowState();
}
