/*
 * Wraps a servlet request and response so that, when this class's logger is enabled at FINER, each
 * request gets a start line and an end line. The end line carries the status, duration, secure
 * flag, content type and two request headers. getLoggedRequest chooses once, when the request
 * arrives, between a recording holder and a pass-through one. The recording holder logs the start
 * in its constructor and logs the end when log() is called after handling. One LogData is shared
 * between that holder and its response wrapper: the wrapper writes status and content type into it
 * as the servlet sets them, and logEnd reads them back. Downstream code must be given the response
 * from getHttpServletResponse, or those values are never recorded.
 */
package com.ibm.wps.logging;

import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class AccessLogger
{
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Systems 2001, 2010 - All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Example Systems.";
  
  /**
   * Holds request fields captured at creation, plus statusCode and contentType, which only the
   * response wrapper fills in later.
   */
  private static final class LogData
  {
    /**
     * Printed in hex on both the start and end lines so the pair can be matched in the log; it is
     * a tag derived from request data and start time, not a guaranteed unique id.
     */
    private final int hashCode;
    
    private final long timeStart;
    private final String uri;
    private final String method;
    private final String userAgent;
    private final String queryString;
    private final String acceptLanguage;
    private final boolean bSecure;
    
    /**
     * Stays 0 unless the servlet sets a status or sends an error through the wrapper; contentType
     * likewise stays null until setContentType is called on the wrapper.
     */
    private int statusCode;
    private String contentType;
    
    public LogData(HttpServletRequest request)
    {
      this.queryString = request.getQueryString();
      this.uri = request.getRequestURI();
      this.method = request.getMethod();
      this.acceptLanguage = request.getHeader(HTTP_ACCEPT_LANGUAGE_HEADER);
      this.userAgent = request.getHeader(HTTP_USER_AGENT_HEADER);
      this.bSecure = request.isSecure();
      // Reference for the logged duration: a start of 1000 ms and an end of 1250 ms gives
      // duration=[250 ms].
      this.timeStart = System.currentTimeMillis();
      this.hashCode = Hash.hash
        (Hash.hash(Hash.hash(Hash.hash(this.method.hashCode(), this.uri),
                             this.acceptLanguage), this.userAgent),
         this.timeStart);
    }
    
    private final void logEnd()
    {
      // Checked again because the level may have changed since the request started; when disabled,
      // no location string or timestamp is built.
      if (LOGGER.isLoggable(LOG_LEVEL))
      {
        final String sLocation;
        final long timeEnd = System.currentTimeMillis();
        
        // The query string is appended only when non-empty, so /portal with a=1 logs /portal?a=1,
        // while a null or empty query logs /portal alone.
        if (StringUtils.isStringNonEmpty(this.queryString))
          sLocation = this.uri + '?' + this.queryString;
        else
          sLocation = this.uri;
        
        // Placeholders {0} to {8} are filled by position from the array below, so the message text
        // and the array order must change together.
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "log()",
                    "endRequest #{0} {1} [{2} status=[{3}] duration=[{4} ms] secure=[{5}]" + 
                    " content-type=[{6}] accept-language=[{7}] user-agent=[{8}]]",
          new Object[] { Integer.toHexString(this.hashCode), this.method, sLocation,
                         Integer.valueOf(this.statusCode),
                         Long.valueOf(timeEnd - this.timeStart), Boolean.valueOf(this.bSecure),
                         this.contentType, this.acceptLanguage, this.userAgent });
      }
    }

    private final void logStart()
    {
      if (LOGGER.isLoggable(LOG_LEVEL))
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "log()", "startRequest #{0}",
                    Integer.toHexString(this.hashCode));
    }
  }
  
  private static final class LoggedHttpServletResponse extends HttpServletResponseWrapper
  {
    private final LogData data;
    
    private LoggedHttpServletResponse(LogData data, HttpServletResponse wrapped)
    {
      super(wrapped);
      this.data = data;
    }
    
    /** @see HttpServletResponse#sendError(int) */
    public void sendError(int sc) throws IOException
    {
      // The status is stored only after the delegate returns; if it throws IOException, statusCode
      // keeps its earlier value.
      super.sendError(sc);
      this.data.statusCode = sc;
    }
    
    /** @see HttpServletResponse#sendError(int, String) */
    public void sendError(int sc, String msg) throws IOException
    {
      super.sendError(sc, msg);
      this.data.statusCode = sc;
    }
    
    /** @see HttpServletResponse#setContentLength(int) */
    public void setContentLength(int len)
    {
      // Only delegates; the length is not recorded in the log data.
      super.setContentLength(len);
    }
    
    /** @see HttpServletResponse#setContentType(String) */
    public void setContentType(String type)
    {
      super.setContentType(type);
      this.data.contentType = type;
    }
    
    /** @see HttpServletResponse#setStatus(int) */
    public void setStatus(int sc)
    {
      super.setStatus(sc);
      this.data.statusCode = sc;
    }
    
    /** @see HttpServletResponse#setStatus(int, String) */
    public void setStatus(int sc, String sm)
    {
      super.setStatus(sc, sm);
      this.data.statusCode = sc;
    }
  }
  
  private static final class LoggedRequestImpl
    implements LoggedRequest
  {
    private final LogData data;
    private final HttpServletRequest request;
    private final LoggedHttpServletResponse response;
    
    public LoggedRequestImpl(HttpServletRequest request, HttpServletResponse response)
    {
      // LogData must exist before the wrapper so both share the same instance; the start line is
      // written last, once the wrapper is in place.
      this.data = new LogData(request);
      this.request = request;
      
      this.response = new LoggedHttpServletResponse(this.data, response);
      this.data.logStart();
    }
    
    public HttpServletRequest getHttpServletRequest()
    {
      return this.request;
    }
    
    public HttpServletResponse getHttpServletResponse()
    {
      return this.response;
    }
    
    /**
     * Each call writes another end line, so it should be called once, after the request is
     * handled.
     */
    public void log()
    {
      this.data.logEnd();
    }
  }
  
  /**
   * Used when FINER is off at creation; it hands back the original objects unwrapped and keeps no
   * timing or status.
   */
  private static final class UnloggedRequestImpl
    implements LoggedRequest
  {
    private final HttpServletRequest request;
    private final HttpServletResponse response;
    
    public UnloggedRequestImpl(HttpServletRequest request, HttpServletResponse response)
    {
      this.request = request;
      this.response = response;
    }
    
    public HttpServletRequest getHttpServletRequest()
    {
      return this.request;
    }
    
    public HttpServletResponse getHttpServletResponse()
    {
      return this.response;
    }
    
    public void log()
    {
      // Do nothing.
    }
  }
  
  
  
  /**
   * Logged request.  Logs on request.log().
   */
  public static interface LoggedRequest
  {
    /** Gets the wrapped <code>HttpServletRequest</code> implementation. */
    public HttpServletRequest getHttpServletRequest();
    
    /** Gets the wrapped <code>HttpServletResponse</code> implementation. */
    public HttpServletResponse getHttpServletResponse();
    
    /** Indicates that the request has been handled. */
    public void log();
  }
  
  
  
  //---------------------------------------------------------------- Class Data
  private static final String LOG_CLASS = AccessLogger.class.getName();
  /**
   * This one level gates every log line and also the choice in getLoggedRequest, through
   * isLogging.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final java.util.logging.Logger LOGGER =
     java.util.logging.Logger.getLogger(LOG_CLASS);
  
  private static final String 
    HTTP_ACCEPT_LANGUAGE_HEADER = "Accept-Language",
    HTTP_USER_AGENT_HEADER = "User-Agent";
  
  
  
  //------------------------------------------------- Construction and Lifecycle
  /**
   * Creates a logged request using an <code>HttpServletRequest</code> and an
   * <code>HttpServletResponse</code>.
   * 
   * @param request request
   * @param response response
   * @return LoggedRequest a logged request.
   */
  public static final LoggedRequest getLoggedRequest
    (HttpServletRequest request, HttpServletResponse response)
  {
    // The choice is fixed for the life of this request: turning FINER on later does not make it
    // logged, while turning it off later still suppresses output, because logStart and logEnd
    // check the level again.
    if(isLogging())
      return new LoggedRequestImpl(request, response);
    else
      return new UnloggedRequestImpl(request,response);
  }
  
  /**
   * Creates a logged request using a <code>ServletRequest</code> and a
   * <code>ServletResponse</code>.  Note that this method simply casts the servlet
   * request and servlet response to their HTTP variants.
   * 
   * @param request servlet request
   * @param response servlet response
   * @return LoggedRequest a logged request
   */
  public static final LoggedRequest getLoggedRequest
    (ServletRequest request, ServletResponse response)
  {
    // The casts throw ClassCastException when given non-HTTP servlet objects.
    return getLoggedRequest((HttpServletRequest)request, (HttpServletResponse)response);
  }
  
  /**
   * Indicates whether logging at FINER is enabled for the access logger logging
   * implementation.  This is literally just a wrapper for <code>isLoggable</code>
   * on the JSR java.util.logging.Logger instance for <code>AccessLogger</code>.
   * @return boolean <code>true</code> if FINER is enabled, otherwise
   *                 <code>false</code>
   */
  public static final boolean isLogging()
  {
    return LOGGER.isLoggable(LOG_LEVEL);
  }
  
  /**
   * Constructor.
   */
  private AccessLogger()
  {
    // Do nothing.
  }
}
