package com.ibm.portal.runtime;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;

import java.util.Iterator;

/**
 * A model organized as a tree.
 */
public interface RuntimeTreeModel<E>
{

    /**
     * Check if node has any children
     *
     * @param ctx optional for future use
     * @param node the node
     * @return true if node has children
     * @exception ModelException If an error occurs
     * @exception ObjectNotFoundException If a lookup node was not found in the tree
     */
    boolean hasChildren(RuntimeContext ctx, E node)
        throws ModelException, ObjectNotFoundException;

    /**
     * Obtain a iterator over the children of the passed node.
     *
     * @param ctx optional for future use
     * @param node The node
     * @return a iterator with all children
     * @exception ModelException If an error occurs
     * @exception ObjectNotFoundException If a lookup node was not found in the tree
     */
    Iterator<E> getChildren(RuntimeContext ctx, E node)
        throws ModelException, ObjectNotFoundException;

    /**
     * Obtain the parent of the supplied node. If the parent was found,
     * the model returns the parent.
     *
     * @param ctx optional for future use
     * @param node The node
     * @exception ModelException If an error occurs
     * @exception ObjectNotFoundException If a lookup node was not found in the tree
     *
     * @return Object the parent
     */
    E getParent(RuntimeContext ctx, E node)
        throws ModelException, ObjectNotFoundException;

    /**
     * Obtain the root node of the tree model.
     *
     * @param ctx optional for future use
     * @exception ModelException If an error occurs
     * @exception ObjectNotFoundException If a lookup node was not found in the tree
     *
     * @return Object the root of the tree
     */
    E getRoot(RuntimeContext ctx)
        throws ModelException, ObjectNotFoundException;

}
