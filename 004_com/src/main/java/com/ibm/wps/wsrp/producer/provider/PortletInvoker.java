/*
 * Declares how one of the two WSRP v1 markup operations is run against a portlet chosen by handle.
 * A getMarkup request produces a MarkupResponse, and a performBlockingInteraction request produces
 * a BlockingInteractionResponse.
 */
package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

public interface PortletInvoker
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
                                       "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. "+
                                       "US Government Users Restricted Rights - Use, duplication or disclosure "+
                                       "restricted by GSA ADP Schedule Contract with Sample Vendor.";                                           
  /**
   * Renders the portlet named by portletHandle using the parameters carried in the getMarkup
   * request wrapper. Failures are declared as WSRPException.
   */
  public MarkupResponse invokeGetMarkup(_getMarkup getMarkupParams,
                                        String portletHandle) throws WSRPException;
  /**
   * Runs a blocking interaction on the portlet named by portletHandle. This is the action
   * counterpart of invokeGetMarkup.
   */
  public BlockingInteractionResponse invokePerformBlockingInteraction(_performBlockingInteraction blockingInteractionParams,
                                                                      String portletHandle) throws WSRPException;
}
