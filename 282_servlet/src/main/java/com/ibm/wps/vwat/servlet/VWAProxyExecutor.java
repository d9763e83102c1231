package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.User;
import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.exception.VirtualWebApplicationException;
import com.ibm.wps.vwat.model.ContentProviderConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.filter.ReverseProxyRequestFilterChainImpl;
import com.ibm.wps.vwat.servlet.filter.ReverseProxyResponseFilterChainImpl;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.SessionHandler;
import com.ibm.wps.vwat.servlet.handler.impl.DefaultSessionHandlerImpl;
import com.ibm.wps.vwat.servlet.utils.ReverseProxySessionHelper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Proxies one servlet request to the content provider of a virtual web application. It has no
 * instance fields, and per-user state lives only in the HTTP session. One instance can therefore
 * serve concurrent requests.
 */
public class VWAProxyExecutor {

    /**
     * The copyright message
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The WAS logger to use this class.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWAProxyExecutor.class);

    /**
     * Flag to determine whether error logging is enabled or not.
     */
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);

    /**
     * Flag to determine whether debug logging is enabled or not.
     */
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * The maximum number of domain cookies for the user proxy state.
     */
    private static final int MAX_DOMAIN_COOKIES = 20;

    /**
     * The maximum size of each cookie in the user proxy state.
     */
    private static final int MAX_COOKIE_SIZE = 4096;

    /**
     * The object that is used to synchronize access to the session state.
     */
    private static final Object GLOBAL_USER_STATE_LOCK = new Object();

    /**
     * The session attribute name of the user proxy state.
     */
    private static final String A_USER_PROXY_STATE = "userProxyState";

    /**
     * The cookie name of the user proxy state.
     */
    private static final String USER_PROXY_STATE_COOKIE = "UserProxyStateCookie";

    /**
     * The flag set in the servlet request to indicate if the VWA session state has been established.
     */
    private static final String A_VWA_SESSION_STATE_CHANGED = "VWASessionStateChanged";

    /**
     * The method to proxy the servlet request to the content provider of a virtual web application.
     * <p>
     * 
     * Implementation Notes: 
     * <br> <br>
     * 1. get the URI scheme type and host from the content provider configuration.
     * 2. build the proxy request URI.
     * 3. disable stream codings.
     * 4. create the http client, persistent connections are disabled for form based authentication.
     * 5. get the user proxy state and perform session validation.
     * 6. set up the http client arguments with headers, byte pool and cookie manager.
     * 7. execute the authentication handler, if an authentication type is configured.
     * 8. invoke the request filter chain.
     * 9. invoke the response filter chain and release the http client.
     * <p>
     * 
     * @param servletContext the servlet context related to this request.
     * @param servletRequest the servlet request to process.
     * @param servletResponse the servlet response to process.
     * @param tlsBytePool the thread local byte pool to use when executing the proxy.
     * @param user the runtime portal user to perform the proxy for.
     * @param vwaConfig the virtual web application configuration being proxied.
     * @param zoneConfig the zone configuration from which the request was matched.
     * @param vwaContextPath the incoming vwa URI context path.
     * @param vwaHost the incoming virtual web application host.
     * @param virtualWebApplication the virtual web application configuration passed to the request chain.
     * @exception ReverseProxyException if the proxy request fails.
     */
    public void execute(ServletContext servletContext, HttpServletRequest servletRequest, HttpServletResponse servletResponse,
            ThreadLocal tlsBytePool, User user, VirtualWebApplicationConfig vwaConfig, ZoneConfig zoneConfig, String vwaContextPath, String vwaHost,
            VirtualWebApplicationConfig virtualWebApplication) throws ReverseProxyException {

        // The logging flags are static finals read once when the class loads. A log level changed
        // later has no effect on this class until it is reloaded.
        if (isDebugEnabled) {
            LOGGER.entry(112, "execute");
        }

        // The method is read once and used for the client arguments and for every error message.
        String requestMethod = servletRequest.getMethod();

        ContentProviderConfig contentProvider = vwaConfig.getContentProviderConfig();

        // Determine the target scheme and host for the proxy
        VWATEnumTypes.URISchemeType scheme = contentProvider.getScheme();
        String host = contentProvider.getHost();
        // These are declared before the try blocks because they are assigned inside them but used
        // after.
        URI proxyRequestURI = null;
        HttpClient httpClient = null;

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Building the URI for the proxy request...");
        }

        // A malformed target URI is reported as INVALID_REQUEST_URI. No HTTP client exists yet, so
        // there is nothing to release on this path.
        try {

            // Determine the actual proxy URI
            proxyRequestURI = ReverseProxySessionHelper.buildProxyRequestUrl(servletRequest, scheme, host, vwaContextPath, vwaHost);

        } catch (URISyntaxException e) {

            if (isErrorEnabled) {
                // The error paths call user.toString(), so user must not be null whenever error
                // logging is on.
                LOGGER.message(100, "execute", VWATServletMessages.CREATE_REQUEST_URI_FAILED_0, new Object[] { user.toString(),
                        servletRequest.getRequestURL().toString(), host, vwaContextPath, vwaHost }, e);
            }

            // Throw a reverse proxy exception to display an error to the user
            throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                    ErrorConstants.ErrorTypes.INVALID_REQUEST_URI, scheme, host, vwaContextPath, vwaHost, e);
        }

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Beginning proxy procedure for URI " + proxyRequestURI + "...");
        }

        // Disable stream codings
        try {

            if (isDebugEnabled) {
                LOGGER.text(112, "execute", "Disabling stream codings...");
            }

            // This is a process-wide feature on the NetKit singleton, not a setting of this
            // request's client. It is set on every call before the client is created below. If it
            // throws, the current setting stays and proxying continues.
            NetKit.getInstance().setFeature("http.stream-codings", false);

        } catch (NetKitException e) {
            // Ignored
        }

        HttpClientFactory httpClientFactory = HttpClientFactory.newInstance();

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Creating the http client...");
        }

        // Form based login always turns off persistent connections, whatever the user agent
        // configuration says. Each null check is required because the zone, its login
        // configuration and its authentication type are all optional.
        boolean persistConnection = vwaConfig.getUserAgentConfig().isPersistConnection();
        // zoneConfig may be null, and then no authentication applies. The same check guards the
        // authentication handler below.
        if((zoneConfig != null) &&(zoneConfig.getLoginConfig() != null)) {
        	if(zoneConfig.getLoginConfig().getAuthenticationType() != null) {
        		if(zoneConfig.getLoginConfig().getAuthenticationType().equals(VWATEnumTypes.AuthenticationType.FORM))
        		{
        			persistConnection = false;
        	    }
        	}        	        	       	
        }
        // Create the HTTP Client
        httpClient = httpClientFactory.createHttpClient(persistConnection);

        // Until the request chain completes, the client is released on any failure below.
        boolean requestChainDone = false;
        ReverseProxyRequestFilterChainImpl requestChain = null;
        try {

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Creating the http headers...");
        }

        HttpHeaders requestHeaders = httpClientFactory.createHttpHeaders();

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Getting the user proxy state...");
        }

        // Get the user proxy state for this request
        UserProxyState userProxyState = getUserProxyState(servletRequest, vwaConfig);

        // The cookie manager we'll use
        HttpCookieManager cookieManager = null;

        // Could be null if there is no session
        if (userProxyState != null) {

            if (isDebugEnabled) {
                LOGGER.text(112, "execute", "Found the user proxy state!");
            }

            // Remember the cookie manager for later reuse
            cookieManager = userProxyState.getCookieManager();

            if (isDebugEnabled) {
                LOGGER.text(112, "execute", "Cookie Manager values in user proxy state -> " + cookieManager.toString());
            }

            // Perform session validation if necessary for this request chain
            performSessionValidation(servletRequest, servletResponse, tlsBytePool, user, vwaConfig, zoneConfig, scheme, host, vwaContextPath, vwaHost, userProxyState, proxyRequestURI,
                    requestMethod, cookieManager);
        }

        // Each thread holds one byte pool, reused across requests served by that thread. It is
        // cleared first so data from an earlier request on the same thread is not carried over.
        // The thread local must already hold a BytePool here, or clear() fails with a
        // NullPointerException.
        BytePool bytePool = (BytePool) tlsBytePool.get();
        bytePool.clear();

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Creating the http client arguments for URI " + proxyRequestURI + " with method " + requestMethod + "...");
        }

        // Create arguments
        HttpClientArguments httpclientArgs = new HttpClientArguments(proxyRequestURI, requestMethod, null);
        
        httpclientArgs.setHeaders(requestHeaders);
        httpclientArgs.setBytePool(bytePool);
        // Without session state no cookie manager is set, so this class carries no cookies between
        // requests for that caller.
        if (cookieManager != null) {
            httpclientArgs.setCookieManager(cookieManager);
        }

        // The authentication handler runs after headers, byte pool and cookie manager are set on
        // the arguments, so it sees them. It may return different arguments, and the request chain
        // must use the returned ones.
        if ((zoneConfig != null) &&(zoneConfig.getLoginConfig() != null)) {
        	if(zoneConfig.getLoginConfig().getAuthenticationType() != null) {
                AuthenticationHandler authHandler = new AuthenticationHandler(servletRequest, servletResponse, user, httpClient, httpclientArgs, zoneConfig, proxyRequestURI, scheme, host, vwaContextPath);
                httpclientArgs = authHandler.execute();
        	}
        }

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Invoking the request chain...");
        }

        // Invoke the request chain
        requestChain = new ReverseProxyRequestFilterChainImpl(servletContext, httpClient, httpclientArgs, zoneConfig, vwaConfig, virtualWebApplication);

        try {
            requestChain.invoke(servletRequest, servletResponse);
        } catch (IOException e) {

            if (isErrorEnabled) {
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_A_0, new Object[] { user.toString(),
                        servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath, vwaHost, proxyRequestURI, requestMethod }, e);
            }

            // Throw a reverse proxy exception to display an error to the user
            throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                    ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, scheme, host, vwaContextPath, vwaHost, e);

        } catch (ServletException e) {
        	
        	// A ServletException whose message equals INCORRECT_AUTHENTICATION_CONFIG, compared
        	// ignoring case, gets its own error type. It is checked before logging, so this case
        	// is not logged as a proxy failure. It uses the short constructor, which carries no
        	// user, scheme or host details.
        	if ("INCORRECT_AUTHENTICATION_CONFIG".equalsIgnoreCase(e.getMessage())) {
        		throw new ReverseProxyException(servletRequest, servletResponse, ErrorConstants.ErrorTypes.INCORRECT_AUTHENTICATION_CONFIG);
        	}  
        	
            if (isErrorEnabled) {
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_B_0, new Object[] { user.toString(),
                        servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath, vwaHost, proxyRequestURI, requestMethod }, e);
            }

            // Throw a reverse proxy exception to display an error to the user
            throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                    ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, scheme, host, vwaContextPath, vwaHost, e);
        }

            requestChainDone = true;
        } finally {
            if (!requestChainDone) {
                releaseQuietly(httpClient);
            }
        }

        if (isDebugEnabled) {
            LOGGER.text(112, "execute", "Invoking the response chain...");
        }

        // Invoke the response chain
        ReverseProxyResponseFilterChainImpl responseChain = new ReverseProxyResponseFilterChainImpl(servletContext, zoneConfig, requestChain.getResult());

        try {

            responseChain.invoke(requestChain.getServletRequest(), requestChain.getServletResponse());

        } catch (IOException e) {

            if (isErrorEnabled) {
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_A_0, new Object[] { user.toString(),
                        servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath, vwaHost, proxyRequestURI, requestMethod }, e);
            }

            // Throw a reverse proxy exception to display an error to the user
            throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                    ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, scheme, host, vwaContextPath, vwaHost, e);

        } catch (ServletException e) {

            // A response filter can only throw ServletException or IOException, so a
            // ReverseProxyException it raised arrives wrapped as the cause. It is unwrapped and
            // rethrown so its own error type reaches the caller instead of the generic
            // PROXY_RESPONSE_FAILED below.
            if (e.getCause() instanceof ReverseProxyException) {
                throw (ReverseProxyException) e.getCause();
            }

            if (isErrorEnabled) {
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_B_0, new Object[] { user.toString(),
                        servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath, vwaHost, proxyRequestURI, requestMethod }, e);
            }

            // Throw a reverse proxy exception to display an error to the user
            throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                    ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, scheme, host, vwaContextPath, vwaHost, e);
        } finally {

            // The client is released whether the response chain returns or throws. Under Java
            // rules, an exception thrown from this finally block replaces any exception already on
            // its way out.
            try {

                // Release the connection
                httpClient.release();

            } catch (HttpClientException e) {

                throw new ReverseProxyException(servletRequest, servletResponse, user, vwaConfig, zoneConfig,
                        ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, scheme, host, vwaContextPath, vwaHost, e);
            }
        }

        // The exit trace is reached only when the request chain, the response chain and the
        // release all succeed.
        if (isDebugEnabled) {
            LOGGER.exit(112, "execute");
        }
    }

    /** 
     * The method to get the user proxy state for the user from the session for a virtual web application.
     * <p>
     * 
     * Implementation Notes: 
     * <br> <br>
     * 1. get the current servlet request session. 
     * 2. if the session exists, get the user proxy state from the session. 
     * 3. if it is null, synchronize and check again, this is to allow the first thread in a series of requests to initialize the state.
     * 4. enter synchronized section.
     * 5. get the user proxy state from the session again.
     * 6. if it is null.
     * 7. create a new user proxy state instance.
     * 8. set it on the session.
     * 9. leave synchronized section and return user proxy state.
     * <p>
     * 
     * @param request the servlet request to process with the user information to get the user proxy state.
     * @param vwa the virtual web application configuration providing the maximum number of cookies.
     * @return the user proxy state instance.
     */
    private UserProxyState getUserProxyState(HttpServletRequest request, VirtualWebApplicationConfig vwa) {

        if (isDebugEnabled) {
            LOGGER.entry(112, "getUserProxyState");
        }

        // getSession() with no argument creates a session when none exists. Every proxied request
        // therefore gets a session and a user proxy state.
        HttpSession session = request.getSession();

        if (session != null) {

            if (isDebugEnabled) {
                LOGGER.text(112, "getUserProxyState", "Got session, looking up state...");
            }

            // Check for a user proxy state
            UserProxyState userProxyState = (UserProxyState) session.getAttribute(A_USER_PROXY_STATE);

            // If null, use a global static lock to make sure we're thread safe when initializing it
            if (userProxyState == null) {

                // This is one static lock shared by every session in the class loader, so creating
                // state for any user briefly serializes with all others. It is only taken when the
                // first read found nothing, so the common path runs without locking.
                synchronized (GLOBAL_USER_STATE_LOCK) {

                    if (isDebugEnabled) {
                        LOGGER.text(112, "getUserProxyState", "State not found, in critical section to create state...");
                    }

                    // Check again, we might have been the second caller to enter this section
                    userProxyState = (UserProxyState) session.getAttribute(A_USER_PROXY_STATE);

                    // We still might not have the state object
                    if (userProxyState == null) {

                        if (isDebugEnabled) {
                            LOGGER.text(112, "getUserProxyState", "Creating user proxy state...");
                        }

                        // Create and set it in the session
                        userProxyState = new UserProxyState(vwa.getUserAgentConfig().getMaxCookies(), MAX_DOMAIN_COOKIES,
                                MAX_COOKIE_SIZE);
                        session.setAttribute(A_USER_PROXY_STATE, userProxyState);
                    }
                }

                if (isDebugEnabled) {
                    LOGGER.text(112, "getUserProxyState", "Exited critical section, returning state...");
                }
            }

            // The state found on the first read is returned without ever taking the lock.
            return userProxyState;

        } else {

            // If there's no session, there is no user proxy state
            if (isDebugEnabled) {
                LOGGER.exit(112, "getUserProxyState");
            }
        }
        return null;
    }

    /**
     * The method to perform session validation for the requesting user of the virtual web application.
     * Session validation is currently disabled, so no session is required.
     * <p>
     * 
     * Implementation Notes: 
     * <br> <br>
     * 1. if a session is required.
     * 2. get the user proxy state cookie from the request. 
     * 3. if the cookie value contains the context path, the session exists.
     * 4. if it does not exist, synchronize on the user proxy state.
     * 5. determine if the session state was established while waiting.
     * 6. if not, try to establish the session with the VWA.
     * 7. if that fails, throw a reverse proxy exception.
     * 8. otherwise add the session to the state and flag the request that the session state has changed.
     * <p>
     * 
     * @param servletRequest the servlet request to process with session and request information. 
     * @param servletResponse the servlet response to process. 
     * @param tlsBytePool the thread local byte pool passed to the session handler.
     * @param user the user identifier for this session definition. 
     * @param vwa the virtual web application configuration.
     * @param zone the zone configuration that matched this request
     * @param scheme the URI scheme type.
     * @param host the host name.
     * @param vwaContextPath the incoming vwa URI context path. 
     * @param vwaHost the incoming virtual web application host.
     * @param userProxyState the user proxy state for this session.
     * @param proxyRequestURI the actual proxy request URI.
     * @param requestMethod the request method to perform for the proxy request. 
     * @param cookieManager the cookie manager instance to handle the session cookies. 
     * @exception ReverseProxyException if the session could not be established.
     * 
     */
    private void performSessionValidation(HttpServletRequest servletRequest, HttpServletResponse servletResponse,
            ThreadLocal tlsBytePool, User user, VirtualWebApplicationConfig vwa, ZoneConfig zone, VWATEnumTypes.URISchemeType scheme,
            String host, String vwaContextPath, String vwaHost, UserProxyState userProxyState, URI proxyRequestURI, String requestMethod,
            HttpCookieManager cookieManager) throws ReverseProxyException {

        if (isDebugEnabled) {
            LOGGER.entry(112, "getUserProxyState");
        }

        boolean requireSession = false;

        if (requireSession) {

            if (isDebugEnabled) {
                LOGGER.text(112, "getUserProxyState", "This request requires a session.");
            }

            boolean sessionExists = false;

            Cookie usrProxyDomainCookie = getCookie(servletRequest, USER_PROXY_STATE_COOKIE);

            if (usrProxyDomainCookie != null) {

                if (isDebugEnabled) {
                    LOGGER.text(112, "getUserProxyState", "Found user proxy state cookie, checking for session...");
                }

                String cookieValue = usrProxyDomainCookie.getValue();
                String vwaContextPathCheck = vwaContextPath + "|";

                if ((cookieValue != null) && (cookieValue.indexOf(vwaContextPathCheck) >= 0)) {
                    sessionExists = true;
                }
            }

            // No session in the cookie, check if there's a session marked
            if (!sessionExists) {

                if (isDebugEnabled) {
                    LOGGER.text(112, "getUserProxyState", "Session not yet established, entering critical section...");
                }

                // Synchronize on the user proxy state
                synchronized (userProxyState) {

                    if (isDebugEnabled) {
                        LOGGER.text(112, "getUserProxyState", "In critical section...");
                    }

                    // Verify if we're session established within the sync block
                    if (userProxyState.hasSession(vwaContextPath)) {

                        if (isDebugEnabled) {
                            LOGGER.text(112, "getUserProxyState", "Session was established while we waited...");
                        }

                        sessionExists = true;
                    }

                    // Still no session, establish one
                    if (!sessionExists) {

                        try {

                            if (isDebugEnabled) {
                                LOGGER.text(112, "getUserProxyState", "Establishing session with virtual web application...");
                            }

                            // Establish with the VWA now
                            boolean success = establishSessionWithVWA(servletRequest, servletResponse, tlsBytePool, cookieManager, vwa, vwaContextPath, vwaHost);

                            if (!success) {

                                if (isErrorEnabled) {
                                    LOGGER.message(100, "getUserProxyState", VWATServletMessages.ESTABLISH_SESSION_FAILED_0,
                                            new Object[] { user.toString(), servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath,
                                                    vwaHost, proxyRequestURI, requestMethod, null });
                                }

                                // Throw a reverse proxy exception to display an error to the user
                                throw new ReverseProxyException(servletRequest, servletResponse, user, vwa, zone,
                                        ErrorConstants.ErrorTypes.VWA_ESTABLISH_SESSION_FAILED, scheme, host, vwaContextPath, vwaHost, null);
                            }

                            if (isDebugEnabled) {
                                LOGGER.text(112, "getUserProxyState", "Session was established...");
                            }

                            // Set session was established, add the state
                            sessionExists = true;
                            userProxyState.addSession(vwaContextPath);

                            // Flag the request that the session state has changed
                            servletRequest.setAttribute(A_VWA_SESSION_STATE_CHANGED, Boolean.TRUE);

                        } catch (VirtualWebApplicationException e) {

                            if (isErrorEnabled) {
                                LOGGER.message(100, "getUserProxyState", VWATServletMessages.ESTABLISH_SESSION_FAILED_0, new Object[] {
                                        user.toString(), servletRequest.getRequestURL().toString(), scheme, host, vwaContextPath, vwaHost,
                                        proxyRequestURI, requestMethod, e });
                            }

                            // Throw a reverse proxy exception to display an error to the user
                            throw new ReverseProxyException(servletRequest, servletResponse, user, vwa, zone,
                                    ErrorConstants.ErrorTypes.VWA_ESTABLISH_SESSION_FAILED, scheme, host, vwaContextPath, vwaHost, e);
                        }
                    }

                    if (isDebugEnabled) {
                        LOGGER.text(112, "getUserProxyState", "Leaving critical section...");
                    }
                }
            }
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "getUserProxyState");
        }
    }

    /**
     * The method to get the cookie instance that matches the name provided.
     * <p>
     * 
     * Implementation Notes: 
     * <br> <br>
     * 1. get the list of cookies from the servlet request.
     * 2. if the cookies are found, iterate over the array of cookies.
     * 3. match the name of the cookie with the name passed in.
     * 4. if its a match set the return value to the cookie.
     * 5. break the loop since you have a match.
     * 6. return the cookie.
     * <p>
     * 
     * @param servletRequest the servlet request instance to query for cookies.
     * @param cookieName the name of the cookie to return.
     * @return the cookie instance.
     * 
     */
    private final Cookie getCookie(HttpServletRequest servletRequest, String cookieName) {

        // getCookies() returns null, not an empty array, when the request carries no cookies. That
        // is why the loop is guarded.
        Cookie[] cookies = servletRequest.getCookies();

        Cookie userProxyCookie = null;

        if (cookies != null) {
            for (int i = 0; i < cookies.length; ++i) {
                Cookie cookie = cookies[i];
                // Names are compared ignoring case, and the first match wins when several cookies
                // share a name.
                if (cookie.getName().equalsIgnoreCase(cookieName)) {
                    userProxyCookie = cookie;
                    break;
                }
            }
        }

        // Null means no cookie of that name was sent.
        return userProxyCookie;
    }

    /**
     * The method to establish a user session with a virtual web application for the specified servlet request.
     * <p>
     * 
     * Implementation Notes: 
     * <br><br>
     * 1. if a session handler implementation class name is set.
     * a. load the class.
     * b. check to see if the session handler class implements the interface.
     * c. if true, create the class instance.
     * d. if false, throw the virtual web application exception.
     * 2. otherwise create an instance of the DefaultSessionHandlerImpl.
     * 3. call the method to establish a session with the session handler.
     * 4. catch all throwable exceptions and throw the VWA exception.
     * <p>
     * 
     * @param servletRequest the servlet request to process for the session establishment.
     * @param servletResponse the servlet response to process for the session establishment.
     * @param tlsBytePool the thread local byte pool to pass to the session handler.
     * @param cookieManager the cookie manager instance to handle the session cookies.
     * @param vwa the virtual web application configuration.
     * @param vwaContextPath the incoming vwa URI context path.
     * @param vwaHost the incoming virtual web application host.
     * @return true if session established, false otherwise.
     * @exception VirtualWebApplicationException if the session handler could not be created or failed.
     * 
     */
    private boolean establishSessionWithVWA(HttpServletRequest servletRequest, HttpServletResponse servletResponse, ThreadLocal tlsBytePool, HttpCookieManager cookieManager,
            VirtualWebApplicationConfig vwa, String vwaContextPath, String vwaHost) throws VirtualWebApplicationException {

        if (isDebugEnabled) {
            LOGGER.entry(112, "establishSessionWithVWA");
        }

        String sessionHandlerImpl = null;

        SessionHandler sessionHandler = null;

        if (sessionHandlerImpl != null && (sessionHandlerImpl.length() > 0)) {

            try {

                Class cls = Class.forName(sessionHandlerImpl);

                if (SessionHandler.class.isInstance(cls)) {

                    sessionHandler = (SessionHandler) cls.newInstance();

                    if (isDebugEnabled) {
                        LOGGER.text(112, "establishSessionWithVWA", "Successfully created session handler for class " + sessionHandlerImpl + "!");
                    }

                } else {

                    if (isErrorEnabled) {
                        LOGGER.message(100, "establishSessionWithVWA", VWATServletMessages.SESSION_HANDLER_INVALID_IMPL_0, new Object[] { sessionHandlerImpl });
                    }

                    throw new VirtualWebApplicationException(VWATServletMessages.SESSION_HANDLER_INVALID_IMPL_0, new Object[] { sessionHandlerImpl });
                }

            } catch (ClassNotFoundException e) {

                if (isErrorEnabled) {
                    LOGGER.message(100, "establishSessionWithVWA", VWATServletMessages.SESSION_HANDLER_IMPL_NOT_FOUND_0, new Object[] { sessionHandlerImpl }, e);
                }

                throw new VirtualWebApplicationException(VWATServletMessages.SESSION_HANDLER_IMPL_NOT_FOUND_0, new Object[] { sessionHandlerImpl }, e);

            } catch (IllegalAccessException e) {
                if (isErrorEnabled) {
                    LOGGER.message(100, "establishSessionWithVWA", VWATServletMessages.SESSION_HANDLER_IMPL_NOT_FOUND_0, new Object[] { sessionHandlerImpl }, e);
                }

                throw new VirtualWebApplicationException(VWATServletMessages.SESSION_HANDLER_IMPL_INSTANCE_ERROR_0, new Object[] { sessionHandlerImpl }, e);

            } catch (InstantiationException e) {
                if (isErrorEnabled) {
                    LOGGER.message(100, "establishSessionWithVWA", VWATServletMessages.SESSION_HANDLER_IMPL_NOT_FOUND_0, new Object[] { sessionHandlerImpl }, e);
                }

                throw new VirtualWebApplicationException(VWATServletMessages.SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0, new Object[] { sessionHandlerImpl }, e);
            }

        } else {

            // Create the default
            if (isDebugEnabled) {
                LOGGER.text(112, "establishSessionWithVWA", "Creating default session handler...");
            }

            // The default handler is created fresh on each call, so no handler state is kept
            // between sessions.
            sessionHandler = new DefaultSessionHandlerImpl();
        }

        // Stays false unless the handler reports success. The caller treats false as a failed
        // session.
        boolean sessionAuthenticated = false;

        try {

            if (isDebugEnabled) {
                LOGGER.text(112, "establishSessionWithVWA", "Invoking session handler with class " + sessionHandler.getClass().getName() + "...");
            }

            // Catching Throwable means any runtime exception or error from the handler also
            // becomes a VirtualWebApplicationException. The caller then sees one exception type
            // for every handler failure.
            sessionAuthenticated = sessionHandler.establishSession(servletRequest, servletResponse, tlsBytePool, cookieManager, vwa, vwaContextPath, vwaHost);

        } catch (Throwable e) {

            if (isErrorEnabled) {
                LOGGER.message(100, "establishSessionWithVWA", VWATServletMessages.SESSION_HANDLER_FAILED_0, new Object[] { sessionHandler.getClass()
                        .getName() }, e);
            }

            throw new VirtualWebApplicationException(VWATServletMessages.SESSION_HANDLER_FAILED_0, new Object[] { sessionHandler.getClass().getName() }, e);
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "establishSessionWithVWA", sessionAuthenticated);
        }

        return sessionAuthenticated;
    }

    /**
     * Releases the http client after a failure, keeping the original failure as the one reported.
     *
     * @param httpClient the http client to release.
     */
    private static void releaseQuietly(HttpClient httpClient) {
        try {
            httpClient.release();
        } catch (HttpClientException e) {
            // The original failure is reported to the caller instead.
        }
    }
}
