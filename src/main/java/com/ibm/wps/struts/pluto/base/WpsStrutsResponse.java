/*
 * Collects what a Struts step writes into an in-memory byte buffer instead of a live response, so
 * the caller can read it back later through getBytes or getText. Output goes through a nested
 * ServletOutputStream that either passes bytes to the buffer or throws, as fixed at construction;
 * getWriter layers a writer over that same stream. Headers live in a map where repeated addHeader
 * calls join values with semicolons, and getHeaderValues splits them again. Cookies, status,
 * errors, redirects, buffer control and content length are accepted but not recorded.
 */
package com.ibm.wps.struts.pluto.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.portlet.PortletRequest;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a helper class for dealing with the action response handling. 
 */
public class WpsStrutsResponse implements HttpServletResponse
{

  private Locale m_locale=null;
  private String m_contentType="text/html";
  private String m_encoding=null;
  /**
   * Shared sink behind both getOutputStream and getWriter; 100 is only its starting capacity and
   * it grows as needed.
   */
  private ByteArrayOutputStream m_byteStream=new ByteArrayOutputStream(100);
  private ServletOutputStream m_outputStream;
  private PrintWriter m_writer=null;
  /**
   * Maps each header name to one string; several values for a name are stored joined by
   * semicolons.
   */
  private Map        m_headers = new HashMap();

  
  public WpsStrutsResponse(PortletRequest p_portletRequest)
  {
     // Writing is off by default, so any byte written through this response raises
     // IllegalStateException.
     this(p_portletRequest, false);
  }
  
  public WpsStrutsResponse(PortletRequest p_portletRequest, boolean allowWrite)
  {
    // The locale is read once from the portlet request; setLocale can replace it later.
    m_locale = p_portletRequest.getLocale();
    m_outputStream = new WpsStrutsServletOutputStream(this, m_byteStream, allowWrite);
  }
  
 	/**
 	 * Returns a copy of the bytes written so far; text still held in an unflushed writer is not
 	 * included.
 	 */
 	byte[] getBytes() {
		return m_byteStream.toByteArray();
	}
	
    String getText() {
      String result;
      String encoding = getCharacterEncoding();
      // Without an encoding the bytes are decoded with the platform default charset.
      if (encoding == null)
      {
        return m_byteStream.toString();
      }
      try
      {
         // An unknown encoding name lands in the catch below, which prints the trace and falls
         // back to the platform default.
         result = m_byteStream.toString(encoding);
      } catch (UnsupportedEncodingException use)
      {
        use.printStackTrace();
        result=m_byteStream.toString();
      }
      return result;
	  
    }
	
    public void addCookie(Cookie cookie) {
	}
	public void addDateHeader(String name, long date) {
	}
	public void addHeader(String name, String valueAdded) 
    {
	 // Check to see if we already have a header of the
	 // name specified
	 String values = (String)m_headers.get(name);
	 // Example: addHeader("Accept","a") then addHeader("Accept","b") stores "a;b", which
	 // getHeaderValues returns as the two items a and b.
	 if ( values != null )
	 {
	   // Looks like we already have this header name, so
	   // lets append a ; to the list, and add the new value
	   StringBuffer valueBuffer = new StringBuffer(values.length()+valueAdded.length()+1);
	   valueBuffer.append( values );
	   valueBuffer.append( ";" );
	   valueBuffer.append( valueAdded );
	   m_headers.put( name, valueBuffer.toString() );
	 }
	 else
	 {
	   m_headers.put( name, valueAdded );
	 }
	}
	public void addIntHeader(String name, int valueAdded) {
	
	  // Integer values take the same joining path, so addIntHeader("N",1) twice stores "1;1".
	  addHeader(name, Integer.toString(valueAdded));
	  
	}
	public boolean containsHeader(String name) {
	
	  return m_headers.containsKey(name);
	
	}

	public String encodeRedirectUrl(String url) {
	  return encodeRedirectURL(url);
	}
	/**
	 * URLs come back unchanged; no session id is added.
	 */
	public String encodeRedirectURL(String url) {
		return url;
	}
	
	public String encodeUrl(String url) {
		return encodeURL(url);
	}
	
	public String encodeURL(String url) {
		return url;
	}
    public void sendError(int sc, String msg) throws IOException {
	}

	public void sendError(int sc) throws IOException {
	}

	public void sendRedirect(String location) throws IOException {
	}

	/**
	 * Unlike addHeader, the set methods replace any joined list with a single value.
	 */
	public void setDateHeader(String name, long valueSet) {
      m_headers.put(name, Long.toString(valueSet));	
	
	}
    
	public void setHeader(String name, String valueSet) {
	  m_headers.put(name, valueSet);
	}
	
	public void setIntHeader(String name, int valueSet) {
	 m_headers.put(name, Integer.toString(valueSet));
 	}
    public void setStatus(int sc, String sm) {
	}

	public void setStatus(int sc) {
	}

	public void flushBuffer() throws IOException {
	}

	/**
	 * Reports the buffer's starting capacity, not a limit.
	 */
	public int getBufferSize() {
		return 100;
	}

	public String getCharacterEncoding() {
		return m_encoding;
	}

	public String getContentType() {
		return m_contentType;
	}

	public Locale getLocale() {
		return m_locale;
	}

	public ServletOutputStream getOutputStream() throws IOException {
		return m_outputStream;
	}

	public PrintWriter getWriter() throws IOException {
	  // Created on the first call and reused afterwards; since the OutputStreamWriter buffers, its
	  // text reaches the byte buffer only after a flush.
	  if (m_writer == null) 
      {
        String encoding = getCharacterEncoding();
        // Fall back to the platform encoding when none has been set
        m_writer = new PrintWriter(encoding != null
            ? new OutputStreamWriter(m_outputStream, encoding)
            : new OutputStreamWriter(m_outputStream));
      }
	  return m_writer;
	}

	public boolean isCommitted() {
		return false;
	}

	public void reset() {
	}

	public void setBufferSize(int size) {
	}

	public void setContentLength(int len) {
	}

	public void setContentType(String type) {
		m_contentType = type;
	}

	public void setLocale(Locale loc) {
		m_locale = loc;
	}
	/**
	 * Gates every write into the response buffer on the flag fixed at construction.
	 */
	static class WpsStrutsServletOutputStream extends ServletOutputStream {
		// The members of the servlet API 3.1: the buffer is always ready to be written.
		public boolean isReady() {
			return true;
		}

		public void setWriteListener(javax.servlet.WriteListener writeListener) {
		}

      private boolean m_allowWrite;
      private OutputStream m_stream;
      private final WpsStrutsResponse m_response;
      
      
      /**
       * @param p_response The owning response
       * @param p_stream The stream written to
       * @param p_allowWrite Whether writing is allowed
       */
      public WpsStrutsServletOutputStream(WpsStrutsResponse p_response, OutputStream p_stream, boolean p_allowWrite) {
          m_response = p_response;
          m_allowWrite = p_allowWrite;
          m_stream = p_stream;
      }   
      /* (non-Javadoc)
		 * @see java.io.OutputStream#write(int)
		 */
      public void write(int c) throws IOException {
          // The inherited array write methods of OutputStream call this single-byte method, so
          // this check covers them as well.
          if (m_allowWrite)
              m_stream.write(c);
          else
              throw new IllegalStateException("Write to response not allowed during action processing");
      }
  }
    public void resetBuffer() {}

  /**
   * Method getHeaderNames.
   * @return Iterator
   */
  public java.util.Collection getHeaderNames()
  {
 	// Returns the map's live key view, so later header changes show through it.
 	return m_headers.keySet();
  }

  /**
   * Method getHeaderValues.
   * @param headerKey
   * @return List
   */
  protected List getHeaderValues(String headerKey)
  {
	List result=new ArrayList();
	
	// A missing header yields an empty list rather than null.
	String values = (String)m_headers.get(headerKey);
	if (values != null)
	{
	   //Split the values up
	   StringTokenizer tokenizer = new StringTokenizer(values, ";", false);
	   // The tokenizer drops empty pieces, so a stored "a;;b" yields a and b, and a value that
	   // itself contains a semicolon comes back as several items.
	   while (tokenizer.hasMoreTokens())
	   {
	  	 result.add( tokenizer.nextToken() );
	   }   
	   
	}   
	return result;
  }


	// The members of the servlet API 3.x. Like status and content length, the status and
	// character encoding set are not kept.
	public String getHeader(String name) {
		List values = getHeaderValues(name);
		// Returns the first split value, or null when the header was never set.
		return values.isEmpty() ? null : (String) values.get(0);
	}

	public java.util.Collection getHeaders(String name) {
		return getHeaderValues(name);
	}

	/**
	 * Always SC_OK, since setStatus and sendError record nothing.
	 */
	public int getStatus() {
		return SC_OK;
	}

	public void setCharacterEncoding(String encoding) {
	}

	public void setContentLengthLong(long len) {
	}
}
