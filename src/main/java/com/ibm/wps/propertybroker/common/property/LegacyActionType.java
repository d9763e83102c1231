package com.ibm.wps.propertybroker.common.property;

import com.ibm.wps.portletmodel.propertybroker.ActionType;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * This class allows the use of legacy actions.
 */
public class LegacyActionType extends ActionType {

    /**
     * Serial version ID
     */
    private static final long serialVersionUID = 6100L;
   
    /**
     * Action type is the default portlet action.
     */
    public static final ActionType DEFAULT_PORTLET_ACTION = 
        new LegacyActionType( 3, "LEGACY_DEFAULT_PORTLET_ACTION");
    
    /**
     * Action type is the simple portlet action.
     */
    public static final ActionType SIMPLE_PORTLET_ACTION = 
        new LegacyActionType( 4, "LEGACY_SIMPLE_PORTLET_ACTION");
    
    /**
     * Action type is the legacy struts action.
     */
    public static final ActionType STRUTS_ACTION = 
        new LegacyActionType( 5, "LEGACY_STRUTS_ACTION");
    
    /**
     * Action type is property provider action.
     */
    public static final ActionType PROPERTY_PROVIDER_ACTION = 
        new LegacyActionType( 6, "LEGACY_PROPERTY_PROVIDER_ACTION");
    
    /**
     * All possible action types as an array.
     */
    protected static final ActionType[] TYPES = {
        STANDARD_PORTLET_ACTION, 
        STANDARD_STRUTS_ACTION, 
        DEFAULT_PORTLET_ACTION,
        SIMPLE_PORTLET_ACTION,
        STRUTS_ACTION,
        PROPERTY_PROVIDER_ACTION
    };  

    
    /**
     * Constructor
     * 
     * @param value  enumeration value
     * @param name  enumeration name
     */
    protected LegacyActionType(int value, String name) {
        // Protected, so new legacy types come only from this package and subclasses.
        super(value, name);
    }
    
    /**
     * Returns iValue instance as the proper enumeration type.
     * 
     * @return enumeration type object for iValue int
     * @throws ObjectStreamException  throws exception if iValue instance is
     * not within the range of possible action types
     */
    public Object readResolve() throws ObjectStreamException {
        // Deserialization resolves to the shared constant at position iValue - 1 in TYPES, so
        // reordering TYPES changes what stored values mean. Values outside the array become
        // InvalidObjectException.
        try {
            return TYPES[iValue - 1];
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidObjectException("LegacyActionType: Invalid LegacyActionType");
        }
    }

}
