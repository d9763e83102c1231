package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.util.Properties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the supported cache factories once and chooses one of them for each cache configuration.
 */
class LogicEntry 
{

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Collection of cache factories supported by this container
	 */
	private Map cacheFactoryMap = Collections.synchronizedMap(new HashMap());

	/**
	 * The properties in this configuration
	 */
	private Properties properties;

	/**
	 * The active DistMap flag
	 */
	private boolean useDistMap;

	/**
	 * The Name of the NullCache Factory
	 */
	private final static String NULL_CACHE = "com.ibm.wps.services.cache.CacheFactoryNullCache";

	/**
	 * The Name of the TOC Cache
	 */
	private final static String TOC = "com.ibm.wps.services.cache.CacheFactoryTOC";

	/**
	 * The Name of the DistMap Cahce
	 */
	private final static String DIST_MAP = "com.ibm.wps.services.cache.CacheFactoryDistMap";

    /**
     * The name of the activate flag for the DistMap Cache
     */
	private final static String ACTIVATED_DISTMAP = "active.distmap";


 	/**
     * Create a new LogicEntry and initialize and register the supported
     * cache factories.
     *
     * @param aProperties Properties object with configuration information
     */
    LogicEntry(Properties aProperties)
    {
      	properties = aProperties;

        // The distributed map is used unless "active.distmap" is set to false, and the default is
        // true.
        useDistMap = CacheFactoryImpl.asBoolean(properties.getString(ACTIVATED_DISTMAP), true);

        String className;
        CacheFactory factory;

        //Initialize DISTMAP
        if (useDistMap)
        {
            className = DIST_MAP;
            factory = CacheFactoryDistMap.getCacheFactory();
            ((CacheFactoryDistMap)factory).init(aProperties);
            // The factories are keyed by these class-name strings. A "factory" config value must
            // match one exactly to select that factory directly.
            cacheFactoryMap.put(className,factory);
        }

        //Initialize NULL
        className = NULL_CACHE;
        factory = CacheFactoryNullCache.getCacheFactory();
        ((CacheFactoryNullCache)factory).init(aProperties);
        cacheFactoryMap.put(className,factory);

        //Initialize TOC
        className = TOC;
        factory = CacheFactoryTOC.getCacheFactory();
        ((CacheFactoryTOC)factory).init(aProperties);
        cacheFactoryMap.put(className,factory);

    }


    /**
     * Return the cacheFactory corresponding to the behaviour described in the logic entry
     * @param config MetaData
     * @return CacheFactory
     */
    CacheFactory getFactory(MetaData config)
    {
        // -------------------------------------------------------------------
        // If there is a configuration value "factory", use it.
        // -------------------------------------------------------------------
        String factoryName;;
        CacheFactory cf = null;
        // config must not be null. An explicit factory is used only if it is registered. An
        // unknown name, or the distributed map factory when it is inactive, falls through to the
        // rules below.
        factoryName = (String) config.getValue("factory");
        if (factoryName != null) // If defined, use it.
        {
           cf =  (CacheFactory) cacheFactoryMap.get(factoryName);
        }
        if (cf != null)
        {
            return cf;
        }

        // -------------------------------------------------------------------
        // If condition "enabled" is true (the default) branch depending on
        // other conditions.
        // -------------------------------------------------------------------
        if (!CacheFactoryImpl.asBoolean((String) config.getValue("enabled"), true))
        {
            cf = (CacheFactory) cacheFactoryMap.get(NULL_CACHE);
        }
        else 
        {
            // -------------------------------------------------------------------
            // "enabled" is true, check other attributes
            // -------------------------------------------------------------------
            if (CacheFactoryImpl.asBoolean((String) config.getValue("shared"), false))
            {
                if (useDistMap)
                {
                  cf =  (CacheFactory) cacheFactoryMap.get(DIST_MAP);
                }
                else
                {
                  cf =  (CacheFactory) cacheFactoryMap.get(TOC);
                }
            }
            else
            {
                if (CacheFactoryImpl.asBoolean((String) config.getValue("supportsDependencies"), false))
                {
                  if (useDistMap)
                  {
                     cf =  (CacheFactory) cacheFactoryMap.get(DIST_MAP);
                  }
                  else
                  {
                     cf =  (CacheFactory) cacheFactoryMap.get(TOC);
                  }
                }
                else
                {
                    cf =  (CacheFactory) cacheFactoryMap.get(TOC);
                }
            }
        }
        return cf;
    }


}
