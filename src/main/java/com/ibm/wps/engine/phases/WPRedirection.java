/*
 * Terminal render phase that ends a request by sending an HTTP redirect. A URL given to the
 * constructor takes priority; without one, the target comes from the request's RunData or from a
 * redirect already pending on the response. When the response is a RedirectProvider, the URL is
 * session-encoded unless it already carries the configured session cookie name after a semicolon,
 * then handed to the provider and submitted; other responses use plain sendRedirect. I/O failures
 * become NlsCannotRedirectException, the phase disposes its request state whether or not sending
 * succeeds, and it returns itself when no exception is thrown.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.RedirectProvider;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotRedirectException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The WebSphere Portal redirection Phase<br>
 * 
 * <P>
 * Sends a redirect to either the explicitly given URL or the redirect URL
 * stored in the request's run data.
 * </P>
 */
public class WPRedirection extends WPAbstractRenderPhase implements TerminalPhase
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17,"
        + " and 5655-M44, (C) Copyright Acme Ltd. 2001, 2008"
        + " - All Rights reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP"
        + " Schedule Contract with Acme Ltd.";

    private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(WPRedirection.class);

    /**
     * Explicit redirect target; null makes next fall back to the RunData redirect URL or the
     * provider's pending redirect.
     */
    protected String iRedirectURL = null;

    /**
     * Constructor for redirection phase
     * 
     * @param request
     *          http servlet request object
     * @param response
     *          http servlet response object
     * @param initPhase
     *          rendering phase that instantiated this phase
     */
    public WPRedirection(HttpServletRequest request, HttpServletResponse response, RenderPhase initPhase)
    {
        super(request, response, initPhase);
    }

    /**
     * Constructor for redirection phase
     * 
     * @param url
     *          url we want to redirect to
     * @param request
     *          http servlet request object
     * @param response
     *          http servlet response object
     * @param initPhase
     *          rendering phase that instantiated this phase
     */
    public WPRedirection(String url, HttpServletRequest request, HttpServletResponse response, RenderPhase initPhase)
    {
        super(request, response, initPhase);

        iRedirectURL = url;
    }

    /**
     * Performs the redirect. The session id is encoded into the redirect URL
     * unless it already contains one.
     */
    protected TerminalPhase next(HttpServletRequest request, HttpServletResponse response,
            StateManager stateManager, TerminalPhase nextPhase) throws PhaseException
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "next");
        }

        RunData wpdata;
        // Read before the try so the fallback branch can take its redirect URL from it.
        wpdata = RunData.from(request);
        try
        {
            if (iRedirectURL != null)
            {
                if (LOGGER.isLogging(112))
                    LOGGER.text(
                            112,
                            "next",
                            "Setting redirect url to " + iRedirectURL);
                // The 302 status is set only in this explicit-URL branch; the fallback branch
                // leaves the status to the provider or to sendRedirect.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                if (response instanceof RedirectProvider)

                {
                    String redirectUrl = iRedirectURL;

                    // Encoding is skipped when a session id is already present, so it is not added
                    // twice; with the default name, "/wps/myportal;jsessionid=X" passes through
                    // unchanged.
                    if (! containsJSessionID(redirectUrl))
                    {
                        redirectUrl = response.encodeRedirectURL(redirectUrl);
                        if (LOGGER.isLogging(112))
                        {
                            LOGGER.text(
                                112,
                                "next",
                                "encodeRedirectURL returned "+ redirectUrl);
                        }
                    }

                    ((RedirectProvider)response).setRedirectURL(redirectUrl);
                    
                    ((RedirectProvider) response).submitRedirect();
                }
                else
                {
                    // Responses that are not RedirectProviders get the raw URL, without the
                    // session check or encoding used above.
                    response.sendRedirect(iRedirectURL);
                }
            }
            else
            {
                if ( response instanceof RedirectProvider)
                {
                    // A redirect already pending on the provider keeps its URL; only otherwise is
                    // the RunData URL encoded and set, and submitRedirect runs in both cases.
                    if ( ! ( (RedirectProvider) response).isRedirectPending() )
                    {
                        if (wpdata.getRedirectURL() != null)
                        {
                            String redirectUrl = wpdata.getRedirectURL();

                            if (!containsJSessionID(redirectUrl))
                            {
                                redirectUrl = response.encodeRedirectURL(redirectUrl);
                                if (LOGGER.isLogging(112))
                                    {
                                    LOGGER.text(
                                        112,
                                        "next",
                                        "encodeRedirectURL returned " + redirectUrl);
                                }
                            }
                            ((RedirectProvider) response).setRedirectURL(redirectUrl);
                        }
                    }
                    
                    if (LOGGER.isLogging(112))
                    {
                        LOGGER.text(
                            112,
                            "next",
                            "Redirecting to " + ((RedirectProvider) response).getRedirectURL());
                   }  
                    
                    ((RedirectProvider) response).submitRedirect();
                }
                else
                {
                    response.sendRedirect(wpdata.getRedirectURL());
                }
            }

            if (LOGGER.isLogging(112))
            {
                LOGGER.text(
                    112,
                    "next",
                    "The redirect was set in the request.");
            }                

        }
        catch (IOException iox)
        {
            // The IOException is wrapped together with this phase, so callers see a phase-level
            // failure.
            throw new NlsCannotRedirectException(this, iox);
        }
        finally
        {
            // Runs on success and on failure, so request state is released even when the redirect
            // cannot be sent.
            dispose(request);
        }

        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "next");
        }        
        // Returning this phase makes it the terminal phase; the nextPhase argument is not used.
        return this;
    }
    
    protected boolean containsJSessionID(String url)
    {
        String        jSessionIdName;
        jSessionIdName= Config.getParameters()
                .getString(Config.PORTAL_SESSION_COOKIE_NAME, "jsessionid");

        // The name must appear after index 0, so "page;jsessionid=ab" gives true while a URL
        // starting with ";jsessionid" gives false; the name comes from configuration with
        // "jsessionid" as fallback, the match is case-sensitive, and url must not be null.
        boolean containsJSessionID = (url.indexOf(";" + jSessionIdName) > 0); 
       
        if (LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "containsJSessionID", containsJSessionID);
        }
        
        return (containsJSessionID);
    }
}
