package com.ibm.websphere.personalization.ui.tag;

import java.util.Iterator;

/**
 * Context interface is used to pass contextual information to various entities.
 * 
 */
public interface IContext {
    /**
     * Unchecked, so implementations can throw it from put and get without callers declaring or
     * catching it. It signals that a key's class is not accepted at all, not that a key is absent.
     */
    static class KeyTypeNotSupportedException extends RuntimeException {
        public KeyTypeNotSupportedException(Class keyType) {
            // The message names the rejected class, for example "The key type java.lang.Integer is
            // not supported".
            super(new StringBuffer().append("The key type ").append(keyType.getName()).append(" is not supported").toString());
        }
    }

    /**
     * Store a value in the context at the given key.
     * 
     * @param key
     *            the key to use to retrieve the value
     * @param value
     *            the value to store in the context
     * @throws KeyTypeNotSupportedException
     *             if the key type is not supported by this implementation
     */
    public void put(Object key, Object value) throws KeyTypeNotSupportedException;

    /**
     * Retrieve a value out of the context information.
     * 
     * @param key
     *            the key associated with the value
     * @return the stored value in the context
     * @throws KeyTypeNotSupportedException
     *             if the key type is not supported by this implementation
     */
    public Object get(Object key) throws KeyTypeNotSupportedException;

    /**
     * Iterate over the keys in the context.
     * 
     * @return the keys that are stored in the context
     */
    public Iterator getKeys();

    /**
     * Resets the context to a known or safe state.
     */
    public void reset();
}
