package com.ibm.portal;

import com.ibm.portal.model.controller.exceptions.CannotInstantiateModifiableNodeException;

/**
 * Changes a model: creates nodes, hands out modifiable nodes for existing ones, and commits.
 *
 * @param <T> the model's node type
 * @param <M> the modifiable node type
 */
public interface ModelController<T, M extends Modifiable> extends Committable {

    /** Whether a node of the class can be created from the context. */
    public boolean confirmCreate(Class<? extends M> implementation, CreationContext context);

    /** Creates a new node of the class; it becomes part of the model on insert and commit. */
    public M create(Class<? extends M> implementation, CreationContext context)
            throws CannotInstantiateModifiableNodeException;

    /** The modifiable node for a node of the model. */
    public M getModifiableNode(T node) throws ModelException;

    /** The model's node for a modifiable node that was created or handed out. */
    public T resolve(M modifiable) throws ModelException;
}
