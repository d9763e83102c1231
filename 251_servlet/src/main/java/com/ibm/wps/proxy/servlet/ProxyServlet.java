/*
 * Forwards incoming HTTP requests to remote targets and copies the answers back, after checking
 * them against a proxy configuration held in a ProxyConfigParser. The init method loads that
 * parser from an application-specific XML file or from a global registry extension, and sizes the
 * shared connection pool from its HTTP parameters; onRegistryChanged later swaps in a freshly
 * parsed one when the global extension is added or removed. The service method walks each request
 * through mapping, policy, user, method, outbound proxy, header, cookie and optional
 * credential-vault steps before running it through a per-request HttpClient on the shared pool.
 * The response status, Content-Type, headers, filtered Set-Cookie headers and body are then
 * written back to the client.
 */
package com.ibm.wps.proxy.servlet;

import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.portal.proxy.ProxyConfigProvider;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.pe.pc.legacy.service.ContentAccessServiceImpl;
import com.ibm.wps.proxy.Cookie;
import com.ibm.wps.proxy.HttpParameters;
import com.ibm.wps.proxy.Policy;
import com.ibm.wps.proxy.ProxySettings;
import com.ibm.wps.proxy.RequestBean;
import com.ibm.wps.proxy.parser.ProxyConfigParser;
import com.ibm.wps.proxy.util.URLHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.contentaccess.ContentAccessService;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryServiceImpl;
import com.ibm.wps.services.puma.Puma;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;
import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.xml.sax.SAXException;

/**
 * Servlet implementation class for Servlet: HttpProxy
 */
public class ProxyServlet extends HttpServlet implements Constants, com.ibm.wps.proxy.parser.Constants {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final long serialVersionUID = 1L;

    private static final String CLASS_NAME = ProxyServlet.class.getName();

    /**
     * Because the logger carries a resource bundle, SEVERE messages given as keys such as
     * proxy.servlet.init.error.0 are resolved through that bundle, while the FINER and FINEST
     * trace texts are passed as plain strings.
     */
    private static final Logger logger = Logger.getLogger(CLASS_NAME, "com.ibm.wps.proxy.Messages");

    //  Portal services we need:
    private ProxySettings proxySettings;

    /**
     * Held as the implementation class because init reads its getConfig preferences for the proxy
     * settings and service uses its getInputStream for SOCKS-routed targets.
     */
    private ContentAccessServiceImpl contentAccessSvc;

    /**
     * Read only in init, for the proxy.enforce.global.config switch.
     */
    private ConfigService configSvc;

    /**
     * Resolves a per-request resource bundle so the 403 messages written by service come out in
     * the client's locale.
     */
    private PortalLocalizedContextHome localizedCtxHome;

    //  Extension registry and listener for proxy configuration changes:
    protected IExtensionRegistry extReg;

    /**
     * A single final instance, so the same object that init registers can later be removed again
     * by init or destroy.
     */
    protected final IRegistryChangeListener configChangeListener = new ChangeListener();

    //  The current proxy configuration parser:
    protected volatile ProxyConfigParser configParser = null;

    //  The global multi-threaded HTTP connection manager:
    protected final MultiThreadedHttpConnectionManager connectionManager =
            new MultiThreadedHttpConnectionManager();

    /** 
     * @see HttpServlet#HttpServlet()
     */
    public ProxyServlet() {
        // Set up is deferred to init, since the JNDI and service lookups need the servlet
        // container.
        super();
    }

    /**
     * @see HttpServlet#service(HttpServletRequest, HttpServletResponse)
     */
    @Override
    public void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // Both levels are read once per request so the many trace calls below test a local flag
        // instead of querying the logger each time.
        final boolean traceEnabled = logger.isLoggable(Level.FINER);
        final boolean traceEnabled2 = logger.isLoggable(Level.FINEST);

        if (traceEnabled) {
            final Object[] params = {
                    request,
                    response
            };
            logger.entering(CLASS_NAME, "service", params);
        }

        //	  set up the localization
        final ResourceBundle uiResource =
                localizedCtxHome.getLocalizedContext(request).getResourceBundle("com.ibm.wps.proxy.servlet.UIMessages");

        HttpMethodBase method = null;
        // The finally block at the end releases the connection of whatever method was assigned, so
        // every return and exception after that assignment hands the pooled connection back.
        try {

            String actionMethod = request.getMethod();

            if (traceEnabled2) {
                logger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "service",
                        "Method:" + actionMethod + "; URI:" + request.getRequestURI() + "; QS:"
                                + request.getQueryString());
            }

            // check the current servlet path for being allowed. If no entry in the 
            // mappings configuration is found the target path is null. The policy matching
            // starts with a path that covers the target path. That why the path info 
            // must be calculated to get the path of the policy

            // determine the target url and the path info from the individual parts of the 
            // servlet path.
            final ProxyConfigParser currentParser = configParser;
            // The mapping matcher maps the servlet path to a base URL string; null means no
            // mapping exists and the request is refused, while an empty string means the full
            // target is taken from the path info.
            final String targetPath =
                    (String) currentParser.getMappingMatcher().match(request.getServletPath());

            // Every refusal below follows the same pattern: set 403, print a localized message
            // from the UIMessages bundle, trace, and return before anything is sent to the target.
            if (targetPath == null) {
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.getOutputStream().print(uiResource.getString("proxy.ui.mapping_not_configured")); //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "Target path was null"); //$NON-NLS-1$
                }
                if (traceEnabled) {
                    logger.exiting(CLASS_NAME, "service");
                }
                return;
            }

            String queryString = null;
            if (request.getQueryString() != null) {
                // The hpaa.slotid and hpaa.piid parameters are meant for this servlet only, so
                // they are removed before the query string is forwarded; the credential lookup
                // further down reads them from the original query string instead.
                queryString = stripKnownParameters(request);
                logger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "service", "Stripped queryString: " + queryString); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // For example, with context path /ctx, servlet path /proxy and request URI
            // /ctx/proxy/http/example.com/a, the path info is /http/example.com/a.
            String pathInfo = getPathInfo(request);
            RequestBean remoteUri;
            // With an empty target the RequestBean is built from path info and query alone;
            // otherwise they are combined with the mapped base URL, and a malformed base URL
            // throws MalformedURLException out of service as an IOException.
            if (targetPath.equals("")) { //$NON-NLS-1$
                // no base url specified, will use the fully qualified request
                remoteUri = new RequestBean(pathInfo, queryString);
            } else {
                URL targetURL = new URL(targetPath);
                remoteUri = new RequestBean(targetURL, pathInfo, queryString);
            }

            // Policies are matched on the full remote URL turned into a path by URLHelper, so the
            // mapping decides where a request may go and the policy decides what it may do there.
            Policy currentPolicy =
                    (Policy) currentParser.getPolicyMatcher().match(
                            URLHelper.URLAsPath(remoteUri.toString()));

            if (currentPolicy == null) { //$NON-NLS-1$
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.getOutputStream().print(uiResource.getString("proxy.ui.url_not_allowed")); //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "Current policy is null"); //$NON-NLS-1$
                }
                if (traceEnabled) {
                    logger.exiting(CLASS_NAME, "service");
                }
                return;
            }

            if (traceEnabled2) {
                logger.logp(Level.FINEST, CLASS_NAME, "service", "Selected policy: " + currentPolicy); //$NON-NLS-1$
            }

            User currentUser = getCurrentUser(request);

            // Only policies whose user list contains the literal AllAuthenticatedUsers demand a
            // logged-in user here; other policies let anonymous requests through this check.
            if (currentPolicy.getUsers().contains("AllAuthenticatedUsers") && currentUser == null) { //$NON-NLS-1$
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.getOutputStream().print(uiResource.getString("proxy.ui.access_not_allowed")); //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "User not logged in or no security context!"); //$NON-NLS-1$
                }
                if (traceEnabled) {
                    logger.exiting(CLASS_NAME, "service");
                }
                return;
            }

            // Checked against the raw request method, so a method the policy allows but the switch
            // below does not handle still ends in a ServletException rather than a 403.
            if (!currentPolicy.isMethodAllowed(request.getMethod())) {
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                response.getOutputStream().print(uiResource.getString("proxy.ui.method_not_allowed")); //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "The method is not allowed: " + request.getMethod()); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (traceEnabled) {
                    logger.exiting(CLASS_NAME, "service");
                }
                return;
            }

            HostConfiguration hostConfig;
            // Three routes: an HTTP or HTTPS outbound proxy picked by the target's protocol, a
            // SOCKS route served through the content access service, or a direct connection with
            // an empty host configuration.
            if (proxySettings.isProxyNeeded(remoteUri)) {
                hostConfig = new HostConfiguration();
                if ("http".equals(remoteUri.getProtocol())) { //$NON-NLS-1$
                    hostConfig.setProxy(
                            proxySettings.getProxyName(),
                            proxySettings.getProxyPort());
                } else if ("https".equals(remoteUri.getProtocol())) { //$NON-NLS-1$
                    hostConfig.setProxy(
                            proxySettings.getHttpsProxyName(),
                            proxySettings.getHttpsProxyPort());
                } else {
                    // Only reached when an outbound proxy is required and the target uses neither
                    // http nor https, so the credential block below can treat any non-http
                    // protocol as https.
                    throw new ServletException("unsupported protocol type"); //$NON-NLS-1$
                }
            } else if (proxySettings.isSocks4Needed(remoteUri) || proxySettings.isSocks5Needed(remoteUri)) {
                // On the SOCKS route the body is read through the content access service and
                // copied straight to the client, and the method returns at once, so none of the
                // status, header, cookie or trace-exit steps below run for it.
                final InputStream socksStream = contentAccessSvc.getInputStream(remoteUri.toString());
                try {
                    copy(socksStream, response.getOutputStream());
                } finally {
                    if (socksStream != null) {
                        socksStream.close();
                    }
                }
                return;
            } else {
                hostConfig = new HostConfiguration();
            }

            //  Create a new HTTP client for this request.
            //  Note that the actual HTTP connections are managed by a global
            //  multi-threaded connection manager.
            final HttpClient client = new HttpClient(connectionManager);
            // Lets the client follow redirect chains that come back to an already visited URL
            // instead of failing on them.
            client.getParams().setParameter(HttpClientParams.ALLOW_CIRCULAR_REDIRECTS, Boolean.TRUE);
            hostConfig.setHost(
                    request.getServerName(),
                    request.getServerPort(),
                    request.getScheme());

            if (traceEnabled2) {
                logger.logp(Level.FINEST, CLASS_NAME, "service", "Request for remote-url: " + remoteUri); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // The remote method mirrors the client method; POST and PUT stream the client's
            // request body through unchanged, while GET, HEAD and DELETE send none.
            if ("POST".equals(actionMethod)) { //$NON-NLS-1$ 
                PostMethod post = new PostMethod(remoteUri.toString());
                post.setRequestBody(request.getInputStream()); // $NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Assigning PostMethod as method"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                method = post;
            } else if ("PUT".equals(actionMethod)) { //$NON-NLS-1$
                PutMethod put = new PutMethod(remoteUri.toString());
                put.setRequestBody(request.getInputStream());
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Assigning PutMethod as method"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                method = put;
            } else if ("DELETE".equals(actionMethod)) { //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Assigning DeleteMethod as method"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                method = new DeleteMethod(remoteUri.toString());
            } else if ("HEAD".equals(actionMethod)) { //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Assigning HeadMethod as method"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                method = new HeadMethod(remoteUri.toString());
            } else if ("GET".equals(actionMethod)) { //$NON-NLS-1$
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Assigning GetMethod as method"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                method = new GetMethod(remoteUri.toString());
            } else {
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Unsoppoted request method: " //$NON-NLS-1$ //$NON-NLS-2$
                            + actionMethod);
                }
                logger
                        .logp(
                                Level.SEVERE,
                                CLASS_NAME,
                                "service", "proxy.servlet.service.unsupportedmethod.0"); //$NON-NLS-1$ //$NON-NLS-2$
                throw new ServletException("Unsupported request method: " //$NON-NLS-1$
                        + actionMethod);
            }

            /*
             * Copy the HTTP headers allowed by the policy from the client request to the
             * request for the target resource.
             */
            String headerString = null;
            // The policy decides which header names may pass, looking at the request through
            // ServletRequestHeaderHelper; for each name only the first value returned by getHeader
            // is copied.
            Set<String> validHttpHeaderNames =
                    currentPolicy.getValidHeaders(new ServletRequestHeaderHelper(request));

            Iterator<String> iter = validHttpHeaderNames.iterator();

            while (iter.hasNext()) {
                headerString = iter.next();
                String headerStringValue = request.getHeader(headerString);

                method
                        .addRequestHeader(
                                headerString,
                                headerStringValue);

                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME, "service", "Adding Request Header ["
                                    + headerString + " : " + headerStringValue + "]");
                }
            }

            if (request.getHeader("Cookie") != null) { //$NON-NLS-1$ 
                String cookieString = null;
                // The policy filters the client's Cookie header down to cookies it allows for the
                // remote host and path; an empty result means no Cookie header is sent at all.
                cookieString = currentPolicy.getFilteredCookieString(
                        request.getHeader("Cookie"), remoteUri.getHost(), remoteUri.getPath()); //$NON-NLS-1$ 
                if (!cookieString.equals("")) { //$NON-NLS-1$ 
                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "Adding filtered cookie header"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    method.addRequestHeader("Cookie", cookieString); //$NON-NLS-1$ 
                }
            }

            // Read from the unstripped query string, since stripKnownParameters removed these two
            // parameters from the forwarded copy.
            String slotID = getQueryParameter("hpaa.slotid", request.getQueryString());
            String piID = getQueryParameter("hpaa.piid", request.getQueryString());

            // A non-empty slot id switches on credential-vault authentication, which needs a
            // logged-in user and a stored user-password credential, refusing the request with 403
            // if either is missing.
            if (slotID != null && !"".equals(slotID)) { //$NON-NLS-1$ 
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Slot-ID is " + slotID + " ## piID is " //$NON-NLS-1$ //$NON-NLS-2$
                            + piID);
                }
                if (currentUser == null) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    response.getOutputStream().print(uiResource.getString("proxy.ui.no_user_specified")); //$NON-NLS-1$
                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "Not able to get user context"); //$NON-NLS-1$
                    }
                    if (traceEnabled) {
                        logger.exiting(CLASS_NAME, "service");
                    }
                    return;
                }
                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "User is " + currentUser); //$NON-NLS-1$ //$NON-NLS-2$
                }
                UserPasswordPassiveCredential upc = getCredential(slotID, piID, currentUser);

                if (upc == null) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    response.getOutputStream().print(uiResource.getString("proxy.ui.no_credential_found")); //$NON-NLS-1$
                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "Not able to fetch given credentials"); //$NON-NLS-1$
                    }
                    if (traceEnabled) {
                        logger.exiting(CLASS_NAME, "service");
                    }
                    return;
                }

                char[] charPassword = upc.getPassword();

                if (traceEnabled2) { //$NON-NLS-1$ 
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Creating credentials"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // The char array from the vault is turned into a String because
                // UsernamePasswordCredentials takes the password as a String.
                UsernamePasswordCredentials cred =
                        new UsernamePasswordCredentials(
                                upc.getUserId(),
                                new String(charPassword));

                // Preemptive authentication sends the credentials with the first request instead
                // of waiting for a 401 challenge from the target.
                client.getParams().setAuthenticationPreemptive(true);

                if (traceEnabled2) {
                    logger.logp(Level.FINEST, CLASS_NAME, "service", "Adding credentials to current state"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // The credentials are bound to the target's host and port in any realm, so the
                // client offers them only to that server.
                client.getState().setCredentials(
                        new AuthScope(
                                remoteUri.getHost(),
                                remoteUri.getPort(),
                                AuthScope.ANY_REALM),
                        cred);

                // When an outbound proxy is in use, its own configured user name and password are
                // registered for the proxy host and port as well; the else branch covers https,
                // because other protocols already failed above.
                if (proxySettings.isProxyNeeded(remoteUri)) {
                    AuthScope proxyScope;
                    if ("http".equals(remoteUri.getProtocol())) { //$NON-NLS-1$
                        proxyScope =
                                new AuthScope(
                                        proxySettings.getProxyName(),
                                        proxySettings.getProxyPort(),
                                        AuthScope.ANY_REALM);
                    } else {
                        proxyScope =
                                new AuthScope(
                                        proxySettings.getHttpsProxyName(),
                                        proxySettings.getHttpsProxyPort(),
                                        AuthScope.ANY_REALM);
                    }
                    client.getState().setProxyCredentials(
                            proxyScope,
                            new UsernamePasswordCredentials(
                                    proxySettings.getProxyUsername(),
                                    proxySettings.getProxyPassword()));
                }
            }

            //  Use a retry handler with the configured number of retries.
            HttpParameters httpParameters = currentParser.getHttpParameters();
            if (traceEnabled2) {
                logger.logp(
                        Level.FINEST,
                        CLASS_NAME,
                        "service",
                        "Setting number of retries to " + httpParameters.getNumberOfRetries());
            }
            // The second argument also allows retries after the request has been fully sent, which
            // may repeat a POST, PUT or DELETE on the target up to the configured number of times.
            client.getParams().setParameter(
                    HttpMethodParams.RETRY_HANDLER,
                    new DefaultHttpMethodRetryHandler(httpParameters.getNumberOfRetries(), true));

            if (traceEnabled2) {
                logger.logp(Level.FINEST, CLASS_NAME, "service", "Requesting target resources"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            try {
                int statusCode = client.executeMethod(hostConfig, method);

                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "Processing response, status code: " //$NON-NLS-1$ //$NON-NLS-2$
                                    + statusCode);
                }

                // Unless HTTP errors are forwarded, any status outside 200 to 299 other than 401
                // becomes a 404 to the client with no body.
                if (!isStatusCodeAllowed(statusCode, httpParameters)) {
                    response.setStatus(HttpServletResponse.SC_NOT_FOUND);

                    if (traceEnabled2) {
                        logger.logp(
                                Level.FINEST,
                                CLASS_NAME,
                                "service", "Unexpected response from target resources"); //$NON-NLS-1$
                    }
                    if (traceEnabled) {
                        logger.exiting(CLASS_NAME, "service");
                    }
                    return;
                }

                //  A status code 401 from the target resource is passed on as 403.
                if (statusCode == HttpServletResponse.SC_UNAUTHORIZED) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                } else {
                    response.setStatus(statusCode);
                }

            } catch (UnknownHostException e) {
                // An unknown target host and a failed socket connection both reach the client as
                // 404 with a fixed message, while any other IOException from executeMethod leaves
                // service unhandled.
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "The specified target host is unknown!");
                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "The host is unknown " + remoteUri.toString() + ":\n" + e);
                }
                return;
            } catch (SocketException e) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, "There was an error connecting to the target resource!");
                if (traceEnabled2) {
                    logger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "service", "A socket exception occured for " + remoteUri.toString() + ":\n" + e);
                }
                return;
            }

            Header contentTypeHeader = method.getResponseHeader("Content-Type");

            // The MIME check runs before any response header or body is written, so a rejected
            // type sends only the 403 message; a response without a Content-Type is not checked at
            // all.
            if (contentTypeHeader != null) {
                if (!currentPolicy.isValidMimeType(contentTypeHeader.getValue())) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    response.getOutputStream().print(uiResource.getString("proxy.ui.mime_type_not_allowed")); //$NON-NLS-1$
                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "The mime-type is not allowed"); //$NON-NLS-1$
                    }
                    if (traceEnabled) {
                        logger.exiting(CLASS_NAME, "service");
                    }
                    return;
                }

                response.setContentType(contentTypeHeader.getValue());
            }

            Header[] responseHeaders = method.getResponseHeaders();
            for (int i = 0; i < responseHeaders.length; i++) {
                Header currentHeader = responseHeaders[i];

                //Set-Cookie is handled separately below
                if (!"Content-Type".equals(currentHeader.getName())
                        && !"Set-Cookie".equals(currentHeader.getName())) {

                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "Adding response header [" + currentHeader.getName() + " : " + currentHeader.getValue() + "]");
                    }
                    response.addHeader(currentHeader.getName(), currentHeader.getValue());
                } else if ("Set-Cookie".equals(currentHeader.getName())) {
                    if (traceEnabled2) {
                        logger.logp(Level.FINEST, CLASS_NAME, "service", "Received cookies [" + currentHeader.getName() + " : " + currentHeader.getValue() + "]");
                    }

                    Cookie cookie = new Cookie(currentHeader.getValue());

                    // A cookie without a domain is bound to the target host; one whose domain is
                    // not a suffix of that host is dropped, for example domain example.com is kept
                    // for host api.example.com while other.org is skipped.
                    if (cookie.getDomain() == null) {
                        cookie.setDomain(remoteUri.getHost());
                    } else if (!remoteUri.getHost().endsWith(cookie.getDomain())) {
                        if (traceEnabled2) {
                            logger.logp(Level.FINEST, CLASS_NAME, "service",
                                    "Skipping cookie for different domain: " + cookie.getName());
                        }
                        continue;
                    }

                    //Allow cookie only according to the policy 
                    if (!currentPolicy.getCookies().contains(cookie.getName())) {
                        if (traceEnabled2) {
                            logger.logp(Level.FINEST, CLASS_NAME, "service",
                                    "Skipping cookie since not allowed: " + cookie.getName());
                        }
                    } else {
                        // A missing path defaults to the root of the target before the cookie is
                        // re-encoded.
                        if (cookie.getPath() == null) {
                            cookie.setPath("/");
                        }
                        // Cookie.toEncodedString is handed this servlet's context and servlet
                        // path, so the cookie it produces is built around the proxy's own URL path
                        // instead of the target's.
                        String cookieHeader = cookie.toEncodedString(request.getContextPath() + request.getServletPath());

                        if (traceEnabled2) {
                            logger.logp(Level.FINEST, CLASS_NAME, "service",
                                    "Setting rewritten cookie: " + cookieHeader);
                        }

                        response.addHeader("Set-Cookie", cookieHeader);
                    }
                }
            }

            if (traceEnabled) {
                logger.logp(Level.FINER, CLASS_NAME, "service", "Redirecting content ..."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            InputStream methodStream = method.getResponseBodyAsStream();
            OutputStream serverStream = response.getOutputStream();
            // The body is streamed last, after status and headers are set, because writing to the
            // output stream can commit the response and freeze them.
            copy(methodStream, serverStream);
        } catch (NamingException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "service", "proxy.servlet.handlerequest.error.0", e); //$NON-NLS-1$ //$NON-NLS-2$
            // Each of these checked exceptions from user lookup or credential retrieval is logged
            // as SEVERE and rethrown as a ServletException; the finally block still releases the
            // connection.
            throw new ServletException(e);
        } catch (PumaException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "service", "proxy.servlet.handlerequest.error.0", e); //$NON-NLS-1$ //$NON-NLS-2$
            throw new ServletException(e);
        } catch (CommandException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "service", "proxy.servlet.handlerequest.error.0", e); //$NON-NLS-1$ //$NON-NLS-2$
            throw new ServletException(e);
        } catch (SerializationException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "service", "proxy.servlet.handlerequest.error.0", e); //$NON-NLS-1$ //$NON-NLS-2$
            throw new ServletException(e);
        } finally {
            if (method != null) {
                // Returns the pooled connection to the shared manager; without it the per-host and
                // total connection limits would fill up and later requests would wait.
                method.releaseConnection();
            }
        }

        if (traceEnabled) {
            logger.exiting(CLASS_NAME, "service");
        }
    }

    /**
     * Helper method.
     * 
     * @param statusCode the HTTP status code to check against the configuration
     * @param httpParameters the httpParameters of the configuration with the current informations
     * @return true if the given statuscode allows the proxy to continue trying to get the content,
     * false if not.
     */
    private boolean isStatusCodeAllowed(int statusCode, HttpParameters httpParameters) {
        // When error forwarding is configured every status is accepted; otherwise 200 to 299 and
        // 401 pass, so 200 and 401 return true while 199, 302 and 404 return false.
        if (httpParameters.isForwardHttpErrors()) {
            return true;
        }

        if (statusCode != HttpServletResponse.SC_UNAUTHORIZED
                && (statusCode < HttpServletResponse.SC_OK || statusCode >= HttpServletResponse.SC_MULTIPLE_CHOICES)) {
            return false;
        }

        return true;
    }

    /**
     * 
     * @see HttpServlet#init(ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {

        super.init(config);

        final boolean traceEnabled = logger.isLoggable(Level.FINER);
        if (traceEnabled) {
            logger.entering(CLASS_NAME, "init", config);
        }

        //  Register service change listener:
        this.extReg = getExtensionRegistry();
        // The listener is registered before the configuration is loaded, so a global configuration
        // change arriving during init still goes through onRegistryChanged.
        this.extReg.addRegistryChangeListener(configChangeListener, "com.ibm.portal.proxy");

        //  Get the localized context home for resolving the localized context:
        this.localizedCtxHome = getLocalizedContextHome();

        //  Get Portal service:
        this.contentAccessSvc = getContentAccessService();
        this.configSvc = getConfigService();

        //  Create proxy settings:
        final Preferences configPrefs = contentAccessSvc.getConfig();
        // The outbound proxy and SOCKS settings come from the content access service's
        // preferences, not from the proxy configuration file.
        proxySettings = new ServletProxySettings(configPrefs);

        //  Load the proxy configuration:
        try {

            if (traceEnabled) {
                logger.logp(Level.FINER, CLASS_NAME, "init", "Creating proxy configuration parser...");
            }
            // A fresh parser is assigned before parsing, so if the global extension is missing the
            // servlet keeps this empty parser, the same kind that onRegistryChanged installs when
            // the global configuration is removed.
            this.configParser = new ProxyConfigParser();

            InputStream inxStream = null;
            //  Unless the global configuration is enforced, look for an application-specific one.
            if (!configSvc.getParameters().getBoolean("proxy.enforce.global.config", false)) {
                inxStream = config.getServletContext().getResourceAsStream("/WEB-INF/proxy-config.xml");
            }

            if (inxStream != null) {
                if (traceEnabled) {
                    logger.logp(
                            Level.FINER,
                            CLASS_NAME,
                            "init",
                            "Application-specific proxy configuration found. Parsing configuration...");
                }

                //  We have application-specific configuration. Stop listening for configuration
                //  changes and parse the application-specific configuration file.
                this.extReg.removeRegistryChangeListener(configChangeListener);
                this.configParser.parseConfigStream(inxStream);
            } else {
                if (traceEnabled) {
                    logger.logp(
                            Level.FINER,
                            CLASS_NAME,
                            "init",
                            "No application-specific proxy configuration found. Trying to use the global proxy configuration.");
                }

                //  There is no application-specific configuration. Use the global configuration.
                final IExtension ext =
                        this.extReg
                        .getExtensionPoint("com.ibm.portal.proxy.ProxyConfig")
                        .getExtension("com.ibm.wps.proxy.ProxyConfig");

                if (ext != null) {
                    if (traceEnabled) {
                        logger.logp(Level.FINER, CLASS_NAME, "init", "Global configuration found. Parsing configuration...");
                    }

                    //	  get the proxy config provider:
                    final ProxyConfigProvider proxyConfigProvider =
                            getProxyConfigProvider(ext);

                    this.configParser.parseConfigSource(proxyConfigProvider.newConfigSource());
                } else {
                    logger.logp(Level.SEVERE, CLASS_NAME, "init", "Extension for global configuration not found.");
                }
            }

            //  Configure the connection manager with the new parameters:
            initConnectionManager(this.configParser.getHttpParameters());

        } catch (TransformerException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "init",
                    "proxy.servlet.init.error.0",
                    e);
            // Parse, read and extension-loading failures all make the servlet unavailable, so the
            // container does not route requests to a servlet without a usable configuration.
            throw new UnavailableException(e.getMessage());
        } catch (SAXException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "init",
                    "proxy.servlet.init.error.0",
                    e);
            throw new UnavailableException(e.getMessage());
        } catch (IOException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "init",
                    "proxy.servlet.init.error.0",
                    e);
            throw new UnavailableException(e.getMessage());
        } catch (CoreException e) {
            logger.logp(
                    Level.SEVERE,
                    CLASS_NAME,
                    "init",
                    "proxy.servlet.init.error.0",
                    e);
            throw new UnavailableException(e.getMessage());
        }

        if (traceEnabled) {
            logger.exiting(CLASS_NAME, "init");
        }

    }

    /**
     * @see HttpServlet#destroy()
     */
    @Override
    public void destroy() {
        // The null check covers an init that failed before the registry lookup; shutting down the
        // manager closes the pooled connections all request clients shared.
        if (this.extReg != null) {
            this.extReg.removeRegistryChangeListener(configChangeListener);
        }
        connectionManager.shutdown();
        super.destroy();
    }

    /**
     * strip known parameters, all other is just retained
     * 
     * @param request
     * @return the remaining query string, or null if nothing remains
     */
    private String stripKnownParameters(HttpServletRequest request) {
        // Every segment beginning with hpaa.slotid or hpaa.piid is dropped and the rest rejoined
        // with ampersands, so a=1&hpaa.slotid=x&b=2 becomes a=1&b=2, and hpaa.slotid=x alone
        // becomes null.
        String[] parms = request.getQueryString().split("&"); //$NON-NLS-1$ 
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parms.length; i++) {
            if (parms[i].startsWith("hpaa.slotid")) {
                continue;
            } else if (parms[i].startsWith("hpaa.piid")) {
                continue;
            } else {
                if (sb.length() != 0) {
                    sb.append("&"); //$NON-NLS-1$
                }

                sb.append(parms[i]);
            }
        }

        return sb.length() > 0
                ? sb.toString()
                : null;
    }

    /**
     * @param parm name of parameter
     * @param parmlist string from where the parameter has to be taken
     * @return the first value of the parameter, or null if it is not present.
     */
    @SuppressWarnings("unchecked")
    private String getQueryParameter(String parm, String parmlist) {
        final boolean traceEnabled = logger.isLoggable(Level.FINER);
        String tmp =
                null;
        if (parmlist != null) {
            // Decodes the whole query string into a map of name to value arrays; only the first
            // value of the requested name is returned, and a null query string gives null.
            Map<String, String[]> map = HttpUtils.parseQueryString(parmlist);
            String[] exip = (String[]) map.get(parm);
            if (exip != null && exip.length > 0) {
                tmp = exip[0];
            }
        }
        
        if (traceEnabled) {
            logger.exiting(CLASS_NAME, "getQueryParameter", tmp);
        }

        return tmp;
    }

    /**
     * returns the path info from the servlet request
     * 
     * @param request
     * @return
     */
    private String getPathInfo(HttpServletRequest request) {
        // Counts the slashes in context path and servlet path; the loop then moves past one more
        // slash than that in the request URI, landing on the slash that starts the path info.
        int servletPathCount =
                countOccurrence(request.getContextPath(), "/")
                        + countOccurrence(request.getServletPath(), "/");
        int index = -1;
        String reqUri = request.getRequestURI();
        // With a count of 2, as for /ctx plus /proxy, the loop runs three times and stops at the
        // third slash; if the last search finds no slash the index is -1 and the result is empty.
        while (servletPathCount >= 0) {
            index = reqUri.indexOf("/", index + 1);
            servletPathCount--;
        }
        // return the substring from the corresponding index.
        return index < 0 ? "" : reqUri.substring(index);
    }

    /**
     * counts the number of the given substring contained within the given string.
     * The method only looks for identical strings in the collection
     * 
     * @param collection
     * @param substring
     * @return number of occurrence
     */
    private int countOccurrence(String collection, String substring) {
        int returnValue = 0;
        int index = -1;
        // Each search starts one past the previous hit, so an empty context path gives 0 and /a/b
        // gives 2.
        while ((index = collection.indexOf(substring, index + 1)) > -1) {
            returnValue++;
        }
        return returnValue;
    }

    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * Copies an InputStream to an OutputStream and returns the number of bytes copied.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        // A null stream copies nothing and returns 0; otherwise the loop reads blocks of up to
        // 4096 bytes until end of stream, so 10000 bytes may arrive as 4096, 4096 and 1808, and
        // neither stream is closed here.
        int bytesRead = 0;
        int totalWritten = 0;
        if (in == null) {
            return 0;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            totalWritten += bytesRead;
        }
        return totalWritten;
    }

    /**
     * Get the credential.
     * 
     * @param slotID the slot id of the credential to be retrieved.
     * @param piID the serialized portlet instance id, may be null
     * @param user the user for whom to retrieve the credentials from.
     * @return the credential, or null if none could be retrieved
     * @throws CommandException
     * @throws SerializationException
     */
    private UserPasswordPassiveCredential getCredential(String slotID, String piID, User user)
            throws CommandException, SerializationException {

        logger.entering(CLASS_NAME, "getCredential(String, String, User)", new Object[] {
                slotID, piID, user
        });
        UserPasswordPassiveCredential retrievedCredential;

        // Called only with a non-empty slot id from service, but a null slot id still yields null
        // without touching the vault.
        if (slotID == null) {
            return null;
        }

        try {
            RetrieveCredentialCommand retrieveCred = new RetrieveCredentialCommand();

            retrieveCred.setCredentialSlotID(slotID);
            if (piID != null) {
                // The portlet instance id comes serialized in the query string and is turned back
                // into an object id by the identification service; a malformed value surfaces as
                // the SerializationException declared here.
                retrieveCred.setCpiid(((Identification) IdentificationMgr.getIdentification()).deserialize(piID));
            }
            retrieveCred.setCredentialType("UserPasswordPassive"); //$NON-NLS-1$ 
            retrieveCred.setUser(Puma.getOldUser(user));
            // A CommandFailedException from execute is taken to mean no secret is stored for the
            // slot and gives null, which service turns into a 403; other command exceptions
            // propagate.
            retrieveCred.execute();

            logger.exiting(CLASS_NAME, "getCredential(String, String, User)", "credential fetched");

            retrievedCredential =
                    (UserPasswordPassiveCredential) retrieveCred.getCredential();
        } catch (CommandFailedException e) {
            logger.logp(Level.FINEST, CLASS_NAME, "getCredential(String)", "no secret set");
            logger.exiting(CLASS_NAME, "getCredential(String, String, User)", "no credentials");
            return null;
        }

        return retrievedCredential;
    }

    /**
     * Get the current user from the PUMA profile.
     * 
     * @return the current user, or null if there is none
     */
    private User getCurrentUser(HttpServletRequest request) throws NamingException, PumaException {
        // The user management service is looked up through JNDI on every call; service treats a
        // null user as not logged in.
        final PumaHome pumaHome =
                (PumaHome) RootPortalJNDIContext.lookupObject("portal:service/usermanagement/Puma");
        User user = pumaHome.getProfile().getCurrentUser();
        return user;
    }
    
    protected ProxyConfigProvider getProxyConfigProvider(final IExtension ext) throws CoreException {
        
        // Instantiates the class named by the class attribute of the extension's first
        // configuration element as the provider; protected so a subclass can supply the provider
        // another way.
        final ProxyConfigProvider proxyConfigProvider =
                (ProxyConfigProvider) ext.getConfigurationElements()[0].createExecutableExtension("class");
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME, "getProxyConfigProvider", proxyConfigProvider);
        }
        return proxyConfigProvider;
    }

    /**
     * Called when the central proxy configuration has changed. Parses the changed
     * configuration.
     */
    protected void onRegistryChanged(final IRegistryChangeEvent event) {
        
        final boolean traceEnabled =
                logger.isLoggable(Level.FINER);
        
        if (traceEnabled) {
            logger.entering(CLASS_NAME, "onRegistryChanged", event);
        }
        
        final IExtensionDelta[] deltas = event.getExtensionDeltas();
        // Only additions and removals of the extension with id com.ibm.wps.proxy.ProxyConfig
        // change anything; other deltas and extensions are ignored.
        for (final IExtensionDelta delta : deltas) {
            switch (delta.getKind()) {
                case IExtensionDelta.ADDED:
                    final IExtension ext = delta.getExtension();
                    if ("com.ibm.wps.proxy.ProxyConfig".equals(ext.getUniqueIdentifier())) {
                        if (traceEnabled) {
                            logger.logp(
                                    Level.FINER,
                                    CLASS_NAME,
                                    "onRegistryChanged",
                                    "Central proxy configuration has changed. Parsing the changed configuration...");
                        }
                        ProxyConfigParser newParser;
                        try {
                            //  Determine the config source provider for the newly configured extension:
                            final ProxyConfigProvider proxyConfigProvider =
                                    getProxyConfigProvider(ext);
                            
                            //  Parse the configuration from the source returned by the config source provider:
                            newParser = new ProxyConfigParser();
                            // The new parser is filled completely before it is published, so
                            // request threads reading configParser see either the old parser or a
                            // fully parsed new one.
                            newParser.parseConfigSource(proxyConfigProvider.newConfigSource());
                            
                            //  Use the new parser and re-initialize the connection manager with the new configuration
                            //  parameters.
                            synchronized (this) {
                                this.configParser = newParser;
                                initConnectionManager(this.configParser.getHttpParameters());
                            }
                        } catch (Exception e) {
                            logger.logp(Level.SEVERE, CLASS_NAME, "onRegistryChanged", "Parsing of changed configuration failed.", e);
                            // On any failure an empty parser replaces the current one, while the
                            // connection pool keeps its previous settings.
                            configParser = new ProxyConfigParser();
                        }
                    }
                    break;
                    
                case IExtensionDelta.REMOVED:
                    final IExtension removedExtension = delta.getExtension();
                    if ("com.ibm.wps.proxy.ProxyConfig".equals(removedExtension.getUniqueIdentifier())) {
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(
                                    Level.WARNING,
                                    CLASS_NAME,
                                    "onRegistryChanged",
                                    "Central proxy configuration has been deleted. Proxy will block any incoming request!");
                        }
                        
                        //  The new configuration block the servlet.
                        this.configParser = new ProxyConfigParser();
                        initConnectionManager(this.configParser.getHttpParameters());
                    }
                    break;
            }
        }
        
        if (traceEnabled) {
            logger.exiting(CLASS_NAME, "onRegistryChanged");
        }
    }

    /**
     * Configures the global connection manager with the given configuration parameters.
     */
    private synchronized void initConnectionManager(final HttpParameters configuration) {

        final boolean traceEnabled =
            logger.isLoggable(Level.FINER);
        
        if (traceEnabled) {
            logger.entering(CLASS_NAME, "initConnectionManager", configuration);
        }
        
        // A new parameter object replaces the manager's settings as a whole, so only socket
        // timeout, connections per host and total connections come from the configuration and
        // everything else stays at library defaults.
        final HttpConnectionManagerParams params = new HttpConnectionManagerParams();
        params.setSoTimeout(configuration.getSocketTimeout());
        params.setDefaultMaxConnectionsPerHost(configuration.getConnectionsPerHost());
        params.setMaxTotalConnections(configuration.getMaxConnections());
        connectionManager.setParams(params);
        
        if (traceEnabled) {
            logger.exiting(CLASS_NAME, "initConnectionManager");
        }
    }

    /**
     * Gets and returns the extension registry.
     */
    private IExtensionRegistry getExtensionRegistry() throws ServletException {
        try {
            final IExtensionRegistry result =
                    (IExtensionRegistry) new InitialContext().lookup("services/extensionregistry/global");
            // The assert only runs with assertions enabled; a failed lookup shows up as the
            // ServletException below instead.
            assert result != null;
            return result;
        } catch (NamingException e) {
            throw new ServletException("Extension registry not available.", e);
        }
    }

    /**
     * Gets and returns the portal localized context home.
     */
    private PortalLocalizedContextHome getLocalizedContextHome() throws ServletException {
        try {
            final PortalLocalizedContextHome result =
                    (PortalLocalizedContextHome) new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
            assert result != null;
            return result;
        } catch (NamingException e) {
            throw new ServletException("Could not get LocalizedContextHome.", e);
        }
    }

    /**
     * Gets and returns the content access service.
     */
    private ContentAccessServiceImpl getContentAccessService() throws ServletException {
        @SuppressWarnings("deprecation")
        final ContentAccessService result =
                (ContentAccessService) ((PortletServiceRegistryServiceImpl) ServiceManager
                .getService(PortletServiceRegistryService.class)).getPortletService(ContentAccessService.class);
        // The result is cast to the implementation type because the servlet uses its getConfig and
        // getInputStream methods.
        assert result instanceof ContentAccessServiceImpl;
        return (ContentAccessServiceImpl) result;
    }

    /**
     * Gets and returns the config service.
     */
    private ConfigService getConfigService() throws ServletException {
        @SuppressWarnings("deprecation")
        final ConfigService result = (ConfigService) ServiceManager.getService(ConfigService.class);
        assert result != null;
        return result;
    }

    /**
     * Change listener for receiving change events about the proxy configuration.
     */
    private final class ChangeListener implements IRegistryChangeListener {
        public void registryChanged(final IRegistryChangeEvent event) {
            onRegistryChanged(event);
        }
    }
}
