/*
 * Declares the abstract caching service that ServiceManager returns to CacheManager; a subclass
 * supplies the cache factory and must also satisfy the public CacheManager interface.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.services.Service;

public abstract class CacheManagerService extends Service implements com.ibm.portal.cache.CacheManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public abstract CacheFactory getCacheFactory();
}
