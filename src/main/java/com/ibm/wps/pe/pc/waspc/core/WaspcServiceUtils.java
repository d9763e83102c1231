package com.ibm.wps.pe.pc.waspc.core;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

/**
 * Utilities class to access internal data of the WASPC service layer.
 */
public class WaspcServiceUtils {

    /**
     * Get the PortletWindow object for a WaspcPortletWindowIdentifier.
     *
     * Use this to get a PortletWindow object from a PortletWindowIdentifier
     * that has been retrieved from the portlet container.
     *
     * @param anyPortletWindowIdentifier - The PortletWindowIdentifier object you want the PortletWindow To be retreived.
     * @return a PortletWindow object used in the portletcontainer
     */
    public static PortletWindow getPortletWindow(PortletWindowIdentifier anyPortletWindowIdentifier) {
        // Unchecked cast: an identifier not implementing PortletWindowIdentifierInternal throws
        // ClassCastException, and null throws NullPointerException.
        return ((PortletWindowIdentifierInternal)anyPortletWindowIdentifier).getPortletWindow();
    }

    /**
     * Maps a container ObjectID to the portal ObjectID, with the same cast and null rules as
     * above.
     */
    public static ObjectID getPortalObjectID(com.ibm.wsspi.portletcontainer.ObjectID aWaspcObjectID) {
        return ((WaspcObjectIDInternal)aWaspcObjectID).getPortalObjectID();
    }
}
