package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.pluto.factory.Factory;

/**
 * An event factory is responsible for creating portlet event objects.
 * 
 */
public interface PortletAppSettingsAttributeEventFactory extends Factory
{
	/**  Copyright statement */
	String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


	/**
	 * Creates the event for a change of a portlet application settings attribute.
	 * 
	 * @return The PortletApplicationSettingsAttributeEvent value
	 */
	 PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(
		int portletApplicationSettingsAttributePhase,
		PortletDefinition targetPortletDefinition,
		String attributeName,
		String attributeValue);


}
