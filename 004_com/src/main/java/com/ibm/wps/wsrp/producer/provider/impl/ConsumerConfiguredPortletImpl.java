/*
 * Represents a consumer-configured (cloned) portlet on top of PortletImpl, whose clone method
 * builds it through createInstance(false, ...). The constructor hands the handles, descriptor and
 * instance to the base class and clears the producer-offered handle, which clone then sets from
 * the source portlet. isClone reports true, destroy uses the base deletion logic, and toString
 * renders through dump.
 */
package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Application;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * WSRP implementation class for consumer configured portlets.
 *
 */
public class ConsumerConfiguredPortletImpl extends PortletImpl
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";

    /**
     * @see PortletImpl
     */
    public boolean destroy(Application aApplication) throws WSRPException {
        // The base method deletes the stored PortletInstance and decrements the application's CC
        // count. When that count drops below 1 it also clears and deletes the consumer-configured
        // ApplicationInstance.
        return super.destroy(aApplication);
    }

    /**
     * @see Portlet
     * @return true
     */
    public boolean isClone() { return true; }

    public ConsumerConfiguredPortletImpl(String aHandle, String aApplicationHandle, PortletDescriptor aPortletDescriptor, PortletInstance aInstance)
    {
        super(aHandle, aApplicationHandle, aPortletDescriptor, aInstance);
        // Replaces the base default of an empty string; PortletImpl.clone sets it right after
        // construction.
        iProducerOfferedPortletHandle = null;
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
            // StringWriter does not raise IOException itself, but the catch is needed because dump
            // declares it.
            return "<n/a>";
        }
    }

    /**
     * @see com.ibm.wps.wsrp.producer.provider.impl.PortletImpl#dump
     */
    public void dump(Writer aWriter) throws IOException
    {
        // The "type=cc" prefix tells this output apart from the "type=po" output of
        // producer-offered portlets.
        aWriter.write("type=cc,<br>");
        super.dump(aWriter);
    }
}
