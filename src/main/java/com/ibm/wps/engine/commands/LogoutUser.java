package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorController;
import com.ibm.portal.state.accessors.screentemplate.ScreenTemplateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SafeEngineAction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.keymanager.groups.PageGroupImpl;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.HttpUtils;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 
 * LogoutUser Command class
 * 
 * Implementation of the LogoutUser Command that will be used when user logoff
 * is performed.  This class is abstract; subclasses such as LogoutUserAuth
 * add system-specific pre- and post-processing.
 * 
 * 
 */
public abstract class LogoutUser extends Command implements LogoutCommand, SafeEngineAction {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(LogoutUser.class);

    // <WCM>
    private static final boolean WCM_LOGOUT = Config.getParameters().getBoolean("logout.wcm", true);

    /**
     * Both WCM settings are read once, when the class is loaded.
     */
    private static final String WCM_LOGOUT_JSP = Config.getParameters().getString("wcm.logout.jsp", "/jsp/html/invalidate.jsp");

    // </WCM>

    /** check if session-aware public web modules enabled */
    private static final boolean PUBLIC_SESSION = Navigator.isPublicSessionEnabled();

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
     */
    public void execute(RunData data) throws WpsException {
        boolean isLogging = logger.isLogging(110);

        if (isLogging) {
            logger.entry(110, "execute", data);
        }

        // Everything in the finally block runs even if logout fails, so the portal cookie, key
        // manager and redirect are always handled.
        try {
            // allow for any system-specific pre-processing before logging out
            // user
            doPreLogout(data);

            // get current user's details
            if (data.getUser() != null) {
                // <WCM>
                // call WCM logout to invalidate themselves

                cleanWCMSession(isLogging, data);

                // </WCM>
                    
                // end usersession
                UserSessionEventListener eventListener = (UserSessionEventListener) EventBroker
                        .getTrigger(UserSessionEventListener.class);

                // The session end event fires while the session and user are still in place, and
                // cleanWCMSession has already run. invalidateSessionUser then discards both.
                eventListener.end(data.getRequest());
                // logout user (destroy  internal Portal session)
                invalidateSessionUser(data);

                // logged out success
                if (isLogging) {
                    logger.text(110, "execute", "User has been successfully logged out.");
                }
            }

            // do any required post-processing after logging out
            doPostLogout(data);
        } catch (Exception e) {
            // Log the exception and continue so that the redirect
            // can always be properly set for the next request
            logger.message(100, "execute", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);

            // Failures, including those thrown by doPreLogout, land here. The user is still logged
            // out, but doPostLogout is skipped. The null check is needed because
            // invalidateSessionUser dereferences data.getUser().
            if (data.getUser() != null) {
                // the user still needs to be logged out
                invalidateSessionUser(data);
            }
        } finally {
            // get the portal session cookie
            Cookie portalCookie = HttpUtils.extractPortalSessionCookie(data.getRequest());

            // kill cookie
            if (portalCookie != null && !PUBLIC_SESSION) {
                // With public sessions enabled the cookie is kept, matching the session created
                // below for public rendering.
                HttpUtils.invalidateCookie(portalCookie, data.getResponse());
            }

            // public rendering
            if (PUBLIC_SESSION) {
                try {
                    // getSession(true) creates a new session because any earlier one was
                    // invalidated above. Key manager errors are only traced, so the redirect is
                    // still set.
                    initKeyManager(data.getSession(true), data);
                } catch (Exception e) {
                    logger.text(110, "execute",
                            "An exception occurred when trying to initialize the key manager: " + e);
                }
            }

            String wpsRedirectUrl = data.getRequest().getParameter("WPSRedirectURL");

            if (isLogging)
                logger.text(110, "execute", "wpsRedirectUrl is " + wpsRedirectUrl);
            if (wpsRedirectUrl != null) {
                // The request parameter is used only if isLocalRedirectURL accepts it.
                if (isLocalRedirectURL(wpsRedirectUrl, data)) {
                    data.setRedirectURL(wpsRedirectUrl);
                } else if (isLogging) {
                    logger.text(110, "execute", "wpsRedirectUrl ignored, it does not point to this server");
                }
            }
            // A configured REDIRECT_LOGOUT_URL wins when REDIRECT_LOGOUT is on. The else branch
            // equals !REDIRECT_LOGOUT || getRedirectURL() == null. So with REDIRECT_LOGOUT off, a
            // computed login URL also replaces a WPSRedirectURL. The parameter survives only when
            // no URL is computed, or when REDIRECT_LOGOUT is on without REDIRECT_LOGOUT_URL.
            if (Config.REDIRECT_LOGOUT && (Config.REDIRECT_LOGOUT_URL != null))
                data.setRedirectURL(Config.REDIRECT_LOGOUT_URL);
            else if (!Config.REDIRECT_LOGOUT || (Config.REDIRECT_LOGOUT && (data.getRedirectURL() == null))) {

                // redirect URL is the login url (rendered within URL generator
                // Engine action)

                Object page = null;
                // A URL in the "logouturl" request attribute takes priority over the generated
                // one.
                String redirectUrl = (String) data.getRequest().getAttribute("logouturl");

                if (isLogging)
                    logger.text(110, "execute", "got redirect from LOGOUT_URL_REQUEST_CONSTANT:" + redirectUrl);

                if (redirectUrl == null) {
                    try {
                        // Otherwise a fresh state is built that only selects the "LoggedOut"
                        // screen template.
                        String logoutTemplate = "LoggedOut";

                        
                         URLAccessorFactory urlAccessorFactory = StateHelper.getStateManager().getAccessorFactory(
                                URLAccessorFactory.class);

                        	HttpServletRequest httpRequest = data.getRequest();
                        	
							StateHolderController stateHolderController = StateHelper.getStateManager().newState();
							
							ScreenTemplateAccessorFactory screenTemplateAccessorFactory = StateHelper.getStateManager().getAccessorFactory(ScreenTemplateAccessorFactory.class); 
							ScreenTemplateAccessorController screenTemplateAccessorController = screenTemplateAccessorFactory.getScreenTemplateAccessorController(stateHolderController);
							screenTemplateAccessorController.setScreenTemplate(logoutTemplate);
                            
                            EngineURL url = urlAccessorFactory.newURL(httpRequest,stateHolderController, Constants.SMART_COPY);
                            // The generated URL is unprotected, and its secure flag follows
                            // REDIRECT_LOGOUT_SSL.
                            url.setProtected(Boolean.FALSE);
                            url.setSecure(Config.REDIRECT_LOGOUT_SSL);
                            // The string is taken before the URL and the state objects are
                            // disposed.
                            redirectUrl = url.toString();
                            if (isLogging) {
                                logger.text(110, "execute", "!REDIRECT: state of redirect URL was set to " + StateHelper.writeState(url.getState()));
                            }
                            url.dispose();
                            stateHolderController.dispose();
                            screenTemplateAccessorController.dispose();
                    } catch (Exception e) {
                        // A failure while building leaves redirectUrl null, so the redirect URL
                        // keeps its earlier value.
                        if (isLogging) {
                            logger.text(110, "execute", "Exception occurred within redirect block: " + e);
                        }
                    }
                    if (isLogging) {
                        logger.text(110, "execute", "computed redirectUrl is " + redirectUrl);
                    }
                }

                if (redirectUrl != null) {
                    // User has been logged out, so now we tell the browser
                    // to access the logout page.
                    data.setRedirectURL(redirectUrl);
                }
            }

            if (isLogging) {
                logger.text(110, "execute", "LogoutUser: Redirecting to: " + data.getRedirectURL());
            }
            // The response is always a 302, even when no redirect URL was set.
            data.setStatusCode(HttpServletResponse.SC_MOVED_TEMPORARILY);
            
        }
        if (isLogging) {
            logger.exit(110, "execute");
        }
    }

    /**
     * Checks whether the given redirect URL is relative or points to this server.
     * 
     * @param url
     *            The redirect URL.
     * @param data
     *            The run data for the current request.
     * @return true if the URL is relative or addresses this server.
     */
    private static boolean isLocalRedirectURL(String url, RunData data) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            // Example: "/wps/portal" has neither scheme nor authority and is accepted.
            // "//other.example/x" has an authority, so its host is checked below.
            if (scheme == null && uri.getRawAuthority() == null) {
                return true;
            }
            // Any scheme other than http or https, such as "mailto:", is rejected.
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            String host = uri.getHost();
            // An absolute URL without a host, such as "http:/x", is rejected.
            if (host == null) {
                return false;
            }
            // Hosts are compared case-insensitively. Ports are never compared.
            if (host.equalsIgnoreCase(data.getRequest().getServerName())) {
                return true;
            }
            return host.equalsIgnoreCase(hostOf(data.getServerData().getHostHTTP()))
                    || host.equalsIgnoreCase(hostOf(data.getServerData().getHostHTTPS()));
        } catch (URISyntaxException e) {
            // Unparsable URLs are rejected.
            return false;
        }
    }

    /**
     * @param url
     * @return the host part of the given URL or null
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * @param data
     */
    private void invalidateSessionUser(RunData data) {
        HttpSession session = data.getSession(false);
        if (session != null) {
            // The session user attribute is cleared before invalidation. Precondition:
            // data.getUser() must not be null, because its subject is cleared below even when no
            // session exists.
            session.setAttribute("com.ibm.wps.util.session_user", null);
            session.invalidate();
        }
        // delete the current javax.security.auth.Subject from the user
        data.getUser().setSubject(null);
        data.setUser(null);
    }

    /**
     * Initialize a new key manager.
     * 
     * @param session
     *            The session for which to create a key manager.
     * @param data
     *            The run data for the current request.
     */
    private void initKeyManager(HttpSession session, RunData data) throws Exception {
        // Make sure we cast to the real state manager so that we can access the key
        // manager factory.
        StateManagerImpl stateManager = (StateManagerImpl) StateHelper.getStateManager();

        // Retrieve the key manager.
        KeyManager keyManager = stateManager.getKeyManagerFactory().getKeyManager(data.getRequest());
        // The key manager is registered with Disposer under its class name for this request.
        Disposer.put(KeyManager.class.getName(), keyManager, data.getRequest());

        // Put the key manager in an initial state.
        SelectionAccessorFactory selectionAccessorFactory = (SelectionAccessorFactory) stateManager
                .getAccessorFactory(SelectionAccessorFactory.class);
        SelectionAccessor selectionAccessor = null;

        try {
            // The selection comes from the current request state, so the key manager is reset to
            // the page group of the current selection.
            selectionAccessor = selectionAccessorFactory.getSelection(StateHelper.getCurrentState(data.getRequest()));
            PageGroupImpl group = new PageGroupImpl(selectionAccessor.getSelection(), data.getRequest());

            keyManager.reset(group);
            if (logger.isLogging(112)) {
                logger.text(112, "initKeyManager", "Key manager \"" + keyManager + "\" initialized with group \""
                        + group + "\".");
            }
        } finally {
            // The accessor is disposed even when building the group or the reset fails.
            if (selectionAccessor != null)
                selectionAccessor.dispose();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.commands.LogoutCommand#onUserSessionTimeout(javax.servlet.http.HttpSession)
     */
    public void onUserSessionTimeout(HttpSession session) {
    }

    /**
     * Provides a convenient hook for performing system-specific
     * pre-processing steps immediately before logging out the user.
     *
     * @param data RunData for this request.
     * @exception WpsException on error.
     */
    protected void doPreLogout(RunData data) throws WpsException {
    }

    /**
     * Provides a convenient hook for performing system-specific
     * post-processing steps immediately after logging out the user.
     *
     * @param data RunData for this request.
     * @exception WpsException on error.
     */
    protected void doPostLogout(RunData data) throws WpsException {
    }

    // <WCM>
    /**
     * @param isLogging
     */
    private void cleanWCMSession(boolean isLogging, RunData data) {
    	if (isLogging) {
    		logger.entry(110, "cleanWCMSession", data, WCM_LOGOUT );
    	}
    	// WCM_LOGOUT defaults to true. Nothing is included unless the WCMContextRoot system
    	// property is set.
    	if (WCM_LOGOUT) {
            // need to inform WCM of logout...
            String wcmContextRoot = System.getProperty("WCMContextRoot");

            if (isLogging) {
            	logger.text(110, "cleanWCMSession", "got wcmContextRoot: "+wcmContextRoot);  
            }       
            if (wcmContextRoot != null) {
				try {
						RequestDispatcher rd = data.getContext().getContext(wcmContextRoot)
                            .getRequestDispatcher(WCM_LOGOUT_JSP);
	                if (isLogging) {
				     	logger.text(110, "cleanWCMSession", "getting request dispatcher");  
					}       	                                                             
					// The JSP is included into the current response before the portal session is
					// invalidated. Exceptions are only logged, so logout goes on.
					rd.include(data.getRequest(), data.getResponse());
					if (isLogging) {
						logger.exit(110, "cleanWCMSession");
					}
				} catch (Exception e) {
					logger.text(100, "cleanWCMSession", "got exception during processing: "+e);  
				}
            }
    	}
    	if (isLogging) {
			logger.exit(110, "cleanWCMSession");
		}
	}
    // </WCM>
}
