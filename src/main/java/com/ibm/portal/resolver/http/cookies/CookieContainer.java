package com.ibm.portal.resolver.http.cookies;

import java.util.Date;
import java.util.Iterator;

import javax.mail.internet.ParseException;

/**
 * Keeps the cookies that servers set, and hands out those that go with a request.
 */
public interface CookieContainer {

	/**
	 * A cookie as a server set it.
	 */
	interface Cookie {

		String getName();

		String getValue();

		String getComment();

		String getDomain();

		String getPath();

		/**
		 * @return when the cookie expires, or null for a cookie of the session
		 */
		Date getExpiration();

		boolean isSecure();

		int getVersion();
	}

	/**
	 * Decides which cookies a container takes.
	 */
	interface CookieValidator {

		/**
		 * @return true if the container may keep the cookie
		 */
		boolean accept(String name, String value, String comment, String domain, Date expiry, String path,
				Boolean secure, int version);
	}

	/**
	 * Takes the cookies of a Set-Cookie header.
	 *
	 * @param requestHost
	 *            the host the request went to
	 * @param requestPath
	 *            the path of the request
	 * @param now
	 *            the time of the response, against which expiration is reckoned
	 * @param cookieHeaderValue
	 *            the value of the header
	 * @return true if a cookie was set
	 */
	boolean setCookie(String requestHost, String requestPath, Date now, String cookieHeaderValue)
			throws ParseException;

	/**
	 * @return the cookies that go with a request to the host and path, not expired at the date
	 */
	Iterator<Cookie> cookies(String requestHost, String requestPath, boolean bSecure, Date referenceDate);
}
