package com.ibm.portal.state.accessors.exceptions;

/**
 * Thrown when a unique name has been omitted.
 */
public abstract class MissingUniqueNameException 
extends UniqueNameException {
    static final long serialVersionUID = 5100L;
    
    /**
     * Creates new exception.
     */
    public MissingUniqueNameException(){
        // The name was omitted, so null is passed to the superclass.
        super(null);
    }
}
