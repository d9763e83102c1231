/*
 * Gives static access to the caching service's factory: the service is fetched from ServiceManager
 * once, when the class initializes, and each getCacheFactory call delegates to it.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.services.ServiceManager;

public class CacheManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * cacheManagerServiceClass is still null at this point, so classForName loads the class by
     * name and caches it in that field.
     */
    private static final CacheManagerService cService = (CacheManagerService) ServiceManager.getService(CacheManager.cacheManagerServiceClass == null ? (CacheManager.cacheManagerServiceClass = classForName("com.ibm.wps.services.cache.CacheManagerService")) : CacheManager.cacheManagerServiceClass);

    public static CacheFactory getCacheFactory(){
        return cService.getCacheFactory();
    }

    static Class cacheManagerServiceClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch( ClassNotFoundException e ) {
            // Rethrown as an Error because a static initializer cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
