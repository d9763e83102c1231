package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.pluto.factory.Factory;

/**
 * An event factory is responsible for creating portlet event objects.
 * 
 */
public interface ActionEventFactory extends Factory
{
	/**  Copyright statement */
	String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


	/**
	 * Creates the action event for the given action name and target window.
	 * 
	 * @return The actionEvent value
	 */
	ActionEvent getActionEvent(String applicationActionName,
		PortletWindow targetPortlet,
		PortletRequest request,
		PortletResponse response);

}
