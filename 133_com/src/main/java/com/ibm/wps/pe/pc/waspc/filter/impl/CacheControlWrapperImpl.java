/*
 * Implements CacheControl by delegating every read and write to the wrapped response's own cache
 * control, and also mirrors each write into a PortletResponseProperties object. Writes to
 * expiration time and scope are additionally forwarded to CacheControlDisambiguationHelper for the
 * response's window. The getters read straight from the underlying control, so the wrapper holds
 * no cache values of its own and never disagrees with the response.
 */
package com.ibm.wps.pe.pc.waspc.filter.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.portletcontainer.portlet.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import javax.portlet.CacheControl;
import javax.portlet.MimeResponse;

import org.apache.pluto.services.property.PortletResponseProperties;

public class CacheControlWrapperImpl implements CacheControl
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger (CacheControlWrapperImpl.class);

    private final MimeResponse response;
    private final PortletWindowIdentifier windowId;
    private final PortletResponseProperties portletResponseProperties;

    public CacheControlWrapperImpl (PortletResponseProperties portletResponseProperties, MimeResponse response)
    {
        this.response = response;
        // The window is resolved once, at construction, and reused for every forwarded expiration
        // or scope change.
        this.windowId = PortletUtils.getPortletWindow (response).getPortletWindowIdentifier();
        this.portletResponseProperties = portletResponseProperties;
    }

    public String getETag()
    {
        return this.response.getCacheControl().getETag();
    }

    public int getExpirationTime()
    {
        return this.response.getCacheControl().getExpirationTime();
    }

    public boolean isPublicScope()
    {
        return this.response.getCacheControl().isPublicScope();
    }

    /**
     * The ETag is mirrored into the properties as "portlet.ETag" only. It is not forwarded to the
     * disambiguation service, which handles only expiration and scope.
     */
    public void setETag(String eTag)
    {
        this.response.getCacheControl().setETag(eTag);
        this.portletResponseProperties.setProperty("portlet.ETag", eTag);
    }

    public void setExpirationTime(int expirationTime)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "setExpirationTime", String.valueOf (expirationTime));
        }
 
        // One string form is used for both the helper and the properties, so both see the same
        // text. For example, 60 becomes "60" in each.
        String time = String.valueOf(expirationTime);
        // The underlying control is updated before anything is forwarded, so the response itself
        // already holds the new value when the service and the properties record it.
        this.response.getCacheControl().setExpirationTime(expirationTime);

        CacheControlDisambiguationHelper.setCacheDetails(this.windowId, "portlet.expiration-cache", time);

        this.portletResponseProperties.setProperty("portlet.expiration-cache", time);

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "setExpirationTime");
        }
    }

    public void setPublicScope(boolean publicScope)
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "setPublicScope", String.valueOf (publicScope));
        }

        this.response.getCacheControl().setPublicScope(publicScope);

        // The boolean is mapped to the same two scope strings that setDefaultCacheDetails uses, so
        // default and explicit scopes share one vocabulary.
        if (publicScope) {
            CacheControlDisambiguationHelper.setCacheDetails(this.windowId, "portlet.cache-scope", "portlet.public-scope");
        }
        else {
            CacheControlDisambiguationHelper.setCacheDetails(this.windowId, "portlet.cache-scope", "portlet.private-scope");
        }

        this.portletResponseProperties.setProperty("portlet.cache-scope", publicScope ? "portlet.public-scope" : "portlet.private-scope");

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "setPublicScope");
        }
    }

    /**
     * The flag is recorded as "true" or "false" under "portlet.use-cached-content". It is not
     * passed to the disambiguation service.
     */
    public void setUseCachedContent(boolean useCachedContent)
    {
        this.response.getCacheControl().setUseCachedContent(useCachedContent);
        this.portletResponseProperties.setProperty("portlet.use-cached-content", String.valueOf(useCachedContent));
    }

    public boolean useCachedContent()
    {
        return this.response.getCacheControl().useCachedContent();
    }
}
