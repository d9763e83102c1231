/*
 * Extends PortletRegistrationFilter with write operations, so the availability reported by
 * getAvailable and isAvailable can be changed. Portlets of a named application can be marked
 * available one at a time or from an Iterator of names. They can be removed the same ways, or all
 * at once for a whole application.
 */
package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

public interface PortletRegistrationFilterWriter extends PortletRegistrationFilter
{
  /**
   * The Portlet Registration Filter Writer interface is used by the producer
   * to notify WSRP of changes related to application availability.
   */
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public void makeAvailable(String applicationName, String portletName) throws WSRPException;
  public void makeAvailable(String applicationName, Iterator portletNames) throws WSRPException;
  /**
   * Removing a whole application by name declares no WSRPException, unlike both makeAvailable
   * forms and the per-portlet removals.
   */
  public void remove(String applicationName);
  public void remove(String applicationName, String portletName) throws WSRPException;
  public void remove(String applicationName, Iterator portletNames) throws WSRPException;
}
