package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * The response a legacy portlet writes to: the portal's servlet response for one portlet window,
 * with the URIs that point back to the window, the names in the window's namespace and the
 * character set and markup of the page. A response that commits on access (the one of the begin
 * page call) flushes what the portal wrote before the portlet's first output.
 */
public class PortletResponseImpl extends HttpServletResponseWrapper implements PortletResponse, InternalPortletResponse
{
    private final PortletWindow portletWindow;

    private final PortletRequest portletRequest;

    /** True if the response is committed when the portlet first asks for its writer or stream */
    private final boolean commitOnAccess;

    public PortletResponseImpl(PortletWindow portletWindow, PortletRequest portletRequest,
                               HttpServletResponse response, boolean commitOnAccess)
    {
        super(response);
        this.portletWindow = portletWindow;
        this.portletRequest = portletRequest;
        this.commitOnAccess = commitOnAccess;
    }

    /** Where the portlet's headers and cookies go: the begin page call sends them to the page's stored head */
    private HttpServletResponse headerResponse;

    public void setHeaderResponse(HttpServletResponse headerResponse)
    {
        this.headerResponse = headerResponse;
    }

    private HttpServletResponse getHeaderResponse()
    {
        return headerResponse != null ? headerResponse : getHttpServletResponse();
    }

    public void setHeader(String name, String value)
    {
        getHeaderResponse().setHeader(name, value);
    }

    public void addHeader(String name, String value)
    {
        getHeaderResponse().addHeader(name, value);
    }

    public void addCookie(javax.servlet.http.Cookie cookie)
    {
        getHeaderResponse().addCookie(cookie);
    }

    public PortletWindow getPortletWindow()
    {
        return portletWindow;
    }

    public HttpServletResponse getHttpServletResponse()
    {
        return (HttpServletResponse)getResponse();
    }

    private DynamicInformationProvider getProvider()
    {
        return InformationProvider.getDynamicProvider(portletRequest, getHttpServletResponse());
    }

    /**
     * @return a URI to the portlet window that keeps its state.
     */
    public PortletURI createURI()
    {
        return createURI(null);
    }

    public PortletURI createURI(org.apache.jetspeed.portlet.PortletWindow.State state)
    {
        return PortletObjectAccess.getPortletURI(portletWindow, state, portletRequest, getHttpServletResponse());
    }

    public PortletURI createReturnURI()
    {
        return PortletObjectAccess.getPortletReturnURI(portletWindow, portletRequest, getHttpServletResponse());
    }

    /**
     * @return the URL of the given path of the portlet's web application.
     */
    public String encodeURI(String path)
    {
        return encodeURL(getProvider().getWebAppBaseDir(portletRequest) + path);
    }

    /**
     * @return the name in the namespace of the portlet window.
     */
    public String encodeNamespace(String aValue)
    {
        return NamespaceMapperAccess.getNamespaceMapper().encode(portletWindow.getId(), aValue);
    }

    public String getCharacterSet()
    {
        return getProvider().getCharacterSet();
    }

    /**
     * @return the MIME type of the markup the client of the request takes.
     */
    public String getContentType()
    {
        return portletRequest.getClient().getMimeType();
    }

    public PrintWriter getWriter() throws IOException
    {
        if (commitOnAccess)
            flushBuffer();
        return super.getWriter();
    }

    public ServletOutputStream getOutputStream() throws IOException
    {
        if (commitOnAccess)
            flushBuffer();
        return super.getOutputStream();
    }
}
