package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * This is a map entry {@link Iterator} that provides only keys.
 */
public class KeyIterator<K, E extends Map.Entry<? extends K, ?>> extends
        AbstractTransformedIterator<E, K> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    public static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    // ----------------------------------------------------------------------
    // Logger
    // ----------------------------------------------------------------------
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            KeyIterator.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Constructs a new instance that iterates over the given <code>aDelegate</code> map entry
     * {@link Iterator} and returns the keys as results.
     * 
     * @param aDelegate the map entries
     */
    public static final <K, E extends Map.Entry<K, ?>> KeyIterator<K, E> createInstance(
            Iterator<E> aDelegate) {
        // Infers K and E from the argument, since the constructor is protected.
        return new KeyIterator<K, E>(aDelegate);
    }

    /**
     * Wraps the given map entry iterator.
     * 
     * @param aDelegate the map entries
     */
    protected KeyIterator(Iterator<? extends E> aDelegate) {
        super(aDelegate);
    }

    /**
     * {@inheritDoc}
     */
    protected K transform(E entry) {
        // Values are ignored. remove is forwarded to the delegate, so on a map's entrySet iterator
        // it removes the whole mapping.
        return entry.getKey();
    }
}
