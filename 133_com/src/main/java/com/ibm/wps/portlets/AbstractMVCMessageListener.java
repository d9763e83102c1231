/*
 * Gives message listeners a do-nothing messageReceived, so a subclass inherits the stored portlet
 * reference from AbstractMVCListener and overrides only what it handles.
 */
package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.MessageEvent;

/**
* Abstract implemtation of the MVC Message Listener.
*/
public abstract class AbstractMVCMessageListener extends AbstractMVCListener implements MVCMessageListener
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Drops every message event silently unless a subclass overrides it.
    */
   public void messageReceived(MessageEvent event) throws PortletException {

   }

}
