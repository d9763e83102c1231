package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.showtools.ShowToolsAccessor;

/**
 * Thrown when an invalid flag has been passed to a 
 * {@link ShowToolsAccessor}.
 */
public abstract class InvalidShowToolsFlagException 
extends ShowToolsAccessorException {
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;    
    
    /**Name of the invalid flag*/
    protected final String flag;
    
    /**
     * Creates new exception.
     * @param flag name of invalid flag
     * @param accessor accessor for which this exception is created. 
     */
    public InvalidShowToolsFlagException(
            final String flag, 
            final ShowToolsAccessor accessor){
    	// The flag name is stored as given; with no getter, only subclasses read it.
    	super(accessor);
    	this.flag = flag;
    }
    
    /**
     * Creates new exception with root-cause defined.
     * @param flag name of invalid flag
     * @param accessor accessor for which this exception is created. 
     * @param cause root-cause exception.
     */
    public InvalidShowToolsFlagException(
            final String flag,
            final ShowToolsAccessor accessor,
            final Exception cause){
    	// The cause is passed to ShowToolsAccessorException, which hands it to StateException.
    	super(accessor, cause);
    	this.flag = flag;
    }
}
