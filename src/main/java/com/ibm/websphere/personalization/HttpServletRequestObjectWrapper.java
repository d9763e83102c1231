/*
 * Adapts a live HttpServletRequest to PznHttpRequestObjectInterface. Getters read through to the
 * request and to the session captured at construction. Request and session attribute setters write
 * through to them. The setters for parameters, remote user, locale, context path, cookies and
 * principal change nothing and return false. When no session existed at construction, session
 * reads return null or an empty enumeration, and setSessionAttribute returns false. The resource
 * context is read from the session attribute "pzn.resource.context".
 */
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
 * Provides the ability to create an instance of this class and it being populated
 * with objects from the servlet request and servlet session.
 * 
  */ 

public class
HttpServletRequestObjectWrapper implements
PznHttpRequestObjectInterface,
Serializable
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
  + " US Government Users Restricted Rights"
  + " - Use, duplication or disclosure restricted by"
  + " GSA ADP Schedule Contract with Example Vendor."; 
	
	  private static final String copyright =
	    "Licensed Materials - Property of Example Vendor\n\n"
	    + "5724-B88\n\n"
	    + "\u00a9 Copyright Example Vendor  2001, 2002";
	
protected HttpServletRequest requestObject; 
/**
 * Null when the request had no session at construction time. Every session method checks for this.
 */
protected HttpSession sessionObject; 

/** 
 * <B>Summary</B>
 * <BR>Constructor for HttpServletRequestObjectWrapper.
 * <BR> <BR> <B> Detailed Description </B>
 * <BR>Constructor for HttpServletRequestObjectWrapper.
 * @param sro a javax.servlet.http.HttpServletRequest object
 *
 *
 */ 
public
HttpServletRequestObjectWrapper(HttpServletRequest sro) {
  super();
	
  requestObject = sro;
  // getSession(false) never creates a session. A session that is created after this wrapper exists
  // is therefore not seen by it.
  sessionObject = sro.getSession(false);
}
/*
 * Return the implemented HttpServletRequest
 * 
 * @return HttpServletRequest
 * @see com.ibm.websphere.personalization.PznHttpRequestObjectInterface
 					
 */ 
public 
HttpServletRequest
getServletRequest() {
    return requestObject;
}

public
Object
getRequestAttribute(String itemName) {
  return requestObject.getAttribute(itemName);
}
public
void
setRequestAttribute(String itemName, Object itemValue) {
	requestObject.setAttribute(itemName, itemValue);
}
public
void
removeRequestAttribute(String itemName) {
   requestObject.removeAttribute(itemName);
}
public
Enumeration
getRequestAttributeNames() {
	return requestObject.getAttributeNames();
}



public
String
getRequestParameter(String itemName) {
  return requestObject.getParameter(itemName);
}
public
boolean
setRequestParameter(String itemName, String itemValue) {
	// Returns false to report that the value was not stored, because parameters of a servlet
	// request cannot be changed.
	return false;
}
public
Enumeration
getRequestParameterNames() {
	return requestObject.getParameterNames();
}
public
String []
getRequestParameterValues(String itemName) {
	return requestObject.getParameterValues(itemName);
}
public
boolean
setRequestParameterValues(String itemName, String [] itemValues) {
	return false;
}

public
Object
getSessionAttribute(String itemName) {
  Object rc = null;
  // With no session, this returns null, just as for a missing attribute.
  if(sessionObject != null) rc = sessionObject.getAttribute(itemName);
  return rc;
}
public
boolean
setSessionAttribute(String itemName, Object itemValue) {
	// The result tells the caller whether the value reached a session. It is false whenever no
	// session was captured.
	boolean rc = false;
	if(sessionObject != null){
	  sessionObject.setAttribute(itemName, itemValue);
	  rc = true;
	}
	return rc;
}

public
void
removeSessionAttribute(String itemName) {
	if(sessionObject != null){
    		sessionObject.removeAttribute(itemName);
	}
}
public
Enumeration
getSessionAttributeNames() {
	if(sessionObject == null){
		// With no session, this returns an empty enumeration rather than null, so callers can
		// iterate without checking.
		return Collections.emptyEnumeration();
	}
	return sessionObject.getAttributeNames();
}
public
String
getRemoteUser() {
	return requestObject.getRemoteUser();
}
public
boolean
setRemoteUser(String userName) {
	return false;
}

public
Locale
getLocale() {
	return requestObject.getLocale();
}
public
boolean
setLocale(Locale locale) {
	return false;
}
public
String
getContextPath(){
	return requestObject.getContextPath();
}

public

boolean
setContextPath(String contextPath) {
	return false;
}
public
Cookie[]
getCookies(){
	return requestObject.getCookies();
}
public
boolean
addCookie(Cookie cookie) {
	return false;
}


/**
 * Scans the request's cookies in order and returns the first whose name matches exactly. It
 * returns null when the request has no cookies or none match.
 */
public
Cookie
getCookie(String cookieName) {
  Cookie rc = null;

  Cookie [] cookies = requestObject.getCookies();
  if (cookies != null){
    for (int i=0; i<cookies.length; i++){
	if (cookies[i].getName().equals(cookieName)) return cookies[i];
    }
  }
  else return null;

  return rc;
}

public
ResourceContext
getResourceContext(){
	ResourceContext ret =null;
	// Throws ClassCastException if the session holds some other type under this key. It returns
	// null when there is no session or no such attribute.
	ret = (ResourceContext) getSessionAttribute("pzn.resource.context");
	return ret;
}

public
String
getRemoteHost(){
	return requestObject.getRemoteHost();
}

public 
String
getServerName(){
	return requestObject.getServerName();
}

/**
 * Returns only the principal's name, or null when the request has no authenticated principal.
 */
public 
String 
getUserPrincipal(){
	String ret = null;
	Principal princ = null;
	princ = requestObject.getUserPrincipal();
	if (princ != null)
		ret = princ.getName();
	return ret;
}

public
boolean setUserPrincipal(String userPrincipal){
	return false;
}
}
