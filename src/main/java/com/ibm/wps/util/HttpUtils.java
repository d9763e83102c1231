package com.ibm.wps.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides a set of convenience methods for operations on HTTP objects 
 */
public class HttpUtils
{

	private static final Logger logger = LogManager.getLogManager().getLogger(HttpUtils.class);

	private static final String PORTAL_SESSION_COOKIE_NAME = "JSESSIONID";

	private static final String WAS_REQ_URL_REDIRECT_COOKIE = "WASReqURL";

	/**
	 * Invalidates a cookie by adding an expired copy of it to the response
	 * @param aCookie cookie to invalidate
	 * @param aResponse response object
	 */
	public static void invalidateCookie(Cookie aCookie, HttpServletResponse aResponse)
	{
		boolean tracing = logger.isLogging(110);

		if(tracing)
			logger.entry(110, "invalidateCookie", aCookie);

		// create a new cookie
		Cookie cookie = new Cookie(aCookie.getName(), aCookie.getValue());

		// copy the non-null attributes of the original cookie to this cookie
		String tmp = aCookie.getComment();
		if (tmp != null)
			cookie.setComment(tmp);
		tmp = aCookie.getDomain();
		if (tmp != null)
			cookie.setDomain(tmp);
		tmp = aCookie.getPath();
		if (tmp != null)
			cookie.setPath(tmp);
		cookie.setVersion(aCookie.getVersion());
		cookie.setSecure(aCookie.getSecure());

		// invalidate
		cookie.setMaxAge(0);
		aResponse.addCookie(cookie);

		if(tracing)
			logger.exit(110, "invalidateCookie", cookie);
	}

	/**
	 * Utility to see if cookies in the request contain a cookie matching the
	 * portal's cookie name
	 *
	 * Iterates through all cookies searching for portal session cookie.
	 * if found, there must also be a cookie path and it must match the context
	 * root.
	 *
	 * Will return a null if no cookies found, no portal session cookie is found,
	 * if a cookie path is not found, or if the cookie path doesn't match the
	 * request context root.
	 *
	 * @param aRequest The requests object
	 * @return cookie if found or null
	 */
	public static Cookie extractPortalSessionCookie(HttpServletRequest aRequest)
	{
		boolean tracing = logger.isLogging(110);

		if(tracing)
			logger.entry(110, "extractPortalSessionCookie", aRequest);

		Cookie[] cookies = aRequest.getCookies();

		// for each cookie
		if(cookies!=null)
			for (int i = 0; i < cookies.length; i++)
			{
				Cookie cookie = cookies[i];
				
				if(tracing)
					logger.text(110, "extractPortalSessionCookie", "looking at cookie:" + cookie.getName() );

				// if cookie name matches portal session cookie name
				if (cookie.getName().equalsIgnoreCase(HttpUtils.PORTAL_SESSION_COOKIE_NAME))
				{
					if(tracing)
						logger.text(110, "extractPortalSessionCookie", "session cookie found" );

					// A matching cookie with no path is skipped, and the loop goes on to later
					// cookies.
					String cookiePath = cookie.getPath();

					// the cookie path must be present
					if(cookiePath!=null)
					{
						// make sure cookie path is the same as the context root
						if(tracing)
							logger.text(110, "extractPortalSessionCookie", "contextPath is: " + aRequest.getContextPath() );

						// The path comparison also ignores case. The first cookie that passes both
						// checks is returned, and later duplicates are never examined.
						if ( cookiePath.equalsIgnoreCase( aRequest.getContextPath() ) )
						{

							if(tracing)
								logger.text(110, "extractPortalSessionCookie", "session cookie found with cookie path:" + cookiePath );

							if(tracing)
								logger.exit(110, "extractPortalSessionCookie", cookie);

							return cookie;
						}

					}
					else
						if(tracing)
							logger.text(110, "extractPortalSessionCookie", "session cookie found with no cookie path (null)" );

				}
			}
		else
			if(tracing)
				logger.text(110, "extractPortalSessionCookie", "no cookies found" );

		if(tracing)
			logger.exit(110, "extractPortalSessionCookie", null);

		// Reached when there are no cookies, no cookie with the session name, or no such cookie
		// whose path equals the context path.
		return null;
	}

	/**
	 * Search the cookies in the request and pick out the cookie containing the original request URL.
	 *
	 * @return the original request URL or null if not found.
	 */
	public static String retrieveOriginalRequestURL(HttpServletRequest request) {
		boolean logSev111 = logger.isLogging(111);
		if (logSev111)
			logger.entry(111, "retrieveOriginalRequestURL", request);

		Cookie originalRequestURL = getCookie(request, WAS_REQ_URL_REDIRECT_COOKIE);
		String result = null;
		if (originalRequestURL != null) {
			if (logSev111)
				logger.text(111, "retrieveOriginalRequestURL", originalRequestURL.getValue());
			// The redirect value may be a full URL; only the path part is returned, so a redirect
			// stays on this host.
			result = getRelativeURL(originalRequestURL.getValue());
		}

		if (logSev111)
			logger.exit(111, "retrieveOriginalRequestURL", result);

		return result;
	}

	/*
	 * Strip the protocol, host, and port from the URL if it is a fully-qualified URL.
	 */
	private static String getRelativeURL(String url) {
		String relativeURL = null;

		if(url.startsWith("/"))
			relativeURL = url;
		else
		{
			int slashSlash = url.indexOf("//");
			int endIndex = url.indexOf("/", slashSlash+2);
			if(endIndex < 0)
				relativeURL = "/";
			else
				relativeURL = url.substring(endIndex);
		}

		// Collapse leading slashes so the result is always a path on this host.
		int start = 0;
		// Counts leading forward and back slashes alike, so "//other/x" and "/\\other/x" both
		// reduce to "/other/x" and cannot be read as a reference to another host.
		while (start < relativeURL.length()
			   && (relativeURL.charAt(start) == '/' || relativeURL.charAt(start) == '\\'))
			start++;
		// A single leading slash is kept as it is; an empty string stays empty.
		if (start > 1)
			relativeURL = "/" + relativeURL.substring(start);

		return relativeURL;
	}

	/**
	 * Search the cookies in the request and get the cookie with the given name
	 * @return the cookie or null if not found.
	 */
	public static Cookie getCookie(HttpServletRequest request, String cookieName)
	{
		// A null request or name returns null before the cookies are read.
		if (request == null || cookieName == null)
			return null;

		Cookie cookies[] = request.getCookies();
		if (cookies != null)
			for (int i = 0; i < cookies.length; i++)
				// Names match case-insensitively and the first match in request order wins.
				if (cookies[i].getName().equalsIgnoreCase(cookieName))
					return cookies[i];

		return null;
	}

}
