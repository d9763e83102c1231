package com.ibm.portal.state.accessors.exceptions;

import com.ibm.portal.state.accessors.solo.SoloAccessor;

/**
 * Indicates that {@link com.ibm.portal.ObjectID} could not be found for 
 * provided portlet ID.
 */
public abstract class InvalidPortletIdException 
    extends SoloAccessorException{
    
    /**
     * Deserializing a stored instance requires the same value, so keep it unless the serialized
     * form changes.
     */
    static final long serialVersionUID = 5100L;    
    
    /**
     * The Portlet Id.
     */
    protected final String iPortletId;
    
    /**
     * Creates new exception with null root cause.
     * @param accessor accessor for which this exception is created
     * @param portletId portlet ID 
     */
    public InvalidPortletIdException(final SoloAccessor accessor,
    								 final String portletId){
        // Unlike most siblings, the accessor comes before the ID here; because the two types
        // differ, swapped arguments fail to compile.
        super(accessor);
        this.iPortletId = portletId;
    }
    
    /**
     * Creates new exception with the cause defined.
     * @param accessor accessor for which this exception is created
     * @param portletId portlet ID 
     * @param cause root-cause exception.
     */
    public InvalidPortletIdException(
    		final SoloAccessor accessor,
            final String portletId,
            final Exception cause){
        // The portlet ID is kept as given and is not checked for null.
        super(accessor, cause);
        this.iPortletId = portletId;
    }
    
}
