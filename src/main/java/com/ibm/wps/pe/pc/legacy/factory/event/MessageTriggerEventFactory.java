/*
 * Declares the factory contract that builds a MessageTriggerEvent, which EventObjectAccess looks
 * up under MessageTriggerEvent.class.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.pluto.factory.Factory;

/**
 * An event factory is responsible for creating portlet event objects.
 * 
 */
public interface MessageTriggerEventFactory extends Factory
{

	/**  Copyright statement */
	String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Builds the trigger from the sending window, the destination portlet's name and the message,
	 * which EventObjectAccess.getMessageTriggerEvent passes through unchanged.
	 */
	MessageTriggerEvent getMessageTriggerEvent(
		PortletWindow originPortletWindow,
		String destinationPortletName,
		PortletMessage portletMessage);

}
