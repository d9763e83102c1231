package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.ReadOnlyProperties;

import javax.servlet.ServletContext;

public class CacheManagerServiceImpl extends CacheManagerService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This is static, so it is shared by all instances, and each init overwrites it.
     */
    private static Properties properties = null;

    private CacheFactoryImpl cf = null;

    /**
     * Returns null until init has run.
     */
    public CacheFactory getCacheFactory(){
        return cf;
    }


    /**
     * Initializes the service with the specified parameters and creates
     * the cache factory.
     * 
     * @param ds The servlet context in which the service is running.
     * @param p Parameters for the service.
     */
    public final void init(ServletContext ds, Properties p) throws Exception
    {
        properties = p;
        //Create the cache factory
                
        cf = (CacheFactoryImpl) CacheFactoryImpl.getCacheFactory();
        // The factory must receive the properties before any cache is requested from it.
        cf.init(properties);
    }
    
    /**
     * Stops the service. Nothing to do here.
     */
    public void destroy()
    {
        

    }

    /**
     * Provides access to the caching configuration properties.
     */
    public ReadOnlyProperties getProperties() {
        return new ReadOnlyProperties(properties);
    }
}
