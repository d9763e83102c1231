package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is the base class for events that are targeted specifically to a portlet
 * window.
 * 
 */
public abstract class InstanceEventImpl extends EventImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	private final static Logger logger = LogManager.getLogManager().getLogger(InstanceEventImpl.class);

	/**
	 * This is the target portlet window of the event
	 */
	private PortletWindow window = null;

	/**
	 * this is the servlet request of the current event environment
	 */
	private HttpServletRequest dispatchRequest;

	/**
	 * this is the servlet response of the current event environment
	 */
	private HttpServletResponse dispatchResponse;

	/**
	 * This method creates a new Instance event
	 * 
	 * @param window -
	 *            the targeted window of the event
	 * @param request -
	 *            the request in which the event occurred
	 */
	public InstanceEventImpl(PortletWindow window, PortletRequest request) {
		super(request);
		// The trace check is read once so the entry and exit records stay paired within the
		// constructor.
		boolean trace = logger.isLogging(112);
		if (trace)
			logger.entry(112, "InstanceEventImpl", window, request);
		// The window is stored as given, even if null. Subclasses that prepare the event
		// dereference it.
		this.window = window;
		if (trace)
			logger.exit(112, "InstanceEventImpl");
	}

	/**
	 * This is the servlet request of the current event environment.
	 * 
	 * @return the dispatchRequest
	 */
	public HttpServletRequest getDispatchRequest() {
		return dispatchRequest;
	}

	/**
	 * @return the dispatchResponse
	 */
	public HttpServletResponse getDispatchResponse() {
		return dispatchResponse;
	}

	/**
	 * This simply returns the <code>PortletWindow</code> of the portlet to which the
	 * event is targeted
	 * 
	 * @return the window
	 */
	public PortletWindow getPortletWindow() {
		boolean trace = logger.isLogging(112);
		if (trace) {
			logger.entry(112, "getPortletWindow");
			logger.exit(112, "getPortletWindow", new Object[] { window });
		}
		return window;
	}

	/**
	 * Rebinds the event to the environment it is dispatched in. Until this runs,
	 * getDispatchRequest and getDispatchResponse return null.
	 */
	protected void useEnvironment(EventEnvironment eventEnv) {
		// Replaces the request given to the constructor, where the event occurred, with the
		// request the environment supplies for this target window.
		super.setRequest(eventEnv.getPortletRequest(window));
		dispatchRequest = eventEnv.getServletRequest();
		dispatchResponse = eventEnv.getServletResponse();
	}

}
