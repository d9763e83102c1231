package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for exceptions which are thrown by classes implementing 
 * {@link SelectionAccessor} interface.
 */
public abstract class SelectionAccessorException
extends StateException {
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;

    /**
     * The {@link SelectionAccessor} for which this exception is to be created.
     */
    protected final SelectionAccessor accessor;
    
    /**
     * Creates new exception with the cause defined. 
     * @param accessor The {@link SelectionAccessor} for 
     * which this exception is to be created.
     * @param cause exception that caused this object to be created.
     */
    public SelectionAccessorException(
			final SelectionAccessor accessor, 
			final Exception cause){
    	// The accessor is final and set once after the superclass call; subclasses read it but
    	// cannot replace it.
    	super(cause);
    	this.accessor = accessor;
    }
    
    /**
     * Creates new exception.
     * @param accessor The {@link SelectionAccessor} for 
     * which this exception is to be created.
     */
    public SelectionAccessorException(final SelectionAccessor accessor) {
    	// Without a cause, no root exception is recorded; the accessor is not checked for null.
    	super();
    	this.accessor = accessor;
    }
}
