package com.ibm.wps.util.flyweight;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * A flyweight container backed by a {@link SoftReference} to the object stored in it. Objects that
 * can only be reached through the container remain in it as long as there is enough heap space
 * available. Otherwise, they get garbage collected and removed from the container.
 * <p>
 * Weak and soft implementations are available.
 * </p>
 */
public class SoftFlyweightContainer<T> extends ReferenceFlyweightContainer<T> {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    @Override
    protected Reference<T> createFlyweightReference(T obj) {
        // A soft reference keeps an entry, and through it the WeakHashMap key, until memory runs
        // short, even when no caller holds the object.
        return new SoftReference<T>(obj);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Same count as the base class, with this class's own name in the text.
        return "SoftFlyweightContainer(count:" + map.entrySet().size() + ")";
    }
}
