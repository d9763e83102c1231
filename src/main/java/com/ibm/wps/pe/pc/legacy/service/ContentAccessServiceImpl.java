/*
 * Turns a resource name into a URL, then opens it as a stream or reads it whole as text, and for
 * include prints that text into the portlet's writer. A name starting with one of the listed
 * schemes is used as it is; any other name is treated as a server path and prefixed with the
 * scheme, host and port built by serverPrefix. The portlet-facing methods take these from the
 * portlet request, while the one-argument methods assume plain HTTP on localhost. Read failures
 * are wrapped in PortletServiceException, but MalformedURLException passes out unwrapped.
 */
package com.ibm.wps.pe.pc.legacy.service;

import com.ibm.wps.services.config.Config;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * The legacy container's content access portlet service: gives portlets the URL, the stream or the
 * markup of a resource named by an absolute URL, or by a path on this portal server, which is
 * completed with the configured host name and port (host.name, host.port.http, host.port.https), or
 * the request's where none is configured, as the portal's own links are. It also serves com.ibm.wps.services.contentaccess, which looks the
 * service up in the portlet service registry under that interface.
 */
public class ContentAccessServiceImpl
    implements ContentAccessService, com.ibm.wps.services.contentaccess.ContentAccessService, PortletServiceProvider
{
    /**
     * Compared case-insensitively as prefixes. A name with any other scheme, such as mailto:,
     * counts as relative and gets the server prefix.
     */
    private static final String[] ABSOLUTE_SCHEMES = {"http:", "https:", "ftp:", "file:"};

    /** The character set of markup that names none, as HTTP defines it. */
    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    /**
     * The service holds no state, so there is nothing to set up or release.
     */
    public void init(PortletServiceConfig config)
    {
    }

    public void destroy()
    {
    }

    public URL getURL(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        if (isAbsolute(name))
            return new URL(name);
        return new URL(serverPrefix(request.isSecure(), request.getServerName(), request.getServerPort()) + response.encodeURL(name));
    }

    public InputStream getInputStream(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        URL url = getURL(name, request, response);
        try
        {
            // The caller owns the returned stream and must close it.
            return url.openStream();
        }
        catch (IOException e)
        {
            throw new PortletServiceException("Cannot read " + url, e);
        }
    }

    public String getMarkup(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        URL url = getURL(name, request, response);
        try
        {
            return readMarkup(url.openConnection());
        }
        catch (IOException e)
        {
            throw new PortletServiceException("Cannot read " + url, e);
        }
    }

    public void include(String name, PortletRequest request, PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        // The markup is read in full before anything is written, so a failed read leaves the
        // portlet's output untouched.
        String markup = getMarkup(name, request, response);
        try
        {
            response.getWriter().print(markup);
        }
        catch (IOException e)
        {
            throw new PortletServiceException("Cannot write the markup of " + name, e);
        }
    }

    public URL getURL(String url) throws IOException
    {
        return isAbsolute(url) ? new URL(url) : new URL(serverPrefix(false, "localhost", -1) + url);
    }

    public InputStream getInputStream(String url) throws IOException
    {
        return getURL(url).openStream();
    }

    private static boolean isAbsolute(String name)
    {
        // A null name throws NullPointerException here.
        String lower = name.toLowerCase();
        for (int i = 0; i < ABSOLUTE_SCHEMES.length; i++)
        {
            if (lower.startsWith(ABSOLUTE_SCHEMES[i]))
                return true;
        }
        return false;
    }

    /** The configured host and port; where the configuration names none, the request's (as ServerData does). */
    private static String serverPrefix(boolean secure, String requestHost, int requestPort)
    {
        String host = Config.HOST_NAME == null ? requestHost : Config.HOST_NAME;
        String port = secure ? Config.HOST_PORT_HTTPS : Config.HOST_PORT_HTTP;
        // The request's port is used only when the configuration names none for this scheme and
        // the request port is positive.
        if (port == null && requestPort > 0)
            port = String.valueOf(requestPort);
        StringBuffer prefix = new StringBuffer(secure ? "https://" : "http://").append(host);
        if (port != null && port.length() > 0 && !port.equals(secure ? "443" : "80"))
            prefix.append(':').append(port);
        return prefix.toString();
    }

    private static String readMarkup(URLConnection connection) throws IOException
    {
        InputStream in = connection.getInputStream();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            // The whole body is held in memory. A charset name the JVM does not know raises
            // UnsupportedEncodingException, which is an IOException, so getMarkup wraps it.
            return out.toString(charsetOf(connection.getContentType()));
        }
        finally
        {
            // Closed even when reading or decoding fails.
            in.close();
        }
    }

    private static String charsetOf(String contentType)
    {
        if (contentType != null)
        {
            int at = contentType.toLowerCase().indexOf("charset=");
            if (at >= 0)
            {
                // Example: for text/html; charset="UTF-8"; level=1, this leaves "UTF-8"; level=1,
                // which the next lines cut at the semicolon to "UTF-8" and then unquote to UTF-8.
                String charset = contentType.substring(at + "charset=".length()).trim();
                int end = charset.indexOf(';');
                charset = end >= 0 ? charset.substring(0, end).trim() : charset;
                if (charset.startsWith("\"") && charset.endsWith("\"") && charset.length() > 1)
                    charset = charset.substring(1, charset.length() - 1);
                // An empty value, as in charset=;, falls back to the default.
                if (charset.length() > 0)
                    return charset;
            }
        }
        return DEFAULT_CHARSET;
    }
}
