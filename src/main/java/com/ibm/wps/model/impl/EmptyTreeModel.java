/*
 * Represents a tree with no nodes: getRoot gives null, and every per-node query answers as if the
 * node had neither parent nor children. None of the methods reads its argument, so null or unknown
 * nodes never raise ObjectNotFoundException, although the signatures allow it.
 * EmptySearchableTreeModel extends this class to add lookup.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.utilities.collections.Collections;

import java.util.Iterator;

/**
 * Implements an empty TreeModel
 *
 */
public class EmptyTreeModel<T> implements TreeModel<T>
{
    /**
     * Default constructor, which does nothing.
     */
    public EmptyTreeModel()
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.TreeModel#getChildren(java.lang.Object)
     */
    @Override
    public Iterator<T> getChildren(T node) throws ModelException, ObjectNotFoundException
    {
        // No children for any node, which agrees with hasChildren returning false; iterating
        // yields zero elements.
        return Collections.emptyIterator();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.TreeModel#getParent(java.lang.Object)
     */
    @Override
    public T getParent(T node)
        throws ModelException, ObjectNotFoundException
    {
        // Null parent for any node, as though every node were a root.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.TreeModel#getRoot()
     */
    @Override
    public T getRoot() throws ModelException, ObjectNotFoundException
    {
        // If a caller passes this null root to getChildren, it still gets an empty iterator rather
        // than an error.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.TreeModel#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(T node) throws ModelException, ObjectNotFoundException
    {
        // Always false, so a caller that checks hasChildren first never goes on to call
        // getChildren.
        return false;
    }

    /**
     * Visible to subclasses such as EmptySearchableTreeModel, which declares its own constant of
     * the same name.
     */
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29"
            + " and 5655-Y16, (C) Copyright Acme Software 2001, 2013 - All Rights reserved. US Government"
            + " Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Acme Software.";

}
