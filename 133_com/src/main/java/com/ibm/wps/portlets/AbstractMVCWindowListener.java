package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
* Abstract implemtation of the MVC Window Listener.
* This class provides empty methods for the various actions which might not be
* implemented in a concrete subclasses.
*/
public abstract class AbstractMVCWindowListener extends AbstractMVCListener implements MVCWindowListener
{
   /**
    * All six window callbacks below are empty, so detach, maximize, minimize, closing, closed and
    * restore events are accepted and ignored. A subclass overrides only the events it reacts to.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowDetached(WindowEvent event) throws PortletException {
  }

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowMaximized(WindowEvent event) throws PortletException {
  }

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowMinimized(WindowEvent event) throws PortletException {
  }

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowClosing(WindowEvent event) throws PortletException {
  }

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowClosed(WindowEvent event) throws PortletException {
  }

  /**
   * A window action is about to initiate with the provided event object.
   *
   * @see WindowEvent
   * @param event the window event.
   * @exception PortletException
   */
  public void windowRestored(WindowEvent event) throws PortletException {
  }

}
