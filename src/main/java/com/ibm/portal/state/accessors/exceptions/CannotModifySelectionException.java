package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Thrown when cannot modify the selection.
 */
public abstract class CannotModifySelectionException 
extends SelectionAccessorException {
    static final long serialVersionUID = 5100L;
    
    /**
     * Creates new exception with the cause defined. 
     * @param accessor accessor for which this exception is created. 
     * @param cause underlying exception.
     */
    public CannotModifySelectionException(
            final SelectionAccessor accessor, final Exception cause){
        // This is the only constructor, so every subclass must pass an accessor and a cause, which
        // may be null.
        super(accessor, cause);
    }
}
