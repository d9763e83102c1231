package com.ibm.wps.propertybroker.core.property;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.property.PropertyValueChangeType;

/**
 * Creates the property broker's actions, properties, parameters and property values.
 */
public interface PropertyFactory {

    /** Creates an action of the given portlet definition. */
    ActionController createAction(Object portletDefinitionId);

    /** Creates a property without an owning definition. */
    PropertyController createProperty();

    /** Creates a property of the given portlet definition. */
    PropertyController createProperty(Object portletDefinitionId);

    /** Creates a parameter of the given action for the given property. */
    ParameterController createParameter(Property property, Action action);

    /** Creates a value of the given property. */
    PropertyValue createPropertyValue(Property property, Object value);

    /** Creates a value of the given property with the given kind of change. */
    PropertyValue createPropertyValue(Property property, Object value, PropertyValueChangeType changeType);
}
