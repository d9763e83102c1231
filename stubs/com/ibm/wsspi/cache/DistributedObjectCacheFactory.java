/* Stand-in for the application server's object cache factory (com.ibm.wsspi.cache.DistributedObjectCacheFactory):
 * hands out the same local named maps as DistributedMapFactory. */
package com.ibm.wsspi.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.ws.cache.spi.DistributedMapFactory;
import java.util.Properties;

public class DistributedObjectCacheFactory {
    public static DistributedMap getMap(String name, Properties props) {
        return DistributedMapFactory.getMap(name, props);
    }

    public static DistributedMap getMap(String name) {
        return DistributedMapFactory.getMap(name, null);
    }
}
