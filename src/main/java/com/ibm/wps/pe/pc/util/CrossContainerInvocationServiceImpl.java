/*
 * Queues action events into the event queue of one of two portlet containers, each identified by a
 * name given at construction. Each trigger method first prepares container services for the target
 * container's name and releases them in a finally block, so the binding is undone even when
 * queuing fails. The standard path wraps the action information in an ActionEvent. The legacy path
 * checks the action information, builds an ActionEventImpl from it and hands it to the legacy
 * event queue manager.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.ActionEventImpl;
import com.ibm.wps.pe.pc.std.event.ActionEvent;
import com.ibm.wps.pe.pc.std.event.EventQueueManager;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.util.SecurityConfigHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.PortletContainerServices;

public class CrossContainerInvocationServiceImpl implements CrossContainerInvocationService {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
					+ "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use, duplication or disclosure restricted by GSA "
					+ "ADP Schedule Contract with IBM Corp.";
	private static final Logger logger = LogManager.getLogManager().getLogger(CrossContainerInvocationService.class);

	/**
	 * The name of the legacy container.
	 */
	private final String legacyContainerName;

	/**
	 * The name of the standard container.
	 */
	private final String stdContainerName;

	/**
	 * Constructs a new cross container invocation service.
	 *
	 * @param legacyContainerName the name of the legacy container.
	 * @param stdContainerName the name of the standard container.
	 */
	public CrossContainerInvocationServiceImpl(final String legacyContainerName, final String stdContainerName) {
		// Both names are fixed for the life of the object and are only read as arguments to
		// PortletContainerServices.prepare.
		this.legacyContainerName = legacyContainerName;
		this.stdContainerName = stdContainerName;
	}

	/**
	 * @see CrossContainerInvocationService#triggerStandardAction(com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation, javax.servlet.http.HttpServletRequest)
	 */
	public void triggerStandardAction(final ActionInformation actionInfo, final HttpServletRequest request) {
		if (logger.isLogging(112))
			logger.entry(112, "triggerStandardAction", actionInfo, request);
		PortletContainerServices.prepare(stdContainerName);
		try {
			// When PortletUtils.WASPC_ENABLED is true, no event is queued and the method only
			// prepares and releases the standard container.
			if (!PortletUtils.WASPC_ENABLED)
				EventQueueManager.addEvent(request, new ActionEvent(actionInfo, false));
		} finally {
			PortletContainerServices.release();
		}
		if (logger.isLogging(112))
			logger.exit(112, "triggerStandardAction");
	}

	/**
	 * @see CrossContainerInvocationService#triggerLegacyAction(com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation, javax.servlet.http.HttpServletRequest)
	 */
	public void triggerLegacyAction(final com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation actionInfo, final HttpServletRequest request) {
		if (logger.isLogging(112))
			logger.entry(112, "triggerLegacyAction", actionInfo, request);
		PortletContainerServices.prepare(legacyContainerName);
		try {
			final String actionName = actionInfo.getActionName();
			// These checks throw inside the try block, so the finally clause still releases the
			// legacy container before the exception leaves the method.
			if (actionName == null)
				throw new IllegalStateException("action name must not be null");
			final PortletWindow portletWindow = actionInfo.getPortletWindow();
			if (portletWindow == null)
				throw new IllegalStateException("portlet window must not be null");
			final ActionEventImpl evt;
			// With Java 2 security enabled, the proxy class is built instead. It is assignable to
			// ActionEventImpl and takes the same arguments: window, two nulls, action name and
			// false.
			if (SecurityConfigHelper.isJava2SecEnabled)
				evt = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.ActionEventImpl(
						portletWindow,
						null,
						null,
						actionName,
						false);
			else
				evt = new ActionEventImpl(portletWindow, null, null, actionName, false);
			// The extra attributes are attached before the event is queued.
			evt.setAdditionalAttributes(actionInfo.getAttributes());
			com.ibm.wps.pe.pc.legacy.event.EventQueueManager.addEvent(request, evt);
		} finally {
			PortletContainerServices.release();
		}
		if (logger.isLogging(112))
			logger.exit(112, "triggerLegacyAction");
	}

}
