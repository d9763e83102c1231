package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
* Abstract implemtation of the MVC Page Listener.
* This class provides empty methods for the various actions which might not be
* implemented in a concrete subclasses. 
* @see org.apache.jetspeed.portlet.PortletPageListener
*/
public abstract class AbstractMVCPageListener extends AbstractMVCListener implements MVCPageListener
{
   /**
    * Subclasses override only beginPage or endPage as needed. Both defaults write nothing to the
    * response, so the page is unchanged unless a subclass adds output.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
   * Called at the beginning of a page. Does nothing by default.
   * @param request the portletRequest.
   * @param response the portletResponse.
   * @exception PortletException
   */
   public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
  
  }

   
  /**
   * Called at the end of a page. Does nothing by default.
   * @param request the portletRequest.
   * @param response the portletResponse.
   * @exception PortletException
   */
  public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {

   }
}
