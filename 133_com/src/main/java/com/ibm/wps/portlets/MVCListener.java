package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.Portlet;

/**
* MVC Listener for portlet interaction 
*/
public interface MVCListener
{
  /**
   * Gives the listener the portlet it serves; getPortlet returns that same reference.
   */
  public void setPortlet(Portlet portlet);
  
  public Portlet getPortlet();
}
