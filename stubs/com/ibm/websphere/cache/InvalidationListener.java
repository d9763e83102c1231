/* Stand-in for the application server's cache invalidation listener (com.ibm.websphere.cache.InvalidationListener). */
package com.ibm.websphere.cache;

import java.util.EventListener;

public interface InvalidationListener extends EventListener {
    void fireEvent(InvalidationEvent event);
}
