/*
 * Holds a property's metadata, its value and a change-type label, for passing through the property
 * broker. The two-argument constructor sets no change type, so it stays UNSPECIFIED. The
 * three-argument constructor rejects a null property or type and any label that validateChangeType
 * does not accept. The value may be null in both constructors.
 */
package com.ibm.wps.pb.property;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

import java.io.Serializable;

public class PropertyValueImpl implements PropertyValue, Serializable
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
       " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
       " US Government Users Restricted Rights - Use, duplication or" +
       " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private Property property;
    private Object value;
    /**
     * Replaced only by the three-argument constructor; there is no setter, so the label cannot
     * change after construction.
     */
    private String changeType = "UNSPECIFIED";

    protected static Logger log =
            LogManager.getLogManager().getLogger(PropertyValueImpl.class);

    public PropertyValueImpl()
    {

    }

    /**
     * Constructs a new PropertyValue.
     * @param p is the property metadata
     * @param v is the value for the field
     */
    public PropertyValueImpl(Property p, Object v)
    {
        // Neither argument is checked, so property may be null here, unlike in the three-argument
        // constructor.
        this.property = p;
        this.value = v;
    }

    /**
     * Constructor with the change type, which must be one that validateChangeType accepts.
     *
     * @param property
     * @param value
     * @param type
     */
    public PropertyValueImpl(Property property, Object value, String type) {
        if (property == null || type == null) {
            log.message(100, "PropertyValueImpl", //$NON-NLS-1$
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
            throw new IllegalArgumentException("A required input is null."); //$NON-NLS-1$
        }

        this.property = property;
        this.value = value;
        // Property and value are assigned before validation, but an invalid type throws, so the
        // object is never returned to the caller.
        boolean isValid = validateChangeType(type);
        if (isValid) {
            changeType = type;
        } else {
            log.message(100, "PropertyValueImpl", //$NON-NLS-1$
                    PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1,
                    new Object[] { type });
            throw new IllegalArgumentException("Change type is not valid: " + type); //$NON-NLS-1$
        }
    }

    public Property getProperty()
        {
        return property;
        }

    public Object getValue()
        {
        return value;
        }

    public String getChangeType() {
        return this.changeType;
    }

    public void setProperty(Property property)
        {
        this.property = property;
        }

    public void setValue(Object value)
        {
        this.value = value;
        }

    /**
     * The change type is not part of the dump; only the property and the value are printed.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
                buffer.append("\n****PropertyValue dump\n");
                buffer.append("propertyDescription = ").append(this.property).append("\n");
                buffer.append("value = ").append(this.value).append("\n");
                buffer.append("\n****end PropertyValue dump\n");
        return(buffer.toString());
    }

    /**
     * Checks whether the change type is valid.
     * 
     * @param changeType
     * @return true if valid; false otherwise
     */
    public static boolean validateChangeType(String changeType) {
        // Accepts exactly CREATED, UPDATED, DELETED, QUERIED and UNSPECIFIED, with case-sensitive
        // matching, so "created" gives false; null gives false without the exit being logged.
        boolean isValid = false;
        if (log.isLogging(112))
            log.entry(112, "validateChangeType", changeType); //$NON-NLS-1$
        if (changeType != null) {
            if (changeType.equals("CREATED") || changeType.equals("UPDATED")
                    || changeType.equals("DELETED")
                    || changeType.equals("QUERIED")
                    || changeType.equals("UNSPECIFIED")) {
                isValid = true;
            }
            if (log.isLogging(112))
                log.exit(112, "validateChangeType", "" + isValid);
        }
        return isValid;
    }
}
