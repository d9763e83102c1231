package com.ibm.wps.pe.pc.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A wrapper for the request object which makes sure bodyContent is not accessed. Used in
 * actions called from property broker.
 */
public class NoContentRequestWrapper extends HttpServletRequestWrapper
{
    /**
     * Wraps a request so that an action sees an empty body.
     */
    public NoContentRequestWrapper(HttpServletRequest request)
    {
        super(request);
    }

    /**
     * Encoding, length and type are reported as absent, so the wrapped request's body headers are
     * hidden.
     */
    public String getCharacterEncoding()
    {
        return null;
    }

    public int getContentLength()
    {
        return 0;
    }

    public String getContentType()
    {
        return null;
    }

    /**
     * Callers get null instead of a stream and must check for it.
     */
    public ServletInputStream getInputStream() throws IOException
    {
        return null;
    }

    public BufferedReader getReader() throws IOException
    {
        return null;
    }

    /**
     * Not supported as we don't want anyone to access the content of the body
     */
    public void setCharacterEncoding(String charEncoding) throws UnsupportedEncodingException
    {
        // This throws IllegalStateException, not the declared UnsupportedEncodingException.
        throw new IllegalStateException("Can not access body content in actions called from property broker");
    }


    public String toString()
    {
        return super.toString() + " wrapping " + getRequest();
    }
}
