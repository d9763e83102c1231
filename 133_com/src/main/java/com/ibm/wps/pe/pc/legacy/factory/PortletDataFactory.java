package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>PortletData</code>.
 */
public interface PortletDataFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns a <code>PortletData</code>.
	 * 
	 * @param pw
	 *                The PortletWindow description object.
	 * @return A PortletData object.
	 */
	public PortletData getPortletData(PortletWindow pw);

}
