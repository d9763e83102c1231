package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Localized;

import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * Representative of a portlet from a remote WSRP producer.
 * 
 */
public interface ProducerPortletStub extends Localized
{
	/**
	 * The producer offering this portlet; the handle identifies the portlet within that producer.
	 */
	public ProducerStub getProducer();
	
    public PortletDescription getPortletDescription();

    public String getPortletHandle();

    public String getKeywords(Locale locale);
}
