package com.ibm.wps.resolver.servlet;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;

import javax.naming.NamingException;

/**
 * Secured subclass of the base class.
 */
public class ProtectedPocServlet extends PublicPocServlet {

    /**
     * This class adds no handlers of its own. Its chain is the one built by
     * PocServlet.initFilters.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 1L;

    /**
     * Construct and return a POC Servlet instance with default dependency initialization.
     */
    public ProtectedPocServlet()
        throws PortletServiceUnavailableException, NamingException 
    {
        // ServletDependencies must implement ProtectedPocServlet.Parameters. Its construction can
        // throw the declared exceptions.
        this(new ServletDependencies());
    }

    /**
     * Construct and return a POC Servlet instance initialized to the state requested by the
     * given {@link ProtectedPocServlet.Parameters} instance.
     * 
     * @param aParams The initialization parameter facade for this instance.
     */
    public ProtectedPocServlet(ProtectedPocServlet.Parameters aParams)
        throws PortletServiceUnavailableException, NamingException 
    { 
        // Everything is passed on. Construction is identical to PublicPocServlet.
        super(aParams);
    } // ProtectedPocServlet(Parameters)

    /* ////////////////////////////> Inner Classes <///////////////////////////////////////// */

    /**
     * Initialization parameter facade for this POC servlet type.
     */
    public static interface Parameters extends PublicPocServlet.Parameters {
        // There is currently nothing to declare
    }
} // ProtectedPocServlet class
