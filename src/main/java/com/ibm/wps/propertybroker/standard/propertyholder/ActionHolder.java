package com.ibm.wps.propertybroker.standard.propertyholder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;

/**
 * An action together with the portlet instance it is to be invoked on.
 */
public interface ActionHolder {

    /** Returns the action to invoke. */
    Action getAction();

    /** Returns the id of the portlet that holds the action. */
    ObjectID getPortletId();
}
