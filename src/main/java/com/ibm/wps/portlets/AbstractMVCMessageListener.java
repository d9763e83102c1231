package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.MessageEvent;

/**
 * This is an abstract implementation of {@link MVCMessageListener}
 * that implements the MessageListener method <code>messageReceived</code> as a no-op.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCMessageListener extends AbstractMVCListener implements MVCMessageListener
{
	/**
	 * Incoming messages are dropped silently unless a subclass overrides this handler.
	 */
	public void messageReceived(MessageEvent event) throws PortletException
	{
		return;
	}
}
