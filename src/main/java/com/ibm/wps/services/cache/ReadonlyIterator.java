package com.ibm.wps.services.cache;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This Iterator is a wrapper that remove the remove(), to ensure that client cannot
 * delete an object from the underlying collection.
 */
public class ReadonlyIterator implements Iterator {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * May be null; the wrapper then behaves as an empty iterator.
     */
    Iterator myIter = null;
    
    /*
     * Create an iterator object using the one provided as parameter.
     */
    public ReadonlyIterator(Iterator anIter) {
        myIter = anIter;
    }

    /*
     * Returns <code>true</code> if the iteration has more elements. (In other
     * words, returns <code>true</code> if next would return an element
     * rather than throwing an exception.)
     *
     * @return <code>true</code> if the iterator has more elements.
     */
    
    public boolean hasNext() {
        // A null delegate reports no elements instead of throwing.
        if(myIter != null){
            return myIter.hasNext();
        } else {
            return false;
        }
    }

    /**
     * Returns the next element in the iteration.  Calling this method
     * repeatedly until the {@link #hasNext()} method returns false will
     * return each element in the underlying collection exactly once.
     *
     * @return the next element in the iteration.
     * @exception  NoSuchElementException  iteration has no more elements.
     */
    public Object next() {
        // Throwing NoSuchElementException on a null delegate keeps the Iterator contract for an
        // empty iteration.
        if(myIter != null){
            return myIter.next();
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * Not supported by this Iterator.
     *
     * @exception  UnsupportedOperationException remove operation is not
     * supported by this Iterator.
     */
    public void remove() {
        // Always throws, even when the wrapped iterator supports removal. This is the only thing
        // the wrapper adds.
        throw new UnsupportedOperationException();
    }
}
