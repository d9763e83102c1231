package com.ibm.portal.outbound.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The application context that outbound connections are made for: its name, the mapping within
 * it, and the request and response that they serve.
 */
public class ApplicationContextBean
{
    private String applicationContext;

    private String mapping;

    private HttpServletRequest request;

    private HttpServletResponse response;

    public void setApplicationContext(String applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public void setMapping(String mapping)
    {
        this.mapping = mapping;
    }

    public void setRequestResponse(HttpServletRequest request, HttpServletResponse response)
    {
        this.request = request;
        this.response = response;
    }
}
