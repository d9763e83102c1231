/*
 * Turns container SPI identifiers back into portal-side objects by downcasting each one to an
 * internal type and calling its accessor. Both static methods keep no state, so the only
 * precondition is that callers pass identifiers whose runtime class implements the internal
 * interface.
 */
package com.ibm.wps.pe.pc.waspc.core;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

public class WaspcServiceUtils {

static final private String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
                                        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                        "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. " +
                                        "US Government Users Restricted Rights - " +
                                        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                        "Contract with Example Vendor.";

    /**
     * Returns the PortletWindow represented by this PortletWindowIdentifier.
     */
    public static PortletWindow getPortletWindow(PortletWindowIdentifier identifier) {
        // A null identifier passes the cast and then fails with NullPointerException; any other
        // implementation fails with ClassCastException.
        return ((PortletWindowIdentifierInternal)identifier).getPortletWindow();
    }

    public static ObjectID getPortalObjectID(com.ibm.wsspi.portletcontainer.ObjectID id) {
        return ((WaspcObjectIDInternal)id).getPortalObjectID();
    }
}
