package com.ibm.wps.state.utils.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * 
 * An Iterator over a collection with only a single element.
 * 
 */
public class SingleElementIterator<T> implements Iterator<T>
{
    // =============================
    // Public Constants
    // =============================

    /**
     * Copyright information.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // =============================
    // Protected Constants
    // =============================

    /**
     * The log level used by this class.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Logger for this class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            SingleElementIterator.class);

    // =============================
    // Private Fields
    // =============================

    /**
     * The single element within this Iterator.
     */
    private T element;

    // =============================
    // Constructors
    // =============================

    /**
     * Simple constructor. 
     * @param element The element within this Iterator.
     */
    public SingleElementIterator(T element)
    {
        // A null element makes the iterator empty from the start.
        this.element = element;
    }

    // =============================
    // Public Methods
    // =============================

    /**
     * Returns true if the element is not null and has not yet been returned by next.
     * 
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
        // Null doubles as the exhausted marker, so a null element can never be returned.
        return (null != this.element);
    }

    /**
     * Returns the object in this class and removes it.
     * 
     * @see java.util.Iterator#next()
     */
    public T next()
    {
        // The iterator is already exhausted, either because next has been called once or because
        // it was built with null.
        if (null == this.element)
        {
            throw new NoSuchElementException();
        }

        T result = this.element;
        // Clearing the field marks the iterator exhausted and drops its reference to the element.
        this.element = null;

        return result;
    }

    /**
     * Not supported.
     * @throws UnsupportedOperationException since this is an immutable single element Iterator.
     * @see java.util.Iterator#remove()
     */
    public void remove()
    {
        // remove is never supported, even right after next has returned the element.
        throw new UnsupportedOperationException();
    }

}
