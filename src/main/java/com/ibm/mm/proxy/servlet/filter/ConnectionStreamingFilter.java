package com.ibm.mm.proxy.servlet.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.servlet.Constants;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to determine the streaming mode for the HttpConnection.
 * When using methods POST or PUT the filter will, per default, determine the
 * streaming mode to be used based on the size of the request. Larger ones are
 * streamed, ones up to the configured limit (100k by default) will not be streamed.
 * 
 * All of this behaviour can be overridden by explicitly setting the streaming
 * mode, then the filter will not interfere anymore.
 * 
 */
public class ConnectionStreamingFilter extends HttpURLConnectionFilter
		implements MetaConstants, Constants {
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, "+
	    ", "+
			"(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All "+ 
			"Rights reserved. US Government Users Restricted Rights - Use, "+ 
			"duplication or disclosure restricted by GSA ADP Schedule "+ 
			"Contract with IBM Corp.";
	private static final String LOG_CLASS = ConnectionStreamingFilter.class
			.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * No-stream limit in bytes (100 * 1024). It is used when the root mapping has no
	 * "no-stream-upper-limit" entry or the entry does not parse as an int.
	 */
	private static final int DEFAULT_UPPER_LIMIT = 102400;
	/**
	 * This is lowercase because updateContentLength lowercases the key before comparing, so any
	 * casing of the header matches.
	 */
	private static final String HDR_CONTENT_LENGTH = "content-length";
	private static final String METHOD_POST = "POST";
	private static final String METHOD_PUT = "PUT";

	private final AjaxProxyConfiguration proxyConfig;

	/**
	 * -1 means no parseable Content-Length has been seen, and connect() then picks chunked mode.
	 * The last parseable value wins. An unparseable value leaves the previous one in place.
	 */
	private int contentLength = -1;
	/**
	 * This is set by either streaming-mode setter, including the calls connect() makes itself.
	 * Once it is true, connect() leaves the mode alone.
	 */
	private boolean streamingModeExplicitlyEnabled = false;

	protected ConnectionStreamingFilter(URL url, Context context,
	        AjaxProxyConfiguration config) {
		super(url, context);
		this.proxyConfig = config;

		// 1st opt: make sure we explicitly have to set the streaming mode if
		// we want to set it in connect()
		streamingModeExplicitlyEnabled = false;
	}

	/**
	 * The mode is chosen here, before delegating, so it is in place when the next filter in the
	 * chain connects. Methods other than POST and PUT are passed through untouched.
	 */
	@Override
	public void connect() throws IOException {

		boolean logFiner = LOGGER.isLoggable(LOG_LEVEL);
		if (logFiner) {
			LOGGER.entering(LOG_CLASS, "connect()", new Object[0]);
			LOGGER.log(LOG_LEVEL, "streaming mode explicitly enabled: "
					+ streamingModeExplicitlyEnabled);
		}

		// 2nd opt: use method POST or PUT. If none of the above, don't change
		// the streaming mode since it wouldn't be used anyway.
		String method = getRequestMethod();
		if (METHOD_POST.equalsIgnoreCase(method) || METHOD_PUT
						.equalsIgnoreCase(method)) {

			// 3rd opt: not explicitly enabled. This may be because
			// setFixedLengthStreamingMode or setChunkedStreamingMode has been
			// called before connect() was invoked. If not though we explicitly
			// set the streaming mode or don't stream based on certain criteria,
			// like size for instance.
			if (!streamingModeExplicitlyEnabled) {

				if (logFiner) {
					LOGGER.log(LOG_LEVEL, "Content-Length is {0}", contentLength);
				}

				// Zero counts as a known length. Since 0 never exceeds the limit, no streaming
				// mode is set.
				if (contentLength > -1) {
				    
				    // compare the content length to the configured limit
				    int configuredUpperLimit = this.getNoStreamUpperLimit();
                    // The comparison is strictly greater. With the default limit, 102400 bytes are
                    // not streamed and 102401 bytes use fixed-length mode.
                    if (contentLength > configuredUpperLimit) {
                        if (logFiner) {
                            LOGGER.log(
                                    LOG_LEVEL,
                                    "Request Content-Length is {0}, setting up fixed streaming mode since the content length is bigger than {1}",
                                    new Object[] {contentLength, configuredUpperLimit });
                        }
                        // This goes through the override below, so the explicit flag also becomes
                        // true.
                        setFixedLengthStreamingMode(contentLength);
                    } else {
                        if (logFiner) {
                            LOGGER.log(
                                    LOG_LEVEL,
                                    "Request is {0}, which is smaller than {1}.  Will not stream. . .",
                                    new Object[] {contentLength, configuredUpperLimit });
                        }
                        
                    }
				} else {
				    
				    // no content length known, use chunked encoding
					if (logFiner) {
						LOGGER.log(LOG_LEVEL,
						        "Request Content-Length unknown, setting up chunked streaming mode");
					}
					// Without a known length, chunked mode lets the body be sent without declaring
					// its size up front.
					setChunkedStreamingMode(-1);
				}
			}
		}

		if (logFiner) {
			LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
		}

		// invoke next in chain
		super.connect();
		if (logFiner) {
			LOGGER.exiting(LOG_CLASS, "connect()");
		}
	}

	/**
	 * Any caller's choice marks the mode as explicit, so connect() no longer applies its size
	 * rule. The flag is set only after super returns, so it is left unchanged if super throws.
	 */
	@Override
	public void setChunkedStreamingMode(int chunkLength) {

		boolean logFiner = LOGGER.isLoggable(LOG_LEVEL);
		if (logFiner) {
			LOGGER.entering(LOG_CLASS, "setChunkedStreamingMode()", chunkLength);
			LOGGER.log(LOG_LEVEL, "streaming mode has been explicitly overridden");
		}

		// If the streaming mode is set we do nothing but delegate.
		super.setChunkedStreamingMode(chunkLength);
		streamingModeExplicitlyEnabled = true;

		if (logFiner) {
			LOGGER.exiting(LOG_CLASS, "setChunkedStreamingMode()");
		}
	}

	/**
	 * Same as above: marks the mode as explicit so connect() will not override it.
	 */
	@Override
	public void setFixedLengthStreamingMode(int fixedLength) {

		boolean logFiner = LOGGER.isLoggable(LOG_LEVEL);
		if (logFiner) {
			LOGGER.entering(LOG_CLASS, "setFixedLengthStreamingMode()", fixedLength);
			LOGGER.log(LOG_LEVEL, "streaming mode has been explicitly overridden");
		}

		// If the streaming mode is set we do nothing but delegate.
		super.setFixedLengthStreamingMode(fixedLength);
		streamingModeExplicitlyEnabled = true;

		if (logFiner) {
			LOGGER.exiting(LOG_CLASS, "setFixedLengthStreamingMode()");
		}
	}

	/**
	 * Both header setters capture Content-Length before delegating, so the size is known whichever
	 * one the caller uses.
	 */
	@Override
	public void addRequestProperty(String key, String value) {

		// capture content length
		updateContentLength(key, value);

		// delegate
		super.addRequestProperty(key, value);
	}

	@Override
	public void setRequestProperty(String key, String value) {

		// capture content length
		updateContentLength(key, value);

		// delegate
		super.setRequestProperty(key, value);
	}

	/**
	 * Null keys and other headers are ignored. A null or non-numeric value is caught and keeps the
	 * old length. A negative value such as "-5" makes connect() choose chunked mode.
	 */
	private void updateContentLength(String key, String value) {
		boolean logFiner = LOGGER.isLoggable(LOG_LEVEL);

		// check if property is valid
		if (key == null)
			return;

		// is it the content length?
		if (!HDR_CONTENT_LENGTH.equals(key.toLowerCase()))
			return;

		// try to parse the length from the string
		try {
			contentLength = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			if (logFiner) {
				LOGGER.log(LOG_LEVEL,
				        "Provided content-length header is not an valid number: {0}",
				        value);
			}
		}

	}

	/**
	 * Gets the no-stream upper limit configured for the proxy domain. The upper
	 * limits specifies up to which size the request should definitely be
	 * buffered - and supplied via content-length header.
	 * 
	 * @return the specified limit, or the default
	 * 
	 * @see ConnectionStreamingFilter#DEFAULT_UPPER_LIMIT
	 */
	private int getNoStreamUpperLimit() {

		// A missing metadata map, a missing key or a non-numeric value all fall back to
		// DEFAULT_UPPER_LIMIT.
		Map metaData = this.proxyConfig.getRootMapping().getMetaData();
		if (metaData != null) {
			try {
				String upperLimitStr = (String) metaData
						.get("no-stream-upper-limit");
				if (upperLimitStr != null) {
					return Integer.parseInt(upperLimitStr);
				}

			} catch (NumberFormatException e) {
				// fall back to the default
			}
		}
		return DEFAULT_UPPER_LIMIT;
	}
}
