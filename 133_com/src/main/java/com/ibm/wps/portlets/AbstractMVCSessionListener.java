package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
* Abstract implemtation of the MVC Session Listener.
* This class provides empty methods for the various actions which might not be
* implemented in a concrete subclasses.
* @see org.apache.jetspeed.portlet.PortletSessionListener
*/
public abstract class AbstractMVCSessionListener extends AbstractMVCListener implements MVCSessionListener
{
   /**
    * login and logout below do nothing by default. Note that logout receives only the session, not
    * a request, so any cleanup must work from session data alone.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

 	/**
  * Portlet login. This method will be invoked by the portlet container
  * if the portlet user logged in.
  *
  * @param request The portlet request.
  * @exception PortletException
  */
  public void login(PortletRequest request) throws PortletException {
  }

  /**
  * Portlet logout. This method will be invoked by the portlet container
  * if the portlet user logged out.
  *
  * @param session the PortletSession.
  * @exception PortletException
  */
  public void logout(PortletSession session) throws PortletException {
  }
}
