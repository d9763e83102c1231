package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Thrown when an invalid selection node ID passed to  
 * {@link com.ibm.portal.state.accessors.selection.SelectionAccessor} 
 * implementation.
 */
public abstract class InvalidSelectionNodeIdException 
extends SelectionAccessorException {
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;
    
    /**The invalid selection node ID.*/
    protected final String id;
    
    /**
     * Creates new exception.
     * @param id The invalid selection node ID.
     * @param accessor accessor for which this exception is created.
     */
    public InvalidSelectionNodeIdException(
            final String id,
            final SelectionAccessor accessor){
    	// The ID comes before the accessor here, the reverse of InvalidSelectionException; it is
    	// stored unchecked.
    	super(accessor);
        this.id = id;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param id The invalid selection node ID.
     * @param accessor accessor for which this exception is created.
     * @param cause root-cause exception.
     */
    public InvalidSelectionNodeIdException(
            final String id,
            final SelectionAccessor accessor,
            final Exception cause){
    	// With no getter for the ID, only subclasses read it through the protected field.
    	super(accessor, cause);
        this.id = id;
    }

}
