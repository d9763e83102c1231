package com.ibm.wps.wsrp.producer.provider;

import java.util.Iterator;

/**
 * Decides whether a producer offered portlet is available for WSRP. Availability is keyed by
 * application name together with portlet name.
 */
public interface PortletRegistrationFilter
{
  /**
   * The Portlet Registration Filter is used by WSRP to determine if a Producer Offered
   * Portlet is available for WSRP services.
   */
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  public Iterator getAvailable(String applicationName);
  public boolean isAvailable(String applicationName, String portletName);
}
