/*
 * Gives action listeners a do-nothing actionPerformed, so a subclass inherits the stored portlet
 * reference from AbstractMVCListener and overrides only the action handling it needs.
 */
package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
* Abstract implemtation of the MVCAction Listener.
* This implemenatation provides an empty action listener.
*/
public abstract class AbstractMVCActionListener extends AbstractMVCListener implements MVCActionListener
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Ignores the event and throws nothing, so without an override an action has no effect.
    */
   public void actionPerformed(ActionEvent event) throws PortletException {

   }

}
