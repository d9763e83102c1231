package com.ibm.wps.wab.model.util;

/**
 * The enumerations of the virtual web application model.
 */
public final class VWATEnumTypes
{
    private VWATEnumTypes()
    {
    }

    /** The scheme of a content provider URL. */
    public static enum URISchemeType
    {
        HTTP, HTTPS;

        /** The type of a scheme name, in any case; HTTP for an unknown or missing name. */
        public static URISchemeType resolve(String scheme)
        {
            return "https".equalsIgnoreCase(scheme == null ? null : scheme.trim()) ? HTTPS : HTTP;
        }
    }

    /** The HTTP methods that a policy allows or blocks. */
    public static enum HTTPMethodType
    {
        GET, HEAD, POST, PUT, DELETE, OPTIONS, TRACE
    }

    /** What a propagated list holds. */
    public static enum ItemType
    {
        HEADER, COOKIE
    }

    /** The way through the proxy: the request to the content provider, its response back. */
    public static enum DirectionType
    {
        INBOUND, OUTBOUND
    }

    /** The error pages that a virtual web application may name. */
    public static enum ErrorPageType
    {
        NOT_ALLOWED, NOT_AVAILABLE
    }
}
