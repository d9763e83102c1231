package com.ibm.workplace.wcm.api;

import java.util.Iterator;

/**
 * A cursor for obtaining Documents from a query to the system.
 */

public interface DocumentIterator extends Iterator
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
     * @return The next element in the iteration
     */
    Object next();
	
	/**
     * Returns the next element in the iteration, cast to a Document.
     *
     * @return The next element in the iteration
     */
    Document nextDocument();

    /**
     * Removes from the underlying collection the last element returned
     * by the iterator (optional operation).  This method can be called
     * only once per call to next.<p>
     *
     * The behavior of an iterator is unspecified if the underlying 
     * collection is modified while the iteration is in progress in
     * any way other than by calling this method.
     *
     * @exception UnsupportedOperationException if the remove
     *      operation is not supported by this Iterator.
     * @exception IllegalStateException if neither next nor
     *              previous have been called, or remove or add
     *              has been called after the last call to next
     *              or previous.
     */
    void remove();
}
