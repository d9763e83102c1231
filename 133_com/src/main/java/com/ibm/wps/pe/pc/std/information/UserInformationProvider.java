package com.ibm.wps.pe.pc.std.information;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Map;

/**
 * Interface of a provider for information about the user.
 */
public interface UserInformationProvider
{
    /**
     * Uses the container's own PortletWindow type, not the Pluto one that
     * DynamicInformationProvider takes, so a caller holding a Pluto window cannot pass it here
     * without a cast.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Return the user information as a Map.
     * 
     * @return Map containing user information data.
     */
    public Map getUserInfo();

    /**
     * Return the user information as a Map for the specified PortletWindow.
     * 
     * @param portletWindow the portlet window
     * @return Map containing user information data.
     */
    public Map getUserInfo(PortletWindow portletWindow);

    /**
     * Returns the ID of the currently authenticated user.
     * 
     * @return ID of the currently authenticated user
     */
    public String getUserID();
}
