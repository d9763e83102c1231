package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.http.HttpContentHandler;

import java.util.List;

public interface HttpResponse extends HttpContentHandler
{

    /**
     * @param name
     * @return List of headers.
     */
    public List getHeaders(String name);

    /**
     * @param name
     * @return header
     */
    public String getHeader(String name);

    /**
     * @return status code.
     */
    public int getStatusCode();

    /**
     * @param handler
     * @return current delegate handler
     */
    public HttpContentHandler setDelegate(HttpContentHandler handler);
}
