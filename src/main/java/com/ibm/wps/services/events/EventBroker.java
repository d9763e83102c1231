package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.services.ServiceManager;

import java.util.EventListener;

public class EventBroker
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The null checks below allow this lookup to yield null; then every method returns null or
     * does nothing, so callers must handle a null listener.
     */
    private static EventBrokerService iEventBrokerService = (EventBrokerService) ServiceManager.getService(EventBroker.eventBrokerServiceClass == null ? (EventBroker.eventBrokerServiceClass = classForName("com.ibm.wps.services.events.EventBrokerService")) : EventBroker.eventBrokerServiceClass, true);


    public static EventListener getTrigger(Object caller, Class eventInterface)
    {
        if (iEventBrokerService == null) {
            return null;
        }
        else {
            return iEventBrokerService.getTrigger(caller, eventInterface);
        }
    }


    public static EventListener getTrigger(Class eventInterface)
    {
        if (iEventBrokerService == null) {
            return null;
        }
        else {
            return iEventBrokerService.getTrigger(eventInterface);
        }
    }


    /**
     * A null return can mean no service is present; removeListener is then a no-op as well.
     */
    public static EventListener addListener(Class[] ifaces, GenericListener lst)
    {
        if (iEventBrokerService != null)
            return iEventBrokerService.addListener(ifaces, lst);
        else
            return null;
    }


    public static EventListener addListener(EventListener lst)
    {
        if (iEventBrokerService != null)
            return iEventBrokerService.addListener(lst);
        else
            return null;
    }


    public static void removeListener(EventListener lst)
    {
        if (iEventBrokerService != null)
            iEventBrokerService.removeListener(lst);
    }

    /**
     * Same Class lookup helper as the other service facades: a missing class becomes
     * NoClassDefFoundError during initialization.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    static Class eventBrokerServiceClass;
}
