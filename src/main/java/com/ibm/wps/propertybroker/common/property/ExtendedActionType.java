package com.ibm.wps.propertybroker.common.property;

import com.ibm.wps.portletmodel.propertybroker.ActionType;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * Enumerated type for actions types.  <code>ExtendedActionType</code> extends 
 * the legacy actions types introducing 
 * one new action type for JSR events.
 * <p>Action types supported:</p>
 * <p/>
 * <ul>
 *  <li>STANDARD_PORTLET_ACTION</li>
 *  <li>STANDARD_STRUTS_ACTION</li>
 *  <li>LEGACY_PORTLET_ACTION</li>
 *  <li>LEGACY_SIMPLE_PORTLET_ACTION</li>
 *  <li>LEGACY_STRUTS_ACTION</li>
 *  <li>LEGACY_PROPERTY_LISTENER_ACTION</li>
 *  <li>JSREVENT</li>
 * </ul>
 */
public class ExtendedActionType extends ActionType {
    
    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 6100L;

    /**
     * Action type is the legacy default portlet action.
     */
    public static final ActionType LEGACY_PORTLET_ACTION = 
        LegacyActionType.DEFAULT_PORTLET_ACTION;
    
    /**
     * Action type is the simple portlet action.
     */
    public static final ActionType LEGACY_SIMPLE_PORTLET_ACTION = 
        LegacyActionType.SIMPLE_PORTLET_ACTION;
    
    /**
     * Action type is the legacy struts action.
     */
    public static final ActionType LEGACY_STRUTS_ACTION = 
        LegacyActionType.STRUTS_ACTION;
    
    /**
     * Action type is property provider action.
     */
    public static final ActionType LEGACY_PROPERTY_LISTENER_ACTION =
        LegacyActionType.PROPERTY_PROVIDER_ACTION;
    
    /**
     * Action type for JSR events.
     */
    public static final ActionType JSREVENT = 
        new ExtendedActionType( 7, "STANDARD_JSREVENT");    
        
    /**
     * All possible action types as an array.
     */
    protected static final ActionType[] TYPES = {
        STANDARD_PORTLET_ACTION, 
        STANDARD_STRUTS_ACTION, 
        LEGACY_PORTLET_ACTION,
        LEGACY_SIMPLE_PORTLET_ACTION,
        LEGACY_STRUTS_ACTION,
        LEGACY_PROPERTY_LISTENER_ACTION,
        JSREVENT
    }; 

    /**
     * Constructor
     * 
     * @param value  enumeration value
     * @param name  enumeration name
     */
    protected ExtendedActionType(int value, String name) {
        // Protected, so new action types come only from this package and subclasses.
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
        // readResolve swaps a deserialized object for the shared constant at position iValue in
        // TYPES, or for JSREVENT when iValue is its value 7, which lies past the end of TYPES,
        // so identity comparisons against the constants still hold after serialization. The
        // order of TYPES therefore decides which constant a stored value resolves to. An iValue
        // outside the array becomes InvalidObjectException rather than an index error.
        if (iValue == 7) {
            return JSREVENT;
        }
        try {
            return TYPES[iValue];
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidObjectException("ExtendedActionType: Invalid ExtendedActionType");
        }
    }
}
