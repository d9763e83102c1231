package com.ibm.wps.portlets;

import com.ibm.portal.ObjectID;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utility class for retrieving PortletRequest info such as current composition
 * and component ID information.
 */
public class PortletUtils 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Acme Software 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
    * Retrieve the composition ID for the current page from the PortletRequest.
    * @param request PortletRequest.
    * @return The composition ID for the current page.
    */
    public static ObjectID getCompositionID( PortletRequest request )
    {
        // The fully qualified name is needed because this class has the same simple name. The
        // request is unwrapped to the container's internal request, whose portlet window carries
        // the page composition.
        return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow()
            .getCompositionId();
    }
    
    /**
    * Retrieve the component ID for the current portlet window from
    * the PortletRequest.
    * @param request PortletRequest.
    * @return The component ID for the current portlet window.
    */
    public static ObjectID getComponentID( PortletRequest request )
    {
        // The component ID is the portlet window's own ID, taken from the same internal request as
        // the composition ID.
        return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow().getId();
    }
}
