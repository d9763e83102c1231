package com.ibm.wps.servlet.response;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * This class wraps an HttpServletResponse so that sendError only logs and
 * flushBuffer does nothing.
 *
 * @see javax.servlet.http.HttpServletResponseWrapper
 */
public class ServletResponseWrapper extends HttpServletResponseWrapper
{

  private final static Logger logger = LogManager
    .getLogManager()
    .getLogger(ServletResponseWrapper.class);

  /**
   * Wraps <code>response</code> to make calling <code>flushBuffer</code> and
   * sendError harmless.
   * 
   * @param response 
   *                the <code>HttpServletResponse</code> to wrap.
   */
  public ServletResponseWrapper(HttpServletResponse response)
  {
    // Every method not overridden here passes straight to the wrapped response.
    super(response);
  }

  /**
   * Logs that an error was requested, but does not actually send it
   * back to the client.
   * 
   * @param sc
   *                the error status
   * @param msg
   *                a custom message
   */
  public void sendError(int sc, String msg) throws IOException
  {
    // The status and message are only logged. The wrapped response is left untouched, so the
    // client never receives this error.
    logger.message(100, "sendError", PortletContainerMessages.PORTLET_ERROR_OCCURED_2, new Object[] { new Integer(sc), msg });
    // The stack trace is built only when level 112 is enabled, to show which caller requested the
    // error.
    if (logger.isLogging(112))
    {
      logger.stackTrace(112, "sendError", "stacktrace for sendError");
    }
  }

  /**
   * Logs that an error was requested, but does not actually send it
   * back to the client.
   * 
   * @param sc
   *                the error status
   */
  public void sendError(int sc) throws IOException
  {
    // An empty message keeps both overloads logging the same way.
    sendError(sc, "");
  }

  /**
   * Overrides flushBuffer so that it does nothing.
   */
  public void flushBuffer() throws IOException
  {

    // Just do nothing, so the wrapped response is not flushed.
  }
}
