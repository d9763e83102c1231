/*
 * Renders one fixed line of text for each portlet mode. Actions do nothing. doDispatch sends the
 * custom config mode to doCustomConfigure itself, unless the window is minimized. It hands every
 * other request to GenericPortlet, which calls doView, doEdit or doHelp.
 */
package com.ibm.etools.portal.sample;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

public class JSR168EmptyPortlet extends GenericPortlet {
	/**
	 * The mode is matched with equals, so only a mode named exactly config reaches
	 * doCustomConfigure.
	 */
	private static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(
			"config");

	/**
	 * Empty body: an action changes no state, so the next render prints the same text.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException, IOException {
	}

	protected void doView(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		// The content type is set before getWriter, as the portlet API requires.
		response
				.setContentType(((PortletRequest) request).getResponseContentType());
		response.getWriter().println("JSR168EmptyPortlet#doView()");
	}

	public void doEdit(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		response
				.setContentType(((PortletRequest) request).getResponseContentType());
		response.getWriter().println("JSR168EmptyPortlet#doEdit()");
	}

	protected void doHelp(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		response
				.setContentType(((PortletRequest) request).getResponseContentType());
		response.getWriter().println("JSR168EmptyPortlet#doHelp()");
	}

	protected void doDispatch(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {
		// Handle the custom "config" mode here; all other modes go to the default dispatch
		if (!WindowState.MINIMIZED.equals(((PortletRequest) request)
				.getWindowState())) {
			// A minimized window skips this check, and super then renders nothing for it.
			PortletMode mode = ((PortletRequest) request).getPortletMode();
			if (CUSTOM_CONFIG_MODE.equals(mode)) {
				doCustomConfigure(request, response);
				return;
			}
		}

		// GenericPortlet throws PortletException for a mode it does not know, so config must be
		// caught above this call.
		super.doDispatch(request, response);
	}

	protected void doCustomConfigure(RenderRequest request,
			RenderResponse response) throws PortletException, IOException {
		response
				.setContentType(((PortletRequest) request).getResponseContentType());
		response.getWriter().println("JSR168EmptyPortlet#doCustomConfigure()");
	}

}
