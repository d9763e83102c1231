package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.wps.datastore.PortletDescriptor;

/**
 * The stub class used to represent a Portlet.
 */
public interface PortletStub extends Localized, Identifiable, ActiveFlag
{
	
	/**
	 * Implementations must also meet the Localized, Identifiable and ActiveFlag contracts, besides
	 * the two methods below.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns true if this portlet is provided by WPS or WSP.
	 * @return true if this portlet is provided by WPS or WSP.
	 */
	public boolean isWspProvided();

	/**
	 *  Returns a portlet descriptor view of this portlet.
	 */
	public PortletDescriptor getDescriptor();


}
