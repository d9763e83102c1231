/*
 * Carries the data for one invocation of a communication target: the target's ID, the value of the
 * source property and the target portlet window. The constructor sets all three, and the getters
 * hand them back; no method in the class changes them afterwards.
 */
package com.ibm.wps.propertybroker.standard.invocation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.pe.om.window.PortletWindow;

public class CommunicationTargetInvocationDataImpl implements CommunicationTargetInvocationData {
    static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ObjectID iCommunicationTargetID = null;
    private PropertyValue iSourcePropertyValue = null;
    private PortletWindow iTargetPortletWindow = null;

    /**
     * References are stored as given, with no null check, so each getter returns null when its
     * argument was null.
     */
    public CommunicationTargetInvocationDataImpl(ObjectID iCommunicationTargetID, PropertyValue iSourcePropertyValue, PortletWindow iTargetPortletWindow) {
        this.iCommunicationTargetID = iCommunicationTargetID;
        this.iSourcePropertyValue = iSourcePropertyValue;
        this.iTargetPortletWindow = iTargetPortletWindow;
    }

    public ObjectID getCommunicationTargetID() {
        return iCommunicationTargetID;
    }

    /**
     * Returns the same object that was passed in, not a copy.
     */
    public PropertyValue getSourcePropertyValue() {
        return iSourcePropertyValue;
    }

    public PortletWindow getTargetPortletWindow() {
        return iTargetPortletWindow;
    }
}
