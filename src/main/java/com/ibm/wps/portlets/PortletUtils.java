/*
 * Maps a public portlet request to object IDs by unwrapping it into the container's internal
 * request and reading its portlet window; both methods share this path.
 */
package com.ibm.wps.portlets;

import com.ibm.portal.ObjectID;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletUtils {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Ltd. 2001, 2012 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Returns the composition ID held by the request's portlet window.
     */
    public static ObjectID getCompositionID(PortletRequest request) {
        return com.ibm.wps.pe.pc.legacy.core.PortletUtils
                .getInternalRequest(request).getPortletWindow().getCompositionId();
    }

    /**
     * Same unwrapping as getCompositionID, but returns the window's own ID.
     */
    public static ObjectID getComponentID(PortletRequest request) {

        return com.ibm.wps.pe.pc.legacy.core.PortletUtils
                .getInternalRequest(request).getPortletWindow().getId();
    }
}
