/*
 * Specializes the generic Ajax proxy servlet so that its proxy service comes from a portal service
 * home rather than the default source. init builds the home once through a Platform lookup and
 * stops servlet startup if none is produced. Each request then asks that shared home for a service
 * bound to its request, response, servlet path and servlet context, so init must complete before
 * any request is served.
 */
package com.ibm.wps.proxy.servlet;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;
import com.ibm.mm.proxy.servlet.AjaxProxyServlet;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.proxy.service.PortalAjaxProxyService;
import com.ibm.portal.resolver.proxy.service.PortalAjaxProxyServiceHome;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ProxyServlet is a customization of the generic AjaxProxyServlet that
 * obtains its AjaxProxyService from a PortalAjaxProxyServiceHome.
 */
public class ProxyServlet extends AjaxProxyServlet {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final long serialVersionUID = -1909517872843260164L;
	/**
	 * Entry and exit tracing is written only when this logger accepts FINE.
	 */
	private static final Level LOG_LEVEL = Level.FINE;
	private static final String CLASS_NAME = ProxyServlet.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);

	/**
	 * The PortalAjaxProxyServiceHome instance.
	 */
	private PortalAjaxProxyServiceHome serviceHome;

	/**
	 * @see AjaxProxyServlet#init
	 */
	@Override
	public void init() throws ServletException {
		// The level check skips building the trace record when FINE tracing is off.
		if ( LOGGER.isLoggable(LOG_LEVEL) ) {
			LOGGER.entering(CLASS_NAME, "init");
		}
		try {
			// A lookup IOException is wrapped in a ServletException, so the container treats the
			// servlet as failing to start.
			serviceHome = getPortalAjaxProxyServiceHome();
		} catch (IOException e) {
			throw new ServletException(e);
		}
		// A null home means the lookup produced nothing; failing here keeps getAjaxProxyService
		// from dereferencing a null field on every request.
		if ( serviceHome == null ) {
			throw new ServletException("PortalAjaxProxyServiceHome lookup " + "failed.");
		}
	}

	/**
	 * Creates the PortalAjaxProxyServiceHome instance through the Platform.
	 * 
	 * @return The PortalAjaxProxyServiceHome object, or null if none could
	 *         be created.
	 */
	protected PortalAjaxProxyServiceHome getPortalAjaxProxyServiceHome() throws IOException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if ( loggable ) {
			LOGGER.entering(CLASS_NAME, "getPortalAjaxProxyServiceHome");
		}

		// The result is cast, so an instance of another type throws ClassCastException here;
		// subclasses may override this protected method to supply a different home.
		PortalAjaxProxyServiceHome home = (PortalAjaxProxyServiceHome) Platform
				.createInstance(
						"com.ibm.portal.resolver.proxy.PortalAjaxProxyServiceHome",
						"com.ibm.wps.resolver.proxy.PortalAjaxProxyServiceHome",
						"class");

		if ( loggable ) {
			LOGGER.exiting(CLASS_NAME, "getPortalAjaxProxyServiceHome", home);
		}

		return home;
	}

	/**
	 * Retrieves a PortalAjaxProxyService object from the
	 * PortalAjaxProxyServiceHome instance.
	 * 
	 * @param request
	 *            The servlet request object.
	 * @param response
	 *            The servlet response object.
	 * @return The PortalAjaxProxyService.
	 */
	@Override
	protected AjaxProxyService getAjaxProxyService(
			HttpServletRequest request,
			HttpServletResponse response)
			throws AjaxProxyServiceHomeException {
		boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if ( loggable ) {
			LOGGER.entering(CLASS_NAME, "getAjaxProxyService", new Object[] {request,response});
		}
		// This reads serviceHome, which init set, and passes the request's servlet path and the
		// servlet context along with the request and response.
		PortalAjaxProxyService ajaxProxyService = serviceHome
				.getAjaxProxyService(request, response, request
						.getServletPath(), getServletContext());

		if ( loggable ) {
			LOGGER.exiting(CLASS_NAME, "getAjaxProxyService", ajaxProxyService);
		}
		// Casting through Object compiles regardless of how the two types relate, so an object
		// that does not implement AjaxProxyService fails only at runtime with ClassCastException.
		return (AjaxProxyService) (Object) ajaxProxyService;		
	}
}
