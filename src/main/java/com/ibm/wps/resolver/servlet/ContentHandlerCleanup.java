package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.logging.ProfileEventListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Filter that writes profile data, request and response dumps and exceptions to the
 * request's log file when logging is enabled, and disposes the log file afterwards.
 */
public class ContentHandlerCleanup extends AbstractFilter {

   /**
    * Request wrapper that can dump itself for debug logging.
    */
   private static final class LoggingRequest
      extends HttpServletRequestWrapper
      implements DebugParser {
     
      /**
       * {@code true} when the {@link #toString()} implementation already at work. 
       * <i>False</i> otherwise. 
       */
      private boolean bInToString = false;

      /**
       * Creates a new instance.
       *
       * @param request  must not be {@code null}
       */
      public LoggingRequest(final HttpServletRequest request) {
         super(request);
      }

      /**
       * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
       * @param parameters passed to the debug parser
       * @return reader dumping this request
       */
      public XMLReader getDumpReader(final Map parameters) {
        return new DebugParserBase(this, parameters) {

          /**
           * @see com.ibm.wps.state.logging.DebugParserBase#dump(Object)
           */
          public void dump(final Object id) throws SAXException, IOException {

            // The dump is of the wrapped request returned by getRequest, not of this wrapper.
            dumpRequest("dump", LoggingRequest.this.getRequest());
          }
        };
      }

      /**
       * @return debug string, or the class name on recursive calls
       */
      public String toString() {
        // Helper.toDebugString may call toString on this object again; the flag turns such nested
        // calls into the class name instead of endless recursion. The flag is cleared in finally,
        // so a failing dump does not leave it set.
        if (bInToString) {
          return this.getClass().getName();
        }
        bInToString = true;
        try {
          return Helper.toDebugString(this);
        }
        finally {
          bInToString = false;
        }
      }

   }

   /**
    * Response wrapper that records what is set on it and can dump it for debug logging.
    */
   private static final class LoggingResponse
      extends HttpServletResponseWrapper
      implements DebugParser {

      /**
       * Formats a date header's value.
       *
       * @param value in milliseconds
       * @return human readable format of the date
       */
      private static final String toDateString(final long value) {
        // The dump shows the date in readable form, while the wrapped response still receives the
        // millisecond value.
        return new Date(value).toString();
      }

      /**
       * {@code true} when the {@link #toString()} implementation already at work. 
       * <i>False</i> otherwise. 
       */
      private boolean bInToString = false;

      /**
       * The last buffer size set. <i>-1</i> when not yet set or used.
       */
      private int bufferSize = -1;

      /**
       * The last character encoding set. <i>null</i> when not yet set or used.
       */
      private String characterEncoding;

      /**
       * The last content length set. <i>-1</i> when not yet set or used.
       */
      private int contentLength = -1;

      /**
       * The last content type set. <i>null</i> when not yet set or used.
       */
      private String contentType;

      /**
       * The cookies added.
       */
      private final List<String> cookies = Collections.newList();

      /**
       * The headers, maps name to values.
       */
      private final Map<String, String[]> headers = Collections.newHashMap();

      /**
       * The last locale set. <i>null</i> when not yet set or used.
       */
      private Locale locale;

      /**
       * The last redirect URL set. <i>null</i> when not yet set or used.
       */
      private String redirectURL;

      /**
       * The last status code set. <i>-1</i> when not yet set or used.
       */
      private int statusCode = -1;

      /**
       * The last status message set. <i>null</i> when not yet set or used.
       */
      private String statusMessage;

      /**
       * Creates a new instance.
       *
       * @param response  must not be {@code null}
       */
      public LoggingResponse(final HttpServletResponse response) {
         super(response);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#addCookie(javax.servlet.http.Cookie)}.
       *
       * @param cookie must not be {@code null}
       * @see javax.servlet.http.Cookie
       * @see javax.servlet.ServletResponse#addCookie(javax.servlet.http.Cookie)
       */
      public void addCookie(final javax.servlet.http.Cookie cookie) {
        assert cookie != null;
        // Every override here records its value before delegating, so a call that the wrapped
        // response rejects with an exception still appears in the dump.
        cookies.add(cookie.toString());
        super.addCookie(cookie);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#addDateHeader(java.lang.String, long)}.
       *
       * @see javax.servlet.ServletResponse#addDateHeader(String,long)
       * @param name         must not be {@code null}
       * @param value in milliseconds
       */
      public void addDateHeader(final java.lang.String name, final long value) {
        assert name != null;
        // The add* methods record through addParameter and the set* methods through setParameter,
        // matching the add/set pair they wrap.
        MapHelper.addParameter(name, toDateString(value), headers);
        super.addDateHeader(name, value);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#addHeader(java.lang.String, java.lang.String)}.
       *
       * @param name         must not be {@code null}
       * @param value        may be {@code null}
       * @see javax.servlet.ServletResponse#addHeader(String,String)
       */
      public void addHeader(final java.lang.String name, final java.lang.String value) {
        assert name != null;
        MapHelper.addParameter(name, value, headers);
        super.addHeader(name, value);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#addIntHeader(java.lang.String, int)}.
       *
       * @param name         must not be {@code null}
       * @param value
       * @see javax.servlet.ServletResponse#addIntHeader(String,int)
       */
      public void addIntHeader(final java.lang.String name, final int value) {
        assert name != null;
        MapHelper.addParameter(name, String.valueOf(value), headers);
        super.addIntHeader(name, value);
      }

      /**
       * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
       * @param parameters passed to the debug parser
       * @return reader dumping the recorded response data
       */
      public XMLReader getDumpReader(final Map parameters) {
        return new DebugParserBase(this, parameters) {

          /**
           * @see com.ibm.wps.state.logging.DebugParserBase#dump(Object)
           */
          public void dump(final Object id) throws SAXException, IOException {

            // Scalar fields are dumped only when set, with -1, null or empty meaning unset.
            // Cookies and headers are always dumped, even when empty.
            if (LoggingResponse.this.contentLength >= 0) {
              dumpInt("contentLength", LoggingResponse.this.contentLength);
            }
            if (StringUtils.isStringNonEmpty(LoggingResponse.this.contentType)) {
              dumpString("contentType", LoggingResponse.this.contentType);
            }
            dumpList("cookies", LoggingResponse.this.cookies);
            dumpMap("headers", LoggingResponse.this.headers);
            if (LoggingResponse.this.locale != null) {
              dumpObject("locale", LoggingResponse.this.locale);
            }
            if (StringUtils.isStringNonEmpty(LoggingResponse.this.redirectURL)) {
              dumpString("redirectURL", LoggingResponse.this.redirectURL);
            }
            if (LoggingResponse.this.statusCode >= 0) {
              dumpInt("statusCode", LoggingResponse.this.statusCode);
            }
            if (StringUtils.isStringNonEmpty(LoggingResponse.this.statusMessage)) {
              dumpString("statusMessage", LoggingResponse.this.statusMessage);
            }
            if (LoggingResponse.this.bufferSize >= 0) {
              dumpInt("bufferSize", LoggingResponse.this.bufferSize);
            }
            if (StringUtils.isStringNonEmpty(LoggingResponse.this.characterEncoding)) {
              dumpString("characterEncoding", LoggingResponse.this.characterEncoding);
            }
          }
        };
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#sendError(int)}.
       *
       * @param statusCode must be within range [100, [
       * @see HttpServletResponse#sendError(int)
       */
      public void sendError(final int statusCode)
                       throws IOException {
        // Clears the message so that one left from an earlier call is not dumped next to this
        // code.
        this.statusCode = statusCode;
        statusMessage = null;
        super.sendError(statusCode);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#sendError(int, java.lang.String)}.
       *
       * @param statusCode must be within range [100, [
       * @param message
       * @see HttpServletResponse#sendError(int)
       */
      public void sendError(final int statusCode,
                            final String message)
                       throws IOException {
        this.statusCode = statusCode;
        this.statusMessage = message;
        super.sendError(statusCode, message);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#sendRedirect(java.lang.String)}.
       *
       * @see javax.servlet.http.HttpServletResponse#sendRedirect(String)
       * @param redirectURL must not be {@code null}
       */
      public void sendRedirect(final java.lang.String redirectURL)
                        throws IOException {
        assert redirectURL != null;
        this.redirectURL = redirectURL;
        super.sendRedirect(redirectURL);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setBufferSize(int)}.
       *
       * @see javax.servlet.ServletResponse#setBufferSize(int)
       */
      public void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
        super.setBufferSize(bufferSize);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setCharacterEncoding(java.lang.String)}.
       *
       * @param charset must not be {@code null}
       * @see javax.servlet.ServletResponse#setCharacterEncoding(String)
       */
      public void setCharacterEncoding(final java.lang.String charset) {
        this.characterEncoding = charset;
        super.setCharacterEncoding(charset);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setContentLength(int)}.
       *
       * @param contentLength >= 0
       * @see javax.servlet.ServletResponse#setContentLength(int)
       */
      public void setContentLength(final int contentLength) {
        this.contentLength = contentLength;
        super.setContentLength(contentLength);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setContentType(java.lang.String)}.
       *
       * @param contentType must not be {@code null}
       * @see javax.servlet.ServletResponse#setContentType(String)
       */
      public void setContentType(final java.lang.String contentType) {
        this.contentType = contentType;
        super.setContentType(contentType);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setDateHeader(java.lang.String, long)}.
       *
       * @param name         must not be {@code null}
       * @param value in milliseconds
       * @see javax.servlet.ServletResponse#setDateHeader(String,long)
       */
      public void setDateHeader(final java.lang.String name, final long value) {
        assert name != null;
        MapHelper.setParameter(name, toDateString(value), headers);
        super.setDateHeader(name, value);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setHeader(java.lang.String, java.lang.String)}.
       *
       * @param name         must not be {@code null}
       * @param value        may be {@code null}
       * @see javax.servlet.ServletResponse#setHeader(String,String)
       */
      public void setHeader(final java.lang.String name, final java.lang.String value) {
        assert name != null;
        MapHelper.setParameter(name, value, headers);
        super.setHeader(name, value);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setIntHeader(java.lang.String, int)}.
       *
       * @param name         must not be {@code null}
       * @param value integer value
       * @see javax.servlet.ServletResponse#setIntHeader(String,int)
       */
      public void setIntHeader(final java.lang.String name, final int value) {
        assert name != null;
        MapHelper.setParameter(name, String.valueOf(value), headers);
        super.setIntHeader(name, value);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setLocale(java.util.Locale)}.
       *
       * @param locale must not be {@code null}
       * @see #getLocale()
       */
      public void setLocale(final java.util.Locale locale) {
        this.locale = locale;
        super.setLocale(locale);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setStatus(int)}.
       *
       * @param statusCode must be within range [100, [
       * @see HttpServletResponse#setStatus(int)
       */
      public void setStatus(final int statusCode) {
        this.statusCode = statusCode;
        statusMessage = null;
        super.setStatus(statusCode);
      }

      /**
       * Overrides {@link HttpServletResponseWrapper#setStatus(int, java.lang.String)}.
       *
       * @param statusCode must be within range [100, [
       * @param message
       * @see HttpServletResponse#setStatus(int)
       */
      public void setStatus(final int statusCode, final String message) {
        this.statusCode = statusCode;
        this.statusMessage = message;
        super.setStatus(statusCode, message);
      }

      /**
       * @return debug string, or the class name on recursive calls
       */
      public String toString() {
        if (bInToString) {
          return this.getClass().getName();
        }
        bInToString = true;
        try {
          return Helper.toDebugString(this);
        }
        finally {
          bInToString = false;
        }
      }

  }

   public static final String COPYRIGHT =
   "Licensed Materials - Property of Example Corp. - All Rights reserved.";
   /**
    * Name of exception dump. Note: Name of a dump as provided
    * by {@link AbstractFilter#getLogFile(HttpServletRequest)}.
    */
   public static final String FILE_EXCEPTION = "exception.txt";
   /**
    * Name of profiler. Note: Name of a dump as provided
    * by {@link AbstractFilter#getLogFile(HttpServletRequest)}.
    */
   public static final String FILE_PROFILE = "profile.log";
   /**
    * Name of request dump. Note: Name of a dump as provided
    * by {@link AbstractFilter#getLogFile(HttpServletRequest)}.
    */
   public static final String FILE_REQUEST_DUMP = "request.dump.xml";
   /**
    * Name of response dump. Note: Name of a dump as provided
    * by {@link AbstractFilter#getLogFile(HttpServletRequest)}.
    */
   public static final String FILE_RESPONSE_DUMP = "response.dump.xml";
   protected static final int LOG_LEVEL = 111;
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentHandlerCleanup.class);

   /**
    * Writes data to the specified stream.
    * <p>
    * A time stamp in milliseconds will be added as a prefix, followed by a horizontal tab character.
    * A new line character is appended to the message automatically.
    * </p>
    *
    * @param os to write the data
    * @param data to write
    */
   public static final void log(final OutputStream os, final String data) {

     final boolean log = LOGGER.isLogging(LOG_LEVEL);
     try {
       // Each record is "<millis>\t<data>\n", for example "12345\tstart\n".
       ProfileEventListener.write(os, String.valueOf(System.currentTimeMillis()));
       os.write('\t');
       ProfileEventListener.write(os, data);
       os.write('\n');
     }
     catch (final IOException e) {
       // Write failures are swallowed and traced only when tracing is on, so profiling never fails
       // a request.
       if (log) {
         LOGGER.text(LOG_LEVEL, "log(os, message)", "Error writing log", e);
       }
     }
   }

   /**
    * Logs an exception.
    *
    * @param logFile to log to, must not be {@code null}
    * @param exception to log, must not be {@code null}
    */
   public static final void logException(final LogFile logFile,
                                         final Throwable exception) {
     assert logFile != null;
     assert exception != null;

     // Nothing is written unless the log file is logging, and nothing when newStream returns null.
     if (logFile.isLogging()) {
       // Throwable is caught because this method is called from doFilter's catch blocks, and it
       // must never replace the exception that is about to be rethrown.
       try {
         final OutputStream os =
           logFile.newStream(ContentHandlerCleanup.FILE_EXCEPTION);
         if (os != null) {
           final PrintWriter pw = new PrintWriter(os);
           try {
             exception.printStackTrace(pw);
           }
           finally {
             // Closing the PrintWriter flushes the stack trace and closes os as well.
             Disposer.finallyClose(pw);
           }
         }
       }
       catch (final Throwable e) {//we must not propagate exceptions
         LOGGER.text(100, "logException", "error creating debug output", e);
       }
     }
   }

   /**
    * Logs an object.
    *
    * @param logFile to log to, must not be {@code null}
    * @param fileName to log to, must not be {@code null}
    * @param title to log to, must not be {@code null}
    * @param toBeLogged to log, must not be {@code null}
    */
   public static final void logObject(final LogFile logFile,
                                      final String fileName,
                                      final String title,
                                      final Object toBeLogged) {
     assert logFile != null;
     assert fileName != null;
     assert title != null;
     assert toBeLogged != null;

     if (logFile.isLogging()) {
       try {
         final OutputStream os =
           logFile.newStream(fileName);
         if (os != null) {
           try {
             Helper.dump(os, title, toBeLogged);
           }
           finally {
             // Each dump file gets its own stream, which is closed after the single dump.
             Disposer.finallyClose(os);
           }
         }
       }
       catch (final Throwable e) {
         LOGGER.text(100, "logObject", "error creating debug output", e);
       }
     }
   }

   /**
    * Logs the request processing when enabled and disposes the log file.
    *
    * @param request the original request
    * @param response the original response
    *
    * @throws IOException on I/O failure
    * @throws ServletException propagated from the next processing unit
    */
   public void doFilter(final HttpServletRequest request,
                        final HttpServletResponse response,
                        final FilterChain chain)
     throws IOException, ServletException {

       try {

         final LogFile logFile = getLogFile(request);
         assert logFile != null;
         if (logFile.isLogging()) {
           // The profile stream is opened through newStream and must be the same stream getStream
           // returns for that name. It is not closed in this method.
           final OutputStream os = logFile.newStream(ContentHandlerCleanup.FILE_PROFILE);
           assert os != null;
           assert os == logFile.getStream(ContentHandlerCleanup.FILE_PROFILE);
           log(os, "start");
           // Wrappers are created only when logging is on; otherwise the original objects pass
           // through with no extra work.
           final LoggingRequest loggingRequest = new LoggingRequest(request);
           final LoggingResponse loggingResponse = new LoggingResponse(response);
           // Dumped before the chain runs, so it shows the request as it arrived.
           logRequest(logFile, loggingRequest, loggingResponse);
           try {
             // Downstream filters get the wrappers, so whatever they set on the response is
             // recorded for the dump.
             chain.doFilter(loggingRequest, loggingResponse);
           }
           catch (final IOException e) {
             // Each catch writes exception.txt and rethrows the same object. Together the four
             // clauses cover every throwable this call can raise.
             logException(logFile, e);
             throw e;
           }
           catch (final ServletException e) {
             logException(logFile, e);
             throw e;
           }
           catch (final RuntimeException e) {
             logException(logFile, e);
             throw e;
           }
           catch (final Error e) {
             logException(logFile, e);
             throw e;
           }
           finally {
             // Runs on success and failure alike, so the response dump and the "end" marker follow
             // any exception dump.
             logResponse(logFile, loggingRequest, loggingResponse);
             log(os, "end");
           }
         }
         else {
           chain.doFilter(request, response);
         }

       }
       finally {
         // Disposal runs on every path, including a failure in getLogFile or while writing the
         // "start" record.
         disposeLogFile(request);
       }

   }

   /**
    * Logs the request.
    *
    * @param logFile must not be {@code null}
    * @param wrapper with access to <i>debug</i> support
    * @param response the response
    */
   private final void logRequest(final LogFile logFile,
                                 final LoggingRequest wrapper,
                                 final LoggingResponse response) {
     assert logFile != null;
     assert wrapper != null;
     assert response != null;

     logObject(logFile, ContentHandlerCleanup.FILE_REQUEST_DUMP, "request", wrapper);
   }

   /**
    * Logs the response.
    *
    * @param logFile must not be {@code null}
    * @param wrapper with access to <i>debug</i> support
    * @param response the response
    */
   private final void logResponse(final LogFile logFile,
                                  final LoggingRequest wrapper,
                                  final LoggingResponse response) {
     assert logFile != null;
     assert wrapper != null;
     assert response != null;

     // Dumps the LoggingResponse, whose getDumpReader shows the values recorded while the chain
     // ran.
     logObject(logFile, ContentHandlerCleanup.FILE_RESPONSE_DUMP, "response", response);
   }

}
