package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;

/**
 * The response a portlet writes its markup to, and creates the URIs that point back to it.
 */
public interface PortletResponse extends HttpServletResponse
{
    public PortletURI createURI();

    public PortletURI createURI(PortletWindow.State state);

    public PortletURI createReturnURI();

    public String encodeURI(String path);

    public String encodeNamespace(String aValue);

    public String getCharacterSet();

    public String getContentType();
}
