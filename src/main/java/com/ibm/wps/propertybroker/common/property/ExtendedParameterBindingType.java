package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ParameterBindingType;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * Parameter binding types extended by a legacy binding to an action.
 */
public class ExtendedParameterBindingType extends ParameterBindingType {
  
    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 6100L;
    
    /**
     * Enumerated value for legacy support.
     */
    public static final ParameterBindingType LEGACY_BOUND_TO_ACTION = 
        new ExtendedParameterBindingType( 6, "LEGACY_BOUND_TO_ACTION" );

    /**
     * All possible binding types as an array of enumeration objects.
     */
    private static final ParameterBindingType[] TYPES = {
        REQUEST_PARAMETER, 
        SESSION_ATTRIBUTE, 
        REQUEST_ATTRIBUTE, 
        RENDER_PARAMETER,
        LEGACY_BOUND_TO_ACTION 
    };
    
    /**
     * Constructor.
     * @param iValue parameter binding types enumerated value
     * @param sName parameter binding types enumerated name
     */
    protected ExtendedParameterBindingType(int iValue, String sName) {
        // Protected, so new binding types come only from this package and subclasses.
        super(iValue, sName);
    }

    /**
     * @return the binding type for this instance
     * @throws ObjectStreamException
     */
    private Object readResolve() throws ObjectStreamException {
        // A deserialized legacy binding is replaced by LEGACY_BOUND_TO_ACTION; any other object
        // is replaced by the shared instance at position iValue in TYPES.
        // The order of TYPES decides the result, and a value outside the array is reported as
        // InvalidObjectException.
        if (iValue == ((ExtendedParameterBindingType) LEGACY_BOUND_TO_ACTION).iValue) {
            return LEGACY_BOUND_TO_ACTION;
        }
        try {
            return TYPES[iValue];
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidObjectException(
                "ExtendedParameterBindingType: Invalid ExtendedParameterBindingType");
        }
    }

}
