/*
 * Declares a store of Portlet objects addressed by handle and always scoped by a
 * RegistrationContext. Callers can look up a portlet or the Application that owns it, clone a
 * portlet, list the producer offered portlets, and destroy portlets one at a time or in bulk.
 */
package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

public interface PortletPool
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  /**
   * Returns a new Portlet based on the one named by portletHandle. Portlet.isClone and
   * getProducerOfferedPortletHandle let callers recognise the copy and trace it back to its
   * source.
   */
  public Portlet clone(RegistrationContext registrationContext, String portletHandle) throws WSRPException;
  public Iterator getAllProducerOfferedPortlets(RegistrationContext registrationContext);
  public Portlet get(RegistrationContext registrationContext, String portletHandle) throws WSRPException;
  public Application getApplication(RegistrationContext registrationContext, String portletHandle) throws WSRPException;
  public boolean destroy(RegistrationContext registrationContext, String portletHandle) throws WSRPException;
  /**
   * Unlike destroy, this bulk form declares no WSRPException and returns an Iterator instead of a
   * boolean, so its outcome arrives as that Iterator.
   */
  public Iterator destroySeveral(RegistrationContext registrationContext, Iterator portletHandles);
}
