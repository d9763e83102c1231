package com.ibm.wps.pb.property;

/**
 * This interface represents a property value together with the
 * property metadata it belongs to.
 */
public interface PropertyValue
{
    /**
     * Gets the Property described by this value holder.
     * @return Property
     */
    Property getProperty();

    /**
     * A getter for the value part of this PropertyValue object.
     * @return Object representing the value.
     */
    Object getValue();

    /**
     * Gets the change type of this value: CREATED, UPDATED, DELETED, QUERIED or UNSPECIFIED.
     * @return the change type.
     */
    String getChangeType();
}
