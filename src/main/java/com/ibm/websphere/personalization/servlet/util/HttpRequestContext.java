/*
 * Bundles the request, response and servlet context of one servlet call into one object that can
 * be passed around as a unit. The constructor stores the three references and each getter returns
 * its reference unchanged.
 */
package com.ibm.websphere.personalization.servlet.util;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpRequestContext
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private HttpServletRequest _request = null;
  private HttpServletResponse _response = null;
  private ServletContext _context = null;

  /**
   * No argument is checked, so any of the three may be null, and the matching getter then returns
   * null.
   */
  public HttpRequestContext(HttpServletRequest request, HttpServletResponse response, ServletContext context)
  {
    this._request = request;
    this._response = response;
    this._context = context;
  }

  public HttpServletRequest getRequest() {
    return this._request;
  }

  public HttpServletResponse getResponse() {
    return this._response;
  }

  public ServletContext getServletContext() {
    return this._context;
  }
}
