package com.ibm.wps.portletservice.portletmenu.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Menu Provider Response instance. Extends the PortletResponseImpl; all methods
 * that read or change something about the Response are overwritten
 * to throw an IllegalStateException.
 */
public class PortletResponseMenu extends PortletResponseImpl
{

    /**
     * Every override below throws IllegalStateException. It is unchecked, so a menu provider that
     * calls one fails at run time, not at compile time. Methods not overridden here still reach
     * PortletResponseImpl unchanged.
     */
    public PortletResponseMenu(PortletWindow portletWindow,
                    PortletRequest portletRequest,
                    HttpServletResponse servletResponse)
    {
        // The extra false argument is fixed for every menu response; what it controls is decided
        // by PortletResponseImpl.
        super(portletWindow, portletRequest, servletResponse, false);
    }
    
    /**
     * Menu Providers are not allowed to write to the response
     */
    public PrintWriter getWriter() throws IOException
    {
        // getWriter and getOutputStream both throw, so no body content can be produced through
        // this response by either route.
        throw new IllegalStateException("Method getWriter() is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to add cookies
     */
    public void addCookie(Cookie arg0)
    {
        // Cookies and every header setter below are blocked in both set and add forms, so no
        // response metadata can change through this object.
        throw new IllegalStateException("Method addCookie(Cookie arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set date headers
     */
    public void setDateHeader(String arg0, long arg1)
    {
        throw new IllegalStateException("Method setDateHeader(String arg0, long arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to add date headers
     */
    public void addDateHeader(String arg0, long arg1)
    {
        throw new IllegalStateException("Method addDateHeader(String arg0, long arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * Menu Providers are not allowed to set headers
     */
    public void setHeader(String arg0, String arg1)
    {
        throw new IllegalStateException("Method setHeader(String arg0, String arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to add headers
     */
    public void addHeader(String arg0, String arg1)
    {
        throw new IllegalStateException("Method addHeader(String arg0, String arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set int headers
     */
    public void setIntHeader(String arg0, int arg1)
    {
        throw new IllegalStateException("Method setIntHeader(String arg0, int arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * Menu Providers are not allowed to add int headers
     */
    public void addIntHeader(String arg0, int arg1)
    {
        throw new IllegalStateException("Method addIntHeader(String arg0, int arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set an error code
     */
    public void sendError(int arg0, String arg1) throws IOException
    {
        // Although declared with IOException, this throws IllegalStateException instead, so a
        // caller catching only IOException will not handle it.
        throw new IllegalStateException("Method sendError(int arg0, String arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set an error code
     */
    public void sendError(int arg0) throws IOException
    {
        throw new IllegalStateException("Method sendError(int arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to send URL redirects
     */
    public void sendRedirect(String arg0) throws IOException
    {
        throw new IllegalStateException("Method sendRedirect(String arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set the status
     */
    public void setStatus(int arg0)
    {
        throw new IllegalStateException("Method setStatus(int arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set the status
     */
    public void setStatus(int arg0, String arg1)
    {
        throw new IllegalStateException("Method setStatus(int arg0, String arg1) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to use the OutputStream
     */
    public ServletOutputStream getOutputStream() throws IOException
    {
        throw new IllegalStateException("Method getOutputStream() is not allowed to be used for MenuProviders.");
    }
    /**
     * This method is not allowed to be used
     */
    public void setContentLength(int arg0)
    {
        throw new IllegalStateException("Method setContentLength(int arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * Menu Providers are not allowed to set the ContentType
     */
    public void setContentType(String arg0)
    {
        // Content type, length and locale stay as the underlying response had them, since their
        // setters all throw.
        throw new IllegalStateException("Method setContentType(String arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * This method is not allowed to be used for MenuProviders
     */
    public void setBufferSize(int arg0)
    {
        throw new IllegalStateException("Method setBufferSize(int arg0) is not allowed to be used for MenuProviders.");
    }
    
    /**
     * This method is not allowed to be used for MenuProviders
     */
    public int getBufferSize()
    {
        // Even plain reads such as getBufferSize and isCommitted throw, so a provider cannot probe
        // the buffer state before deciding what to do.
        throw new IllegalStateException("Method getBufferSize() is not allowed to be used for MenuProviders.");
    }
    /**
     * This method is not allowed to be used for MenuProviders
     */
    public void flushBuffer() throws IOException
    {
        throw new IllegalStateException("Method flushBuffer() is not allowed to be used for MenuProviders.");
    }
    /**
     * This method is not allowed to be used for MenuProviders
     */
    public boolean isCommitted()
    {
        // Code that checks isCommitted before writing fails at the check itself, not at the later
        // write.
        throw new IllegalStateException("Method isCommitted() is not allowed to be used for MenuProviders.");
    }
    /**
     * This method is not allowed to be used for MenuProviders
     */
    public void reset()
    {
        // reset throws too, so nothing buffered by the underlying response can be discarded from
        // here.
        throw new IllegalStateException("Method reset() is not allowed to be used for MenuProviders.");
    }
    
    /**
     * This method is not allowed to be used for MenuProviders
     */
    public void setLocale(Locale arg0)
    {
        throw new IllegalStateException("Method setLocale(Locale arg0) is not allowed to be used for MenuProviders.");
    }
}
