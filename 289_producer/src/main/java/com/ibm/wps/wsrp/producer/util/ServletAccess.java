/*
 * Gives static access to the servlet, its ServletContext and ServletConfig, and the HTTP request
 * and response of the SOAP call being handled. Each of the three direct getters asks
 * ServletEndpointContextHolder for the current JAX-RPC message context and reads one transport
 * property from it. getServletContext and getServletConfig go through getServlet. A
 * ServletEndpointContext must have been handed to the holder before any getter is called.
 */
package com.ibm.wps.wsrp.producer.util;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.rpc.handler.MessageContext;

public class ServletAccess {
    private static final String COPYRIGHT = "Licensed Materials - Property of "
              + "Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright "
              + "Example Corp. 2001, 2005 - All Rights reserved. US "
              + "Government Users Restricted Rights - Use, duplication or "
              + "disclosure restricted by GSA ADP Schedule Contract with "
              + "Example Corp.";

  /**
   * Keys looked up in the JAX-RPC MessageContext. The getters cast whatever is stored under them,
   * so an object of another type raises ClassCastException, and an absent key yields null.
   */
  private static final String TRANSPORT_SERVLET = "transport.http.servlet";
  private static final String SERVLET_REQUEST   = "transport.http.servletRequest";
  private static final String SERVLET_RESPONSE  = "transport.http.servletResponse";

  /**
   * Returns the http servlet as part of the servlet endpoint context.
   * @return javax.servlet.http.HttpServlet
   */
  public static HttpServlet getServlet() {
         MessageContext msgContext = ServletEndpointContextHolder.getInstance().getCurrentMessageContext();
         HttpServlet  servlet   = (HttpServlet) msgContext.getProperty(TRANSPORT_SERVLET);
         return servlet;
  }

  /**
   *  Get Servlet context.
   *  @return servletContext
   */
  public static ServletContext getServletContext()
  {
    // If the message context has no servlet under TRANSPORT_SERVLET, getServlet returns null and
    // this call throws NullPointerException.
    ServletContext servletContext = getServlet().getServletContext();
    return servletContext;
  }

  /**
   * Returns the httpServletRequest as part of the servlet endpoint context.
   * @return javax.servlet.http.HttpServletRequest
   */
  public static HttpServletRequest getServletRequest() {
         MessageContext msgContext = ServletEndpointContextHolder.getInstance().getCurrentMessageContext();
         HttpServletRequest httpServletRequest = (HttpServletRequest) msgContext.getProperty(SERVLET_REQUEST);
         return httpServletRequest;
  }

  /**
   * Returns the httpServletResponse as part of the servlet endpoint context.
   * @return javax.servlet.http.HttpServletResponse
   */
  public static HttpServletResponse getServletResponse() {
         MessageContext msgContext = ServletEndpointContextHolder.getInstance().getCurrentMessageContext();
         return (HttpServletResponse) msgContext.getProperty(SERVLET_RESPONSE);
  }

  /**
   * Returns the servlet's ServletConfig, reached through getServlet like getServletContext, so it
   * has the same precondition on the servlet property.
   */
  public static ServletConfig getServletConfig()
  {
    ServletConfig servletConfig = getServlet().getServletConfig();
    return servletConfig;
  }

}
