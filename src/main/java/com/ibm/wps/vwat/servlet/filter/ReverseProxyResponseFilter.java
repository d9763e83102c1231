package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.ReverseProxyServlet;
import com.ibm.wps.wab.outbound.model.api.AuthenticationConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ReverseProxyResponseFilter implements Filter {

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(ReverseProxyResponseFilter.class);
	
	public static final String WAB_REP = "Virtual Web Application Manager Config";
	public static final String WAB_REP_CP_HOST_ALIAS_MAPPING = "host_alias_mapping";
	private static final String PORTAL_SESSION_TRACKER_COOKIE = "VWAT_WP_SESSION";
	private Hashtable<String,String> properties = new Hashtable<String,String>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		boolean tracing = LOGGER.isLogging(112);
		if ( tracing ) LOGGER.entry(112, "init");
		
		properties = ReverseProxyServlet.properties;
		
		if ( tracing ) LOGGER.exit(112, "init");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
		boolean tracing = LOGGER.isLogging(112);
		if ( tracing ) LOGGER.entry(112, "destroy");
		if ( tracing ) LOGGER.exit(112, "destroy");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		boolean tracing = LOGGER.isLogging(112);
		ResourceBundle nls = ResourceBundle.getBundle("nls.rps", request.getLocale());
		if (tracing) LOGGER.entry(112, "doFilter");

		final ReverseProxyRequest rpReq = (ReverseProxyRequest) request;
		final ReverseProxyResponse rpRes = (ReverseProxyResponse) response;

		// Log the headers and cookies returned from the reverse proxy
		// back-end application server
		ReverseProxyResponseFilterHelper.logHeadersFromResponse(rpRes);
		ReverseProxyResponseFilterHelper.logCookiesFromResponse(rpReq);
		
		// Log some interesting data from the request
		if ( tracing ) LOGGER.text(112, "doFilter", "PRCpath=" + rpReq.getContextPath() );
		if ( tracing ) LOGGER.text(112, "doFilter", "getRequestURI()=" + rpReq.getRequestURI() );
		if ( tracing ) LOGGER.text(112, "doFilter", "getServerName=" + rpReq.getServerName() );
		if ( tracing ) LOGGER.text(112, "doFilter", "getRemoteHost()=" + rpReq.getRemoteHost() );
				
		final HttpURLConnection hrc = rpRes.getConnection();

		// === OUTBOUND HEADERS
		Map headers = hrc.getHeaderFields();
		Set<String> hdrKeys = headers.keySet();
		// Get the HTTP Session, if it exists, then we know the user has already logged in to the portal
		boolean portalSessionValid = false;
		        
		HttpSession session = ((HttpServletRequest)request).getSession(false);
        
    	if ( session != null )
    		portalSessionValid = true;

		// Only HTML or AMF content (or an unspecified content type) is checked for portal session expiry
		boolean htmlContentFound = false;
    	
		if ( portalSessionValid ) {
			
			for (String k : hdrKeys) {
				if (k != null && k.trim().equalsIgnoreCase("Content-Type")) { // Test the header (null is possible for the status line)
					List<String> value = (List<String>) headers.get(k); // List for the repeating objects.
					// Stops at the first matching content type.
					for (String v : value) {
						if (v == null || v.indexOf("text/html") != -1 || v.indexOf("application/x-amf") != -1) {
							htmlContentFound = true;
							if ( tracing ) LOGGER.text(112, "doFilter", "Content-Type =" + v);
							break;
						}
					}
					if (htmlContentFound)
						break;
				}
			}
		}
		
  		if ( htmlContentFound ) {
  			// Look for a cookie called PORTAL_SESSION_TRACKER_COOKIE, which contains session information
  			if ( checkPortalSessionExpiry(rpReq, rpRes, properties) ) {
  				return;
  			}
  		}
		
		final int code = hrc.getResponseCode();

		if ( tracing ) LOGGER.text(112, "doFilter", "Response Code: " + code);

		boolean processAllIsWell = true;
		if (!ReverseProxyResponseFilterHelper.isMimeTypeAllowed(rpReq, rpRes)) {
			processAllIsWell = false;
			rpRes.sendError(HttpServletResponse.SC_FORBIDDEN, nls
					.getString("servlet.mime.not.allowed"));
		} else {
			if (code >= 100 && code < 200) {
				processAllIsWell = process1xxResponseCode(rpReq, rpRes, code);
			} else if (code >= 200 && code < 300) {
				processAllIsWell = process2xxResponseCode(rpReq, rpRes, code);
			} else if (code >= 300 && code < 400) {
				processAllIsWell = process3xxResponseCode(rpReq, rpRes, code);
			} else if (code >= 400 && code < 500) {
				processAllIsWell = process4xxResponseCode(rpReq, rpRes, code);
			} else if (code >= 500 && code < 600) {
				processAllIsWell = process5xxResponseCode(rpReq, rpRes, code);
			}
		}

		// Forward headers and cookies unless an error has already been sent
		if (processAllIsWell) {
			processAllIsWell(rpReq, rpRes, code);
			// Let's go to the next in the chain
			chain.doFilter(request, response);

		}
		
		if ( tracing ) LOGGER.exit(112, "doFilter");
	}



	/**
	 * Checks whether the portal session has timed out for a given request. If
	 * the portal session tracker cookie is found in the request, it extracts
	 * the last request time stored in the cookie and the portal session
	 * timeout. It compares the difference between the last request and current
	 * time with the portal session timeout to determine if the session has
	 * expired. If the session has expired, or the cookie is missing, it prints
	 * a session time out message to the user.
	 * 
	 * If the portal session is valid, a new value is set in the
	 * VWAT_WP_SESSION cookie, with a domain attribute derived from the request
	 * host when properties are available.
	 * 
	 * The VWAT_WP_SESSION cookie has three parts separated by "_":
	 * <br> First element - not evaluated here; written as 1 when the cookie is
	 * renewed <br> Second element - Previous request time
	 * in UTC milliseconds<br> Third element - Portal session timeout in
	 * milliseconds<br>
	 * @throws IOException
	 *  
	 */
	private boolean checkPortalSessionExpiry(HttpServletRequest request, HttpServletResponse response, Map <String,String> properties) throws IOException {
		
		boolean tracing = LOGGER.isLogging(112);		
		if(tracing) LOGGER.entry(112, "checkPortalSessionExpiry");
		
		boolean isSessionTimedOut = true;
		long prevRequestTime = -1;
		long sessionTimeoutMillis = -1;
		long currentTime = new Date().getTime();
		
		// Get the cookie called VWAT_WP_SESSION from the request.
		Cookie wpSessionTrackerCookie = getCookie(request, PORTAL_SESSION_TRACKER_COOKIE);
		
		if(wpSessionTrackerCookie != null) {
			// If the session tracker cookie is found, get the content of the cookie and split it into components using the _ token.
			if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", PORTAL_SESSION_TRACKER_COOKIE + " value is "+wpSessionTrackerCookie.getValue());

			String cookieValue = wpSessionTrackerCookie.getValue();			
			String[] cookieValueArr = cookieValue != null ? cookieValue.split("_") : new String[0];
			
			// The first element in the cookie value is not used.
			String previousRequestTime = cookieValueArr.length > 1 ? cookieValueArr[1] : null;
			String sessionTimeout = cookieValueArr.length > 2 ? cookieValueArr[2] : null;
			
			try {
				if ( sessionTimeout != null )  
					sessionTimeoutMillis = Long.parseLong(sessionTimeout.trim());
				
				if ( previousRequestTime != null )
					prevRequestTime = Long.parseLong(previousRequestTime.trim());
			} catch (NumberFormatException e) {
				if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Unexpected " + PORTAL_SESSION_TRACKER_COOKIE + " value format");
				sessionTimeoutMillis = -1;
				prevRequestTime = -1;
			}

			if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "WP session timeout -> "+sessionTimeoutMillis);
			if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Last request time -> "+prevRequestTime);
			if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Current time -> "+currentTime);
			
			
			if(prevRequestTime != 0 && sessionTimeoutMillis>0) {
				// If both the previous request time and the portal session timeout are valid, compare them.
				if(currentTime - prevRequestTime > sessionTimeoutMillis){
					isSessionTimedOut = true;
					if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Session expired, printing session timeout message");
					printSessionTimeoutMessage(response); 
				} else {
					isSessionTimedOut = false;
				}
			} else {
				isSessionTimedOut = false;
				if(sessionTimeoutMillis<0) {
					if(tracing) LOGGER.exit(112, "checkPortalSessionExpiry", isSessionTimedOut);
					return isSessionTimedOut;
				}
			}
			
			if(!isSessionTimedOut) {
				// If the portal session has not timed out, set a new value in the portal session tracker cookie.
				Cookie new_wpSessionTrackerCookie = new Cookie(PORTAL_SESSION_TRACKER_COOKIE, "0_0_0");
				new_wpSessionTrackerCookie.setPath("/");
				
				if ( properties == null || properties.size() == 0 ) {
					// Do nothing
				} else {				
					if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Mutiple webdocks on page, calculating domain");
					String wpUrl = request.getRequestURL().toString();
					URL url = null;
					// Extract the domain name from the current request URL. This will be used to set the domain of the session tracker cookie.
					try {
						url = new URL(wpUrl);
					} catch (MalformedURLException e) {
						if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Some problem with the request url - "+wpUrl);
					}
					String domainName = url.getHost();
					if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Subdomain hostname is "+domainName);
					
					String cookieDomain = domainName;
		
					if(domainName.indexOf(".")!=-1) {
						cookieDomain = domainName.substring(domainName.indexOf(".")+1);
		
						if(cookieDomain.indexOf(".")!=-1) {
							cookieDomain = "." + cookieDomain;
							// Set the domain attribute of the session tracker cookie based on the subdomain.
							if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Setting cookie domain as " + cookieDomain);
							new_wpSessionTrackerCookie.setDomain(cookieDomain);
						}
					}
				}
				
				new_wpSessionTrackerCookie.setValue("1"+"_"+String.valueOf(currentTime)+"_"+Long.toString(sessionTimeoutMillis));
				response.addCookie(new_wpSessionTrackerCookie);
			}
		} else {
			if(tracing) LOGGER.text(112, "checkPortalSessionExpiry", "Portal session tracker cookie not found, printing session timeout message");
			isSessionTimedOut = true;
			printSessionTimeoutMessage(response);
		}	
		
		if(tracing) LOGGER.exit(112, "checkPortalSessionExpiry", isSessionTimedOut);
		return isSessionTimedOut;
	}
	
	/**
	 * Utility method to get the Cookie with the specified name.
	 * @param request
	 * 			HTTP request object
	 * @param cookieName
	 * 			Name of the cookie to be retrieved
	 * @return
	 * 			Cookie object
	 */
	private Cookie getCookie(HttpServletRequest  request, String cookieName) {
		Cookie[] cookies = request.getCookies();
		Cookie targetCookie = null;
		if(cookies != null) {
			for(int i=0; i<cookies.length; i++) {
				if(cookies[i].getName().equalsIgnoreCase(cookieName)) {
					targetCookie = cookies[i];
					break;
				}
			}
		}
		return targetCookie;
	}	
	
	
	/**
	 * Prints the WebSphere Portal session timeout message to the page above the WebDock contributions
	 * @param response
	 * 			HTTP response object
	 * @throws IOException 
	 * 			If any problem is encountered while writing the output stream.
	 */
	private void printSessionTimeoutMessage(HttpServletResponse response) throws IOException {
		
		boolean tracing = LOGGER.isLogging(112);
		if(tracing) LOGGER.text(112, "printSessionTimeoutMessage", "WebSphere Portal session timed out, so redirecting the user to login page");
		
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		out.println("<html>");
		out.println("<head><script>window.top.location.reload();</script></head>");
		out.println("<body>");
		out.println("Your portal session has timed out. Please login again");
		out.println("</body></html>");
	}
	
	
	/*
	 * 1XX - Information
	 */
	private boolean process1xxResponseCode(ReverseProxyRequest rpReq,
			ReverseProxyResponse rpRes, int code) {
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing) LOGGER.entry(112, "process1xxResponseCode");


		boolean processAllIsWell = true;

		if (tracing) LOGGER.exit(112, "process1xxResponseCode");
		return processAllIsWell;
	}

	/*
	 * 2XX - Successful
	 * 
	 */
	private boolean process2xxResponseCode(ReverseProxyRequest rpReq,
			ReverseProxyResponse rpRes, int code) {
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing) LOGGER.entry(112, "process2xxResponseCode");
		
		boolean processAllIsWell = true;

		try {

			String contLocationHeaderValue = rpReq.getConnection().getHeaderField("Content-Location");
			
			if (contLocationHeaderValue != null) {
				String modifiedContentLocationHeaderValue = null;
				if (contLocationHeaderValue.startsWith("/")) {
					// relative path, not expecting it to point to other host.
					// lets forward it to client as it is
					modifiedContentLocationHeaderValue = contLocationHeaderValue;					
				} else if (contLocationHeaderValue.startsWith("http://") || contLocationHeaderValue.startsWith("https://")) {
					// Extract path, and strip of the domain name part
					// Lets forward the part of this URL till path, and leave the host. 
					URL url = new URL(contLocationHeaderValue);
					modifiedContentLocationHeaderValue = url.getPath();
					if(url.getQuery()!=null) {
						modifiedContentLocationHeaderValue = modifiedContentLocationHeaderValue + "?" + url.getQuery();
					}
				} else {
					// lets forward it to client as it is
					modifiedContentLocationHeaderValue = contLocationHeaderValue;
				}

				if(tracing) LOGGER.text(112, "process2xxResponseCode", "Setting Content-Location in response as "+modifiedContentLocationHeaderValue);
				rpRes.setHeader("Content-Location", modifiedContentLocationHeaderValue);
			} 

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		if (tracing) LOGGER.exit(112, "process2xxResponseCode");
		return processAllIsWell;
	}

	/*
	 * 3XX - Redirections
	 */
	private boolean process3xxResponseCode(ReverseProxyRequest rpReq,
			ReverseProxyResponse rpRes, int code) throws IOException {
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing) LOGGER.entry(112, "process3xxResponseCode");

		boolean processAllIsWell = true;

		// === Redirect Response
		if (processAllIsWell) {
			String locationHeaderValue = rpReq.getConnection().getHeaderField("Location");
			String modifiedLocationHeaderValue = null;
			if (locationHeaderValue != null) {
				if (locationHeaderValue.startsWith("/")) {
					// relative path, not expecting it to point to other host.
					// lets forward it to client as it is
					modifiedLocationHeaderValue = locationHeaderValue;					
				} else if (locationHeaderValue.startsWith("http://") || locationHeaderValue.startsWith("https://")) {
					// Extract path, and strip of the domain name part
					// Lets forward the part of this URL till path, and leave the host.
					URL url = new URL(locationHeaderValue);
					modifiedLocationHeaderValue = url.getPath() + (url.getQuery()!=null?"?" + url.getQuery():"") + (url.getRef()!=null?"#" + url.getRef():"");
				} else {
					// lets forward it to client as it is
					modifiedLocationHeaderValue = locationHeaderValue;
				}

				if(tracing) LOGGER.text(112, "process3xxResponseCode", "Setting locationHeaderValue in response as "+modifiedLocationHeaderValue);
				rpRes.setHeader("Location", modifiedLocationHeaderValue);
			}
		}

		if (tracing) LOGGER.exit(112, "process3xxResponseCode");
		return processAllIsWell;
	}

	/*
	 * 4XX - Client Errors
	 */
	private boolean process4xxResponseCode(ReverseProxyRequest rpReq,
			ReverseProxyResponse rpRes, int code) throws IOException {
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing) LOGGER.entry(112, "process4xxResponseCode",
				Integer.valueOf(code));

		ResourceBundle nls = ResourceBundle.getBundle("nls.rps", rpReq.getLocale());
		
		boolean processAllIsWell = true;

		if (code == HttpServletResponse.SC_BAD_REQUEST) {
			processAllIsWell = false;
			rpRes.sendError(HttpServletResponse.SC_BAD_REQUEST, nls
					.getString("servlet.proxy.request.failed"));
		}

		if ((code == HttpServletResponse.SC_UNAUTHORIZED)
				|| (code == HttpServletResponse.SC_FORBIDDEN)) {
			processAllIsWell = false;
			PolicyConfig pc = rpReq.getPolicyConfig();
			if ( pc != null && pc.getAuthenticationConfig() != null ) {
				AuthenticationConfig ac = pc.getAuthenticationConfig();
				if( ac.getAuthenticationType().equalsIgnoreCase("AUTH_IWA_SPNEGO") || ac.getAuthenticationType().equalsIgnoreCase("AUTH_NONE")) {
					rpRes.sendError(HttpServletResponse.SC_FORBIDDEN, nls.getString("servlet.credentials.incorrect"));
				} else {
					rpRes.sendError(HttpServletResponse.SC_FORBIDDEN, nls.getString("servlet.credentials.incorrect"));
				}
			} else {
				rpRes.sendError(HttpServletResponse.SC_FORBIDDEN, nls.getString("servlet.credentials.incorrect"));
			}
			
			
		}

		if (code == HttpServletResponse.SC_NOT_FOUND) {
			processAllIsWell = false;
			rpRes.sendError(HttpServletResponse.SC_NOT_FOUND, nls
					.getString("servlet.uri.failed")
					+ " " + rpReq.getRequestURL());
		}
		if (code == HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED) {
			processAllIsWell = false;
			rpRes.sendError(HttpServletResponse.SC_FORBIDDEN);
		}

		if (tracing) LOGGER.exit(112, "process4xxResponseCode");
		return processAllIsWell;
	}

	
	/*
	 * 5XX - Server Errors
	 */
	private boolean process5xxResponseCode(ReverseProxyRequest rpReq,
			ReverseProxyResponse rpRes, int code) {
		final boolean tracing = LOGGER.isLogging(112);

		if (tracing) LOGGER.entry(112, "process5xxResponseCode");
		boolean processAllIsWell = true;
		if (tracing) LOGGER.exit(112, "process5xxResponseCode");
		return processAllIsWell;
	}

	private void processAllIsWell(ReverseProxyRequest rpReq,  ReverseProxyResponse rpRes, int code) {
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing) LOGGER.entry(112, "processAllIsWell");

		if(tracing) LOGGER.text(112, "processAllIsWell", "Determining headers to be forwarded...");
		ReverseProxyResponseFilterHelper.insertOutboundHeaders(rpReq, rpRes);
		ReverseProxyResponseFilterHelper.insertOutboundCookies(rpReq, rpRes);
		if(tracing) LOGGER.text(112, "processAllIsWell", "Determining cookies to be forwarded...");

		if (tracing) LOGGER.exit(112, "processAllIsWell");
	}
	
}
