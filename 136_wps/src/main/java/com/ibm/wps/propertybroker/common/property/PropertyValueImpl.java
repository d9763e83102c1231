/*
 * Holds one published value of a property together with the kind of change under which it was
 * published. Both constructors require a property and log and then throw IllegalArgumentException
 * when it is missing, while the value itself may be null. The three-argument form also requires a
 * change type that PropertyValueChangeType accepts; the two-argument form leaves it as
 * unspecified. The class offers no setters, so its contents come only from the constructor.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class contains the value-set information for a property.
 */
public class PropertyValueImpl
implements PropertyValue
        ,DebugParser
{

    private static Logger log =
        LogManager.getLogManager().getLogger(PropertyValueImpl.class);
    //////// Instance Members
   
    protected Property property;
    /**
     * May be null; neither constructor checks it.
     */
    protected Object value;
    /**
     * Stays unspecified unless the three-argument constructor is given a change type that passes
     * validation.
     */
    protected PropertyValueChangeType changeType=
        PropertyValueChangeType.UNSPECIFIED;
   
    //////// Constructors

    public PropertyValueImpl(Property     property,
                             Object       value)
    {
        if(property==null)
        {
            log.message(100,"PropertyValueImpl",
                        PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
                        new Object[0]);
            throw new IllegalArgumentException("A required input is null.");
            
        }
        this.property=property;
        this.value=value;
    }

    public PropertyValueImpl(Property               property,
                             Object                 value,
                             PropertyValueChangeType changeType)
    {
        // Both inputs are checked before anything is assigned, so a null change type fails with
        // the same message as a null property.
        if(property==null ||
           changeType==null)
        {
            log.message(100,"PropertyValueImpl",
                        PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0,
                        new Object[0]);
            throw new IllegalArgumentException("A required input is null.");
        }

        this.property=property;
        this.value=value;
        // A non-null change type can still be rejected here; the rejected value is named in both
        // the log message and the exception text.
        if(PropertyValueChangeType.validateChangeType(changeType))
        {
            this.changeType=changeType;
        }
        else
        {
            log.message(100,"PropertyValueImpl",
                        PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1,
                        new Object[] { changeType });
            throw new IllegalArgumentException("Change type is not valid: "+
                                               changeType);
        }
    }

   
    //////// Setters and Getters
    /**
     * Gets the property that the value-set is associated with.
     */
    public Property getProperty() { return property; }

    /**
     * Gets the property value.
     */
    public Object getValue() { return value; }

    /**
     * Gets the change type under which this property's value was published.
     */
    public PropertyValueChangeType getChangeType() { return changeType; }

    public String toString() { return Helper.toString(this); }

    public XMLReader getDumpReader(Map contextMap)
    {
        return new DebugParserBase(this,contextMap) {
                // Dumps the value first, then the property, then the change type.
                public void dump(Object context) 
                    throws SAXException,IOException 
                {
                    /* Top Level dump */
                    dumpObject("value",value);
                    dumpObject("property",property);
                    dumpObject("change type",changeType);
                }
            };
    }
}
