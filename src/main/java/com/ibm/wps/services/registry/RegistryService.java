package com.ibm.wps.services.registry;

import com.ibm.wps.services.Service;

/**
 * The Registry service gives access to the registry buckets.
 */
abstract class RegistryService extends Service {
   /**
    * Package-private, so only classes in this package can reach it. reload is the public entry
    * point for time-based refreshes, and getBucket is for subclasses.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Returns the registry bucket for the provided class.
    * @param iface the interface for which the Bucket is requested
    * @return the Bucket for that class
    */
   protected abstract Bucket getBucket(Class iface);
   
   /**
    * Perform a reload of any buckets that have a refresh time that has been exceeded.
    */
   public abstract void reload();

}
