package com.ibm.wps.state.dom.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.AbstractList;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class used to assist in the implementation of a wrapped <code>NodeList</code> as a <code>Collection</code> of
 * <code>ObjectID</code>.
 */
public class ObjectIDCollection extends AbstractList {

    private static final String    COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectIDCollection.class);

    /**
     * Indexes the wrapped list directly. The length is re-read on each hasNext.
     */
    private class ObjectIDIterator implements Iterator {
        protected int idx = 0;

        /**
         * Optional operation not supported.
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public boolean hasNext() {
            return idx < nodes.getLength();
        }

        public Object next() {
            // The index is not checked. Past the end, NodeList.item returns null, which is handed
            // to getObjectID.
            return  getObjectID(nodes.item(idx++));
        }
    }

    protected final NodeList nodes;
    /**
     * Not used here; it is kept for subclasses.
     */
    protected final StateHolder holder;

    /**
     * 
     * @param nl
     * @param holder
     */
    protected ObjectIDCollection(NodeList nl, StateHolder holder) {
        nodes = nl;
        this.holder = holder;
    }

    /**
     * Returns the length of the wrapped <code>NodeList</code>.
     * @see java.util.AbstractCollection#size()
     */
    public int size() {
        return nodes.getLength();
    }

    /**
     * Returns <code>ObjectIDIterator</code>.
     */
    public Iterator iterator() {
        return new ObjectIDIterator();
    }

    /**
     * Delegates to <code>getObjectID(nodes.item(index))</code>.
     * @see java.util.AbstractList#get(int)
     */
    public Object get(int index) {
        // An out-of-range index does not throw IndexOutOfBoundsException. NodeList.item returns
        // null, and that null is passed to getObjectID.
        return getObjectID(nodes.item(index));
    }

    /**
     * Meant to be overridden in derived classes to return <code>ObjectID</code>; returns <code>null</code> here.
     * @param node Current node.
     * @return Returns <code>ObjectID</code> implementation.
     */
    protected ObjectID getObjectID(Node node) {
    	return null;
    }
}
