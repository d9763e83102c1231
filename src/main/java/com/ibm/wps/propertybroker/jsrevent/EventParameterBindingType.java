package com.ibm.wps.propertybroker.jsrevent;

import com.ibm.portal.propertybroker.property.ParameterBindingType;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

public class EventParameterBindingType extends ParameterBindingType {
    private static final long serialVersionUID = 6100L;
    
    /**
     * Adds the JSR event binding, with value 8, to the binding types inherited from
     * ParameterBindingType.
     */
    public static final ParameterBindingType JSR_EVENT_BINDING = new EventParameterBindingType(8, "JSR_EVENT_BINDING");

    private static final ParameterBindingType[] TYPES = {REQUEST_PARAMETER, REQUEST_ATTRIBUTE, SESSION_ATTRIBUTE, 
                                                         RENDER_PARAMETER, JSR_EVENT_BINDING};

    protected EventParameterBindingType(int aValue, String aName) {
        super(aValue, aName);
    }
    
    /**
     * On deserialization the read object is swapped for JSR_EVENT_BINDING when iValue matches its
     * value, otherwise for the shared constant in TYPES indexed by iValue; an index outside TYPES
     * becomes an InvalidObjectException.
     */
    private Object readResolve() throws ObjectStreamException {
        if (iValue == ((EventParameterBindingType) JSR_EVENT_BINDING).iValue) {
            return JSR_EVENT_BINDING;
        }
        try {
            return TYPES[iValue];
        }
        catch (IndexOutOfBoundsException ex) {
            throw new InvalidObjectException("EventParameterBindingType: Invalid EventParameterBindingType");
        }
    }
}
