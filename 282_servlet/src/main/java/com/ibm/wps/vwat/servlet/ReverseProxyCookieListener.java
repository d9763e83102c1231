package com.ibm.wps.vwat.servlet;

import com.ibm.sdcommons.net.http.HttpClientCookieListener;
import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;
import java.util.List;

/**
 * The ReverseProxyCookieListener forward cookies to a backend service,
 * then retains cookies sent back from the backend service to the browser.
 * 
 * Cookies headers sent by the browser are added to these outgoing cookies
 * to the backend server. 
 */
public class ReverseProxyCookieListener implements HttpClientCookieListener {
	
	private static final Logger    LOGGER          = LogManager.getLogManager().getLogger(ReverseProxyCookieListener.class);
	private static final boolean   isDebugEnabled  = LOGGER.isLogging(112);
	
	/**
	 * Acts as both the source of browser cookies sent to the backend and the target for cookies
	 * the backend sets.
	 */
	private ReverseProxyRequest request;
	
	/**
	 * Construct a ReverseProxyCookieListener for the given request 
	 * @param request the ReverseProxyRequest to retrieve browser cookies and send 
	 * the backend service cookies back to.
	 */
	public ReverseProxyCookieListener(ReverseProxyRequest request) {
		this.request = request;
	}
	
	@Override
	public void contributeCookies(URI uri, List cookies) {
		if(isDebugEnabled) LOGGER.entry(112, "contributeCookies");
		
		// Add all replay cookies to the set of cookies
		// that will be forwarded to the backend service for the current request.
		List replayCookies = request.getInboundCookies();
		// A null or empty inbound list adds nothing. Otherwise the inbound cookies are appended to
		// the caller's list in place.
		if (replayCookies != null && replayCookies.size() > 0) {
			if(isDebugEnabled) LOGGER.text(112, "contributeCookies", "Adding replay cookies: " + replayCookies);
			cookies.addAll(replayCookies);
		}
		if(isDebugEnabled) LOGGER.text(112, "contributeCookies", 
				System.getProperty("line.separator") + 
				"PRCpath="+ request.getContextPath() +" "+
				"PRRequstURI="+ request.getRequestURI()+
				" getServerName="+ request.getServerName() +
				" PRRequstURI="+ request.getRemoteHost());
		
		
	}

	@Override
	public void cookieAdded(URI uri, HttpCookie cookie) {
		// Each cookie the backend sets is recorded so that it can be returned to the browser.
		if(isDebugEnabled) LOGGER.entry(112, "cookieAdded", uri, cookie);
		
		// New cookie received, add it to the ReverseProxyRequest
		request.addOutboundCookie(cookie);
		
		if(isDebugEnabled) LOGGER.exit(112, "cookieAdded");
	}

	@Override
	public void cookieRemoved(URI uri, HttpCookie cookie) {
		if(isDebugEnabled) LOGGER.entry(112, "cookieRemoved", uri, cookie);
		
		// Cookie has been removed, remove it from here
		request.removeOutboundCookie(cookie);

		if(isDebugEnabled) LOGGER.exit(112, "cookieRemoved");
	}

	@Override
	public void cookieReplaced(URI uri, HttpCookie oldCookie, HttpCookie newCookie) {
		if(isDebugEnabled) LOGGER.entry(112, "cookieReplaced", uri, newCookie);
		
		// Remove "old" cookie and replace it with the new one
		if(oldCookie.getName().equalsIgnoreCase(newCookie.getName())) {
			request.removeOutboundCookie(oldCookie);
			request.addOutboundCookie(newCookie);
		}
		
		if(isDebugEnabled) LOGGER.exit(112, "cookieReplaced");
	}

	

}
