/*
 * Keeps a whole request in memory so rules can run without a servlet container. Request
 * attributes, request parameters and session attributes each live in their own Hashtable, and
 * cookies are kept in a list. Remote user, host, server name, context path, locale and principal
 * are plain fields. Their setters store the value as given and return true. For the maps, a null
 * value removes the key, because Hashtable cannot hold null values.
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
 * This may be used to create a hash-table model of a user request to process
 * rules on, or action on, from a non-HTTP context.
 */
public class PznRequestObjectImplementor implements PznRequestObjectInterface, Serializable {

  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private Hashtable requestObject = new Hashtable ();
  /**
   * Every parameter value is stored as a String array, so the single-value and multi-value setters
   * share one map.
   */
  private Hashtable requestParameters = new Hashtable ();
  private Hashtable sessionObject = new Hashtable ();
  private List cookieStore = new Vector ();
  private String remoteUser = null;
  private String remoteHost;
  private String serverName;
  private String contextPath;
  private java.util.Locale locale;
  private String userPrincipal;

  public PznRequestObjectImplementor () {
  }


  public Object getRequestAttribute(String itemName) {
    return ( Object ) requestObject.get ( itemName );
  } 
  public void setRequestAttribute(String itemName, Object itemValue) {
    // A null value removes the key instead of being stored.
    if ( itemValue == null )  requestObject.remove ( itemName );   
    else requestObject.put ( itemName, itemValue );   
  } 

  public void removeRequestAttribute(String itemName) {
    requestObject.remove ( itemName );   
  } 
  public Enumeration getRequestAttributeNames() {
    return requestObject.keys();
  }
  
  /**
   * Returns only the first element. For example, after setRequestParameterValues("c",
   * {"red","blue"}) this gives "red". An empty array stored through setRequestParameterValues
   * makes this throw ArrayIndexOutOfBoundsException.
   */
  public String getRequestParameter(String itemName) {
    String itemValues[] = ( String[] ) requestParameters.get ( itemName );
    if ( itemValues != null ) return  itemValues[0];  
    else return null;
  } 
  
  public boolean setRequestParameter(String itemName, String itemValue) {
    // Wraps the value in a one-element array, so getRequestParameterValues returns {itemValue}.
    // The array is built even when the call ends up removing the key.
    String itemValues[] = { itemValue };
    if ( itemValue == null )  requestParameters.remove ( itemName );   
    else requestParameters.put ( itemName, itemValues );   
    return true;
  } 
  
  public Enumeration getRequestParameterNames() {
    return requestParameters.keys();
  }
  
  public String[] getRequestParameterValues(String itemName) {
    return (String[]) requestParameters.get ( itemName );   
  }
  
  public boolean setRequestParameterValues(String itemName, String itemValues[]) {
    if ( itemValues == null )  requestParameters.remove ( itemName );   
    else requestParameters.put ( itemName, itemValues );   
    return true;
  }
  
 

  public Object getSessionAttribute(String itemName) {
    if(sessionObject != null) {
      return sessionObject.get ( itemName );
    }
    else {
      return null;
    }
  }
  /**
   * Unlike the other setters, this returns false when the value is null. In that case the key is
   * removed, so the result tells whether something was stored.
   */
  public boolean setSessionAttribute(String itemName, Object itemValue) {
    if( itemValue != null ) {
      sessionObject.put ( itemName, itemValue );
      return true;
    }       
    else {
      sessionObject.remove ( itemName );  
      return false;
    }
  }

  public void removeSessionAttribute(String itemName) {
    sessionObject.remove ( itemName );
  }
  public Enumeration getSessionAttributeNames() {
    return sessionObject.keys();
  }

  public String getRemoteUser() {
    return remoteUser;
  }
  public boolean setRemoteUser(String userName) {
    this.remoteUser = userName;
    return true;
  }

  public Locale getLocale() {
    return locale;
  }
  public boolean setLocale(Locale locale) {
    this.locale = locale;
    return true;
  }

  public String getContextPath() {
    return contextPath;
  }
  public boolean setContextPath(String contextPath) {
    this.contextPath = contextPath;
    return true;
  }

  public String getRemoteHost() {
    return remoteHost;
  }
  public boolean setRemoteHost(String hostName) {
    this.remoteHost = hostName;
    return true;
  }

  public String getServerName() {
    return this.serverName;
  }
  public boolean setServerName(String serverName) {
    this.serverName = serverName;
    return true;
  }
  
  public Cookie[] getCookies() {
    // Builds a new array from the list on each call, in the order the cookies were added. With no
    // cookies it returns an empty array, not null.
    return (Cookie[])cookieStore.toArray(new Cookie[cookieStore.size()]);
  }
  public boolean addCookie(Cookie aCookie) {
    // Duplicate names are allowed. getCookie returns the earliest added cookie whose name matches.
    cookieStore.add(aCookie);
    return true;
  }
  public Cookie getCookie(String cookieName) {
    // Iterate through your values.
    Cookie[] cookieList = getCookies();
    if (cookieList!=null) {
      for(int i = 0; i < cookieList.length; i ++) {
        // The name match is case-sensitive, and the loop stops at the first match.
        if(cookieList[i].getName().equals(cookieName)) {
          return cookieList[i];
        }
      }
      return null;
    }
    else return null;
  }
  
  public ResourceContext getResourceContext() {
    // Reads the session attribute under "pzn.resource.context". It returns null when nothing is
    // stored there, and the cast throws ClassCastException if another type is stored.
    return (ResourceContext) getSessionAttribute("pzn.resource.context");
  }
  
  public String getUserPrincipal() { return userPrincipal; }
  
  public boolean setUserPrincipal(String userPrincipal) {
    this.userPrincipal = userPrincipal;
    return true;
  }  
    
}
