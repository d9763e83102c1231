/*
 * Gives MVC controllers a base in which every message, window, page, lifecycle and suspend/resume
 * callback does nothing, so a subclass overrides only the events it handles. Config storage and
 * the view, edit, help and configure methods come from AbstractPortletController, whose render
 * methods throw until overridden. Titles are the exception and get a default rendering.
 */
package com.ibm.wps.portlets;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * This is an abstract implementation of {@link MVCController}
 * that implements all of the MVC interface methods as no-ops.
 */
public abstract class AbstractMVCController extends AbstractPortletController implements MVCController
{
	// Message methods

	public void messageReceived(MessageEvent event) throws PortletException
	{
		// Incoming messages are ignored unless a subclass overrides this.
		return;
	}

	// Window methods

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

	// PortletController lifecycle methods

    public void initConcrete(PortletSettings config) throws UnavailableException
    {
		// This setup hook is separate from the inherited init that stores the PortletConfig, so
		// overriding it cannot lose that config.
		return;
    }

    public void destroyConcrete(PortletSettings config)
    {
		return;
    }

    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		return;
    }

    public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		return;
    }

    /**
     * Neither default touches the stream, so a subclass that writes state in suspend must read the
     * same data back here, in the same order.
     */
    public void resume(PortletSession portletSession, ObjectInputStream oin) throws PortletException, IOException
    {
		return;
    }

    public void suspend(PortletSession portletSession, ObjectOutputStream oos) throws PortletException, IOException
    {
		return;
    }

	// Title methods

    public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        // Delegates to the shared static default in MVCPortlet, so subclasses render a title
        // without overriding this.
        MVCPortlet.defaultDoTitle(request, response);
    }
}
