/*
 * Forwards a pending broadcast to portlets on the current page when the event phase begins.
 * beginEventPhase finds the broadcast, either already stored as a request attribute or fetched for
 * the page, and passes it to distributeBroadcast. distributeBroadcast sends an action to each
 * standard portlet whose preference enables broadcasts. The request attribute is the only state
 * shared between calls: beginEventPhase stores the broadcast there and endEventPhase removes it,
 * so each request expects begin before end.
 */
package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastConstants;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastSupportImpl;
import com.ibm.wps.propertybroker.common.utils.PortletPrefUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class BroadcastEventPhaseListenerImpl implements
		PortletEventPhaseEventListener {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +	
		   "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		   "US Government Users Restricted Rights - Use, duplication or disclosure " +
		   "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BroadcastEventPhaseListenerImpl.class);
	private static final String MTHbep = "beginEventPhase";
	private static final String MTHeep = "endEventPhase";
	private static final String MTHdbc = "distributeBroadcast";
	
	public final void beginEventPhase(HttpServletRequest req, HttpServletResponse rsp) { 
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, MTHbep, req, rsp);
		}
		// A broadcast already stored on the request is reused, so a repeated call in the same
		// phase does not fetch again.
		BroadcastDetails bcd = (BroadcastDetails)req.getAttribute(BroadcastConstants.ATTR_BROADCAST_DETAILS);
		if (bcd == null) {
			ObjectID page = PortletUtils.getPageIdHttp(req);
			BroadcastDetails[] bcda = BroadcastSupportImpl.getSingleton().fetchBroadcasts(req,page);
			if (bcda != null && bcda.length > 0) {
				// Only the first fetched broadcast is used, and any others are ignored. A null or
				// empty result leaves nothing to distribute.
				bcd = bcda[0];
				req.setAttribute(BroadcastConstants.ATTR_BROADCAST_DETAILS, bcd);
			}
		}
		if (bcd != null) {
			distributeBroadcast(req, rsp, bcd);
		}
		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, MTHbep);
		}
	}

	public final void endEventPhase(HttpServletRequest req, HttpServletResponse rsp) {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, MTHeep, req, rsp);
		}
		// Removing the attribute keeps a later beginEventPhase on the same request from reusing
		// this broadcast.
		req.removeAttribute(BroadcastConstants.ATTR_BROADCAST_DETAILS);
		if (LOGGER.isLogging(112)) {
			LOGGER.exit(112, MTHeep);
		}
	}
	
	private final void distributeBroadcast(HttpServletRequest req, HttpServletResponse rsp, BroadcastDetails bcd) {	
		boolean tracehigh = LOGGER.isLogging(112);
		if (tracehigh) {
			LOGGER.entry(112, MTHdbc, req, rsp);
		}
		// For example, a prefix of "p" gives the preference name "p.enable".
		String prefname = new StringBuffer().append(bcd.getPreferencePrefix()).append(".enable").toString();
		if (LOGGER.isLogging(111)) {
			LOGGER.text(111, MTHdbc, new StringBuffer().append("enabling preference: ").append(prefname).toString());
		}
		PortletWindow[] pwins = PortletUtils.getPortletWindowsOnPage(req);
		for (int i = 0; pwins != null && i < pwins.length; i++) {
			if (PortletUtils.isStandardPortlet(pwins[i])) {
				if (tracehigh) {
					LOGGER.text(112, MTHdbc, new StringBuffer().append("JSR 168 portlet in ").append(pwins[i]).toString());
				}
				String prefval = PortletPrefUtil.getPreferenceValue(pwins[i], prefname);
				// Boolean.valueOf returns true only for "true" in any letter case, so a missing
				// (null) or other value leaves the portlet disabled.
				boolean enabled = Boolean.valueOf(prefval).booleanValue();
				if (enabled) {
					// portlet enabled, pass BROADCAST_ACTION
					req.setAttribute("com.ibm.portal.propertybroker.action", "BROADCAST_ACTION");
					try {
						PortletContainerMgr.getContainer().processPortletAction(pwins[i], req, rsp, null);
					} catch (Exception x) {
						LOGGER.text(100, MTHdbc, new StringBuffer().append("error dispatching broadcast to JSR portlet in ").append(pwins[i]).toString(),x);
					}
				} else {
					if (tracehigh) {
						LOGGER.text(112, MTHdbc, new StringBuffer().append("portlet not enabled for broadcast, window: ").append(pwins[i]).toString());
					}
				}
			}
		}
		if (tracehigh) {
			LOGGER.exit(112, MTHdbc);
		}
	}
}
