package com.ibm.wps.model.content.impl2;

import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Allows iteration over another iterator using a filter
 */
public final class ChildrenIterator implements Iterator {

    /**
     * The child iterator which is to be wrapped.
     */
    private final Iterator iterator;

    /**
     * The filter.
     */
    private final RuntimeLocatorFilter filter;

    /**
     * The runtime context passed to the filter.
     */
    private final RuntimeContext ctx;

    /** the next accepted element to pass through */
    private Object current;

    /**
     * Iterator that works on top of another iterator, allows it
     * to be filtered with the given filter.
     *
     * @param ctx      the runtime context passed to the filter
     * @param filter   the filter that is to be applied
     * @param iterator the parent iterator
     */
    public ChildrenIterator(RuntimeContext ctx, RuntimeLocatorFilter filter, Iterator iterator) {
        this.iterator = iterator;
        this.filter = filter;
        this.ctx = ctx;
        this.current = null;
    }

    /**
     * Returns true if the iteration has more elements. (In other words,
     * returns true if next would return an element rather than throwing an
     * exception.)
     *
     * @return <code>true</code> if the iterator has more elements.
     * @see java.util.Iterator
     */
    public boolean hasNext() {
        // advance until an element is accepted by the filter
        if (this.current == null && iterator.hasNext()) {
            // Pulls from the wrapped iterator until the filter accepts an element, so one call may
            // consume many rejected elements. A null element can never become current and is
            // skipped. Repeated calls without next keep the held element and do not advance.
            do {
                final Object candidate = iterator.next();
                if (filter.accept(ctx, candidate)) {
                    this.current = candidate;
                }
            } while (this.current == null && iterator.hasNext());
        }
        return this.current != null;
    }

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration.
     * @throws NoSuchElementException iteration has no more elements.
     * @see java.util.Iterator
     */
    public Object next() {
        // Fills current when the caller did not call hasNext first.
        hasNext();
        if (current == null) {
            throw new NoSuchElementException();
        }
        try {
            return current;
        }
        finally {
           // Clearing current after returning it makes the next call fetch a new element.
           current = null;
        }
    }

    /**
     * Removing is not supported.
     *
     * @throws UnsupportedOperationException always
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
}
