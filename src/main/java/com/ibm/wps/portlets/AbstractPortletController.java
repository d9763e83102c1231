package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * This is an abstract controller for MVC portlets.
 * One of the main differences between a <code>PortletController</code>
 * and a <code>PortletListener</code> is that a <code>PortletController</code>
 * maintains a reference to the <code>PortletConfig</code> of the
 * "owner" portlet.  This object is passed into the
 * <code>init</code> method of the controller.
 */
public abstract class AbstractPortletController implements PortletController
{
	private PortletConfig portletConfig = null;


	/**
	 * Exists only to set the member
	 */
    public void init(PortletConfig portletConfig) throws UnavailableException
    {
		// This is the only place the config is set. Until init runs, getPortletConfig returns null
		// and getPortletLog fails.
		this.portletConfig = portletConfig;
    }

	/**
	 * No-op.
	 */
    public void destroy()
    {
		return;
    }

	/**
	 * By default, this method does <strong>not</strong> render anything.
	 */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		// This throws rather than rendering nothing. Each mode a portlet offers (view, help, edit,
		// configure) therefore needs its own override.
		throw new PortletException("PortletController|doView: Method not implemented");
	}

	/**
	 * By default, this method does <strong>not</strong> render anything.
	 */
    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		throw new PortletException("PortletController|doHelp: Method not implemented");
	}

	/**
	 * By default, this method does <strong>not</strong> render anything.
	 */
    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		throw new PortletException("PortletController|doEdit: Method not implemented");
	}

	/**
	 * By default, this method does <strong>not</strong> render anything.
	 */
    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
		throw new PortletException("PortletController|doConfigure: Method not implemented");
	}

	/**
	 * No-op.
	 */
    public void login(PortletRequest request) throws PortletException
    {
		return;
	}

	/**
	 * No-op.
	 */
    public void logout(PortletSession session) throws PortletException
    {
		return;
	}

	/**
	 * Re-renders each time, no caching.
	 */
    public long getLastModified(PortletRequest request)
    {
        return -1;
    }

	/**
	 * No-op.
	 */
    public void doActionEvent(ActionEvent event) throws PortletException
    {
		return;
    }


	public PortletConfig getPortletConfig()
	{
		return portletConfig; // cannot assume this will be non-null
	}

	public PortletLog getPortletLog()
	{
		// Throws NullPointerException if called before init, because the stored config is still
		// null.
		return getPortletConfig().getContext().getLog();
	}
}
