package com.ibm.portal.propertybroker.property;

/**
 * A value of a <code>Property</code>, as a source portlet publishes it and wires carry it.
 */
public interface PropertyValue {

    /** The property the value belongs to. */
    public Property getProperty();

    /** The value itself; may be null. */
    public Object getValue();

    /** How the value changed (see <code>PropertyValueChangeType</code>). */
    public PropertyValueChangeType getChangeType();
}
