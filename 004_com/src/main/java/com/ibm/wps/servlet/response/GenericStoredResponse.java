/*
 * Collects the text a servlet prints through getWriter into the Writer passed to the constructor,
 * and accepts most other response calls without acting on them. getWriter wraps that Writer in a
 * PrintWriter and keeps handing back the same PrintWriter while the field holds one. finish
 * flushes that PrintWriter into the Writer once, under the object lock, and then drops it. Only
 * the redirect target and the status from the two-argument setStatus are recorded. getOutputStream
 * always throws, so all output must go through the writer.
 */
package com.ibm.wps.servlet.response;

import com.ibm.websphere.servlet.response.ResponseErrorReport;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of HttpServletResponse that stores the output for later use.
 * getWriter() is permitted, but getOutputStream() throws an IllegalStateException.
 */
public class GenericStoredResponse implements HttpServletResponse, Serializable
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";

    /**
     * Status held until setStatus(int, String) replaces it; the constructor sets it.
     */
    private static final int DEFAULT_STATUS_CODE = 200;
    
    /**
     * Null until the first getWriter call, and null again after finish.
     */
    private PrintWriter    _writer;
    /*
     * Flag to indicate that finish() has been called, and thus there
     * should be no further use of the _writer.  Prior to setting it to
     * true, the _writer is flushed.
     */
    private boolean   _isFinished; 
    
    private int             _statusCode;
    private String          _statusMessage;
    private String          _redirectURI;
    private ResponseErrorReport _error;
    /**
     * Destination of all printed text once the PrintWriter is flushed; a subclass can read it
     * through getInternalWriter.
     */
    private Writer              _internalWriter;
    private Locale              _locale;

    public GenericStoredResponse(Writer writer)
    {        
        // The locale is fixed to en_US. setContentType forwards to setHeader, which drops the
        // value, so no content type is kept.
        _internalWriter = writer;
        _statusCode = DEFAULT_STATUS_CODE; //200
        _locale = new Locale("en","US");
        setContentType("text/html");
    }

    public Writer getInternalWriter()
    {
        // Lets a subclass read what was collected; StoredResponse casts it to StringWriter and
        // reads its buffer.
        return _internalWriter;
    }

    @Override
	public void addCookie(Cookie cookie)
    {
        return;
    }

    @Override
	public void addDateHeader(java.lang.String name, long date) 
    {
        return;
    }

    @Override
	public void addHeader(java.lang.String name, java.lang.String value) 
    {
        return;
    }

    @Override
	public void addIntHeader(java.lang.String name, int value) 
    {
        return;
    }

    @Override
	public boolean containsHeader(java.lang.String name)
    {
        return false;
    }

    @Override
	public String encodeRedirectURL(java.lang.String url)
    {
        return url;
    }

    public String encodeRedirectUrl(java.lang.String url)
    {
        return encodeRedirectURL(url);
    }

    @Override
	public String encodeURL(java.lang.String url)
    {
        return url;
    }

    public String encodeUrl(java.lang.String url)
    {
        return encodeURL(url);
    }
    

    
    /**
     * Finish off the response.
     */
    private void finish() throws java.io.IOException
    {
        /*
         * Note that this code handles reentrancy.
         */
        
        synchronized(this)
        {
            // Checked inside the lock, so a second or concurrent call returns at once and the
            // flush happens at most once.
            if(_isFinished)
                return;
            if(_writer!=null)
            {
                // Moves characters still buffered in the PrintWriter into the internal Writer;
                // without this, text printed but not flushed would never arrive.
                _writer.flush();// write to String buffer
            }
            _isFinished=true;
            // A later getWriter call therefore builds a new PrintWriter over the same internal
            // Writer.
            _writer = null;
        }
    }
    
    
    @Override
	public void flushBuffer()
    {
        return;
    }
    
    @Override
	public int getBufferSize()
    {
        // Fixed value, because setBufferSize ignores its argument.
        return 4096;
    }
    
    /**
     * Returns null when the system property is not set.
     */
    @Override
	public String getCharacterEncoding()
    {
        //use the system property
        return System.getProperty("default.client.encoding");
    }
    
    @Override
	public Locale getLocale()
    {
        return _locale;
    }


    @Override
	public ServletOutputStream getOutputStream() throws IllegalStateException
    {
        // Throws on every call, so callers have to use getWriter.
        throw new IllegalStateException();
    }
    

    @Override
	public PrintWriter getWriter()
    {
        // Creates a PrintWriter only when none is held; otherwise repeated calls share one
        // PrintWriter and one stream of text.
        if (_internalWriter == null || _writer == null) 
            _writer = new PrintWriter(_internalWriter);
        return _writer;
    }
    
    @Override
	public boolean isCommitted()
    {
        // Always false, and reset and resetBuffer do nothing, so text already written is never
        // discarded.
        return false;
    }
    
    @Override
	public void reset()
    {
        return;
    }
    
    @Override
	public void resetBuffer()
    {
        return;
    }
    
    @Override
	public void sendError(int sc) throws java.io.IOException
    {
        return;
    }
    
    @Override
	public void sendError(int sc, String msg) throws java.io.IOException
    {
        return;
    }

    @Override
	public void sendRedirect(String location)
    {
        // Only records the location; nothing is written to the writer.
        _redirectURI = location;
    }
    
    @Override
	public void setBufferSize(int size)
    {
        return;
    }
    

    @Override
	public void setContentLength(int length)
    {
        // Goes through setIntHeader, which drops the value.
        setIntHeader("content-length", length);
    }
    
    @Override
	public void setContentType(String type)
    {
        setHeader("content-type", type);
    }
    

    @Override
	public void setDateHeader(String name, long date)
    {
        return;
    }
     
    @Override
	public void setHeader(String name, String value)
    {
        return;     
    }
    
    @Override
	public void setIntHeader(String name, int value)
    {
        return;
    }
    

    @Override
	public void setLocale(java.util.Locale loc)
    {
        return;
    }

    
    @SuppressWarnings("deprecation")
	@Override
	public void setStatus(int i)
    {
        // Leaves _statusCode as it was; only the two-argument form below changes it.
        return;
    }
    
    @SuppressWarnings("deprecation")
	@Override
	public void setStatus(int sc, java.lang.String message)
    {
        _statusCode = sc;
        _statusMessage = message;
    }

}
