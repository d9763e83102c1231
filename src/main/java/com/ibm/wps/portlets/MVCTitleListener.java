package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletTitleListener;

/**
* MVC Listener for the Portlet Title Settings.
*/
public interface MVCTitleListener extends MVCListener, PortletTitleListener
{

}
