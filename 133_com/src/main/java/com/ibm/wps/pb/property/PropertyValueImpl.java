package com.ibm.wps.pb.property;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

import java.io.Serializable;

/**
 * An engine representation of a PropertyValue.
 */
public class PropertyValueImpl implements PropertyValue, Serializable {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor - All Rights reserved. " +
        "Use, duplication or disclosure restricted by contract with Example Vendor.";

    /**
     * Serialization writes property and value, and fails with NotSerializableException if either
     * refers to an object that is not serializable.
     */
    private Property property;
    private Object value;
    /**
     * Starts as UNSPECIFIED, one of the five values validateChangeType accepts, so instances built
     * without a type still hold a valid change type.
     */
    private String changeType = "UNSPECIFIED";

    /**
     * Static, so one logger is shared by all instances and is not part of the serialized form.
     */
    protected static Logger log =
            LogManager.getLogManager().getLogger(PropertyValueImpl.class);

    /**
     * Default constructor.
     */
    public PropertyValueImpl() {
    }

    /**
     * Constructor. The same property and value class references that are
     * provided in the parameters are set internally.
     *
     * @param property
     * @param value
     */
    public PropertyValueImpl(Property property, Object value) {
        // Only the property is required; a null value is stored as given.
        if (property == null) {
            log.message(100, "PropertyValueImpl", //$NON-NLS-1$
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
            throw new IllegalArgumentException("A required input is null."); //$NON-NLS-1$
        }
        this.property = property;
        this.value = value;
    }

    /**
     * Constructor. The same property and value class references that are
     * provided in the parameters are set internally.
     *
     * @param property
     * @param value
     * @param type
     */
    public PropertyValueImpl(Property property, Object value, String type) {
        // A null type is reported here with the null-parameter message rather than as an invalid
        // change type.
        if (property == null || type == null) {
            log.message(100, "PropertyValueImpl", //$NON-NLS-1$
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0, new Object[0]);
            throw new IllegalArgumentException("A required input is null."); //$NON-NLS-1$
        }

        this.property = property;
        this.value = value;
        // Fields are assigned before the type is checked, but an invalid type throws, so a partly
        // built object is never returned.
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

    /** {@inheritDoc} */
    public Property getProperty() {
        return this.property;
    }

    /** {@inheritDoc} */
    public Object getValue() {
        return this.value;
    }

    /** {@inheritDoc} */
    public String getChangeType() {
        return this.changeType;
    }

    /**
     * Sets the current property for this property value.
     *
     * @param property
     *
     */
    public void setProperty(Property property) {
        // No null check here, unlike the constructors, so getProperty may afterwards return null.
        this.property = property;
    }

    /**
     * Sets the value information for this property value.
     *
     * @param value
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Sets the property value change type.
     * 
     * @param changeType
     */
    public void setChangeType(String changeType) {
        // On a null or invalid type this throws and leaves the current change type unchanged.
        boolean isValid = validateChangeType(changeType);
        if (isValid) {
            this.changeType = changeType;
        } else {
            log.message(100, "setChangeType", //$NON-NLS-1$
                    PropertyBrokerMessages.INVALID_PROPERTY_VALUE_CHANGE_TYPE_1,
                    new Object[] { changeType });
            throw new IllegalArgumentException("Change type is not valid: " + changeType); //$NON-NLS-1$
        }
    }

    /**
     * Returns a string representation of this object; useful for dumping the
     * contents of an object to the output.
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A null property or value is printed as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("\n****PropertyValue dump\n");
        sb.append("propertyDescription = ").append(property).append("\n");
        sb.append("value = ").append(this.value).append("\n");
        sb.append("change type = ").append(changeType).append("\n");
        sb.append("\n****end PropertyValue dump\n");
        return sb.toString();
    }

    /**
     * Checks whether the change type is valid.
     * 
     * @param changeType
     * @return true if valid; false otherwise
     */
    public static boolean validateChangeType(String changeType) {
        boolean isValid = false;
        if (log.isLogging(112))
            log.entry(112, "validateChangeType", changeType); //$NON-NLS-1$
        // A null type makes the method return false rather than throw.
        if (changeType != null) {
            // The match is exact and case-sensitive, so "created" or " CREATED" is rejected.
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
