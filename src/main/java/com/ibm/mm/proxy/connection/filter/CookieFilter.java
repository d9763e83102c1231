/*
 * Filters cookies in both directions of a proxied connection, asking the policy from getPolicy()
 * whether each cookie name is valid. Cookie request headers passed to addRequestProperty or
 * setRequestProperty are split into NAME=VALUE pairs, rejected pairs are dropped, and the rest are
 * rejoined with "; " before going to the next connection in the chain; all other headers pass
 * through untouched. Set-Cookie response headers are pruned the same way in
 * processResponseHeaders, which receives the response header map from the superclass. A Cookie
 * header that is null, or whose every pair is rejected, is not forwarded at all.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.ResponseHeaderHandlingConnectionFilter;
import com.ibm.mm.proxy.Constants;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CookieFilter extends ResponseHeaderHandlingConnectionFilter implements
		Constants {
	// ///////////////////////////////////////////////
	// * STATICS *
	// ///////////////////////////////////////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final String LOG_CLASS = CookieFilter.class.getName();
	/**
	 * All tracing here is written at FINER, so entry, exit and decision messages appear only when
	 * the logger is enabled for that level.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// ///////////////////////////////////////////////
	// * CONSTRUCTORS *
	// ///////////////////////////////////////////////

	/**
	 * Cons.
	 */
	public CookieFilter(final URL url, final Context runtimeCtx,
			final AjaxProxyConfiguration proxyConfig) {
		super(url, runtimeCtx, proxyConfig);

		// The level check is taken once, so the entry and exit traces are either both written or
		// both skipped.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,
					"CookieHandler(url, appCtx, proxyConfig, dependencies)",
					new Object[] { url, runtimeCtx, proxyConfig });
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"CookieHandler(url, appCtx, proxyConfig, dependencies)");
		}
	}

	// ///////////////////////////////////////////////
	// * PRIVATE HELPERS *
	// ///////////////////////////////////////////////

	private String getFilteredCookieString(final String cookieString) {
		// Takes the text before the first '=' of each ';'-separated part as the name, keeps the
		// parts the policy accepts, and rejoins them trimmed with "; ". Example: " a=1; b=2;c=3"
		// with only a and c allowed gives "a=1; c=3". Returns null rather than an empty string
		// when nothing survives, and both request methods use that null as the signal to drop the
		// header.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getFilteredCookieString(cookieValue)",
					new Object[] { secureHeaderValue("Cookie", cookieString) });
		}

		// format: NAME=VALUE[;NAME=VALUE]...
		final String[] cookieArr = cookieString.split(";");
		final StringBuffer filterResult = new StringBuffer();

		for (final String cookie : cookieArr) {
			// A part without '=' is taken whole as the name; a blank part between two adjacent ';'
			// gives an empty name that the policy judges like any other.
			final String cookieName = cookie.split("=")[0].trim();

			if (!getPolicy().isValidCookie(cookieName)) {
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Cookie with name {0} is not allowed, skipping",
							cookieName);
				}
			} else {
				// The separator goes in only before the second and later kept cookies, so rejected
				// cookies leave no stray "; ".
				if (filterResult.length() > 0) {
					filterResult.append("; ");
				}

				filterResult.append(cookie.trim());
			}

		}

		String result = null;

		if (filterResult.length() > 0) {
			result = filterResult.toString();
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getFilteredCookieString(cookieValue)",
					secureHeaderValue("Cookie", result));
		}

		return result;

	}

	// ///////////////////////////////////////////////
	// * ACCESS TO NEXT IN CHAIN *
	// ///////////////////////////////////////////////

	@Override
	public void addRequestProperty(final String key, final String value) {
		// Only Cookie headers, matched case-insensitively, are filtered. A null value or one that
		// filters down to nothing is swallowed, so the next connection never sees that header.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "addRequestProperty(key, value)",
					new Object[] { key, secureHeaderValue(key, value) });

		if (!"Cookie".equalsIgnoreCase(key)) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"No Cookie header, delegating to next in chain");
			}

			super.addRequestProperty(key, value);

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "addRequestProperty(key, value)");
			return;
		}

		// Returning here keeps getFilteredCookieString from calling split on null.
		if (value == null) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Value is null");
			}
			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "addRequestProperty(key, value)");
			return;
		}

		final String filteredValue = getFilteredCookieString(value);
		if (filteredValue == null) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"No cookies allowed of this request header, don't forwarding.");
			}

			return;
		} else {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"Forwarding modified cookie header to delegate [{0}]",
						secureHeaderValue(key, filteredValue));
			}

			super.addRequestProperty(key, filteredValue);
			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "addRequestProperty(key, value)");
		}

	}

	@Override
	public void setRequestProperty(final String key, final String value) {
		// Same filtering and dropping rules as addRequestProperty, but forwarding goes through
		// super.setRequestProperty, so the next in chain receives a set call rather than an add.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "setRequestProperty(key, value)",
					new Object[] { key, secureHeaderValue(key, value) });

		if (!"Cookie".equalsIgnoreCase(key)) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"No Cookie header, delegating to next in chain");
			}

			super.setRequestProperty(key, value);

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "setRequestProperty(key, value)");
			return;
		}

		if (value == null) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Value is null");
			}

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "setRequestProperty(key, value)");
			return;
		}

		final String filteredValue = getFilteredCookieString(value);
		if (filteredValue == null) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"No cookies allowed of this request header, don't forwarding.");
			}

			return;
		} else {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"Forwarding modified cookie header to delegate [{0}]",
						secureHeaderValue(key, filteredValue));
			}

			super.setRequestProperty(key, filteredValue);
			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "setRequestProperty(key, value)");
		}
	}

	// ///////////////////////////////////////////////
	// * FILTER METHODS *
	// ///////////////////////////////////////////////

	@Override
	protected void processResponseHeaders(
			final Map<String, List<String>> headers) {
		// Rebuilds the Set-Cookie entry of the shared header map. Each cookie's name is the text
		// before the first '=', checked untrimmed, unlike the request path. When no cookie
		// survives, the key is removed so no empty Set-Cookie entry is passed on. Only the exact
		// key "Set-Cookie" is looked up.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "processHeaders()", new Object[] {});
		}

		if (!headers.containsKey("Set-Cookie")) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "No cookies found");
			}

			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "processHeaders()");
			}

			return;
		}

		final List<String> cookies = headers.get("Set-Cookie");
		final List<String> cookieList = new LinkedList<String>();

		for (final String cookie : cookies) {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Found cookie header {0}", cookie);
			}

			final String cookieName = cookie.split("=")[0];
			if (!getPolicy().isValidCookie(cookieName)) {
				if (bIsLogging) {
					LOGGER.log(LOG_LEVEL,
							"Skipping cookie [{0}] since permitted by rule",
							cookieName);
				}
			} else {
				cookieList.add(cookie);
			}
		}

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "Adding cookies to headers");
		}

		if (cookieList.isEmpty()) {
			headers.remove("Set-Cookie");
		} else {
			// A new list is put into the map instead of editing the list taken from it.
			headers.put("Set-Cookie", cookieList);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "processHeaders()");
		}
	}

}
