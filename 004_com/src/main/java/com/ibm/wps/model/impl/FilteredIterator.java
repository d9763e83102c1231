package com.ibm.wps.model.impl;

import com.ibm.wps.model.factory.ModelFilter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 A wrapper for <code>Iterator</code> interface that provides access to the
 elements of the given iterator
 that are accepted by
 {@link com.ibm.wps.model.factory.ModelFilter#accept(Object) }.

 <p>
 Calls to <code>remove()</code> are not supported.

 */
public class FilteredIterator implements Iterator {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    private final Iterator iIterator;
    private final ModelFilter iFilter;
    /**
     * Holds one accepted element read ahead by hasNext; null means nothing is buffered.
     */
    private Object nextObject;

    /**
     Creates a new {@link com.ibm.wps.model.impl.FilteredIterator}.

     @param anIterator  an iterator, not <code>null</code>
     @param aFilter  a model filter, not <code>null</code>
     */
    public FilteredIterator(Iterator anIterator, ModelFilter aFilter) {
        iIterator = anIterator;
        iFilter = aFilter;
        this.nextObject = null;
    }




/**
 Returns
 <code>true</code> if there are more elements in this iteration;
 <code>false</code> otherwise.

 @return     <code>true</code> if and only if there are more elements to return;
 <code>false</code> otherwise.
 */
    public boolean hasNext() {
        // hasNext consumes elements from the wrapped iterator. Rejected ones are skipped for good,
        // and the first accepted one is kept for next().
        if (this.nextObject != null) {
            return true;
        } else {
            Object next = null;
            while (iIterator.hasNext()) {
                next = iIterator.next();
                if (iFilter.accept(next)) {
                    this.nextObject = next;
                    return true;
                }
            }
            return false;
        }
    }




/**
 Returns the next element in this iterator.

 @return the next element in this iterator
 @exception NoSuchElementException iteration has no more elements
 */
    public Object next() {
        // A buffered element is returned and the buffer cleared before reading further, so hasNext
        // followed by next yields the same element.
        if (this.nextObject != null) {
            Object next = this.nextObject;
            this.nextObject = null;
            return next;
        } else {
            // Without a preceding hasNext, scans directly. When no accepted element remains,
            // throws NoSuchElementException as Iterator requires.
            Object next = null;
            while (iIterator.hasNext()) {
                next = iIterator.next();
                if (iFilter.accept(next)) {
                    return next;
                }
            }
            throw new NoSuchElementException();
        }
    }


/**
 Throws exception since elements cannot be removed in this case.
 @see java.util.Iterator#remove()
 */
    public void remove() {
        throw new UnsupportedOperationException("Elements cannot be removed from this iterator.");
    }
}
