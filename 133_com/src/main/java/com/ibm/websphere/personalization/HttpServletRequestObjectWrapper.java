package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This may be used to wrap a request of type HttpServletRequest to be used in 
 * rule processing. Setters for values owned by the servlet request return false.
 */
public class HttpServletRequestObjectWrapper 
  implements PznHttpRequestObjectInterface, Serializable {

  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Every getter reads the live request and copies no values, so attribute changes made elsewhere
   * on the same request are seen here.
   */
  protected HttpServletRequest requestObject;
  protected HttpSession sessionObject;

  /**
   * Constructor function
   * @param request request
   */
  public HttpServletRequestObjectWrapper(HttpServletRequest request) {
    this.requestObject = request;
    // getSession(false) never creates a session, so sessionObject stays null for requests that
    // have none. Every session method below checks for that. The session is captured once, here,
    // so a session created later on the same request is not seen.
    this.sessionObject = request.getSession(false);
  }
  
  /**
   * Returns the HTTP Servlet Request object.
   * @return Object
   */
  public HttpServletRequest getServletRequest() {
    return requestObject;
  }
  
  /**
   * Returns an object stored in the current request context.
   * @return Object
   */
  public Object getRequestAttribute(String itemName) {
    return requestObject.getAttribute(itemName);
  }

  /**
   * Sets an object in the current request context.
   */
  public void setRequestAttribute(String itemName, Object itemValue) {
    requestObject.setAttribute(itemName, itemValue);
  }

  /**
   * Removes an object in the current request context.
   */
  public void removeRequestAttribute(String itemName) {
    requestObject.removeAttribute(itemName);
  }

  /**
   * Returns an enumeration of objects stored in the current request context.
   * @return java.util.Enumeration
   */
  public Enumeration getRequestAttributeNames() {
    return requestObject.getAttributeNames();
  }

  /**
   * Gets a request parameter object.
   * @see  javax.servlet.http.HttpServletRequest#getParameter(java.lang.String) 
   */
  
  public String getRequestParameter(String itemName) {
    // For a parameter with several values, the servlet API returns only the first one.
    return requestObject.getParameter(itemName);
  }

  /**
   * Sets a request parameter object.
    */
  public boolean setRequestParameter(String itemName, String itemValue) {
    // Not a valid form of this API
    return false;
  }

  /**
   * Returns an enumeration of request parmeter object names stored in 
   * the current request context.
   * @return java.util.Enumeration
   */
  public Enumeration getRequestParameterNames() {
    return requestObject.getParameterNames();
  }

  /**
   * Returns the values of the named request parameter.
   * @see  javax.servlet.http.HttpServletRequest#getParameterValues(java.lang.String)
   */

  public String[] getRequestParameterValues(String itemName) {
    return requestObject.getParameterValues(itemName);
  }



  /**
   * Sets request parameter object values.
   */
  public boolean setRequestParameterValues(String itemName, String itemValues[]) {
    // Not a valid form of this API
    return false;
  }

  /**
   * Gets an object from the current user's session.
   * @return Object
   */
  public Object getSessionAttribute(String itemName) {
    if (sessionObject != null) 
      return sessionObject.getAttribute(itemName);
    else
      return null;
  }

  /**
   * Sets an object in the current user's session.
   * @return boolean 
   */
  public boolean setSessionAttribute(String itemName, Object itemValue) {
    // Returns false when there is no session, so callers can tell the value was dropped rather
    // than stored.
    boolean rc = false;
    if(sessionObject!=null) {
      sessionObject.setAttribute(itemName, itemValue);
      rc = true; 
    }
    return rc;
  }

  /**
   * Removes an object from the current user's session.
   */
  public void removeSessionAttribute(String itemName) {
    if (sessionObject != null)
      sessionObject.removeAttribute(itemName);
  }

  /**
   * Returns an enumeration of object names stored in the current user's session.
   * @return java.util.Enumeration
   */
  public Enumeration getSessionAttributeNames() {
    if (sessionObject == null)
      return Collections.emptyEnumeration();
    return sessionObject.getAttributeNames();
  }

  /**
   * Get the remote user's name
   * @return String
   */
  public String getRemoteUser() {
    return requestObject.getRemoteUser();
  }
  /**
   * Set the remote user's name
   * @return boolean
   */
  public boolean setRemoteUser(String remoteUser) {
    // Not a valid form of this API
    return false;
  }

  /**
   * Get the user's locale
   * @return Locale
   */
  
  public Locale getLocale() {
    return requestObject.getLocale();
  }

  /**
   * Set the user's locale.
   * @return boolean
   */
  public boolean setLocale(Locale locale) {
    // Not a valid form of this API
    return false;
  }

  /**
   * Get the context path for this request.
   * @return String
   */
  public String getContextPath() {
    return requestObject.getContextPath();
  }

  /**
   * Set the context path for this request.
   * @return boolean
   */
  public boolean setContextPath(String path) {
    // Not a valid form of this API
    return false;
  }
  
  /**
   * Returns an array of cookies stored in the current request context.
   */
  public javax.servlet.http.Cookie[] getCookies() {
    return requestObject.getCookies();
  }

  /**
   * Adds a cookie object to the current request.
   */
  public boolean addCookie(javax.servlet.http.Cookie aCookie) {
    // Not a valid form of this API
    return false;
  }

  /**
   * Returns a specific cookie object from the current request.
   */
  public javax.servlet.http.Cookie getCookie(String cookieName) {
    // Iterate through your values.
    Cookie[] cookieList = requestObject.getCookies();
    // The servlet API returns null, not an empty array, when the request carries no cookies.
    if (cookieList!=null) {
      for(int i=0; i<cookieList.length; i++) {
        // The first cookie with an exactly equal, case-sensitive name wins. A null cookieName
        // matches nothing and yields null.
        if(cookieList[i].getName().equals(cookieName)) {
          return cookieList[i];
        }
      }
      return null;
    }
    else return null;
  }
  
  /**
   * Returns the Resource Context from session object.
   */
  public ResourceContext getResourceContext() {
    // With no session this returns null. A value of another type stored under this key raises
    // ClassCastException.
    return (ResourceContext) getSessionAttribute(
      "pzn.resource.context");
  }

  /**
   * @see javax.servlet.http.HttpServletRequest#getRemoteHost()
   */
  public String getRemoteHost() {
    return requestObject.getRemoteHost();
  }

  /**
   * @see javax.servlet.http.HttpServletRequest#getServerName()
   */
  public String getServerName() {
    return requestObject.getServerName();
  }

  /**
   * Get the user's user principal name.
   * @return String
   */
  public String getUserPrincipal() {
    String ret = null;
    // Unauthenticated requests have no principal, so null is returned instead of a name.
    Principal p  = requestObject.getUserPrincipal();
    if (p != null)
      ret = p.getName();
    return ret;
  }

  /**
   * Set the user's principal name.
   * @return boolean
   */
  public boolean setUserPrincipal(String userPrincipal) {
    // Not a valid form of this API
    return false;
  }
}
