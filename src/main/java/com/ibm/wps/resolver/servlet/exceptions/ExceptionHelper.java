package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static helpers that turn an exception into an HTTP error response.
 */
public abstract class ExceptionHelper {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExceptionHelper.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * 400 is passed as the default status for exceptions that do not carry their own.
	 */
	public static LocalizedStatus getLocalizedStatus(final Exception e) {
		return (ResolutionException.getLocalizedStatus(ResolutionException.getLocalized(e), HttpServletResponse.SC_BAD_REQUEST));
	}

	/**
	 * @deprecated use sendError(..., PortalLocalizedContextHome) instead.
	 */
	@Deprecated
	public static void sendError(final HttpServletRequest request, final HttpServletResponse response,
	        final Exception e, final LocalizedStringResolver helper) throws IOException {
		// Checked once, so the disabled-logging path costs a single call.
		boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging) {
			LOGGER.entry(LOG_LEVEL, "sendError", new Object[] {
			        request, response, e, helper
			});
			LOGGER.text(LOG_LEVEL, "sendError", "exception", e);
		}
		// A committed response has already sent its headers, and sendError would throw
		// IllegalStateException. The error is only logged and the method returns normally.
		if (response.isCommitted()) {
			if (logging) {
				LOGGER
				        .text(LOG_LEVEL, "sendError",
				                "response already committed, don't send an error message");
			}
		} else {
			final LocalizedStatus localized = getLocalizedStatus(e);
			// The title is resolved against the request's acceptable locales, in the client's
			// order of preference.
			response.sendError(localized.getStatus(), helper.getTitle(localized, request.getLocales()));
		}
		if (logging) {
			LOGGER.exit(LOG_LEVEL, "sendError");
		}
	}

	/**
	 * Sends an error response with the status and the localized title derived from the exception. The locale
	 * of the resolved title is set on the response. Nothing is sent if the response is already committed.
	 *
	 * @param request Servlet Request
	 * @param response Servlet Response
	 * @param e The exception to display
	 * @param portalctx The portal localized context
	 * @throws IOException if error occurs while sending error response.
	 */
	public static void sendError(final HttpServletRequest request, final HttpServletResponse response,
	        final Exception e, final PortalLocalizedContextHome portalctx) throws IOException {
		boolean logging = LOGGER.isLogging(LOG_LEVEL);
		if (logging) {
			LOGGER.entry(LOG_LEVEL, "sendError", new Object[] {
			        request, response, e, portalctx
			});
			LOGGER.text(LOG_LEVEL, "sendError", "exception", e);
		}
		// A committed response has already sent its headers, and sendError would throw
		// IllegalStateException. The error is only logged here.
		if (response.isCommitted()) {
			if (logging) {
				LOGGER
				        .text(LOG_LEVEL, "sendError",
				                "response already committed, don't send an error message");
			}
		} else {
			final LocalizedStatus localized = getLocalizedStatus(e);
			final int status = localized.getStatus();
			// The key is the locale the title was actually resolved in, and the value is the title
			// text.
			final Map.Entry localizedTitle = portalctx.getLocalizedContext(request).getLocalizedTitle(localized);
			// Must come before sendError. Once sendError commits the response, setLocale has no
			// effect, and the page language would not match the title.
			response.setLocale((Locale) localizedTitle.getKey());
			response.sendError(status, (String) localizedTitle.getValue());
		}
		if (logging) {
			LOGGER.exit(LOG_LEVEL, "sendError");
		}
	}

	/**
	 * With the class also abstract, no instance can be created.
	 */
	private ExceptionHelper() { }

}
