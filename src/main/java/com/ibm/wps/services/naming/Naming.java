package com.ibm.wps.services.naming;

import com.ibm.wps.services.ServiceManager;

/**
 * Provides convenience methods for accessing the naming service.
 */
public class Naming {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /**
    * Fetched once at class initialization and shared by both lookup methods.
    */
   private static final NamingService cService = (NamingService) ServiceManager.getService(NamingService.class);

   /**
    * Solely a convenience method; looks up the name without a provider id.
    */
   public static Object lookup(String jndiName) {
      // A null provider id is handed to the service, which then chooses the provider itself.
      return cService.lookup(null, jndiName);
   }

   public static Object lookup(String namingProviderId, String jndiName) {
      return cService.lookup(namingProviderId, jndiName);
   }
}
