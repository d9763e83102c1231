package com.ibm.portal.runtime;

import com.ibm.portal.ModelException;

import java.util.Iterator;

/**
 * Typed iterator. Unlike RuntimeIterableListModel, it may throw ModelException.
 */
public interface RuntimeListModel<T>
{

    /**
     * Obtain a iterator for scrolling over the list.
     * @param ctx optional for future use
     * @exception ModelException If an error occurs
     */
    Iterator<T> iterator(RuntimeContext ctx) throws ModelException;
}
