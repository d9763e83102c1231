package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResponseContentHandler extends DefaultHttpContentHandler implements DebugParser {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = ResponseContentHandler.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private HttpContentHandler delegate;

	private final Map<Integer, HttpRequest> handlers;
	private int requestCount;

	private int responseCount;

	/**
	 * Construct an empty ReponseContentHandler.
	 */
	public ResponseContentHandler() {
		super();
		this.handlers = new HashMap<Integer, HttpRequest>();
	}

	/**
	 * Register a request whose response handler serves the next unassigned
	 * response.
	 * 
	 * @param aRequest
	 *            the request
	 */
	public void addRequest(HttpRequest aRequest) {
		this.handlers.put(Integer.valueOf(requestCount++), aRequest);
	}

	/**
	 * Clear the current delegate HttpContentHandler.
	 */
	private void clearHandler() {
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "clearHandler()");
		}

		this.delegate = null;

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "clearHandler()");
		}
	}

	/**
	 * Invokes endBody on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endBody()
	 */
	public void endBody() throws IOException {
		if (this.delegate != null) {
			this.delegate.endBody();
		}
	}

	/**
	 * Invokes endHeaders on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endHeaders()
	 */
	public void endHeaders() throws IOException {
		if (this.delegate != null) {
			this.delegate.endHeaders();
		}
	}

	/**
	 * Invokes endMessage on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endMessage()
	 */
	public void endMessage() throws IOException {
		try {
			if (this.delegate != null) {
				this.delegate.endMessage();
			}
		} finally {
			clearHandler();
		}
	}

	/**
	 * Invokes endTrailers on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endTrailers()
	 */
	public void endTrailers() throws IOException {
		if (this.delegate != null) {
			this.delegate.endTrailers();
		}
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map dumpConfig) {
		return new DebugParserBase(this, dumpConfig) {
			public void dump(Object arg0) throws SAXException, IOException {
				dumpObject("handlers", handlers);
				dumpObject("requestCount", requestCount);
				dumpObject("responseCount", responseCount);
			}
		};
	}

	/**
	 * Invokes header on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#header(char[],
	 *      int, int, int, int)
	 */
	public void header(char[] ch, int start, int length, int start2, int length2) throws IOException {
		if (this.delegate != null) {
			this.delegate.header(ch, start, length, start2, length2);
		}
	}

	/**
	 * Assign the appropriate content handler scope if one registered. A
	 * responceCount is used to get the content handler for a certain response.
	 */
	private void setHandler() {
		assert (this.delegate == null);

		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "setHandler()");
		}

		final HttpRequest next = this.handlers.remove(Integer.valueOf(responseCount++));
		if (next != null) {
			this.delegate = next.onResponse();
		}

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "setHandler()", this.delegate);
		}
	}

	/**
	 * Invokes startBody on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startBody()
	 */
	public OutputStream startBody() throws IOException {
		if (this.delegate != null) {
			return this.delegate.startBody();
		}
		return null;
	}

	/**
	 * Invokes startHeaders on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startHeaders(char[],
	 *      int, int, int, int)
	 */
	public void startHeaders(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
		if (this.delegate != null) {
			this.delegate.startHeaders(cbuf, offKey, lenKey, offValue, lenValue);
		}
	}

	/**
	 * Assigns the delegate handler for this response.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startMessage()
	 */
	public void startMessage() throws IOException {
		setHandler();

		if (this.delegate != null) {
			this.delegate.startMessage();
		}
	}

	/**
	 * Invokes startTrailers on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startTrailers()
	 */
	public void startTrailers() throws IOException {
		if (this.delegate != null) {
			this.delegate.startTrailers();
		}
	}

	/**
	 * Invokes trailer on the delegate content handler.
	 * 
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#trailer(char[],
	 *      int, int, int, int)
	 */
	public void trailer(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
		if (this.delegate != null) {
			this.delegate.trailer(cbuf, offKey, lenKey, offValue, lenValue);
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
