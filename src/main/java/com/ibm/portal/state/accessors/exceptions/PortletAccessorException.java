package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.exceptions.StateException;

/**
 * Abstract class for exceptions which are thrown by classes implementing 
 * {@link PortletAccessor} interface.
 */
public abstract class PortletAccessorException
extends StateException{	
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;
    
    /**
     * The {@link PortletAccessor} for which this exception is to be created.
     */
    protected final PortletAccessor accessor;
    
    /**
     * Creates new exception with the cause defined.
     * @param accessor The {@link PortletAccessor} for which this exception is to be created.
     * @param cause exception that caused this object to be created.
     */
    public PortletAccessorException(
			final PortletAccessor accessor, 
			final Exception cause){
    	// The accessor is final and set once, so subclasses can read it but not replace it.
    	super(cause);
    	this.accessor = accessor;
    }
    
    /**
     * Creates new exception.
     * @param accessor The {@link PortletAccessor} for which this exception is to be created.
     */
    public PortletAccessorException(final PortletAccessor accessor){
    	// Without a cause, no root exception is recorded.
    	super();
    	this.accessor = accessor;
    }    
}
