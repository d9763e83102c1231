package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotDeleteNodeException;
import com.ibm.portal.model.controller.exceptions.CannotInsertNodeException;

/**
 * Changes a tree model: nodes are created, then inserted under a parent, moved or deleted.
 *
 * @param <T> the tree's node type
 * @param <M> the modifiable node type
 */
public interface TreeModelController<T, M extends Modifiable> extends TreeModel<T>, ModelController<T, M> {

    /** Whether the node can be inserted (or moved) under the parent before the next sibling (null: last). */
    public boolean confirmInsert(T node, T parent, T nextSibling) throws ModelException;

    public void insert(T node, T parent, T nextSibling) throws CannotInsertNodeException, ModelException;

    public boolean confirmDelete(T node) throws ModelException;

    public void delete(T node) throws CannotDeleteNodeException, ModelException;
}
