package com.ibm.wps.resolver.webdav.factory.servlet;

import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.resolver.webdav.factory.AbstractResponseHeaders;

import javax.servlet.http.HttpServletResponse;

/**
 * Response headers written to a servlet response.
 */
public class ServletResponseHeaders
    extends AbstractResponseHeaders
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private HttpServletResponse response;

    /**
     * Bind the headers to the response of the passed context.
     *
     * @param context providing the response
     */
    public void reset(ServletContext context)
    {
        this.response = context.getResponse();
    }

    public void setHeader(String name, String value)
    {
        // setHeader replaces any earlier value of the same name. This throws NullPointerException
        // before reset or after dispose, because the response is null then.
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
