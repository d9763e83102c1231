package com.ibm.wps.struts.pluto.base;

import com.ibm.websphere.servlet.response.ServletOutputStreamAdapter;
import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.portlet.RenderResponse;
import javax.servlet.ServletOutputStream;

import org.apache.pluto.portlet.RenderResponseWrapper;

/** 
 * Buffered Response Wrapper implementation.
 * A Response that buffers in an output stream for easy retrieval
 * at a later date.
 */
public class BufferedResponseWrapperImpl extends RenderResponseWrapper implements BufferedResponseWrapper
{    
    /**
     * The writer and the raw stream below write into the same byte buffer, so both kinds of output
     * end up in one place.
     */
    private PrintWriter writer; 
    private String encoding;
    private ByteArrayOutputStream outputStream;
   
    // trace logger
    protected BaseTraceLogger logger = new BaseTraceLogger(BufferedResponseWrapperImpl.class);
        
    public BufferedResponseWrapperImpl( RenderResponse response )
    {
        super(response);
        outputStream = new ByteArrayOutputStream();
        // The wrapped response's encoding is used so characters written through the writer become
        // bytes in the encoding that response declares.
        encoding = response.getCharacterEncoding();
        try
        {
            writer = new PrintWriter(new OutputStreamWriter(outputStream, encoding));
        }
        catch (UnsupportedEncodingException e)
        {
            // If that encoding name is not supported, the writer falls back to the platform
            // default charset.
            writer = new PrintWriter(new OutputStreamWriter(outputStream));
        }
    
    }
  
    protected boolean isDebugOn()
    {
        return logger.isLogging( BaseTraceLogger.TRACE );
    }
    protected void trace( String method, String message )
    {
        logger.text( BaseTraceLogger.TRACE, method, message );
    }

    /** 
     * Forces any content written through the writer into the buffer.
     *
     * This method first flushes the writer and then flushes the outputstream.
     * @throws IOException 
     */
    public void flushBuffer() throws IOException
    {
        // The writer is flushed first so characters it still holds reach the byte buffer; in the
        // other order, text could be left in the writer.
        writer.flush();
        outputStream.flush();
    }

    /** 
     * Gets the raw outputstream for this response. 
     * getOutputStream returns a wrapped output stream; this is the 
     * underlying buffer itself.
     * 
     * @return OutputStream - the raw output stream for this response.
     */
    public OutputStream getPortletOutputStream()
    {
        return outputStream;
    } 
                     
    /**
	 * Returns a PrintWriter object that writes character text into the buffer.
	 * 
	 * The PrintWriter uses the character encoding of the wrapped response, or the
	 * platform default if that encoding is not supported.
	 *
	 * @see javax.portlet.RenderResponse#getWriter()
	 * @see java.io.PrintWriter
	 */
	public PrintWriter getWriter()
	{
        return writer;
    } 
    

	/**
	 * Returns an InputStream object that can get character text from this wrapper.
	 * This method is NOT part of the Response interface and will need to be cast to a BufferedResponseWrapper
	 * @see BufferedResponseWrapper
	 * @see java.io.InputStream
	 */
	public InputStream getInputStream()
	{
        // This is a copy of the bytes buffered so far, and later writes do not show in it. Call
        // flushBuffer first or text still held by the writer is missing.
        return new ByteArrayInputStream(outputStream.toByteArray());
    } 

  
	public ServletOutputStream getOutputStream() throws IOException
	{
		// Bytes written here go into the same buffer as the writer. Writer text only joins them
		// once the writer is flushed, so mixing the two can reorder output.
		return new ServletOutputStreamAdapter(outputStream);
	}
	

    // The members of the portlet API 2.0, handed on to the wrapped render response.
    public void setNextPossiblePortletModes(java.util.Collection<javax.portlet.PortletMode> portletModes)
    {
        getRenderResponse().setNextPossiblePortletModes(portletModes);
    }

    public javax.portlet.CacheControl getCacheControl()
    {
        return getRenderResponse().getCacheControl();
    }

    public javax.portlet.ResourceURL createResourceURL()
    {
        return getRenderResponse().createResourceURL();
    }

    public org.w3c.dom.Element createElement(String tagName)
    {
        return getRenderResponse().createElement(tagName);
    }

    public void addProperty(String key, org.w3c.dom.Element element)
    {
        getRenderResponse().addProperty(key, element);
    }

    public void addProperty(javax.servlet.http.Cookie cookie)
    {
        getRenderResponse().addProperty(cookie);
    }
}
