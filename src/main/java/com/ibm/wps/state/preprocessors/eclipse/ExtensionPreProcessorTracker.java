package com.ibm.wps.state.preprocessors.eclipse;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.eclipse.Platform;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Tracks the extensions for Portal Model Preprocessor.
 * 
 */
public class ExtensionPreProcessorTracker implements Disposable, DebugParser {
    /**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Acme Systems 2001, 2008 - All Rights reserved. " + 
            "US Government Users Restricted Rights - " + 
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
            "Contract with Acme Systems.";
    
	/**
     * The extension point ID as it appears in the declaring plugin's plugin.xml file.
     */
    private static final String EXTENSION_POINT_ID = "com.ibm.portal.model.PreProcessor";
    
    /**
     * The namespace of the extension point. 
     */
    private static final String EXTENSION_POINT_NS = getNamespace(EXTENSION_POINT_ID);
    
    /**
     * The level for trace log messages of this class. 
     */
    protected final static int LOG_LEVEL = 111;
    
    /**
     * The logger used to log traces and error messages. 
     */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ExtensionPreProcessorTracker.class);
    
    /**
     * The list of weakly referenced elements.
     */
    private final List<WeakReference<ExtensionPreProcessorChangedListener>> listeners = Collections.newList();
    
    /**
     * The registry change listener that triggers the notification of it's listeners.
     */
    private final IRegistryChangeListener listener = new ChangeListener();
    
    /**
     * The registry this tracker connects to.
     */
    private final IExtensionRegistry registry;
    
    /**
     * Creates a new tracker connected with the extension registry provided by the Eclipse platform.
     */
    public ExtensionPreProcessorTracker() {
        this(Platform.getExtensionRegistry());
    }
    
    /**
     * Creates a new tracker connected with the <code>aRegistry</code> registry for the PortalModelPreProcessor
     * extension point.
     *
     * @param aRegistry The registry content to connect to.
     */
    public ExtensionPreProcessorTracker(IExtensionRegistry aRegistry) {
        // Read once so the entry and exit traces stay paired even if the log level changes during
        // the call.
        boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if (tracing) {
            LOGGER.entry(LOG_LEVEL, "ExtensionPreProcessorTracker(aRegistry)");
        }
        registry = aRegistry;
        // Registers for the namespace derived from the extension point ID, not for the point
        // itself. Events for other namespaces never reach this tracker, while deltas for other
        // extension points in the same namespace are filtered out later in reset(aEvent,
        // aRegistry).
        registry.addRegistryChangeListener(listener, EXTENSION_POINT_NS);
        if (tracing) {
            LOGGER.exit(LOG_LEVEL, "ExtensionPreProcessorTracker(aRegistry)");
        }
    }
    
    /**
     * Adds the <code>aListener</code> to the list of listeners interested in changes in the extrensions registry. 
     * 
     * @param aListener The listener object to add.
     */
    public void addRegistryChangeListener(ExtensionPreProcessorChangedListener aListener) {
        assert(aListener != null);
        
        boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if (tracing) {
            LOGGER.entry(LOG_LEVEL, "addRegistryChangeListener(aListener)", new Object[] {aListener});
        }
        
        // Initial registration of currently available extensions.
        aListener.onChanged(getExtensionPreProcessorChangedEvent());
        
        // Add listener for further change notifications.
        synchronized (listeners) {
            // Only a weak reference is kept, so the caller must hold its own strong reference.
            // Once the listener is collected, its entry is pruned on the next registry change and
            // it gets no further events.
            listeners.add(new WeakReference<ExtensionPreProcessorChangedListener>(aListener)); 
        }
        
        if (tracing) {
            LOGGER.exit(LOG_LEVEL, "addRegistryChangeListener(aListener)");
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.Disposable#dispose()
     */
    public void dispose() {
        // Dropping the references ends notification of existing listeners even before the registry
        // listener is removed.
        synchronized (listeners) {
            listeners.clear();
        }
        registry.removeRegistryChangeListener(listener);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(Map namespaces) {
        return new DebugParserBase(this, namespaces) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("listeners", listeners);
            }            
        };
    }
    
    /**
     * Retrieves the <code>ExtensionPreProcessorChangedEvent</code>for the current extensions registry content.
     * 
     * @return The <code>ExtensionPreProcessorChangedEvent</code> representing the registry content.
     */
    private ExtensionPreProcessorChangedEvent getExtensionPreProcessorChangedEvent() {
        boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if (tracing) {
            LOGGER.entry(LOG_LEVEL, "getExtensionPreProcessorChangedEvent()");
        }
        
        ExtensionPreProcessorChangedEventImpl eventImpl = new ExtensionPreProcessorChangedEventImpl();
        // A snapshot event: every current extension lands in the added list and the removed list
        // stays empty.
        eventImpl.reset(registry);
        
        if (tracing) {
            LOGGER.exit(LOG_LEVEL, "getExtensionPreProcessorChangedEvent()", eventImpl);
        }
        
        return eventImpl;
    }
    
    /**
     * Retrieves the <code>ExtensionPreProcessorChangedEvent</code> for the changes described by a registry event.
     * Only extensions attached to this tracker's extension point are considered. 
     * 
     * @param aEvent The registry change event.
     * @return An instance of <code>ExtensionPreProcessorChangedEvent</code> to notify.
     */
    private ExtensionPreProcessorChangedEvent getExtensionPreProcessorChangedEvent(IRegistryChangeEvent aEvent) {
        boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if (tracing) {
            LOGGER.entry(LOG_LEVEL, "getExtensionPreProcessorChangedEvent(aEvent)");
        }
        
        ExtensionPreProcessorChangedEventImpl eventImpl = new ExtensionPreProcessorChangedEventImpl();
        eventImpl.reset(aEvent, registry);
        
        if (tracing) {
            LOGGER.exit(LOG_LEVEL, "getExtensionPreProcessorChangedEvent(aEvent)");
        }
        
        return eventImpl;
    }
    
    /**
     * This method gets called by the registry change listener when a change in the registry content happens.
     * Only extensions attached to this tracker's extension point are considered.
     * It removes registrations that have been garbage collected. 
     *  
     * @param aEvent The registry change event.
     */
    private void onRegistryChanged(IRegistryChangeEvent aEvent) {
        boolean tracing = LOGGER.isLogging(LOG_LEVEL);
        if (tracing) {
            LOGGER.entry(LOG_LEVEL, "onRegistryChanged(event)", new Object[] {aEvent});
        }
        
        // The event is built once, and the same instance goes to every listener. Its getters
        // return the backing lists, so all listeners share the same lists.
        ExtensionPreProcessorChangedEvent eventImpl = getExtensionPreProcessorChangedEvent(aEvent);
        
        if (tracing) {
            LOGGER.text(LOG_LEVEL, "onRegistryChanged(event)", "event: [{0}].", new Object[] {eventImpl});
        }
        
        // Callbacks run while this lock is held. Another thread calling addRegistryChangeListener
        // waits until every live listener has been notified.
        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (Iterator iter = listeners.iterator(); iter.hasNext();) {
                    WeakReference listener = (WeakReference) iter.next();
                    ExtensionPreProcessorChangedListener referredListener = (ExtensionPreProcessorChangedListener)listener.get();
                    if (referredListener == null) {
                        // Removal goes through the iterator because the list is being walked;
                        // removing from the list directly would break the iteration.
                        iter.remove();
                        if (tracing) {
                            LOGGER.text(LOG_LEVEL, "onRegistryChanged(event)", "Removing weakly referenced listener.");
                        }
                    }
                    else {
                        referredListener.onChanged(eventImpl);
                        if (tracing) {
                            LOGGER.text(LOG_LEVEL, "onRegistryChanged(event)", "Callback to listener.");
                        }
                    }
                }
            }
        }
        
        if (tracing) {
            LOGGER.exit(LOG_LEVEL, "onRegistryChanged(event)");
        }
    }
    
    /**
     * Retrieves the namespace of the <code>aGivenId</code> ObjectID.
     * 
     * @param aGivenId The ID to retrieve the namespace from.
     * 
     * @return The namespace portion of the ID.
     */
    private static final String getNamespace(String aGivenId) {
        // Everything before the last dot, e.g. "com.ibm.portal.model.PreProcessor" gives
        // "com.ibm.portal.model". The ID must contain a dot; without one lastIndexOf returns -1
        // and substring throws StringIndexOutOfBoundsException while the class initializes.
        return aGivenId.substring(0, aGivenId.lastIndexOf('.'));
    }
    
    //------------------------------------------------------------------------------------------------------------------
    // Interface listener related classes and implementers.
    //------------------------------------------------------------------------------------------------------------------
    
    /**
     * Registry Change Listener internal implementation.
     * 
     */
    private final class ChangeListener implements IRegistryChangeListener {
        
        /**
         * Resolves and notifies changes for listeners.
         * 
         * @param aEvent The <code>IRegistryChangeEvent</code> with details on the registry change.
         */
        public void registryChanged(IRegistryChangeEvent aEvent) {
            
            boolean tracing = LOGGER.isLogging(LOG_LEVEL);
            if (tracing) {
                LOGGER.entry(LOG_LEVEL, "registryChanged(event)", new Object[] {aEvent});
            }
            
            // Delegates to the tracker, so the registry only ever holds this inner listener, which
            // dispose() unregisters.
            onRegistryChanged(aEvent);
            
            if (tracing) {
                LOGGER.exit(LOG_LEVEL, "registryChanged(event)");
            }
        }
    }       
    
    /**
     * Extension PreProcessor Changed Event.
     * 
     */
    private static final class ExtensionPreProcessorChangedEventImpl implements ExtensionPreProcessorChangedEvent, DebugParser {

        /**
         * The list of iextensions added.
         */
        private final List<IExtension> addedExtensions = Collections.newList();
        
        /**
         * The list of iextensions removed.
         */
        private final List<IExtension> removedExtensions = Collections.newList();
        
        /* (non-Javadoc)
         * @see com.ibm.wps.state.preprocessors.eclipse.ExtensionPreProcessorChangedEvent#getAddedExtensions()
         */
        public List<IExtension> getAddedExtensions() {
            // Returns the live list, not a copy, so changes made by a caller are seen by every
            // other listener of the same event.
            return addedExtensions;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
         */
        public XMLReader getDumpReader(Map namespaces) {
            return new DebugParserBase(this, namespaces) {

                public void dump(Object object) throws SAXException, IOException {
                    dumpObject("addedExtensions", addedExtensions);
                    dumpObject("removedExtensions", removedExtensions);
                }
            };
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.preprocessors.eclipse.ExtensionPreProcessorChangedEvent#getRemovedExtensions()
         */
        public List<IExtension> getRemovedExtensions() {
            // Returns the live list, not a copy, so changes made by a caller are seen by every
            // other listener of the same event.
            return removedExtensions;
        }
        
        /**
         * Initializes the added list with the extensions available <code>aRegistry</code>.
         * 
         * @param aRegistry The registry to use to fill added list.
         */
        public void reset(IExtensionRegistry aRegistry) {
            assert(aRegistry != null);
            
            // A null result is tolerated; null or an empty array yields an event with nothing
            // added.
            IExtension[] extensions = aRegistry.getExtensions(EXTENSION_POINT_ID);
            if (extensions != null) {
                for (IExtension extension : extensions) {
                    addedExtensions.add(extension);
                }
            }
        }
        
        /**
         * Initializes the lists to reflect the changes indicated in <code>aEvent</code>.
         * 
         * @param aEvent The IRegistryChangeEvent with the changes.
         * @param aRegistry The registry associated with the event.
         */
        public void reset(IRegistryChangeEvent aEvent, IExtensionRegistry aRegistry) {
            assert(aEvent != null);
            assert(aRegistry != null);
            
            boolean tracing = LOGGER.isLogging(LOG_LEVEL);
            if (tracing) {
                LOGGER.entry(LOG_LEVEL, "reset(aEvent, aRegistry)");
            }
            
            for (IExtensionDelta delta : aEvent.getExtensionDeltas()) {
                // Only add changes to our extension point.
                if (EXTENSION_POINT_ID.equals(delta.getExtensionPoint().getUniqueIdentifier())) {
                    // Only ADDED and REMOVED are recorded; any other delta kind is ignored.
                    switch (delta.getKind()) {
                        case IExtensionDelta.ADDED:
                            addedExtensions.add(delta.getExtension());
                            break;
                        case IExtensionDelta.REMOVED:
                            removedExtensions.add(delta.getExtension());
                            break;
                        default:
                            break;
                    }
                }
            }
            
            if (tracing) {
                LOGGER.exit(LOG_LEVEL, "reset(aEvent, aRegistry)");
            }
        }

        public String toString() {
            return Helper.toString(this);
        }
    }
}
