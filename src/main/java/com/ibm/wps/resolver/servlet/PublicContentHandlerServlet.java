package com.ibm.wps.resolver.servlet;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.NamingException;

/**
 * Public variant of the content handler Servlet.
 */
public class PublicContentHandlerServlet extends ContentHandlerServlet 
{

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logging level to use in this class during normal flow.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Static reference to the logger instance.
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(PublicContentHandlerServlet.class);

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Construct and return a new Servlet instance with default dependency initialization or throw an
     * exception if it fails.
     * 
     * @throws PortletServiceUnavailableException if a required service instance is not available.
     * @throws NamingException is a required service instance can't be accessed via JNDI mechanisms.
     */
    public PublicContentHandlerServlet() throws PortletServiceUnavailableException, NamingException 
    {
        // ServletDependencies must implement PublicContentHandlerServlet.Parameters. Its
        // construction can throw the declared exceptions.
        this(new ServletDependencies());
    }

    /**
     * Construct and return a new Servlet instance given the initialization context.
     * 
     * @param aParams The required initialization parameters to configure the base instance.
     */
    public PublicContentHandlerServlet(PublicContentHandlerServlet.Parameters aParams) 
    {
        // Nothing else is set up here. Filters and behaviour come from ContentHandlerServlet.
        super(aParams); // Pass on to base class
    }

    /**
     * Parameters facade for public content handler servlet instances.
     */
    public static interface Parameters extends ContentHandlerServlet.Parameters {
        // There is currently nothing to declare
    }
} // PublicContentHandlerServlet class
