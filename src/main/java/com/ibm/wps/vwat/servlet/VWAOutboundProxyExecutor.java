/*
 * Proxies one incoming request to the host in a HostConfig through an HttpURLConnection from the
 * portal's outbound connection service. It builds the target URI, gets a service scoped by the
 * host and policy OIDs through ReverseProxyServlet.home, and opens a connection that does not
 * follow redirects. A request filter chain and then a response filter chain run over that
 * connection, and both share the thread's cleared byte pool. Failures become
 * ReverseProxyExceptions with an error type, and the connection is disconnected on every path that
 * throws after it is created or after the response chain ends.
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
 * Executes an instance of the reverse proxy logic.
 */
public class VWAOutboundProxyExecutor {
    
    /** Licensing information for source and object code **/
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Logger and level flags are resolved once per class, so guarded log calls are cheap when
	 * their level is off.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWAOutboundProxyExecutor.class);    
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);		
	
    /**
     * Basic no-arg constructor.
     */
    public VWAOutboundProxyExecutor()  {

    }

    /**
     * Executes the reverse proxy logic.
     */
    public void execute(final ServletContext context, final HttpServletRequest request, final HttpServletResponse response, 
    		final ThreadLocal bytePool, final User user, final HostConfig hostConfig, final PolicyConfig policyConfig, final String contextPath,
    		final String mappingPath, ArrayList<String> cookieManagerInfo) throws ReverseProxyException, IOException {
    	
        if (isDebugEnabled) {
        	LOGGER.entry(112, "execute");
        }
        
        // Read before any connection exists; it is applied to the outbound connection unchanged
        // after the pool is cleared.
        final String method = request.getMethod();
        
		URL url;
		
        // A malformed host URL throws MalformedURLException, an IOException, which leaves this
        // method unwrapped.
        final URL targetResUrl = new URL(hostConfig.getHostUrl());
        final VWATEnumTypes.URISchemeType uriSchemeType = VWATEnumTypes.URISchemeType.resolve(targetResUrl.getProtocol());
        final String hostAndPort = targetResUrl.getHost() + (targetResUrl.getPort() == -1 ? "" : ":" + targetResUrl.getPort());

        Object clientType = null;
        URI proxyRequestUri = null;
        
        if (isDebugEnabled) {
        	LOGGER.text(112, "execute", "Building the URI for the proxy request...");
        }
        try {
        	
        	// Joins the incoming request's path with the target scheme, host and context and
        	// mapping paths; a syntax error is reported as INVALID_REQUEST_URI.
        	proxyRequestUri = ReverseProxySessionHelper.buildProxyRequestUrl(request, uriSchemeType, hostAndPort, contextPath, mappingPath);
        	
        } catch (URISyntaxException e) {
        	
            if (isErrorEnabled) {
            	LOGGER.message(100, "execute", VWATServletMessages.CREATE_REQUEST_URI_FAILED_0, new Object[] { user.toString(), request.getRequestURL().toString(), hostAndPort, contextPath, mappingPath }, e);
            }
            throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.INVALID_REQUEST_URI, uriSchemeType, hostAndPort, contextPath, mappingPath, e);
        }
        
        // Initiate the proxy procedure.
        
        if (isDebugEnabled) {
        	LOGGER.text(112, "execute", "Beginning proxy procedure for URI " + proxyRequestUri + "...");
        }

        OutboundConnectionService ocs = null;

		if (isDebugEnabled){
			LOGGER.text(112, "execute", "Creating the http client...");
		}    	
        //form the unique application context.
        
        ApplicationContextBean  applicationContextBean = null;
        
        try {
        	applicationContextBean = new ApplicationContextBean();
        	applicationContextBean.setRequestResponse(request, response);
        	// The context "WAB_/<host OID>" and the mapping "/<policy OID>" make the service
        	// lookup specific to this host config and policy pair.
        	applicationContextBean.setApplicationContext("WAB_/"+hostConfig.getIdConfig().getOID());
        	applicationContextBean.setMapping("/"+policyConfig.getIdConfig().getOID());
        	// Relies on the static home that ReverseProxyServlet.init looked up.
        	ocs = ReverseProxyServlet.home.getOutboundConnectionService(applicationContextBean);
        	
        } catch (OutboundConnectionServiceException e) {
        	
            if (isErrorEnabled) {
            	LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_A_0, new Object[] { user.toString(), request.getRequestURL().toString(), hostAndPort, contextPath, mappingPath }, e);
            }
            
            throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, uriSchemeType, hostAndPort, contextPath, mappingPath, e);
        }

		//get url.
        url = new URL(proxyRequestUri.toString());
		 
		// The connection comes from the outbound service so that it uses the service's settings
		// for this application context.
		HttpURLConnection huc =  ocs.createConnection(url);
        // With redirects off, a 3xx reply from the target is returned on this connection to the
        // response chain instead of being followed here.
        huc.setInstanceFollowRedirects(false);
        huc.setUseCaches(true);
        
        /*
         * TODO: Scalability : Does this need to be passed out? We don't need to 
         * keep the data if it is already consumed. But this way we ensure there
         * is one pool for one thread.
         */
        final BytePool pool = (BytePool)bytePool.get();
        pool.clear();
        // Execute the method.
        
        huc.setRequestMethod(method);
    

		
            if (isDebugEnabled) {
            	LOGGER.text(112, "execute", "Invoking the request chain...");
            }

            // The request chain wraps the connection and may replace the servlet request and
            // response that the response chain later receives.
            final ReverseProxyRequestFilterChainImpl requestFilterChain = new ReverseProxyRequestFilterChainImpl(context, huc, hostConfig, policyConfig, pool);
            try {

            	requestFilterChain.invoke(request, response, huc);
                
            } catch (IOException e) {
                
                // The response chain's finally block has not run yet, so the connection is
                // disconnected here before the exception leaves.
                huc.disconnect();
                if (isErrorEnabled) {
                	LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_A_0, new Object[] { 
                			user.toString(), request.getRequestURL().toString(), uriSchemeType, hostAndPort, contextPath, mappingPath, proxyRequestUri, method }, e);
                }
                
                throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, uriSchemeType, hostAndPort, contextPath, mappingPath, e);
                
            } catch (ServletException e) {
            	
				
				huc.disconnect();
				// The case-insensitive marker message "INCORRECT_AUTHENTICATION_CONFIG" is mapped
				// to its own error type without logging; every other ServletException is logged as
				// PROXY_REQUEST_FAILED.
				if(e.getMessage().equalsIgnoreCase("INCORRECT_AUTHENTICATION_CONFIG")){
	            	
					throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.INCORRECT_AUTHENTICATION_CONFIG);
					
				} else {
	                if (isErrorEnabled) {
	                	LOGGER.message(100, "execute", VWATServletMessages.PROXY_REQUEST_FAILED_B_0, new Object[] {
	                			user.toString(), request.getRequestURL().toString(), uriSchemeType, hostAndPort, contextPath, mappingPath, proxyRequestUri, method }, e);
	                } 
	            	throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_REQUEST_FAILED, uriSchemeType, hostAndPort, contextPath, mappingPath, e);
                    
				}
            	
            }

            if (isDebugEnabled) {
            	LOGGER.text(112, "execute", "Invoking the response chain...");
            }
            
            // Built only after the request chain succeeds, with the same connection and pool.
            final ReverseProxyResponseFilterChainImpl responseFilterChain = new ReverseProxyResponseFilterChainImpl(context, huc, hostConfig, policyConfig, pool);

            try {

            	// Receives the request and response as left by the request chain; the finally
            	// block below disconnects after success and after every failure.
            	responseFilterChain.invoke(requestFilterChain.getServletRequest(), requestFilterChain.getServletResponse(), huc);
                
            } catch (IOException e) {
                
                if (isErrorEnabled) {
                	LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_A_0, new Object[] {user.toString(), request.getRequestURL().toString(), uriSchemeType, hostAndPort, contextPath, mappingPath, proxyRequestUri, method }, e);
                }
            	throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, uriSchemeType, hostAndPort, contextPath, mappingPath, e);
            		
            } catch (ServletException e) {
            	
            	// A ReverseProxyException wrapped as the cause is rethrown as is, so its error
            	// type and context reach the servlet unchanged.
            	if (e.getCause() instanceof ReverseProxyException){
					throw (ReverseProxyException) e.getCause();
            	}
            	
                if (isErrorEnabled) {
                	LOGGER.message(100, "execute", VWATServletMessages.PROXY_RESPONSE_FAILED_B_0, new Object[] {user.toString(), request.getRequestURL().toString(), uriSchemeType, hostAndPort, contextPath, mappingPath, proxyRequestUri, method }, e);
                }
            	throw new ReverseProxyException(request, response, user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.PROXY_RESPONSE_FAILED, uriSchemeType, hostAndPort, contextPath, mappingPath, e);

            } finally {
            	
            	// disconnect from the Url connection.
                huc.disconnect();
            }
        
        // Reached only when both chains finish without throwing.
        if (isDebugEnabled) {
        	LOGGER.exit(112, "execute");
        }
    }    
}
