/*
 * Stops a connection before it is opened when the target host's resolved IP address is refused by
 * the root mapping or by the mapping for the current request path. connect() decides whether a
 * check is needed, and isHostAllowed() resolves the host with InetAddress and asks both mappings.
 * On refusal a ConnectionStatusEvent is recorded via setHttpStatus and super.connect() is not
 * called. An unresolvable host gives HTTP 400 and a refused address gives HTTP 403.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterOnConfig;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;
import com.ibm.mm.proxy.mapping.MappingImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filter for checking if a given target URL is allowed to be accessed
 * according to the given configuration (ip filters). The filter will be
 * returning a ConnectionStatusEvent, if the given target URL is not allowed to
 * be accessed.
 */
public class IPFilter extends HttpURLConnectionFilterOnConfig {
	// ///////////////////////////////////////////////
	// * STATICS *
	// ///////////////////////////////////////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final String LOG_CLASS = IPFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS,
			"com.ibm.mm.proxy.resources.Messages");

	// ///////////////////////////////////////////////
	// * CONSTRUCTORS *
	// ///////////////////////////////////////////////

	/**
	 * Cons.
	 */
	public IPFilter(final URL url, final Context runtimeCtx,
			final AjaxProxyConfiguration proxyConfig) {
		super(url, runtimeCtx, proxyConfig);
	}

	// ///////////////////////////////////////////////
	// * HTTP OVERRIDES *
	// ///////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.HttpURLConnection#connect()
	 */
	@Override
	public void connect() throws IOException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "connect()", new Object[] {});
		}

		// The path mapping is null when no mapping is configured for the path; isHostAllowed then
		// counts it as granting access.
		final Mapping rootMapping = getConfig().getRootMapping();
		final Mapping mapping = getConfig().getMappings().get(
				getRuntimeContext().getMappingPath());

		// Both flags start true, so a mapping that is not a MappingImpl, null included, is always
		// checked. Only a MappingImpl whose IP filter has no rules turns its flag off.
		boolean rootNeedsIpCheck = true;
		boolean mappingNeedsIpCheck = true;
		if (rootMapping instanceof MappingImpl) {
			final MappingImpl rootMappingImpl = (MappingImpl) rootMapping;
			rootNeedsIpCheck = rootMappingImpl.getIPFilter().hasRules();
		}

		if (mapping instanceof MappingImpl) {
			mappingNeedsIpCheck = ((MappingImpl) mapping).getIPFilter()
					.hasRules();
		}

		// The check is skipped only when neither mapping has rules and a passthru proxy is used.
		// Example: no rules and no proxy still resolves the host, so an unknown host is answered
		// with 400 here.
		if (rootNeedsIpCheck || mappingNeedsIpCheck || !usingProxy()) {

			if (bIsLogging) {
				LOGGER.log(
						LOG_LEVEL,
						"Either IP-Rules are defined or no passthru proxy configured, trying to resolve IP-address for hostname.");
			}

			if (!isHostAllowed(url.getHost(), rootMapping, mapping)) {
				if (bIsLogging) {
					LOGGER.exiting(LOG_CLASS, "connect()");
				}

				// The connection stays unopened, and the status event set in isHostAllowed reports
				// the refusal.
				return;
			}
		} else {
			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"No IP-Rules defined and passthru proxy configured, skipping Host / IP check.");
			}
		}

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
		}

		super.connect();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "connect()");
		}
	}

	private boolean isHostAllowed(final String targetHostName,
			final Mapping rootMapping, final Mapping mapping)
			throws IOException {
		// getByName yields a single address, and its textual form from getHostAddress is what both
		// mappings match, never the host name. Access needs the root mapping and, when present,
		// the path mapping to accept that same address.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,
					"isHostAllowed(targetHostName, rootMapping, mapping)",
					new Object[] { targetHostName, rootMapping, mapping });
		}

		String targetIP = null;

		try {
			targetIP = InetAddress.getByName(targetHostName).getHostAddress();
		} catch (final UnknownHostException e) {
			// The event has no earlier event chained and names this filter as its source.
			setHttpStatus(new ConnectionStatusEventImpl( // set http status
					"proxy_ui_unknown_host_name_0", // key
					msgLocale, // msg locale
					HttpURLConnection.HTTP_BAD_REQUEST, // status code
					getURL(), // URL
					getRuntimeContext(), // ctx
					null), // previous event
					this);

			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "The specified host is unknown: {0}",
						targetHostName);
				LOGGER.exiting(LOG_CLASS,
						"isHostAllowed(targetHostName, rootMapping, mapping)",
						false);
			}

			return false;
		}

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "Hosts resolved target IP: {0}", targetIP);
		}

		final boolean rootMappingGranted = rootMapping.isAllowed(targetIP);
		boolean mappingGranted = true;
		if (null != mapping) {
			mappingGranted = mapping.isAllowed(targetIP);
		}

		// Example: root allows and mapping refuses gives false && true, so the request is refused
		// with 403.
		if (!(mappingGranted && rootMappingGranted)) {
			setHttpStatus( // set http status
					new ConnectionStatusEventImpl( // construct status event
							"proxy_ui_target_ip_not_allowed_0", // key
							msgLocale, // msg locale
							HttpURLConnection.HTTP_FORBIDDEN, // status code
							getURL(), // URL
							getRuntimeContext(), // ctx
							null), // previous event
					this);

			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL,
						"The target IP is prohibited by rule. {0}",
						new Object[] { targetIP });
				LOGGER.exiting(LOG_CLASS,
						"isHostAllowed(targetHostName, rootMapping, mapping)",
						false);
			}

			return false;
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"isHostAllowed(targetHostName, rootMapping, mapping)", true);
		}

		return true;

	}

}
