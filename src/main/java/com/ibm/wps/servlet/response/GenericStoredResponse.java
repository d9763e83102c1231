/*
 * An HttpServletResponse that keeps only body text: output from getWriter goes to the Writer given
 * at construction, while headers, cookies, status, redirects and buffer or reset calls are
 * dropped. Encoding is copied from the given response once, and locale starts from it but can be
 * changed by setLocale. isCommitted always answers true and sendError only logs, so callers meet a
 * response they cannot alter further.
 */
package com.ibm.wps.servlet.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Stored response that is used for storing output captured from responses.
 */
public class GenericStoredResponse
  implements HttpServletResponse, Serializable
{
  /**
   * Made lazily by getWriter and then reused, so every caller shares one PrintWriter.
   */
  private java.io.PrintWriter _writer;

  private java.io.Writer _internalWriter;
  private String _encoding;
  private Locale _locale;

  private static final Logger logger = LogManager
    .getLogManager()
    .getLogger(GenericStoredResponse.class);

  /**
   * @param  writer  is the Writer that will be used to write the captured response out with.
   */
  public GenericStoredResponse(HttpServletResponse response, java.io.Writer writer)
  {
    // The given response is read only here and not kept, so later encoding changes on it are not
    // seen.
    _internalWriter = writer;
    _encoding = response.getCharacterEncoding();
    _locale = response.getLocale();
  }

  /**
   * get the original intenal writer
   */
  public java.io.Writer getInternalWriter()
  {
    return _internalWriter;
  }

  public void addCookie(Cookie cookie)
  {
    // NOP
  }

  public void addDateHeader(String name, long date)
  {
    // NOP
  }

  public void addHeader(String name, String value)
  {
    // NOP
  }

  public void addIntHeader(String name, int value)
  {
    // NOP
  }

  public boolean containsHeader(String name)
  {
    return false;
  }

  public String encodeRedirectURL(String str)
  {
    return str;
  }

  public String encodeRedirectUrl(String str)
  {
    return encodeRedirectURL(str);
  }

  public String encodeURL(String str)
  {
    return str;
  }

  public String encodeUrl(String str)
  {
    return encodeURL(str);
  }

  public void flushBuffer()
  {
    // NOP
  }

  /**
   * A fixed value; setBufferSize ignores its argument, so this never changes.
   */
  public int getBufferSize()
  {
    return 4096;
  }

  public String getCharacterEncoding()
  {
    return _encoding;
  }

  public Locale getLocale()
  {
    return _locale;
  }

  /**
   * Throws UnsupportedOperationException, not the declared IllegalStateException; only character
   * output through getWriter is offered.
   */
  public ServletOutputStream getOutputStream() throws IllegalStateException
  {
    throw new UnsupportedOperationException();
  }

  public PrintWriter getWriter()
  {
    if (_writer == null)
    {
      // A PrintWriter is reused as is, so getWriter and getInternalWriter return the same object;
      // any other Writer is wrapped in a new PrintWriter.
      if (_internalWriter instanceof java.io.PrintWriter)
      {
        _writer = (java.io.PrintWriter) _internalWriter;
      }
      else
      {
        _writer = new java.io.PrintWriter(_internalWriter);
      }
    }
    return _writer;
  }

  public boolean isCommitted()
  {
    // Reporting committed tells callers that status and headers can no longer change, which fits
    // the setters being no-ops.
    return true;
  }

  public void reset()
  {
    // NOP
  }

  public void resetBuffer()
  {
    // NOP 
  }

  public void sendError(int arg) throws IOException
  {
    // An empty message stands in, so both overloads end in the same log call with the status code.
    sendError(arg, "");
  }

  public void sendError(int sc2, String value) throws IOException
  {
    // Only logs the error; nothing is sent.
    logger.message(100, "sendError()", PortletContainerMessages.PORTLET_ERROR_OCCURED_2, new Object[] { new Integer(sc2), value });
  }

  public void sendRedirect(String location)
  {
    // NOP
  }

  public void setBufferSize(int size)
  {
    // NOP
  }

  public void setContentLength(int length)
  {
    // NOP
  }

  public void setContentType(String str)
  {
    // NOP
  }

  public void setDateHeader(String name, long date)
  {
    // NOP
  }

  public void setHeader(String name, String value)
  {
    // NOP
  }

  public void setIntHeader(String name, int value)
  {
    // NOP
  }

  public void setLocale(Locale locale)
  {
    // The locale is the only setting that can change after construction; the character encoding
    // keeps the value copied from the wrapped response.
    _locale = locale;
  }

  public void setStatus(int sc)
  {

  }

  public void setStatus(int sc, String sm)
  {
    // NOP
  }

  // The servlet 2.4 to 3.1 members: nothing is stored, so there is no status or header to read.
  public int getStatus()
  {
    // Always SC_OK, because setStatus stores nothing.
    return SC_OK;
  }

  public String getHeader(String name)
  {
    return null;
  }

  public java.util.Collection<String> getHeaders(String name)
  {
    return java.util.Collections.emptyList();
  }

  public java.util.Collection<String> getHeaderNames()
  {
    return java.util.Collections.emptyList();
  }

  public String getContentType()
  {
    return null;
  }

  public void setCharacterEncoding(String charset)
  {
    // NOP
  }

  public void setContentLengthLong(long length)
  {
    // NOP
  }
}
