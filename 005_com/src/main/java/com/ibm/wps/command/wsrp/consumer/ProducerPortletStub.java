package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This interface is implemented by classes that describe portlet deployments
 * that are exposed by a producer.
 */
public interface ProducerPortletStub extends Localized
{	
	/**
	 * IntegrateProducerPortletCommand uses getProducer for its permission check. It cannot
	 * integrate the portlet unless getPortletDescription is non-null.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * @return The producer stub that corresponds to this portlet.
	 */
	public ProducerStub getProducer();

	/**
	 * @return The portlet description of this portlet.
	 */
	public PortletDescription getPortletDescription();

}
