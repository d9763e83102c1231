/*
 * Gives static entry points that create portlet events and event environments by delegating to
 * factories. Each factory is fetched once from the FactoryManager during class initialization,
 * keyed by the event class it produces, cast to its factory interface and kept in a private static
 * field. Every public method forwards its arguments to the matching factory and returns the result
 * without adding checks. Because the lookups run when the class is first used, the FactoryManager
 * must be able to supply all seven factories by then.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.services.factory.FactoryManager;

/**
* Static access to the factories that create the portlet event objects.
*/
public class EventObjectAccess
{
	/**  Copyright statement */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	  * Operations to get event environment
	*/
	public static EventEnvironment getEventEnvironmentImpl(
		HttpServletRequest servletRequest,
		HttpServletResponse servletResponse,
        PortletContainerImpl portletContainerImpl)
	{
		// The factory field is already set when this runs, because static field initializers
		// execute during class initialization, before any static method, even though they are
		// declared below.
		return eventEnvironmentFactory.getEventEnvironmentImpl(servletRequest,servletResponse,portletContainerImpl);
	}

	/**
	 * All Operations for Event Access and creation 
	 */
	
	public static ActionEvent getActionEvent(
		String appActionName,
		PortletWindow targetPortlet,
		PortletRequest request,
		PortletResponse response)
	{
		// Arguments reach the factory unchanged, so how a null action name, window, request or
		// response is treated depends on the factory implementation.
		return actionEventFactory.getActionEvent(appActionName,targetPortlet,request,response);
	}

	public static WindowEvent getWindowEvent(
		PortletWindow targetWindow,
		PortletRequest request,
		int windowEventId)
	{
		// windowEventId becomes the factory's windowPhase parameter.
		return windowEventFactory.getWindowEvent(targetWindow,request,windowEventId);
	}

	public static MessageEvent getMessageEvent(
		PortletWindow targetWindow,
		PortletRequest request,
		PortletMessage message)
	{
		// The message goes to the factory looked up under MessageEvent.class, aimed at
		// targetWindow.
		return messageEventFactory.getMessageEvent(targetWindow,request,message);
	}

	public static PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(
		int portletApplicationSettingsAttributePhase,
		PortletDefinition targetPortletDefinition,
		String attributeName,
		String attributeValue)
	{
		// The phase and the attribute name and value pass straight through; this event targets a
		// portlet definition rather than a window.
		return portletAppSetAttrEventFactory.getPortletApplicationSettingsAttributeEvent(portletApplicationSettingsAttributePhase,targetPortletDefinition,attributeName,attributeValue);
	}

	public static PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(
		int portletSettingsAttributePhase,
		PortletDefinition targetPortletDefinition,
		String attributeName,
		String attributeValue)
	{
		// Same shape as the application-level call, but routed to the factory looked up under
		// PortletSettingsAttributeEvent.class.
		return portletSetAttrEventFactory.getPortletSettingsAttributeEvent(portletSettingsAttributePhase,targetPortletDefinition,attributeName,attributeValue);
	}

	public static MessageTriggerEvent getMessageTriggerEvent(
		PortletWindow originPortletWindow,
		String destinationPortletName,
		PortletMessage portletMessage)
	{
		// Unlike getMessageEvent, this starts from the sending window and names the destination
		// portlet by a string.
		return messageTriggerEventFactory.getMessageTriggerEvent(originPortletWindow,destinationPortletName,portletMessage);
	}
	
	// Member variables of this class
	private static EventEnvironmentFactory eventEnvironmentFactory = (EventEnvironmentFactory) FactoryManager.getFactory(EventEnvironment.class);
	/**
	 * Each lookup key is the event class, not the factory interface; if the object returned has
	 * the wrong type, the cast throws ClassCastException during class initialization and the whole
	 * class becomes unusable.
	 */
	private static ActionEventFactory actionEventFactory = (ActionEventFactory) FactoryManager.getFactory(ActionEvent.class);
	private static WindowEventFactory windowEventFactory = (WindowEventFactory) FactoryManager.getFactory(WindowEvent.class);
	private static MessageEventFactory messageEventFactory = (MessageEventFactory) FactoryManager.getFactory(MessageEvent.class);
	private static PortletAppSettingsAttributeEventFactory portletAppSetAttrEventFactory = (PortletAppSettingsAttributeEventFactory) FactoryManager.getFactory(PortletApplicationSettingsAttributeEvent.class);
	private static PortletSettingsAttributeEventFactory portletSetAttrEventFactory = (PortletSettingsAttributeEventFactory) FactoryManager.getFactory(PortletSettingsAttributeEvent.class);
	/**
	 * A null result from the manager would pass the cast and fail only when getMessageTriggerEvent
	 * first uses it.
	 */
	private static MessageTriggerEventFactory messageTriggerEventFactory =(MessageTriggerEventFactory) FactoryManager.getFactory(MessageTriggerEvent.class);
	
}
