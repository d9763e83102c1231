package com.ibm.wps.portletservice.rememberme.impl;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portletservice.rememberme.RememberMeCookieService;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.services.rememberme.RememberMeConfig;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.HttpUtils;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Entry point to the remember me cookie functionality. This class offers
 * methods to get information about the remember me cookie.
 */
public class RememberMeCookieServiceImpl implements PortletServiceProvider, RememberMeCookieService 
{

    /**
     * All tracing in this class uses level 110, so entry, exit and failure texts appear only when
     * that level is enabled.
     */
    private static final Logger m_logger = LogManager.getLogManager().getLogger(RememberMeCookieServiceImpl.class);

    /**
     * Name of the command implementing the revocation of the remember me
     * cookie token.
     */
    private static final String	INVALIDATE_REMEMBER_ME_COOKIE_COMMAND =
        "InvalidateRememberMeCookieCmd";

    /**
     * Reference to the portal state manager service home.
     */
    private PortalStateManagerServiceHome m_portalStateManagerServiceHome =
        null;

    /**
     * Initializes a new service.
     *
     * @param config			service configuration
     * @throws PortletServiceUnavailableException     in case of exceptional states
     */
    public void init(Preferences config)
      throws PortletServiceUnavailableException
    {
        if (m_logger.isLogging(110))
        {
            m_logger.entry(110, "init");
        }
        try
        {
            // A failed lookup is only traced and never rethrown. The home then stays null, and
            // getURLForCommand returns null instead of failing, so init never throws on this path.
            InitialContext context = new InitialContext();
            m_portalStateManagerServiceHome = (PortalStateManagerServiceHome)
                context.lookup("portal:service/state/PortalStateManager");
        }
        catch (Exception e)
        {
            if (m_logger.isLogging(110))
            {
                m_logger.text(110, "init",
                              "PortalStateManagerService not available.");
            }
        }
        if (m_logger.isLogging(110))
        {
            m_logger.exit(110, "init");
        }
    }

    //==========================================================================
    // implementation of RememberMeCookieService
    //==========================================================================

    /**
     * Answers whether the remember me cookie functionality is enabled or not.
     *
     * @return  true if remember me cookie functionality is enabled.
     */
    public boolean isRememberMeCookieEnabled()
    {
        return RememberMeConfig.isRememberMeCookieEnabled();
    }

    /**
     * Answers whether a remember me cookie exists for the current request.
     *
     * @param request   from the PortletMode.
     * @return          true if the cookie for the request exists.
     * @throws          SecurityException in case of exceptional states.
     */
    public boolean isCookieSet(PortletRequest request)
        throws com.ibm.portal.security.exceptions.SecurityException
    {
        // When the feature is disabled, callers get an unchecked UnsupportedOperationException
        // rather than the declared SecurityException. The enabled flag comes from
        // RememberMeConfig, not from this service's init.
        if (!isRememberMeCookieEnabled())
        {
            throw new UnsupportedOperationException(
                "This service has not been started.");
        }
        // The cookie lives on the underlying servlet request, so the portlet request is unwrapped
        // before the lookup.
        return isCookieSet
            (PortletUtils.getInternalRequest(request).getHttpServletRequest());
    }

    /**
     * Gets the user ID associated with the remember me cookie of the current
     * request.
     *
     * @param request   from the PortletMode
     * @return          the user ID or null if no cookie available
     * @throws          SecurityException in case of exceptional states.
     */
    public String getUserID(PortletRequest request)
        throws com.ibm.portal.security.exceptions.SecurityException
    {
        // Same enabled check as isCookieSet. A disabled feature throws here and never returns
        // null.
        if (!isRememberMeCookieEnabled())
        {
            throw new UnsupportedOperationException(
                "This service has not been started.");
        }
        return getUserID
            (PortletUtils.getInternalRequest(request).getHttpServletRequest());
    }

    /**
     * Gets an URL to invalidate/revoke the remember me cookie.
     *
     * @param request	from the PortletMode
     * @param response	of the current portlet mode
     * @return      a portal URL pointing to a command to invalidate the remember
     *              me cookie, or null if the URL cannot be created
     * @throws      SecurityException in case of exceptional states.
     */
    public DisposableURL
        getInvalidateCookieURL(RenderRequest request, RenderResponse response)
        throws com.ibm.portal.security.exceptions.SecurityException
    {
        if (!isRememberMeCookieEnabled())
        {
            throw new UnsupportedOperationException(
                "This service has not been started.");
        }
        // This may return null when the state manager could not be looked up or URL creation
        // failed, so callers must handle null.
        return getURLForCommand(request, response,
                                INVALIDATE_REMEMBER_ME_COOKIE_COMMAND);
    }

    //==========================================================================
    // implementation of helper methods
    //==========================================================================

    /**
     * Checks the request retrieved from the current portlet mode for a
     * cookie.
     *
     * @param request   retrieved from the current portlet mode
     * @return          true if the cookie exists
     * @throws          SecurityException in case of exceptional states.
     */
    private boolean isCookieSet(HttpServletRequest request)
        throws com.ibm.portal.security.exceptions.SecurityException
    {
        if (m_logger.isLogging(110))
        {
            m_logger.entry(110, "isCookieSet");
        }
        // Only the cookie's presence is checked. Its value is not decoded or validated here, so
        // any cookie with this name counts.
        boolean result = null != HttpUtils.getCookie(request,
            RememberMeConfig.REMEMBER_ME_COOKIE_NAME);
        if (m_logger.isLogging(110))
        {
            m_logger.exit(110, "isCookieSet", result);
        }
        return result;
    }

    /**
     * Gets the user ID, of the current remember me cookie. If no remember me
     * cookie is set then this method returns null.
     *
     * @param request   retrieved from the current portlet mode
     * @return          the user ID, or null if no cookie available
     * @throws          SecurityException in case of exceptional states.
     */
    private String getUserID(HttpServletRequest request)
        throws com.ibm.portal.security.exceptions.SecurityException
    {
        if (m_logger.isLogging(110))
        {
            m_logger.entry(110, "getUserID");
        }
        String userID = null;
        Cookie cookie =
            HttpUtils.getCookie(request, RememberMeConfig.REMEMBER_ME_COOKIE_NAME);
        // Without a cookie, the handler is never called and null is returned. With a cookie, the
        // handler decides the user ID from the raw value.
        if (cookie != null)
        {
            userID = RememberMeConfig.getRememberMeCookieHandler()
                .getUserID(cookie.getValue());
        }
        if (m_logger.isLogging(110))
        {
            m_logger.exit(110, "getUserID", userID);
        }
        return userID;
    }

    /**
     * Creates a URL for a command by name.
     *
     * @param request	retrieved from the current portlet mode
     * @param response	retrieved from the current portlet mode
     * @param command	the command name
     * @return		a URL or null
     */
    private DisposableURL
        getURLForCommand(RenderRequest request, RenderResponse response,
                         String command)
    {
        if (m_logger.isLogging(110))
        {
            m_logger.entry(110, "getURLForCommand", command);
        }
        // Servlet request and response are needed because the state manager service is obtained
        // per HTTP request and response.
        HttpServletRequest httpRequest = 
            PortletUtils.getInternalRequest(request).getHttpServletRequest();
        HttpServletResponse httpResponse =
            PortletUtils.getInternalResponse(response).getHttpServletResponse();

        // The home is null only when the lookup in init failed. In that case no URL can be built
        // and null is returned.
        if (m_portalStateManagerServiceHome == null)
        {
            if (m_logger.isLogging(110))
            {
                m_logger.text(110, "getURLForCommand",
                    "Cannot create a URL to revoke the remember me cookie " +
                        "because the PortalStateManagerService not " +
                        "available.");
                m_logger.exit(110, "getURLForCommand", null);
            }
            return null;
        }

        // The URL stays null if getting the service, factory or URL throws, and the catch below
        // then returns null.
        EngineURL url = null;
        try
        {
            // get the service
            PortalStateManagerService service =
                m_portalStateManagerServiceHome.getPortalStateManagerService(httpRequest,
                                                                             httpResponse);
            try
            {
                // create a new factory and dispose it when this block is done
                URLFactory urlFactory = service.getURLFactory();
                // The factory is disposed in finally even if newURL throws. The URL is created
                // before disposal and is still used afterwards.
                try
                {
                    // create a anonymous URL
                    url = urlFactory.newURL(null);
                }
                finally
                {
                    // dispose the factory
                    urlFactory.dispose();
                }

                // create a new action accessor for the action namespace
                EngineActionAccessorFactory actionAccessorFactory =

                    StateHelper.getStateManager().getAccessorFactory(EngineActionAccessorFactory.class);
                // get an accessor controller for the command and dispose it
                actionAccessorFactory.getActionAccessorController
                    (httpRequest, command, url.getState()).dispose();
            }
            finally
            {
                // dispose the service
                service.dispose();
            }
        }
        catch (Exception e)
        {
            url = null;
            // Failures are swallowed and traced only at level 110, so a caller sees just the
            // returned value.
            if (m_logger.isLogging(110))
            {
                m_logger.text(110, "getURLForCommand",
                              "Could not create the URL to execute the " +
                              "command " + command + " because of an " +
                              "exceptional state: " + e);
            }
        }
        if (m_logger.isLogging(110))
        {
            m_logger.exit(110, "getURLForCommand", url);
        }
        return url;
    }

    //==========================================================================
    // constants
    //==========================================================================

    /**
     * Copyright string.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright " +
        "IBM Corp. 2001, 2007 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
