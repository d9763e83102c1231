package com.ibm.wps.services.cache;

import com.ibm.portal.cache.DependencyCache;

/**
 * <p>
 * A scoped cache that also supports dependency tracking. The delegate is
 * responsible for all actual cache storage and tracking. The name is
 * misleading, as any beneficial effects are caused by expanding the key space
 * rather than rewriting the key.
 * </p>
 */
public class ScopedDependencyCache extends ScopedCache implements DependencyCache {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Systems.";

    private final DependencyCache cache;

    /**
     * Creates a new instance of <code>ScopedDependencyCache</code>.
     */
    public ScopedDependencyCache (Object scope, DependencyCache cache) {
        // The same delegate is kept twice: as Cache in the superclass for plain operations, and as
        // DependencyCache here for dependency puts.
        super(scope, cache);
        this.cache = cache;
    }

    /**
     * Delegates the command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.DependencyCache#invalidateDependency(java.lang.Object)
     */
    public void invalidateDependency (Object aDependency) {
        // The dependency is passed on as given and is not paired with the scope.
        cache.invalidate(aDependency);
    }

    /**
     * Delegates the command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.DependencyCache#put(java.lang.Object, java.lang.Object,
     *      java.lang.Object[])
     */
    public void put (Object key, Object value, Object[] dependencies) {
        // Only the key is scoped. The dependencies reach the delegate unchanged.
        cache.put(createKey(key), value, dependencies);
    }
}
