package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletPageListener;

/**
* MVC Listener for the Portlet Page Settings.
*/
public interface MVCPageListener extends MVCListener, PortletPageListener
{

}
