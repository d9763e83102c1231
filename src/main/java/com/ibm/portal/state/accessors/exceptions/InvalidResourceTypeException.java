package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.url.PortalResources;

/**
 * To be thrown when an invalid resource type is provided.
 */
public abstract class InvalidResourceTypeException 
extends ResourceUrlException{
	static final long serialVersionUID = 5100L;
    
    /**Resource type name.*/
    protected final PortalResources.Type iName;
    
    /**
     * Creates new exception.
     * @param name name of the resource type for which this exception
     * is to be created.
     */    
    public InvalidResourceTypeException(final PortalResources.Type name){
        // No super call is written, so ResourceUrlException() runs implicitly and this exception
        // never carries a cause.
        this.iName = name;
    }
}
