package com.ibm.wps.services.contentaccess;

import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ContentAccess
{
    private static ContentAccessService service;

    private static void loadService()
    {
        // A found service is cached. A failed or null lookup is retried on every call. This is not
        // synchronized, so concurrent first calls may each do the lookup.
        if (service != null) return;
        try
        {
            service = (ContentAccessService) PortletServiceRegistry
                    .getPortletService(ContentAccessService.class);
        }
        catch (Throwable e)
        {
            // service stays unavailable; callers fall back to plain URLs
        }
    }

    /**
     * Retrieve a URL entry for a content resource with the given identifier. If the
     * ContentAccessService is not available, the identifier is used as a URL directly.
     * 
     * @param identifier
     *            the content identifier
     * @return A URL entry for the specified resource
     */
    public static URL getURL(String identifier) throws IOException
    {
        loadService();
        if (service != null) return service.getURL(identifier);
        // Fallback: the identifier must be a valid URL string, else MalformedURLException, which
        // is an IOException.
        return new URL(identifier);
    }

    public static InputStream getInputStream(String identifier) throws IOException
    {
        loadService();
        if (service != null) return service.getInputStream(identifier);
        return new URL(identifier).openStream();
    }
}
