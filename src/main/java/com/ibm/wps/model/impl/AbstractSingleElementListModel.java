/*
 * Presents one element, supplied by a subclass through getElement, as a list model: iteration
 * wraps it in a SingleElementIterator and the size is fixed at one. iterator and toString each
 * call getElement again, so they reflect the element at that moment.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.state.utils.collections.SingleElementIterator;

import java.util.Iterator;

/**
 * AbstractSingleElementListModel
 */
public abstract class AbstractSingleElementListModel<T> implements CountableIterableListModel<T> {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    protected abstract T getElement();
    
    /* (non-Javadoc)
     * @see com.ibm.portal.IterableListModel#iterator()
     */
    public Iterator<T> iterator() {
        return new SingleElementIterator<T>(getElement());
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Countable#size()
     */
    public int size() {
        // Stays 1 whatever getElement returns, even null.
        return 1;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        final StringBuilder request = new StringBuilder();
        request.append("AbstractSingleElementListModel(");
        // String.valueOf prints a null element as "null" instead of throwing.
        request.append(String.valueOf(getElement()));
        request.append(")");
        return request.toString();
    }
}
