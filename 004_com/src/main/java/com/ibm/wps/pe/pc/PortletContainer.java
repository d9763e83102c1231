/*
 * Static entry point to the portlet container. Every method forwards its arguments to a single
 * PortletContainerService and returns that service's result. The service is looked up from the
 * ServiceManager when the class is initialised. The class keeps no other state, so behaviour and
 * exceptions come from that service. Render and action calls accept the generic window type but
 * cast it to the portal's own window type before forwarding.
 */
package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Class for the portlet container.
 * 
 * <p>
 * This class provides methods for executing portlet requests in the portlet
 * container.
 * </p>
 */
public class PortletContainer {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Resolved once during static initialisation. If the lookup throws, the class fails to load;
	 * if it yields null, every later call fails with NullPointerException.
	 */
	private static final PortletContainerService cService = (PortletContainerService) ServiceManager
			.getService(PortletContainerService.class);

	public static void renderPortlet(PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, IOException, PortletContainerException {
		// The window must be a com.ibm.wps.pe.om.window.PortletWindow. Any other implementation
		// throws ClassCastException before the service is reached.
		cService.renderPortlet(
				(com.ibm.wps.pe.om.window.PortletWindow) portletWindow,
				request, response);
	}

	public static void processPortletAction(PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, IOException, PortletContainerException {
		// Same cast and same window-type precondition as renderPortlet.
		cService.processPortletAction(
				(com.ibm.wps.pe.om.window.PortletWindow) portletWindow,
				request, response);
	}

	public static void initPage(Collection allPortletsOnPage,
			Collection displayedPortletsOnPage, HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {
		// Both collections go to the service as given, with no copy, check or filtering here.
		cService.initPage(allPortletsOnPage, displayedPortletsOnPage, request,
				response);
	}

	public static void performUserLogin(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {
		cService.performUserLogin(request, response);
	}

	public static void beginPage(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {
		cService.beginPage(request, response);
	}

	public static void endPage(HttpServletRequest request,
			HttpServletResponse response) throws PortletException,
			PortletContainerException {
		cService.endPage(request, response);
	}

	public static void includePortletTitle(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			HttpServletRequest request, HttpServletResponse response)
			throws PortletException, PortletContainerException {
		cService.includePortletTitle(portletWindow, request, response);
	}

	public static void perform(LegacyPortletContainer.Event event, HttpServletRequest request,
			HttpServletResponse response, Map parameters)
			throws PortletException, PortletContainerException {
		// The event and its argument map pass straight through; which map keys are needed depends
		// on the event and the service handling it.
		cService.perform(event, request, response, parameters);
	}

	public static MenuTree getPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow,
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) throws PortletException,
			PortletContainerException {
		return cService.getPortletMenuTree(portletWindow, servletRequest,
				servletResponse);
	}

	public static void beginPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow)
			throws PortletContainerException {
		cService.beginPortletMenuTree(portletWindow);
	}

	public static void endPortletMenuTree(
			com.ibm.wps.pe.om.window.PortletWindow portletWindow)
			throws PortletContainerException {
		cService.endPortletMenuTree(portletWindow);
	}

	public static boolean supportsMarkup(
			PortletDefinition portletDefinition, String fromMarkup,
			String toMarkup) {
		// This is the only forwarding method that declares no checked exception.
		return cService
				.supportsMarkup(portletDefinition, fromMarkup, toMarkup);
	}
}
