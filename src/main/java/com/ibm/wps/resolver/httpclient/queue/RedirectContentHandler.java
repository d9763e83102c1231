package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RedirectContentHandler extends DefaultHttpContentHandler implements Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final char[] HTTP_LOCATION_HEADER_CHAR = "Location".toCharArray();
	private static final String LOG_CLASS = RedirectContentHandler.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Private handler for redirect requests.
	 * 
	 */
	private final class RedirectHandler extends DefaultHttpContentHandler {

		private String locationHeader;

		private char[] statusLine;

		private int statusKeyLength;

		/**
		 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endMessage()
		 */
		public void endMessage() throws IOException {
			if (StringUtils.isStringNonEmpty(locationHeader)) {
				redirectTo(new URL(baseURL, locationHeader));
			} else {
				final HttpContentHandler response = delegate.onResponse();
				response.startMessage();
				response.startHeaders(statusLine, 0, statusKeyLength, statusKeyLength, statusLine.length - statusKeyLength);
				response.endHeaders();
				response.endMessage();
			}
		}

		/**
		 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startHeaders(char[],
		 *      int, int, int, int)
		 */
		public void startHeaders(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
			statusLine = new char[lenKey + lenValue];
			System.arraycopy(cbuf, offKey, statusLine, 0, lenKey);
			System.arraycopy(cbuf, offValue, statusLine, lenKey, lenValue);
			statusKeyLength = lenKey;
		}

		/**
		 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#header(char[],
		 *      int, int, int, int)
		 */
		public void header(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
			if (lenKey == HTTP_LOCATION_HEADER_CHAR.length && CharacterUtils.strcmp(cbuf, offKey, HTTP_LOCATION_HEADER_CHAR, 0,
					HTTP_LOCATION_HEADER_CHAR.length)) {

				locationHeader = String.valueOf(cbuf, offValue, lenValue);
			}
		}

		/**
		 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startMessage()
		 */
		public void startMessage() throws IOException {
			locationHeader = null;
		}

	}

	/**
	 * Parses the decimal digits in the given range of the buffer.
	 * 
	 * @param cbuf
	 * @param off
	 * @param len
	 * @return the parsed value
	 */
	private static final int parseInt(char[] cbuf, int off, int len) {
		int retValue;

		int value = 0;
		final int limit = off + len;
		for (int i = off; i < limit; i++) {
			value = value * 10 + (cbuf[i] - '0');
		}

		retValue = value;

		return retValue;
	}

	private final URL baseURL; // The base url of the connection
	private final HttpRequestQueue queue; // Queue of requests
	private final HttpRequest delegate;

	private HttpContentHandler handler;
	private HttpContentHandler redirectHandler;
	private int redirectCount;

	/**
	 * Create a new instance of RedirectContentHandler with the specified
	 * request and request queue.
	 * 
	 * @param baseURL
	 *            the base url
	 * @param aRequest
	 *            the delegate request
	 * @param aQueue
	 *            the request queue
	 */
	public RedirectContentHandler(URL baseURL, HttpRequest aRequest, HttpRequestQueue aQueue) {
		super();
		assert (aRequest != null);
		assert (aQueue != null);
		assert (baseURL != null);
		this.baseURL = baseURL;
		this.delegate = aRequest;
		this.queue = aQueue;
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endBody()
	 */
	public void endBody() throws IOException {
		handler.endBody();
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endHeaders()
	 */
	public void endHeaders() throws IOException {
		handler.endHeaders();
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endMessage()
	 */
	public void endMessage() throws IOException {
		if (handler != null) {
			handler.endMessage();
			handler = null;
		}
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#endTrailers()
	 */
	public void endTrailers() throws IOException {
		handler.endTrailers();
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#header(char[],
	 *      int, int, int, int)
	 */
	public void header(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
		handler.header(cbuf, offKey, lenKey, offValue, lenValue);
	}

	/**
	 * @return true when the status code is 301 or 302
	 */
	private final boolean isRedirect(int status) {
		boolean retValue = false;
		retValue = (status == 301 || status == 302);

		return retValue;
	}

	/**
	 * Put the request on the request queue to perform a redirect to the
	 * specified url.
	 * 
	 * @param url
	 *            the new url to redirect to
	 */
	private void redirectTo(URL url) {
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "redirectTo(url)", new Object[] { url });
		}
		queue.addRequest(new HttpRedirectRequest(url.getFile(), this.delegate, this), false);
		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "redirectTo(url)");
		}
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startBody()
	 */
	public OutputStream startBody() throws IOException {
		return handler.startBody();
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startHeaders(char[],
	 *      int, int, int, int)
	 */
	public void startHeaders(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "startHeaders(cbuf, offKey, lenKey, offValue, lenValue)",
					new Object[] { new String(cbuf, offKey, lenKey), new String(cbuf, offValue, lenValue) });
		}

		if (isRedirect(parseInt(cbuf, offValue, lenValue))) {
			redirectCount++;

			if (redirectHandler == null) {
				redirectHandler = new RedirectHandler();
			}

			handler = redirectHandler;
		} else {
			handler = delegate.onResponse();
		}

		handler.startMessage();

		handler.startHeaders(cbuf, offKey, lenKey, offValue, lenValue);

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "startHeaders(cbuf, offKey, lenKey, offValue, lenValue)");
		}
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startMessage()
	 */
	public void startMessage() throws IOException {
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#startTrailers()
	 */
	public void startTrailers() throws IOException {
		handler.startTrailers();
	}

	/**
	 * @see com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler#trailer(char[],
	 *      int, int, int, int)
	 */
	public void trailer(char[] cbuf, int offKey, int lenKey, int offValue, int lenValue) throws IOException {
		handler.trailer(cbuf, offKey, lenKey, offValue, lenValue);
	}
}
