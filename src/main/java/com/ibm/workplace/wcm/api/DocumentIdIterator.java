package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * A cursor for obtaining DocumentIds from a query to the system.
 */

public interface DocumentIdIterator extends Iterator
{

    /**
     * Returns true if the iteration has more elements.
     * (In other words, returns true if next would
     * return an element rather than throwing an exception).
     *
     * @return True if the iteration has more elements, false otherwise
     */
    boolean hasNext();

    /**
     * Returns the next element in the iteration.
     *
     * @return the next element in the iteration
     */
    Object next();

    /**
     * Returns the next element in the iteration, cast to a DocumentId.
     *
     * @return the next element in the iteration
     */
    DocumentId nextId();

    /**
     * Removes from the underlying collection the last element returned
     * by the iterator (optional operation).  This method can be called
     * only once per call to next.<p>
     *
     * The behavior of an iterator is unspecified if the underlying 
     * collection is modified while the iteration is in progress in
     * any way other than by calling this method.
     *
     * @exception UnsupportedOperationException remove operation is not supported by this Iterator
     * @exception IllegalStateException neither next nor previous has been called, or remove 
     *              or add has been called after the last call to next or previous
     */
    void remove();

    /**
     * Returns the number of objects that this iterator has.
     * Note that this is an optional operation and that implementations
     * may or may not realize it. Returning -1 indicates that the
     * count is not currently available.
     *
     * @return Number of objects this iterator has, or -1 if not available
     */
    int getCount();

}
