/*
 * Turns servlet-style sendError calls into calls to ErrorInfo.setErrorResponse, keyed by the
 * portlet request given at construction. The wrapped portlet response is passed to the superclass
 * but never used for errors. Both sendError overloads only write a trace line and then hand off
 * the code, and the message if given.
 */
package com.ibm.wps.struts.pluto.base;

import com.ibm.wps.shared.struts.BaseTraceLogger;

import java.io.IOException;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.pluto.portlet.PortletResponseWrapper;

public class WpsStrutsPortletResponseWrapper extends PortletResponseWrapper
{

   private final static BaseTraceLogger s_traceLogger = new BaseTraceLogger(WpsStrutsPortletResponseWrapper.class);

   /**
    * Request that every sendError call passes to ErrorInfo; it is stored as given, even if null.
    */
   private PortletRequest m_baseRequest = null;

   /**
    * Constructor for WpsStrutsPortletResponseWrapper.
    * @param baseResponse
    * @param baseRequest
    */
   public WpsStrutsPortletResponseWrapper(PortletResponse baseResponse, PortletRequest baseRequest)
   {
      super(baseResponse);
      m_baseRequest = baseRequest;
   }

   /**
    * Never calls the wrapped response, so this method sends nothing to the client; the code and
    * message go to ErrorInfo together with the stored request.
    */
   public void sendError(int sc, String msg) throws IOException
   {
      final String methodName = "sendError";

      s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "errorCode=" + sc + ", msg=" + msg);

      PortletRequest portletRequest = m_baseRequest;
      ErrorInfo.setErrorResponse(m_baseRequest, sc, msg);
   }

   public void sendError(int sc) throws IOException
   {
      final String methodName = "sendError";

      s_traceLogger.text(BaseTraceLogger.TRACE, methodName, "errorCode=" + sc);

      ErrorInfo.setErrorResponse(m_baseRequest, sc);
   }

}
