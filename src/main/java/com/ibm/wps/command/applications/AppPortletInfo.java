package com.ibm.wps.command.applications;

import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;

import java.io.Serializable;

/**
 * An unrolled portlet definition, contains a name, a description.<p> 
 * 
 *
 */

public class AppPortletInfo implements Serializable
{
    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - "
    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Vendor.";  
    
   /**
    * A fixed serialVersionUID keeps serialized instances readable across builds; change it only
    * when the serialized fields change incompatibly.
    */
   static final long serialVersionUID = 5100L;
   
    
  private String name;
  private String description;


  /**
   * Both fields stay null, so getName and getDescription may return null for instances built this
   * way.
   */
  AppPortletInfo()
  {
    description = null;
    name = null;
  }
  
 AppPortletInfo( ConcretePortletData data )
 {
   // Null data yields placeholder text rather than null, so the getters still return something
   // displayable.
   if (data == null)
   {
     this.name = "Not available. ConcretePortletData was null.";
     this.description = "Not available. ConcretePortletData was null.";
   } 
   else
   {
     this.name = data.getName();
     this.description = "Not available.";
   }   
 }
 
 /**
  * Creates the info from portlet data; the description is not available.
  * 
  * @param   info is the portlet info
  */
 AppPortletInfo( PortletData info )
 {
   if (info == null)
   {
     this.description = "Not available. PortletData was null.";
     this.name = "Not available. PortletData was null.";
   } 
   else
   {
     // The description is never read from PortletData; only the name comes from it.
     this.description = "Not available";
     this.name = info.getName();
   }
 }
 
AppPortletInfo(PortletInfo portletInfo) 
{
    // There is no null check here; a null portletInfo throws NullPointerException.
    this.name = portletInfo.getName();
    this.description = portletInfo.getDescription();
}

  /**
   * The human readable description of the portlet.
   */
  public String getDescription()
  {
    return this.description;
  }

  /**
   * The human readable name of the portlet.
   */
  public String getName()
  {
    return this.name;
  }
}
