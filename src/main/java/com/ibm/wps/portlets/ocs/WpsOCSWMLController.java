/*
 * WML variant of the base controller. Its init sets the inherited markup field to "wml" before
 * running the base initialization, and it adds no other behaviour.
 */
package com.ibm.wps.portlets.ocs;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

public class WpsOCSWMLController extends WpsOCSBaseController 
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

   public void init(PortletConfig portletConfig) throws UnavailableException
   {
      super.markup = "wml";
      super.init(portletConfig);
   }

}
