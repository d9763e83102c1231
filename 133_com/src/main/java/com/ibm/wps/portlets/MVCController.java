/*
 * Combines the controller contract with the message, window, title and page listener contracts so
 * that one object can serve all of them, and adds a setup and teardown pair that receives
 * PortletSettings.
 */
package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.apache.jetspeed.portlet.event.WindowListener;

/**
* MVC Listener for portlet interaction and view state of the portlet
*/
public interface MVCController extends PortletController, MessageListener, WindowListener, PortletTitleListener, PortletPageListener
{

   /**
    * Declared to throw UnavailableException, so an implementation can refuse setup for the given
    * settings.
    */
   public void  initConcrete(PortletSettings portletSettings) throws UnavailableException;

   /**
    * Counterpart of initConcrete; it declares no checked exception, so cleanup cannot report
    * failure through it.
    */
   public void destroyConcrete(PortletSettings portletSettings) ;
   
 }
