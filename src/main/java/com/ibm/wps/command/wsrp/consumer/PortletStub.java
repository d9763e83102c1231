package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.wps.datastore.PortletDescriptor;

/**
 * This represents the minimum information about an existing Portlet
 * that is available in the Portlet Repostory. If offers a method
 * to obtain a collection of preferences, which is of type
 * PortletDescriptor.
 * 
 * With the current version, including WSRP, the content of the
 * preferences and theire methods always have to deal with
 * portlets that are local in the portal. They may be local because
 * they existed in the basket or they may be local because they
 * are cloned WSRP portlets.
 * 
 * This class uniongs portlets from the basket and portlets derived
 * from WSRP portlets.  
 */
public interface PortletStub extends Localized, Identifiable, ActiveFlag
{
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public boolean isWspProvided();
	/**
	 * Identity, localized texts and the active flag come from the extended interfaces. This adds
	 * only the local descriptor, also for portlets derived from WSRP.
	 */
	public PortletDescriptor getDescriptor();
}
