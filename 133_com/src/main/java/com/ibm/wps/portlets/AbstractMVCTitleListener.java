package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
* Abstract implemtation of the MVC Title Listener.
* This implemenatation provides an empty doTitle() method.
*/
public abstract class AbstractMVCTitleListener extends AbstractMVCListener  implements MVCTitleListener
{
   /**
    * doTitle writes nothing by default, so the title stays empty unless a subclass overrides it.
    * AbstractMVCController instead delegates to MVCPortlet.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
   * Allows the Portlet to publish its current title. Does nothing by default.
   * @param request the portletRequest.
   * @param response the portletResponse.
   * @exception IOException
   */
  public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException
  {
  }


}
