/*
 * Wraps a render response so that each property the portlet writes is recorded in
 * PortletResponseProperties before it reaches the wrapped response. String properties whose key
 * names expiration or scope are also forwarded to the disambiguation service for the window.
 * getCacheControl returns a CacheControlWrapperImpl built at construction, so cache-control calls
 * follow the same route.
 */
package com.ibm.wps.pe.pc.waspc.filter.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.portletcontainer.portlet.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import javax.portlet.CacheControl;
import javax.portlet.RenderResponse;
import javax.portlet.filter.RenderResponseWrapper;
import javax.servlet.http.Cookie;

import org.apache.pluto.services.property.PortletResponseProperties;
import org.w3c.dom.Element;

public class RenderResponseWrapperImpl extends RenderResponseWrapper
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger (RenderResponseWrapperImpl.class);

    private final CacheControl cacheControl;
    private final PortletResponseProperties portletResponseProperties;
    private final PortletWindowIdentifier windowId;
            
    public RenderResponseWrapperImpl (final PortletResponseProperties portletResponseProperties, final RenderResponse response)
    {
        super(response);
        this.portletResponseProperties = portletResponseProperties;
        
        // Defaults are registered from the raw response before the cache-control wrapper exists,
        // capturing the response's state at wrap time. Later explicit writes through
        // setCacheDetails then replace them.
        CacheControlDisambiguationHelper.setDefaultCacheDetails(response);
        this.cacheControl = new CacheControlWrapperImpl (this.portletResponseProperties, response);
        // The window identifier is needed by the string-property methods to tell the helper which
        // window a cache setting belongs to.
        this.windowId = PortletUtils.getPortletWindow (response).getPortletWindowIdentifier();
    }
    
    public void addProperty(Cookie cookie)
    {
        // Cookie and element properties go only to the properties object and the wrapped response,
        // because the helper accepts string values only.
        this.portletResponseProperties.addProperty (cookie);
        super.addProperty(cookie);
    }

    public void addProperty(String key, Element element)
    {
        this.portletResponseProperties.addProperty(key, element);
        super.addProperty(key, element);
    }

    public void addProperty(String key, String value)
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "addProperty", key + " = " + value);
        }
        this.portletResponseProperties.addProperty (key, value);
        
        // For example, key "portlet.expiration-cache" with value "120" reaches the service as an
        // expiration time of "120". Any key other than the two cache keys is ignored by the
        // helper.
        CacheControlDisambiguationHelper.setCacheDetails(this.windowId, key, value);
        super.addProperty(key, value);
    }

    /**
     * Every call returns the same wrapper instance, so the wrapped response's own cache control is
     * reached only through it and every write is mirrored.
     */
    public CacheControl getCacheControl()
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "getCacheControl", String.valueOf (this.cacheControl));
        }
        
        return this.cacheControl;
    }

    public void setProperty(String key, String value)
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.text(112, "setProperty", key + " = " + value);
        }
        
        // Set replaces where add appends in the properties object, but both pass the value to the
        // helper the same way, and the helper always overwrites.
        this.portletResponseProperties.setProperty(key, value);
        
        CacheControlDisambiguationHelper.setCacheDetails(this.windowId, key, value);
        super.setProperty(key, value);
    }
}
