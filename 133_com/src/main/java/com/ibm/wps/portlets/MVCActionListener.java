package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.event.ActionListener;

/**
* MVC Listener for the action event passed to the portlet.
*/
public interface MVCActionListener extends ActionListener, MVCListener
{

}
