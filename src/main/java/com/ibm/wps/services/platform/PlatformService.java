package com.ibm.wps.services.platform;

import com.ibm.wps.services.Service;

/**
 * The platform service is used to query information about the underlying application server platform.
 * Static utility methods for direct access to this Service are available in the Platform class.
 */
public abstract class PlatformService extends Service {
   /**
    * Implementations report the server names (cell, cluster, node, server) and the security and
    * AsynchBeans switches. Platform wraps every method except
    * isCreateSecContextOnUnprotectedURIEnabled, which must be called on the service directly.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Returns the active platform identifier.
    *
    * @return The platform identifier.
    */
   public abstract String getIdentifier();
   
   /**
    * Returns the cell name of the application server.
    *
    * @return The cell name of the application server.
    */
   public abstract String getCellName();
   
   /**
    * Returns the cluster name of the application server.
    *
    * @return The cluster name of the application server.
    */
   public abstract String getClusterName();
   
   /**
    * Returns the node name of the application server.
    *
    * @return The node name of the application server.
    */
   public abstract String getNodeName();
   
   /**
    * Returns the server name of the application server.
    *
    * @return The server name of the application server.
    */
   public abstract String getServerName();
   
   /**
    * Checks whether the AsynchBeans service is there.
    *
    * @return True if the AsynchBeans service is available.
    */
   public abstract boolean isAsynchBeansEnabled();
   
   /**
    * Determines if global (application server wide) security settings are enabled.
    *
    * @return True if global security is enabled.
    */
   public abstract boolean isServerSecurityEnabled();

   /**
    * Determines if Java security is enabled.
    *
    * @return True if Java security is enabled.
    */
   public abstract boolean isJavaSecurityEnabled();

   /**
    * Determines if creating the security context for unprotected URIs is enabled.
    *
    * @return True if it is enabled
    */
   public abstract boolean isCreateSecContextOnUnprotectedURIEnabled();
   
}
