package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.event.WindowListener;

/**
* MVC Listener for the Portlet Window Settings.
*/
public interface MVCWindowListener extends WindowListener, MVCListener
{

}
