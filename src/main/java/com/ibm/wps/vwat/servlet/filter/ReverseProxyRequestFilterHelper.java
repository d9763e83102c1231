package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyDefaultHeaders;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyUtils;
import com.ibm.wps.wab.model.util.VWATEnumTypes;
import com.ibm.wps.wab.outbound.model.api.NameValuePair;
import com.ibm.wps.wab.outbound.model.api.PassThruConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;
import com.ibm.wps.wab.outbound.model.api.SelectConfig;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.Cookie;

/**
 * Handles the filtering of inbound request.
 */
public class ReverseProxyRequestFilterHelper {

	private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyRequestFilterHelper.class);
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);
	private final static String EOL = System.getProperty("line.separator");
	public static final String VIA_HEADER = "Via";
	public static final String COOKIE_HEADER = "Cookie";
	public static final String[] alwaysBlockedInboundCookies = new String[] {"VWAT_SCHEME", "VWAT_HOST",
			"VWAT_WP_SESSION"};

	/**
	 * Inserts the request headers into the post-filtered connection to forward to the
	 * proxied back-end server.
	 * @param originalRequest the inbound request from the client
	 */
	@SuppressWarnings("unchecked")
	public static void insertInboundHeaders(final ReverseProxyRequest originalRequest) {
		if (isDebugEnabled) {
			LOGGER.entry(112, "insertInboundHeaders");
		}
		final PolicyConfig policyConfig = originalRequest.getPolicyConfig();
		final HttpURLConnection conn = originalRequest.getConnection();
		final PassThruConfig headerConfig = policyConfig.getRequestConfig().getHeaders();
		// Get the allowed list
		final SelectConfig allowedConfig = headerConfig.getAllowed();
		// Get the blocked list
		final SelectConfig exceptionConfig = headerConfig.getBlocked();
		// Create a case-insensitive set of headers that are propagated
		final SortedSet<String> propagated = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		// Get the original headers from the request
		final Enumeration<String> headers = originalRequest.getHeaderNames();
		// Collect the headers that will be propagated to the target server
		String headerName = null;
		// Add the defaults to the set
		propagated.addAll(ReverseProxyDefaultHeaders.VWAT_INBOUND_PROPAGATE_SET);
		// Don't add the headers to be blocked.
		while (headers.hasMoreElements()) {
			headerName = headers.nextElement();
			if (ReverseProxyUtils.isAllowed(allowedConfig, exceptionConfig, headerName.toLowerCase(), false)) {
				propagated.add(headerName);
			}
		}
		// Now, add the name value pairs, but skip blocked ones
		final SortedSet<NameValuePair> nameValuePairs = headerConfig.getNameValuePairs();
		if (nameValuePairs != null && !nameValuePairs.isEmpty()) {
			// Add the propagated headers to the list
			for (final NameValuePair propagation : nameValuePairs) {
				if (ReverseProxyUtils.isAllowed(allowedConfig, exceptionConfig, propagation.getName(), false)) {
					propagated.add(propagation.getName());
				}
			}
		}
		// Remove the defaults (always blocked)
		propagated.removeAll(ReverseProxyDefaultHeaders.VWAT_INBOUND_BLOCK_SET);
		logPropagatedList(propagated, VWATEnumTypes.ItemType.HEADER);
		// Set all of the propagated properties into connection
		for (String key : propagated) {
			final Enumeration<String> values = originalRequest.getHeaders(key);
			if (values != null) {
				while (values.hasMoreElements()) {
					conn.addRequestProperty(key, values.nextElement());
				}
			}
		}
		// Add the additional different name-value pairs
		if (nameValuePairs != null && !nameValuePairs.isEmpty()) {
			for (final NameValuePair pair : nameValuePairs) {
				if (propagated.contains(pair.getName())) {
					conn.setRequestProperty(pair.getName(), pair.getValue());
				}
			}
		}
		// Add the final Via tag to indicate that this request was processed by WebSphere Portal
		final String hostname = originalRequest.getServerName();
		final int port = originalRequest.getServerPort();
		String viaTag = "HTTP/1.1 " + hostname + ":" + port + " (WebSphere Portal)";
		conn.setRequestProperty(VIA_HEADER, viaTag);
		logInboundHeaders(conn.getRequestProperties());
		if (isDebugEnabled) {
			LOGGER.exit(112, "insertInboundHeaders");
		}
	}
	
	/**
	 * Adds cookies into the post-filtered connection to forwarded to the
	 * proxied back-end server. Note, that only the supported cookies filtered by
	 * policy will be forwarded.
	 * @param inboundRequest the request from the client
	 */
	@SuppressWarnings("unchecked")
	public static void insertInboundCookies(final ReverseProxyRequest inboundRequest) {
		if (isDebugEnabled) {
			LOGGER.entry(112, "insertInboundCookies");
		}
		final HttpURLConnection conn = inboundRequest.getConnection();
		final PolicyConfig policyConfig = inboundRequest.getPolicyConfig();
		final SortedSet<NameValuePair> cookiesToReplace = policyConfig.getRequestConfig().getCookies().getNameValuePairs();
		// Update the outbound cookie list with the user inbound request cookies (if present)
		String updatedCookieList = getUpdatedCookieString(inboundRequest.getCookies(), cookiesToReplace, 
				policyConfig.getRequestConfig().getCookies().getAllowed(), policyConfig.getRequestConfig().getCookies().getBlocked());
		if (updatedCookieList != null) {
			conn.setRequestProperty(COOKIE_HEADER, updatedCookieList);
		}
		if (isDebugEnabled) {
			LOGGER.exit(112, "insertInboundCookies");
		}
	}

	/**
	 * Get the updated cookie list. Only cookies allowed by the policy are kept; the
	 * VWAT_* cookies are never propagated.
	 * @param inboundCookies the cookies from the inbound request
	 * @param replacementCookies the cookies that replace inbound cookies of the same name
	 * @param allowedConfig the allowed cookie list
	 * @param exceptionConfig the blocked cookie list
	 * @return the updated cookie header string, or null if empty
	 */
	private static String getUpdatedCookieString(final Cookie[] inboundCookies, final SortedSet<NameValuePair> replacementCookies, 
			final SelectConfig allowedConfig, final SelectConfig exceptionConfig) {
		if (isDebugEnabled) {
			LOGGER.entry(112, "getUpdatedCookieString");
		}
		final StringBuffer updated = new StringBuffer();
		boolean foundMatch = false;
		// First put in the inbound cookies that are not replaced.
		if (replacementCookies != null && !replacementCookies.isEmpty()) {
			if (inboundCookies != null && inboundCookies.length != 0) {
				boolean alreadyUsed = false;
				// Add preserved inbound cookies if they don't already appear in the replacement list
				for (Cookie iCookie : inboundCookies) {
					foundMatch = false;
					for (int i = 0; i < alwaysBlockedInboundCookies.length; i++) {
						if (alwaysBlockedInboundCookies[i].equals(iCookie.getName())) {
							foundMatch = true;
							// Do not propagate this cookie forward
							break;
						}
					}
					if (!foundMatch && ReverseProxyUtils.isAllowed(allowedConfig, exceptionConfig, iCookie.getName(), true)) {
						alreadyUsed = false;
						for (final NameValuePair outbound : replacementCookies) {
							if (outbound.getName().equalsIgnoreCase(iCookie.getName())) {
								alreadyUsed = true;
								break;
							}
						}
						if (!alreadyUsed) {
							if (updated.length() > 0) {
								updated.append("; ");
							}
							updated.append(iCookie.getName() + "=" + iCookie.getValue());
						}
					}
				}
			}
			// And now add the replacement cookies
			if (replacementCookies != null && !replacementCookies.isEmpty()) {
				int i = 0;
				for (final NameValuePair replacement : replacementCookies) {
					// Check if the cookie is blocked; never propagate VWAT_* cookies
					foundMatch = false;
					for (int j = 0; j < alwaysBlockedInboundCookies.length; j++) {
						if (alwaysBlockedInboundCookies[j].equalsIgnoreCase(replacement.getName())) {
							foundMatch = true;
							continue;
						}
					}
					if (!foundMatch && ReverseProxyUtils.isAllowed(allowedConfig, exceptionConfig, replacement.getName(), true)) {
						if (updated.length() > 0) {
							updated.append("; ");
						}
						updated.append(replacement.getName() + "=" + replacement.getValue());
					}
				}
			}
		} else {
			// Otherwise, add the allowed inbound cookies (if present)
			int i = 0;
			if (inboundCookies != null && inboundCookies.length != 0) {
				for (Cookie iCookie : inboundCookies) {						
					foundMatch = false;
					for (int j = 0; j < alwaysBlockedInboundCookies.length; j++) {
						if (alwaysBlockedInboundCookies[j].equals(iCookie.getName())) {
							foundMatch = true;
							continue;
						}
					}
					if (!foundMatch && ReverseProxyUtils.isAllowed(allowedConfig, exceptionConfig, iCookie.getName(), true)) {
						if (updated.length() > 0) {
							updated.append("; ");
						}
						updated.append(iCookie.getName() + "=" + iCookie.getValue());
					}
				}
			}
		}
		if (updated.length() == 0) {
			if (isDebugEnabled) {
				LOGGER.exit(112, "getUpdatedCookieString", null);
			}
			return null;
		}
		final String ret = updated.toString();
		if (isDebugEnabled) {
			LOGGER.exit(112, "getUpdatedCookieString", ret);
		}
		return ret;
	}
	
	/**
	 * Utility method for logging the headers from the inbound request (what the user sent).
	 * @param inbound the inbound request
	 */
	@SuppressWarnings("unchecked")
	public static void logHeadersFromRequest(final ReverseProxyRequest inbound) {
		if (isDebugEnabled) {
			StringBuffer buf = new StringBuffer();
			buf.append(EOL);
			final Enumeration<String> names = inbound.getHeaderNames();
			if (names != null) {
				while (names.hasMoreElements()) {
					String key = names.nextElement();
					Enumeration<String> values = inbound.getHeaders(key);
					if (values != null) {
						while (values.hasMoreElements()) {
							buf.append(key + ": " + values.nextElement() + EOL);
						}
					}
				}
				LOGGER.text(112, "logHeadersFromRequest", "Inbound user request headers: " + buf.toString());
			}
		}
	}

	/**
	 * Utility method for logging the cookies from the inbound request (what the user sent).
	 * @param inbound the inbound request
	 */
	public static void logCookiesFromRequest(final ReverseProxyRequest inbound) {
		if (isDebugEnabled) {
			StringBuffer buf = new StringBuffer();
			buf.append(EOL);
			final Cookie[] cookies = inbound.getCookies();
			if (cookies != null) {
				for (final Cookie cookie : cookies) {
					buf.append(cookie.getName() + "=" + cookie.getValue() + " domain=" + cookie.getDomain() + " path=" + cookie.getPath()
							+ EOL);
				}
			}
			LOGGER.text(112, "logCookiesFromRequest", "Inbound user request cookies: " + buf.toString());
		}
	}
	
	private static void logInboundHeaders(Map<String, List<String>> headerList) {
		if (isDebugEnabled) {
			if (headerList != null) {
				StringBuffer buf = new StringBuffer();
				buf.append(EOL);
				for (String key : headerList.keySet()) {
					for (String value : headerList.get(key)) {
						buf.append(key + "=" + value + EOL);
					}
				}
				LOGGER.text(112, "logInboundHeaders", "Inbound propagated headers: " + buf.toString());
			}
		}
	}

	private static void logInboundCookies(Set<HttpCookie> updatedCookies) {
		if (isDebugEnabled) {
			if (updatedCookies != null) {
				StringBuffer buf = new StringBuffer();
				buf.append(EOL);
				for (HttpCookie cookie : updatedCookies) {
					buf.append(cookie.getName() + "=" + cookie.getValue() + " domain=" + cookie.getDomain() + " path=" + cookie.getPath() + EOL);
				}
				LOGGER.text(112, "logInboundCookies", "Inbound propagated cookies: " + buf.toString());
			}
		}
	}

	private static void logPropagatedList(Set<String> propagatedList, VWATEnumTypes.ItemType type) {
		if (isDebugEnabled) {
			if (propagatedList != null) {
				StringBuffer buf = new StringBuffer();
				buf.append(EOL);
				for (String item : propagatedList) {
					buf.append(type + " -> " + item + EOL);
				}
				LOGGER.text(112, "logPropagatedList", "To be propagated " + type + ": " + buf.toString());
			}
		}
	}
	
}
