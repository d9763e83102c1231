package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.util.Properties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditional logic table entry
 */
@SuppressWarnings("unchecked")
class LogicEntry {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Keys are the class-name constants declared at the end of this class, and values are the
     * initialised factories. getFactory looks up by these exact strings.
     */
    private Map cacheFactoryMap = Collections.synchronizedMap(new HashMap());
    private Properties properties;
    private boolean useDistMap;
    
    LogicEntry (Properties properties) {
        
        this.properties = properties;
        
        // When "active.distmap" is absent, the default passed to asBoolean is true. When it is
        // false, the distributed map is never registered, so no lookup can return it.
        useDistMap = CacheFactoryImpl.asBoolean(this.properties.getString(ACTIVATED_DISTMAP), true);

        if (useDistMap){
            // put distributed map to map
            String key = DIST_MAP;
            CacheFactory cacheFactory = CacheFactoryDistMap.getCacheFactory();
            ((CacheFactoryDistMap) cacheFactory).init(properties);
            cacheFactoryMap.put(key, cacheFactory);
        }

        // put null cache to map
        String key = NULL_CACHE;
        CacheFactory cacheFactory = CacheFactoryNullCache.getCacheFactory();
        ((CacheFactoryNullCache) cacheFactory).init(properties);
        cacheFactoryMap.put(key, cacheFactory);

        // put TOC to map
        key = TOC;
        cacheFactory = CacheFactoryTOC.getCacheFactory();
        ((CacheFactoryTOC) cacheFactory).init(properties);
        cacheFactoryMap.put(key, cacheFactory);
    }

    /**
     * Get the proper factory according to the meta data
     * 
     * @param md The meta data for cache.
     * @return the proper factory according to the meta data
     */
    CacheFactory getFactory (MetaData md) {

        CacheFactory cacheFactory = null;

        // first try to lookup for fixed factory class that can be
        // defined in the meta data with attribute "factory"
        String clsName = (String) md.getValue("factory");
        // The "factory" value must match a key constant exactly. An unknown name, or the
        // distributed-map name while it is deactivated, gives null here and falls through to the
        // selection below.
        if (clsName != null)
            cacheFactory = (CacheFactory) (CacheFactory)cacheFactoryMap.get(clsName);

        if (cacheFactory != null)
            return cacheFactory;

        // second use a very simple selection logic to decide which
        // factory to use

        String enabled = (String) md.getValue("enabled");
        // Selection with the asBoolean defaults (enabled true, shared and supportsDependencies
        // false): not enabled gives the null cache. Shared or supportsDependencies gives the
        // distributed map if activated, else TOC. Anything else gives TOC. Example: shared "true"
        // and active.distmap "false" gives TOC.
        if (!CacheFactoryImpl.asBoolean(enabled, true)) {
            clsName = NULL_CACHE;
        } else {
            String shared = (String) md.getValue("shared");
            if (CacheFactoryImpl.asBoolean(shared, false)) {
                if (useDistMap){
                    clsName = DIST_MAP;
                } else{
                    clsName = TOC;
                }
            } else {
                String supportsDependencies = (String) md
                        .getValue("supportsDependencies");
                if (CacheFactoryImpl.asBoolean(supportsDependencies, false)){
                    if (useDistMap){
                        clsName = DIST_MAP;
                    } else{
                        clsName = TOC;
                    }
                } else{
                    clsName = TOC;
                }
            }
        }

        cacheFactory = (CacheFactory) (CacheFactory)cacheFactoryMap.get(clsName);

        return cacheFactory;
    }

    private static final String NULL_CACHE = "com.ibm.wps.services.cache.CacheFactoryNullCache";
    
    private static final String TOC = "com.ibm.wps.services.cache.CacheFactoryTOC";

    private static final String DIST_MAP = "com.ibm.wps.services.cache.CacheFactoryDistMap";
    
    private static final String ACTIVATED_DISTMAP = "active.distmap";
}
