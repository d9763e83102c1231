package com.ibm.wps.util.iterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This is a meta {@link Iterator} that groups a collection of {@link Iterator}s.
 */
public class IteratorIterator<E> implements Iterator<E> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    /**
     * Non-null exactly while elements remain, and set to null once every inner iterator is
     * exhausted, so hasNext is a null test.
     */
    private Iterator<? extends Iterator<? extends E>> delegate;

    /**
     * While delegate is non-null, this always has at least one pending element.
     */
    private Iterator<? extends E> nextIterator;

    /**
     * Initializes internal state to collect and iterate over <code>delegate</code> as if it were
     * all one large collection of iterators.
     * 
     * @param delegate an {@link Iterator} that will have to be traversed
     */
    public IteratorIterator(Iterator<? extends Iterator<? extends E>> delegate) {
        this.delegate = delegate;

        // Skips leading empty iterators now, so the outer iterator is advanced before the first
        // next call.
        this.toNext();
    }

    /**
     * Navigate to the next {@link Iterator} to exhaust.
     */
    private void toNext() {
        if (this.delegate != null) {
            while (delegate.hasNext()) {
                this.nextIterator = delegate.next();

                // Empty inner iterators are skipped. A null inner iterator fails here.
                if (this.nextIterator.hasNext()) {
                    return;
                }
            }

            this.delegate = null; // discard parent
            this.nextIterator = null; // discard last one even if it is empty
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        return (this.delegate != null);
    }

    /**
     * {@inheritDoc}
     */
    public E next() {
        if (this.delegate != null) {
            Object obj = this.nextIterator.next();

            // Moves on as soon as the current iterator drains, keeping hasNext exact. With [a],
            // [], [b], after a it skips [] and lands on [b].
            if (!this.nextIterator.hasNext()) {
                this.toNext(); // find the next one (or terminate)
            }

            return (E) obj;
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void remove() {
        // Unsupported, because the inner iterator may already have been replaced by the next
        // non-empty one.
        throw new UnsupportedOperationException();
    }
}
