package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

/**
 * <p>Utilities for resolving the RPS-specific zone resolver and error handler.</p>
 */
public class ResolverUtils
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2014"
                + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
                + " by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResolverUtils.class);

    /**
     * Initializes the zone resolver.
     *
     * @param config the configuration instance found within VWAT.
     * @return The default zone resolver.
     * @throws VirtualWebApplicationException If an error occurred trying to initialize the zone resolver.
     */
    public static ZoneResolver determineZoneResolverFromPolicy(PolicyConfig config) throws VirtualWebApplicationException
    {
        final boolean fineTraceEnabled = LOGGER.isLogging(112);

        // The trace lines use the name "determineZoneResolverFromUserVWA", not this method's name,
        // so search the log for that string.
        if (fineTraceEnabled) LOGGER.entry(112, "determineZoneResolverFromUserVWA");

        if (fineTraceEnabled) LOGGER.text(112, "determineZoneResolverFromUserVWA", "Initializing zone resolver...");

        if (fineTraceEnabled) LOGGER.text(112, "determineZoneResolverFromUserVWA", "Using default zone resolver...");
        ZoneResolver resolver = new DefaultZoneResolverImpl();

        if (fineTraceEnabled) LOGGER.exit(112, "determineZoneResolverFromUserVWA");

        return resolver;
    }

    /**
     * Initializes the error handler.
     *
     * @param config the configuration instance found within VWAT.
     * @return The default error handler.
     * @throws VirtualWebApplicationException If an error occurred trying to initialize the error handler.
     */
    public static ErrorHandler resolveErrorHandlerFromPolicy(PolicyConfig config) throws VirtualWebApplicationException
    {
        final boolean fineTraceEnabled = LOGGER.isLogging(112);

        // The trace lines use the name "resolveErrorHandlerFromUserVWA", not this method's name,
        // so search the log for that string.
        if (fineTraceEnabled) LOGGER.entry(112, "resolveErrorHandlerFromUserVWA");

        if (fineTraceEnabled) LOGGER.text(112, "resolveErrorHandlerFromUserVWA", "Initializing error handler...");

        if (fineTraceEnabled) LOGGER.text(112, "resolveErrorHandlerFromUserVWA", "Using default error handler...");
        ErrorHandler errorHandler = new DefaultErrorHandlerImpl();

        if (fineTraceEnabled) LOGGER.exit(112, "resolveErrorHandlerFromUserVWA");

        return errorHandler;
    }
}
