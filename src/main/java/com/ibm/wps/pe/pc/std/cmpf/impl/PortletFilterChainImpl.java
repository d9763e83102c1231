/*
 * Runs one action or render request through a sequence of portlet filters and then the portlet
 * itself. The constructor turns the filter list into one iterator that both processAction and
 * render advance. Each call consumes entries up to the next filter of the matching kind and skips
 * the others. A filter continues the chain by calling the same method on this object, passed to it
 * as the chain argument, and when no matching filter remains the portlet is invoked. The iterator
 * is never reset, so an instance makes one pass through the list.
 */
package com.ibm.wps.pe.pc.std.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilter;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilterChain;
import com.ibm.wps.pe.pc.std.cmpf.RenderFilter;
import com.ibm.wps.pe.pc.std.cmpf.RenderFilterChain;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class PortletFilterChainImpl implements ActionFilterChain, RenderFilterChain {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44,"
                                                  + " (C) Copyright Examplesoft Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights -"
                                                  + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletFilterChainImpl.class);

    private Portlet portlet;

    /**
     * Shared position in the filter list; any entry it has passed, matching or not, is never seen
     * again by this instance.
     */
    private Iterator filters;

    /**
     * Once set, action calls on an exhausted chain do nothing instead of invoking the portlet
     * again.
     */
    private boolean portletWasCalled = false;

    public PortletFilterChainImpl(Portlet portlet, List filters) {
        if (logger.isLogging(112)) logger.entry(112, "PortletFilterChainImpl", filters);
        this.portlet = portlet;
        // A null list behaves like an empty one, so the first call goes straight to the portlet.
        if (filters != null)
          this.filters = filters.iterator();
        else
          this.filters = Collections.EMPTY_LIST.iterator();
        if (logger.isLogging(112)) logger.exit(112, "PortletFilterChainImpl");
    }
	
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.cmpf.ActionFilterChain#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)
     */
    public void processAction(ActionRequest req, ActionResponse resp) throws PortletException, IOException
    {
        if (logger.isLogging(111)) logger.entry(111, "processAction", req, resp);
        ActionFilter filter = null;
        // With [A1, R1, A2], the first call picks A1, and A1's call back into the chain skips R1
        // and picks A2.
        while (filters.hasNext())
        {
            Object filterObj = filters.next();
            if (filterObj instanceof ActionFilter)
            {
                filter = (ActionFilter) filterObj;
                break;
            }
        }
        if (filter != null)
        {
            if (logger.isLogging(111)) logger.text(111, "processAction", "Calling filter " + filter);
            // If the filter never calls back into the chain, the later filters and the portlet are
            // not run.
            filter.processAction(req, resp, this);
        }
        else if (!portletWasCalled)
        {
            if (logger.isLogging(111)) logger.text(111, "processAction", "Calling portlet");
            // Set before the call, so it stays set even if the portlet throws.
            portletWasCalled = true;
            portlet.processAction(req, resp);
        }
        if (logger.isLogging(111)) logger.exit(111, "processAction");
    }

	/* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.cmpf.RenderFilterChain#render(javax.portlet.RenderRequest, javax.portlet.RenderResponse)
     */
    public void render(RenderRequest req, RenderResponse resp) throws PortletException, IOException
    {
        if (logger.isLogging(111)) logger.entry(111, "render", req, resp);
        RenderFilter filter = null;
        while (filters.hasNext())
        {
            Object filterObj = filters.next();
            if (filterObj instanceof RenderFilter)
            {
                filter = (RenderFilter) filterObj;
                break;
            }
        }
        if (filter != null)
        {
            if (logger.isLogging(111)) logger.text(111, "render", "Calling filter " + filter);
            filter.render(req, resp, this);
        }
        else
        {
            if (logger.isLogging(111)) logger.text(111, "render", "Calling portlet");
            // No flag is checked here, so each call that finds the iterator exhausted renders the
            // portlet.
            portlet.render(req, resp);
        }
        if (logger.isLogging(111)) logger.exit(111, "render");
    }
}
