package com.ibm.wps.app.internal.activator;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.CompositeApplicationService;
import com.ibm.wps.app.cai.CompositeApplicationServiceFactory;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogService;
import com.ibm.wps.app.catalog.CompositeApplicationCatalogServiceFactory;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.xml.sax.ContentHandler;

/**
 * The activator class controls the plug-in life cycle
 */
public class AppPlugin implements BundleActivator, IRegistryChangeListener {

	/**
	 * Root Logging Package Name
	 */
	public static final String PLUGIN_ID = "com.ibm.portal.app";
	
	/**
	 * Parsers Package Name
	 */
	public static final String PARSERS_LOGGING_ID = PLUGIN_ID + ".parsers";
	
	/**
	 * Business Component Extension ID
	 */
	public static final String BC_ID = "BusinessComponents"; //$NON-NLS-1$
	
	/**
	 * Used for Logging
	 */
	private static final String CLASSNAME =
		AppPlugin.class.getName();

	/**
	 * Used for Logging
	 */
	private final static Logger logger =
		Logger.getLogger(AppPlugin.PLUGIN_ID);
	
	/**
	 * Content handler extension point ID
	 */
	private static final String SCHEMA_HANDLER_EP_ID = "internal_ContentHandlers"; //$NON-NLS-1$

	//The shared instance.
	private static AppPlugin plugin;

	/**
	 * Emptied by stop() and filled again by start(). It maps an extension's simple identifier to
	 * its IConfigurationElement, and a handler object is only made on lookup.
	 */
	private static HashMap handlers = new HashMap(); 
	
	public static final String DEFAULT_KEY = "default"; //$NON-NLS-1$
	

	/**
	 * The constructor.
	 */
	public AppPlugin() {
		// getDefault returns null before construction and after stop.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// The listener is added before init, so extensions that arrive during startup still reach
		// processDomainHandlers. A repeat of one already read is only logged.
		registry.addRegistryChangeListener(this, AppPlugin.PLUGIN_ID);
		
		init(registry);
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry != null) {
			registry.removeRegistryChangeListener(this);
		}
		
		// The static handlers map is emptied; start() reads the registry again through init.
		synchronized (handlers) {
			handlers.clear();
		}
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static AppPlugin getDefault() {
		return plugin;
	}

	/**
	 * Initialize the {@link #handlers} map.
	 * @param registry  the extension registry
	 */
	private void init(IExtensionRegistry registry) {

		// With no such extension point the map stays empty and every handler lookup returns null.
		IExtensionPoint point = registry.getExtensionPoint(AppPlugin.PLUGIN_ID, BC_ID);
		if (point == null) {
			return;
		}
		IExtension[] extensions = point.getExtensions();

		for (int i = 0; i < extensions.length; i++) {
			processDomainHandlers(extensions[i]);
		}
	}
	
	/**
	 * Processes a domains extension and all child handlers.
	 * @param ext  the domain handlers extension definition 
	 */
	private void processDomainHandlers(IExtension ext) {

		IConfigurationElement[] elements = ext.getConfigurationElements();
        for (int j = 0; j < elements.length; j++) {
            // The key is per extension, not per element, so only the first element of an extension
            // is stored. The others take the already-registered branch below.
            String rs = ext.getSimpleIdentifier();
            
            if (logger.isLoggable(Level.INFO)) {
                String message = NLS.bind(Messages.str_applugin_found_handler_extension, new Object[] {rs, ext.getContributor().getName()});
                logger.logp(Level.INFO, CLASSNAME, "processDomainHandlers", message); //$NON-NLS-1$
            }

            // The first registration wins; later ones with the same identifier are logged and
            // dropped.
            synchronized (handlers) {
                if (handlers.get(rs) != null) {
                    String message = NLS.bind(Messages.str_appplugin_handler_already_registered_for_id, rs);
                    logger.logp(Level.WARNING, CLASSNAME, "processDomainHandlers", message); //$NON-NLS-1$
                    message = NLS.bind(Messages.str_appplugin_hanlder_will_not_be_used, new Object[] {rs, ext.getContributor().getName()});
                    logger.logp(Level.SEVERE, CLASSNAME, "processDomainHandlers", message); //$NON-NLS-1$
                    continue;
                }
                handlers.put(rs, elements[j]); // element is good
            }
        }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IRegistryChangeListener#registryChanged(org.eclipse.core.runtime.IRegistryChangeEvent)
	 */
	public void registryChanged(IRegistryChangeEvent event) {

		IExtensionDelta[] extensionDeltas = event.getExtensionDeltas(AppPlugin.PLUGIN_ID, BC_ID);
		
		for (int i = 0; i < extensionDeltas.length; i++) {
			
			if (extensionDeltas[i].getKind() == IExtensionDelta.ADDED) {
				processDomainHandlers(extensionDeltas[i].getExtension());
			}
			else if (extensionDeltas[i].getKind() == IExtensionDelta.REMOVED) {
				// Removal goes by simple identifier and drops the stored entry only if the removed
				// extension declared it.
				IExtension removed = extensionDeltas[i].getExtension();
				synchronized (handlers) {
					Object stored = handlers.get(removed.getSimpleIdentifier());
					if (stored != null && Arrays.asList(removed.getConfigurationElements()).contains(stored)) {
						handlers.remove(removed.getSimpleIdentifier());
					}
				}
			}
		}
	}

	/**
	 * Returns the handler object in the extension if one exists, or null if not found. This code returns whatever
	 * extension is found, and is not particular to any domain type.
	 * @param rs  the identifier of the extension to get the business handler from
	 * @return  reference to the business component handler in this 
	 *   implementation
	 * @throws CompositeApplicationException  if any Eclipse error occurs while creating
	 *   the handler object
	 */
	public static final Object getBusinessComponentHandler(String rs) throws CompositeApplicationException {
 
		// An unknown or null identifier yields null.
		Object ret;
		synchronized (handlers) {
			ret = handlers.get(rs);
		}

		// A registered IConfigurationElement is turned into
		// an executable handler on each call.
		if (ret != null) {
			if (ret instanceof IConfigurationElement) {
				
				// Create the extension and return it.
				IConfigurationElement element = (IConfigurationElement) ret;
				try {
					// A new handler instance is made on every call; nothing is cached.
					ret = element.createExecutableExtension("class");
				} catch (CoreException e) {
					// Log the error, translate this exception and rethrow it.
					logger.logp(Level.SEVERE, CLASSNAME, "getBusinessComponentHandler", 
							NLS.bind(Messages.str_appplugin_exception_while_creating_executable_extension, rs));
					// The log entry carries only the message; the cause travels inside the wrapped
					// exception.
					throw new CompositeApplicationException(e);
				}				
			}
		}
		
		return ret;
	}

	public CompositeApplicationService getCAIService() {
		return CompositeApplicationServiceFactory.getServiceInstance();
	}

    public CompositeApplicationCatalogService getCatalogService() {
        return CompositeApplicationCatalogServiceFactory.getServiceInstance();
    }

	/**
	 * Determines the handlers that should be used based on a content type.
	 * 
	 * @param contentType
	 *            The content type that you wish to get the content handlers for.
	 * @param parseChain
	 *            A <code>Map</code> that will hold the handlers.
	 * @param pointId
	 *            The id of the extension to read the handlers from
	 */
	public void getContentHandlers(String contentType, Map parseChain, String pointId) {
		
		logger.entering(CLASSNAME, "getContentHandlers", contentType);
		
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(AppPlugin.PLUGIN_ID, SCHEMA_HANDLER_EP_ID);
		IExtension extension = extensionPoint.getExtension(pointId); //$NON-NLS-1$

		if (extension == null) {
			logger.logp(Level.SEVERE, CLASSNAME, "getContentHandlers", NLS.bind(Messages.extension_not_found, pointId)); //$NON-NLS-1$
            logger.exiting(CLASSNAME, "getContentHandlers", "extension is null");
			return;
		}
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "getContentHandlers", "Found extension: " + extension.getUniqueIdentifier()); //$NON-NLS-1$
        }

		// process the extension
		IConfigurationElement[] configElements = extension.getConfigurationElements();
		for (int i = 0; i < configElements.length; i++) {
			
			IConfigurationElement configElement = configElements[i];
			try {
                String uri = configElement.getAttribute("uri");
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "getContentHandlers", "Found URI reference: " + uri);
                }
                // The match ignores case, and a null uri never matches. A null contentType throws
                // here, and the throw is caught and logged once per element.
                if (contentType.equalsIgnoreCase(uri)) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, "getContentHandlers", "Found matching URI reference: " + uri);
                    }
                    Object contentHandler = null;

                    // check to see if there's an existing handler of the
                    // same type, and use that instead of creating a new
                    // one.
                    String reuseString = configElement.getAttribute("reuse");
                    // Boolean.valueOf returns the shared Boolean.TRUE for "true" in any case, so
                    // the identity test holds. Any other text means false.
                    if ((reuseString != null) && (Boolean.valueOf(reuseString) == Boolean.TRUE)) {
                        for (Iterator it = parseChain.values().iterator(); it.hasNext();) {
                            Object existingContentHandler = it.next();
                            // Reuse goes by exact class name against every value in parseChain,
                            // including the entry under DEFAULT_KEY.
                            if ((existingContentHandler != null) && 
                                  (existingContentHandler.getClass().getName().equals(configElement.getAttribute("class")))) {
                                contentHandler = existingContentHandler;
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, "getContentHandlers", "Re-using existing handler: " + contentHandler);
                                }
                                break;
                            }
                        }
                    }

                    // create a new content handler
                    if (contentHandler == null) {
                        // A CoreException here is caught below; only this element is skipped.
                        contentHandler = configElement.createExecutableExtension("class");
                    }
                    
                    // An object that is not a SAX ContentHandler is dropped without a log entry.
                    if (contentHandler instanceof ContentHandler) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, "getContentHandlers", "Found content handler: " + contentHandler);
                        }
                        ContentHandler handler = (ContentHandler) contentHandler;
                        
                        String isDefaultString = configElement.getAttribute("default");
                        if ((isDefaultString != null)
                            && (Boolean.valueOf(isDefaultString) == Boolean.TRUE)) {
                            // A later default element overwrites the earlier default.
                            parseChain.put(DEFAULT_KEY, handler);
                        }

                        // Several matching elements write the same key, so the last one wins.
                        parseChain.put(contentType, contentHandler);
                    }
                }
			} catch (Throwable t) {
				logger.logp(Level.SEVERE, CLASSNAME, "getContentHandlers", 
				        NLS.bind(Messages.exception_creating_extension, extension.getUniqueIdentifier()), t);
			}
		}
		logger.exiting(CLASSNAME, "getContentHandlers", parseChain);
	}
	
    private String persistenceLocation = null;
    
    /**
     * The state location is computed once under the lock and cached for the life of this instance.
     */
    public synchronized String getPersistenceLocation() {
        if (persistenceLocation == null) {
            Bundle bundle = Platform.getBundle(AppPlugin.PLUGIN_ID);
            persistenceLocation = Platform.getStateLocation(bundle).toString();
        }
        return persistenceLocation;
    }
}
