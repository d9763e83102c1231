/*
 * Declares the event, page-lifecycle and settings calls on a legacy portlet, alongside the action,
 * render, title and logout calls of PortletInvoker. PortletInvokerImpl implements both, and each
 * of its methods passes a distinct method id to one dispatch helper.
 */
package com.ibm.wps.pe.pc.legacy.invoker;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * <p>
 * This interface represents an invocation contract with Portlets.
 * It is implemented in the portlet container.
 * </p>
 *
 */
public interface LegacyPortletInvoker {
	/**
	 * COPYRIGHT
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";

	/**
	 * The implementation takes the portlet request from the event, wraps an IOException in
	 * TransferPortletException and clears the window-event thread attribute afterwards.
	 */
	public abstract void window(WindowEvent event, HttpServletResponse response)
		throws PortletException, IOException;
	public abstract void message(
		MessageEvent event,
		HttpServletResponse response)
		throws PortletException, IOException;

	/**
	 * For this call only, the implementation sends header output to the stored response held in a
	 * request attribute.
	 */
	public abstract void beginPage(PortletRequest request, PortletResponse response)
		throws PortletException, IOException;
	public abstract void endPage(PortletRequest request, PortletResponse response)
		throws PortletException, IOException;
	/**
	 * Login and both event-phase calls take a plain servlet response, so no portlet response is
	 * rewired during dispatch.
	 */
	public abstract void login(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
	public abstract void menuTree(PortletRequest request, PortletResponse response)
		throws PortletException, IOException;
	public abstract void beginEventPhase(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
	public abstract void endEventPhase(PortletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
	/**
	 * Both settings calls pass no portlet request, so the implementation sets no request or mode
	 * thread attributes for them.
	 */
	public void setPortletSettings(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
	public void setPortletApplicationSettings(HttpServletRequest request, HttpServletResponse response)
		throws PortletException, IOException;
}
