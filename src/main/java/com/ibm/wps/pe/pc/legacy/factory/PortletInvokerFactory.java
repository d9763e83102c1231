package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.InternalPortletData;
import com.ibm.wps.pe.pc.legacy.invoker.PortletInvoker;

import org.apache.pluto.factory.Factory;

/**
 * Factory to create an Invoker <code>PortletInvoker</code>.
 * 
 */
public interface PortletInvokerFactory extends Factory {

    /** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns a <code>PortletInvoker</code>.
	 * 
	 * @param pd
	 *                The PortletDefinition description object.
	 * @param internalPortletData
	 *                The internal portlet data.
	 * @return A PortletInvoker object.
	 */
	public PortletInvoker getPortletInvoker(PortletDefinition pd, InternalPortletData internalPortletData);

}
