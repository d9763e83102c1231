/*
 * Refuses a request at connect time when the runtime context's mapping path has no entry in the
 * configured mappings. In that case it records an HTTP 403 status event instead of opening the
 * connection. Otherwise connect() goes on unchanged to the next filter in the chain. It keeps no
 * state of its own and overrides only connect().
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterOnConfig;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MappingFilter extends HttpURLConnectionFilterOnConfig {

	// ///////////////////////////////////////////////
	// * STATICS *
	// ///////////////////////////////////////////////

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private static final String LOG_CLASS = MappingFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// ///////////////////////////////////////////////
	// * CONSTRUCTORS *
	// ///////////////////////////////////////////////

	/**
	 * Cons.
	 */
	public MappingFilter(final URL url, final Context runtimeCtx,
			final AjaxProxyConfiguration proxyConfig) {
		super(url, runtimeCtx, proxyConfig);
	}

	// ///////////////////////////////////////////////
	// * HTTP OVERRIDES *
	// ///////////////////////////////////////////////

	@Override
	public void connect() throws IOException {
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "connect()", new Object[] {});
		}

		// if there is no configured mapping we already know that
		// we can not accept this request
		if (getMappings().get(getRuntimeContext().getMappingPath()) == null) {
			// The refusal is recorded with this filter as source. Returning without
			// super.connect() is what stops the chain for an unmapped path.
			setHttpStatus( // set http status
					new ConnectionStatusEventImpl(
							"proxy_ui_mapping_not_configured", msgLocale,
							HttpURLConnection.HTTP_FORBIDDEN, getURL(),
							getRuntimeContext(), null), this);

			if (bIsLogging) {
				LOGGER.log(LOG_LEVEL, "Target mapping not found");
				LOGGER.exiting(LOG_CLASS, "connect()");
			}

			return;
		}

		if (bIsLogging) {
			LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
		}

		// Only a request whose path has a mapping reaches the remaining filters.
		super.connect();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "connect()");
		}
	}

}
