/*
 * Base for list models holding one element: each iterator call wraps the current result of
 * getElement in a new SingleElementIterator.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.portal.IterableListModel;

import java.util.Iterator;

/**
 * Abstract class for models containing a single element
 * 
 */
public abstract class AbstractSingleElementListModel<T> implements IterableListModel<T> {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Read again on every iterator call, so iteration reflects the element at that moment.
     */
    protected abstract T getElement();

    public Iterator<T> iterator() {
        return new SingleElementIterator<T>(getElement());
    }
}
