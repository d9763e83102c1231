package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * A producer represents an external WSRP service provider
 * which can provide one or more portlets.
 */
public interface ProducerStub extends Localized, Identifiable
{
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * The unique name of this producer.
	 * This is unmodifiable.
	 */
	public String getUniqueName();

	/**
	 * These getters may throw WSRPException. ModifyProducerCommand uses them as fallbacks for
	 * values not given to it.
	 */
	public String getWsdlEndPoint() throws WSRPException;
	
	/**
	 * Used as the current value when the registration requirement is not given explicitly.
	 */
	public boolean isRegistrationRequired() throws WSRPException;

	public String getInitCookiePolicy();

	
	/**
	 * The url of the Service Description service.
	 */
	public String getServiceDescriptionInterfaceEndPoint() throws WSRPException;
	/**
	 * The url of the registration service.
	 * The URL should not be altered for existing Wsrp Producers
	 * however, that is not checked since it is theoretally possilbe.
	 */
	public String getRegistrationInterfaceEndPoint() throws WSRPException;
	/**
	 * The url of the markup service.
	 */
	public String getMarkupInterfaceEndPoint() throws WSRPException;
	/**
	 * The url of the portlet management service.
	 */
	public String getPortletManagementInterfaceEndPoint() throws WSRPException;

	
	// "copy constructor" -> the internal producer state when the stub was created
	public Producer getInternalProducer();
}
