package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>PortletApplicationSettings</code>.
 */
public interface PortletApplicationSettingsFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns a <code>PortletApplicationSettings</code>.
	 * 
	 * @param pd
	 *                 The PortletDefinition description object.
	 * @return A PortletApplicationSettings object.
	 */
	public PortletApplicationSettings getPortletApplicationSettings(PortletDefinition pd);

}
