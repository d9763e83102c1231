package com.ibm.wps.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class will iterate a sorted type of objects. It implements the
 * java.util.Iterator interface.
 *
 * 
 */
public class SortedIterator implements java.util.Iterator {

    /**
     * iterator
     * 
     */
    private Iterator iterator;

    /**
     * SortedIterator Constructor 
     * Creates a new iterator and sorts all objects from the input iterator. The
     * current ordering on the collection is not preserved. Use the Comparator
     * object to specify the sort order that you would like.
     *
     * @param iter
     * @param comp
     */
    public SortedIterator(Iterator iter, Comparator comp) {
        // first, load all of the data from the iterator
        Vector data = new Vector();

        // Drains the input completely, so the source iterator is exhausted afterwards. A null
        // comparator makes Collections.sort use the natural ordering.
        while (iter.hasNext()) {
            data.add(iter.next());
        }

        // sort the vector (of data) using the comparator
        Collections.sort(data, comp);

        // now, place the iterator around this newly sorted collection
        this.iterator = data.iterator();
    }                                                                                 // constructor


    /**
     * Method hasNext
     *
     *
     * @return boolean
     */
    public boolean hasNext() {
        return this.iterator.hasNext();
    }                                      // hasNext


    /**
     * Method next
     *
     *
     * @return Object
     */
    public Object next() {
        // Past the end this throws NoSuchElementException from the Vector iterator.
        return this.iterator.next();
    }                                 // next


    /**
     * Method remove
     *
     * If this iterator supports the remove operation on it, then this iterator
     * will remove the object from its backing collection by using this method.
     *
     * @throws java.lang.UnsupportedOperationException Thrown if this iterator
     *              does not support the remove method.
     */
    public void remove() {
        // Removes from the private sorted copy only; the collection behind the input iterator is
        // unchanged.
        this.iterator.remove();
    }
}
