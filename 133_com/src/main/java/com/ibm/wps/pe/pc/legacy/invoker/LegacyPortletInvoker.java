/*
 * Declares the container calls that a legacy portlet receives besides render and action: window
 * and message events, page begin and end, login, the menu tree, the start and end of the event
 * phase, and changes to portlet or application settings. Each method takes an event or a request
 * together with a response, returns nothing and may throw PortletException or IOException, so an
 * implementation reports its result only by writing to the response or by throwing.
 */
package com.ibm.wps.pe.pc.legacy.invoker;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * Invokes the legacy portlet lifecycle methods that are not covered by
 * PortletInvoker, e.g. window(), message(), beginPage() and endPage().
 */
public interface LegacyPortletInvoker
{
    final static String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Systems Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd.";
   
    /**
     * Window and message events arrive as event objects with no separate request, and write to the
     * plain servlet response rather than to a PortletResponse.
     */
    public void window( WindowEvent event, HttpServletResponse response ) throws PortletException, IOException;

    public void message( MessageEvent event, HttpServletResponse response ) throws PortletException, IOException;

    /**
     * beginPage and endPage take the portlet request and response, so implementations can write
     * page-level output through the portlet response; nothing in this interface enforces the order
     * in which the two are called.
     */
    public void beginPage( PortletRequest request, PortletResponse response ) throws PortletException, IOException;

    public void endPage( PortletRequest request, PortletResponse response ) throws PortletException, IOException;

    public void login( PortletRequest request, HttpServletResponse response ) throws PortletException, IOException;

    public void menuTree( PortletRequest request, PortletResponse response ) throws PortletException, IOException;

    /**
     * The event-phase methods, like login, write to the servlet response rather than to a portlet
     * response.
     */
    public void beginEventPhase( PortletRequest request, HttpServletResponse response ) throws PortletException, IOException;

    public void endEventPhase( PortletRequest request, HttpServletResponse response ) throws PortletException, IOException;

    /**
     * Neither settings method receives a portlet object, so an implementation has only the servlet
     * request to find out which portlet or application it acts on.
     */
    public void setPortletSettings( HttpServletRequest request, HttpServletResponse response ) throws PortletException, IOException;

    public void setPortletApplicationSettings( HttpServletRequest request, HttpServletResponse response )
    throws PortletException, IOException;
}
