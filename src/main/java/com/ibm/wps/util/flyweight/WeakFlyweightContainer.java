package com.ibm.wps.util.flyweight;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A flyweight container backed by a {@link WeakReference} to the object stored in it. The objects
 * get garbage collected as soon as there is no (real) reference, that is, a reference that is not
 * flyweight reference, to the object still in the heap.
 * <p>
 * Weak and soft implementations are available.
 * </p>
 * 
 */
public class WeakFlyweightContainer<T> extends ReferenceFlyweightContainer<T> {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    @Override
    protected Reference<T> createFlyweightReference(T obj) {
        // A weak reference does not keep the key alive, so the entry goes once no caller holds the
        // object any longer.
        return new WeakReference<T>(obj);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Same count as the base class, with this class's own name in the text.
        return "WeakFlyweightContainer(count:" + map.entrySet().size() + ")";
    }
}
