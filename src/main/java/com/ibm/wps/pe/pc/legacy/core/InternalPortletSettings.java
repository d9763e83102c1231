package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

/**
 * Portal-side view of legacy PortletSettings. It is reached by a plain cast in PortletUtils.
 */
public interface InternalPortletSettings
{
	/**
	 * @return the PortletDefinition for the portlet which this settings instance belongs to.
	 */
	public PortletDefinition getPortletDefinition();
	
	/**
	 * Implicitly public static final and inherited by implementing classes.
	 */
	public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
