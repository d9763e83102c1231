package com.ibm.wps.pe.pc.std.service;

import com.ibm.portal.portlet.service.contentaccess.ContentAccessService;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.Preferences;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * The standard portlets' content access portlet service: the stream or the markup of a resource
 * named by an absolute URL, or by a path on this portal server, read as the legacy container's
 * content access service reads it.
 */
public class ContentAccessServiceImpl implements ContentAccessService, PortletServiceProvider
{
    private final com.ibm.wps.pe.pc.legacy.service.ContentAccessServiceImpl reader =
        new com.ibm.wps.pe.pc.legacy.service.ContentAccessServiceImpl();

    public void init(Preferences preferences)
    {
    }

    public InputStream getInputStream(String url, PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        return reader.getInputStream(url);
    }

    public String getMarkup(String url, PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        try
        {
            return reader.getMarkup(reader.getURL(url).toString(), null, null);
        }
        catch (PortletServiceException e)
        {
            throw new PortletException(e.getMessage(), e);
        }
    }
}
