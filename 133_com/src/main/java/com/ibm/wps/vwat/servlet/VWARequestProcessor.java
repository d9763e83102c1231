package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.exception.permission.PermissionException;
import com.ibm.wps.wab.model.util.PermissionCheckerUtils;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;
import com.ibm.wps.wab.outbound.service.api.VWAModelService;
import com.ibm.wps.wab.outbound.service.api.VWAService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Validates an incoming reverse proxy request against the VWA host and policy model and hands it
 * over to {@link VWAOutboundProxyExecutor}.
 * </p>
 * 
 */
public class VWARequestProcessor {
  /**
   * Kept as a constant in the class file and not read by any code in this class.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 "
      + "and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Example Corp.";

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWARequestProcessor.class);
  /**
   * Both flags are evaluated once when the class loads.
   */
  private static final boolean isWarnEnabled = LOGGER.isLogging(101);
  private static final boolean isErrorEnabled = LOGGER.isLogging(100);

  private static final String EOL = System.getProperty("line.separator");

  /**
   * Cookie names are compared ignoring case, as getCookie shows.
   */
  private static final String HOST_COOKIE = "VWAT_HOST";
  private static final String SCHEME_COOKIE = "VWAT_SCHEME";

  /**
   * replaceJSPInPath turns each occurrence of this marker into ".jsp".
   */
  private static final String JSP_REPLACE = ".jsqcvrtai";

  /**
   * Executes a reverse proxy fetch of the defined resource. A sequence of validations takes place before
   * the proxy process is begun.
   * 
   * @param servletContext Servlet Context
   * @param request HTTP Servlet Request
   * @param response HTTP Servlet Response
   * @param user User
   * @param requestBytesCache Cache of HTTP Servlet Request bytes
   * @param vwaService VWA Service
   * @param hostMapping hosts configured for alias based mapping
   * @param proxyHeaders list of headers passed on to the proxy executor
   * 
   * @throws ReverseProxyException
   * @throws IOException
   */
  public void execute(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response,
      User user, ThreadLocal requestBytesCache, VWAService vwaService, Map<String, String> hostMapping,
      ArrayList<String> proxyHeaders) throws ReverseProxyException, IOException {
    // The checks run in a fixed order: context root and path, backend scheme and host, host
    // config, matching policy, then HTTP method. Only a request passing all of them is proxied.
    final boolean debug = LOGGER.isLogging(112);
    if (debug)
      LOGGER.entry(112, "execute");

    logRequest(request);

    // Get the context root and path.
    final Map<String, String> contextRootnPathMap = PermissionCheckerUtils.getContextRootnPath(request.getRequestURI().trim());
    // Returns without throwing and without writing a response.
    if (contextRootnPathMap == null) {
      if (debug)
        LOGGER.text(112, "execute", "Could not determine context root & path. Cannot continue.");
      return;
    }
    
    // Replace the jsp file extension at the bean level to account for requests made to jsps.
    final String contextRoot = replaceJSPInPath(contextRootnPathMap.get("CONTEXT_ROOT"));
    final String path = contextRootnPathMap.get("PATH");

    // Null means the host alias has no entry in hostMapping. The cookie route always yields a map.
    final Map<String, String> schemeNhostMap = getSchemenHost(request, hostMapping);
    
    VWAModelService modelService = null;

    // Ensure a host is defined for the request.
    if (schemeNhostMap == null || schemeNhostMap.isEmpty()) {
      if (isWarnEnabled)
        LOGGER.message(101, "execute",
            VWATServletMessages.HOST_NOT_FOUND_0, new Object[] {
              request.getRequestURI().toString()
            });

      throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_HOST);
    }
    
    final String backendHost = schemeNhostMap.get("HOST_NAME");
    // The scheme string comes from a cookie or from the mapping, and must be something
    // URISchemeType.resolve accepts.
    final VWATEnumTypes.URISchemeType backendScheme = VWATEnumTypes.URISchemeType.resolve(schemeNhostMap.get("SCHEME"));

    if (contextRoot != null && contextRoot.length() > 0) {
      if(debug)
        LOGGER.text(112, "execute", "Processing a request with context root " + contextRoot + " and path " + path + "...");
          
      //Replace the jsp file extension at the bean level to account for requests made to jsps.
      final String updPath = replaceJSPInPath(path);

      // Get the necessary services to judge the request with.
      modelService = vwaService.getModelService();

      /* Selects the profile host from the VWA host model. */
      final String urlByRequest = backendScheme.toString().toLowerCase() + "://" + backendHost;
      HostConfig hostConfig = null;

      try {
        hostConfig = modelService.getHostByUrl(user, urlByRequest);
      } catch (PermissionException pe) {
        if (isErrorEnabled)
            LOGGER.text(112, "execute", "Could not fetch Content Provider Profile Host for " + urlByRequest, pe);
          
        throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_DENIED);
      } catch (VirtualWebApplicationException e) {
        if (isErrorEnabled)
          LOGGER.text(112, "execute", "Could not fetch Content Provider Profile Host for " + urlByRequest, e);
          
        throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_ERROR);
      }

      if (hostConfig != null) {
        // Policy patterns are matched against the trimmed URI of the incoming request, not against
        // the backend URL.
        final String baseReqUrl = request.getRequestURI().trim();

        /* Fetches the policy object which has its url pattern matching that of the request following the allowed/blocked exclusion schema. */
        PolicyConfig policyConfig = getMatchingPolicy(hostConfig, baseReqUrl);
        
        if (policyConfig != null) {
          /* Ensures that the method used in the request is supported by this policy. */
          if (!policySupportsHttpMethod(request, policyConfig)) {
            if (isWarnEnabled)
              LOGGER.message(101, "execute", VWATServletMessages.VWA_METHOD_NOT_SUPPORTED_0,
                  new Object[] {
                    user.toString(),
                    request.getRequestURL().toString(),
                    backendHost,
                    contextRoot,
                    updPath,
                    request.getMethod()
                  });

            throw new ReverseProxyException(request, response,
                user, hostConfig, policyConfig, ErrorConstants.ErrorTypes.VWA_METHOD_NOT_SUPPORTED, backendScheme, backendHost, contextRoot, updPath, null);
          }
          
          if (debug)
            LOGGER.text(112, "execute", "The request for path " + updPath + " with context root " + contextRoot + 
                " on scheme " + backendScheme + " on host " + backendHost + " for user " + user + " has passed all checks. Commencing proxy phases...");
            
          new VWAOutboundProxyExecutor().execute(servletContext, request, response,
            requestBytesCache, user, hostConfig, policyConfig, contextRoot, updPath, 
            proxyHeaders);
          
          if (debug)
            LOGGER.exit(112, "execute");
          return;
        } else {
            if (isErrorEnabled)
                LOGGER.text(112, "execute", "Could not fetch Content Provider Profile Policy for " + baseReqUrl);
            throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.POLICY_NOT_FOUND);
        }
      } 
      else {
          if (isErrorEnabled)
            LOGGER.text(112, "execute", "Could not fetch Content Provider Profile Host for " + urlByRequest);
          throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_NOT_FOUND);
      }
    } else {
      if (isWarnEnabled)
        LOGGER.message(101, "execute", VWATServletMessages.EMPTY_CONTEXT_ROOT_0,
            new Object[] {
              request.getRequestURL().toString()
            });

        throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_CONTEXT_ROOT);
    }
  }

  /**
   * The method will check the policy which owns the provided URL against the HTTP method used in the provided request.
   * 
   * @param request HTTP Servlet Request
   * @param policyConfig Policy configuration
   * 
   * @return the boolean value i.e. if method is supported or not
   */
  private boolean policySupportsHttpMethod(final HttpServletRequest request, final PolicyConfig policyConfig) {
    final boolean debug = LOGGER.isLogging(112);
    if (debug)
      LOGGER.entry(112, "policySupportsHttpMethod", new Object[] {request.getMethod()});
      
    boolean isMethodPermitted = false;

    final String httpMethod = request.getMethod();
    
    isMethodPermitted = ReverseProxyUtils.isAllowed(policyConfig.getConnectionConfig().getAllowedHTTPMethods(),
        policyConfig.getConnectionConfig().getBlockedHTTPMethods(), httpMethod, false);
    
    if (debug)
      LOGGER.exit(112, "policySupportsHttpMethod", isMethodPermitted);
      
    return isMethodPermitted;
  }

  /**
   * Finds the active policy of the host whose allowed/blocked URL patterns admit the given request URL.
   * 
   * @param hostConfig Selected host configuration
   * @param requestURL Request URL
   * 
   * @return the matching PolicyConfig object, or null if none matches
   */
  private PolicyConfig getMatchingPolicy(final HostConfig hostConfig, final String requestURL) {
    // The first active policy in list order that admits the URL wins, so the order of the host's
    // policies matters. Inactive policies, and policies with neither pattern set selected, are
    // skipped.
    final boolean debug = LOGGER.isLogging(112);
    if (debug)
      LOGGER.entry(112, "getMatchingPolicy", new Object[] {hostConfig, requestURL});
    
    PolicyConfig policyConfig = null;

    if (hostConfig != null) {
      final List<PolicyConfig> policyConfigList = hostConfig.getPolicyConfigs();

      if (policyConfigList != null && !policyConfigList.isEmpty()) {
        Iterator<PolicyConfig> itr = policyConfigList.iterator();
        SortedSet<String> except = null;
        boolean allowedSelected = false;

        // allowedSelected doubles as the stop flag. The loop ends as soon as a policy has been
        // accepted.
        while (itr.hasNext() && !allowedSelected) {
          PolicyConfig policy = itr.next();

          if (policy.getIdConfig().isActive()) {
            final SelectConfig allowedUrlPattern = policy.getAllowedUrlPatterns();
            final SelectConfig blockedUrlPattern = policy.getBlockedUrlPatterns();

            // When both sets are selected, the allowed set takes precedence and the blocked set is
            // not consulted.
            if (allowedUrlPattern != null && allowedUrlPattern.isSelected()) {
              allowedSelected = true;
              except = allowedUrlPattern.getExcept();

              // For an allowed set, the except patterns are exclusions. A full match of any of
              // them rejects this policy, and the search moves on to the next one.
              if (except != null && !except.isEmpty()) {
                for (String urlPattern : except) {
                  // Pattern.matches needs the whole URL to match, not just a substring.
                  if (Pattern.matches(urlPattern, requestURL)) {
                    allowedSelected = false;
                    break;
                  }
                }

                if (allowedSelected)
                  policyConfig = policy;
              } else {
                allowedSelected = true;
                policyConfig = policy;
              }
            } else if (blockedUrlPattern != null && blockedUrlPattern.isSelected()) {
              allowedSelected = false;
              except = blockedUrlPattern.getExcept();

              // For a blocked set, the except patterns are the exceptions that let a URL through.
              // The policy is chosen only if one of them fully matches, and an empty list never
              // selects it.
              if (except != null && !except.isEmpty()) {
                for (String urlPattern : except) {
                  if (Pattern.matches(urlPattern, requestURL)) {
                    allowedSelected = true;
                    policyConfig = policy;
                    break;
                  }
                }
              } else
                allowedSelected = false;
            }
          }
        }
      }
    }

    if (debug)
      LOGGER.exit(112, "getMatchingPolicy", policyConfig);
    
    return policyConfig;
  }

  /**
   * <p>
   * Logs a set of request attributes to the trace facility.
   * </p>
   */
  private void logRequest(HttpServletRequest request) {
    // The buffer is built only when tracing is on, so normal requests pay nothing for it. A
    // missing query string prints as "null".
    if (LOGGER.isLogging(112)) {
      StringBuffer buf = new StringBuffer();

      buf.append(EOL);
      buf.append("Request HTTP Scheme -> " + request.getMethod() + EOL);
      buf.append("Request URI -> " + request.getRequestURI() + EOL);
      buf.append("Request URL -> " + request.getRequestURL() + EOL);
      buf.append("Request Query String -> " + request.getQueryString() + EOL);

      LOGGER.text(112, "logRequest", "From the HTTP Request:: " + buf.toString());
    }
  }
  
  private String getHostFromMapping(Map<String, String> hostMapping, String alias) {
	  return hostMapping.get(alias);
  }

  /**
   * Returns the first cookie whose name matches, ignoring case.
   * @param request HTTP Servlet Request
   * @param cookieName name of the cookie
   * @return the cookie, or null if there is none
   */
  private Cookie getCookie(HttpServletRequest request, String cookieName) {
	  Cookie[] cookies =  request.getCookies();
	  Cookie cookie = null;
	  if(cookies != null) {
		  for(int i = 0; i<cookies.length; i++) {
			  // The first cookie whose name matches, ignoring case, is returned. The result is
			  // null when the request has no cookies or none match.
			  if(cookies[i].getName().equalsIgnoreCase(cookieName)) {
				  cookie = cookies[i];
				  return cookie;
			  }
		  }
		  return cookie;
	  }
	  return cookie;
  }
  
  /**
   * Determines the backend scheme and host from the VWAT cookies, or else from the host alias mapping.
   * 
   * @param request HTTP Servlet Request
   * @param hostMapping hosts configured for alias based mapping
   * @return map with the scheme and host, or null if the alias is not mapped
   */
  private Map<String, String> getSchemenHost(HttpServletRequest request, Map<String, String> hostMapping) {
	  final boolean debug = LOGGER.isLogging(112);
	  if (debug)
		  LOGGER.entry(112, "getSchemenHost");

	  String backendHost = null;
	  String backendScheme = null;

	  boolean useCookies = false;

	  Cookie host = getCookie(request, HOST_COOKIE);
	  Cookie scheme = getCookie(request, SCHEME_COOKIE);

	  // The cookie route is taken only when VWAT_HOST is present, not blank, and not the literal
	  // text "null" in any case.
	  if (host == null || host.getValue().trim().equalsIgnoreCase("") || host.getValue().trim().equalsIgnoreCase("null"))
		  useCookies = false;
	  else
		  useCookies = true;
	  if (useCookies) {
	    	  if(debug)
	    		  LOGGER.text(112, "getSchemenHost", "Mapping not available");
	    	  // The host cookie holds a Base64 UTF-8 encoding of the host and is decoded. The
	    	  // scheme cookie is used as sent and defaults to HTTP when absent.
	    	  String hostCookie = host.getValue();
	    	  String schemeCookie = null;
	    	  if (scheme != null)
	    		  schemeCookie = scheme.getValue();
	    	  else
	    		  schemeCookie = VWATEnumTypes.URISchemeType.HTTP.name();
	    	  if(debug)
	    		  LOGGER.text(112, "getSchemenHost", "Encoded host is " + hostCookie);
	    	  backendHost = decode(hostCookie);
	    	  if(debug)
	    		  LOGGER.text(112, "getSchemenHost", "Backend host is " + backendHost);
	    	  backendScheme = schemeCookie;
	  } else {
	    	  if(debug)
	    		  LOGGER.text(112, "getSchemenHost", "Mapping available");
	        String requestUrl = request.getRequestURL().toString();
	    	  URL url = null;
	    	  String innerSubString = null;
	      
	    	  try {
	    		  url = new URL(requestUrl);
	          } catch (MalformedURLException ex) {
	        	  if(debug)
	        		  LOGGER.text(112, "getSchemenHost", "Some problem with the request url - " + requestUrl);
	          }
	    	  if(url != null) {
	    		  String hostname = url.getHost();
	        
	    		  if(debug)
	    			  LOGGER.text(112, "getSchemenHost", "Encoded host is " + hostname);
	        
	    		  // The alias is the first label of the request host name. For example, a request
	    		  // to host "a.b.c" looks up alias "a".
	    		  String[] subStrings = hostname.split("\\.");
	    		  innerSubString = subStrings[0];
	    		  if(debug)
	    			  LOGGER.text(112, "getSchemenHost", "Host alias is " + innerSubString);
	          }
	    	  
	    	  String realHostBackend = getHostFromMapping(hostMapping, innerSubString);
	    	  if (realHostBackend == null) {
	    		  if (debug)
	    			  LOGGER.exit(112, "getSchemenHost", null);
	    		  return null;
	    	  } else if (realHostBackend.toLowerCase().startsWith("https://")) {
	    		  backendScheme = VWATEnumTypes.URISchemeType.HTTPS.name();
	    		  backendHost = realHostBackend.substring("https://".length());
	    	  } else {
	    		  backendScheme = VWATEnumTypes.URISchemeType.HTTP.name();
	    		  backendHost = realHostBackend.substring("http://".length());
	    	  }
	    	  if(debug)
	    		  LOGGER.text(112, "getSchemenHost", "Backend scheme and host are " + backendScheme + " " + backendHost);
	  }
		  
	  // execute reads these two keys, "SCHEME" and "HOST_NAME".
	  Map<String, String> schemenHostMap = new HashMap<String, String>();
	  schemenHostMap.put("SCHEME", backendScheme);
	  schemenHostMap.put("HOST_NAME", backendHost);
		
	  if (debug)
		  LOGGER.exit(112, "getSchemenHost", schemenHostMap);
		  
		return schemenHostMap;
		
  }
  
  /**
   * Decodes a Base64 encoded UTF-8 string.
   * @param encodedString Base64 encoded value
   * @return the decoded string
   */
  private String decode(String encodedString) {
	  byte[] decoded = null;
	  String realstring = null;
	  // Every Java platform must support UTF-8, so neither handler below is expected to run.
	  try {
		decoded = Base64Coder.base64Decode(encodedString.getBytes("UTF-8"));
	  } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
	  }
	  try {
		realstring = new String(decoded,"UTF-8");
	  } catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
	  }
	  return realstring;
  }
  
  public static String replaceJSPInPath(final String pathInfo) {
    final boolean debug = LOGGER.isLogging(112);

    if (debug)
      LOGGER.entry(112, "replaceJSPInPath", pathInfo);

    String newPath = pathInfo;

    // A null path is returned as null before the exit trace.
    if (newPath == null)
      return null;

    // An occurrence at index 0 is not replaced, because only a marker after the first character
    // triggers the rewrite.
    if (newPath.indexOf(JSP_REPLACE) > 0) {

      if (debug)
        LOGGER.text(112, "replaceJSPInPath", "Replacing JSP extension on reference original path=" + newPath);

      // The backslash escapes the marker's leading dot so that it matches literally. Every
      // occurrence in the string is replaced.
      newPath = newPath.replaceAll("\\" + JSP_REPLACE, ".jsp");
    }

    if (debug)
      LOGGER.exit(112, "replaceJSPInPath", newPath);

    return newPath;
  }
}
