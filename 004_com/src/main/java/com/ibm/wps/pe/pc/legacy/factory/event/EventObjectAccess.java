/*
 * Static facade that hands out legacy portlet event objects by delegating to factory
 * implementations fetched once from the Pluto FactoryManager. Each factory is resolved in
 * declaration order while the class initializes. The lookup key is the Class of the object the
 * factory produces, not the factory interface, and the result is cast to the matching factory
 * interface. Those Class objects are loaded by name through classForName and cached in the static
 * fields at the end of the class. Every getter is a plain pass-through to its stored factory, with
 * no per-call lookup.
 */
package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.pluto.services.factory.FactoryManager;

/**
 * This class allows access to the event class creation factories.
 */
public class EventObjectAccess
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

// =================================================== 
//                        EventEnvironmentFactory                     
// ===================================================
    private static EventEnvironmentFactory eventEnvironmentFactory = (EventEnvironmentFactory) FactoryManager.getFactory((EventObjectAccess.eventEnvironmentClass == null) ? (EventObjectAccess.eventEnvironmentClass = classForName("com.ibm.wps.pe.pc.legacy.event.EventEnvironment")) : EventObjectAccess.eventEnvironmentClass);
    
    /**
     * Forwards all three arguments unchanged to the factory resolved during class initialization
     * and returns its result as is. Nothing is checked here, so null arguments reach the factory.
     */
    public static com.ibm.wps.pe.pc.legacy.event.EventEnvironment getEventEnvironmentImpl(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, PortletContainerImpl portletContainerImpl)
    {
        return eventEnvironmentFactory.getEventEnvironmentImpl(httpServletRequest, httpServletResponse, portletContainerImpl);
    }
    
// ===================================================
//                            ActionEventFactory
// ===================================================
    private static ActionEventFactory actionEventFactory = (ActionEventFactory) FactoryManager.getFactory((EventObjectAccess.actionEventClass == null) ? (EventObjectAccess.actionEventClass = classForName("org.apache.jetspeed.portlet.event.ActionEvent")) : EventObjectAccess.actionEventClass );
    /**
     * No lookup happens per call. The ActionEventFactory was found once under the ActionEvent
     * class key, and the event name, destination window and request go straight to it.
     */
    public static org.apache.jetspeed.portlet.event.ActionEvent getActionEvent(String eventName, com.ibm.wps.pe.om.window.PortletWindow destinationWindow,
        org.apache.jetspeed.portlet.PortletRequest request)
    {
        return actionEventFactory.getActionEvent(eventName, destinationWindow, request);
    }
    
// ===================================================
//                            WindowEventFactory
// ===================================================
    private static WindowEventFactory windowEventFactory = (WindowEventFactory) FactoryManager.getFactory((EventObjectAccess.windowEventClass == null) ? (EventObjectAccess.windowEventClass = classForName("org.apache.jetspeed.portlet.event.WindowEvent")) : EventObjectAccess.windowEventClass );
    /**
     * Passes the window, the request and the integer window event ID through unchanged. The ID is
     * not range-checked here, so which values are accepted is up to the factory.
     */
    public static org.apache.jetspeed.portlet.event.WindowEvent getWindowEvent(com.ibm.wps.pe.om.window.PortletWindow windowObject,
        org.apache.jetspeed.portlet.PortletRequest requestObject,int windowEventID) 
    {
        return windowEventFactory.getWindowEvent(windowObject, requestObject, windowEventID);
    }

// ===================================================
//                        MessageEventFactory
// ===================================================
    private static MessageEventFactory messageEventFactory = (MessageEventFactory) FactoryManager.getFactory((EventObjectAccess.messageEventClass == null) ? (EventObjectAccess.messageEventClass = classForName("org.apache.jetspeed.portlet.event.MessageEvent")): EventObjectAccess.messageEventClass);
    /**
     * Delegates to the factory registered under the MessageEvent class, forwarding the window,
     * request and message as given.
     */
    public static org.apache.jetspeed.portlet.event.MessageEvent getMessageEvent(com.ibm.wps.pe.om.window.PortletWindow windowObject,
        org.apache.jetspeed.portlet.PortletRequest requestObject,org.apache.jetspeed.portlet.PortletMessage messageObject)
    {
        return messageEventFactory.getMessageEvent(windowObject, requestObject, messageObject);
    }

// ============================================================
//                    PortletAppSettingsAttributeEventFactory
// ============================================================
    private static PortletAppSettingsAttributeEventFactory portletAppSetAttrEventFactory = (PortletAppSettingsAttributeEventFactory) FactoryManager.getFactory((EventObjectAccess.portletAppSettingsAttributeEventClass == null) ? (EventObjectAccess.portletAppSettingsAttributeEventClass = classForName("org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent")):EventObjectAccess.portletAppSettingsAttributeEventClass);
    /**
     * Delegates to the factory stored in portletAppSetAttrEventFactory. The int type and the
     * attribute name and value are passed through without validation.
     */
    public static org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent getPortletApplicationSettingsAttributeEvent(int type, PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {
        return portletAppSetAttrEventFactory.getPortletApplicationSettingsAttributeEvent(type, portletDefinition, attributeName, attributeValue);
    }

// ============================================================
//                    PortletSettingsAttributeEventFactory
// ============================================================
    private static PortletSettingsAttributeEventFactory portletSetAttrEventFactory = (PortletSettingsAttributeEventFactory) FactoryManager.getFactory( (EventObjectAccess.portletSettingsAttributeEventClass == null) ? (EventObjectAccess.portletSettingsAttributeEventClass = classForName("org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent")): EventObjectAccess.portletSettingsAttributeEventClass);
    /**
     * Same shape as the application-level variant above, but it uses the factory keyed by the
     * PortletSettingsAttributeEvent class.
     */
    public static org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent getPortletSettingsAttributeEvent(int type,PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {
        return portletSetAttrEventFactory.getPortletSettingsAttributeEvent(type, portletDefinition, attributeName, attributeValue);
    }

// ============================================================
//                    MessageTriggerEventFactory
// ============================================================
    private static MessageTriggerEventFactory messageTriggerEventFactory = (MessageTriggerEventFactory) FactoryManager.getFactory((EventObjectAccess.messageTriggerEventClass == null) ? (EventObjectAccess.messageTriggerEventClass = classForName("com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent")) : EventObjectAccess.messageTriggerEventClass);
    /**
     * Unlike the other getters, this one takes no request. The trigger event is built from the
     * source window, the destination portlet's name and the message alone.
     */
    public static com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent getMessageTriggerEvent(com.ibm.wps.pe.om.window.PortletWindow sourceWindow, String destinationPortletName, PortletMessage message)
    {
        return messageTriggerEventFactory.getMessageTriggerEvent(sourceWindow, destinationPortletName, message);
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into the unchecked
     * NoClassDefFoundError. This lets the static field initializers above call it, because they
     * cannot throw checked exceptions. Since it runs during class initialization, a missing class
     * makes EventObjectAccess itself fail to initialize.
     */
    static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		// Only the message is carried over; the original exception is not attached as the
    		// cause.
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    /**
     * These fields are declared without initializers. When the earlier factory initializers read
     * them, they hold the default null, get assigned by the ternary, and keep that Class
     * afterwards. Giving them an initializer such as = null would reset them after the lookups had
     * run. They are package-private, so other classes in this package can read the cached Class
     * objects.
     */
    static Class eventEnvironmentClass;
    static Class actionEventClass;
    static Class windowEventClass;
    static Class messageEventClass;
    static Class portletAppSettingsAttributeEventClass;
    static Class portletSettingsAttributeEventClass;
    static Class messageTriggerEventClass;
}
