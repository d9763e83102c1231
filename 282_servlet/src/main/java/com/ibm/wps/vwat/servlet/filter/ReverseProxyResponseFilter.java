package com.ibm.wps.vwat.servlet.filter;

import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.FormAuthenticationConfig;
import com.ibm.wps.vwat.model.LoginConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.impl.HTTPAuthenticationConfigImpl;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.ReverseProxyException;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.handler.impl.ResolverUtils;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Decides from the target server's status code whether to pass the response down the filter chain.
 * It handles 302 form-login results, 401/407 challenges and Location rewriting before forwarding.
 */
public class ReverseProxyResponseFilter implements Filter {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyResponseFilter.class);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);

    /**
     * Capacity reserved in the ByteArray before streaming the authentication message.
     */
    private static final int BYTE_BUFFER_SIZE = 8192;

    private ReverseProxyFilterConfig filterConfig = null;

    /*
     * init
     * 
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        if (isDebugEnabled) {
            LOGGER.entry(112, "init");
            this.filterConfig = (ReverseProxyFilterConfig) filterConfig;
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "init");
        }
    }

    /*
     * destroy
     * 
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy() {
        if (isDebugEnabled) {
            LOGGER.entry(112, "destroy");
        }

        filterConfig = null;

        if (isDebugEnabled) {
            LOGGER.exit(112, "destroy");
        }
    }

    /*
     * doFilter
     * 
     * This is the method that's called by the servlet chain when we pass in the ServletRequest/ServletResponse.
     * 
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse,
     * javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        //Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "doFilter");
        }

        // Obtain the reverse proxy request and response which we've been storing all our data in.
        ReverseProxyRequest rpRequest = (ReverseProxyRequest) request;
        // Assumes the chain passes ReverseProxyRequest/ReverseProxyResponse objects; any other
        // type fails here with ClassCastException.
        ReverseProxyResponse rpResponse = (ReverseProxyResponse) response;

        ReverseProxyResponseFilterHelper.logHeadersFromResponse(rpResponse);
        ReverseProxyResponseFilterHelper.logCookiesFromResponse(rpRequest);

        if (isDebugEnabled) {
            LOGGER.text(112, "doFilter", "PRCpath=" + rpRequest.getContextPath()); 
            LOGGER.text(112, "doFilter", "getRequestURI()=" + rpRequest.getRequestURI()); 
            LOGGER.text(112, "doFilter", "getServerName=" + rpRequest.getServerName()); 
            LOGGER.text(112, "doFilter", "getRemoteHost()=" + rpRequest.getRemoteHost()); 
        }

        // Obtain the HTTP status code.
        int code = rpResponse.getHttpClientResult().getResponseCode();

        if (isDebugEnabled) {
            LOGGER.text(112, "doFilter", "Response Code: " + code);
        }

        boolean callEndOfChain = true;

        // Capture the status of the filter chain. We want to bomb out early if any one of these steps runs into an
        // unacceptable error.
        if (100 <= code && code < 200) {
            // This is the informational series (can mostly be ignored)
            callEndOfChain = process1xxResponseCode(rpRequest, rpResponse, code);
        } else if (200 <= code && code < 300) {
            // This is the success series (can mostly be ignored)
            callEndOfChain = process2xxResponseCode(rpRequest, rpResponse, code);
        } else if (300 <= code && code < 400) {
            // This is the redirection series
            callEndOfChain = process3xxResponseCode(rpRequest, rpResponse, code);
        } else if (400 <= code && code < 500) {
            // This is the client error series
            callEndOfChain = process4xxResponseCode(rpRequest, rpResponse, code);
        } else if (500 <= code && code < 600) {
            // This is the server error series
            callEndOfChain = process5xxResponseCode(rpRequest, rpResponse, code);
        }

        // If we're OK to proceed, insert the outbound headers and cookies, set the status and forward everything down
        // the filter chain.
        if (callEndOfChain) {
            // Outbound headers and cookies must be inserted before the chain runs so downstream
            // filters see them. When a handler returned false the chain is skipped, and any
            // response content is up to that handler.
            processAllIsWell(rpRequest, rpResponse, code);
            chain.doFilter(request, response);
        }

        //Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "doFilter");
        }
    }

    /*
     * processAuthenticationFailed
     * 
     * Indicates that user did not authenticate with provided credentials. Informs user that authentication has not
     * succeeded.
     */
    private void processAuthenticationFailed(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse)
            throws IOException {
        // getBytes() uses the platform default charset. In an ASCII-compatible charset this
        // message is 51 bytes, well under BYTE_BUFFER_SIZE.
        String message = "Please Provide credentials. Go to personalize mode.";
        byte[] dataArray = message.getBytes();

        InputStream in = new ByteArrayInputStream(dataArray);
        ServletOutputStream out = rpResponse.getOutputStream();

        BytePool pool = rpRequest.getHttpClientArguments().getBytePool();

        boolean eof = false;
        int totalBytesRead = 0;
        int bytesRead;

        ByteArray ba = new ByteArray(pool);
        ba.reset();
        ba.ensureCapacity(BYTE_BUFFER_SIZE);

        // Each pass fills the ByteArray from the message stream and empties it to the servlet
        // output. A fill result of -1 ends the loop.
        while (!eof) {
            if (isDebugEnabled) {
                LOGGER.text(112, "processAuthenticationFailed", "Streaming content back to client." + in); 
            }
            // Read data from the message (use fill() instead of read so we can let ByteArray handle the fill logic).
            bytesRead = ba.fill(in);

            // Did we have an EOF?
            if (bytesRead == -1) {
                eof = true;
            } else {
                // And write out the data to the servlet output stream (use empty() instead of write so we can let
                // ByteArray handle the flushing logic).
                totalBytesRead += bytesRead;

                if (isDebugEnabled) {
                    LOGGER.text(112, "processAuthenticationFailed", "bytes read: (" + bytesRead + "/" + totalBytesRead
                            + ")"); 
                }

                ba.empty(out);

                if (isDebugEnabled) {
                    LOGGER.text(112, "processAuthenticationFailed", "bytes written: (" + bytesRead + "/" + totalBytesRead
                            + ")"); 
                }
            }
        }

        // Close out the output stream as we're done.
        out.close();
        // The servlet output stream was closed just above, committing the response. Callers
        // therefore must not run the filter chain after this method.
        in.close();
    }

    /**
     * Always returns true, so 1xx codes are forwarded unchanged.
     */
    private boolean process1xxResponseCode(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code) {
        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "process1xxResponseCode");
        }

        // Most 1xx codes are basically informative (forward on to client).
        boolean callEndOfChain = true;

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "process1xxResponseCode");
        }

        return callEndOfChain;
    }

    private boolean process2xxResponseCode(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code) {
        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "process2xxResponseCode");
        }

        // 2xx codes are forwarded on to the client
        boolean callEndOfChain = true;

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "process2xxResponseCode");
        }

        return callEndOfChain;
    }

    private boolean process3xxResponseCode(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code)
            throws IOException {
        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "process3xxResponseCode");
        }

        // Any 3xx codes that are OK continue like 2xx, otherwise we need to capture certain codes which involve a
        // redirect
        boolean callEndOfChain = true;

        // Only 302 gets the form-login check; other 3xx codes go straight to the Location rewrite.
        if (code == 302) {
            HttpClientArguments httpClientArguments = rpRequest.getHttpClientArguments();
            HttpCookieManager httpCookieManager = httpClientArguments.getCookieManager();

            VirtualWebApplicationConfig userVWA = rpRequest.getUserVWA();
            ZoneConfig userZone = null;

            try {
                // If zone resolution throws, userZone stays null, the login check is skipped and
                // the redirect is forwarded.
                userZone = ResolverUtils.getZoneForUser(rpRequest, rpResponse, null, userVWA, null, null, null, null);
            } catch (ReverseProxyException e) {
                e.printStackTrace();
            }

            if (userZone != null && userZone.getLoginConfig() != null
                    && userZone.getLoginConfig().getAuthenticationType() != null) {
                LoginConfig loginConfig = userZone.getLoginConfig();
                if (loginConfig.getAuthenticationType().equals(VWATEnumTypes.AuthenticationType.FORM)) {

                    FormAuthenticationConfig formAuthenticationConfig = (FormAuthenticationConfig) loginConfig
                            .getAuthenticationSettings();
                    Set formCookieNames = formAuthenticationConfig.getSessionCookieNames();
                    // The form config's session cookie names are what checkAuthenticationResult
                    // looks for, together with the target URL and cookie manager.
                    String[] formCookiesList = (String[]) formCookieNames.toArray(new String[formCookieNames.size()]);

                    boolean authenticationSuccess = ReverseProxyUtils.checkAuthenticationResult(
                            httpClientArguments.getUrl(), formCookiesList, httpCookieManager);

                    // A failed check writes the credentials message and stops the chain, so the
                    // redirect is never forwarded.
                    if (authenticationSuccess == false) {
                        // Authentication failed. 
                        processAuthenticationFailed(rpRequest, rpResponse);
                        callEndOfChain = false;
                    }
                }
            }
        }

        // Runs for every 3xx not turned into an authentication failure, e.g. 301, 303, 307.
        if (callEndOfChain) {
            // Modify the Location header so it only reflects the relative path of the destination rather than the
            // absolute URI. That way the user can always operate in their own domain space.
            HttpHeaders headers = rpResponse.getHttpClientResult().getHeaders();
            String location = headers.getHeaderValue("Location");

            // Not every 3xx response carries a Location header (e.g. 304).
            if (location != null) {
                String locationHeaderValue = null;

                if (location.startsWith("/")) {
                    locationHeaderValue = location;
                } else {
                    // A relative value not starting with "/", e.g. "next.jsp", makes new URL throw
                    // MalformedURLException, an IOException that leaves doFilter.
                    URL url = new URL(location);
                    String path = url.getPath();
                    String query = url.getQuery();

                    locationHeaderValue = path;
                    if (query != null) {
                        locationHeaderValue += "?" + query;
                    }
                }

                if (isDebugEnabled) {
                    LOGGER.text(112, "process3xxResponseCode", "Setting locationHeaderValue in response as " + locationHeaderValue); 
                }

                rpResponse.addHeader("Location", locationHeaderValue);
            }
        }

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "process3xxResponseCode");
        }

        return callEndOfChain;
    }

    private boolean process4xxResponseCode(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code)
            throws IOException {
        //  Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "process4xxResponseCode");
        }
        // Any 4xx codes that are OK continue like 2xx, otherwise we need to capture certain codes which involve
        // authentication
        boolean callEndOfChain = true;

        // Every 401 stops the chain: the target's challenge is never forwarded as is.
        if (code == 401) {
            callEndOfChain = false;

            VirtualWebApplicationConfig userVWA = rpRequest.getUserVWA();
            ZoneConfig userZone = null;

            try {
                // As in the 302 path, a resolution exception leaves userZone null, which leads to
                // the 403 branch below.
                userZone = ResolverUtils.getZoneForUser(rpRequest, rpResponse, null, userVWA, null, null, null, null);
            } catch (ReverseProxyException e) {
                e.printStackTrace();
            }

            if (userZone != null && userZone.getLoginConfig() != null
                    && userZone.getLoginConfig().getAuthenticationType() != null) {

                LoginConfig loginConfig = userZone.getLoginConfig();
                if (loginConfig.getAuthenticationType().equals(VWATEnumTypes.AuthenticationType.HTTP)) {
                    // Challenge this -- check if this is Basic authentication.
                    HTTPAuthenticationConfigImpl basicAuthenticationConfig = (HTTPAuthenticationConfigImpl) loginConfig
                            .getAuthenticationSettings();
                    // Only BASIC shows the credentials message. The cast assumes HTTP login
                    // settings are an HTTPAuthenticationConfigImpl.
                    if (basicAuthenticationConfig.getAuthMethod().equals(VWATEnumTypes.HTTPAuthType.BASIC)) {
                        // We need to show the authentication information message.
                        callEndOfChain = false;
                        processAuthenticationFailed(rpRequest, rpResponse);
                    }
                }
            } else {
                // Show not authorized error
                rpResponse.sendError(HttpServletResponse.SC_FORBIDDEN);
            }
        } else if (code == 407) {
            // Proxy Authentication Required
            callEndOfChain = false;
            // A 407 asks for credentials for a proxy on the path to the target, which the client
            // cannot supply, so the client gets 403 instead.
            rpResponse.sendError(HttpServletResponse.SC_FORBIDDEN);
        }

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "process4xxResponseCode");
        }

        return callEndOfChain;
    }

    /**
     * Always returns true, so server errors reach the client with their original status.
     */
    private boolean process5xxResponseCode(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code) {
        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "process5xxResponseCode");
        }

        // Not sure we can do much with 5xx -- just let the client see it.
        boolean callEndOfChain = true;

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "process5xxResponseCode");
        }

        return callEndOfChain;
    }

    private void processAllIsWell(ReverseProxyRequest rpRequest, ReverseProxyResponse rpResponse, int code) {
        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.entry(112, "processAllIsWell");
        }

        // 1) Filter the headers so that only those headers that were propagated are set during the next filter chain
        // call (which makes its way back to the inbound user).
        if (isDebugEnabled) {
            LOGGER.text(112, "processAllIsWell", "Determining headers to be forwarded..."); 
        }
        // Headers first, then cookies, then the status, all before the filter chain forwards the
        // response to the user.
        ReverseProxyResponseFilterHelper.insertOutboundHeaders(rpRequest, rpResponse);

        // 2) Extract the propagated cookies and add them to the outbound response
        if (isDebugEnabled) {
            LOGGER.text(112, "processAllIsWell", "Determining cookies to be forwarded..."); 
        }
        ReverseProxyResponseFilterHelper.insertOutboundCookies(rpRequest, rpResponse);

        // This is really just a reassertion of what we already have.
        rpResponse.setStatus(code);

        // Tracing Tag    
        if (isDebugEnabled) {
            LOGGER.exit(112, "processAllIsWell");
        }
    }
}
