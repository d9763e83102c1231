/* Stand-in for the application server's dynamic cache configuration (com.ibm.ws.cache.intf.DCacheConfig). */
package com.ibm.ws.cache.intf;

public interface DCacheConfig {
    String getCacheName();

    String getCacheNameNonPrefixed();

    int getCacheSize();

    boolean isEnableDiskOffload();
}
