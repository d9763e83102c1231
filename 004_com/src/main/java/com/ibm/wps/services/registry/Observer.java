package com.ibm.wps.services.registry;

/**
 * The Observer interface for the Observer/Observable pattern
 */
public interface Observer
{

  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * notifies the Observer on changed Bucket instances
   */
  public void getNotify(final Bucket aBucket);

}
