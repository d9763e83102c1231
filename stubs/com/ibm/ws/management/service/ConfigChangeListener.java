/* Stand-in for the application server's configuration change listener (com.ibm.ws.management.service.ConfigChangeListener). */
package com.ibm.ws.management.service;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;

public interface ConfigChangeListener {
    void configChanged(ConfigRepositoryEvent event);
}
