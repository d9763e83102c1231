package com.ibm.wps.util.flyweight;

import com.ibm.portal.flyweight.FlyweightContainer;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * An abstract superclass for {@link FlyweightContainer} containers that are
 * based on Java references.
 * <p>
 * A similar implementation is {@link SimpleFlyweightContainer}.
 * </p>
 */
public abstract class ReferenceFlyweightContainer<T> implements FlyweightContainer<T> {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    // Mapping between object value and reference of the same object.
    protected final WeakHashMap<T, Reference<T>> map = new WeakHashMap<T, Reference<T>>();

    /**
     * {@inheritDoc}
     * <p>
     * That is, the replacement is the referent of an entry previously placed in
     * the container that is equal to the supplied object.
     * </p>
     * 
     * @param obj the object to be replaced
     */
    public T replace(T obj) {
        // Lookup and insert run under this container's lock, so threads replacing equal objects at
        // the same time end up with one shared instance.
        synchronized (this) {
            Reference<T> objRef = map.get(obj);
            if (objRef != null) {
                T referent = objRef.get();
                // A reference whose referent has been collected counts as a miss. The entry is
                // then overwritten with obj.
                if (referent != null) {
                    return referent;
                }
            }

            // Update map.
            map.put(obj, createFlyweightReference(obj));
            // The value reference points at the key itself, so the soft or weak reference decides
            // how long the key, and therefore the WeakHashMap entry, stays.
            return obj;
        }
    }

    /**
     * Create a reference instance for the given value.
     * 
     * @param obj the object value
     * 
     * @return the reference instance
     */
    protected abstract Reference<T> createFlyweightReference(T obj);

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "ReferenceFlyweightContainer(count:" + map.entrySet().size() + ")";
    }

    /**
     * Count the number of valid entries, which contain a value that has not been garbage collected.
     * 
     * @return the size of the internal map
     */
    int getValidReferentCount() {
        // WeakHashMap.size drops entries whose keys were already collected before counting, so the
        // result can shrink without any call to replace.
        return map.size();
    }
}
