/* Stand-in for the application server's distributed object cache (com.ibm.websphere.cache.DistributedObjectCache):
 * a map with lifetimes, dependency ids and listeners. Maps come from DistributedMapFactory. */
package com.ibm.websphere.cache;

import java.util.Map;

public interface DistributedObjectCache extends Map {
    int NOT_SHARED = 1;
    int SHARED_PUSH = 2;
    int SHARED_PULL = 3;
    int SHARED_PUSH_PULL = 4;

    Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds);

    void invalidate(Object keyOrDependencyId);

    void invalidate(Object keyOrDependencyId, boolean waitOnInvalidation);

    int getSharingPolicy();

    void setSharingPolicy(int sharingPolicy);

    void setTimeToLive(int timeToLive);

    boolean enableListener(boolean enable);

    boolean addInvalidationListener(InvalidationListener listener);

    boolean removeInvalidationListener(InvalidationListener listener);

    boolean addChangeListener(ChangeListener listener);

    boolean removeChangeListener(ChangeListener listener);
}
