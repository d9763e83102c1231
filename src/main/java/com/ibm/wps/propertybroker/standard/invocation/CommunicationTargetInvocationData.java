package com.ibm.wps.propertybroker.standard.invocation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.pe.om.window.PortletWindow;

/**
 * What the property broker hands to a communication target when it invokes it: the target's ID,
 * the value that the source published, and the portlet window of the target.
 */
public interface CommunicationTargetInvocationData {

    public ObjectID getCommunicationTargetID();

    public PropertyValue getSourcePropertyValue();

    public PortletWindow getTargetPortletWindow();
}
