package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for all shared state ID exceptions.
 */
public abstract class SharedStateIdException
	extends StateException {
    /**
     * This differs from the 5100L used by most siblings; changing it stops stored instances from
     * deserializing.
     */
    static final long serialVersionUID = 6100L;
    
	/** The shared state ID. */
    protected final String sharedStateID;
    
    /**
     * Creates new exception.
     * @param sharedStateID The invalid shared state ID.
     */
    public SharedStateIdException(final String sharedStateID){
    	// This is the only constructor, so these exceptions never carry a cause.
    	super();
    	this.sharedStateID = sharedStateID;
    }
    
    /**
     * Return the invalid shared state ID.
     * @return invalid shared state ID.
     */
    public String getSharedStateID(){
        return this.sharedStateID;
    }
}
