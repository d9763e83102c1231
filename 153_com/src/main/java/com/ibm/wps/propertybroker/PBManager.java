/*
 * Gives static access to the property dispatcher and the action dispatcher plug-ins. Both come
 * from one lookup service that ServiceManager resolves once, when the class initialises. Each
 * getter delegates straight to that service, so all callers share the same service instance.
 */
package com.ibm.wps.propertybroker;

import com.ibm.wps.propertybroker.dispatch.PropertyDispatcher;
import com.ibm.wps.propertybroker.lookup.PBLookupService;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.services.ServiceManager;

public abstract class PBManager {

  private static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - " + "All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA " + "ADP Schedule Contract with IBM Corp.";

  public static PropertyDispatcher getPropertyDispatcher() {
    return cService.getPropertyDispatcher();
  }

  public static ActionDispatcherPlugIn[] getActionDispatcherPlugIns() {
    return cService.getActionDispatcherPlugIns();
  }

  private static final PBLookupService cService = (PBLookupService) ServiceManager.getService(PBLookupService.class);

}
