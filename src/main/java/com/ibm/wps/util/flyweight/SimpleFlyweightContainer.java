/*
 * Canonicalizes objects by equality. The first instance passed in for a value is stored, and it is
 * returned for every later equal instance, so callers share one copy. Entries are held by strong
 * references in a HashMap and never removed, so the map grows with each distinct value.
 */
package com.ibm.wps.util.flyweight;

import com.ibm.portal.flyweight.FlyweightContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * A simple implementation of flyweight pattern. It will not garbage collect any
 * objects stored in it.
 * <p>
 * A similar implementation is {@link ReferenceFlyweightContainer}.
 * 
 */
public class SimpleFlyweightContainer<T> implements FlyweightContainer<T> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    protected static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    // ----------------------------------------------------------------------
    // Logger
    // ----------------------------------------------------------------------
    protected static final Logger cLogger = LogManager.getLogManager().getLogger(
            SimpleFlyweightContainer.class.getName());

    // the map containing all objects
    private final Map<T, T> map = new HashMap<T, T>();

    /**
     * {@inheritDoc}
     */
    public T replace(T obj) {
        // All lookup and insertion happen in internalReplace, which holds this container's lock.
        return internalReplace(obj);
    }

    /**
     * Synchronized on the container, so the get and the put that follows act as one step. Two
     * threads passing equal new objects therefore both get the same stored instance.
     */
    protected synchronized T internalReplace(T obj) {
        T maybeSame = this.map.get(obj);

        // For example, replace(a) stores a and returns a, and a later replace(b) with b.equals(a)
        // returns a, not b.
        if (maybeSame != null) {
            return maybeSame;
        } else {
            this.map.put(obj, obj);
            return obj;
        }
    }

}
