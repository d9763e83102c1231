package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.stl.Functional;

/**
 * <p>
 * A cache that scopes its keys by pairing them with a scope object. The
 * delegate is responsible for all actual cache storage and tracking. The name
 * is misleading, as any beneficial effects are caused by expanding the key
 * space rather than rewriting the key.
 * </p>
 */
public class ScopedCache implements Cache {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Systems.";

    private final Object scope;

    private final Cache delegate;

    /**
     * Creates a new instance of <code>ScopedCache</code>.
     */
    public ScopedCache (Object scope, Cache delegate) {
        // All storage is in the delegate. This class only rewrites keys.
        this.delegate = delegate;
        this.scope = scope;
    }

    /**
     * Sends this command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public void clear () {
        // This clears the whole delegate, including entries stored under other scopes that share
        // it.
        delegate.clear();
    }

    protected final Object createKey (Object key) {
        // Entries live under the (key, scope) pair, never under the bare key. Every access path
        // must go through this method to reach the same entry.
        return Functional.pair(key, scope);
    }

    /**
     * Delegates the command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public Object get (Object key) {
        return delegate.get(createKey(key));
    }

    /**
     * Gets the identifier of this table from the delegate.
     * 
     * @see com.ibm.portal.cache.Cache#getObjectID()
     */
    public ObjectID getObjectID () {
        // All scopes over one delegate report the same ID.
        return delegate.getObjectID();
    }

    /**
     * Delegates the command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate (Object key) {
        delegate.invalidate(createKey(key));
    }

    /**
     * Delegates the command to the underlying delegate.
     * 
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put (Object key, Object aValue) {
        delegate.put(createKey(key), aValue);
    }

}
