/* Stand-in for the application server's admin runtime service (com.ibm.ws.management.service.Admin). */
package com.ibm.ws.management.service;

public interface Admin {
    void addConfigChangeListener(ConfigChangeListener listener);

    void removeConfigChangeListener(ConfigChangeListener listener);
}
