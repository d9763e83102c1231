package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * EventListener type for deregistration callbacks. The only data passed is the principal's
 * ObjectID, not the principal object.
 */
public interface SilentPrincipalDeregisteredListener extends EventListener {
  /**
   * The copyright statement shall be accessible programatically.
   */
  public static final String COPYRIGHT =
                                      "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";


  
  /**
   * This method is called when a principal is deregistered from
   * the system.
   *
   * @param principalOID <code>com.ibm.portal.ObjectID</code>
   *        The object ID of the principal.
   */
  public void principalDeregistered(ObjectID principalOID);
}
