package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;

/**
 * This class parses raw cookies
 * 
 */
public class CookieSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(CookieSupport.class);

	/**
	 * readCookies instantiates a list of cookies from raw cookie text.
	 * 
	 * @param textCookies
	 *            Raw cookie text
	 * @return list List of cookies from the raw cookie text
	 */
	public List<Cookie> readCookies(String[] textCookies) throws Exception {
		final boolean debug = LOGGER.isLogging(112);
		if (debug) {
			LOGGER.entry(112, "readCookies", textCookies);
		}
		// Null or empty input returns null, not an empty list, so callers must handle null.
		if (textCookies != null && textCookies.length != 0) {
			List<Cookie> list = new ArrayList<Cookie>();

			for (int count = 0; count < textCookies.length; count++) {
				Cookie cookie = null;
				cookie = parseRawCookie(textCookies[count]);
				// Entries that do not parse into a name=value pair are dropped without error.
				if (cookie != null) {
					list.add(cookie);
				}
			}

			if (debug) {
				LOGGER.exit(112, "readCookies", list);
			}
			return list;
		}
		return null;
	}

	/**
	 * Construct individual cookies from raw cookie text.
	 * 
	 * @param cookieString
	 *            Raw cookie text to be parsed into an individual cookie.
	 * @return newCookie Cookie instance
	 */
	Cookie parseRawCookie(String cookieString) throws Exception {
		final boolean debug = LOGGER.isLogging(112);
		if (debug) {
			LOGGER.entry(112, "parseRawCookie", cookieString);
		}

		// cookieString must be non-null. Only the first segment is read as name=value, and the
		// later segments are read as attributes.
		String pieces[] = cookieString.split(";");
		// The segment is split at the first '=' only, so "a=b=c; path=/" keeps "b=c" as the value
		// and "a=" gives an empty value. A segment with no '=' returns null.
		String nvpair[] = pieces[0].split("=", 2);

		if (nvpair.length == 2) {
			String name = nvpair[0].trim();
			String value = nvpair[1].trim();

			Cookie newCookie = new Cookie(name, value);

			for (int count = 1; count < pieces.length; count++) {
				String erz[];
				erz = pieces[count].trim().split("=");

				String erzname = erz[0].trim();
				// Attribute names are matched case-insensitively. HttpOnly is recognised, but
				// nothing is set for it.
				if (erzname.equalsIgnoreCase("secure")) { // secure with a
					// flag
					newCookie.setSecure(true);
				} else if (erzname.equalsIgnoreCase("httponly")) { // not for
					// javascript
				} else if (erz.length == 2) {
					String erzvalue = erz[1].trim();

					// Expiry attributes are skipped, so the cookie keeps the Cookie default
					// max-age of -1.
					if (erzname.equalsIgnoreCase("expires") || erzname.equalsIgnoreCase("max-age")) {
						// expiry attributes are ignored
					} else if (erzname.equalsIgnoreCase("domain")) {
						newCookie.setDomain(erzvalue);
					} else if (erzname.equalsIgnoreCase("path")) {
						newCookie.setPath(erzvalue);
					} else if (erzname.equalsIgnoreCase("comment")) {
						newCookie.setComment(erzvalue);
					}
				}
			}
			if (debug) {
				LOGGER.exit(112, "parseRawCookie", newCookie);
			}
			return newCookie;
		}

		if (debug) {
			LOGGER.exit(112, "parseRawCookie", null);
		}
		return null;
	}
}
