package com.ibm.wps.pe.pc.legacy.factory;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.factory.Factory;

/**
 * Provides a factory for instances that implement the portlet-api defined PortletWindow interface.
 * The instance is created from a com.ibm.wps.pe.om.window.PortletWindow.
 */
public interface PortletWindowFactory
    extends Factory
{
    /**
     * Gets the portlet-api PortletWindow for the given container window.
     */
    public PortletWindow getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow childPortletWindow,
        PortletRequest request, PortletConfig config, boolean writeable);

    /**
     * Fields of an interface are implicitly public, static and final, so every factory class
     * implementing this interface inherits this constant.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
