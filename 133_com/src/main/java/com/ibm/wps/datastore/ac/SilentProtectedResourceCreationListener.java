package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Callback that runs after an unowned protected resource is created for a shared resource. Only
 * the ObjectID of the new protected resource is passed.
 */
public interface SilentProtectedResourceCreationListener extends EventListener {
  /**
   * The copyright statement shall be accessible programatically.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";

  /**
   * This method is called after an unowned protected resource has
   * been created for a shared resource.
   *
   * @param protectedResourceOID <code>com.ibm.portal.ObjectID</code>
   *        The object ID of the created protected resource.
   */
  public void sharedUnownedProtectedResourceCreated(ObjectID protectedResourceOID);
}
