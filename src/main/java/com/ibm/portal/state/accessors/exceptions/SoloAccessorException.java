package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for exceptions which are thrown by classes implementing 
 * {@link SoloAccessor} interface.
 */
public abstract class SoloAccessorException
extends StateException {
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The {@link SoloAccessor} for which this exception is to be created.
     */
    protected final SoloAccessor accessor;
        
    /**
     * Creates new exception with the cause defined.
     * @param accessor The {@link SoloAccessor} for which this exception is to be created.
     * @param cause exception that caused this object to be created.
     */
    public SoloAccessorException(
			final SoloAccessor accessor,
			final Exception cause){
		super(cause);
		// The accessor is final and set once after the superclass call; subclasses read it but
		// cannot replace it.
		this.accessor = accessor;
    }
    
    /**
     * Creates new exception.
     * @param accessor The {@link SoloAccessor} for which this exception is to be created.
     */
    public SoloAccessorException(final SoloAccessor accessor) {
    	// Without a cause, no root exception is recorded; the accessor is not checked for null.
    	super();
    	this.accessor = accessor;
    }
}
