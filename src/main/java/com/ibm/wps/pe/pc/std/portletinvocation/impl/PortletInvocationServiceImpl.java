/*
 * Carries out a portlet action for a caller that is itself running inside a portlet's action
 * phase. Unless the WAS PC flag is set, triggerAction first checks that the current request is in
 * the action phase and that no redirect was set on the response. It then validates the target
 * window and hands the action to the cross-container invocation service, choosing the standard or
 * legacy path by the target entity. checkEnvironment holds the phase test.
 */
package com.ibm.wps.pe.pc.std.portletinvocation.impl;

import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.PortletInvocationService;
import com.ibm.wps.pe.pc.util.CrossContainerInvocationService;

import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.Constants;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.core.InternalActionResponse;
import org.apache.pluto.om.window.PortletWindow;

/**
 * 
 * Implementation of PortletInvocationService
 * 
 */
public class PortletInvocationServiceImpl implements PortletServiceProvider, PortletInvocationService {
	
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, " +
		"(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger( PortletInvocationServiceImpl.class );

	/**
	 * Constructor
	 */
	public PortletInvocationServiceImpl() {
	}


	/**
	 * Required by PortletServiceProvider. Not needed.
	 * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#init(Preferences)
	 */
	public void init(Preferences preferences) {
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.std.portletinvocation.PortletInvocationService#triggerAction(ActionRequest, ActionResponse, ActionInformation)
	 */
	public void triggerAction(
			ActionRequest request, 
			ActionResponse response, 
			ActionInformation action) {

		// Entry and exit tracing are written only when level 112 is enabled; an exception thrown
		// below skips the exit trace.
		if ( logger.isLogging( 112 ) ) {
			logger.entry(112, "triggerAction", new Object[] {request, response, action});
		}
		
		// retrieve the servlet request; unless WAS PC is enabled, stop now if the API is misused
		final HttpServletRequest httpServletRequest = PortletUtils.getInternalRequest(request).getHttpServletRequest();
		// With the flag set, both the phase check and the redirect check are skipped, so the call
		// goes through from any phase.
		if(!com.ibm.wps.pe.pc.waspc.util.PortletUtils.WASPC_ENABLED) {
			// check for the proper state
			checkEnvironment(httpServletRequest);
	            
			// check if already redirected
			final InternalActionResponse actionResponse = (InternalActionResponse) PortletUtils.getInternalResponse(response); 
			// Once a redirect location has been set on the response, triggering another action is
			// refused with an IllegalStateException.
			if(actionResponse.getRedirectLocation() != null) {
				throw new IllegalStateException("This method may not be called after a redirect");
			}
		}
		
		// check if argument is valid
		final PortletWindow window = action.getPortletWindow();
		if(window == null) {
			throw new IllegalArgumentException("portlet window must not be null");
		}

		// The service is fetched from the container services registry on each call, and the target
		// entity's isStandard result picks the route.
		final CrossContainerInvocationService invocationService = (CrossContainerInvocationService) PortletContainerServices.get(CrossContainerInvocationService.class);
		final PortletEntity pe = (PortletEntity) window.getPortletEntity();
		if(pe.isStandard()) {
			invocationService.triggerStandardAction(action, httpServletRequest);
		} else {
			// A non-standard entity needs the action to also be the legacy ActionInformation type;
			// any other type fails the cast with a ClassCastException.
			invocationService.triggerLegacyAction((com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation) action, httpServletRequest);
		}
		if ( logger.isLogging( 112 ) ) {
			logger.exit(112, "triggerAction");
		}
	}

	private void checkEnvironment(final ServletRequest servletRequest) {
		// The attribute is compared by reference, so it must be the very Constants.METHOD_ACTION
		// object the container stored, not merely an equal value; a missing attribute also fails
		// the check.
		if (servletRequest.getAttribute("org.apache.pluto.core.method") != Constants.METHOD_ACTION) {
			throw new IllegalStateException("This method may only be called inside the processAction() method of a portlet");
		}
	}
    
}
