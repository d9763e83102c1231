package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * The portlet's view of its portlet application and of the portlet container: on top of the
 * servlet context, the inclusion of views, resources by client and locale, texts, messages to
 * other portlets, services and the log.
 */
public interface PortletContext extends ServletContext
{
    public void include(String path, PortletRequest request, PortletResponse response)
        throws PortletException, IOException;

    public InputStream getResourceAsStream(String path, Client client, Locale locale);

    public String getText(String bundleName, String key, Locale locale);

    public void send(String portletName, PortletMessage message) throws AccessDeniedException;

    public void send(String portletName, PortletMessage message, PortletRequest request)
        throws AccessDeniedException;

    public PortletService getService(Class service)
        throws PortletServiceUnavailableException, PortletServiceNotFoundException;

    public String getContainerInfo();

    public PortletLog getLog();
}
