package com.ibm.wps.services;

import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.security.util.PasswordUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * <p>
 * A <code>ServiceManager</code> maintains the collection of all
 * registered portal services. Each instance of a <code>Service</code>
 * is a hybrid object somewhat like a Java Bean or infrastructure 
 * component and is controlled by its <code>ServiceManager</code>
 * entry. It is assumed that there is a single instance of each 
 * type of service. All services must be registered into the 
 * <code>ServiceManager</code>.
 * </p>
 * 
 * @see Service
 * 
 */
public final class ServiceManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** default services configuration file */
    private static final String SERVICES_CONFIG_FILE = "/config/services.properties";

    /** default service configuration directory */
    private static final String SERVICES_CONFIG_DIR = "/config/services/";

    /** is the manager initialized? */
    private static volatile boolean cInitialized = false;

    /**
     * The last initialization may have failed. We need to remember that
     * initialization was already attempted as part of the logic detecting 
     * circular service dependencies.
     */
    private static volatile boolean cInitializedSuccessfully = false;

    /**
     * Properties of all services.
     */
    private static Properties cServicesProperties;

    /** a HashMap of all created service implementations by service class */
    private static final Map<Class<?>, Service> cServicesCreated = new HashMap<Class<?>, Service>();

    /** a HashMap of initialized services by service class */
    private static final Map<Class<?>, Service> cServicesInitialized = new HashMap<Class<?>, Service>();

    /**
     * A list of services in reverse initialization order (last initialized first). 
     * The destroy() method depends on having the services in this order.
     */
    private static final List<Service> cServicesList = new LinkedList<Service>();

    /**
     * During startup, contains services that are currently being initialized. 
     * serviceInitializing.getLast() is the service currently being initialized.
     */
    private static final LinkedList<Class<?>> cServicesInitializing = new LinkedList<Class<?>>();

    /**
     * A map of failure counts by Class.
     */
    private static final SafeHashMap cServicesFailed = new SafeHashMap(11);

    /** The initializer's servlet config */
    private static ServletConfig cConfig = null;

    /** The directory containing property files for services */
    private static String cServiceConfigDir = null;

    /** The manager's logger */
    private static Logger logger = null;

    /** 
     * order of services determined by order in properties file:  dynamic means services can
     * be dynamically re-ordered at run-time as they request other serices.
     */
    private static final boolean DYNAMIC_STARTUP_ORDER = true;

    /**
     * initialize the whole lot
     * @param aConfig service configuration passed to child services
     */
    public static void init(ServletConfig aConfig) throws Exception {
        // Not synchronized itself, but it only delegates to a synchronized overload, so the class
        // lock is held before any state is touched.
        init(aConfig, SERVICES_CONFIG_FILE, SERVICES_CONFIG_DIR);
    }

    /**
     * Initialize the whole lot.
     * @param config service configuration passed to child services.
     * @param propertiesFile the file that contains the properties.
     */
    public static synchronized void init(ServletConfig config, String propertiesFile) throws Exception {
        init(config, propertiesFile, SERVICES_CONFIG_DIR);
    }

    /**
     * Initialize the whole lot.
     * @param config service configuration passed to child services.
     * @param propertiesFile the file that contains the properties.
     * @param serviceConfigDirectory the directory containing property files for services.
     */
    public static synchronized void init(ServletConfig config, String propertiesFile, String serviceConfigDirectory)
            throws Exception {
        InputStream in = null;
        Properties props = new Properties();
        try {
            // The resolved URL is logged before loading, so a missing file shows up as null in the
            // log.
            log(config, "init", "ServiceManager: Loading from " + ServiceManager.class.getResource(propertiesFile));
            in = ServiceManager.class.getResourceAsStream(propertiesFile);
            props.load(in);
        } catch (IOException ex) {
            log(config, "init", "ServiceManager: File \"" + propertiesFile + "\" cannot be found or read.");

            // Rethrown before initInternal runs, so cInitialized stays false and a later init call
            // can try again.
            throw ex;
        } finally {
            if (in != null)
                in.close();
        }
        initInternal(config, props, serviceConfigDirectory);
    }

    /**
     * Initialize the whole lot.
     * @param config service configuration passed to child services.
     * @param properties services configuration.
     */
    public static synchronized void init(final ServletConfig config, final Properties properties) throws Exception {
        init(config, properties, SERVICES_CONFIG_DIR);
    }

    /**
     * Initialize the whole lot.
     * @param config service configuration passed to child services.
     * @param properties services configuration.
     * @param serviceConfigDirectory the directory containing property files for services.
     */
    public static synchronized void init(final ServletConfig config, final Properties properties,
            String serviceConfigDirectory) throws Exception {
        initInternal(config, properties, serviceConfigDirectory);
    }

    /** Subpart of init() that does the actual work */
    private static synchronized void initInternal(final ServletConfig config, final Properties properties,
            final String serviceConfigDirectory) throws Exception {
        // sanity
        if (cInitialized) {
            // A failed startup stays latched: cInitialized is true but success is false, so every
            // later init fails fast until destroy() resets both flags.
            if (!cInitializedSuccessfully) {
                throw new Exception("ServiceManager: Previous initialization was not successful.");
            }
            // A repeated init after success is a no-op; the new config, properties and directory
            // are ignored.
            return; // initialized.
        }

        // latch the initialized success as false for now.
        cInitialized = true;

        // cInitialized is already true while services start, so isInitializing() holds and
        // getService can start dependencies on demand.
        cConfig = config;
        cServiceConfigDir = serviceConfigDirectory;

        /** sanity */
        if (!cServicesInitializing.isEmpty()) {
            // Leftover entries would break the circular-dependency check in getService and the
            // sequence check in createService.
            throw new IllegalStateException("Service startup error: " + cServicesInitializing);
        }

        // Start tracing
        try {
            // Failure here does not stop startup; while logger is null, log() writes to the
            // servlet context log.
            LogManager.init(cConfig);
            logger = LogManager.getLogManager().getLogger(ServiceManager.class);
        } catch (Exception e) {
            log(cConfig, "init", "ServiceManager: Unable to start portal logging!", e);
        }

        cServicesProperties = properties;

        // for each service service name
        Iterator it = cServicesProperties.names();
        // Services start in the order the names come from the properties, unless one is requested
        // through getService first; that one is then started early, inside this loop.
        while (it.hasNext()) {
            String name = (String) it.next();

            // get implementation class, exit if not found.
            try {
                // Each key is both the service class to load and the key under which its
                // implementation class name is configured.
                Class<?> clazz = Class.forName(name);
                createService(clazz);
            } catch (ClassNotFoundException e) {
                log(cConfig, "init", "A service with name \"" + name + "\" cannot be found.");
                // An unknown name aborts startup with cInitialized true and success false, so
                // destroy() must run before init can be retried.
                throw e;
            }

        }

        log(cConfig, "init", "Service initialization complete.");

        if (DYNAMIC_STARTUP_ORDER) {
            // validation output, keep.
            log(cConfig, "init", "ServiceManager: Actual initialization order of services:");
            // cServicesList holds the last started service first, so walking it backwards prints
            // the actual start order.
            for (ListIterator it2 = cServicesList.listIterator(cServicesList.size()); it2.hasPrevious();) {
                final Service service = (Service) it2.previous();
                log(cConfig, "init", "\t" + service.getClass().getName() + "@" + System.identityHashCode(service));
            }
        }

        /** sanity */
        if (!cServicesInitializing.isEmpty()) {
            // Every createService pops its own entry, so the stack must be empty again once all
            // services are up.
            throw new IllegalStateException("Service startup error: " + cServicesInitializing);
        }

        // now we can latch the init'd successfully bit.
        cInitializedSuccessfully = true;
    }

    /**
     * Creates a service for a given key.
     * 
     * @param implClass the service class of the service to be created
     * @throws Exception in case of problems
     */
    private static synchronized void createService(Class<?> implClass) throws Exception {
        // The same class can arrive twice, once from the init loop and once from getService, so it
        // is checked against the initialized map first.
        if (cServicesInitialized.containsKey(implClass)) {
            return; // may have been created as part of dependency resolution
        }

        // A class requested through getService need not be configured; nothing starts here, and
        // getService then reports it as unavailable.
        String implName = cServicesProperties.getString(implClass.getName());
        if (implName == null) {
            return; // no implementation in properties means such a service is not configured.
        }

        Service service = null;

        // check whether instance already exists
        service = cServicesCreated.get(implClass);
        // destroy() clears only cServicesInitialized and cServicesList, so an instance created in
        // an earlier run is reused, but only if the configured implementation class is still the
        // same.
        if (service != null) {
            Class<?> actualClass = service.getClass();
            if (!actualClass.getName().equals(implName)) {
                log(cConfig, "init", "Service implementation for " + implClass.getName() + " has changed from "
                        + service.getClass().getName() + " to " + implName + ". Please restart.");
                throw new IllegalStateException("Service implementation for " + implClass.getName()
                        + " has changed from " + actualClass.getName() + " to " + implName);
            }
        } else {
            // create instance
            try {
                // Needs a public no-argument constructor; a class that is not a Service fails the
                // cast with ClassCastException.
                service = (Service) Class.forName(implName).newInstance();
            } catch (ClassNotFoundException e) {
                log(cConfig, "init", "Service implementation " + implName + " cannot be found.");
                throw e;
            } catch (ClassCastException e) {
                log(cConfig, "init", "Service implementation " + implName
                        + " is not a service of the required type.");
                throw e;
            } catch (InstantiationException e) {
                log(cConfig, "init", "service implementation " + implName + " cannot be instantiated.");
                throw e;
            }

            // remember instance
            cServicesCreated.put(implClass, service);
        }

        // initialize instance
        Properties properties = null;
        properties = loadServiceProperties(cServiceConfigDir, implClass);
        log(cConfig, "init", StringUtils.nameOf(implClass) + " [" + implName + "] initializing...");
        // The class stays on the stack while its init runs; a getService from inside init for a
        // class already on the stack is a circular dependency.
        cServicesInitializing.addLast(implClass);
        Object thisInstance = null;
        try {
            service.init(cConfig, properties);
            log(cConfig, "init", "Properties --> " + properties.toString());
        } catch (final Exception e) {
            log(cConfig, "init", "ServiceManager: exception initializing service implementation " + implName + ": " + e,
                    e);
            // Exceptions and Errors are logged and rethrown unchanged; the service is never
            // recorded as initialized, so the whole startup fails.
            throw e;
        } catch (final Error e) {
            log(cConfig, "init", "ServiceManager: exception initializing service implementation " + implName + ": " + e,
                    e);
            throw e;
        } finally {
            // Clean up the initialization stack.
            if (!cServicesInitializing.isEmpty()) {
                // Nested createService calls push and pop symmetrically, so the last entry should
                // be this class; the finally block pops it even when init failed.
                thisInstance = cServicesInitializing.removeLast();
            }
        }

        // sanity
        if (!implClass.equals(thisInstance)) {
            // A mismatch means a nested call left the stack unbalanced.
            throw new IllegalStateException("Startup sequence error: " + implClass + ", " + thisInstance + ", "
                    + cServicesInitializing);
        }

        // remember instance
        log(cConfig, "init", StringUtils.nameOf(implClass) + " [" + implName + "] done.");
        cServicesInitialized.put(implClass, service);
        // Prepending keeps reverse start order. If A's init requests B, B is added first and A
        // then goes in front of it, so destroy() stops A before B.
        cServicesList.add(0, service);
    }

    /**
     * destroy all services, in reverse startup order.
     * @param aConfig service configuration passed to child services
     */
    public static synchronized void destroy(ServletConfig aConfig) {
        // sanity
        if (!cInitialized) {
            // Never initialized or already destroyed; a second destroy() does nothing.
            return;
        }

        // Both flags are reset first so that a later init starts over, even after a failed
        // startup.
        cInitialized = false;
        cInitializedSuccessfully = false;

        // the list is in reverse startup order; destroy each service
        for (Iterator it = cServicesList.iterator(); it.hasNext();) {
            // Reverse start order: a service is destroyed before the services it requested during
            // its own init.
            Service service = (Service) it.next();
            String name = StringUtils.nameOf(service.getClass());
            try {
                log(aConfig, "destroy", name + " destroying....");
                service.destroy();
                log(aConfig, "destroy", name + " done.");
            } catch (Exception e) {
                // The loop continues, so one failing destroy does not keep the remaining services
                // running.
                log(aConfig, "destroy", "Service " + name + " cannot be destroyed.");
                // lets keep going and try to destroy the other services
            }
        }

        // shut off the service storages;
        cServicesList.clear();
        // cServicesCreated is not cleared, so the next init reuses the same instances; see
        // createService.
        cServicesInitialized.clear();

        log(aConfig, "destroy", "Services destroyed.");

        // shutdown the trace log
        try {
            LogManager.destroy(aConfig);
        } catch (Exception e) {
            log(cConfig, "destroy", "ServiceManager: Unable to shutdown portal logging!", e);
        }
    }

    /**
     * Is everything intialized?
     */
    public static final synchronized boolean isInitialized() {
        // Both flags are needed: after a failed startup cInitialized is true, but the manager is
        // not usable.
        return cInitialized && cInitializedSuccessfully;
    }

    /**
     * Get the Service instance for the given class.
     * <p>
     * If a required service is requested while the services are still being
     * initialized and it has not been initialized yet, it is created and
     * initialized right away, so that it starts before the requesting service
     * completes. A circular dependency causes an exception.
     * </p>
     * @param aServiceClass the class of the Service to get
     * @param aRequiredFlag service required? if in doubt please use getService(Class)!
     * @throws IllegalStateException if a required service is not available or a circular dependency is found
     * @throws RuntimeException the specific exception being the cause, if creating the service on demand fails
     * @return the Service, or null if it is not available and not required
     */
    public static final synchronized Service getService(Class<?> aServiceClass, boolean aRequiredFlag) {
        // check whether instance already exists
        Service ret = cServicesInitialized.get(aServiceClass);

        // get the service, if it exists, we're done
        if (aRequiredFlag && (ret == null) && isInitializing()) {
            // the service is not yet available because we are still initializing services
            // so we need to trigger the initialization of the service to make it available

            // inform
            log(cConfig, "getService", "Service " + StringUtils.nameOf(aServiceClass)
                    + " is requested during initialization of service " + getInitializingService());
            // sanity
            if (cServicesInitializing.contains(aServiceClass)) {
                // A class already on the stack is still inside its own init; starting it again
                // would recurse. Example: A's init requests B and B's init requests A, with the
                // stack at [A, B].
                throw new IllegalStateException("Circular service dependency encountered loading service "
                        + aServiceClass + " while initializing services " + cServicesInitializing);
            }

            // dynamic startup order: initialize the requested service now
            if (DYNAMIC_STARTUP_ORDER) {
                // trigger creation of the needed service
                try {
                    // Runs while the requester's createService is still on the stack, so the
                    // requested service finishes first. Optional lookups never get here, so during
                    // startup they return null for a configured service that has not started yet.
                    createService(aServiceClass);
                } catch (Exception e) {
                    // createService declares Exception, but getService throws only unchecked
                    // exceptions, so the original is kept as the cause.
                    RuntimeException e2 = new RuntimeException(
                            "Exception while loading dynamically re-ordered service " + aServiceClass);
                    e2.initCause(e);
                    throw e2;
                }

                // now get the Service again
                ret = cServicesInitialized.get(aServiceClass);
            }
        }

        // if the instance is still null, we haven't initialized the service at all!
        // let's complain!
        if (aRequiredFlag && (ret == null)) {
            // Only missing required services are counted; an optional lookup that returns null is
            // not recorded.
            recordFailure(aServiceClass);
            log(cConfig, "getService", "Service " + StringUtils.nameOf(aServiceClass)
                    + " is not registered, but has been requested.");
            throw new IllegalStateException("Required service " + StringUtils.nameOf(aServiceClass)
                    + " is not available");
        }

        // may be null only if the service is not required
        return ret;
    }

    /**
     * Get the Service instance for the given aClazz.
     * Required, i.e. will complain if service not loaded!!
     * @param aClazz the class of the Service to get
     * @return the Service
     */
    public static final Service getService(Class<?> aClazz) {
        // During startup this can start the service on demand; after startup a missing service
        // throws IllegalStateException instead of returning null.
        return getService(aClazz, true);
    }

    /** @return the servlet context of the initializer's servlet config */
    public static ServletContext getContext() {
        // Throws NullPointerException before init, or if init was given a null config.
        return cConfig.getServletContext();
    }

    /** @return the servlet config */
    public static ServletConfig getConfig() {
        return cConfig;
    }

    /**
     * Output debug information into the formatter
     */
    public static final synchronized void inspect(Formatter out) {
        // initialization state
        out.beginItems();
        if (isInitialized()) {
            out.addItem("Status", "initialized");
        } else {
            out.addItem("Status", "not initialized");
        }
        out.endItems();

        // the services we know
        if (cServicesProperties != null) {
            out.addParagraph("The following services are configured:");
            out.beginItems();
            for (Iterator it = cServicesProperties.names(); it.hasNext();) {
                String key = (String) it.next();
                String value = cServicesProperties.getString(key);

                out.addItem(key, value);
            }
            out.endItems();
        }
    }

    /**
     * Reconfigure the service specified. Reconfiguring a service involves 
     * destroying it and re-initializing it with the given parameters.
     * 
     * @param service the service class to reinitialize
     * @param properties the properties for reinitializing the service. 
     * If this is null, the freshly loaded service configuration is used (if any).  
     * If this is non-null and the service configuration is reloaded, the reloaded
     * configuration becomes the parent of these properties.
     * @param isFileResource whether to reload the service's configuration from its property files
     * and the resource environment provider.
     * @throws Exception if any part of this process fails.
     */
    public static synchronized void reconfigure(Class<?> service, Properties properties, boolean isFileResource)
            throws Exception {
        /**
         * Fail if the last init failed.
         */
        if (!cInitializedSuccessfully) {
            // Only the success flag is checked; destroy() clears it, so reconfigure fails until
            // init succeeds again.
            throw new Exception("ServiceManager: Previous initialization was not successful.");
        }

        // Startup is complete here, so this never starts a service on demand; a service that is
        // not running throws before anything is destroyed.
        final Service instance = getService(service, true);

        // destroy the service
        instance.destroy();

        /**
         * Get the service configuration.
         */
        Properties newProperties = null;
        // Without a reload newProperties stays null, and with no properties passed either, the
        // service is re-initialized with null. Passed-in properties are modified, because the
        // reloaded set becomes their parent.
        if (isFileResource)
            newProperties = loadServiceProperties(cServiceConfigDir, service);

        /**
         * Use the passed-in properties on top of the reloaded configuration,
         * or just the reloaded configuration if none were passed in.
         */
        if (properties == null)
            properties = newProperties;
        else if (newProperties != null)
            properties.setParent(newProperties);

        // init the service again.
        instance.init(cConfig, properties);
        return;
    }

    /*================================================================================================*/
    /* ServiceManagerInternal API                                                                     */
    /*================================================================================================*/

    /**
     * Get a copy of the {@link Properties} in which the service manager holds
     * all service information.
     * 
     * @throws CloneNotSupportedException if the properties cannot be cloned
     * @return a copy of the {@link Properties} in which the service manager holds
     * all service information
     */
    static synchronized Properties getCopyOfServiceProperties() throws CloneNotSupportedException {
        // Callers get a clone, so they cannot change the configuration the manager iterates;
        // before init this throws NullPointerException because cServicesProperties is still null.
        return (Properties) cServicesProperties.clone();
    }

    /*================================================================================================*/
    /* private methods                                                                                */
    /*================================================================================================*/

    /**
     * Is anything initializing
     * Note: within the service manager, the startup can be in a bad state.  In particular,
     * it must NOT try to reload a service if it failed to load. Both initialization and
     * success must be latched for initialization to be complete.
     */
    private static boolean isInitializing() {
        // True while startup is in progress: cInitialized is latched but success is not yet set.
        return cInitialized && !cInitializedSuccessfully;
    }

    /**
     * Returns the class of the service that is currently being initialized, 
     * or null if nothing is being initialized. The service returned is 
     * cServicesInitializing.getLast()
     */
    private static Class<?> getInitializingService() {
        if (cServicesInitializing.isEmpty()) {
            return null;
        }
        return cServicesInitializing.getLast();
    }

    /** Counts the requests for required services that were not available */
    private static void recordFailure(Class<?> aClass) {
        Integer count = (Integer) cServicesFailed.get(aClass);
        if (count == null) {
            // Each failed required lookup raises the count by one; for example, the third failure
            // for a class stores 3.
            count = IntFactory.SINGLETON.get(1);
        } else {
            count = IntFactory.SINGLETON.get(count.intValue() + 1);
        }
        cServicesFailed.put(aClass, count);
    }

    /**
     * Loads /properties/&lt;CLASS-NAME&gt;.properties from the jar, puts &lt;CLASS-NAME&gt;.properties from the
     * config directory over it and lastly the custom properties from the resource environment provider.
     * 
     * @param aConfigDir the config directory from which to load the file
     * @param aClazz the service class whose properties are loaded
     * @return the properties loaded
     */
    private static Properties loadServiceProperties(final String aConfigDir, final Class<?> aClazz) {
        // Logger output is skipped while logger is null.
        if (logger != null && logger.isLogging(111))
            logger.entry(111, "loadServiceProperties", aConfigDir, aClazz);

        /*==========================================================================================*/
        /* inside our jar first: /properties/<CLASS-NAME>.properties                                */
        /*==========================================================================================*/
        Properties ret = new Properties();
        InputStream in = null;
        try {
            // load <CLASS-NAME>.properties from our JAR
            final String jarName = "/properties/" + StringUtils.nameOf(aClazz) + ".properties";
            if (logger != null && logger.isLogging(112))
                logger.text(112, "loadServiceProperties",
                        "Loading hidden properties from the JAR file {0}.", new Object[] { jarName });
            in = ServiceManager.class.getResourceAsStream(jarName);
            // A missing resource is not an error; that layer stays empty.
            if (in != null) {
                ret.load(in);
            }
        } catch (IOException ex) {
            // Load errors are logged and skipped so the later layers still apply; the result may
            // be only partly filled.
            if (logger != null && logger.isLogging(110))
                logger.text(110, "loadServiceProperties",
                        "Exception caught when loading hidden properties from input stream.", ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    if (logger != null && logger.isLogging(110))
                        logger.text(110, "loadServiceProperties",
                                "Exception caught when closing input stream.", e);
                }
            }
        }
        if (logger != null && logger.isLogging(112))
            logger.text(112, "loadServiceProperties",
                    "Properties in result list after reading hidden properties: {0}", new Object[] { ret });

        /*==========================================================================================*/
        /* next the outer override */
        /*==========================================================================================*/
        Properties superordinated = new Properties();
        try {
            // load <CLASS-NAME>.properties from the config directory
            final String name = aConfigDir + StringUtils.nameOf(aClazz) + ".properties";
            if (logger != null && logger.isLogging(112))
                logger.text(112, "loadServiceProperties", "Loading visible properties from file {0}.",
                        new Object[] { name });

            in = ServiceManager.class.getResourceAsStream(name);
            if (in != null) {
                superordinated.load(in);
            }
        } catch (IOException ex) {
            if (logger != null && logger.isLogging(110))
                logger.text(110, "loadServiceProperties",
                        "Exception caught when loading visible properties from input stream.", ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    if (logger != null && logger.isLogging(110))
                        logger.text(110, "loadServiceProperties",
                                "Exception caught when closing input stream.", e);
                }
            }
        }
        /* put <CLASS-NAME>.properties over the default properties */
        ret.put(superordinated);
        if (logger != null && logger.isLogging(112))
            logger.text(112, "loadServiceProperties",
                    "Properties in result list after reading visible properties: {0}", new Object[] { ret });

        /*==========================================================================================*/
        /* now the administrator and customizer's custom properties                                 */
        /*==========================================================================================*/
        Properties custom = new Properties();
        // Precedence from lowest to highest is jar defaults, the config directory file, then these
        // custom properties; each later put overrides keys from the earlier layers.
        if (ServiceHelper.isAvailable()) {
            try {
                if (logger != null && logger.isLogging(112))
                    logger.text(112, "loadServiceProperties",
                            "Loading properties from resource environment provider for class {0}.",
                            new Object[] { aClazz.getName() });

                // ask the resource environment provider for the custom properties
                final Map m = ServiceHelper.getInstance().getCustomProperties(StringUtils.nameOf(aClazz));
                // Each key maps to an array of values; null keys, null arrays and null elements
                // are skipped, and the array is rewritten in place.
                for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    String[] values = (String[]) entry.getValue();
                    if (key != null && values != null) {
                        for (int i = 0; i < values.length; i++) {
                            if (values[i] != null) {
                                // try a decode to see if it was encoded
                                String svalue = PasswordUtil.passwordDecode(values[i]);
                                // keep the original value unless it could be decoded
                                // or carries a valid crypto algorithm tag
                                if (svalue == null
                                        && !PasswordUtil.isValidCryptoAlgorithm(PasswordUtil
                                                .getCryptoAlgorithm(values[i])))
                                    continue;
                                else
                                    values[i] = svalue;
                            }
                        }
                        custom.add(key, values);
                    }
                }
            } catch (Exception e) {
                // A failure stops the rest of the custom properties but keeps the file layers, and
                // entries added before the failure are still applied.
                log(cConfig, "loadServiceProperties", "An error occurred while getting configuration information", e);
            }
        }
        // add the custom properties to the ones we've already read
        ret.put(custom);

        if (logger != null && logger.isLogging(111))
            logger.exit(111, "loadServiceProperties", ret);
        return ret;
    } /* loadServiceProperties(String, Class) */

    /** Utility to log either to the trace or the application server log. */
    private static void log(ServletConfig config, String method, String message) {
        // Writes to the servlet context log before the logger exists or when no method name is
        // given; with a null config or context the message is dropped.
        if (method == null || logger == null) {
            if (config != null && config.getServletContext() != null)
                config.getServletContext().log(message);
        } else {
            if (logger.isLogging(110))
                logger.text(110, method, message);
        }
    }

    /** Utility to log either to the trace or the application server log. */
    private static void log(ServletConfig config, String method, String message, Throwable cause) {
        // sanity
        if (method == null || logger == null) {
            if (config != null && config.getServletContext() != null)
                config.getServletContext().log(message, cause);
        } else {
            if (logger.isLogging(110))
                logger.text(110, method, message, cause);
        }
    }

    /**
     * Create a proxy object for a service. When the service is bound, the proxy
     * is registered in the JNDI naming tree (under the jndiName name provided). Then, when an application 
     * needs to access the service, it should retrieve a reference to the service proxy via JNDI lookup and
     * use this proxy to access the service methods.
     * 
     * @param <T> the type of the service 
     * @param jndiName the name of the service in the JNDI naming tree
     * @param serviceClass the service interface
     * @return the service proxy
     */
    public static <T> ServiceProxy<T> createProxyInstance(final String jndiName, final Class<T> serviceClass) {
        // Every call makes a new proxy; nothing reaches JNDI until the caller binds it.
        return new ServiceProxyImpl<T>(jndiName, serviceClass);
    }

}
