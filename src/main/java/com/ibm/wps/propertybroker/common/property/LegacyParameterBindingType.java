package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ParameterBindingType;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * Standard binding types plus ACTION for legacy support. Deserialized objects resolve to the
 * shared instances listed in TYPES.
 */
public class LegacyParameterBindingType extends ParameterBindingType {

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 6100L;

    /**
     * Enumerated value for legacy support.
     */
    public static final ParameterBindingType ACTION =
        new LegacyParameterBindingType( 5, "ACTION" );

    /**
     * All possible binding types as an array of enumeration objects.
     */
    private static final ParameterBindingType[] TYPES = { 
        REQUEST_PARAMETER, 
        SESSION_ATTRIBUTE, 
        REQUEST_ATTRIBUTE, 
        RENDER_PARAMETER,
        ACTION 
    };
    
    /**
     * Constructor.
     * @param iValue parameter binding types enumerated value
     * @param sName parameter binding types enumerated name
     */
    protected LegacyParameterBindingType(int iValue, String sName) {
        super(iValue, sName);
    }

    /**
     * @return the binding type for this instance
     * @throws ObjectStreamException
     */
    private Object readResolve() throws ObjectStreamException {
        // Resolves by position iValue - 1 in TYPES (values start at 1), so the array order fixes
        // the mapping. An out-of-range value becomes InvalidObjectException.
        try {
            return TYPES[iValue - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidObjectException(
                "LegacyParameterBindingType: Invalid LegacyParameterBindingType");
        }
    }
    
}
