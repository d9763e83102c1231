package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;

/**
 * Thrown when no selection exists for the provided {@link StateHolder}.
 */
public abstract class MissingSelectionException 
extends SelectionAccessorException {
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;
    
    /**Referenced state holder object*/
    protected final StateHolder state;
    
    /**
     * Creates new exception.
     * @param state referenced state holder object
     * @param accessor referenced accessor object
     */
    public MissingSelectionException(
            final StateHolder state,
            final SelectionAccessor accessor) {
    	// This is the only constructor, so this exception never records a root cause.
    	super(accessor);
        this.state = state;
    }
    
    /**
     * Getter for state holder.
     * @return the state holder object.
     */
    public StateHolder getState(){
        // Returns the holder given at construction, which is not checked for null.
        return this.state;
    }
}
