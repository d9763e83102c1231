package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Indicates that the requested label cannot be mapped to any selection node.
 */
public abstract class SelectionMappingInvalidException 
extends SelectionAccessorException {
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;

    /**Label for which no selection node mapping has been found*/
    protected ObjectID	 label;
        
    /**
     * Creates new exception with the cause defined.
     * @param label for which no selection node was found.
     * @param accessor accessor which was invoked.
     * @param cause root-cause exception.
     */    
    public SelectionMappingInvalidException(
            final ObjectID label,
    		final SelectionAccessor accessor, 
    		final Exception cause){
    	// The label is passed through unchecked; a null label is kept as null.
    	super(accessor, cause);
    	this.label = label;
    }

    /**
     * Creates new exception.
     * @param label for which no selection node was found.
     * @param accessor accessor which was invoked.
     */    
    public SelectionMappingInvalidException(
            final ObjectID label,
    		final SelectionAccessor accessor) {
    	// Without a cause, the superclass records no root exception.
    	super(accessor);
    	this.label = label;
    }

    /**
     * Getter for the label.
     * @return label for which no selection node was found.
     */
    public ObjectID getLabel() {
        // May return null, since neither constructor checks the label.
        return this.label;
    }
}
