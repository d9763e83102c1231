package com.ibm.wps.vwat.servlet;

import com.ibm.sdcommons.net.http.HttpClientResult;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * This class extends HttpServletResponseWrapper and provides access to the HTTP client result
 * of the remote endpoint.
 */
public class ReverseProxyResponse extends HttpServletResponseWrapper implements ServletResponse
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. " +
        "2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private HttpClientResult httpClientResult = null;
    
    /**
     * Constructs a new instance of ReverseProxyResponse.
     */
    public ReverseProxyResponse(HttpServletResponse response, HttpClientResult httpClientResult)
    {
        // All calls not overridden here go to the wrapped response.
        super(response);
                
        // Stored as given with no null check. This class only carries the result and never reads
        // it.
        this.httpClientResult = httpClientResult;
    }
    
    /**
     * Gets the HTTP client result.
     */
    public HttpClientResult getHttpClientResult()
    {
        return this.httpClientResult;
    }
}
