package com.ibm.wps.propertybroker.standard.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;

/**
 * A property value together with the portlet instance that published it.
 */
public interface PropertyValueHolder {

    /** Returns the published property value. */
    PropertyValue getPropertyValue();

    /** Returns the id of the portlet that published the value. */
    ObjectID getPortletId();
}
