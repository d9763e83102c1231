/*
 * Adapts an Enumeration to an Iterator by always holding the next element ahead of time. The
 * constructor fetches the first element, and each next returns the held element and fetches
 * another. When the enumeration runs out, a shared sentinel marks the end. Subclasses may override
 * the internal hooks, which hasNext and next call.
 */
package com.ibm.utilities.collections.iterators;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class AbstractIteratorOnEnumeration<E> implements Iterator<E> {
    /**
     * Compared by identity, so a null element from the enumeration is still returned as a normal
     * value and is never taken for the end.
     */
    protected static final Object EOF_MARKER = new Object();
    private Enumeration<? extends E> delegate;
    private Object nextObject;

    protected AbstractIteratorOnEnumeration(final Enumeration<? extends E> aDelegate) {
        this.delegate = aDelegate;
        toNext();
    }

    @Override
    public boolean hasNext() {
        return internalHasNext();
    }

    protected boolean internalHasNext() {
        return this.nextObject != EOF_MARKER;
    }

    @SuppressWarnings("unchecked")
    protected E internalNext() {
        final E current = (E) this.nextObject;
        toNext();
        return current;
    }

    @Override
    public E next() {
        if (internalHasNext()) {
            return internalNext();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The guard stops any further read once the end is reached, because the delegate has then been
     * set to null.
     */
    private final void toNext() {
        if (internalHasNext()) {
            if (this.delegate.hasMoreElements()) {
                this.nextObject = this.delegate.nextElement();
            } else {
                // The reference to the exhausted enumeration is dropped.
                this.delegate = null;
                this.nextObject = EOF_MARKER;
            }
        }
    }
}
