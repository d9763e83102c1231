package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;

import javax.servlet.http.HttpServletRequest;

/**
 * DefaultZoneResolver implementation which will always resolve the zone name to 'default'.
 *
 */
public class DefaultZoneResolverImpl implements ZoneResolver {

	/**
	 * Copyright
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
	
	/**
	 * Logger
	 */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultZoneResolverImpl.class);
    
    /**
     * Flag to indicate whether or not debug logging is enabled.
     */
    private final static boolean isDebugEnabled = LOGGER.isLogging(112);
    
	/* (non-Javadoc)
	 * @see com.ibm.wps.vwat.servlet.handler.ZoneResolver#resolveZoneName(javax.servlet.http.HttpServletRequest, com.ibm.portal.um.User)
	 */
	@Override
	public String resolveZoneName(HttpServletRequest request, User user) {
		// The flag is fixed when the class loads, so changing the log level at runtime does not
		// switch these entry and exit traces on or off.
		if (isDebugEnabled) {
			LOGGER.entry(112, "resolveZoneName");
		}
		// Request and user are not read, so every call, even with null arguments, yields the same
		// zone.
		String zoneName = "default";
		if (isDebugEnabled) {
			LOGGER.exit(112, "resolveZoneName", "Resolved zone name to " + zoneName + ".");
		}
		return zoneName;
	}

}
