package com.ibm.wps.model.impl;

import com.ibm.portal.Countable;
import com.ibm.portal.ModelException;

import java.util.Iterator;

/**
 * Countable variant of {@link DefaultPagedIterator} that reports a fixed size.
 * This implementation provides no thread synchronization.
 * <p>
 * 
 * @param <E> the type of elements returned by this iterator.
 */
public class DefaultCountablePagedIterator<E> extends DefaultPagedIterator<E>
    implements Countable
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Fixed at construction and never checked against the wrapped iterator; taking elements
     * through next or skip does not lower it.
     */
    private final int size;

    public DefaultCountablePagedIterator(final Iterator<E> iterator,
                                         final int size)
    {
        super(iterator);

        this.size = size;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Countable#size()
     */
    public int size() throws ModelException
    {
        return size;
    }
}
