package com.ibm.wps.favorites.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.dynamicui.InternalTransientControl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.utils.StateHelper;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

/**
 * Saves a portlet window's window state, portlet mode and render parameters into a hidden
 * preference of a copied entity, and later applies them to another window.
 */
final class RequestStateHelper {

	/** Copyright notice. */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/** Logger. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestStateHelper.class);

	/** Trace storeRequestState */
	private static final String MTHsrs = "storeRequestState";

	/** Trace fetchRequestState */
	private static final String MTHfrs = "fetchRequestState";

	/** Private constructor */
	private RequestStateHelper() {
		/* no op */
	}

	/**
	 * Store RequestState from the current request.
	 * @param req servlet request
	 * @param opw ObjectID of original (underlying) PortletWindow
	 * @param cpe ObjectID of copy PortletEntity
	 * @exception Exception
	 */

	public static final void storeRequestState(final HttpServletRequest req, final ObjectID opw, final ObjectID cpe)
		throws Exception {

			if(LOGGER.isLogging(112)){
				LOGGER.entry(112, MTHsrs, opw, cpe);
			}

			/*
			 * Go thru original portlet window to fetch portlet's request state
			 */

			StateManager smgr = StateHelper.getStateManager();
			StateHolder state = StateHelper.getCurrentState(req);
			Map rsmap = null;
			PortletAccessor pacc = null;
			
			try {
				pacc = smgr.getAccessorFactory(PortletAccessorFactory.class).getPortlet(opw, state);
	
				if(LOGGER.isLogging(111)){
					LOGGER.text(111, MTHsrs, new StringBuffer().append("accessing request state for ").append(opw).toString());
				}
	
				/*
				 * For non-trivial mode(s) and/or parameters, store all
				 * request state in a hidden preference for use later.
				 */
	
				WindowState ws = pacc.getWindowState();
				boolean trivial = ws.equals(WindowState.NORMAL);
				PortletMode pm = pacc.getPortletMode();
				// State counts as trivial only for NORMAL window state with VIEW mode. Trivial
				// state with no parameters stores nothing, so any state stored earlier for cpe
				// stays as it was.
				trivial = trivial && pm.equals(PortletMode.VIEW);
				Map params = pacc.getParameters();
				if (params.size() > 0 || !trivial) {
					// The extra slot is for the null-key entry below.
					rsmap = new HashMap(params.size() + 1);
					if (!trivial) {
						// The null key holds {window state, portlet mode} as strings, and
						// fetchRequestState reads it back from the same key.
						rsmap.put(null, new String[] { ws.toString(), pm.toString()});
						if(LOGGER.isLogging(111)){
							LOGGER.text(111, MTHsrs, new StringBuffer().append("window state = ").append(ws).append(", portlet mode = ").append(pm).toString());
						}
					}
					rsmap.putAll(params);
				}
			} finally {
				// The accessor is disposed even when reading the state throws.
				if (pacc != null) {
					pacc.dispose();
				}
			}
			if (rsmap != null) {
				// Serialization failures land in the catch too, so this method never fails because
				// of storing.
				try {
					if(LOGGER.isLogging(111)){
						LOGGER.text(111, MTHsrs, new StringBuffer().append("storing request state:  ").append(rsmap).toString());
					}
					PrefsHelper.storeRequestState(cpe, PrefsHelper.serialize(rsmap));
				} catch (Exception x) {
					/* Failure to store the request state is only logged */
					if(LOGGER.isLogging(101)){
						LOGGER.text(101, MTHsrs, new StringBuffer().append("failed to store request state for ").append(opw).toString(), x);
					}
				}
			}
			if(LOGGER.isLogging(112)){
				LOGGER.exit(112, MTHsrs);
			}
		}

	/**
	 * Fetch RequestState from the copy of the PortletEntity.
	 * @param req servlet request
	 * @param pwin PortletWindow
	 * @exception Exception
	 */

	public static final void fetchRequestState(final HttpServletRequest req, PortletWindow pwin)
		throws Exception {

			if(LOGGER.isLogging(112)){
				LOGGER.entry(112, MTHfrs, req, pwin);
			}

			/*
			 * Get the PortletEntity ID of the base instance.
			 */
			InternalTransientControl itc = RetrieveTransientStateImpl.getInternalControl(req, pwin);
			ObjectID bpeid = null;
			if (itc != null) {
				bpeid = itc.getBasePortletEntityID();
			}
			// With no base entity there is nothing to restore, and the window is left unchanged.
			if (bpeid == null) {
				if(LOGGER.isLogging(112)){
					LOGGER.exit(112, MTHfrs, new StringBuffer().append("no base portlet entity for ").append(pwin).toString());
				}
				return;
			}

			/*
			 * Fetch any request state stored for the base PortletEntity.
			 */

			Map rsmap = PrefsHelper.deserialize(PrefsHelper.retrieveRequestState(bpeid), null);

			// retrieveRequestState gives null when no preference is stored, and deserialize passes
			// null through.
			if (rsmap == null) {
				/* Quit if nothing saved. */
				if(LOGGER.isLogging(112)){
					LOGGER.exit(112, MTHfrs, new StringBuffer().append("no request state stored for ").append(bpeid).toString());
				}
				return;
			}

			/*
			 * Go thru the current portlet window to populate the request
			 * state of the current portlet instance.
			 */

			StateManager smgr = StateHelper.getStateManager();
			StateHolderController state = StateHelper.getCurrentStateController(req);
			PortletAccessorController pacc = null;

			try {
				pacc = smgr.getAccessorFactory(PortletAccessorFactory.class).getPortletController(pwin.getId(), state);

				if(LOGGER.isLogging(111)){
					LOGGER.text(111, MTHsrs, new StringBuffer().append("setting request state for ").append(pwin.getId()).toString());
				}

				// The null-key entry is missing when the stored state was trivial. Each of its two
				// slots is applied only when present and non-null.
				String[] wspm = (String[]) rsmap.get(null);
				if (wspm != null) {
					if (wspm.length > 0 && wspm[0] != null) {
						WindowState ws = new WindowState(wspm[0]);
						if(LOGGER.isLogging(112)){
							LOGGER.text(112, MTHsrs, new StringBuffer().append("window state ").append(ws).toString());
						}
						pacc.setWindowState(ws);
					}
					if (wspm.length > 1 && wspm[1] != null) {
						PortletMode pm = new PortletMode(wspm[1]);
						if(LOGGER.isLogging(112)){
							LOGGER.text(112, MTHsrs, new StringBuffer().append("portlet mode ").append(pm).toString());
						}
						pacc.setPortletMode(pm);
					}
				}
				// Dropping the null key leaves only render parameters for the putAll below.
				rsmap.remove(null);
				if (rsmap.size() > 0) {
					if(LOGGER.isLogging(112)){
						LOGGER.text(112, MTHsrs, new StringBuffer().append("render params ").append(rsmap).toString());
					}
					// Stored parameters replace same-named ones on the window, and other existing
					// parameters are kept.
					pacc.getParameters().putAll(rsmap);
				}
			} finally {
				if (pacc != null) {
					pacc.dispose();
				}
			}
			if(LOGGER.isLogging(112)){
				LOGGER.exit(112, MTHfrs);
			}
		}

}
