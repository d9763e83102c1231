package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides an default no-op zone resolver by always returning the same zone for all users.
 */
public class DefaultZoneResolverImpl implements ZoneResolver {
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultZoneResolverImpl.class);
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);

	/**
	 * Constructor.
	 */
	public DefaultZoneResolverImpl() {}

	/**
	 * Resolves every request to the default zone.
	 */
	@Override
	public String resolveZoneName(final HttpServletRequest req, final User executingUser) {
		// Every request and every user, including a null user, resolves to "default". The zone
		// configuration must therefore define a zone with that exact name, or the request fails as
		// INVALID_ZONE.
		if (isDebugEnabled) LOGGER.entry(112, "resolveZoneName");
		// always resolve to the default zone

		final String result = "default";

		if (isDebugEnabled) LOGGER.exit(112, "resolveZoneName", "Resolved zone name to " + result + ".");
		return result;
	}
}
