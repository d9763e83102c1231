/*
 * Represents a producer-offered portlet, the original from which PortletImpl.clone creates
 * consumer-configured copies. Its producer-offered handle equals its own handle, so each clone
 * records that handle as its source. isClone reports false, and toString renders through dump with
 * a "type=po" prefix in front of the base fields.
 */
package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * WSRP PO-Portlet implementation implementaiton.
 *
 *
 * @see ConsumerConfiguredPortletImpl
 */
public class ProducerOfferedPortletImpl extends PortletImpl
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";

    /**
     * @see Portlet#isClone
     * @return false
     */
	public boolean isClone() {
        // Fixed at false, unlike the consumer-configured subclass, which returns true.
        return false;
	}



    /**
     * @see PortletImpl#destroy
     * @return always false
     */
    public boolean destroy()
    {
        // we never destroy us so just return false
        return false;
    }

    /**
     * Constructor
     */
    public ProducerOfferedPortletImpl(String aHandle, String aApplicationHandle, PortletDescriptor aPortletDescriptor, PortletInstance aInstance)
    {
        super(aHandle, aApplicationHandle, aPortletDescriptor, aInstance);
        // Runs after super(...) has set iHandle, so the producer-offered handle becomes the handle
        // passed in. getPortletHandle and getProducerOfferedPortletHandle then return the same
        // value.
        iProducerOfferedPortletHandle = iHandle;
    }


    /**
     *
     * @see java.lang.Object#toString
     */
    public String toString()
    {
        try {
            // The StringWriter starts with a capacity of 100 characters and grows as needed.
            StringWriter wri = new StringWriter(100);
            dump(wri);
            return wri.toString();
        } catch (IOException e) {
            // Needed only because dump declares IOException, which a StringWriter does not raise.
            return "<n/a>";
        }
    }

    /**
     *
     * @see java.lang.Object#toString
     */
    public void dump(Writer aWriter) throws IOException
    {
        // The prefix sets this output apart from the "type=cc" form of consumer-configured
        // portlets.
        aWriter.write("type=po,<br>");
        super.dump(aWriter);
    }
}
