package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HttpFollowRedirectsRequest implements HttpRequest, DebugParser {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = HttpFollowRedirectsRequest.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final HttpContentHandler delegateHandler;
	private final HttpRequest delegateRequest;

	/**
	 * Creates a new http request and set the specified base URL and delegate
	 * request and responce handler.
	 * 
	 * @param base
	 *            the base URL
	 * @param aRequest
	 *            the delegate request
	 * @param aQueue
	 *            the queue of requests
	 */
	public HttpFollowRedirectsRequest(URL base, HttpRequest aRequest, HttpRequestQueue aQueue) {
		super();
		assert (aRequest != null);
		assert (aQueue != null);
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "HttpFollowRedirectsRequest(aRequest, aQueue)", new Object[] { base, aRequest.getClass() });
		}
		this.delegateRequest = aRequest;
		this.delegateHandler = new RedirectContentHandler(base, aRequest, aQueue);
		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "HttpFollowRedirectsRequest(aRequest, aQueue)");
		}
	}

	/**
	 * @see com.ibm.wps.resolver.httpclient.queue.HttpRequest#onResponse()
	 */
	public HttpContentHandler onResponse() {
		return this.delegateHandler;
	}

	/**
	 * Invoke sendRequest on the delegate request.
	 * 
	 * @param out
	 *            the client
	 * @throws IOException
	 *             if any IO operation fail
	 */
	public void sendRequest(HttpOutput out) throws IOException {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "sendRequest(aOutput)");
		}
		this.delegateRequest.sendRequest(out);

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "sendRequest(aOutput)");
		}
	}

	/**
	 * Invoke followRedirect on the delegate request.
	 * 
	 * @param location
	 *            the location of the redirect
	 * @param out
	 *            the client
	 * @throws IOException
	 *             if any IO operation fail
	 */
	public void followRedirect(String location, HttpOutput out) throws IOException {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "followRedirect(aPath, aOutput)", new Object[] { location });
		}
		this.delegateRequest.followRedirect(location, out);

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "followRedirect(aPath, aOutput)");
		}
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map dumpConfig) {
		return new DebugParserBase(this, dumpConfig) {
			public void dump(Object arg0) throws SAXException, IOException {
				dumpObject("delegateRequest", delegateRequest);
				dumpObject("delegateHandler", delegateHandler);
			}
		};
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
