package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for exceptions which are thrown by classes implementing 
 * {@link ShowToolsAccessor} interface.
 */
public abstract class ShowToolsAccessorException
extends StateException{	
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The {@link ShowToolsAccessor} for which this exception is to be created.
     */
    protected final ShowToolsAccessor accessor;

    /**
     * Creates new exception.
     * @param accessor The {@link ShowToolsAccessor} for which 
     * this exception is to be created.
     */
    public ShowToolsAccessorException(final ShowToolsAccessor accessor) {
    	super();
    	// The accessor is final and set once here; subclasses read it but cannot replace it.
    	this.accessor = accessor;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param accessor The {@link ShowToolsAccessor} for which 
     * this exception is to be created.
     * @param cause exception that caused this object to be created.
     */
    public ShowToolsAccessorException(
			final ShowToolsAccessor accessor, 
			final Exception cause){
    	// The cause is typed Exception, so an Error cannot be recorded as the cause here.
    	super(cause);
    	this.accessor = accessor;
    }
}
