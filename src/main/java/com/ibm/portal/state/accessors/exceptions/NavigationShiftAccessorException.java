package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for exceptions which are thrown by classes implementing 
 * {@link NavigationShiftAccessor} interface.
 */
public abstract class NavigationShiftAccessorException
extends StateException{	
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The {@link NavigationShiftAccessor} for which this exception is to be created.
     */
    protected final NavigationShiftAccessor accessor;
        
    /**
     * Creates new exception with the cause defined.
     * @param accessor The {@link NavigationShiftAccessor} for which this exception is to be created.
     * @param cause exception that caused this object to be created.
     */
    public NavigationShiftAccessorException(
			final NavigationShiftAccessor accessor, 
			final Exception cause){
    	// The accessor is final and set once here, so subclasses can read it but never replace it.
    	super(cause);
    	this.accessor = accessor;
    }
    
    /**
     * Creates new exception.
     * @param accessor The {@link NavigationShiftAccessor} for which this exception is to be created.
     */
    public NavigationShiftAccessorException(
    		final NavigationShiftAccessor accessor) {
    	// Without a cause, StateException records no root exception; the accessor may still be
    	// null.
    	super();
    	this.accessor = accessor;
    }
}
