package com.ibm.wps.services;

import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.SafeHashMap;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * The ServiceManager loads services according to the list of services found in the
 * <code>/config/services.properties</code> file or the one specified on the initialization method.
 *
 */
public class ServiceManager {

  /**
  *  Path to the services configuration file used in
  *  <code>init</code> when service config path not specified.
  */
  private static final String SERVICES_CONFIG_FILE =  "/config/services.properties";

  /**
  *  Path to the services configuration directory used in
  *  <code>init</code> when services directory not specified.
  */
  private static final String SERVICES_CONFIG_DIR = "/config/services/";

  private final static Logger logger = LogManager.getLogManager().getLogger(ServiceManager.class);

  // CONTROL INFORMATION
  /** Whether the class has been initialized. */
  private static volatile boolean cInitialized = false;

  /** Whether initialization was successful. */
  private static volatile boolean cInitializedSuccessfully = false;

  /** Service list. */
  private static Properties cServiceList;

  // INTERNAL DATA STRUCTURES

  /** Services hashmap. */
  private static Map cServicesMap = new HashMap();

  /** Services list. */
  private static List cServicesList = new LinkedList();

  /** Number of requests for each required service that was not registered. */
  private static SafeHashMap cServicesFailed = new SafeHashMap(11);

  // GLOBAL DATA
  private static ServletContext iContext = null;

  /**
   * Method to initialize the service manager with the normal configuration
   * files.  Sample config file is
   * <code>/config/services.properties</code>
   * @param aConfig Servlet configuration.
   * @throws Exception if an error occurs during initialization.
   */
  public static void init(ServletConfig aConfig) throws Exception {
	  init(aConfig, SERVICES_CONFIG_FILE,SERVICES_CONFIG_DIR);
  }

  /**
   * Method to initialize the service manager.
   * @param aConfig Servlet configuration.
   * @param aServiceConfigFile Configuration file with a list of services.
   * @throws Exception if an error occurs during initialization.
   */
  public synchronized static void init(ServletConfig aConfig, String aServiceConfigFile) throws Exception {
	  init(aConfig, aServiceConfigFile, SERVICES_CONFIG_DIR);
  }

  /**
   * This method loads the service configuration file, then loads all services listed in the file and
   * calls the init method to initialize them.
   * @param aConfig Servlet configuration.
   * @param aServiceConfigFile Configuration file with a list of services.
   * @param aServiceConfigDir Configuration directory for each individual service.
   * @throws Exception if an error occurs during initialization.
   */
  public static synchronized void init(ServletConfig aConfig, String aServiceConfigFile, String aServiceConfigDir) throws Exception {

    if ( logger.isLogging(112) )
      logger.entry(112, "ServiceManager.init", new Object[] { aConfig, aServiceConfigFile, aServiceConfigDir });

    // Init runs at most once until destroy clears cInitialized. After a failed attempt, every
    // later call throws rather than retrying.
    if ( cInitialized == true ) {
      if ( cInitializedSuccessfully == false )
        throw new Exception("ServiceManager: Previous initialization was not successful.");
      return;
    }

    // This is set before anything is loaded. An exception thrown further down leaves the manager
    // marked as attempted but not successful.
    cInitialized = true;

    // The static context is recorded only when a config is given. With a null config, getContext
    // keeps its earlier value, which is null on the first run.
    if ( aConfig != null ) {
      iContext = aConfig.getServletContext();
    }

    logger.text(110, "ServiceManager.init", "ServiceManager: Loading services...");

    cServiceList = new Properties();

    InputStream configStream = ServiceManager.class.getResourceAsStream(aServiceConfigFile);
    try {
        // A leading "/" makes the path absolute on the classpath. An IOException is logged and
        // rethrown, which leaves the manager permanently failed.
        if ( configStream == null ) {
          throw new IOException(aServiceConfigFile);
        }
        cServiceList.load(configStream);
      }
      catch (IOException exc) {
        logger.text(100, "ServiceManager.init", "ServiceManager: File [{0}] cannot be found or read.", new Object[] {aServiceConfigFile} );
        throw exc;
      }
      finally {
        if ( configStream != null ) {
          try { configStream.close(); } catch (IOException exc) { }
        }
      }

    String serviceBaseName;
    int numAll = 0, numSuccessful = 0;
    Class serviceBase;
    Class serviceImpl;
    String serviceImplName;
    Service service;
    Properties serviceProps;

    // Each entry maps a service base class name to the name of its implementation class.
    for (Iterator iter = cServiceList.names(); iter.hasNext();) {

      serviceBaseName = (String) iter.next();
      ++numAll;

      try {
        serviceBase = Class.forName(serviceBaseName);
      }
      catch (ClassNotFoundException exc) {
        logger.text( 100, "ServiceManager.init", "ServiceManager: A service with name [{0}] cannot be found.", new Object[] {serviceBaseName} );
        // Unknown base classes are skipped. They count in numAll but not in numSuccessful.
        continue;
      }

      serviceImplName = cServiceList.getString( serviceBaseName );
      serviceImpl = null;
      service = null;

      try {
        serviceImpl = Class.forName(serviceImplName);
        service = (Service) serviceImpl.newInstance();

        /*
         *  Create initialization properties for this service.
         *  Include any properties specified file <classname>.properties file for the service
         */
        serviceProps = new Properties();
        InputStream is = null;
        try {
          is = ServiceManager.class.getResourceAsStream( aServiceConfigDir + StringUtils.nameOf(serviceImpl) + ".properties");
          if ( is == null ) {
            is = ServiceManager.class.getResourceAsStream( aServiceConfigDir + StringUtils.nameOf(serviceBase) + ".properties");
          }

          // With no file found, the service is initialized with empty properties.
          if ( is != null ) {
            serviceProps.load( is );
          }
        }
        catch (IOException exc) {
          // Errors that occur while loading the Properties file are ignored
        }
        finally {
          if ( is != null ) {
            try { is.close(); } catch (IOException exc) { }
          }
        }

        logger.text(110, "ServiceManager.init", "ServiceManager: {0} initializing...", new Object[] { StringUtils.nameOf(serviceBase) } );

        // Any exception from init, or from newInstance, that is not caught below aborts the whole
        // loop. Services already registered stay in the map, and cInitializedSuccessfully stays
        // false.
        service.init(aConfig, serviceProps);

        logger.text(110, "ServiceManager.init", "ServiceManager: {0} done.", new Object[] { StringUtils.nameOf(serviceBase) } );

      }
      catch (ClassNotFoundException exc) {
        logger.text(100, "ServiceManager.init", "ServiceManager: A service implementation with name {0} cannot be found.", new Object[] { serviceImplName }, exc );
        continue;
      }
      catch (ClassCastException exc) {
        logger.text(100, "ServiceManager.init", "ServiceManager: Service implementation {0} is not a service of the required type.", new Object[] { serviceImplName }, exc );
        continue;
      }
      catch (InstantiationException exc) {
        logger.text(100, "ServiceManager.init", "ServiceManager: Service implementation {0} cannot be instantiated.", new Object[] { serviceImplName }, exc );
        continue;
      }

      if ( service != null ) {
        // The map is keyed by the base class, so callers must look services up by base class, not
        // by implementation.
        cServicesMap.put(serviceBase, service);
        // Each service is prepended, so the list runs in reverse start order. Destroy walks it
        // front to back, tearing down later services first.
        cServicesList.add(0, service);
        ++numSuccessful;
      }

    }

    logger.text(110, "ServiceManager.init", "ServiceManager: Services initialized ( {0} services out of {1} successful).", new Object[] { new Integer(numSuccessful), new Integer(numAll) } );

    // This is reached only if every entry was handled without an exception escaping, even when
    // some entries were skipped.
    cInitializedSuccessfully = true;

    if ( logger.isLogging(112) )
      logger.exit(112, "ServiceManager.init");
  }

  /**
   * This method destroys all the services initialized.
   * @param aConfig Servlet configuration.
   */
  public static synchronized void destroy(ServletConfig aConfig) {
    if ( logger.isLogging(112) )
      logger.entry(112, "ServiceManager.destroy", aConfig);

    // Calling destroy before init, or calling it twice, does nothing.
    if ( !cInitialized ) { return; }

    cInitialized = false;
    cInitializedSuccessfully = false;

    // Initialize context
    ServletContext iContext = null;
    if ( aConfig != null ) {
       iContext = aConfig.getServletContext();
    }

    /* Destroy services */

    Service service;
    String   serviceName;

    for (Iterator iterator = cServicesList.iterator(); iterator.hasNext();) {

      /* Get name of next service */

      service     = (Service) iterator.next();
      serviceName = StringUtils.nameOf(service.getClass());

      /* Destroy service */

      try {
        if ( logger.isLogging(111) )
          logger.text(111, "ServiceManager.destroy", "ServiceManager: {0} destroying....", new Object[] { serviceName } );
        service.destroy();
        if ( logger.isLogging(111) )
          logger.text(111, "ServiceManager.destroy", "ServiceManager: {0} done.", new Object[] { serviceName } );
      }
      catch(Exception exc) {
        // A failing service is logged and the loop continues, so the remaining services are still
        // destroyed.
        logger.text(100, "ServiceManager.destroy", "ServiceManager: Service implementation {0} cannot be destroyed.", new Object[] { serviceName }, exc );
      }

    }

    if ( logger.isLogging(111) )
      logger.text(111, "ServiceManager.destroy", "ServiceManager: Services destroyed.");

    // These are cleared only after every destroy call. The miss counts and the configured list are
    // kept, so inspect still shows the list.
    cServicesList.clear();
    cServicesMap.clear();

    if ( logger.isLogging(112) )
      logger.exit(112, "ServiceManager.destroy");
  }

  /**
   * Returns <code>true</code> if the service manager has been successfully initialized.
   * @return Initialized flag.
   */
  public final static synchronized boolean isInitialized() {
    // cInitialized alone is already true while init runs and after a failed init.
    return cInitialized && cInitializedSuccessfully;
  }

  /**
   * Gets a service by its Java base class.
   * @param aClass Java class for which an implementation is needed.
   * @return The service which implements the class.
   * @param aRequired Whether the service is required (i.e.&nbsp;should be logged if missing).
   */
  public final static synchronized Service getService(Class aClass, boolean aRequired) {
    // The match is on the exact Class key. A subclass or interface of the registered base class
    // finds nothing.
    Service    service = (Service) cServicesMap.get(aClass);
    if ( aRequired && service==null ) {
      // Misses are counted per class. For example, the third required miss for a class stores 3.
      Integer miss = (Integer) cServicesFailed.get(aClass);

      if (miss == null)
        miss = new Integer(1);
      else
        miss = new Integer(miss.intValue()+1);

      cServicesFailed.put(aClass, miss);

      if ( logger.isLogging(111) )
        logger.text(111, "ServiceManager.getService", "ServiceManager: Service {0} is not registered, but has been requested.", new Object[] { StringUtils.nameOf(aClass) } );

    }

    return service;
  }

  /**
   * Gets a service by its Java base class.
   * @param aClass Java class for which an implementation is needed.
   * @return The service which implements the class.
   */
  public final static Service getService(Class aClass) {
    // This overload treats the service as required, so every miss is counted and logged.
    return getService(aClass, true);
  }

  /**
   * Gets the servlet context for this portal.
   */
  public static ServletContext getContext() {
    // This is unsynchronized and returns null until init has received a non-null config.
    return iContext;
  }

  /**
   * Inspect the ServiceManager and put visualizable data into the formatter.
   */
  public final static synchronized void inspect( Formatter aFormatter ) {
  
    aFormatter.beginItems();

    // The lock is already held here, and re-entering isInitialized's lock is allowed.
    if (isInitialized()) {
      aFormatter.addItem("Status", "initialized");
    } else {
      aFormatter.addItem("Status", "not initialized");
    }

    aFormatter.endItems();

    // This is null before the first init. It lists every configured entry, including those that
    // failed to load.
    if (cServiceList != null) {
    	aFormatter.addParagraph("The following services are configured:");
      aFormatter.beginItems();
      String name;
      for (Iterator iter = cServiceList.names(); iter.hasNext();) {
        name = (String) iter.next();
        aFormatter.addItem(name, cServiceList.getString(name));
      }
      aFormatter.endItems();
    }

    return;
  }

}
