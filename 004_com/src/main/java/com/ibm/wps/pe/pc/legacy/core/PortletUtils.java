package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletResponseWrapper;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * <p>
 * This utility allows access to the implementation of the internal interfaces when passing java standard classes as
 * parameters of the PortletContainer API.
 * </p>
 * <p>
 * Example:
 * 
 * <pre>
 *   public void doFoo(PortletRequest request) 
 *   {
 *      ...
 *      InternalPortletRequest ipr = PortletUtils.getInternalRequest(request);
 *      if (ipr != null)
 *      {
 *          // Now use internal methods
 *      }
 *     ...
 * }
 * </pre>
 * 
 * </p>
 */
public class PortletUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is initialized during class initialization, before any method runs, so it resolves this
     * class's own Class object through loadClass and caches it in portletUtilsClass.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
                                                                              (PortletUtils.portletUtilsClass == null) ? (PortletUtils.portletUtilsClass = loadClass("com.ibm.wps.pe.pc.legacy.core.PortletUtils"))
                                                                                  : PortletUtils.portletUtilsClass);

    /**
     * This has no initializer, so the value stored while the logger is created is not reset
     * afterwards.
     */
    static Class portletUtilsClass;

    /**
     * Get the internal request class object for a given public standard class
     * 
     * @param request
     *            The public standard request class
     * @return The internal request class
     */
    public static InternalPortletRequest getInternalRequest(PortletRequest request) {
        // The guard avoids building the class-name string when this log level is off.
        if (logger.isLogging(112)) {
            // Logging is done before the null check, so a null request throws NullPointerException
            // here when logging is on.
            logger.entry(112, "getInternalRequest", request.getClass().getName() + "@"
                + request.hashCode());
        }
        // This walks the wrapper chain one layer per pass until it finds the container's own
        // request. For example, a wrapper around a wrapper around the internal request takes three
        // passes.
        while (true) {
            if (request instanceof InternalPortletRequest) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "getInternalRequest", request.getClass().getName() + "@"
                        + request.hashCode());
                }
                return (InternalPortletRequest) request;
            }
            // The argument must be either an InternalPortletRequest or a PortletRequestWrapper.
            // Any other type makes this cast throw ClassCastException.
            request = (PortletRequest) ((PortletRequestWrapper) request).getRequest();
            // A wrapper whose inner request is null ends the walk with null and writes no exit log
            // entry.
            if (request == null) {
                return null;
            }
        }
    }

    /**
     * Get the internal response class object for a given public standard class
     * 
     * @param response
     *            The public standard response class
     * @return The internal response class
     */
    public static InternalPortletResponse getInternalResponse(PortletResponse response) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalResponse", response.getClass().getName() + "@"
                + response.hashCode());
        }
        // Same unwrapping as getInternalRequest, but over PortletResponseWrapper chains.
        while (true) {
            if (response instanceof InternalPortletResponse) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "getInternalResponse", response.getClass().getName() + "@"
                        + response.hashCode());
                }
                return (InternalPortletResponse) response;
            }
            // Anything that is neither an InternalPortletResponse nor a PortletResponseWrapper
            // makes this cast throw ClassCastException.
            response = (PortletResponse) ((PortletResponseWrapper) response).getResponse();
            if (response == null) {
                return null;
            }
        }
    }

    /**
     * Get the internal config class object for a given public standard class
     * 
     * @param config
     *            The public standard config class
     * @return The internal config class
     */
    public static InternalPortletConfig getInternalConfig(PortletConfig config) {
        // Entry and exit are logged together because nothing happens between them except the cast.
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalConfig", config.getClass().getName() + "@"
                + config.hashCode());
            logger.exit(112, "getInternalConfig", config.getClass().getName() + "@" + config.hashCode());
        }
        // Wrappers are not unwrapped here. The argument itself must implement
        // InternalPortletConfig, or the cast throws ClassCastException.
        return (InternalPortletConfig) config;
    }

    /**
     * Get the internal context class object for a given public standard class
     * 
     * @param context
     *            The public standard context class
     * @return The internal context class
     */
    public static InternalPortletContext getInternalContext(PortletContext context) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalContext", context.getClass().getName() + "@"
                + context.hashCode());
            logger.exit(112, "getInternalContext", context.getClass().getName() + "@"
                + context.hashCode());
        }
        // Wrappers are not unwrapped here. The argument itself must implement
        // InternalPortletContext, or the cast throws ClassCastException.
        return (InternalPortletContext) context;
    }

    /**
     * Get the internal session class object for a given public standard class
     * 
     * @param session
     *            The public standard session class
     * @return The internal session class
     */
    public static InternalPortletSession getInternalSession(PortletSession session) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalSession", session.getClass().getName() + "@"
                + session.hashCode());
            logger.exit(112, "getInternalSession", session.getClass().getName() + "@"
                + session.hashCode());
        }
        // Wrappers are not unwrapped here. The argument itself must implement
        // InternalPortletSession, or the cast throws ClassCastException.
        return (InternalPortletSession) session;
    }

    /**
     * Get the internal settings class object for a given public standard class
     * 
     * @param settings
     *            The public standard settings class
     * @return The internal settings class
     */
    public static InternalPortletSettings getInternalSettings(PortletSettings settings) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInternalSettings", settings.getClass().getName() + "@"
                + settings.hashCode());
            logger.exit(112, "getInternalSettings", settings.getClass().getName() + "@"
                + settings.hashCode());
        }
        // Wrappers are not unwrapped here. The argument itself must implement
        // InternalPortletSettings, or the cast throws ClassCastException.
        return (InternalPortletSettings) settings;
    }

    /**
     * This turns the checked ClassNotFoundException into an Error, so the method can be called
     * from a static field initializer, where checked exceptions cannot be thrown.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
