package com.ibm.wps.wab.outbound.model.api;

/**
 * The headers, cookies and filters of a policy for the request to the content provider or for
 * its response.
 */
public class MessageConfig
{
    private final PassThruConfig headers;

    private final PassThruConfig cookies;

    private final PassThruConfig filters;

    public MessageConfig(PassThruConfig headers, PassThruConfig cookies, PassThruConfig filters)
    {
        this.headers = headers;
        this.cookies = cookies;
        this.filters = filters;
    }

    public PassThruConfig getHeaders()
    {
        return headers;
    }

    public PassThruConfig getCookies()
    {
        return cookies;
    }

    public PassThruConfig getFilters()
    {
        return filters;
    }
}
