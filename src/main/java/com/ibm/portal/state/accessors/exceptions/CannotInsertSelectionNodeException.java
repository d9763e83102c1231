package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Thrown when a selection node cannot be inserted into the selection.
 */
public abstract class CannotInsertSelectionNodeException 
extends CannotModifySelectionException {
    /**
     * Shares 5100L with the other selection exceptions; changing it stops stored instances of this
     * class from deserializing.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The inserted node ID.
     */
    protected final ObjectID node;
    
    /**
     * The next node ID.
     */
    protected final ObjectID nextNode;
    
    /**
     * Creates new exception with the cause defined. 
     * @param node to be inserted
     * @param nextNode for last selected node
     * @param accessor accessor for which this exception is created. 
     * @param cause underlying exception.
     */
    public CannotInsertSelectionNodeException(      
            final ObjectID node,
            final ObjectID nextNode,
            final SelectionAccessor accessor,
            final Exception cause) {
        // The accessor and cause go to the selection superclass first; neither node ID is checked
        // for null, and no getter exposes them.
        super(accessor, cause);
        this.node = node;
        this.nextNode = nextNode;
    }
}
