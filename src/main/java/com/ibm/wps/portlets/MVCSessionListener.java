package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletSessionListener;

/**
* MVC Listener for the Portlet Session Settings.
*/
public interface MVCSessionListener extends MVCListener, PortletSessionListener
{

}
