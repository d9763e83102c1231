/*
 * Turns an ErrorBean into an HTTP reply: handleError reads the error type, plus the zone, context
 * root, path and user for debug logging, and maps each type to one status code through sendError.
 * For the two access-denied types and VWA_INACTIVE it first asks getErrorPage for a page from the
 * zone's error configuration and redirects there when one exists. Types with no case of their own
 * fall through to a generic 500 that also prints the bean's throwable. No state is kept between
 * calls beyond the logger and its debug flag.
 */
package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements a default ErrorHandler.
 * The location of the error page should be placed in the ZONE configuration.
 */
public class DefaultErrorHandlerImpl implements ErrorHandler {
	/**
	 * Shared by all instances; every entry, exit and trace call in this class is guarded by the
	 * flag below.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultErrorHandlerImpl.class);
	/**
	 * Computed once when the class loads, so later changes to the logging setting are not seen
	 * here; when false, the string concatenation in the trace messages is skipped entirely.
	 */
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);

	/**
	 * Constructor.
	 */
	public DefaultErrorHandlerImpl() {}

	/**
	 * Getter for ErrorPage from zone.
	 *
	 * @param zoneConfig the zone whose error configuration is consulted
	 * @param pageType the kind of error page to look up
	 * @return the configured error page, or null if none is configured
	 */
	private String getErrorPage(final ZoneConfig zoneConfig, final VWATEnumTypes.ErrorPageType pageType) {
		if (isDebugEnabled) LOGGER.entry(112, "getErrorPage");

		// zoneConfig is dereferenced here, so a bean reaching one of the three redirecting cases
		// must carry a non-null zone config. A null result is what handleError treats as no page
		// configured.
		final String result = (String) zoneConfig.getErrorConfig().getErrorPages().get(pageType);

		if (isDebugEnabled) LOGGER.exit(112, "getErrorPage");
		return result;
	}

	/**
	 * Handle error by redirecting to the zone's error page where one is configured,
	 * otherwise by sending the appropriate error response.
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param errorBean the bean containing errorType and other contextual information.
	 */
	@Override
	public void handleError(final HttpServletRequest request, final HttpServletResponse response, final ErrorBean errorBean) throws IOException {
		if (isDebugEnabled) LOGGER.entry(112, "handleError");

		// Only zoneConfig and errorType steer the reply; contextRoot, path and executingUser feed
		// only the debug message below.
		final ZoneConfig zoneConfig = errorBean.getZoneConfig();
		final String contextRoot = errorBean.getContextRoot();
		final String path = errorBean.getPath();
		final User executingUser = errorBean.getExecutingUser();
		final ErrorConstants.ErrorTypes errorType = errorBean.getErrorType();
		final String redirectUrl = null;

		if (isDebugEnabled) LOGGER.text(112, "handleError", "Processing an error with error type "
			+ errorType + " for contextRoot " + contextRoot + " with path " + path + " for user " + executingUser + "...");

		// Switching on a null errorType throws NullPointerException before any reply is sent, so
		// the bean must carry a type. Each case ends in exactly one sendError or sendRedirect;
		// under the Servlet API both throw IllegalStateException if the response is already
		// committed.
		switch(errorType) {
			case MISSING_CONTEXT_ROOT:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 400 for MISSING_CONTEXT_ROOT...");
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Bad Request: Missing context root");
				break;
			case UNKNOWN_CONTEXT_ROOT:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 404 for UNKNOWN_CONTEXT_ROOT...");
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "Not Found: Unknown context root");
				break;
			case UNKNOWN_HOST:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 404 for UNKNOWN_HOST...");
				response.sendError(HttpServletResponse.SC_NOT_FOUND, "Not Found: Unknown Host");
				break;
			case NO_PRINCIPAL:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 403 for NO_PRINCIPAL...");
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "Forbidden: Principal lookup failed");
				break;
			case VWA_ACCESS_DENIED:
				// A configured page wins over the status code: with a NOT_ALLOWED page set the
				// client is redirected to it, otherwise it gets a 403.
				final String errorPage = getErrorPage(zoneConfig, VWATEnumTypes.ErrorPageType.NOT_ALLOWED);
				if (errorPage != null) {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + errorPage + "...");
					response.sendRedirect(errorPage);
				} else {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 403 for VWA_ACCESS_DENIED...");
					response.sendError(HttpServletResponse.SC_FORBIDDEN, "Forbidden: VWA access denied");
				}
				break;
			case VWA_ACCESS_ERROR:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for VWA_ACCESS_ERROR...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: VWA access error");
				break;
			case URI_ACCESS_DENIED:
				// Looks up the same NOT_ALLOWED page as VWA_ACCESS_DENIED, so both denial types
				// share one configured destination and differ only in the fallback 403 text.
				final String notAllowerdPage = getErrorPage(zoneConfig, VWATEnumTypes.ErrorPageType.NOT_ALLOWED);
				if (notAllowerdPage != null) {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + notAllowerdPage + "...");
					response.sendRedirect(notAllowerdPage);
				} else {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 403 for URI_ACCESS_DENIED...");
					response.sendError(HttpServletResponse.SC_FORBIDDEN, "Forbidden: URI access denied");
				}
				break;
			case URI_ACCESS_ERROR:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for URI_ACCESS_ERROR...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: URI access error");
				break;
			case VWA_METHOD_NOT_SUPPORTED:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 405 for VWA_METHOD_NOT_SUPPORTED...");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "Method Not Allowed: VWA method not supported");
				break;
			case ZONE_RESOLVER_FAILED:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for ZONE_RESOLVER_FAILED...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Zone resolver failed");
				break;
			case INVALID_REQUEST_URI:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INVALID_REQUEST_URI...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Invalid request URI");
				break;
			case PROXY_REQUEST_FAILED:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for PROXY_REQUEST_FAILED...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Proxy request processing failed");
				break;
			case PROXY_RESPONSE_FAILED:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for PROXY_RESPONSE_FAILED...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Proxy response processing failed");
				break;
			case MISSING_ZONE:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for MISSING_ZONE...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Null zone");
				break;
			case INVALID_ZONE:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INVALID_ZONE...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Unknown zone");
				break;
			case VWA_INACTIVE:
				// Uses the NOT_AVAILABLE page rather than NOT_ALLOWED; without one the client gets
				// 503, not 403.
				final String errorPageNotAvailable = getErrorPage(zoneConfig, VWATEnumTypes.ErrorPageType.NOT_AVAILABLE);
				if (errorPageNotAvailable != null) {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending redirect to " + errorPageNotAvailable + "...");
					response.sendRedirect(errorPageNotAvailable);
				} else {
					if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 503 for VWA_INACTIVE...");
					response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "Service Unavailable: VWA not available");
				}
				break;
			case VWA_ESTABLISH_SESSION_FAILED:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for VWA_ESTABLISH_SESSION_FAILED...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Establish VWA session failed");
				break;
			case CONTAINER_ACCESS_ERROR:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for CONTAINER_ACCESS_ERROR...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Container access error");
				break;
			case UNEXPECTED_SERVICE_ERROR:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for UNEXPECTED_SERVICE_ERROR...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error: Some unexpected error");
				break;
			case MISSING_CREDENTIALS:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for MISSING_CREDENTIALS...");
				// Unlike the other 500 replies, this message and the next one are instructions to
				// the user rather than labels of the error type.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Please go to Personalize mode and enter the credentials");
				break;
			case INCORRECT_AUTHENTICATION_CONFIG:
				if (isDebugEnabled) LOGGER.text(112, "handleError", "Sending a 500 for INCORRECT_AUTHENTICATION_CONFIG...");
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Please provide the correct credentials or verify the Application Component settings");
				break;
			// Reached by exactly the three types without a case above: MISSING_SCHEME,
			// UNKNOWN_SCHEME and MISSING_HOST. For example, a MISSING_HOST bean yields a plain 500
			// with the fixed text.
			default:
				// for errors for which we have no other defined handling...
				final Throwable t = errorBean.getThrowable();
				if (t != null) {
					// The trace goes to standard error, not to LOGGER, and is printed whether or
					// not debug logging is enabled.
					t.printStackTrace();
				}
				// The throwable's message is not added to the text sent to the client.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Internal Server Error");
				break;
		}

		if (isDebugEnabled) LOGGER.exit(112, "handleError");
	}
}
