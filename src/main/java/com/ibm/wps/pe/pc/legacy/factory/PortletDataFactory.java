/*
 * Declares a Pluto-based factory that yields the portlet data for an internal portlet window;
 * PortletObjectAccess looks it up under the PortletData class and passes the window through.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.pluto.factory.Factory;

public interface PortletDataFactory extends Factory {

    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PortletData getPortletData(PortletWindow portletWindow);
}
