package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/**
 * Indicates that {@link com.ibm.portal.ObjectID} could not be found for 
 * provided alias name.
 */
public abstract class AliasNameNotFoundException extends StateException{
    /**
     * Deserializing a stored instance requires the same value here, so change it only when the
     * serialized form changes incompatibly.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The alias name.
     */
    protected final String alias;
    
    /**
     * Creates new exception with null root cause.
     * @param alias alias name for which object ID was being searched.
     */
    public AliasNameNotFoundException(final String alias){
    	super();
        // The alias is stored as given; it is not checked for null.
        this.alias = alias;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param alias alias name for which object ID was being searched.
     * @param cause underlying exception.
     */
    public AliasNameNotFoundException(final String alias, final Exception cause){
    	super(cause);
    	this.alias = alias;
    }
}
