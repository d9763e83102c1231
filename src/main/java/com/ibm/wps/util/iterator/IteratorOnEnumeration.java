package com.ibm.wps.util.iterator;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Adapt an Enumeration to Iterator. The remove() operation is unsupported. 
 */
public class IteratorOnEnumeration<T> implements Iterator<T>
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * The delegate enumeration.
     */
    private final Enumeration<? extends T> delegate;
    
    /**
     * Create an IteratorOnEnumeration from an Enumeration.
     * @param e the enumeration to adapt
     */
    public IteratorOnEnumeration(final Enumeration<? extends T> e)
    {
        super();
        // The enumeration is not copied. It is consumed as this iterator advances, so any other
        // reader of it sees fewer elements.
        this.delegate = e;
    }
            
    /**
     * {@inheritDoc}
     */
    public boolean hasNext()
    {
        return this.delegate.hasMoreElements();
    }

    /**
     * {@inheritDoc}
     */
    public T next()
    {
        // Whatever nextElement throws past the end passes through unchanged; for an EnumAdapter
        // that is IllegalArgumentException.
        return this.delegate.nextElement();
    }

    /**
     * {@inheritDoc}
     */
    public void remove()
    {
        // Enumeration offers no removal operation to map this to.
        throw new UnsupportedOperationException();
    }
}
