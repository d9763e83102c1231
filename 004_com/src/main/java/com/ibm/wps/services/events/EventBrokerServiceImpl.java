/*
 * Implements the event broker service on a SystemController obtained in init from a
 * SystemControllerProvider. Every trigger and listener method delegates to that controller, so
 * init must run first. Before then systemController is null and each delegating call throws
 * NullPointerException. Ordinary listeners use the controller's addListener and removeListener,
 * while preferred listeners are registered as system listeners. Init also builds an
 * EventHandlerRegistry over the controller's event controller and registers it as a system
 * listener.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.wps.cei.ControllerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.registry.EventHandlerRegistry;
import com.ibm.wps.util.Properties;

import java.util.EventListener;

import javax.servlet.ServletContext;

public class EventBrokerServiceImpl extends ExtendedEventBrokerService
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger log = LogManager.getLogManager().getLogger(EventBrokerServiceImpl.eventBrokerServiceImplClass == null ? (EventBrokerServiceImpl.eventBrokerServiceImplClass = classForName("com.ibm.wps.services.events.EventBrokerServiceImpl")) : EventBrokerServiceImpl.eventBrokerServiceImplClass);

    /**
     * Assigned only in init; it stays null until the provider returns a controller.
     */
    private SystemController systemController = null;
    
    /**
     * Created in init and registered as a system listener, so it receives events alongside other
     * preferred listeners.
     */
    private EventHandlerRegistry registry = null; 
    
    public EventListener getTrigger(Object caller, Class eventInterface)
    {
        return systemController.getTrigger(caller, eventInterface);
    }


    public EventListener getTrigger(Class eventInterface)
    {
        return systemController.getTrigger(eventInterface);
    }


    /**
     * Logs the arguments on entry, and at 112 logs a stack trace that records which code path
     * registered the listener, before delegating.
     */
    public EventListener addListener(Class[] ifaces, GenericListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "addListener()", ifaces, lst);

        if (log.isLogging(112))
            log.stackTrace(112, "addListener()", "called from");

        return systemController.addListener(ifaces, lst);
    }


    public EventListener addListener(EventListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "addListener()", lst);

        if (log.isLogging(112))
            log.stackTrace(112, "addListener()", "called from");

        return systemController.addListener(lst);
    }


    public void removeListener(EventListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "removeListener()", lst);

        if (log.isLogging(112))
            log.stackTrace(112, "removeListener()", "called from");

        systemController.removeListener(lst);
    }

    /**
     * Preferred listeners go through addSystemListener, the same controller method init uses for
     * the registry.
     */
    public EventListener addPreferredListener(Class[] ifaces, GenericListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "addPreferredListener()", ifaces, lst);

        if (log.isLogging(112))
            log.stackTrace(112, "addPreferredListener()", "called from");

        return systemController.addSystemListener(ifaces, lst);
    }


    public EventListener addPreferredListener(EventListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "addPreferredListener()", lst);

        if (log.isLogging(112))
            log.stackTrace(112, "addPreferredListener()", "called from");

        return systemController.addSystemListener(lst);
    }


    /**
     * Removal must go through removeSystemListener, matching how addPreferredListener registered
     * the listener.
     */
    public void removePreferredListener(EventListener lst)
    {
        if (log.isLogging(110))
            log.entry(110, "removePreferredListener()", lst);

        if (log.isLogging(112))
            log.stackTrace(112, "removePreferredListener()", "called from");

        systemController.removeSystemListener(lst);
    }
    /**
     * Both the provider and the registry receive this class's class loader. The registry is
     * created after the controller because it needs the controller's event controller.
     */
    public void init(ServletContext aContext,
                     Properties aProperties)            throws Exception
    {
        if (log.isLogging(112))
            log.entry(112, "init()", aContext, aProperties);

        try
        {
                // Retrieve the SystemController providing access to the Controller of the CEI
            systemController = (SystemController)
                                new SystemControllerProvider(getClass().getClassLoader(),
                                new ControllerFactory()).getController();
                // Add the handler registry as a system listener.
            registry = new EventHandlerRegistry(systemController.getEventController(),
                                       getClass().getClassLoader());
             // Runs last, so the registry is only added once both the controller and the registry
             // exist.
             systemController.addSystemListener(registry);
        }
        catch (final Exception ex)
        {
            // Any exception from the three steps is logged and rethrown as
            // ServiceUnavailableException with the original as its cause. If it occurs after the
            // first assignment, systemController may be set while the registry is not registered.
            log.message(100, "init()", ServicesMessages.INITIALIZATION_FAILED);
            throw new ServiceUnavailableException(ServicesMessages.INITIALIZATION_FAILED, new Object[] {}, ex);
        }
        if (log.isLogging(112))
            log.exit(112, "init()");
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class eventBrokerServiceImplClass;
}
