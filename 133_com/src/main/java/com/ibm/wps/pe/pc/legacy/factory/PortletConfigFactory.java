package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.pluto.factory.Factory;

/**
 * Factory to create an implementation of <code>PortletConfig</code>.
 *
 */
public interface PortletConfigFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns a <code>PortletConfig</code>.
	 * 
	 * @param pc
	 *                Context for the portlet.
	 * @param pd
	 *                The PortletDefinition description object.
	 * @return A PortletConfig object.
	 */
	public PortletConfig getPortletConfig(PortletContext pc, PortletDefinition pd);
}
