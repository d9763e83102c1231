/*
 * Portlet entry class that adds nothing to MVCPortlet beyond a no-argument constructor.
 */
package com.ibm.wps.portlets.ocs;

import com.ibm.wps.portlets.MVCPortlet;

public class WpsOCSPortlet extends MVCPortlet 
{
   public WpsOCSPortlet()
   {
      super();
   }
}
