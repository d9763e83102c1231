package com.ibm.wps.resolver.webdav.factory.legacy;

import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.resolver.webdav.factory.AbstractResponseHeaders;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Response headers written to the response of a legacy portlet.
 */
@Deprecated
public class LegacyResponseHeaders
    extends AbstractResponseHeaders
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private PortletResponse response;

    /**
     * Bind the headers to the response of the passed context.
     *
     * @param context providing the response
     */
    public void reset(PortletContext context)
    {
        this.response = context.getResponse();
    }

    public void setHeader(String name, String value)
    {
        // Precondition: reset must be called first. After dispose, or before any reset, the
        // response is null and this call throws NullPointerException.
        this.response.setHeader(name, value);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.webdav.factory.AbstractResponseHeaders#dispose()
     */
    public void dispose() {
        // Drops the reference so the response is not held beyond its request. reset must be called
        // again before the next setHeader.
        this.response = null;
    }
}
