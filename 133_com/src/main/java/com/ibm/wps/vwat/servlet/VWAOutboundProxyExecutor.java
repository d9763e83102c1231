/*
 * Proxies one already-validated servlet request to a backend host and streams the result back to
 * the client. execute first builds the target URI from the host configuration's URL, the context
 * root and the path. It then asks the portal's outbound connection service for an
 * HttpURLConnection keyed on the host and policy OIDs. A request filter chain writes to that
 * connection, and a response filter chain reads from it; both chains share the calling thread's
 * BytePool, which is cleared first. Each failure is logged when error logging is on and rethrown
 * as a ReverseProxyException whose error type names the phase that failed; once the connection
 * exists, it is disconnected on failure and after the response phase.
 */
package com.ibm.wps.vwat.servlet;

import com.ibm.portal.outbound.service.ApplicationContextBean;
import com.ibm.portal.outbound.service.OutboundConnectionService;
import com.ibm.portal.outbound.service.OutboundConnectionServiceException;
import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.filter.ReverseProxyRequestFilterChainImpl;
import com.ibm.wps.vwat.servlet.filter.ReverseProxyResponseFilterChainImpl;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.ReverseProxySessionHelper;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Executes the reverse proxy algorithm for a request that has already passed validation.
 *
 */
public class VWAOutboundProxyExecutor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 " +
            "and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWAOutboundProxyExecutor.class);
    /**
     * Evaluated once when the class loads, unlike the debug flag, which execute reads again on
     * every call.
     */
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);
    
    /**
     * <p>Proxies the request to the backend host using the request and response filter chains.</p>
     * 
     * @param servletContext Servlet Context
     * @param request HTTP Servlet Request
     * @param response HTTP Servlet Response (Semantically, the default input is the output)
     * @param requestBytesCache Cache of original HTTP Servlet Request bytes
     * @param user Current User
     * @param hostConfig selected host configuration
     * @param policyConfig selected policy configuration
     * @param contextRoot context root of URL to proxy
     * @param pathInfo request path of URL to proxy
     * @param proxyHeaders Headers to forward through the proxy
     * 
     * @throws ReverseProxyException
     * @throws IOException
     */
    @SuppressWarnings("resource")
    public void execute(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response,
            ThreadLocal requestBytesCache, User user, HostConfig hostConfig, PolicyConfig policyConfig,
            String contextRoot, String pathInfo, ArrayList<String> proxyHeaders) throws ReverseProxyException, IOException {
        // Read per call, so a trace level changed at runtime takes effect on the next request.
        final boolean debug = LOGGER.isLogging(112);

        if (debug)
            LOGGER.entry(112, "execute");

        final String httpMethod = request.getMethod();
        // A malformed host URL throws MalformedURLException, an IOException, which leaves execute
        // unwrapped rather than as a ReverseProxyException.
        final URL hostURL = new URL(hostConfig.getHostUrl());
        final VWATEnumTypes.URISchemeType scheme = VWATEnumTypes.URISchemeType.resolve(hostURL.getProtocol());
        final String host = hostURL.getHost() + (hostURL.getPort() == -1 ? "" : ":" + hostURL.getPort());

        URI requestURI = null;

        if(debug)
        	LOGGER.text(112, "execute", "Building the URI for the proxy request...");
        
        try {
            // Only a URISyntaxException is caught here; the resulting URI drives both the
            // connection and the later log messages.
            requestURI = ReverseProxySessionHelper.buildProxyRequestUrl(
                    request, scheme, host, contextRoot, pathInfo);
        } catch (URISyntaxException e) {
            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.CREATE_REQUEST_URI_FAILED_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), host, contextRoot, pathInfo
                }, e);

            // The full constructor carries the user, configs, scheme, host and path so the error
            // handling can report which target failed.
            throw new ReverseProxyException(request, response,
                    user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.INVALID_REQUEST_URI, scheme, host, contextRoot, pathInfo, e);
        }
        
        if(debug)
        	LOGGER.text(112, "execute", "Beginning proxy procedure for URI " + requestURI + "...");
        
        if(debug)
        	LOGGER.text(112, "execute", "Creating the http client...");
        
        // Create the http client.
        final OutboundConnectionService outboundConnectionService;
        
        
        try {
          // The bean keys the outbound service lookup on the host profile's OID as application
          // context and the policy's OID as mapping, alongside the live request and response.
          ApplicationContextBean applicationContextBean = new ApplicationContextBean();
          applicationContextBean.setRequestResponse(request, response);
          // Use hostconfig oid: content provider profile
          applicationContextBean.setApplicationContext("WAB_/" + hostConfig.getIdConfig().getOID());
          // Use policy config oid: policy name
          applicationContextBean.setMapping("/" + policyConfig.getIdConfig().getOID());
          outboundConnectionService = ReverseProxyServlet.home.getOutboundConnectionService(applicationContextBean);
          
        } catch (OutboundConnectionServiceException e) {
            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_A_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), host, contextRoot, pathInfo
                }, e);
        
            throw new ReverseProxyException(request, response,
            			user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, scheme, host, contextRoot, pathInfo, e);
        }
       
        // The URI is converted to a URL because createConnection takes a URL.
        HttpURLConnection connection = outboundConnectionService.createConnection(new URL(requestURI.toString())); 
        // Redirects are not followed, so a 3xx reply from the backend reaches the response chain
        // as is instead of being chased by the connection.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(true);

        // Reuse the byte pool cached for the current thread.
        final BytePool requestBytes = (BytePool) requestBytesCache.get();;
        // The pool is reused by every request on this thread, so it is cleared to drop bytes from
        // the previous request; the ThreadLocal must yield a BytePool, or the cast or clear fails.
        requestBytes.clear();

        // An unsupported method makes setRequestMethod throw ProtocolException, an IOException
        // that escapes uncaught before any filter runs.
        connection.setRequestMethod(httpMethod);

        if(debug)
       	LOGGER.text(112, "execute", "Invoking the request chain...");
        
        // The request chain receives the same connection and pool the response chain will use, so
        // both phases see one backend exchange.
        ReverseProxyRequestFilterChainImpl requestFilterChain = new ReverseProxyRequestFilterChainImpl(
                servletContext, connection, hostConfig, policyConfig, requestBytes);

        try {
            requestFilterChain.invoke(request, response, connection);
        } catch (IOException e) {
            // The connection is released here because the finally block below covers only the
            // response phase.
            connection.disconnect();
            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_A_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot, pathInfo, requestURI, httpMethod
                }, e);

            throw new ReverseProxyException(request, response,
                    user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, scheme, host, contextRoot, pathInfo, e);
        } catch (ServletException e) {
        	
        	connection.disconnect();
        	// This one message maps to its own error type and is rethrown without logging, using
        	// the short constructor that omits host and policy details.
        	if ("INCORRECT_AUTHENTICATION_CONFIG".equalsIgnoreCase(e.getMessage()))
        		throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.INCORRECT_AUTHENTICATION_CONFIG);
        	
            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_B_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot, pathInfo, requestURI, httpMethod
                }, e);

            throw new ReverseProxyException(request, response,
                    user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, scheme, host, contextRoot, pathInfo, e);
        }
        
        if(debug)
        	LOGGER.text(112, "execute", "Invoking the response chain...");

        // Built only after the request chain succeeded, sharing the connection and the pool filled
        // during the request phase.
        ReverseProxyResponseFilterChainImpl responseFilterChain = new ReverseProxyResponseFilterChainImpl(servletContext,
                connection, hostConfig, policyConfig, requestBytes);

        try {
            // Uses the request and response as the request chain left them, which may differ from
            // the originals passed to execute.
            responseFilterChain.invoke(
                    requestFilterChain.getServletRequest(),
                    requestFilterChain.getServletResponse(), connection);
        } catch (IOException e) {
            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_A_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot, pathInfo, requestURI, httpMethod
                }, e);

            throw new ReverseProxyException(request, response,
                    user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, scheme, host, contextRoot, pathInfo, e);
        } catch (ServletException e) {
            // A ReverseProxyException a response filter wrapped in a ServletException is unwrapped
            // and rethrown unchanged, keeping its own error type and skipping the log below.
            if (e.getCause() instanceof ReverseProxyException)
                throw (ReverseProxyException) e.getCause();

            if (isErrorEnabled)
                LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_B_0,
                        new Object[] {
                        user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot, pathInfo, requestURI, httpMethod
                }, e);

            throw new ReverseProxyException(request, response,
                    user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, scheme, host, contextRoot, pathInfo, e);
        } finally {
            // Runs on success and on every response-phase failure, so the connection is always
            // released after the response chain.
            connection.disconnect();
        }

        // Reached only on success; every exception path leaves without an exit trace.
        if (debug)
            LOGGER.exit(112, "execute");
    }
}
