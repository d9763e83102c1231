package com.ibm.wps.services.naming;

import com.ibm.wps.services.Service;

/**
 * The NamingService is used for accessing objects via the naming system available in the container.
 */
public abstract class NamingService extends Service {
   /**
    * This class has a single abstract lookup. Naming calls it with a null providerId when no
    * provider is named, so implementations must accept null there.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Looks up the target object matching the given JNDI name.
    *
    * @param providerId ID of the provider to use for the lookup.
    * @param jndiName The name used for the JNDI lookup.
    * @return The object matching the given name.
    */
   public abstract Object lookup(String providerId, String jndiName);
}
