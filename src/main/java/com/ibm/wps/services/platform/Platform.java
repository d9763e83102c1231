package com.ibm.wps.services.platform;

import com.ibm.wps.services.ServiceManager;

/**
 * Provides convenience methods for accessing the platform service to obtain
 * configuration information about the underlying application server platform.
 */
public class Platform {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /**
    * Resolved once at class load and used by every getter, so the PlatformService must be
    * obtainable before Platform is first used.
    */
   private static final PlatformService cService = (PlatformService) ServiceManager.getService(PlatformService.class);

   /**
    * Returns the active platform identifier.
    *
    * @return The platform identifier.
    */
   public static String getIdentifier() {
      // Nothing is cached here apart from the service reference. Each call goes to the service, so
      // values reflect whatever the implementation returns at that moment.
      return cService.getIdentifier();
   }
   
   /**
    * Returns the cell name of the application server.
    *
    * @return The cell name of the application server.
    */
   public static String getCellName() {
      return cService.getCellName();
   }
   
   /**
    * Returns the cluster name of the application server.
    *
    * @return The cluster name of the application server.
    */
   public static String getClusterName() {
      return cService.getClusterName();
   }
   
   /**
    * Returns the node name of the application server.
    *
    * @return The node name of the application server.
    */
   public static String getNodeName() {
      return cService.getNodeName();
   }
   
   /**
    * Returns the server name of the application server.
    *
    * @return The server name of the application server.
    */
   public static String getServerName() {
      return cService.getServerName();
   }
   
   /**
    * Determines if the AsynchBeans service is enabled.
    *
    * @return True if the AsynchBeans service is available.
    */
   public static boolean isAsynchBeansEnabled() {
      return cService.isAsynchBeansEnabled();
   }
   
   /**
    * Determines if global (application server wide) security settings are enabled.
    *
    * @return True if global security is enabled.
    */
   public static boolean isServerSecurityEnabled() {
      return cService.isServerSecurityEnabled();
   }
   
   /**
    * Determines if Java security is enabled.
    *
    * @return True if Java security is enabled.
    */
   public static boolean isJavaSecurityEnabled() {
      // isCreateSecContextOnUnprotectedURIEnabled has no static wrapper in this class. Callers
      // obtain PlatformService to query it.
      return cService.isJavaSecurityEnabled();
   }
   
}
