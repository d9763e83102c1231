package com.ibm.wps.wsrp.producer.provider;

/**
 * Holds the values of one portlet session. The expiration is a time in milliseconds. Several
 * sessions may reference the same portlet handle, so the handle alone does not identify a session,
 * and getPortletHandle may return null. Because getValue returns null for a missing key, a stored
 * null cannot be told apart from an absent key.
 */
public interface PortletSession
{
  /**
   * This class represents the concept of a portlet session. It contains all 
   * the values of a portlet session.
   * 
   */ 
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  /**
   * Returns the portlet session ID,
   * 
   * @return The session ID.
   */ 
  public String getSessionID();
  /**
   * Sets the portlet session ID,
   * 
   * @param sessionID The session ID.
   */ 
  public void setSessionID(String sessionID);
  /**
   * Returns the value associated with a key of this portlet session.
   * 
   * @param key The key.
   * @return The value or null, if not found.
   */
  public Object getValue(String key);
  /**
   * Stores a key, value pair in this portlet session.
   * 
   * @param key The key.
   * @param value The value
   */
  public void putValue(String key, Object value);
  /**
   * Removes a key, and associate value from this portlet session.
   * 
   * @param key The key.
   */
  public void removeValue(String key);
  /**
   * Sets the expiration date of the portlet session,
   * 
   * @param expiration The session expiration time in milliseconds.
   */ 
  public void setExpiration(long expiration);
  /**
   * Returns the expiration date of the portlet session,
   * 
   * @return The expiration time in milliseconds.
   */ 
  public long getExpiration();
  /**
   * Sets the portlet handle that identifies the 
   * cloned portlet that this session is associated with. There can be multiple PortletSession
   * instances that reference the same handle.
   * 
   * @param portletHandle The portlet handle.
   */
  public void setPortletHandle(String portletHandle);
  /**
   * Returns the portlet handle that identifies the 
   * cloned portlet that this session is associated with. There can be multiple PortletSession
   * instances that reference the same handle.
   * 
   * @return The portlet handle, or null.
   */
  public String getPortletHandle();
}
