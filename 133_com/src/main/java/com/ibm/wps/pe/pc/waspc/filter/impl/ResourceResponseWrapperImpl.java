/*
 * Wraps a resource response in the same way as for render. Cookie, element and string properties
 * are recorded in PortletResponseProperties before being passed on. The expiration and scope
 * string keys are also sent to the disambiguation service. The cache control returned is a single
 * CacheControlWrapperImpl, so its setters update the response, the properties and the service
 * together.
 */
package com.ibm.wps.pe.pc.waspc.filter.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.portletcontainer.portlet.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import javax.portlet.CacheControl;
import javax.portlet.ResourceResponse;
import javax.portlet.filter.ResourceResponseWrapper;
import javax.servlet.http.Cookie;

import org.apache.pluto.services.property.PortletResponseProperties;
import org.w3c.dom.Element;

public class ResourceResponseWrapperImpl extends ResourceResponseWrapper
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger (ResourceResponseWrapperImpl.class);
    private final CacheControl cacheControl;
    private final PortletResponseProperties portletResponseProperties;
    private final PortletWindowIdentifier windowId;
            
    public ResourceResponseWrapperImpl (final PortletResponseProperties portletResponseProperties, final ResourceResponse response)
    {
        super(response);
        this.portletResponseProperties = portletResponseProperties;
        
        // This call must come before the cache-control wrapper handles any write. Otherwise the
        // defaults would be taken from values already changed by the portlet and would no longer
        // reflect the response as wrapped.
        CacheControlDisambiguationHelper.setDefaultCacheDetails(response);
        this.cacheControl = new CacheControlWrapperImpl (this.portletResponseProperties, response);
        // The window identifier is resolved once and used for every forwarded string property.
        this.windowId = PortletUtils.getPortletWindow (response).getPortletWindowIdentifier();
    }
    
    public void addProperty(final Cookie cookie)
    {
        // Cookies are recorded and passed on, but never reach the disambiguation service.
        this.portletResponseProperties.addProperty (cookie);
        super.addProperty(cookie);
    }

    public void addProperty(final String key, final Element element)
    {
        this.portletResponseProperties.addProperty(key, element);
        super.addProperty(key, element);
    }

    public void addProperty(final String key, final String value)
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "addProperty", key + " = " + value);
        }

        this.portletResponseProperties.addProperty (key, value);
        // The helper is called after the value is recorded and before the wrapped response sees
        // it. A key such as "portlet.cache-scope" with "portlet.private-scope" sets the window's
        // scope, while unrelated keys are dropped by the helper.
        CacheControlDisambiguationHelper.setCacheDetails(this.windowId, key, value);
        super.addProperty(key, value);
    }

    /**
     * Returns the wrapper built in the constructor rather than the wrapped response's own control,
     * so cache writes cannot bypass mirroring.
     */
    public CacheControl getCacheControl()
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getCacheControl", String.valueOf (this.cacheControl));
        }
        return this.cacheControl;
    }

    public void setProperty(final String key, final String value)
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "setProperty", key + " = " + value);
        }
        // The properties receive a replacing set, and the helper receives the same key and value
        // as in addProperty.
        this.portletResponseProperties.setProperty(key, value);
        CacheControlDisambiguationHelper.setCacheDetails(this.windowId, key, value);
        super.setProperty(key, value);
    }
}
