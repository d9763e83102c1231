package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.solo.SoloAccessor;

/**
 * Thrown when an invalid selection is provided.
 */
public abstract class InvalidSelectionException 
extends SoloAccessorException {
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;
    
    /**The invalid selection ID*/
    protected final String id;
    
    /**
     * Creates new exception.
     * @param accessor accessor for which this exception is created. 
     * @param id The invalid selection ID.
     */
    public InvalidSelectionException(
            final SoloAccessor accessor,
            final String id) {
    	// The accessor comes first here, unlike the node-ID sibling, and the ID is stored
    	// unchecked.
    	super(accessor);
    	this.id = id;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param accessor accessor for which this exception is created. 
     * @param id The invalid selection ID.
     * @param cause exception that caused this object to be created.
     */
    public InvalidSelectionException(
            final SoloAccessor accessor,
            final String id,
            final Exception cause) {
    	// With no getter for the ID, only subclasses read it through the protected field.
    	super(accessor, cause);
    	this.id = id;
    }
}
