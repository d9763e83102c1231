package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;

/**
 * Indicates that the navigation node ID is invalid.
 */
public abstract class InvalidNavigationNodeIdException 
extends NavigationShiftAccessorException{
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;    
    
    /**Invalid navigation node ID*/
    protected final String id;
    
    /**
     * Creates new exception with the cause defined.
     * @param id Invalid navigation node ID
     * @param accessor accessor for which this exception is created.
     * @param cause exception that caused this object to be created.
     */
    public InvalidNavigationNodeIdException(
            final String id, 
            final NavigationShiftAccessor accessor,
            final Exception cause){
    	// The ID is stored as received and has no getter, so only subclasses read it through the
    	// protected field.
    	super(accessor, cause);
    	this.id = id;
    }
    
    /**
     * Creates new exception.
     * @param id Invalid navigation node ID
     * @param accessor accessor for which this exception is created.
     */
    public InvalidNavigationNodeIdException(
            final String id, 
            final NavigationShiftAccessor accessor){
    	// Without a cause, the superclass records no root exception.
    	super(accessor);
    	this.id = id;
    }
}
