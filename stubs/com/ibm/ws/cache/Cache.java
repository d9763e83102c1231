/* Stand-in for the application server's dynamic cache instance (com.ibm.ws.cache.Cache): its configuration,
 * its ids and its entries. The local maps of DistributedMapFactory are such instances. */
package com.ibm.ws.cache;

import com.ibm.websphere.cache.CacheEntry;
import com.ibm.ws.cache.intf.DCacheConfig;
import java.util.Set;

public interface Cache {
    DCacheConfig getCacheConfig();

    Set getCacheIds();

    CacheEntry getEntry(Object id);
}
