package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.portlet.PortletAccessor;

/**
 * Thrown when the specified window state is invalid.
 */
public abstract class InvalidWindowStateException 
extends PortletAccessorException{
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;    

    /**Window state name*/
    protected final String name;
    
    /**
     * Creates new exception with the cause defined.
     * @param name window state name.
     * @param accessor accessor for which this exception is created.
     * @param cause root-cause exception.
     */
    public InvalidWindowStateException(
            final String name, 
            final PortletAccessor accessor,
            final Exception cause){
    	// The window state name has no getter, so only subclasses read it through the protected
    	// field.
    	super(accessor, cause);
    	this.name = name;
    }
    
    /**
     * Creates new exception.
     * @param name window state name.
     * @param accessor accessor for which this exception is created.
     */
    public InvalidWindowStateException(
            final String name, 
            final PortletAccessor accessor){
    	// Without a cause, the superclass records no root exception.
    	super(accessor);
    	this.name = name;
    }
}
