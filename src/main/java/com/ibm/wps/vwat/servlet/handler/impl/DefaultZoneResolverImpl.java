/*
 * Supplies the zone name for a request by answering the fixed name default, whatever request and
 * user it receives. ResolverUtils.determineZoneResolverFromPolicy returns a new instance of this
 * class regardless of the policy passed.
 */
package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Default implementation of the zone resolver which does nothing else than returning 'default'.</p>
 */
public class DefaultZoneResolverImpl implements ZoneResolver
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2014"
                + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
                + " by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultZoneResolverImpl.class);

    @Override
    public String resolveZoneName(HttpServletRequest request, User user)
    {
        final boolean fineTraceEnabled = LOGGER.isLogging(112);

        if (fineTraceEnabled) LOGGER.entry(112, "resolveZoneName");

        // Neither argument is read, so a null request or user is accepted and every call returns
        // the same name.
        String zoneName = "default";

        if (fineTraceEnabled) LOGGER.exit(112, "resolveZoneName", "Resolved zone name to " + zoneName + ".");

        return zoneName;
    }
}
