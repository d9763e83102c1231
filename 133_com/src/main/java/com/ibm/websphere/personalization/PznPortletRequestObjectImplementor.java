/*
 * Models the portlet side of a request with two in-memory Hashtables, one for portlet settings and
 * one for portlet attributes, plus a portal user id, on top of the request, parameter, session and
 * cookie model inherited from the superclass. Each pair of get, set and remove methods works on
 * its own table, and the two tables never share entries. Passing a null value to a setter removes
 * the key instead of storing it.
 */
package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is required to support WebSphere Portlet requests. It keeps portlet settings
 * and portlet attributes in addition to the request model of its superclass.
 */
public class PznPortletRequestObjectImplementor extends PznRequestObjectImplementor
                                                implements PznPortletRequestObjectInterface, Serializable {
private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Created here rather than in the constructors, while portletSettings is created in each
   * constructor; both end up non-null.
   */
  private Hashtable portletObject = new Hashtable ();
  private Hashtable portletSettings;
  private String userId;
  
    
  public PznPortletRequestObjectImplementor () {
    portletSettings = new Hashtable ();
  }
  
  public PznPortletRequestObjectImplementor (String userId) {
    portletSettings = new Hashtable ();
    this.userId = userId;
  }
  
  public Object getPortletSetting(String itemName) {
    return ( Object ) portletSettings.get ( itemName );
  } 
  
  /**
   * Hashtable rejects null values, so null means remove. The method returns true in both cases, so
   * the result never signals failure.
   */
  public boolean setPortletSetting(String itemName, Object itemValue) {
    if ( itemValue == null )  
	portletSettings.remove ( itemName );   
    else portletSettings.put ( itemName, itemValue );   
    return true;
  } 
  
  public void removePortletSetting(String itemName) {
    portletSettings.remove ( itemName );   
  } 
  
  public Object getPortletAttribute(String itemName) {
    return ( Object ) portletObject.get ( itemName );
  } 
  
  /**
   * Follows the same null-removes rule as setPortletSetting and always returns true.
   */
  public boolean setPortletAttribute(String itemName, Object itemValue) {
    if ( itemValue == null )  
	portletObject.remove ( itemName );   
    else portletObject.put ( itemName, itemValue );   
    return true;
  } 
  
  public void removePortletAttribute(String itemName) {
    portletObject.remove ( itemName );   
  } 
  
  /**
   * Lists only attribute names; portlet settings have no matching names method here.
   */
  public Enumeration getPortletAttributeNames() {
    return portletObject.keys();
  }
  
  /**
   * @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface#getPortalUserId()
   */
  public String getPortalUserId() {
    return userId;
  }
  
  /**
   * Set the portal userid.
   * @param newUserId The new userid to set.
   */
  public void setPortalUserId(String newUserId) {
    userId = newUserId;
  }    
  
  /**
   * Always returns null, whatever user id has been set.
   */
  public Object getPortalUserObject() {
    return null;
  }
}
