/*
 * Holds the two pairs of selections that a policy's connection is checked by: one pair for HTTP
 * methods and one for response MIME types, each with an allowing and a blocking side. The
 * constructor only stores the four references, and the getters return them as given.
 */
package com.ibm.wps.wab.outbound.model.api;

/**
 * The HTTP methods and response MIME types that a policy lets through.
 */
public class ConnectionConfig
{
    /**
     * As the manager builds them, the allowing and blocking selections of a pair share one
     * exception set and have opposite selected flags.
     */
    private final SelectConfig allowedHTTPMethods;

    private final SelectConfig blockedHTTPMethods;

    private final SelectConfig allowedMIMETypes;

    private final SelectConfig blockedMIMETypes;

    public ConnectionConfig(SelectConfig allowedHTTPMethods, SelectConfig blockedHTTPMethods,
        SelectConfig allowedMIMETypes, SelectConfig blockedMIMETypes)
    {
        this.allowedHTTPMethods = allowedHTTPMethods;
        this.blockedHTTPMethods = blockedHTTPMethods;
        this.allowedMIMETypes = allowedMIMETypes;
        this.blockedMIMETypes = blockedMIMETypes;
    }

    public SelectConfig getAllowedHTTPMethods()
    {
        return allowedHTTPMethods;
    }

    public SelectConfig getBlockedHTTPMethods()
    {
        return blockedHTTPMethods;
    }

    public SelectConfig getAllowedMIMETypes()
    {
        return allowedMIMETypes;
    }

    public SelectConfig getBlockedMIMETypes()
    {
        return blockedMIMETypes;
    }
}
