/*
 * Routes an incoming proxy request to a backend content provider. It splits the request URI into
 * context root and path, works out the backend scheme and host from cookies or a host-alias
 * mapping, loads that host's configuration for the user, picks the first active policy whose URL
 * rules accept the request URI, and checks the HTTP method against that policy. Only when every
 * step succeeds is VWAOutboundProxyExecutor run with the restored path. Each failed step throws a
 * ReverseProxyException with its own error type, except a URI that cannot be split, which just
 * returns. The class keeps no instance fields, and its logging flags are read once at class load.
 */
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
 * A helper class that commences the execution of the proxy.
 *
 */
public class VWARequestProcessor
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * <p>
	 * The logger of this class
	 * </p>
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(VWARequestProcessor.class);
	/**
	 * Is warning message logging enabled ?
	 */
	private static final boolean isWarnEnabled  = LOGGER.isLogging(101);
	/**
	 * Is error message logging enabled ?
	 */
	private static final boolean isErrorEnabled = LOGGER.isLogging(100);
	/**
	 * Is debugging enabled ?
	 */
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);
	/**
	 * The line feed.
	 */
	private static final String EOL = System.getProperty("line.separator");
	
	/** Cookie holding the Base64 encoded backend host */
	private final static String HOST_COOKIE    = "VWAT_HOST";
	/** Cookie holding the backend scheme */
	private final static String SCHEME_COOKIE  = "VWAT_SCHEME";
	
	/** Stand-in for the ".jsp" extension in requested paths */
	private final static String JSP_REPLACE    = ".jsqcvrtai";
		
	/**
	 * Resolves the backend host and policy for the request and hands it over to the outbound proxy executor.
	 * 
	 */	
	public void execute(ServletContext servletContext,
	        			HttpServletRequest request,
	        			HttpServletResponse response,
		        		User user,
		        		ThreadLocal outboundProxyServletRequestThreadLocal,
                		VWAService vwaService,
                		Map<String, String> hostMapping,
                		ArrayList<String> blackList) throws ReverseProxyException, IOException
	{
		if(isDebugEnabled) LOGGER.entry(112, "execute");
		logRequest(request);
		// The helper yields a map keyed CONTEXT_ROOT and PATH, or null when the URI cannot be
		// split; in the null case this method returns without throwing and without calling the
		// executor.
		Map<String,String> contextRootPath = PermissionCheckerUtils.getContextRootnPath( request.getRequestURI().trim() );
        if(contextRootPath == null)
        {
        	if(isDebugEnabled) LOGGER.text(112,"execute","Could not determine context root & path. Cannot continue.");
       		return;
        }
        String contextRoot = contextRootPath.get("CONTEXT_ROOT");
        String path = contextRootPath.get("PATH");
        // Scheme and host are resolved before the context-root check, so even a request with an
        // empty context root goes through the cookie or mapping lookup first.
        Map<String,String> schemeHostName = getSchemenHost(request, hostMapping);
        String hostName = schemeHostName.get("HOST_NAME");
        VWATEnumTypes.URISchemeType scheme = VWATEnumTypes.URISchemeType.resolve(schemeHostName.get("SCHEME"));
		// A null or empty context root skips all configuration lookups and ends in
		// MISSING_CONTEXT_ROOT.
		if(contextRoot != null && contextRoot.length() > 0) 
		{
			if(isDebugEnabled) LOGGER.text(112,"execute","Processing a request with context root " + contextRoot +" and path "+path+"...");
			// idxPath, with the .jsp extension restored, is what the executor receives; the policy
			// match further down uses the full request URI instead.
			String idxPath = replaceJSPInPath(path);
			// The lookup key is the lowercased scheme text, "://", and the host exactly as
			// resolved, including any port, so a host configuration is found only under that exact
			// form.
			String scheme_host = scheme.toString().toLowerCase()+"://"+hostName;
			HostConfig hostConfig = null;
			VWAModelService vwaModelService = vwaService.getModelService();
			try
			{
				// The host is fetched on behalf of the given user; a PermissionException becomes
				// HOST_ACCESS_DENIED and any other VirtualWebApplicationException becomes
				// HOST_ACCESS_ERROR, and both end the request.
				hostConfig = vwaModelService.getHostByUrl(user,scheme_host);
			} catch (PermissionException pe) {
                if(isErrorEnabled) LOGGER.text(112,"execute","Could not fetch Content Provider Profile Host for "+scheme_host, pe);
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_DENIED);
			} catch (VirtualWebApplicationException vwae) {
                if(isErrorEnabled) LOGGER.text(112,"execute","Could not fetch Content Provider Profile Host for "+scheme_host, vwae);
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_ACCESS_ERROR);
			}
			if(hostConfig!=null)
			{
				String requestedPath = request.getRequestURI().trim();
				// The whole trimmed request URI, context root included, is what the policy URL
				// patterns must fully match.
				PolicyConfig policyConfig = getMatchingPolicy(hostConfig, requestedPath);
				if(policyConfig!=null)
				{
					// The method check runs only once a policy is found; a refused method produces
					// the detailed exception below carrying host, policy, scheme and path, unlike
					// the short form used for the other errors.
					if(policySupportsHttpMethod(request, policyConfig))
					{
						if(isDebugEnabled) LOGGER.text(112,"execute","The request for path "+idxPath+" with context root "+contextRoot+" on scheme "+scheme+" on host "+hostName+" for user "+user+" has passed all checks. Commencing proxy phases...");
						// After the executor returns, this method returns normally; any exception
						// the executor throws propagates to the caller unchanged.
						new VWAOutboundProxyExecutor().execute(servletContext, request, response, 
                       						  outboundProxyServletRequestThreadLocal, 
                       						  user,
                       						  hostConfig,
                       						  policyConfig,
                       						  contextRoot,
                       						  idxPath,
                       						  blackList);
						if(isDebugEnabled) LOGGER.exit(112, "execute");
						return;
					}
					if(isWarnEnabled) LOGGER.message(101, "execute", VWATServletMessages.VWA_METHOD_NOT_SUPPORTED_0, new Object[]{user.toString(), request.getRequestURL().toString(), hostName, contextRoot, idxPath,request.getMethod()});

	        		throw new ReverseProxyException(request, 
	        										response,
	        										user,
	        										hostConfig,
	        										policyConfig,
	        										ErrorConstants.ErrorTypes.VWA_METHOD_NOT_SUPPORTED,
	        										scheme,
	        										hostName,
	        										contextRoot,
	        										idxPath,
	        										null
			                                    );
				}
				// The host exists but no active policy accepted the URI, so the request ends with
				// POLICY_NOT_FOUND.
				if(isErrorEnabled) LOGGER.text(112,"execute","Could not fetch Content Provider Profile Policy for "+requestedPath);
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.POLICY_NOT_FOUND);
			}
			// The model service returned no host for the key, so the request ends with
			// HOST_NOT_FOUND.
			if(isErrorEnabled) LOGGER.text(112,"execute","Could not fetch Content Provider Profile Host for "+scheme_host);
            throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.HOST_NOT_FOUND);
		} else {
			if(isWarnEnabled) LOGGER.message(101, "execute", VWATServletMessages.EMPTY_CONTEXT_ROOT_0, new Object[]{request.getRequestURL().toString()});
			throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.MISSING_CONTEXT_ROOT);
		}
	}
	/**
	 * <p>
	 * Checks whether the current request's HTTP method is supported by the associated policy configuration,
	 * based on the allowed and blocked HTTP methods of its connection configuration.
	 * </p>
	 * @param request A {@link HttpServletRequest} that can be used to get the current request's HTTP method
	 * @param policyConfig Policy configuration instance.
	 * 
	 * @return <CODE>true</CODE> if the current request's HTTP method is supported, else <CODE>false</CODE>.
	 */
	private boolean policySupportsHttpMethod(HttpServletRequest request, PolicyConfig policyConfig)
	{
		if(isDebugEnabled) LOGGER.entry(112, "policySupportsHttpMethod",new Object[]{request.getMethod()});
		SelectConfig allowedHTTPMethods = null;
		SelectConfig blockedHTTPMethods = null;
		String method = request.getMethod();

		// The connection configuration is read twice and assumed present; the method string is
		// passed exactly as the servlet reports it, for example GET.
		allowedHTTPMethods = policyConfig.getConnectionConfig().getAllowedHTTPMethods();
		blockedHTTPMethods = policyConfig.getConnectionConfig().getBlockedHTTPMethods();
		boolean result = ReverseProxyUtils.isAllowed(allowedHTTPMethods, blockedHTTPMethods, method, false);
		if(isDebugEnabled) LOGGER.exit(112, "policySupportsHttpMethod", result);
		return result;
	}
	/**
	 * <p>This method provides the PolicyConfig instance for a given path (from url) 
	 * from a given HostConfig instance.</p>
	 * 
	 * @param hostConfig {@link HostConfig} instance.
	 * @param path The path (from the url) for which the policy configuration is needed.
	 * 
	 * @return The associated policy configuration. Null is returned if no policy configuration 
	 * IDs are present against the given HostConfig instance or if one cannot be found.
	 */
	private PolicyConfig getMatchingPolicy(HostConfig hostConfig, String path)
	{
		if(isDebugEnabled) LOGGER.entry(112, "getMatchingPolicy",new Object[] {hostConfig,path});
		PolicyConfig policy = null;
		if (hostConfig != null)
		{
			List policyConfigs = hostConfig.getPolicyConfigs();
			if(policyConfigs!=null && !policyConfigs.isEmpty())
			{
				boolean result = false;
				SelectConfig allowedUrls = null;
				SelectConfig blockedUrls = null;
				// Candidates are tried in list order and the loop stops at the first one that sets
				// result to true; inactive candidates are skipped without changing result.
				for(Iterator itr = policyConfigs.iterator();itr.hasNext()&&!result;)
				{
					PolicyConfig candidate = (PolicyConfig)itr.next();
					if(candidate.getIdConfig().isActive())
					{
						allowedUrls = candidate.getAllowedUrlPatterns();
						blockedUrls = candidate.getBlockedUrlPatterns();
						// With the allowed list selected, the candidate accepts every URI except
						// one that fully matches an exception pattern. For example, exceptions
						// {".*\\.jsp"} accept "/ctx/page.html" but reject "/ctx/a.jsp", which
						// moves on to the next candidate.
						if (allowedUrls!=null && allowedUrls.isSelected())
						{
							result = true;
							SortedSet allowedPatterns = allowedUrls.getExcept();
							if(allowedPatterns!=null && !allowedPatterns.isEmpty())
							{
								for(Iterator patterns = allowedPatterns.iterator(); patterns.hasNext();)
								{
									String pattern = (String)patterns.next();
									if(Pattern.matches(pattern,path))
									{
										result = false;
										break;
									}
								}
							}
							// An empty or null exception set leaves result true, so such a
							// candidate accepts any URI.
							if(result)
							{
								policy = candidate;
								break;
							}
						} else
						if (blockedUrls!=null && blockedUrls.isSelected())
						{
							// With the blocked list selected, the candidate rejects every URI
							// except one that fully matches an exception pattern. For example,
							// exceptions {"/ctx/public/.*"} accept "/ctx/public/x" and nothing
							// outside that prefix.
							SortedSet blockedPatterns = blockedUrls.getExcept();
							if(blockedPatterns!=null && !blockedPatterns.isEmpty())
							{
								for(Iterator patterns = blockedPatterns.iterator(); patterns.hasNext();)
								{
									String pattern = (String)patterns.next();
									// Pattern.matches compiles the pattern on each call and needs
									// the entire URI to match, so the pattern "/ctx" does not
									// match "/ctx/page".
									if(Pattern.matches(pattern,path))
									{
										result = true;
										policy = candidate;
										break;
									}
								}
							} else result = false;
						}
					}
				}
			}
		}
		// Null comes back when hostConfig is null, it has no policies, or no active candidate
		// accepted the URI; a candidate with neither list selected never matches.
		if(isDebugEnabled) LOGGER.exit(112, "getMatchingPolicy",policy);
		return policy;
	}
	/**
     * Logs the request method, URI, URL and query string.
     *
     * @param servletRequest The servlet request to log.
     */
    private void logRequest(HttpServletRequest servletRequest)
    {
        if(isDebugEnabled)
        {
        	// The buffer is built only when debug logging is on, so the request getters below cost
        	// nothing otherwise.
        	StringBuffer sb = new StringBuffer();
        	sb.append(EOL);
        	sb.append("Request HTTP Scheme -> ").append(servletRequest.getMethod()).append(EOL);
        	sb.append("Request URI -> ").append(servletRequest.getRequestURI()).append(EOL);
        	sb.append("Request URL -> ").append(servletRequest.getRequestURL()).append(EOL);
        	// A request without a query string appends the text "null" here.
        	sb.append("Request Query String -> ").append(servletRequest.getQueryString()).append(EOL);
        	LOGGER.text(112,"logRequest","From the HTTP Request:: "+sb.toString());
        }
    }
    private String getHostFromMapping(Map<String, String> hostMapping, String hostAlias)
    {
        // Returns null when the alias has no entry in the mapping.
        return hostMapping.get(hostAlias);
    }
    private Cookie getCookie(HttpServletRequest request, String name) {
        Cookie[] cookieArray = request.getCookies();
        Cookie cookie = null;
        if (cookieArray != null) {
            for (int index = 0; index < cookieArray.length; index++) {
                // Names are compared ignoring case, and when several cookies share a name the
                // first in the request's array wins.
                if (cookieArray[index].getName().equalsIgnoreCase(name)) {
                    cookie = cookieArray[index];
                    break;
                }
            }
        }
        return cookie;
    }
    /**
     * Determines the backend scheme and host, either from the host and scheme cookies or,
     * when no host cookie is set, from the host mapping using the first label of the request host.
     */
    private Map<String, String> getSchemenHost(HttpServletRequest request, Map<String, String> hostMapping) {
        if(isDebugEnabled) LOGGER.entry(112, "getSchemenHost");
        String hostName = null;
        String scheme = null;
        boolean bvalue = false;
        Cookie cookieHost = getCookie(request, HOST_COOKIE);
        Cookie cookieScheme = getCookie(request, SCHEME_COOKIE);
        // The host cookie counts as unset when it is absent, blank after trimming, or the literal
        // text "null" in any case; only then is the host mapping consulted.
        if(cookieHost == null || cookieHost.getValue().trim().equalsIgnoreCase("") || cookieHost.getValue().trim().equalsIgnoreCase("null"))
            bvalue = true;
        if (bvalue == false)
        {
        	if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Mapping not available");      	
            // The cookie value is decoded as sent, without trimming; the scheme cookie is used
            // unchecked and falls back to HTTP when absent.
            String encodedHost = cookieHost.getValue();
            if(cookieScheme != null)
                scheme = cookieScheme.getValue();
            else
                scheme = VWATEnumTypes.URISchemeType.HTTP.name();
            if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Encoded host is " + encodedHost);
            hostName = decode(encodedHost);
            if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Backend host is " + hostName);
        }
        else
        {
            if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Mapping available");
            String requestUrlStr = request.getRequestURL().toString();
            URL requestUrl = null;
            try
            {
            	requestUrl = new URL (requestUrlStr);
            } catch(MalformedURLException me) {
            	if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Some problem with the request url - "+requestUrlStr);
            }
            String hostAlias = null;
            if(requestUrl != null) {
            	String encodedHost = requestUrl.getHost();
            	if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Encoded host is "+encodedHost);
            	// The alias is the host's first dot-separated label, so a request host whose first
            	// label is app1 looks up the key app1, and a host with no dot is its own alias.
            	hostAlias = encodedHost.split("\\.")[0];
            	if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Host alias is "+hostAlias);
            }
            String backendHost = getHostFromMapping(hostMapping, hostAlias);
            if(backendHost.toLowerCase().startsWith("https://"))
            {
                scheme = VWATEnumTypes.URISchemeType.HTTPS.name();
                hostName = backendHost.substring("https://".length());
            } else {
                scheme = VWATEnumTypes.URISchemeType.HTTP.name();
                hostName = backendHost.substring("http://".length());
            }
            if(isDebugEnabled) LOGGER.text(112, "getSchemenHost", "Backend scheme and host are "+scheme+" "+hostName);
        }
        // execute reads these two keys; either value can be null, for example when decoding the
        // host cookie fails.
        Map<String, String> schemenHost = new HashMap<String, String>();
        schemenHost.put("SCHEME", scheme);
        schemenHost.put("HOST_NAME", hostName);
        if(isDebugEnabled) LOGGER.exit(112, "getSchemenHost");
        return schemenHost;
    }
    
    
    private String decode(String thisString) {
		byte[] decoded = null;
		String finalString = null;
		try {
			// The cookie text is turned into UTF-8 bytes, Base64-decoded, and the decoded bytes
			// are read back as UTF-8; Java always supports UTF-8, so neither catch block should be
			// reached by an encoding lookup.
			decoded = Base64Coder.base64Decode(thisString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		try {
			finalString = new String(decoded, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		return finalString;
	}
    /**
     * Restores the ".jsp" extension in a path where it has been replaced by ".jsqcvrtai".
     * 
     * @param path - IN - The original path
     * @return String
     */
    private String replaceJSPInPath(String path) {
    	if (isDebugEnabled) LOGGER.entry(112,"replaceJSPInPath");
    	// Every occurrence is replaced, but only when the first one lies past position zero, so
    	// "/app/page.jsqcvrtai" becomes "/app/page.jsp" while a path beginning with the marker is
    	// returned unchanged.
    	int aindex = path.indexOf(JSP_REPLACE);
		if (aindex > 0) {
			if (isDebugEnabled) LOGGER.text(112, "replaceJSPInPath", "Replacing JSP extension on reference original path=" + path);	
			String nPath = path.replace(JSP_REPLACE, ".jsp");
			path = nPath;
		}
		if (isDebugEnabled) LOGGER.exit(112,"replaceJSPInPath");
		return path;
	}
}
