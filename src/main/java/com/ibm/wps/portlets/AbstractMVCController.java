/*
 * Completes AbstractPortletController, which stores the config and throws from its placeholder
 * view methods. It adds empty defaults for message, window, page, concrete setup and teardown, and
 * session suspend and resume callbacks. A subclass therefore overrides only the events it handles.
 * Title rendering is the one default that produces output: it delegates to MVCPortlet.
 */
package com.ibm.wps.portlets;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
* Abstract implemtation of the MVC Portlet Controller.
* This implemenatation provides a set of default methods in case they are not implemented
*/
public abstract class AbstractMVCController extends AbstractPortletController implements MVCController
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * Message events are ignored by default.
   */
  public void messageReceived(MessageEvent event) throws PortletException {

   }


  /**
   * This and the five window callbacks below are empty, so window state changes do nothing unless
   * overridden.
   */
  public void windowDetached(WindowEvent event) throws PortletException {

   }

  public void windowMaximized(WindowEvent event) throws PortletException {

   }

  public void windowMinimized(WindowEvent event) throws PortletException {

   }

  public void windowClosing(WindowEvent event) throws PortletException {

   }

  public void windowClosed(WindowEvent event) throws PortletException {

   }

  public void windowRestored(WindowEvent event) throws PortletException {

   }

  /**
   * Does no setup and never throws, so concrete initialization succeeds unless a subclass
   * overrides it.
   */
  public void initConcrete(PortletSettings portletSettings) throws UnavailableException {

   }

  public void destroyConcrete(PortletSettings portletSettings) {

   }


  /**
   * Writes nothing before or after the page content.
   */
  public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {
  
  }

  public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException {

   }

  /**
   * Reads nothing from the stream; a subclass that overrides suspend to write data must also
   * override this to read the same data back in the same order.
   */
  public void resume(PortletSession session, ObjectInputStream stream) throws PortletException, IOException {

   }
   
	public void suspend(PortletSession session, ObjectOutputStream stream) throws PortletException, IOException  {

   }

  public void doTitle(PortletRequest request, PortletResponse response)
  		throws PortletException, IOException  {
	   	// Request and response are passed unchanged to the shared static default in MVCPortlet.
	   	MVCPortlet.defaultDoTitle(request,response);
  }
}
