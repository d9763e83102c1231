/*
 * Adapts an enumeration into an iterator that yields only the elements the abstract accept method
 * approves, keeping one approved element looked ahead. The parent class fetches raw elements, and
 * this class pulls from it through the super versions of its hooks. Its own overrides then decide
 * what hasNext and next report. A subclass must call initToNext before the iterator is used.
 */
package com.ibm.utilities.collections.iterators;

import java.util.Enumeration;

public abstract class AbstractFilteredIteratorOnEnumeration<E> extends AbstractIteratorOnEnumeration<E> {
    private Object nextObject;

    protected AbstractFilteredIteratorOnEnumeration(final Enumeration<? extends E> aDelegate) {
        super(aDelegate);
    }

    protected abstract boolean accept(E aNext);

    /**
     * Advances to the first accepted element; subclasses call this once they are fully constructed.
     */
    protected final void initToNext() {
        toNext();
    }

    @Override
    protected boolean internalHasNext() {
        return this.nextObject != EOF_MARKER;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected E internalNext() {
        // Take the pending element before toNext overwrites it with the following approved one.
        final Object current = this.nextObject;
        toNext();
        return (E) current;
    }

    @SuppressWarnings("unchecked")
    private void toNext() {
        // The super calls read the parent's raw lookahead, not these overrides; rejected elements
        // are dropped. For example, with 1, 2, 3 and odd accepted, 1 is pending, then next skips 2
        // and leaves 3 pending.
        while (super.internalHasNext()) {
            final E nextCandidate = super.internalNext();
            if (accept(nextCandidate)) {
                this.nextObject = nextCandidate;
                return;
            }
        }
        // No approved element is left, so internalHasNext now reports false.
        this.nextObject = EOF_MARKER;
    }
}
