package com.ibm.wps.util.iterator;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * This base class implements a "transforming" iterator; that is an iterator that gets its values
 * from a different type of object.
 * <p>
 * Subclasses only need to implement the {@link #transform(Object)} method.
 * </p>
 */
abstract public class AbstractTransformedIterator<K, V> implements Iterator<V> {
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
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            AbstractTransformedIterator.class);

    /**
     * No look-ahead is kept. hasNext, next and remove pass straight to the delegate, so its
     * contract and exceptions apply unchanged.
     */
    private final Iterator<? extends K> delegate;

    /**
     * Initializes internal state by storing the delegate that supplies the raw-source objects.
     * 
     * @param delegate holds the raw-source objects
     */
    protected AbstractTransformedIterator(Iterator<? extends K> delegate) {
        // A null delegate is not checked here and fails on first use.
        this.delegate = delegate;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    /**
     * {@inheritDoc}
     */
    public V next() {
        // transform runs lazily, once per next call. If the delegate throws
        // NoSuchElementException, transform is never reached.
        return this.transform(this.delegate.next());
    }

    /**
     * {@inheritDoc}
     */
    public void remove() {
        // Removes the raw element behind the last transformed value. Delegates that do not support
        // remove throw, as every AbstractIterator does.
        this.delegate.remove();
    }

    /**
     * Transforms an element of the delegate into the value returned by {@link Iterator#next()}.
     * 
     * @param aRawObject to be transformed into an {@link Object} suitable for being returned by
     *        {@link Iterator#next()}
     * 
     * @return the transformed {@link Object}
     */
    protected abstract V transform(K aRawObject);
}
