/* Stand-in for the application server's cache change listener (com.ibm.websphere.cache.ChangeListener). */
package com.ibm.websphere.cache;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
    void cacheEntryChanged(ChangeEvent event);
}
