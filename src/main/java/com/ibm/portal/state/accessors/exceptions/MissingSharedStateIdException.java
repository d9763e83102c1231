package com.ibm.portal.state.accessors.exceptions;

/**
 * Thrown when a shared state ID has been omitted.
 */
public abstract class MissingSharedStateIdException 
extends SharedStateIdException {
    static final long serialVersionUID = 6100L;
    
    /**
     * Creates new exception.
     */
    public MissingSharedStateIdException(){
        // No ID was supplied, so getSharedStateID returns null.
        super(null);
    }
}
