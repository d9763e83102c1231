package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;
import com.ibm.wps.vwat.exception.VirtualWebApplicationException;
import com.ibm.wps.vwat.exception.permission.PermissionException;
import com.ibm.wps.vwat.model.UserAgentConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.PermissionCheckerUtils;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.service.VWAService;
import com.ibm.wps.vwat.service.impl.VirtualWebApplicationManager;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.impl.ResolverUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * {@link VWARequestProcessor} is the main point of entry for proxying requests to the back-end content provider from 
 * the servlet proxy for the Virtual Web Application Proxy Tool. It retrieves the context root and path of the 
 * request, looks up the virtual web application configured for the scheme, host and context root, resolves the zone 
 * for the user and hands the request over to the {@link VWAProxyExecutor}.
 * 
 */
public class VWARequestProcessor {

    private final static String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWARequestProcessor.class);

    private final static boolean isWarnEnabled = LOGGER.isLogging(101);

    private final static boolean isErrorEnabled = LOGGER.isLogging(100);

    private final static boolean isDebugEnabled = LOGGER.isLogging(112);

    private static final String EOL = System.getProperty("line.separator");

    private static final String PORTAL_SESSION_TRACKER_COOKIE = "VWAT_WP_SESSION";

    private static final String HOST_COOKIE = "VWAT_HOST";

    private static final String SCHEME_COOKIE = "VWAT_SCHEME";

    private static final String JSP_REPLACE = ".jspcvrtai";

    /**
     * This is the main method that kick starts the processing for an incoming request related to the reverse proxy 
     * servlet.
     * 
     * 
     * @param servletContext
     *            - The {@link ServletContext} object of the servlet that extends this reverse proxy.
     * @param request
     *            - The {@link HttpServletRequest} object for the incoming request to the reverse proxy.
     * @param response
     *            - The {@link HttpServletResponse} object for the response for the request going out from to the
     *            reverse proxy.
     * @param user
     *            - The {@link User} partition to access content for. i.e. this is the currently logged in user.
     * @param aThreadLocal
     *            - The {@link ThreadLocal} object passed on to the proxy executor.
     * @param service_
     *            - The {@link VWAService} object that implements the services for the proxy servlet.
     * @param mapping_
     *            - The host mappings used to resolve the back-end host.
     * @throws ReverseProxyException
     *             - The top level exception for any error conditions that may occur while attempting to process an
     *             incoming proxy request.
     * @throws IOException
     *             - An exception thrown to indicate a problem during I/O processing.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void execute(final ServletContext servletContext, final HttpServletRequest request,
            final HttpServletResponse response, final User user, final ThreadLocal aThreadLocal,
            final VWAService service_, final Map<String, String> mapping_) throws ReverseProxyException, IOException {

        if (isDebugEnabled) {
            LOGGER.entry(112, "execute");
        }

        logRequest(request);

        // Check for portal session expiry
        boolean isSessionExpired = checkPortalSessionExpiry(request, response, mapping_);
        if (isSessionExpired) {

            return;
        }

        final Map<String, String> contextRootnPath = PermissionCheckerUtils.getContextRootnPath(request
                .getRequestURI().trim());
        final String contextRoot = contextRootnPath.get("CONTEXT_ROOT");
        final String path = contextRootnPath.get("PATH");

        Map<String, String> schemenHost = getSchemenHost(request, mapping_);
        String host = schemenHost.get("HOST_NAME");
        final VWATEnumTypes.URISchemeType scheme = VWATEnumTypes.URISchemeType.resolve(schemenHost.get("SCHEME"));

        if (((contextRoot != null) && (contextRoot.length() > 0))) {

            if (isDebugEnabled) {

                LOGGER.text(112, "execute", "Processing a request with context root " + contextRoot
                        + " and path " + path + "...");
            }

            /**
             * Update back end path to retain jsp extension if present in incoming portal URL
             */
            final String backendPath = replaceJSPInPath(path);

            VirtualWebApplicationConfig virtualWebApplication = null;
            VirtualWebApplicationConfig container = null;
            try {

                if (isDebugEnabled) {

                    LOGGER.text(112, "execute", "Looking up virtual web application with scheme "
                            + scheme + " and host " + host + " and context root " + contextRoot + " with user " + user
                            + "...");
                }

                virtualWebApplication = service_.getModelService()
                        .getVWABySettings(user, scheme, host, contextRoot);
                container = service_.getModelService().getApplicationContainer(user);
                if (virtualWebApplication == null) {

                    if (isErrorEnabled) {

                        LOGGER.message(100, "execute", VWATServletMessages.UNKNOWN_CONTEXT_ROOT_0,
                                new Object[] { request.getRequestURL().toString(), scheme, host, contextRoot });
                    }

                    throw new ReverseProxyException(request, response,
                            ErrorConstants.ErrorTypes.UNKNOWN_CONTEXT_ROOT, scheme, host, contextRoot, backendPath);

                } else {

                    if (isDebugEnabled) {

                        LOGGER.text(112, "execute", "Found virtual web application with scheme "
                                + scheme + " and host " + host + " and context root " + contextRoot + ".");
                    }

                    if (!virtualWebApplication.isActive()) {

                        if (isWarnEnabled) {

                            LOGGER.message(101, "execute", VWATServletMessages.VWA_INACTIVE_0, new Object[] {
                                    user, request.getRequestURL().toString(), scheme, host, contextRoot, backendPath });
                        }

                        throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.VWA_INACTIVE,
                                scheme, host, contextRoot, backendPath);
                    }
                }

            } catch (final PermissionException e) {

                if (isWarnEnabled) {

                    LOGGER.message(101, "execute", VWATServletMessages.VWA_ACCESS_DENIED_0, new Object[] {
                            user.toString(), request.getRequestURL().toString(), scheme, host, contextRoot }, e);
                }

                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.VWA_ACCESS_DENIED, scheme,
                        host, contextRoot, backendPath);

            } catch (final VirtualWebApplicationException e) {

                if (isErrorEnabled) {

                    LOGGER.message(100, "execute", VWATServletMessages.GET_VWA_FAILED_0, new Object[] {
                            request.getRequestURL().toString(), scheme, host, contextRoot }, e);
                }

                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.VWA_ACCESS_ERROR, scheme,
                        host, contextRoot, backendPath);
            }

            final ZoneConfig zoneConfig = ResolverUtils.getZoneForUser(request, response,
                    user, virtualWebApplication, scheme, host, contextRoot, backendPath);

            if (!vwaSupportsHttpMethod(request, virtualWebApplication)) {

                if (isWarnEnabled) {

                    LOGGER.message(101, "execute", VWATServletMessages.VWA_METHOD_NOT_SUPPORTED_0,
                            new Object[] { user.toString(), request.getRequestURL().toString(), host, contextRoot,
                                    backendPath, request.getMethod() });
                }

                throw new ReverseProxyException(request, response, user, virtualWebApplication, zoneConfig,
                        ErrorConstants.ErrorTypes.VWA_METHOD_NOT_SUPPORTED, scheme, host, contextRoot, backendPath,
                        null);
            }

            boolean permitted = false;

            try {

                permitted = hasUserPermission(user, virtualWebApplication, request.getRequestURI().trim());

            } catch (final VirtualWebApplicationException e) {

                if (isWarnEnabled) {

                    LOGGER.message(101, "execute", VWATServletMessages.URI_ACCESS_DENIED_0, new Object[] {
                            user.toString(), request.getRequestURL().toString(), host, contextRoot, backendPath });
                }

                throw new ReverseProxyException(request, response, user, virtualWebApplication, zoneConfig,
                        ErrorConstants.ErrorTypes.URI_ACCESS_DENIED, scheme, host, contextRoot, backendPath, null);
            }

            if (!permitted) {

                if (isWarnEnabled) {

                    LOGGER.message(101, "execute", VWATServletMessages.URI_ACCESS_DENIED_0, new Object[] {
                            user.toString(), request.getRequestURL().toString(), host, contextRoot, backendPath });
                }

                throw new ReverseProxyException(request, response, user, virtualWebApplication, zoneConfig,
                        ErrorConstants.ErrorTypes.URI_ACCESS_DENIED, scheme, host, contextRoot, backendPath, null);
            }

            if (isDebugEnabled) {

                LOGGER.text(112, "execute", "User " + user + " can proceed with USER role for path "
                        + backendPath + " and scheme as " + scheme + " and host as " + host + " and context root as "
                        + contextRoot + "...");
            }

            if (hasRequiredAuthenticationLevel(request, response, user, zoneConfig)) {

                if (isDebugEnabled) {

                    LOGGER.text(112, "execute", "The request for path " + backendPath
                            + " with context root " + contextRoot + " on scheme " + scheme + " on host " + host
                            + " for user " + user + " has passed all checks. Commencing proxy phases...");
                }

                new VWAProxyExecutor().execute(servletContext, request, response, aThreadLocal, user,
                        virtualWebApplication, zoneConfig, contextRoot, backendPath, container);
            }

            if (isDebugEnabled) {

                LOGGER.exit(112, "execute");
            }

        } else { // Request has invalid context root

            if (isWarnEnabled) {

                LOGGER.message(101, "execute", VWATServletMessages.EMPTY_CONTEXT_ROOT_0,
                        new Object[] { request.getRequestURL().toString() });
            }

            throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_CONTEXT_ROOT);
        }

    }

    /**
     * This is a helper method to log the servlet request variables such as the HTTP method, the request URI, the 
     * request URL and the query string.
     * 
     * 
     * @param request
     *            - The {@link HttpServletRequest} object for the incoming request to the reverse proxy.
     */
    private void logRequest(final HttpServletRequest request) {
        if (isDebugEnabled) {

            StringBuffer buffer = new StringBuffer();
            buffer.append(EOL);
            buffer.append("Request HTTP Scheme -> " + request.getMethod() + EOL);
            buffer.append("Request URI -> " + request.getRequestURI() + EOL);
            buffer.append("Request URL -> " + request.getRequestURL() + EOL);
            buffer.append("Request Query String -> " + request.getQueryString() + EOL);

            LOGGER.text(112, "logRequest", "From the HTTP Request:: " + buffer.toString());

        }
    }

    /**
     * This method checks if the portal session tracker cookie VWAT_WP_SESSION is present and valid. If it has 
     * expired, a message reloading the top window is written to the response; if it is still valid, the cookie is 
     * refreshed with the current request time.
     * 
     * @param request
     *            - The {@link HttpServletRequest} object for the incoming request to the reverse proxy.
     * @param response
     *            - The {@link HttpServletResponse} object for the response for the request going out from to the
     *            reverse proxy.
     * @param mapping_ -Map	containing all the host mappings in case of multiple mappings
     * @return Returns false only if the session cookie is present and has not expired, else true
     * @throws IOException
     *             - An exception thrown to indicate a problem during I/O processing.
     * 
     */
    private boolean checkPortalSessionExpiry(final HttpServletRequest request, final HttpServletResponse response, Map<String, String> mapping_)
            throws IOException {
        
    	if (isDebugEnabled) {
            LOGGER.entry(112, "checkPortalSessionExpiry");
        }

        boolean isSessionExpired = true;

        // Cookie used to refresh the session tracker
        Cookie requestURLCookie =  new Cookie(PORTAL_SESSION_TRACKER_COOKIE, "0_0_0");
        requestURLCookie.setPath("/");
        
        String requestURL = request.getRequestURL().toString();
        
        URL url = null;
        
        try{
        	
        	url = new URL(requestURL);
        	
        } catch (MalformedURLException e){
        	
        	if (isDebugEnabled) {

        		LOGGER.text(112, "checkPortalSessionExpiry", "Some problem with the request url - " + requestURL);
        	}
        }
        
        if (url!=null){
        	
        	String hostName = url.getHost();
        	String host = hostName.split("\\.")[0];
        	
        	String aliasHostName= getHostFromMapping(mapping_, host);
        	
        	String domainCookie = null;
        	
        	if (aliasHostName!=null){

        		String domain = hostName.substring(hostName.indexOf(".")+1);
        		if (domain.indexOf(".") >= 0) {
        			domainCookie = domain.substring(domain.indexOf("."));
        		}
        		
        	} else if (hostName.indexOf(".") >= 0) {
        		
        		domainCookie = hostName.substring(hostName.indexOf("."));
        	}
        
	        if((mapping_ != null) && (mapping_.size() != 0)) {
	        	
	        	if ((domainCookie!=null)){
	        		
	        	requestURLCookie.setDomain(domainCookie);
	        	
	        	}
	        }
        }
        // Retrieve session cookie
        final Cookie cookie = getCookie(request, PORTAL_SESSION_TRACKER_COOKIE);

        if (cookie != null) {
            // Check if the session cookie value is present and its value has not expired

            final String cookieData = cookie.getValue();
            final String[] dataArray = cookieData.split("_");

            final String lastRequestTimeDataStr = dataArray[1];
            final String sessionTimeoutDataStr = dataArray[2];

            long sessionTimeoutData = -1;
            long lastRequestTimeData = -1;

            if (sessionTimeoutDataStr != null) {
                sessionTimeoutData = Long.parseLong(sessionTimeoutDataStr);
            }

            if (lastRequestTimeDataStr != null) {
                lastRequestTimeData = Long.parseLong(lastRequestTimeDataStr);
            }

            // Get current time
            final Date date = new Date();
            long currentTime = date.getTime();

            if (isDebugEnabled) {

                LOGGER.text(112, "checkPortalSessionExpiry", "WP session timeout -> " + sessionTimeoutData);
                LOGGER.text(112, "checkPortalSessionExpiry", "Last request time -> " + lastRequestTimeData);
                LOGGER.text(112, "checkPortalSessionExpiry", "Current time -> " + currentTime);
            }

            if ((lastRequestTimeData != -1) && (sessionTimeoutData != -1)) {

                if ((currentTime - lastRequestTimeData) > (sessionTimeoutData * 1000)) {

                    isSessionExpired = true;
                    printSessionTimeoutMessage(response);

                } else {

                    isSessionExpired = false;
                }

            } else {

                isSessionExpired = true;
                printSessionTimeoutMessage(response);
            }

            if (!isSessionExpired) {

                // Refresh the last request time in the session tracker cookie
                requestURLCookie.setValue("1_" + String.valueOf((new Date().getTime())) + "_" + sessionTimeoutDataStr);
                response.addCookie(requestURLCookie);
            }
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "checkPortalSessionExpiry");
        }

        return isSessionExpired;
    }

    /**
     * This method prints a message if the portal session is expired.
     * 
     * @param response
     *            - The {@link HttpServletResponse} object for the response for the request going out from to the
     *            reverse proxy.
     * @throws IOException
     *             - An exception thrown to indicate a problem during I/O processing.
     */
    private void printSessionTimeoutMessage(final HttpServletResponse response) throws IOException {
        if (isDebugEnabled) {

            LOGGER.text(112, "printSessionTimeoutMessage",
                    "WebSphere Portal session timed out, so redirecting the user to login page");
        }

        // Set the content type of the response to text/html so that the message can be printed properly
        response.setContentType("text/html");
       
        // Print a message indicating the session timeout and reload the top window
        PrintWriter writer = response.getWriter();
        writer.println("<html>");
        writer.println("<head><script>window.top.location.reload();</script></head>");
        writer.println("<body>");
        writer.println("Your portal session has timed out. Please login again");
        writer.println("</body></html>");
    }
    
    /**
     * This method returns the back-end host mapped to the given host alias.
     * 
     * @param mapping
     * 				host mappings
     * @param hostAlias
     * 				host alias to look up
     */
    private String getHostFromMapping(Map<String,String> mapping, String hostAlias){
    	
    	String hostName = mapping.get(hostAlias);
    	
    	return hostName;
    } 
    
    /**
     * This method returns the request cookie with the given name, ignoring case, or null if there is none.
     * 
     * @param request
     *         {@link HttpServletRequest} object for the incoming request to the reverse proxy.
     * @param key
     * 				name of the cookie
     */
    private Cookie getCookie(final HttpServletRequest request, String key){
    	
    	Cookie localcookie=null;
    	Cookie[] cookies = request.getCookies();
    	
    	if (cookies != null) {
    		for (int i = 0; i < cookies.length; i++) {
    			if (cookies[i].getName().equalsIgnoreCase(key)) {
    				localcookie = cookies[i];
    				return localcookie;
    			}
    		}
    	}
    	return localcookie;
    } 
    
    private Map<String,String> getSchemenHost(HttpServletRequest request, Map<String, String> mapping){
    	
    	if (isDebugEnabled) {
            LOGGER.entry(112, "getSchemenHost");
        }
    	Cookie hostCokie= null;
    	String hostName = null;
    	Cookie schemeCookie= null;
    	boolean mappingExists = false;
    	
    	hostCokie = getCookie(request, HOST_COOKIE);
    	
    	// Without a usable host cookie the back-end host is taken from the host mapping
    	if(hostCokie == null || hostCokie.getValue().trim().equalsIgnoreCase("") || hostCokie.getValue().trim().equalsIgnoreCase("null")){
    		
    		mappingExists = true;
    	}
    	
    	if (!mappingExists){
    		
    		if (isDebugEnabled) {

                LOGGER.text(112, "getSchemenHost", "Mapping not available");
            }
    		
    		String encodedHost = hostCokie.getValue();
    		
    		if (isDebugEnabled) {

    			LOGGER.text(112, "getSchemenHost", "Encoded host is " + encodedHost);
    		}
    		
    		hostName = decode(encodedHost);
    		
    		if (isDebugEnabled) {

    			LOGGER.text(112, "getSchemenHost", "Backend host is " + hostName);
    		}
    			
    		
    	} else {
    		
    		if (isDebugEnabled) {

                LOGGER.text(112, "getSchemenHost", "Mapping available");
            }
    		
    		String requestURL = request.getRequestURL().toString();
    		
    		URL url = null;
    		
    		try{
    			
    			url = new URL(requestURL);
    			
    		} catch (MalformedURLException e){
    			
    			if (isDebugEnabled) {

    				LOGGER.text(112, "getSchemenHost", "Some problem with the request url - " + requestURL);
    			}
    		}
    		
    		String host = null;
    		
    		if (url!=null){
    			
    			String hostHeader = url.getHost();
    			
    			if (isDebugEnabled) {

    				LOGGER.text(112, "getSchemenHost", "Encoded host is " + hostHeader);
    			}
    			
    			host = hostHeader.split("\\.")[0];
    			
    			if (isDebugEnabled) {

    				LOGGER.text(112, "getSchemenHost", "Host alias is " + host);
    			}
    			
    		}
    		
        	hostName= getHostFromMapping(mapping, host);
    		
    		if (isDebugEnabled) {

    			LOGGER.text(112, "getSchemenHost", "Backend host is " + hostName);
    		}
        	
    		
    	}
    	
    	schemeCookie = getCookie(request, SCHEME_COOKIE);
    	
    	Map<String,String> schemaHost = new HashMap<String,String>();
    	schemaHost.put("SCHEME", schemeCookie.getValue());
    	schemaHost.put("HOST_NAME", hostName);
    	
    	if (isDebugEnabled) {
            LOGGER.exit(112, "getSchemenHost");
        }
    	
    	return schemaHost;
    }
    
    /**
     * This method decodes the encoded host name.
     * 
     * @param encodedHost
     * 				Base64 encoded host name
     */
    private String decode(String encodedHost){
    	
    	byte[] decodedBytes = null;
    	String decodedHost = null;
    	try {
    		decodedBytes = Base64Coder.base64Decode(encodedHost.getBytes("UTF-8"));
    	} catch (UnsupportedEncodingException e) {

    		e.printStackTrace();
    	}
    	try {
    		decodedHost = new String(decodedBytes, "UTF-8");
    	} catch (UnsupportedEncodingException e) {

    		e.printStackTrace();
    	}
    	return decodedHost;
    	
    }
    
    /**
     * This method replaces the .jspcvrtai extension added to the JSP URL with .jsp in the backend path.
     * 
     * @param path
     *            - the incoming path.
     * @return backendpath the updated path to be send to backend.
     */
    private String replaceJSPInPath(String path) {
    	
    	if (isDebugEnabled) {
            LOGGER.entry(112, "replaceJSPInPath");
        }
    	
    	if (path.indexOf(JSP_REPLACE) > 0) {
    		 
          if (isDebugEnabled) {
             LOGGER.text(112, "replaceJSPInPath",
             "Replacing JSP extension on reference original path=" + path);
          }
          
          path = path.replace(JSP_REPLACE, ".jsp");
       }
    	 
       if (isDebugEnabled) {
           LOGGER.exit(112, "replaceJSPInPath");
       }
    	 
       return path;
	}

    /**
     * This is a helper method that checks if the incoming HTTP request method is supported by the targeted virtual web 
     * application.
     * 
     * @param request
     *            - The {@link HttpServletRequest} object for the incoming request to the reverse proxy.
     * @param virtualWebApplicationConfig
     *            - The {@link VirtualWebApplicationConfig} object representing the virtual web application serving
     *            content behind the reverse proxy.
     * @return The boolean indicator indicating whether the HTTP method supported by the targeted virtual web
     *         application.
     */
    private boolean vwaSupportsHttpMethod(final HttpServletRequest request,
            final VirtualWebApplicationConfig virtualWebApplicationConfig) {

        if (isDebugEnabled) {
            LOGGER.entry(112, "supportsHttpMethod");
        }

        final String httpMethod = request.getMethod();

        if (isDebugEnabled) {
            LOGGER.text(112, "supportsHttpMethod", "Checking to see if the HTTP request method "
                    + httpMethod + " is supported for content provider " + virtualWebApplicationConfig + "...");
        }

        final UserAgentConfig userAgentConfig = virtualWebApplicationConfig.getUserAgentConfig();
        VWATEnumTypes.HTTPMethodType mthod = null;
        boolean isSupported = false;

        if (isDebugEnabled) {

            LOGGER.text(112, "supportsHttpMethod", "Checking to see if virtual web application "
                    + virtualWebApplicationConfig.getTitle() + " supports the method " + httpMethod);
        }

        if (userAgentConfig != null) {
            final Set<VWATEnumTypes.HTTPMethodType> supportedMethods = userAgentConfig.getSupportedMethods();
            if (supportedMethods != null) {

                final Iterator<VWATEnumTypes.HTTPMethodType> supportedMethodsIter = supportedMethods.iterator();
                while (supportedMethodsIter.hasNext()) {
                    mthod = supportedMethodsIter.next();
                    if (mthod.name().equalsIgnoreCase(httpMethod)) {
                        isSupported = true;
                        break;
                    }
                }
            }
        }

        if (isDebugEnabled) {

            LOGGER.exit(112, "supportsHttpMethod", "Virtual web application "
                    + virtualWebApplicationConfig.getTitle() + " supporting the method " + httpMethod + " is "
                    + isSupported);
        }

        return isSupported;
    }

    /**
     * This is a helper method that checks if the incoming HTTP request URI is permitted by the targeted virtual web 
     * application.
     * 
     * @param user
     *            - The {@link User} which is the currently logged in user.
     * @param virtualWebApplicationConfig
     *            - The entity bean representing the entitlements for the virtual web application serving content behind
     *            the reverse proxy.
     * @param requestURI
     *            - The URI designated for this request.
     * @return The boolean indicator indicating whether the HTTP method URI is permitted by the targeted virtual web
     *         application.
     * @throws VirtualWebApplicationException
     *             - Exception that occurs during request processing.
     */
    private boolean hasUserPermission(final User user, final VirtualWebApplicationConfig virtualWebApplicationConfig,
            final String requestURI) throws VirtualWebApplicationException {

        if (isDebugEnabled) {

            LOGGER.entry(112, "hasUserPermission");
        }

        if (isDebugEnabled) {

            LOGGER.text(112, "hasUserPermission", "Checking entitlement for user " + user
                    + " on path " + requestURI + " for virtual web application "
                    + virtualWebApplicationConfig.getContentProviderConfig().getTitle() + "...");
        }

        try {

            VirtualWebApplicationManager.getInstance().getService().getModelService()
                    .findClosestURIInPath(user, virtualWebApplicationConfig, requestURI);

        } catch (final PermissionException e) {

            if (isDebugEnabled) {

                LOGGER.text(112, "hasUserPermission", new StringBuilder("DENIED: Entitlement for user ")
                        .append(user).append(" on virtual web application ")
                        .append("virtualWebApplication.getContentProviderConfig().getTitles().get(Locale.ENGLISH)")
                        .toString());
            }

            return false;
        }

        if (isDebugEnabled) {

            LOGGER.text(112, "hasUserPermission", new StringBuilder("PERMITTED: Entitlement for user ")
                    .append(user).append(" on virtual web application ")
                    .append("virtualWebApplication.getContentProviderConfig().getTitles().get(Locale.ENGLISH)")
                    .toString());
        }

        return true;
    }

    /**
     * This is a helper method that checks if the HTTP request has the required authentication level for the targeted  
     * virtual web application.
     * 
     * @param request
     *            - The HTTP request to the reverse proxy.
     * @param response
     *            - The HTTP response of the reverse proxy.
     * @param user
     *            - The user accessing the reverse proxy.
     * @param zone
     *            - The zone containing the current policy in effect for the user accessing the reverse proxy.
     * @return A boolean true or false depending on whether the current policy in effect for the user has the required 
     *         assurance level.
     */
    private boolean hasRequiredAuthenticationLevel(final HttpServletRequest request, final HttpServletResponse response,
            final User user, final ZoneConfig zone) {

        boolean hasRequiredAuthenticationLevel = true;

        if (isDebugEnabled) {

            LOGGER.entry(112, "hasRequiredAuthenticationLevel");
        }

        final String requiredAuthLevel = zone.getLoginConfig().getAuthenticationLevel();

        if (requiredAuthLevel != null) {

            if (isDebugEnabled) {

                LOGGER.text(112, "hasRequiredAuthenticationLevel",
                        "Found required authentication level " + requiredAuthLevel + " for the zone policy " + zone
                                + "...");
            }

            final String redirectURL = StepUpManager.hasRequiredAuthLevel(request, response, user,
                    requiredAuthLevel);

            if (redirectURL != null) {
                try {
                    if (isDebugEnabled) {
                        LOGGER.text(112, "hasRequiredAuthenticationLevel", "Redirecting to URL -> "
                                + redirectURL);
                    }

                    response.sendRedirect(redirectURL);

                } catch (Exception e) {

                    if (isDebugEnabled) {
                        LOGGER.text(112, "hasRequiredAuthenticationLevel",
                                "Exception in attempt to execute stepup URI = " + e);
                    }
                }

                hasRequiredAuthenticationLevel = false;
            }
        }

        if (isDebugEnabled) {

            LOGGER.exit(112, "hasRequiredAuthenticationLevel", "Has required authentication level -> "
                    + hasRequiredAuthenticationLevel);
        }

        return hasRequiredAuthenticationLevel;
    }

}
