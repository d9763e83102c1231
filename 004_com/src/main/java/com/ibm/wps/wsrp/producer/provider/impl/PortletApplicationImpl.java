/*
 * Holds the state of one WSRP application: its producer-offered and consumer-configured
 * ApplicationInstance objects, their handles, and a portlet counter for each kind.
 * PortletImpl.clone creates the consumer-configured instance on demand and increments the CC
 * count. PortletImpl.destroy decrements that count and, once it falls below 1, clears and deletes
 * that instance. Setting the producer-offered instance also looks up its ApplicationDescriptor,
 * which supplies getName. toString shows the counters, the descriptor and both instances.
 */
package com.ibm.wps.wsrp.producer.provider.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.producer.provider.Application;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * The implementaiton oif a WSRP Application.
 *
 *
 */
public class PortletApplicationImpl implements Application
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";

    /**
     * Holds current number of producer offered portlets of this application.
     *
     */
    private int iPOPortletCounter         = 0;

    /**
     * Holds current number of consumer configured portlets of this application.
     *
     */
    private int iCCPortletCounter         = 0;

    /**
     * Holds Producer-offered Application as a PSOM object
     */
    private ApplicationInstance iProducerOfferedApplication;

    /**
     * Holds Consumer-configured Application as a PSOM object
     */
    private ApplicationInstance iConsumerConfiguredApplication;

    /**
     * Holds the ApplicationDescriptor for this application
     */
    private ApplicationDescriptor iApplicationDescriptor;


    /**
     * see Application
     */
    public int incrementPOPortletCount() {
        // The pre-increment returns the new value, so a count of 0 returns 1.
        return ++iPOPortletCounter;
    }

    /**
     * see Application
     */
    public int decrementPOPortletCount() {
        // Returns the value after decrementing. No lower bound is enforced, so a count of 0
        // becomes -1.
        return --iPOPortletCounter;
    }

    /**
     * see Application
     */
    public int getPOPortletCount() {
        return iPOPortletCounter;
    }

    /**
     * see Application
     */
    public int incrementCCPortletCount() {
        // PortletImpl.clone calls this once, after the new PortletInstance has been stored.
        return ++iCCPortletCounter;
    }

    /**
     * see Application
     */
    public int decrementCCPortletCount() {
        // PortletImpl.destroy compares the result with 1. For example, a count of 1 returns 0,
        // which triggers deletion of the consumer-configured ApplicationInstance.
        return --iCCPortletCounter;
    }

    /**
     * see Application
     */
    public int getCCPortletCount() {
        return iCCPortletCounter;
    }

    /**
     * see Application
     */
    public void setConsumerConfiguredApplication(ApplicationInstance aApplication)
    {
        // Null is accepted. PortletImpl.destroy passes null after the last clone is removed, and
        // clone then sees null and creates a fresh instance.
        iConsumerConfiguredApplication = aApplication;
    }

    /**
     * see Application
     */
    public void setProducerOfferedApplication(ApplicationInstance aApplication)
    {
        // The argument must be non-null, because the descriptor lookup below reads its descriptor
        // object ID.
        iProducerOfferedApplication = aApplication;
        // Only the producer-offered instance drives the descriptor, so getName does not depend on
        // the consumer-configured instance.
        loadApplicationDescriptor(iProducerOfferedApplication);
    }

    /**
     * see Application
     */
    public ApplicationInstance getProducerOfferedApplication() {
        return iProducerOfferedApplication;
    }

    /**
     * see Application
     */
    public ApplicationInstance getConsumerConfiguredApplication() {
        return iConsumerConfiguredApplication;
    }

    /**
     * see Application
     */
    public String getProducerOfferedHandle()
    {
        // Returns null until an instance is set; otherwise the handle is derived from the
        // instance's object ID.
        return (iProducerOfferedApplication != null) ? HandleUtils.makeHandleFromOid(iProducerOfferedApplication.getObjectID()) : null;
    }

    /**
     * see Application
     */
    public String getConsumerConfiguredHandle()
    {
        return (iConsumerConfiguredApplication != null) ? HandleUtils.makeHandleFromOid(iConsumerConfiguredApplication.getObjectID()) : null;
    }


    /**
     *
     * @see java.lang.Object#toString
     */
    public String toString()
    {
        try {
            StringWriter wri = new StringWriter(100);
            dump(wri);
            return wri.toString();
        } catch (IOException e) {
            // Reached only to satisfy the IOException declared by dump.
            return "<n/a>";
        }
    }

    /**
     * @see PortletImpl#dump
     */
    private void dump(Writer aWriter) throws IOException
    {
        // Example output:
        // "num-po-portlets=2,<br>num-cc-portlets=0,<br>app-dec=<null>,<br>po-app=...,<br>cc-app=<null>.<br>".
        aWriter.write("num-po-portlets=" + iPOPortletCounter);
        aWriter.write(",<br>num-cc-portlets=" + iCCPortletCounter);
        aWriter.write(",<br>app-dec=");
        if (iApplicationDescriptor == null) {
            aWriter.write("<null>");
        } else {
            aWriter.write(iApplicationDescriptor.toString());
        }
        aWriter.write(",<br>po-app=");
        if (iProducerOfferedApplication == null) {
            aWriter.write("<null>");
        } else {
            aWriter.write(iProducerOfferedApplication.toString());
        }
        aWriter.write(",<br>cc-app=");
        if (iConsumerConfiguredApplication == null) {
            aWriter.write("<null>");
        } else {
            aWriter.write(iConsumerConfiguredApplication.toString());
        }
        aWriter.write(".<br>");
    }

    /**
     * Get Application Name
     * @return The name of this application
     */
    public String getName()
    {
      // The descriptor is null until a producer-offered instance has been set, or after a failed
      // lookup.
      if ( iApplicationDescriptor != null )
        return  iApplicationDescriptor.getApplicationName();
      else
        return null;
    } // getName()

    /**
     * Load the iApplicationDescriptor if needed.
     * @param instance The application instance to lookup the application descriptor for.
     */
    private void loadApplicationDescriptor(ApplicationInstance instance)
    {
      ObjectID appDescID = instance.getApplicationDescriptorObjectID();
      // The backend is queried only when no descriptor is cached or the cached one has a different
      // ID. Setting the same instance again therefore skips the lookup.
      if ( iApplicationDescriptor == null ||
           !appDescID.equals( iApplicationDescriptor.getObjectID() ) )
      {
        // A backend failure is swallowed and leaves the descriptor null, so getName returns null
        // instead of raising an exception.
        try { iApplicationDescriptor = ApplicationDescriptor.find(appDescID);
        } catch(DataBackendException e) { iApplicationDescriptor = null; }
      }
    } // loadApplicationDescriptor(ApplicationInstance)

}
