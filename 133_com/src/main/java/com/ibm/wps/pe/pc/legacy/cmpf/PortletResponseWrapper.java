package com.ibm.wps.pe.pc.legacy.cmpf;

import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Helper class that implement an PortletResponse wrapper. This wrapper class delegates all
 * interface implementations to the underlying response object. Content creators wishing to create a
 * wrapper can extend this class and override any implementation method to create customized
 * behavior.
 *  
 */
public class PortletResponseWrapper extends HttpServletResponseWrapper implements PortletResponse
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, "
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Example Corp.";

    /**
     * Constructor.
     * @param res the Portlet response to which method calls are delegated
     */
    public PortletResponseWrapper(PortletResponse res)
    {
        // The wrapped response must stay a PortletResponse; getPortletResponse() casts it back, so
        // a non-portlet response set through setResponse breaks every delegate.
        super(res);
    }

    /**
     * Get the underlying <code>PortletResponse</code> object used to create this wrapper.
     * @return the PortletResponse to which method calls are delegated.
     */
    protected PortletResponse getPortletResponse()
    {
        // Cast on every call, so a response replaced through setResponse is picked up immediately.
        return (PortletResponse) super.getResponse();
    }

    /** @see org.apache.jetspeed.portlet.PortletResponse#createURI() */
    @Override
    public PortletURI createURI()
    {
        // The three create methods delegate independently. A subclass changing URI creation must
        // override each of them.
        return getPortletResponse().createURI();
    }

    /** @see org.apache.jetspeed.portlet.PortletResponse#createReturnURI() */
    @Override
    public PortletURI createReturnURI()
    {
        return getPortletResponse().createReturnURI();
    }

    /** @see org.apache.jetspeed.portlet.PortletResponse#createURI(PortletWindow.State) */
    @Override
    public PortletURI createURI(PortletWindow.State windowState)
    {
        return getPortletResponse().createURI(windowState);
    }

    /** @see org.apache.jetspeed.portlet.PortletResponse#encodeURI(java.lang.String) */
    @Override
    public String encodeURI(String uri)
    {
        // URIs from createURI are not passed through this method here, so overriding it alone does
        // not alter created PortletURIs.
        return getPortletResponse().encodeURI(uri);
    }
    

    /** @see org.apache.jetspeed.portlet.PortletResponse#encodeNamespace(java.lang.String) */
    @Override
    public String encodeNamespace(String id)
    {
        return getPortletResponse().encodeNamespace(id);
    }
    
    /** @see org.apache.jetspeed.portlet.PortletResponse#getCharacterSet() */
    @Override
    public String getCharacterSet()
    {
        return getPortletResponse().getCharacterSet();
    }

    /** @see org.apache.jetspeed.portlet.PortletResponse#getContentType() */
    @Override
    public String getContentType()
    {
        return getPortletResponse().getContentType();
    }
}
