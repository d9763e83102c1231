/*
 * Static facade that routes the creation of events and event environments to six pluggable
 * factories. Each private static field is filled once, during class initialisation, by asking
 * FactoryManager for the factory registered under the product's class and casting it to the
 * matching factory interface. Each public method passes its arguments unchanged, in order, to one
 * of those fields and returns the result. The fields come after the methods in the source but are
 * still set before any method can run, because class initialisation finishes before the first
 * static call. The shown code never reloads them, so the factory registry must be ready when this
 * class is first used.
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
import org.apache.pluto.services.factory.FactoryManager;

/**
 * Provides static accessors to a variety of event related objects.
 */
public class EventObjectAccess
{
    /**
     *  Copyright statement.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * If the registered factory is EventEnvironmentFactoryImpl, each call yields a fresh
     * EventEnvironmentImpl that also carries that factory's servlet configuration.
     */
    public static EventEnvironment getEventEnvironmentImpl(HttpServletRequest request, HttpServletResponse response, PortletContainerImpl portletContainerImpl)
    {
		return eventEnvironmentFactory.getEventEnvironmentImpl(request,response,portletContainerImpl);
    }
    
    /**
     * The window named _this is the receiving window and becomes the factory's second argument.
     */
    public static ActionEvent  getActionEvent(String actionString, PortletWindow _this, PortletRequest referrerRequest, PortletResponse referrerResponse)
    {
    	return actionEventFactory.getActionEvent(actionString,_this,referrerRequest,referrerResponse);
    }
    
    /**
     * ActionEvent and MessageEvent come from the portlet API, while MessageTriggerEvent is this
     * container's own class.
     */
    public static MessageEvent getMessageEvent(PortletWindow receivingWindow,PortletRequest request, PortletMessage message )
    {
    	return messageEventFactory.getMessageEvent(receivingWindow,request,message);
    }
    
    /**
     * The interface names its third parameter portletApplicationName, whereas this method calls it
     * definitionId; only the position decides what the factory receives.
     */
    public static PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(int type, PortletDefinition definition,String definitionId, String name)
    {
    	return portletAppSetAttrEventFactory.getPortletApplicationSettingsAttributeEvent(type,definition,definitionId,name);
    }
    
    /**
     * Same argument order as the application-settings variant, including the definitionId in third
     * position.
     */
    public static PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(int type,PortletDefinition definition, String definitionId, String name)
    {
       return portletSetAttrEventFactory.getPortletSettingsAttributeEvent(type,definition,definitionId,name);
    }
    
    /**
     * The application name is passed as given, and the factory decides between a proxy and a plain
     * event.
     */
    public static MessageTriggerEvent getMessageTriggerEvent(PortletWindow _this,String applicationName,PortletMessage message)
    {
       return messageTriggerEventFactory.getMessageTriggerEvent(_this,applicationName,message);
    }

	/**
	 * The lookup key is the product class, not the factory interface. If the registered object
	 * does not implement the interface, the cast fails and class initialisation aborts.
	 */
	private static EventEnvironmentFactory eventEnvironmentFactory = (EventEnvironmentFactory) FactoryManager.getFactory(EventEnvironment.class);
	private static ActionEventFactory actionEventFactory = (ActionEventFactory) FactoryManager.getFactory(ActionEvent.class);
	private static MessageEventFactory messageEventFactory = (MessageEventFactory) FactoryManager.getFactory(MessageEvent.class);
	/**
	 * The field name is shortened, but the key is still the portlet API's
	 * PortletApplicationSettingsAttributeEvent class.
	 */
	private static PortletAppSettingsAttributeEventFactory portletAppSetAttrEventFactory = (PortletAppSettingsAttributeEventFactory) FactoryManager.getFactory(PortletApplicationSettingsAttributeEvent.class);
	private static PortletSettingsAttributeEventFactory portletSetAttrEventFactory = (PortletSettingsAttributeEventFactory) FactoryManager.getFactory(PortletSettingsAttributeEvent.class);
	private static MessageTriggerEventFactory messageTriggerEventFactory = (MessageTriggerEventFactory) FactoryManager.getFactory(MessageTriggerEvent.class);
	
}
