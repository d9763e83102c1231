/*
 * Wraps a portlet response for menu providers so that they cannot write content, set headers or
 * cookies, change the status, redirect, or touch the buffer, content type, length or locale. The
 * constructor hands the window, request and servlet response to the legacy response
 * implementation, and every method overridden here throws IllegalStateException instead of
 * delegating to it. Any method not overridden here still runs the inherited implementation, so
 * those remain usable through this object. Code that receives this response must treat the
 * overridden calls as forbidden, not as no-ops.
 */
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

public class PortletResponseMenu extends PortletResponseImpl
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor for PortletResponseMenu.
     */
    public PortletResponseMenu(PortletWindow portletWindow, PortletRequest request, HttpServletResponse response)
    {
        // The fourth argument is fixed to false for every menu response; what it controls lies in
        // the superclass constructor, so changing it changes how the inherited response is set up.
        super(portletWindow, request, response, false);
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl#getWriter()
     */
    public PrintWriter getWriter() throws IOException
    {
        // Throwing here instead of returning the inherited writer means menu code can produce no
        // markup through this response; IllegalStateException is unchecked, so it escapes callers
        // that only catch the declared IOException.
        throw new IllegalStateException("Method getWriter() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#addCookie(Cookie)
     */
    public void addCookie(Cookie cookie)
    {
        // Cookies are refused outright rather than silently dropped, so a menu provider that tries
        // to set one fails at the call.
        throw new IllegalStateException("Method addCookie(Cookie arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#setDateHeader(String, long)
     */
    public void setDateHeader(String arg0, long arg1)
    {
        // The arguments are never read, so any header name or timestamp, null included, leads to
        // the same exception.
        throw new IllegalStateException(
            "Method setDateHeader(String arg0, long arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#addDateHeader(String, long)
     */
    public void addDateHeader(String arg0, long arg1)
    {
        // Adding a date header is refused just like setting one, so neither form reaches the
        // servlet response.
        throw new IllegalStateException(
            "Method addDateHeader(String arg0, long arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#setHeader(String, String)
     */
    public void setHeader(String arg0, String arg1)
    {
        // Together with the date and int overrides, this covers each of the six header setters
        // that HttpServletResponse declares, so no header can be written through this class.
        throw new IllegalStateException(
            "Method setHeader(String arg0, String arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#addHeader(String, String)
     */
    public void addHeader(String arg0, String arg1)
    {
        throw new IllegalStateException(
            "Method addHeader(String arg0, String arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#setIntHeader(String, int)
     */
    public void setIntHeader(String arg0, int arg1)
    {
        // Integer headers are refused the same way as string and date headers, whatever the value.
        throw new IllegalStateException(
            "Method setIntHeader(String arg0, int arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#addIntHeader(String, int)
     */
    public void addIntHeader(String arg0, int arg1)
    {
        throw new IllegalStateException(
            "Method addIntHeader(String arg0, int arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#sendError(int, String)
     */
    public void sendError(int arg0, String arg1) throws IOException
    {
        // Both sendError overloads throw IllegalStateException rather than the declared
        // IOException, so the status code and message never reach the servlet response.
        throw new IllegalStateException(
            "Method sendError(int arg0, String arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#sendError(int)
     */
    public void sendError(int arg0) throws IOException
    {
        throw new IllegalStateException("Method sendError(int arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#sendRedirect(String)
     */
    public void sendRedirect(String arg0) throws IOException
    {
        // Redirects are refused, so a menu provider cannot send the browser elsewhere through this
        // response.
        throw new IllegalStateException("Method sendRedirect(String arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#setStatus(int)
     */
    public void setStatus(int arg0)
    {
        // Status changes are blocked in both overloads, so menu code cannot alter the status on
        // the underlying response.
        throw new IllegalStateException("Method setStatus(int arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.http.HttpServletResponse#setStatus(int, String)
     */
    public void setStatus(int arg0, String arg1)
    {
        throw new IllegalStateException(
            "Method setStatus(int arg0, String arg1) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#getOutputStream()
     */
    public ServletOutputStream getOutputStream() throws IOException
    {
        // The byte stream is refused like the writer, so neither character nor binary output is
        // available.
        throw new IllegalStateException("Method getOutputStream() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#setContentLength(int)
     */
    public void setContentLength(int arg0)
    {
        // Length, type and buffer size setters all throw before looking at their argument, so
        // zero, negative or null values are never checked or passed on.
        throw new IllegalStateException(
            "Method setContentLength(int arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#setContentType(String)
     */
    public void setContentType(String arg0)
    {
        throw new IllegalStateException("Method setContentType(String arg0) is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#setBufferSize(int)
     */
    public void setBufferSize(int arg0)
    {
        throw new IllegalStateException("Method setBufferSize(int arg0) is not allowed to be used for MenuProviders.");
    }

    /** 
     * @see javax.servlet.ServletResponse#getBufferSize()
     */
    public int getBufferSize()
    {
        // Even this query throws rather than reporting a size, so menu code cannot probe the
        // buffer either.
        throw new IllegalStateException("Method getBufferSize() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#flushBuffer()
     */
    public void flushBuffer() throws IOException
    {
        // Flushing is refused, so this object never commits the response.
        throw new IllegalStateException("Method flushBuffer() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#isCommitted()
     */
    public boolean isCommitted()
    {
        // Callers get an exception here, never true or false, so they cannot branch on the
        // committed state through this object.
        throw new IllegalStateException("Method isCommitted() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#reset()
     */
    public void reset()
    {
        // Reset is refused, so buffered content and headers set by other code on the same response
        // are not discarded through this object.
        throw new IllegalStateException("Method reset() is not allowed to be used for MenuProviders.");
    }

    /**
     * @see javax.servlet.ServletResponse#setLocale(Locale)
     */
    public void setLocale(Locale arg0)
    {
        // Locale changes are blocked like the content type, so menu code cannot change the locale
        // on the underlying response.
        throw new IllegalStateException(
            "Method setLocale(Locale arg0) is not allowed to be used for MenuProviders.");
    }

}
