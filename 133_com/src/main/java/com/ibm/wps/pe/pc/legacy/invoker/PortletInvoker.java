/*
 * Declares the four core calls a portlet receives: handling an action event, rendering content,
 * producing a title and handling logout. InvocationContext returns implementations of this
 * interface from the factory that is registered for it.
 */
package com.ibm.wps.pe.pc.legacy.invoker;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Invokes the standard portlet methods: action, render, title and logout.
 */
public interface PortletInvoker
{
    final static String COPYRIGHT = 
            "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Systems Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Ltd.";
   
    /**
     * Only PortletException is declared here, unlike the other methods, so an implementation must
     * convert any I/O failure during action handling into that type.
     */
    public void action( ActionEvent event, HttpServletResponse response ) throws PortletException;

    public void render( PortletRequest request, PortletResponse response ) throws PortletException, IOException;
    
    public void title( PortletRequest request, PortletResponse response ) throws PortletException, IOException;
    
    /**
     * Logout takes plain servlet objects, so it can be called outside a portlet request.
     */
    public void logout( HttpServletRequest request, HttpServletResponse response )
            throws PortletException, IOException;


}
