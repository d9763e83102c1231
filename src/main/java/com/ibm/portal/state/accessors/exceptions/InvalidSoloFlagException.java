package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.solo.SoloAccessor;

/**
 * Indicates that the flag provided to a {@link SoloAccessor} 
 * is not valid.
 */
public abstract class InvalidSoloFlagException 
extends  SoloAccessorException{
	/**
	 * Deserializing a stored instance requires the same value, so keep it unless the serialized
	 * form changes.
	 */
	static final long serialVersionUID = 5100L;    
    
    /**Name of the invalid solo flag*/
    protected final String flag;
    
    /**
     * Creates new exception.
     * @param flag invalid solo flag
     * @param accessor accessor for which this exception is created. 
     */
    public InvalidSoloFlagException(
            final String flag,
            final SoloAccessor accessor){
    	// The flag is stored as given; with no getter, only subclasses read it through the
    	// protected field.
    	super(accessor);
    	this.flag = flag;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param flag invalid solo flag
     * @param accessor accessor for which this exception is created. 
     * @param cause root-cause exception.
     */
    public InvalidSoloFlagException(
            final String flag,
            final SoloAccessor accessor,
            final Exception cause){
    	// The cause is passed through SoloAccessorException to StateException.
    	super(accessor, cause);
    	this.flag = flag;
    }    
}
