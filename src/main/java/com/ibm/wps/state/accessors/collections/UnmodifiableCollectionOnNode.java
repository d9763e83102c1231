/*
 * A read-only collection of the values of a root node's children, loaded lazily. Each read calls
 * update(), which reloads only while bNeedValidation is set and hands the loaded values to
 * setDelegate before the read is passed on. The loader supplies the root, its children and each
 * child's value. reset() and invalidateAll() set the flag, so the next read reloads. A load
 * failure is printed and rethrown as NlsIllegalNodeException, and the removal methods throw
 * UnsupportedOperationException.
 */
package com.ibm.wps.state.accessors.collections;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsIllegalNodeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Collection backed live updating collection.
 */
public class UnmodifiableCollectionOnNode extends UnmodifiableCollection implements ListModel, ResettableCollection {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UnmodifiableCollectionOnNode.class);

    /**
     * Scratch list of child nodes, refilled on each reload.
     */
    protected final List nodeBuffer = new ArrayList();
    /**
     * Holds the loaded values; subclasses may swap in another collection in their constructor.
     */
    protected Collection entryCollection = new ArrayList();
    protected boolean bNeedValidation;
    protected final CollectionLoader loader;    

    /**
     * Constructor for UnmodifiableCollectionOnNode.
     */
    public UnmodifiableCollectionOnNode(CollectionLoader l) {
        loader = l;
        // Starts invalid, so nothing is loaded until the first access.
        bNeedValidation = true;
    }

    /**
     * @see com.ibm.wps.state.accessors.collections.ResettableCollection#reset()
     */
    public void reset() {
        // Clears the buffers now; the next read reloads before reporting anything.
        bNeedValidation = true;
        nodeBuffer.clear();
        entryCollection.clear();
    }

    /**
     * @see java.util.Collection#size()
     */
    public int size() {
        update();
        return super.size();
    }

    /**
     * @see java.util.Collection#iterator()
     */
    public Iterator iterator() {
        update();
        return super.iterator();
    }

    /**
     * @see java.util.Collection#contains(Object)
     */
    public boolean contains(Object object) {
        update();
        return super.contains(object);
    }

    /**
     * @see java.util.Collection#containsAll(Collection)
     */
    public boolean containsAll(Collection collection) {
        update();
        return super.containsAll(collection);
    }

    /**
     * @see java.util.Collection#isEmpty()
     */
    public boolean isEmpty() {
        update();
        return super.isEmpty();
    }

    /**
     * @see java.util.Collection#toArray()
     */
    public Object[] toArray() {
        update();
        return super.toArray();
    }

    /**
     * @see java.util.Collection#toArray(Object[])
     */
    public Object[] toArray(Object[] array) {
        update();
        return super.toArray(array);
    }

    /**
     * @see java.util.AbstractCollection#toString()
     */
    public String toString() {
        update();
        return super.toString();
    }

    /**
     * Reloads the buffers if they are marked as invalid.
     */
    protected void update() {
        // If updateBuffers throws, the flag is never cleared, so every later access tries the load
        // again.
        if (bNeedValidation) {
            try {
                updateBuffers();
            }
            catch (InvalidNodeException ine) {
                log(ine);
                throw new NlsIllegalNodeException(ine);
            }
        }
    }

    /**
     * Reloads the child nodes and their values from the loader.
     * @throws InvalidNodeException
     */
    protected void updateBuffers() throws InvalidNodeException {
        nodeBuffer.clear();
        // Values keep the loader's child order, and the default list keeps duplicate values.
        loader.getChildren(nodeBuffer, loader.getRoot());
        entryCollection.clear();
        Node child;
        int size = nodeBuffer.size();
        for (int i = 0; i < size; i++) {
            child = (Node) nodeBuffer.get(i);
            entryCollection.add(loader.getValue(child));
        }
        // Setting the delegate on every reload hands over the collection in place at load time,
        // including one a subclass installed.
        this.setDelegate(entryCollection);
        bNeedValidation = false;
    }

    /**
     * Marks the buffers as invalid.
     */
    protected void invalidateAll() {
        // Only marks the buffers; the reload happens on the next access.
        bNeedValidation = true;
    }

    /**
     * @see java.util.Collection#equals(Object)
     */
    public boolean equals(Object obj) {
        update();
        return super.equals(obj);
    }

    /**
     * @see java.util.Collection#hashCode()
     */
    public int hashCode() {
        update();
        return super.hashCode();
    }

    /**
     * Prints the stack trace of the exception.
     * @param e
     */
    protected void log(Exception e) {
        e.printStackTrace();
    }

    /**
     * @see java.util.Collection#clear()
     */
    public void clear() {
        super.clear();
    }

    /**
     * @see java.util.Collection#remove(Object)
     */
    public boolean remove(Object value) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see java.util.Collection#removeAll(Collection)
     */
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see java.util.Collection#retainAll(Collection)
     */
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

}
