package com.ibm.wps.scripting.model.cache;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator used to filter iterator contents.
 *
 */
final class FilteredIterator implements Iterator {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Iterator iterator;

    private final CacheFilter filter;

    /**
     * When true, next holds an accepted element already taken from the wrapped iterator but not
     * yet returned.
     */
    private boolean more;

    private Object next;

    /**
     * Create a new filtered iterator wrapper for the given iterator.
     *
     * @param original
     *            the iterator to filter, never <code>null</code>
     * @param cf
     *            filter to be applied, never <code>null</code>
     */
    public FilteredIterator(Iterator original, CacheFilter cf) {
        this.iterator = original;
        this.filter = cf;
    }

    /**
     * @see java.util.Iterator#next()
     */
    public Object next() {
        // With no buffered element, one is pulled now, so next() works without a prior hasNext().
        if (!more && !advance()) {
            throw new NoSuchElementException();
        }
        more = false;
        return next;
    }

    /**
     * That's the annoying part within the iteration: may we call next?
     *
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        // Repeated calls report the buffered element without consuming further ones.
        if (more) {
            return true;
        }
        return advance();
    }

    /**
     * Remove the iterator entry at the current position.
     *
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        if (more) {
            // the underlying iterator has already moved past the returned element
            throw new IllegalStateException("Cannot call remove()");
        } else {
            // Valid only directly after next(), when the wrapped iterator's last returned element
            // is the one just handed out.
            iterator.remove();
        }
    }

    /**
     * Helper method to test and advance to the next accepted iterator element.
     *
     * @return <code>true</code> if the next iterator element has been found
     */
    private boolean advance() {
        // Rejected elements are consumed and cannot be seen again through either iterator.
        while (iterator.hasNext()) {
            final Object tmp = iterator.next();
            if (filter.accept(tmp)) {
                next = tmp;
                more = true;
                return true;
            }
        }
        return false;
    }

}
