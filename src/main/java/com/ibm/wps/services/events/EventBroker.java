/*
 * Static facade over EventBrokerService. Each call fetches the service lazily from ServiceManager
 * and delegates to it. When no service is available it returns null or does nothing. The instance
 * is cached in a static field until destroy clears it, and the next call then looks it up again.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.registry.EventHandlerRegistry;

import java.util.EventListener;

public class EventBroker
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null means not yet fetched or cleared by destroy. A lookup that returns null also leaves it
     * null, so every later call asks ServiceManager again.
     */
    private static EventBrokerService iEventBrokerService = null;

    /**
     * Fetches the service from ServiceManager on first use and keeps it until destroy.
     */
    private static EventBrokerService getService()
    {
        if (iEventBrokerService == null)
            iEventBrokerService = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
        return iEventBrokerService;
    }


    public static EventListener getTrigger(Object caller, Class eventInterface)
    {
        // The field is read directly after getService has filled it. A non-null result means
        // iEventBrokerService is set.
        if (getService() == null) {
            return null;
        }
        else {
            return iEventBrokerService.getTrigger(caller, eventInterface);
        }
    }


    public static EventListener getTrigger(Class eventInterface)
    {
        if (getService() == null) {
            return null;
        }
        else {
            return iEventBrokerService.getTrigger(eventInterface);
        }
    }


    public static EventListener addListener(Class[] ifaces, GenericListener lst)
    {
        if (getService() != null)
            return iEventBrokerService.addListener(ifaces, lst);
        else
            return null;
    }


    public static EventListener addListener(EventListener lst)
    {
        if (getService() != null)
            return iEventBrokerService.addListener(lst);
        else
            return null;
    }


    public static void removeListener(EventListener lst)
    {
        if (getService() != null)
            iEventBrokerService.removeListener(lst);
    }

    public static EventHandlerRegistry getRegistry()
    {
        // Has no null check, unlike the other methods. With no service available this call throws
        // NullPointerException instead of returning null.
        return getService().getRegistry();
    }

    /**
     * Drops the cached service, so the next call fetches it again from ServiceManager.
     */
    protected static void destroy()
    {
        iEventBrokerService = null;
    }
}
