/*
 * Declares the registry of group sessions and the portlet sessions kept under them. Group sessions
 * are addressed by a group session ID, and portlet sessions by a session ID plus a portlet handle.
 * Sessions can be created, registered with the add methods, looked up, listed per group, and
 * destroyed singly, in sets, per group, or as all portlet sessions of a group.
 */
package com.ibm.wps.wsrp.producer.provider;

import java.util.Iterator;

public interface SessionHandler
{
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public boolean isCookieValid();
  
  public GroupSession createGroupSession(String groupSessionID);
  
  /**
   * The expiration is a long; PortletSession documents its expiration value in milliseconds.
   */
  public PortletSession createPortletSession(String sessionID, String portletHandle, long expiration);
  
  public GroupSession getGroupSession(String groupSessionID);
  
  public PortletSession getPortletSession(String sessionID, String portletHandle);
  
  /**
   * Both add methods return a session object rather than void, so callers receive a result from
   * registration.
   */
  public GroupSession addGroupSession(String groupSessionID, GroupSession groupSession);
  
  public PortletSession addPortletSession(String sessionID, PortletSession portletSession);
  
  public Iterator getAllPortletSessions(String groupSessionID);
  
  public Iterator getPortletSessions(String groupSessionID);
          
  public void destroyGroupSession(String groupSessionID);
  
  public void destroyPortletSession(String sessionID, String portletHandle);
  
  /**
   * This overload destroys several portlet sessions scoped by a session ID. The overload below
   * takes only the array of portlet session IDs.
   */
  public void destroyPortletSessions(String sessionID, String[] portletSessionIDs);
  
  public void destroyPortletSessions(String[] portletSessionIDs);
  
  public void destroyAllPortletSessions(String groupSessionID);
}
