/*
 * Opens a session with a remote content provider by sending one GET through an HTTP client created
 * for each call. establishSession builds the target URL from the content provider's scheme and
 * host plus the given context root and URI, sets headers, byte pool, cookie manager, a redirect
 * limit and timeouts on the client arguments, and hands the result to validateSession, which
 * decides success by status code alone. The caller's cookie manager is passed to the client, so it
 * is the object left holding any cookies from the call. URI syntax and client failures reach the
 * caller as IOException.
 */
package com.ibm.wps.vwat.servlet.handler.impl;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientFactory;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.ContentProviderConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.servlet.handler.SessionHandler;
import com.ibm.wps.vwat.servlet.utils.ReverseProxySessionHelper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides the default implementation of the SessionHandler.
 */
public class DefaultSessionHandlerImpl implements SessionHandler {
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultSessionHandlerImpl.class);
	private static final boolean isDebugEnabled = LOGGER.isLogging(112);

	/**
	 * Constructor.
	 */
	public DefaultSessionHandlerImpl() {}

	/**
	 * Establishes the session by issuing a GET request to the proxy request URL
	 * built for the given context root and URI.
	 */
	@Override
	public boolean establishSession(
		final HttpServletRequest req,
		final HttpServletResponse res,
		final ThreadLocal byteStreamPool,
		final HttpCookieManager cookieManager,
		final VirtualWebApplicationConfig config,
		final String contextRoot,
		final String sessionUrl) throws IOException {

		if (isDebugEnabled) LOGGER.entry(112, "establishSession");
		String actualSessionUrl = null;
		final HttpClientFactory clientFactory = HttpClientFactory.newInstance();

		if (isDebugEnabled) LOGGER.text(112, "establishSession", "Creating the session handler http client...");
		final HttpClient client = clientFactory.createHttpClient();

		if (isDebugEnabled) LOGGER.text(112, "establishSession", "Creating the session handler http headers...");
		final HttpHeaders headers = clientFactory.createHttpHeaders();

		final BytePool byteStreamPoolInstance = (BytePool) byteStreamPool;
		// Cleared before the request so this call starts with an empty pool.
		byteStreamPoolInstance.clear();

		try {
			// Both timeouts are narrowed to int further down, so only values up to
			// Integer.MAX_VALUE pass through unchanged.
			final long connectionTimeout = config.getUserAgentConfig().getConnectionTimeout();
			final long readTimeout = config.getUserAgentConfig().getReadTimeout();

			HttpClientArguments args = null;

			if (isDebugEnabled) LOGGER.text(112, "establishSession", "Creating the session handler client arguments...");

			// actualSessionUrl is still null at this point, so the URL is built from the content
			// provider's scheme and host, the context root and the caller's URI passed in as
			// sessionUrl.
			if (actualSessionUrl == null || actualSessionUrl.length() == 0) {
				if (isDebugEnabled) LOGGER.text(112, "establishSession", "VWA's sessionUrl is null.  Using ProxyRequestUrl...");

				final ContentProviderConfig proxyRequestConfig = config.getContentProviderConfig();
				actualSessionUrl =
					ReverseProxySessionHelper.buildProxyRequestUrl(
						req,
						proxyRequestConfig.getScheme(),
						proxyRequestConfig.getHost(),
						contextRoot,
						sessionUrl).toString();
			}

			// The URI constructor rejects a malformed built URL with URISyntaxException, which the
			// catch below rethrows as an IOException.
			args = new HttpClientArguments(new URI(actualSessionUrl), "GET", null);
			args.setHeaders(headers);
			args.setBytePool(byteStreamPoolInstance);
			args.setCookieManager(cookieManager);
			args.setMaxRedirects(10);
			args.setConnectionTimeout((int) connectionTimeout);
			args.setReadTimeout((int) readTimeout);

			if (isDebugEnabled) LOGGER.text(112, "establishSession", "Performing the session initiation request:");
			if (isDebugEnabled) LOGGER.text(112, "establishSession", "...with client=" + client);
			if (isDebugEnabled) LOGGER.text(112, "establishSession", "...and args=" + args);
			final HttpClientResult result = client.go(args);

			if (isDebugEnabled) LOGGER.text(112, "establishSession", "Validating the session initiation request...");
			// A reply outside 2xx comes back as false rather than as an exception; only transport
			// or URI problems throw.
			final boolean retVal = validateSession(req, res, config, result, cookieManager);
			return retVal;
		} catch (URISyntaxException e) {
			// Both checked failures are wrapped with the original as the cause to fit the
			// interface's throws IOException; the new exception carries no message of its own.
			final IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		} catch (HttpClientException e) {
			final IOException ioe = new IOException();
			ioe.initCause(e);
			throw ioe;
		} finally {
			// Runs on both the return and the rethrow paths, so every entry trace is paired with
			// an exit trace.
			if (isDebugEnabled) LOGGER.exit(112, "establishSession");
		}
	}

	/**
	 * Validates that the session was established.
	 *
	 * @param servletRequest HttpServletRequest
	 * @param servletResponse HttpServletResponse
	 * @param virtualWebApplicationConfig the configuration of the virtual web application
	 * @param result HttpClientResult
	 * @param cookieManager HttpCookieManager the cookieManager to store session cookies in.
	 * @return boolean true if the session was established; false otherwise.
	 */
	protected boolean validateSession(
		final HttpServletRequest servletRequest,
		final HttpServletResponse servletResponse,
		final VirtualWebApplicationConfig virtualWebApplicationConfig,
		final HttpClientResult result,
		final HttpCookieManager cookieManager) {

		if (isDebugEnabled) LOGGER.entry(112, "validateSession");
		final int responseCode = result.getResponseCode();

		// Any 2xx code counts as success: 200 or 204 returns true, while 302 or 404 returns false.
		if ((responseCode >= HttpServletResponse.SC_OK) && (responseCode <= 299)) {
			if (isDebugEnabled) LOGGER.exit(112, "validateSession", true);
			return true;
		} else {
			if (isDebugEnabled) LOGGER.exit(101,
				"Session initiation failed with HTTP response code " + responseCode + "...");
			return false;
		}
	}
}
