/*
 * Chains two iterators, reading the first until it is empty and then the second. The pair holds a
 * current iterator and one pending iterator. It switches as soon as the current one runs dry, even
 * before anyone calls hasNext. This keeps the rule that the current iterator is non-null only
 * while an element remains, so hasNext is just a null check.
 */
package com.ibm.utilities.collections.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A wrapper that iterates over two iterators, one after the other.
 */
public class IteratorPair<E> implements Iterator<E> {
    private Iterator<? extends E> delegate;
    private Iterator<? extends E> next;

    /**
     * The constructor.
     */
    public IteratorPair(final Iterator<? extends E> aFirst, final Iterator<? extends E> aSecond) {
        // The first iterator must not be null, and the second is checked here only if the first is
        // already empty. For example, an empty first and an empty second leave both fields null,
        // so hasNext is false at once.
        if (aFirst.hasNext()) {
            this.delegate = aFirst;
            this.next = aSecond;
        } else if (aSecond.hasNext()) {
            this.delegate = aSecond;
            this.next = null;
        } else {
            this.next = null;
            this.delegate = null;
        }
    }

    @Override
    public boolean hasNext() {
        return this.delegate != null;
    }

    @Override
    public E next() {
        if (this.delegate != null) {
            final E nextNode = this.delegate.next();
            // After the last element of the current iterator, it moves straight to the pending one
            // if that has elements, or else ends the pair.
            if (!this.delegate.hasNext()) {
                if ((this.next != null) && this.next.hasNext()) {
                    this.delegate = this.next;
                    this.next = null;
                } else {
                    this.next = null;
                    this.delegate = null;
                }
            }
            return nextNode;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
