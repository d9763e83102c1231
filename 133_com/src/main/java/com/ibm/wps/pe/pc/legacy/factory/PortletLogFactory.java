package com.ibm.wps.pe.pc.legacy.factory;

import org.apache.jetspeed.portlet.PortletLog;
import org.apache.pluto.factory.Factory;

/**
 * Factory to create an implementation of <code>PortletLog</code>.
 * 
 */
public interface PortletLogFactory extends Factory {

    /** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Returns a <code>PortletLog</code>.
     * 
     * @return A PortletLog object.
     */
    public PortletLog getPortletLog();
    
}
