/*
 * Declares a container for the PortletSession objects of one group, keyed by portlet handle.
 * Sessions can be added one at a time or from an Iterator, looked up, tested for presence, listed,
 * and removed individually, in bulk, or all at once.
 */
package com.ibm.wps.wsrp.producer.provider;

import java.util.Iterator;

public interface GroupSession
{
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public void removePortletSession(String portletHandle);
  public void removePortletSessions(Iterator portletHandles);
  public void removeAllPortletSessions();
  /**
   * Lookups and removals here take a portlet handle, but adding takes only the session, which
   * carries its own handle through PortletSession.getPortletHandle.
   */
  public void addPortletSession(PortletSession portletSession);
  public void addPortletSessions(Iterator portletSessions);
  public PortletSession getPortletSession(String portletHandle);
  public Iterator getAllPortletSessions();
  public boolean existsPortletSession(String portletHandle);
}
