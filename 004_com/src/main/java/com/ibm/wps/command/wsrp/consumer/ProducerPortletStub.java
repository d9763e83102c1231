package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This interface represents a Wsrp producer portlet.
 */
public interface	ProducerPortletStub extends
											Localized
{
	/**
	 * IntegrateProducerPortletCommand reads both methods below and fails when
	 * getPortletDescription returns null.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Get the producer to which this producer portlet
	 * belongs to.
	 * 
	 * @return the producer of this portlet
	 */
	public ProducerStub getProducer();
	
	/**
	 * Get the portlet description from this producer
	 * portlet.
	 * Signature: 
	 *         @return PortletDescription
	 *         @parameter none 
	 */
	public PortletDescription getPortletDescription();
}
