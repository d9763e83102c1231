package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.VWATMessages;
import com.ibm.wps.vwat.exception.VirtualWebApplicationException;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.ReverseProxyException;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.vwat.servlet.handler.ZoneResolver;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class contains shared logic for resolving zones, zone resolvers and
 * error handlers of a VWA.
 */
public class ResolverUtils
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, "
                                            + "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                            + "by GSA ADP Schedule Contract with Example Corp.";

    /** Log handle */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
                                                                             ResolverUtils.class);

    /**
     * Both flags are read once when the class is initialised, so a log level changed later is not
     * picked up by this class. Each guard below tests the flag whose level matches the level
     * passed to the log call it protects.
     */
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * This method returns the zone resolver for the user VWA. Currently this
     * is always the default zone resolver.
     *
     * @param vwaConfig The VWA.
     *
     * @return The zone resolver.
     */
    public static ZoneResolver determineZoneResolverFromUserVWA(
                                                                VirtualWebApplicationConfig vwaConfig)
        throws VirtualWebApplicationException
    {
        if (isDebugEnabled)
            LOGGER.entry(112, "determineZoneResolverFromUserVWA");
        ZoneResolver result = null;
        String resolverClass = null;

        if (isDebugEnabled)
            LOGGER.text(112,
                        "determineZoneResolverFromUserVWA",
                        "Initializing zone resolver...");

        // Load the default Resolver...
        if (isDebugEnabled)
            LOGGER.text(112,
                        "determineZoneResolverFromUserVWA",
                        "Using default zone resolver...");
        // A new default resolver is created on every call, and vwaConfig is not consulted, so
        // every VWA gets the same resolution logic from this method.
        result = new DefaultZoneResolverImpl();
        if (isDebugEnabled)
            LOGGER.exit(112, "determineZoneResolverFromUserVWA");

        return result;
    }

    /**
     * Returns the zone configuration named "default" of the container VWA.
     *
     * @param vwaConfig The container VWA.
     *
     * @return The default zone.
     */
    public static ZoneConfig resolveZoneFromContainerVWA(
                                                         VirtualWebApplicationConfig vwaConfig)
    {
        // Unlike getZoneForUser, nothing here guards against a missing zone policy or zone map, so
        // either one being null throws NullPointerException. A VWA without a zone keyed "default"
        // yields null, which the caller has to check.
        return (ZoneConfig) vwaConfig.getZonePolicyConfig().getZoneConfigs().get("default");
    }

    /**
     * This method returns the error page configuration from the user VWA.
     *
     * @param vwaConfig The VWA.
     *
     * @return The resolved error page configuration; currently always null.
     */
    public static Map<VWATEnumTypes.ErrorPageType, String> resolveErrorFromUserVWA(
                                                          VirtualWebApplicationConfig vwaConfig)
    {
        Map<VWATEnumTypes.ErrorPageType, String> result = null;

        return result;
    }


    /**
     * This method returns the error page configuration from the container VWA.
     *
     * @param vwaConfig The VWA.
     *
     * @return The resolved error page configuration; currently always null.
     */
    public static Map<VWATEnumTypes.ErrorPageType, String> resolveErrorFromContainerVWA(
                                                          VirtualWebApplicationConfig vwaConfig)
    {
        Map<VWATEnumTypes.ErrorPageType, String> result = null;

        return result;
    }
    
    /**
     * This method returns the error handler implementation specified in the
     * user VWA config. If none is specified, it returns the default error
     * handler.
     *
     * @param vwaConfig   The resolved VWA configuration.
     * @param resolvedZone The resolved zone from which the VWA was
     *                     resolved, or null if no zone could be resolved and the 
     *                     VWA is the container VWA.
     *
     * @return The error handler.
     */
    public static ErrorHandler resolveErrorHandlerFromUserVWA(
                                                VirtualWebApplicationConfig vwaConfig, 
                                                ZoneConfig resolvedZone)
        throws VirtualWebApplicationException
    {
        if (isDebugEnabled)
            LOGGER.entry(112, "resolveErrorHandlerFromUserVWA");
        ErrorHandler result = null;
        String resolverClass = null;

        if (isDebugEnabled)
            LOGGER.text(112,
                        "resolveErrorHandlerFromUserVWA",
                        "Initializing error handler...");

        // Only use the error handler classname if one has been specified.
        if (resolverClass != null && resolverClass.trim().length() > 0)
        {
            resolverClass = resolverClass.trim();

            if (isDebugEnabled)
                LOGGER.text(112,
                            "resolveErrorHandlerFromUserVWA",
                            "Found custom error handler classname " + resolverClass +
                            ". Commencing lookup and instantiation...");
            // Use the error handler specified in the VWA.
            try
            {
                Class zoneResClass = Class.forName(resolverClass);
                if (ErrorHandler.class.isAssignableFrom(zoneResClass))
                {
                    result = (ErrorHandler) zoneResClass.newInstance();
                    if (isDebugEnabled)
                        LOGGER.text(112,
                                    "resolveErrorHandlerFromUserVWA",
                                    "Successfully created custom error handler class!");
                }
                else
                {
                    if (isErrorEnabled)
                        LOGGER.message(100,
                                       "resolveErrorHandlerFromUserVWA",
                                       VWATMessages.ERROR_HANDLER_INVALID_IMPL_0,
                                       new Object[] { resolverClass });
                    throw new VirtualWebApplicationException(VWATMessages.ERROR_HANDLER_INVALID_IMPL_0,
                                                             new Object[] { resolverClass });
                }
            }
            catch (ClassNotFoundException cnfe)
            {
                if (isErrorEnabled)
                    LOGGER.message(100,
                                   "resolveErrorHandlerFromUserVWA",
                                   VWATMessages.ERROR_HANDLER_IMPL_NOT_FOUND_0,
                                   new Object[] { resolverClass },
                                   cnfe);
                throw new VirtualWebApplicationException(VWATMessages.ERROR_HANDLER_IMPL_NOT_FOUND_0,
                                                         new Object[] { resolverClass },
                                                         cnfe);
            }
            catch (IllegalAccessException iae)
            {
                if (isErrorEnabled)
                    LOGGER.message(100,
                                   "resolveErrorHandlerFromUserVWA",
                                   VWATMessages.ERROR_HANDLER_IMPL_INSTANCE_ERROR_0,
                                   new Object[] { resolverClass },
                                   iae);
                throw new VirtualWebApplicationException(VWATMessages.ERROR_HANDLER_IMPL_INSTANCE_ERROR_0,
                                                         new Object[] { resolverClass },
                                                         iae);
            }
            catch (InstantiationException ie)
            {
                if (isErrorEnabled)
                    LOGGER.message(100,
                                   "resolveErrorHandlerFromUserVWA",
                                   VWATMessages.ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0,
                                   new Object[] { resolverClass },
                                   ie);
                throw new VirtualWebApplicationException(VWATMessages.ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0,
                                                   new Object[] { resolverClass },
                                                   ie);
            }
        }
        else // No error handler specified, so we load the default.
        {
            if (isDebugEnabled)
                LOGGER.text(112,
                            "resolveErrorHandlerFromUserVWA",
                            "Using default error handler...");
            // A new default handler is created on every call; neither vwaConfig nor resolvedZone
            // affects which handler is returned on this path.
            result = new DefaultErrorHandlerImpl();
        }
        if (isDebugEnabled)
            LOGGER.exit(112, "resolveErrorHandlerFromUserVWA");

        return result;
    }
    
    /**
     * Retrieve the zone for the user represented by the given HTTP wrapper
     * by invoking the zone resolver.
     *
     * @param httpRequest The HTTP request.
     * @param httpResponse The HTTP response.
     * @param portalUser The portal user.
     * @param resolvedVWA The resolved VWA for the request.
     * @param inboundScheme the inbound URI scheme.
     * @param context The portal context root from which the request originated.
     * @param pathInfo The path info for the proxy request.
     * @param query The query string, or null if none.
     * @return The resolved zone.
     * @throws ReverseProxyException If the zone could not be resolved.
     */
    public static ZoneConfig getZoneForUser( HttpServletRequest httpRequest, 
                                      HttpServletResponse httpResponse,
                                      User portalUser,
                                      VirtualWebApplicationConfig resolvedVWA,
                                      VWATEnumTypes.URISchemeType inboundScheme,
                                      String context,
                                      String pathInfo,
                                      String query)
        throws ReverseProxyException
    {
        if (isDebugEnabled)
            LOGGER.entry(112, "getZoneForUser");

        ZoneConfig result = null;
        
        // Try to resolve the zone config.
        try
        {
            // The resolver is asked for a zone name before the zone policy is checked, so a
            // resolver failure is reported even for a VWA that has no zones. Anything thrown here,
            // including runtime exceptions and Errors, is caught below.
            String zoneName = determineZoneResolverFromUserVWA(resolvedVWA).resolveZoneName(httpRequest, portalUser);
            // A missing zone policy, a missing zone map, or a name that is not in the map all
            // leave result null. That case returns null normally rather than throwing
            // ReverseProxyException, so the caller has to handle a null zone itself.
            if (resolvedVWA.getZonePolicyConfig() != null &&
                resolvedVWA.getZonePolicyConfig().getZoneConfigs() != null)
            {
                result = (ZoneConfig)resolvedVWA.getZonePolicyConfig().getZoneConfigs().get(zoneName);
            }
            if (isDebugEnabled)
                LOGGER.exit(112, "getZoneForUser", "Zone has been resolved to " + result);
        }
        catch (Throwable e)
        {
            // The logged context is the user, the full request URL, the inbound scheme, the
            // context root, the path info and the query, in that order; query may be null.
            if (isErrorEnabled)
                LOGGER.message(100,
                               "getZoneForUser",
                               VWATMessages.ZONE_RESOLVER_FAILED_0,
                               new Object[] {portalUser.toString(), 
                                             httpRequest.getRequestURL().toString(),
                                             inboundScheme,
                                             context,
                                             pathInfo,
                                             query},
                               e);
            
            // The caught throwable goes only to the log above. The exception instead carries the
            // request, the response, the user, the VWA and the routing inputs, tagged
            // ZONE_RESOLVER_FAILED. At this point result is null unless the failure happened after
            // the zone lookup.
            throw new ReverseProxyException(httpRequest,
                                            httpResponse,
                                            portalUser,
                                            resolvedVWA,
                                            result,
                                            ErrorConstants.ErrorTypes.ZONE_RESOLVER_FAILED,
                                            inboundScheme,
                                            context,
                                            pathInfo,
                                            query,
                                            null);
        }
        if (isDebugEnabled)
            LOGGER.exit(112, "getZoneForUser");

        return result;
    }
}
