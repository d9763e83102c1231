/*
 * Wraps a portal cache so that each put and invalidate is written to a logger at FINER level
 * before being forwarded, while the other operations pass straight through. Callers obtain the
 * wrapper through box, which decides once, when it is called, whether logging is enabled. Raising
 * the log level later does not wrap caches that were boxed earlier.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DataSourceCacheLogger<K, V> implements Cache<K, V> {

    /** The copyright string. */
    protected static final String COPYRIGHT = "Licensed Materials - Property " +
        "of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = DataSourceCacheLogger.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    @SuppressWarnings("unchecked")
    public static final <K, V> Cache<K, V> box(final Cache<K, V> aCache) {
        // When FINER is off, the original cache is returned unchanged, so callers pay no extra
        // call per operation.
        return LOGGER.isLoggable(LOG_LEVEL) ? new DataSourceCacheLogger<K, V>(aCache) : aCache;
    }

    private final Cache<K, V> delegate;

    public DataSourceCacheLogger(final Cache<K, V> aCache) {
        super();
        delegate = aCache;
    }

    public void clear() {
        delegate.clear();
    }

    @SuppressWarnings("unchecked")
    public V get(final Object aKey) {
        return delegate.get(aKey);
    }

    public ObjectID getObjectID() {
        return delegate.getObjectID();
    }

    /**
     * The level is checked again on each call, so a wrapper created while logging was on goes
     * quiet once the level is lowered.
     */
    public void invalidate(final Object aKey) {
        if (LOGGER.isLoggable(LOG_LEVEL)) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(key)",
            "key [{0}]", aKey);
        delegate.invalidate(aKey);
    }

    public void put(final K aKey, final V aValue) {
        if (LOGGER.isLoggable(LOG_LEVEL)) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "put(key, value)",
            "[{0}] => [{1}]", new Object[] { aKey, aValue });
        delegate.put(aKey, aValue);
    }
}
