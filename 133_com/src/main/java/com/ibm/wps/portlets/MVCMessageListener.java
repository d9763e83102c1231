package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.event.MessageListener;

/**
* MVC Listener for the message event passed to the portlet.
*/
public interface MVCMessageListener extends MessageListener, MVCListener
{

}
