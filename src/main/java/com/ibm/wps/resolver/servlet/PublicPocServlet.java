package com.ibm.wps.resolver.servlet;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;

import javax.naming.NamingException;

/**
 * Public variant of the POC Servlet.
 */
public class PublicPocServlet extends PocServlet 
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = 1L;

    /**
     * Construct and return a POC Servlet instance with default dependency initialization.
     */
    public PublicPocServlet() throws PortletServiceUnavailableException, NamingException 
    {}

    /**
     * Construct and return a POC Servlet instance initialized to the state requested by the
     * given {@link PublicPocServlet.Parameters} instance.
     * 
     * @param aParams The initialization parameter facade for this instance.
     */
    public PublicPocServlet(PublicPocServlet.Parameters aParams) 
        throws PortletServiceUnavailableException, NamingException 
    { 
        // The no-arg constructor above implicitly calls PocServlet(), which creates its own
        // ServletDependencies. This constructor passes the given parameters through.
        super(aParams); 
    } // PublicPocServlet(Parameters)

    /* ////////////////////////////> Inner Classes <///////////////////////////////////////// */

    /**
     * Initialization parameter facade for this POC servlet type.
     */
    public static interface Parameters extends PocServlet.Parameters {
        // There is currently nothing to declare
    }
}
