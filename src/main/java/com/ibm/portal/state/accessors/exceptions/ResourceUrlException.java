package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract superclass for all resource URL exceptions.
 */
public abstract class ResourceUrlException extends StateException{
    static final long serialVersionUID = 5100L;
    
    /**
     * Creates new exception with the cause defined.
     * @param cause exception that caused this object to be created.
     */
    public ResourceUrlException(final Exception cause){
    	// Causes are typed Exception, so an Error cannot be attached through these constructors.
    	super(cause);
    }
    
    /**
     * Creates new exception.
     */
    public ResourceUrlException() {
    	super();
    }
}
