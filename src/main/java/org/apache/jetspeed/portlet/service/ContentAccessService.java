package org.apache.jetspeed.portlet.service;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The portlet service that reads content from URLs, within the portlet application or outside
 * the portal (through its proxy settings), for a portlet.
 */
public interface ContentAccessService extends PortletService
{
    public URL getURL(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException;

    public InputStream getInputStream(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException;

    public String getMarkup(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException;

    public void include(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException;
}
