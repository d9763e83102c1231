package com.ibm.websphere.personalization.service;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The ServiceManager is a canonical source of services used by
 * the rules engine.  It provides an abstraction on how services
 * are located, managed, configured, and instantiated. 
 */
public class ServiceManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private static final Logger log = LogFactory.getLog(ServiceManager.class);
	
	/** Describes the location of the properties file which specifies the
		service/implementation pairs
	 */
	private static final String SERVICE_PROPERTIES = 
		"/com/ibm/websphere/personalization/service/services.properties";
	
    /**
     * Holds the singleton instance of ServiceManager.
     */
	public static ServiceManager serviceManager;

	/**
	 * Map of service/implementation pairs. 
	 */
	private Map _serviceMap = new Hashtable();
	
    /**
     * Returns the service manager singleton instance.
     * @return Singleton instance of ServiceManager
     * @throws ServiceException
     */
	public static ServiceManager getInstance() throws ServiceException {
		// Lazy and unsynchronized, so concurrent first calls may each build a manager, and the
		// last assignment wins. The field is set only after init() succeeds, so a failed init is
		// retried on the next call.
		if (serviceManager == null) {
    		ServiceManager manager = new ServiceManager();
    		manager.init();
    		serviceManager = manager;
    	}
        return serviceManager;
    }
	
	/** 
	 * Private constructor; instances are obtained through getInstance()
	 */
	private ServiceManager() {
	}
	
    /**
     * Initializes a ServiceManager instance.
     * @throws ServiceException
     */
    private void init() throws ServiceException {
    	// This label is used in every log call in init().
    	final String methodName = "constructor";
    	if (log.isEntryExitEnabled()) log.entering(ServiceManager.class.getName(),methodName);
		
		Map servicesMap = getServiceMap();
		InputStream servicesPropertiesInputStream = null;
    	
    	try {
    		Properties servicesProperties = new Properties();
    		if (log.isDebugEnabled()) log.debug(methodName,"service.properties",SERVICE_PROPERTIES);
    		servicesPropertiesInputStream = ServiceManager.class.getResourceAsStream(
				SERVICE_PROPERTIES);
    		
    		// Rethrown unchanged by the ServiceException handler below after log.throwing.
    		if (servicesPropertiesInputStream == null)
				throw new ServiceException(
					"error.service.badPropertiesFile: " + SERVICE_PROPERTIES);
    		
    		// read in the properties file and put it into a Map
    		servicesProperties.load(servicesPropertiesInputStream);
    		// Copies the properties into a map keyed by service class name. Any failure while
    		// reading an entry aborts init.
    		Map serviceMap = new HashMap(); 
            
            Iterator keyIter = servicesProperties.keySet().iterator();
            while (keyIter.hasNext()) {
                try {
                    String serviceClassName = (String) keyIter.next();
                    String serviceImplClassName = 
                        servicesProperties.getProperty(serviceClassName);
                    serviceMap.put(serviceClassName,serviceImplClassName);
                } catch (Exception e) {
                    throw new ServiceException("error.service.badPropertiesFile",e);
                }
            }
			
    		// Resolves each name pair to a Class pair. If either class is not found, the entry is
    		// logged and dropped rather than failing init. Requests for that service then get
    		// ServiceNotFoundException.
    		Iterator serviceMapKeys = serviceMap.keySet().iterator();
    		while (serviceMapKeys.hasNext()) {
    			Class serviceClass = null;
    			String serviceClassName = (String) serviceMapKeys.next();
    			// load the service class
    			if (log.isDebugEnabled()) log.debug(methodName,"loading service class",serviceClassName);
    			try {
    				serviceClass = Class.forName(serviceClassName);
    			} catch (ClassNotFoundException e) {
    				log.error(ServiceManager.class.getName(),methodName,"service class was not found",e);
    				continue; // go on loop
    			}
    			try {
    				// load the service implementation class
    				String serviceImplClassName = (String) serviceMap.get(serviceClassName);
    				if (log.isDebugEnabled()) log.debug(methodName, "loading service implementation class", serviceImplClassName);
    				Class serviceImplementationClass = Class.forName(serviceImplClassName);
					
    				// put it into the map!
    				servicesMap.put(serviceClass, serviceImplementationClass);
    			} catch (ClassNotFoundException e) {
    				log.error(ServiceManager.class.getName(),"ServiceManager","service implementation class was not found",e);
    			}
    		}
		} catch (ServiceException se) {
			log.throwing("ServiceManager", "constructor", se);
			throw se;
		} catch (IOException e) {
			log.debug(methodName,"unable to init service",e);
			// Only the message of the IOException or RuntimeException is kept in the new
			// ServiceException.
			throw new ServiceException(e.getMessage());
		} catch (java.lang.RuntimeException e) {
			log.debug(methodName,"unable to init service",e);
			throw new ServiceException(e.getMessage());
		} finally {
			// The stream is closed on every path. A failure to close is only logged and does not
			// mask the original outcome.
			if (servicesPropertiesInputStream != null) {
				try {
					servicesPropertiesInputStream.close();
				} catch (IOException ioe) {
					log.debug(methodName,"closing input stream",ioe);
				};				
			}
		}
		
    	if (log.isEntryExitEnabled()) log.exiting(ServiceManager.class.getName(),methodName);
    }
    
    /**
     * Returns an implementation of the specified interface or class.
     * If the implementation exists in the context as an "attribute"
     * then that will be returned.  Otherwise, a new instance of the 
     * specified interface, based on the base configuration, is returned.
     *  
     * @param kind The interface or class
     * @param context A rules-engine context to search in
     * @return The service implementation is returned if one is found
     * @throws ServiceNotFoundException If a configuration does not exist for the service
     * @throws ServiceUnavailableException If a configuration exists but can not be used
     */
    public Object getService(Class kind, RequestContext context) 
    	throws ServiceUnavailableException, ServiceNotFoundException {
		// A request attribute named by the service's fully qualified class name takes precedence
		// over the configured implementation. A null context skips that lookup.
		final String methodName = "getService";
		
    	if (log.isEntryExitEnabled()) log.entering(ServiceManager.class.getName(), methodName,new Object[] {kind,context});
    	
        // Checked before the context lookup, because kind.getName() is needed for the attribute
        // name.
        if (kind == null) throw new NullPointerException("getService() requires a non-null service interface class");
        
        Object service = (context!=null)? context.getRequestAttribute(kind.getName()) : null;
            
        if (service == null) {
             service =  getService(kind);
        }
        else {
            if (log.isDebugEnabled()) log.debug(methodName,"found service in context");
        }
        
    	if (log.isEntryExitEnabled()) log.exiting(ServiceManager.class.getName(), methodName,service);
        return service;
    }
    
    /**
     * Handle the actual fetching and creating of a service.
     * @param kind The interface or class
     * @return An instantiated implementation of service
     * @throws ServiceUnavailableException
     * @throws ServiceNotFoundException
     */
    protected Object getService(Class kind) 
    	throws ServiceUnavailableException, ServiceNotFoundException {
        // Creates a new instance on every call; nothing is cached. The implementation needs an
        // accessible no-argument constructor.
        Object service = null;
        
        if (getServiceMap().containsKey(kind)) {
            Class implClass = (Class)getServiceMap().get(kind);
            
            try {
                service = implClass.newInstance();        
            }
            catch (InstantiationException e) {
            	log.throwing(ServiceManager.class.getName(), "getService", e);
                // Instantiation and access failures are reported as "configured but unusable".
                throw new ServiceUnavailableException(e);            
            }
            catch (IllegalAccessException e) {
            	log.throwing(ServiceManager.class.getName(), "getService", e);
                throw new ServiceUnavailableException(e);            
            }
        }
        else {
            // Reached when the class was never listed in services.properties or was dropped during
            // init().
            throw new ServiceNotFoundException(kind);
        }
        
        return service;
    }

	private Map getServiceMap() {
		return _serviceMap;
	}
}
