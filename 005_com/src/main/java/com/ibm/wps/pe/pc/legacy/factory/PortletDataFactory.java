package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.pluto.factory.Factory;

/**
 * An <code>PortletDataFactory</code> provides a mapping between a portletwindow and a PortletData
 * dynamic data scratch pad for a portlet.
 */
public interface PortletDataFactory extends Factory
{
    
        /**
         * Unlike settings, which come from a definition, portlet data is obtained per window.
         * PortletObjectAccess looks this factory up under the legacy PortletData class.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Obtain a PortletData for portletWindow
     *
     * @param  portletWindow The portlet window that owns the data.
     *
     * @return PortletData The window's portlet data.
     */
  
    public PortletData   getPortletData(PortletWindow portletWindow);

}
