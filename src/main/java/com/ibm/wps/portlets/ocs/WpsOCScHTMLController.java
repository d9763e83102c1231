/*
 * Compact HTML variant of the base controller. Its init sets the inherited markup field to "chtml"
 * before the base initialization runs, and everything else is inherited unchanged.
 */
package com.ibm.wps.portlets.ocs;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

public class WpsOCScHTMLController extends WpsOCSBaseController 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

   
   public WpsOCScHTMLController()
   {
      super();
   }
    
   
   public void init(PortletConfig portletConfig) throws UnavailableException
   {
      super.markup = "chtml";
      super.init(portletConfig);
   }

}
