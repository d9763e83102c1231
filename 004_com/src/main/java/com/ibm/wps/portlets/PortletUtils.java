/*
 * Static helpers that unwrap a legacy portlet request into its internal form and read an
 * identifier from the portlet window it carries, each following the path request, internal
 * request, window, ID.
 */
package com.ibm.wps.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public class PortletUtils
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the composition ID held by the request's portlet window.
     */
    public static ObjectID getCompositionID(PortletRequest aRequest)
    {
        // The fully qualified name is needed because the legacy helper class shares this class's
        // simple name.
        InternalPortletRequest internalRequest = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(aRequest);
        PortletWindow window = internalRequest.getPortletWindow();
        return window.getCompositionId();
    }

    /**
     * Same path as getCompositionID, but returns the window's own ID.
     */
    public static ObjectID getComponentID(PortletRequest aRequest)
    {
        InternalPortletRequest internalRequest = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(aRequest);
        PortletWindow window = internalRequest.getPortletWindow();
        return window.getId();
    }
}
