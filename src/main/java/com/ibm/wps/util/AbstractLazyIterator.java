package com.ibm.wps.util;

import java.util.NoSuchElementException;

/**
 * Read-only iterator that calculates its next element lazily. Subclasses
 * return the next element from calculateNext(), or null once there are no
 * more elements. The StringStringArrayMergingMap uses these iterators.
 */
public abstract class AbstractLazyIterator<E> implements LazyIterator<E> {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds one element fetched ahead by hasNext(). Null means nothing is buffered, so null can
     * never be returned as an element. calculateNext() must keep returning null once it is
     * exhausted, because every later hasNext() calls it again.
     */
    private E iNextResolvedObject = null ;
    
    
    /* (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {         
        //iNextResolvedObject is only set to null below once the current
        //resolved object has been returned from next().
        if (iNextResolvedObject != null) return true;
        
        //Search for the next resolved object resolving as we go. 
        iNextResolvedObject = calculateNext();
        
        //There was a valid next object!
        return iNextResolvedObject != null;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public E next() {
     
        //If has next then we have a valid next object from next AFAIK.
        if (hasNext()) {
            // The field is read for the return before the finally block clears it, so the caller
            // gets the element and the next hasNext() fetches a new one.
            try {                
                return iNextResolvedObject;
            } finally {
                //Set it to null to force
                //new a calculation to happen in
                //the has next method.
                iNextResolvedObject = null;                
            }
        }
    
        throw new NoSuchElementException();
    }
    
    public void remove() {
        throw new UnsupportedOperationException("This iterator is read-only.");
    }

}
