package com.ibm.wps.wsrp.cmd.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Represent an array (or Iterator) and provide an Iterator (java.util.Iterator)
 * interface on the array. During the loop over the array all elements will be
 * checked against a set of rules (supplied via a filter object implementing the
 * IteratorFilter interface).
 *
 */

public class FilteredArrayIterator implements java.util.Iterator {

    /**
     * The array to use when no Iterator has been supplied.
     */
    private   Object[]        iArray       = null;

    /**
     * The filter used to decide whether an object also has to be accepted as
     * a valid object by this iterator.
     */
    private   IteratorFilter  iFilter;

   /**
     *  The simple counter to iterate over the array.
     */
    int             iCounter;

    /**
     *  The next accepted object, or null if there is none.
     */
    private   Object              iObject;

    /**
     *  The underlying iterator to obtain objects from, if present.
     */
    private   Iterator  iIterator=null;


    /**
     * Get the next value from the filtered array or null if it doesn't exist.
     */
    private  Object advance() {
        // Null doubles as the end marker, so a null element is never returned, even when the
        // filter accepts it; it is skipped.
        Object rc = null;
        if (iIterator != null) {
            // When an iterator is set, it takes precedence over any array.
            while (iIterator.hasNext() && rc == null) {
                Object o = iIterator.next();
                if (iFilter.accept(o)) {
                    rc = o;
                }
            }
        } else {
            while (iCounter < iArray.length && rc == null)  {
                if (iFilter.accept(iArray[iCounter])) {
                    rc = iArray[iCounter];  //  set return value
                }
                // Incremented after every test, so iCounter always points past the last element
                // examined.
                iCounter++;
            }
        }
        return rc;
    }

    /**
     * Create a FilteredArrayIterator over an Iterator with the given filter.
     */
    public FilteredArrayIterator(Iterator aIterator, IteratorFilter flt) {
        super();
        iIterator   = aIterator;
        iFilter     = flt;
        iCounter    = 0;
        // Looks one element ahead. The filter therefore runs during construction and after each
        // next(), not when hasNext() is called.
        iObject     = advance();
    }

    public FilteredArrayIterator(Object[] array, IteratorFilter flt) {
        super();
        iArray      = array;
        iIterator   = null;
        iFilter     = flt;
        iCounter    = 0;
        iObject     = advance();
    }

    /**
     * No source is set yet; hasNext() stays false until setArray or setIterator is called.
     */
    public FilteredArrayIterator(IteratorFilter flt) {
        super();
        iArray      = null;
        iIterator   = null;
        iFilter     = flt;
    }

    /**
     * Set a new data array to iterate over. The filter is still in place and the
     * loop starts all over again over the elements of the new array.
     */
    public void setArray(Object[] array) {
        // Has an effect only while no iterator is set, because advance() reads from iIterator
        // first.
        iCounter    = 0;
        iArray      = array;
        iObject     = advance();
    }

    /**
     * Set a new iterator to loop over with the current filter.
     * @param aIterator the iterator to filter
     */
    public void setIterator(Iterator aIterator) {
        // Restarts with the current filter; any array set earlier is ignored from now on.
        iCounter    = 0;
        iIterator   = aIterator;
        iObject     = advance();
    }

    /**
     * Create a FilteredArrayIterator for an array accepting all elements.
     */
    public FilteredArrayIterator(Object[] array) {
        this(array, new NullFilter());
    }

    /**
     * Return the state of the loop: true if another accepted element is available.
     */
    public boolean hasNext() {
        return iObject != null;
    }

    /**
     *  Return the next value and advance to the next position of the array.
     */
    public Object next() {
        Object rc   = iObject;
        if (rc == null) {
            throw new NoSuchElementException("FilteredArrayIterator.next(): no more objects");
        }
        iObject = advance(); // advance to the next value
        return rc;
    }

    /**
     * The remove() method is not supported. An UnsupportedOperationException will be thrown.
     */
    public void remove() {
        throw new UnsupportedOperationException("unsupported: FilteredArrayIterator.remove()");
    }

    /**
     * Return the filtered elements of array or iterator as an Object[].
     * @return Object[] objects which were not rejected by the underlying filter
     */
    public Object[] toArray() {
    	// Consumes the remaining elements, so afterwards hasNext() is false.
    	ArrayList aList = new ArrayList();
    	while (hasNext()) {
    		aList.add(next());
    	}
    	return aList.toArray();
    }

    /**
     * IteratorFilter which will return true for all input objects.
     */
    public static class NullFilter implements IteratorFilter {
        // Null filter implementation. Will return always true.
        public boolean accept(Object o) {
            return true;
        }
    }
}
