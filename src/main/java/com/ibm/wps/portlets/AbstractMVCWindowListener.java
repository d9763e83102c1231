package com.ibm.wps.portlets;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * This is an abstract implementation of {@link MVCWindowListener}
 * that implements the WindowListener methods as no-ops.
 * Concrete implementors of this class should provide a reference to themselves with
 * the <code>setPortlet</code> method.
 */
public abstract class AbstractMVCWindowListener extends AbstractMVCListener implements MVCWindowListener
{
    /**
     * All six window events are ignored by default and none of them throws. Override only the
     * events the portlet reacts to.
     */
    public void windowDetached(WindowEvent event) throws PortletException
    {
		return;
    }

    public void windowMaximized(WindowEvent event) throws PortletException
    {
		return;
    }

    public void windowMinimized(WindowEvent event) throws PortletException
    {
		return;
    }

    public void windowClosing(WindowEvent event) throws PortletException
    {
		return;
    }

    public void windowClosed(WindowEvent event) throws PortletException
    {
		return;
    }

    public void windowRestored(WindowEvent event) throws PortletException
    {
		return;
    }
}
