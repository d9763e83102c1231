/*
 * Base for legacy portlet events: it holds the PortletRequest the event belongs to and the Portlet
 * it is delivered to, and leaves preparation to subclasses through the abstract prepare method.
 * The portlet starts as null and is set later through setPortlet. The request comes from the
 * constructor and can be replaced through setRequest. Accessors write entry and exit traces only
 * when the logger reports tracing enabled.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.pluto.PortletContainerException;

public abstract class EventImpl implements Event {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US "
                                                  + "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(EventImpl.class);

    /**
     * Null until setPortlet is called; nothing else in this class assigns it.
     */
    private Portlet portlet = null;

    private PortletRequest request = null;

    /**
     * Stores the request as given, with no null check, so a null request is later returned by
     * getRequest.
     */
    public EventImpl(PortletRequest request) {
        boolean tracing = logger.isLogging(112);

        if (tracing)
        {
            logger.entry(112,"EventImpl", request);
        }

        this.request = request;

        if (tracing)
        {
            logger.exit(112,"EventImpl");
        }
    }

    /**
     * Both trace records are written just before the return and only when tracing is on; the value
     * is returned either way.
     */
    public PortletRequest getRequest() {
        if (logger.isLogging(112))
        {
            logger.entry(112,"getRequest");
            logger.exit(112,"getRequest", new Object[] {request});
        }
        return this.request;
    }

    public Portlet getPortlet() {
        if (logger.isLogging(112))
        {
            logger.entry(112,"getPortlet");
            logger.exit(112,"getPortlet", new Object[] {portlet});
        }
        return this.portlet;
    }

    public void setPortlet(Portlet portlet) {
        boolean tracing = logger.isLogging(112);

        if (tracing)
        {
            logger.entry(112,"setPortlet", portlet);
        }

        this.portlet = portlet;

        if (tracing)
        {
            logger.exit(112,"setPortlet");
        }

    }

    /**
     * All events must be prepared prior to passing them
     * into the portlet.
     * @param context
     * @throws PortletException
     * @throws PortletContainerException
     * @throws IOException
     */
    public abstract void prepare(EventEnvironment context)
        throws PortletException, PortletContainerException, IOException;

    /**
     * Overwrites the request given at construction; later getRequest calls return the new one.
     */
    public void setRequest(PortletRequest request) {
        boolean tracing = logger.isLogging(112);

        if (tracing)
        {
            logger.entry(112,"setRequest", request);
        }

        this.request = request;

        if (tracing)
        {
            logger.exit(112,"setRequest");
        }

    }
}
