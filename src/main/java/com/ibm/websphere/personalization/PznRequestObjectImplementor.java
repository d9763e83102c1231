/*
 * Implements the request-object interface entirely in memory, with no servlet behind it. Request
 * attributes, parameters and session attributes live in three Hashtables, cookies in a Vector, and
 * the other request properties in plain fields. Each setter stores its value and returns true,
 * except setSessionAttribute with a null value, which stores nothing and returns false. Parameters
 * are kept as String arrays, so single-value and multi-value access share one map.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.resources.ResourceContext;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.Cookie;

/** 
 * Keeps request attributes, request parameters, session attributes and cookies
 * in memory.
 * The methods return values that are variant therefore need cast ed to the object
 * originally put into the object.
 * 
  */ 

public class
PznRequestObjectImplementor implements
PznRequestObjectInterface,
Serializable {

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

protected Hashtable requestObject;
/**
 * Maps each parameter name to a String array, as the servlet API does.
 */
protected Hashtable requestParameters;
/**
 * Created in the constructor, so it is non-null unless a subclass replaces it.
 */
protected Hashtable sessionObject;
protected List cookieStore;
protected String  remoteUser=null;
protected String  remoteHost;
protected String  serverName;
protected String  contextPath;
protected Locale  locale;
protected String  userPrincipal;

/**
 * Constructor for PznRequestObjectImplementor.
 */
public
PznRequestObjectImplementor() {
  super();
  requestObject = new Hashtable();
  requestParameters = new Hashtable();
  sessionObject = new Hashtable();
  cookieStore = new Vector();
}

public
Object
getRequestAttribute(String itemName) {
  return requestObject.get(itemName);
}
public
void
setRequestAttribute(String itemName, Object itemValue) {
	// A null name or value makes Hashtable throw NullPointerException.
	requestObject.put(itemName, itemValue);
}

public
void
removeRequestAttribute(String itemName) {
  requestObject.remove(itemName);
}
public
Enumeration
getRequestAttributeNames() {
	return requestObject.keys();
}

public
String
getRequestParameter(String itemName) {
  String	[] itemValues = (String[]) requestParameters.get(itemName);
  // Returns the first stored value. For example, after setRequestParameterValues("a", {"x","y"}),
  // this returns "x". An empty array yields null.
  if (itemValues != null && itemValues.length > 0) return itemValues[0];
  return null;
}

public
boolean
setRequestParameter(String itemName, String itemValue) {
  // Wraps the single value in a one-element array and replaces any earlier values for the name.
  String[] itemValues = { itemValue };
  requestParameters.put(itemName, itemValues);
  return true;
}

public
Enumeration
getRequestParameterNames() {
  return requestParameters.keys();
}
 public
String [] getRequestParameterValues(String itemName) {
  // Returns the stored array itself, so changes made by the caller are visible to later reads.
  return (String[]) requestParameters.get(itemName);
}

public
boolean
setRequestParameterValues(String itemName, String [] itemValues) {
  requestParameters.put(itemName, itemValues);
  return true;
  }


public
Object 
getSessionAttribute(String itemName) {
  Object rc = null;
  if(sessionObject != null) rc =  sessionObject.get(itemName);
  return rc;
}
public
boolean
setSessionAttribute(String itemName, Object itemValue) {
  boolean rc = false;
  // Rejects a null value before Hashtable would throw. Any existing attribute under the name is
  // left in place.
  if( itemValue != null )
  {
    sessionObject.put(itemName, itemValue);
    rc =  true;
  }
  return rc;
}
public
void
removeSessionAttribute(String itemName) {
   sessionObject.remove(itemName);
}
public
Enumeration 
getSessionAttributeNames() {
   return sessionObject.keys();
}
public
String 
getRemoteUser() {
	return remoteUser;
}
public
boolean 
setRemoteUser(String userName) {
	remoteUser = userName;
	return true;
}
public
Locale 
getLocale() {
	return locale;
}
public
boolean 
setLocale(Locale locale) {
	this.locale = locale;
	return true;
}
public
String 
getContextPath() {
	return contextPath;
}
public
boolean 
setContextPath(String contextPath) {
	this.contextPath = contextPath;
	return true;
}
public
String 
getRemoteHost() {
	return remoteHost;
}
public
boolean
setRemoteHost(String hostName){
	this.remoteHost = hostName;
	return true;
}
public
String 
getServerName() {
	return serverName;
}
public
boolean 
setServerName(String serverName) {
	this.serverName = serverName;
	return true;
}


public
Cookie[]
getCookies(){
  // Copies the cookies into a new array in the order they were added. The array is never null and
  // is empty when no cookie was added.
  return (Cookie[]) cookieStore.toArray(new Cookie[cookieStore.size()]);
}
public
boolean
addCookie(Cookie cookie){
	// Duplicates are kept. getCookie returns the earliest added cookie with a matching name.
	cookieStore.add(cookie);
	return true;
}


/**
 * Scans the copied cookies in order and returns the first exact name match, or null when there is
 * none.
 */
public Cookie getCookie(String cookieName) {
  Cookie rc = null;

  Cookie [] cookies = getCookies();
  if (cookies != null){
    for (int i=0; i<cookies.length; i++){
	if (cookies[i].getName().equals(cookieName)) return cookies[i];
    }
  } else return null;

  return rc;
}

public
ResourceContext
 getResourceContext(){
  // Uses the same session key as the servlet wrapper. A value of another type causes
  // ClassCastException.
  return (ResourceContext) getSessionAttribute("pzn.resource.context");
}
public 
String
getUserPrincipal(){
	return userPrincipal;
}
public 
boolean 
setUserPrincipal(String userPrincipal){
	this.userPrincipal = userPrincipal;
	return true;
}
}
