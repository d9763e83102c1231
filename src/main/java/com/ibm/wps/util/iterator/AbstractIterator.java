package com.ibm.wps.util.iterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class provides a template that conveniently implements all of the plumbing around the
 * retrieval of elements from an underlying {@link Iterator}. Subclasses may override
 * {@link #internalNext()} and {@link #internalHasNext()}.
 * <p>
 * Overriding {@link #internalHasNext()} and {@link #internalNext()} is meant for implementations
 * that augment the functionality of an underlying {@link Iterator}.
 * </p>
 */
public class AbstractIterator<E> implements Iterator<E> {
    // ----------------------------------------------------------------------
    // Copyright
    // ----------------------------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of "
            + "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Ltd.";

    // Marks the end of iteration; derived classes must not change its meaning.
    protected static final Object EOF_MARKER = new Object();

    private Iterator<? extends E> delegate;

    /**
     * One-element look-ahead holding the value next() returns, or EOF_MARKER. Null elements from
     * the delegate are buffered and count as elements.
     */
    private Object nextObject;

    /**
     * Wraps the given iterator and fetches its first element.
     * 
     * @param iterator the iterator we are wrapping
     */
    protected AbstractIterator(Iterator<? extends E> iterator) {
        this.delegate = iterator;
        // Reads ahead during construction, so the delegate is advanced one element before any next
        // call. A null iterator fails here.
        this.toNext();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Derived classes should override this method if they augment {@link AbstractIterator}'s
     * implementation of the method.
     * </p>
     */
    protected boolean internalHasNext() {
        return (nextObject != EOF_MARKER);
    }

    /**
     * Fetches the next element from the delegate, or marks the end of iteration.
     */
    private void toNext() {
        // internalHasNext is overridable. A subclass's version is consulted here and must not
        // report the end while the delegate still has elements, or the read-ahead stops.
        if (this.internalHasNext()) {
            if (this.delegate.hasNext()) {
                this.nextObject = this.delegate.next();
            } else {
                // Releases the delegate at the end. After this, toNext does nothing, because the
                // marker makes internalHasNext false.
                this.delegate = null;
                this.nextObject = EOF_MARKER;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        // Only checks the buffered element and never touches the delegate.
        return this.internalHasNext();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Derived classes should override this method if they augment {@link AbstractIterator}'s
     * implementation of the method.
     * </p>
     */
    @SuppressWarnings("unchecked")
    protected E internalNext() {
        // remember the current element before advancing
        Object rc = nextObject;

        // The delegate is now one element ahead of the value returned.
        this.toNext();

        return (E) rc;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Derived classes should override {@link #internalNext()} if they augment this method's
     * implementation.
     * </p>
     */
    public E next() {
        // Goes through the overridable methods, so subclasses decide where iteration ends.
        if (this.internalHasNext()) {
            return this.internalNext();
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void remove() {
        // Unsupported, because the delegate has already moved past the returned element and its
        // remove would hit the buffered one instead.
        throw new UnsupportedOperationException();
    }
}
