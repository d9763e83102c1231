/*
 * Collects event listeners from two sources and registers each one with a SystemController. One
 * source is the handler descriptors read from a datastore home; the other is the objects
 * contributed to an Eclipse extension point. The constructor loads every datastore descriptor,
 * instantiates its class with the given class loader and, depending on the descriptor's listener
 * type, registers it plainly or together with a set of interface classes. It then scans the
 * extension point's current contributions and keeps reacting to registry change events, adding
 * listeners for new extensions and removing them for any other delta. Extension contributions are
 * tracked in a map keyed by extension unique identifier, which blocks duplicates and lets removals
 * find the instance; datastore handlers are not kept there.
 */
package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.portal.Disposable;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.internal.EventHandlerDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.GeneralMessages;

import java.util.Collection;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * Registry for event listeners contributed through the datastore and through the
 * event listener extension point.
 */
public class EventListenerPlugpointRegistry implements IRegistryChangeListener, Disposable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Standard logger object.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            EventListenerPlugpointRegistry.class);

    /** extension point to register event handlers. */
    public static final String EXTENSION_POINT_ID = "com.ibm.portal.engine.event-listener";
    /**
     * Only configuration elements with this name are turned into listener instances, and the class
     * to create is read from the attribute named by EXT_ATTR_CLASS.
     */
    private static final String EXT_CONFIGELEMENT_NAME = "provider";
    private static final String EXT_ATTR_CLASS = "class";

    /** extension registry. */
    private final IExtensionRegistry extReg;

    /** map of event handlers, keyed by extension id. */
    private final Map<String, Object> listeners = new HashMap<String, Object>();

    /** system controller the listeners are registered with. */
    private final SystemController systemController;

    /**
     * Source of the datastore descriptors; it may be null, in which case the constructor skips the
     * datastore step entirely.
     */
    private final EventHandlerDescriptorInternalHome eventHandlerHome;
    

    
    /**
     * Create a new registry instance, listen for registry changes and register
     * all event handlers found in the datastore and contributed to the extension point.
     */
    public EventListenerPlugpointRegistry(IExtensionRegistry reg, SystemController sysCtrl, 
            EventHandlerDescriptorInternalHome eventHandlerHome, ClassLoader ldr) throws Exception {
        this.extReg = reg;
        this.systemController = sysCtrl;
        // Registering for changes before the initial scan means contributions arriving meanwhile
        // still produce deltas. addService skips identifiers already in the map, so an extension
        // seen both by the scan and by a delta is registered only once.
        this.extReg.addRegistryChangeListener(this);
        this.eventHandlerHome = eventHandlerHome;
        if (this.eventHandlerHome != null) {
            // Exceptions from findAll are not caught here and abort construction.
            List<EventHandlerDescriptor> eventHandlers = eventHandlerHome.findAll();
            for (EventHandlerDescriptor currentEventHandlerDescriptor : eventHandlers) {
                // The class loader is used only for datastore handlers. The returned listener is
                // discarded, so these handlers never enter the listeners map and extension
                // removals cannot affect them.
                addHandler(currentEventHandlerDescriptor, ldr, systemController);
            }
        }
        // The listeners contributed before the registry listens are added as a delta would add them.
        IExtensionPoint point = reg.getExtensionPoint(EXTENSION_POINT_ID);
        // getExtensionPoint returns null when the point is not declared; then only later change
        // events can add contributions.
        if (point != null) {
            for (IExtension extension : point.getExtensions()) {
                // A CoreException from creating a contribution's instance escapes the constructor
                // here, unlike in registryChanged, where it is logged per delta.
                addService(extension);
            }
        }
    }

    /**
     * Chooses the registration style from getEventListenerType: 0 is dedicated, 1 is generic with
     * explicit interfaces, 2 is generic for all events. Any other value leaves listener null, so
     * nothing is instantiated or registered. Returns the created listener, or null if
     * instantiation or the cast failed.
     */
    private static EventListener addHandler(EventHandlerDescriptor currentEventHandlerDescriptor, ClassLoader ldr, SystemController systemController) {

        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "addHandler", new Object[] { currentEventHandlerDescriptor });
        }

        EventListener listener = null;
        
        /*
         * if the handler is supposed to handler one specific interface
         */
        if (currentEventHandlerDescriptor.getEventListenerType() == 0) {

            if (trace) {
                LOGGER.text(112, "addHandler", "[{0}] is a dedicated handler", new Object[] {currentEventHandlerDescriptor});
            }
            listener = addDedicatedHandler(currentEventHandlerDescriptor, ldr, systemController);
        }
        /*
         * if the handler is supposed to handler a genereric event (by
         * registering a matching interface)
         */
        else if (currentEventHandlerDescriptor.getEventListenerType() == 1) {

            if (trace) {
                LOGGER.text(112, "addHandler", "[{0}] is a generic handler", new Object[] {currentEventHandlerDescriptor});
            }

            listener = addGenericHandler(currentEventHandlerDescriptor, ldr, systemController);

        } else if (currentEventHandlerDescriptor.getEventListenerType() == 2) {

            if (trace) {
                LOGGER.text(112, "addHandler", "[{0}] is a generic handler for all events", new Object[] {currentEventHandlerDescriptor});
            }

            listener = addGenericEventHandler(currentEventHandlerDescriptor, ldr, systemController);
        }
        return listener;
    }

    /**
     * Handles type 2 descriptors: the instance must be a GenericListener and is registered without
     * any interface list.
     */
    private static EventListener addGenericEventHandler(EventHandlerDescriptor currentEventHandlerDescriptor, ClassLoader ldr, SystemController systemController) {

        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "addGenericEventHandler", new Object[] { currentEventHandlerDescriptor, ldr, systemController });
        }

        GenericListener listener = null;

        try {
            // instantiateHandler already turns load and construction failures into null, and
            // casting null succeeds. So the only failure caught here is an instance that is not a
            // GenericListener; listener then stays null and nothing is registered.
            listener = (GenericListener) instantiateHandler(currentEventHandlerDescriptor, ldr);

        }
        catch (ClassCastException cce) {
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER_0, cce);
            }
        }
        
        if (null != listener) {
            systemController.addListener(listener);
        }
        
        if (trace) {
            LOGGER.exit(112, "addGenericEventHandler", listener);
        }

        return listener;
    }

    private static EventListener addDedicatedHandler(EventHandlerDescriptor currentEventHandlerDescriptor, ClassLoader ldr,
            SystemController systemController) {

        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "addDedicatedHandler", new Object[] { currentEventHandlerDescriptor, ldr, systemController });
        }

        EventListener listener = null;
        try {
            // Same pattern as addGenericEventHandler, but the instance only has to implement
            // java.util.EventListener.
            listener = (EventListener) instantiateHandler(currentEventHandlerDescriptor, ldr);
        }
        catch (ClassCastException cce) {
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, "addDedicatedHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER_0, cce);
            }
        }
        
        if (null != listener) {
            systemController.addListener(listener);
        }
        
        if (trace) {
            LOGGER.exit(112, "addDedicatedHandler", listener);
        }

        return listener;
    }

    private static EventListener addGenericHandler(EventHandlerDescriptor currentEventHandlerDescriptor, ClassLoader ldr,
            SystemController systemController) {

        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "addGenericHandler", new Object[] { currentEventHandlerDescriptor, ldr, systemController });
        }
        

        GenericListener listener = null;

        /*
         * instantiate handler
         */
        try {
            // A null result from instantiateHandler passes this cast and skips the whole interface
            // step below.
            listener = (GenericListener) instantiateHandler(currentEventHandlerDescriptor, ldr);
            if (trace) {
                LOGGER.text(112, "addGenericHandler", "instantiated handler [{0}]", new Object[] { listener });
            }
        }
        catch (ClassCastException cce) {
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER_0, cce);
            }
        }

        if (listener != null) {

            /*
             * create array of interfaces to register
             */
            if (trace) {
                LOGGER.text(112, "addGenericHandler", "Obtaining interfaces");
            }

            // The array is sized to the number of configured names, while count tracks how many
            // classes actually loaded. For example, names a.B and c.D where c.D is not found give
            // count 1, with B stored at index 0.
            Class[] interfaces = new Class[currentEventHandlerDescriptor.getExplicitEvents().size()];
            int count = 0;
            for (String interfaceString : currentEventHandlerDescriptor.getExplicitEvents()) {
                Object listenerInterface = null;
                try {
                    if (trace) {
                        LOGGER.text(112, "addGenericHandler", "found interface [{0}]", new Object[] { interfaceString });
                    }

                    // Interface classes are resolved through the same loader as the handler class.
                    // A missing class is logged and skipped rather than aborting the remaining
                    // names.
                    Class clazz = ldr.loadClass(interfaceString);
                    if (clazz != null) {
                        if (trace) {
                            LOGGER.text(112, "addGenericHandler", "interface class [{0}]", new Object[] { clazz });
                        }
                        interfaces[count++] = clazz;
                    }

                }
                catch (ClassNotFoundException cnfe) {
                    if (LOGGER.isLogging(101)) {
                        LOGGER.message(101, "addGenericHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER_0, cnfe);
                    }
                }

            }
            
            // With no loadable interface the listener is not registered at all, yet it is still
            // returned to the caller.
            if (count>0) {
                
                if (trace) {
                    LOGGER.text(112, "addGenericHandler", "adding handler [{0}] to EventBrokerService", new Object[] { listener });
                }            
                // Registers the listener together with the loaded interface classes; this
                // two-argument form is used only for type 1 descriptors.
                systemController.addListener((Object) interfaces, (EventListener) listener);
            } else if (LOGGER.isLogging(101)) {
                LOGGER.text(101, "addGenericHandler()", "no ListenerInterfaces were configured for a generic Listener");
            }
        }
        
        if (trace) {
            LOGGER.exit(112, "addGenericHandler", listener);
        }
        return listener;
    }

    /**
     * Loads the descriptor's class name through ldr and creates the instance with
     * Class.newInstance, which needs an accessible no-argument constructor. Any Exception, such as
     * a missing class or a failing constructor, is logged and yields null, so callers only have to
     * check for null.
     */
    private static Object instantiateHandler(EventHandlerDescriptor currentEventHandlerDescriptor, ClassLoader ldr) {

        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "instantiateHandler", new Object[] { currentEventHandlerDescriptor, ldr });
        }

        Object handler = null;
        try {
            Class c = ldr.loadClass(currentEventHandlerDescriptor.getClassName());
            handler = c.newInstance();
        }
        catch (Exception e) {
            if (LOGGER.isLogging(101)) {
                LOGGER.message(101, "instantiateHandler()", ServicesMessages.UNABLE_TO_INSTATIATE_HANDLER_0, e);
            }
            handler = null;
        }
        
        if (trace) {
            LOGGER.exit(112, "instantiateHandler", handler);
        }
        
        return handler;
    }

    
    /**
     * Implementation of Disposable interface.
     */
    public void dispose() {
        // Only stops the delivery of registry deltas; listeners already registered with the
        // controller stay registered.
        this.extReg.removeRegistryChangeListener(this);
    }

    /**
     * Implementation of IRegistryChangeListener interface.
     */
    public void registryChanged(IRegistryChangeEvent event) {
        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "registryChanged", new Object[] { event });
        }

        // Iterate over the provided deltas
        IExtensionDelta[] deltas = event.getExtensionDeltas();
        for (IExtensionDelta delta : deltas) {
            // Each delta has its own try block, so a failure for one extension is logged and the
            // remaining deltas are still processed.
            try {
                // Every delta kind other than ADDED is handled as a removal.
                if (delta.getKind() == IExtensionDelta.ADDED) {
                    addService(delta.getExtension());
                } else {
                    removeService(delta.getExtension());
                }
            } catch (CoreException ce) {
                if (LOGGER.isLogging(100)) {
                    LOGGER.message(100, "registryChanged", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, ce);
                }
            } catch (Exception e) {
                if (LOGGER.isLogging(100)) {
                    LOGGER.message(100, "registryChanged", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
                }
            }
        }
        if (trace) {
            LOGGER.exit(112, "registryChanged");
        }
    }

    /*
     * remove a service.
     */
    private void removeService(IExtension extension) throws CoreException {
        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "removeService", new Object[] { extension });
            LOGGER.text(112, "removeService", "listeners: [{0}]", new Object[] { this.listeners });
        }

        // Only contributions added through addService are in the map, so removing an unknown
        // extension does nothing.
        if (this.listeners.containsKey(extension.getUniqueIdentifier())) {
            Object instance = this.listeners.remove( extension.getUniqueIdentifier() );
            // Instances that are not EventListeners were never registered with the controller by
            // initListener, so they are only dropped from the map.
            if (instance instanceof EventListener) {
                EventListener removeObj = (EventListener) instance;
                this.systemController.removeListener(removeObj);
            }
        }
        
        if (trace) {
            LOGGER.exit(112, "removeService");
        }
    }

    /*
     * add the new listener
     */
    private void addService(IExtension extension) throws CoreException, Exception {
        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "addService(extension)", extension);
            LOGGER.text(112, "addService(extension)", "listeners: [{0}]", new Object[] { this.listeners });
        }

        // The unique identifier is the key that blocks duplicates: a second add for the same
        // extension, for example from both the constructor scan and a delta, is ignored.
        if (!this.listeners.containsKey(extension.getUniqueIdentifier())) {
            Object executableObject = getExecutableObject( extension );

            if (executableObject != null) {
                // initListener registers the object before the map entry is written. If it throws,
                // the object is not recorded, and a later add for the same identifier tries again.
                initListener(executableObject);
                // Every non-null instance is stored, even one that is not an EventListener, so
                // removeService can still drop it.
                this.listeners.put( extension.getUniqueIdentifier(), executableObject);
            }

        } else {
            if (trace) {
                LOGGER.text(112, "addService(extension)", "Service already registered");
            }
        }
        if (trace) {
            LOGGER.exit(112, "addService(extension)");
        }
    }

    /*
     * init the given listener service.
     */
    private void initListener(Object service) throws Exception {
        // Checked only when assertions are enabled; addService never passes null.
        assert (service != null);
        // Objects not implementing EventListener are accepted silently and not registered.
        if (service instanceof EventListener) {
            EventListener eventListener = (EventListener) service;
            this.systemController.addListener(eventListener);
        }
    }
    
    /*
     * resolve the bundle plugin class to its instance
     */
    private static Object getExecutableObject(IExtension extension) throws CoreException {
        boolean trace = LOGGER.isLogging(112);
        if (trace) {
            LOGGER.entry(112, "getExecutableObject", extension);
        }

        Object executableObject = null;
        IConfigurationElement[] extensionPoints = extension.getConfigurationElements();
        if (extensionPoints != null) {
            // Scan for the extension points of interest
            for (IConfigurationElement element : extensionPoints) {
                // Every element named provider creates an instance, but only the last one is kept:
                // elements provider X then provider Y create both and return Y. Elements with
                // other names are ignored, and an extension with no matching element yields null,
                // which addService skips.
                if (element.getName().equals(EXT_CONFIGELEMENT_NAME)) {
                    // createExecutableExtension instantiates the class named by the attribute
                    // through the contributing plug-in rather than ldr, and its CoreException
                    // propagates to addService's caller.
                    executableObject = element.createExecutableExtension(EXT_ATTR_CLASS);
                }
            }
        }
        if (trace) {
            LOGGER.exit(112, "getExecutableObject", executableObject);
        }
        return executableObject;
    }

}
