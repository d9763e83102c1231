package com.ibm.wps.state.accessors.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;

/**
 * A simple iterator implementation that implements an unmodifiable iteration
 * over another Iterator instance.
 * 
 * 
 */
public class UnmodifiableIterator implements Iterator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableIterator.class);

    /**
     * hasNext and next pass straight through, including any exception the delegate throws.
     */
    protected final Iterator delegate;

    /**
     * Create an unmodifiable iterator based on the delegate provided.
     */
    public UnmodifiableIterator(Iterator aDelegate) {
        delegate = aDelegate;
    }

    public boolean hasNext() {
        return delegate.hasNext();
    }

    public Object next() {
        return delegate.next();
    }

    /**
     * Always throws, so the underlying collection can never be changed through this iterator.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
