package com.ibm.wps.vwat.servlet;

import java.net.HttpURLConnection;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The ReverseProxyResponse class is used as a wrapper around the native HttpServletResponse object in order to add
 * context needed by the different handlers.
 * 
 */
public class ReverseProxyResponse extends HttpServletResponseWrapper implements ServletResponse
{

    /** Copyright Statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Vendor 2001, 2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Vendor.";

    /** the connection */
    private HttpURLConnection connection = null;

    /*-----------------------------------------------------------------------------------------* 
     * CONSTRUCTORS
     */

    /**
     * Constructs an instance of this class from a given response.
     * 
     * @param response the response
     * @param conn the connection
     */
    public ReverseProxyResponse(HttpServletResponse response, HttpURLConnection conn)
    {
        // All response calls delegate to the wrapped response. Only the connection is added, and
        // it is fixed for the life of this wrapper because there is no setter.
        super(response);
        connection = conn;
    }

    /*-----------------------------------------------------------------------------------------* 
     * GETTER METHODS
     */

    /**
     * @return the connection
     */
    public HttpURLConnection getConnection()
    {
        return connection;
    }
}
