package com.ibm.wps.services.portletserviceregistry;

import com.ibm.portal.WpsException;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

/**
 * Handles the Initial portlet service setup. 
 */
 
public class StandardServiceSupport {
    private static final Logger logger = LogManager.getLogManager().getLogger(StandardServiceSupport.class);
    
    private static final String JNDI_PREFIX = "jndi:";          // prefix for services that should be registered via JNDI
    
    private static final String JNDI_BASE = "portletservice";

    private Properties serviceProperties;			// properties that contain the registry init parms
    /**
     * Keyed by implementation class, not service name, so two service names mapped to the same
     * class share one instance. Values are providers that have already been through init.
     */
    private Map services = Collections.synchronizedMap(new HashMap());			// the cache of all the created services
    
    /**
     * Initialize the service factory
     * @param aProperties contains a set of properties with configuration information
     *		for the individual services. For convenience, this may be the
     *		same properties set used for the whole registry, although it
     *		is a superset of the properties needed for each service.
     * @throw Exception if any failure should occur
     */
     
    protected void init(Properties aProperties) throws Exception {
        if (logger.isLogging(112))
        logger.entry(112, "init", aProperties);
        
        // Must be set before setupServiceJndi, which reads the jndi: entries from it.
        serviceProperties = aProperties;
        
        setupServiceJndi();
        if (logger.isLogging(112))
        logger.exit(112, "init");
    }
    
    /**
     * Destroy the service factory.
     * @throw Exception if any failure should occur
     */
     
    void destroy() throws Exception {
        if (logger.isLogging(112))
        logger.entry(112, "destroy");
        // Cached providers are only dropped here; a later getService creates and initializes new
        // ones.
        services.clear();       // clear all services.
        // JNDI failures during cleanup are only logged, so destroy still reaches its exit.
        cleanupServiceJndi();
        if (logger.isLogging(112))
        logger.exit(112, "destroy");
    }
    
    /**
     * Get a service, creating and caching it on first access.
     * @param service the service name
     * @param implClass the class for the service implementation,
     *		which must implement PortletServiceProvider.
     * @return the service implementation instance
     * @throw PortletServiceUnavailableException if the service cannot be created
     */
     
    PortletService getService(String service, Class implClass) throws PortletServiceUnavailableException {
        PortletService result;
        
        // The first lookup holds the map's lock only for the get. The second lookup under the lock keeps two threads that
        // both miss from creating two instances. If creation throws, nothing is cached and the
        // next call tries again.
        result = (PortletService)services.get(implClass);
        if (result == null) {
            synchronized (services) {
                result = (PortletService)services.get(implClass);
                if (result == null) {
                    // Creation and init run while holding the lock, so a slow init delays every
                    // other first access.
                    result = createService(implClass);
                    services.put(implClass, result);
                }
            }
        }
        return result;
    }
    
    /**
     * Create and initialize a new service.
     * @param implClass the class for the service implementation
     */
    
    private PortletService createService(Class implClass) throws PortletServiceUnavailableException {
        if (logger.isLogging(110))
            logger.entry(110, "createService", implClass);
        
        PortletServiceProvider portletService = null;
        // checkForSecurityWrapper may swap implClass for its wrapper. Only this local copy
        // changes, so getService still caches under the original class.
        try {
	    	  // use a wrapper for the API if appropriate
    	        implClass = checkForSecurityWrapper(implClass);
          portletService = (PortletServiceProvider)implClass.newInstance();
        } catch (Throwable t) {
            // Any Throwable from loading or instantiating is reported as an instantiation failure,
            // including errors from static initializers.
            throw new PortletServiceInstantiationException(
                PortletContainerMessages.PORTLETSERVICE_NOT_INITIALIZED_1,
                new Object[] {implClass}, t
            );
        }
        
        // pass all the properties for this service.
        
        Preferences prefs = new PortletServicePreferences(serviceProperties.getSubSet(implClass.getName() + "."));
        
        // The preferences hold the keys prefixed with the class name and a dot. That name is taken
        // after the wrapper swap, so with Java 2 security on the keys are looked up under the
        // wrapper's name. Exceptions from init are not wrapped.
        portletService.init(prefs);
        
        if (logger.isLogging(110))
            logger.exit(110, "createService", portletService);
        return portletService;
    }




    /**
     * Return the wrapper implementation for an API class if we have one
     * (SecurityManager enabled) or the original implementation class
     * otherwise.
     */
    private Class checkForSecurityWrapper(Class implClass) {
        // Wrappers are used only with Java 2 security on; otherwise implClass is returned
        // unchanged.
        if (SecurityConfigHelper.isJava2SecEnabled) {
            String wrapperClassName = getWrapperClassName(implClass.getName());
            if (wrapperClassName != null) {
                if (logger.isLogging(111))
                    logger.text(111, "checkForSecurityWrapper",
                        "Testing for existence of wrapper class " +
                        wrapperClassName);
                try {
                    // The wrapper is loaded through this class's own loader. A missing wrapper
                    // falls back to implClass. Errors that are not Exceptions, such as linkage
                    // errors, still propagate.
                    Class wrapperClass = Class.forName(wrapperClassName);
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "checkForSecurityWrapper",
                            "Wrapper found: " + wrapperClass);
                    return wrapperClass;
                } catch (Exception ex) {
                    if (logger.isLogging(112))
                        logger.text(112, "checkForSecurityWrapper",
                            "Class not found", ex);
                    // ignore
                }
            }
        }
        if (logger.isLogging(111))
            logger.text(111,
                "checkForSecurityWrapper", "No wrapper class found");
        return implClass;
    }

    /**
     * @param className the fully qualified name of the implementation class
     * @return the name of the generated wrapper class, or null if the class has no package
     */
    private String getWrapperClassName(String className) {
        // A name with no dot, or a dot only at the start, has no package and gets no wrapper. For
        // example, a.b.FooImpl becomes com.ibm.wps.proxies.a_b.FooImpl.
        int i = className.lastIndexOf('.');
        if (i <= 0)
            return null;
        String packageName = className.substring(0, i);
        return "com.ibm.wps.proxies."
            + packageName.replace('.', '_')
            + className.substring(i);
    }

    /**
    * Setup any services that need to be accessed via JNDI.
    * These services are identified with a prefix jndi: on the services
    * and are then bound into JNDI using the portletservice/servicename key.
    */
    private void setupServiceJndi() throws WpsException {
        Context ctx = null;
        
        try {
            ctx = new InitialContext();
            if (logger.isLogging(110))
                logger.text(110, "setupServiceJndi", "creating service subcontext");
            // An existing subcontext is accepted, so init can run again. Any other naming failure
            // aborts init.
            ctx.createSubcontext(JNDI_BASE);
        } catch (NameAlreadyBoundException ex) {
            logger.text(110, "setupServiceJndi", "service subcontext already exists");
        } catch (NamingException ex) {
            throw new WpsException(PortletContainerMessages.PORTLETSERVICE_JNDI_ACCESS_FAILED_0, null, ex);
        }
        
        // now we can start registering services...
        
        Properties jndiEntries = serviceProperties.getSubSet(JNDI_PREFIX);
        // Each key names a service bound at portletservice/<key>, so foo is bound at
        // portletservice/foo. Its value is the implementation class name.
        Iterator it = jndiEntries.keys();
        while (it.hasNext()) {
            String service = (String)it.next();
            String serviceImpl = jndiEntries.getString(service);
            String servicePath = JNDI_BASE + "/" + service;
        
            try {
                if (logger.isLogging(110))
                    logger.text(110, "setupServiceJndi",
                        "registering service " + service + " under " + servicePath + " with implementation " + serviceImpl);
                // rebind replaces any earlier binding at the same path. The first failing bind
                // aborts the loop and leaves the earlier entries bound.
                ctx.rebind(servicePath, createHome(service, serviceImpl));
                if (logger.isLogging(110)) {
                    try {
                        logger.text(110, "setupJndiService", "checking for service at " + servicePath);
                        // This lookup runs only when level 110 is logged, and its failures never
                        // affect setup.
                        PortletServiceHome test = (PortletServiceHome)ctx.lookup(servicePath);
                        logger.text(110, "setupJndiService", "found object " + test);
                    } catch (Throwable ignore) {
                        // the lookup is only a diagnostic check
                    }
                }
            } catch (NamingException ex) {
                throw new WpsException(PortletContainerMessages.PORTLETSERVICE_JNDI_BIND_FAILED_1, new Object[] {service}, ex);
            }
        }
    }
    
    /**
     * Release all services that have been registered via JNDI.
     */
     
    private void cleanupServiceJndi() throws WpsException {
        Context ctx = null;
        
        try {
            ctx = new InitialContext();
            if (logger.isLogging(110))
                logger.text(110, "cleanpServiceJndi", "creating service subcontext");
        } catch (NamingException ex) {
            if (logger.isLogging(110))
		        logger.message(110, "cleanupServiceJndi", PortletContainerMessages.PORTLETSERVICE_JNDI_ACCESS_FAILED_0,
		            null, ex);
            return;
        }
        
        // now we can start removing services...
        
        Properties jndiEntries = serviceProperties.getSubSet(JNDI_PREFIX);
        // Requires init to have set serviceProperties. The same keys that setup bound are unbound,
        // and the portletservice subcontext itself stays.
        Iterator it = jndiEntries.keys();
        while (it.hasNext()) {
            String service = (String)it.next();
            String servicePath = JNDI_BASE + "/" + service;
        
            try {
                if (logger.isLogging(110))
                    logger.text(110, "cleanupServiceJndi",
                        "removing service " + service + " under " + servicePath);
                // A failed unbind is logged and the loop goes on with the next service.
                ctx.unbind(servicePath);
            } catch (NamingException ex) {
                if (logger.isLogging(110))
		            logger.message(110, "cleanupServiceJndi", PortletContainerMessages.PORTLETSERVICE_JNDI_UNBIND_FAILED_1, new Object[] {service}, ex);
            }
        }
    }
    
    /**
     * Create a new service factory for returning portlet services via JNDI.
     * @param service the service name
     * @param serviceImpl the service implementation name
     * @return the home object
     */
     
    private PortletServiceHome createHome(String service, String serviceImpl) {
        // The home holds only the two names, and the service is created on its first
        // getPortletService. The flag picks the matching home class, as checkForSecurityWrapper
        // does for services.
        if (SecurityConfigHelper.isJava2SecEnabled) {
	          // use the generated wrapper implementation for Java 2 security
            return new com.ibm.wps.proxies.com_ibm_wps_services_portletserviceregistry_home.PortletServiceHomeImpl(service, serviceImpl);
        }
        return new com.ibm.wps.services.portletserviceregistry.home.PortletServiceHomeImpl(service, serviceImpl);
    }
}
