/*
 * A static facade that forwards group lookups for a principal to one PACGroupManagementService,
 * fetched from the ServiceManager when the class initializes. Both methods share that instance and
 * pass its AuthorizationDataException through.
 */
package com.ibm.wps.services.ac.groupmanagement;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.impl.ACPrincipalPumaImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;

public class PACGroupManagement {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static PACGroupManagementService cService;

   static {
      // This runs once at class load, so every later call uses this same instance; the cast needs
      // the registered service to extend PACGroupManagementService.
      cService = (PACGroupManagementService)ServiceManager.getService(PACGroupManagementService.class, true);
   }

   public static Collection getNestedGroups(ACPrincipalPumaImpl acp) throws AuthorizationDataException {
      return cService.getNestedGroups(acp);
   }

   public static Collection getGroups(ACPrincipalPumaImpl acp) throws AuthorizationDataException {
      return cService.getGroups(acp);
   }
}
