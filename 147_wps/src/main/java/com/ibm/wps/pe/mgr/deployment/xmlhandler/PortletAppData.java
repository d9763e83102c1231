package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import java.util.Vector;

/**
 * Specifies the methods relating to the Portlets that make up a Portlet Application
 *
 */
public interface PortletAppData extends IVerifiableData
{
    // Copyright
    public static final String COPYRIGHT =
      "Licensed Materials - " +
      "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - " + 
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";
    
   /**
    * Get the Application Name.
    * @return java.lang.String
    */
   public String getName();

   /**
    * Get the Portlet Application data which is the portlet objects
    * @return Vector
    */
   public Vector getPortlets();
}
