/*
 * Presents a previously stored response as if it had just been served at a given time. The
 * constructor copies the wrapped response's headers, drops Date and Age, writes the serving time
 * as Date, and sets Age to the whole seconds since the wrapped response's date, rounded up. The
 * header accessors read this copy, and the wrapped value is also handed to AbstractHttpResponse.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HttpProxyResponse extends AbstractHttpResponse {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Removed before the fresh values are put, so that getHeaderFields does not list the old Date
	 * or Age next to the new one.
	 */
	private static final Set<String> IGNORE_HEADERS = new HashSet<String>(Arrays
			.asList(new String[] { "Date", "Age" }));

	private final static String LOG_CLASS = HttpProxyResponse.class.getName();

	private final static Level LOG_LEVEL = Level.FINER;

	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Evaluated once per instance at construction, so later changes to the logger level do not
	 * affect an existing response.
	 */
	private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * The time of this response, also written as the "Date" header.
	 */
	private final long date;

	private final HttpResponseHeaders headers;

	/**
	 * start is the serving time in epoch milliseconds.
	 */
	public HttpProxyResponse(long start, HttpResponse value) {
		super(value);
		this.date = start;
		this.headers = new HttpResponseHeaders(value);
		this.headers.removeAll(IGNORE_HEADERS);

		this.headers.putDate("Date", date);
		long valueTime = value.getDate();
		// Age rounds up to whole seconds. For example, 10,500 ms gives (10500 + 999) / 1000 = 11.
		// A wrapped date later than start gives a negative difference; -500 ms yields 499 / 1000 =
		// 0, and Math.max keeps larger skews at 0.
		long ageMillis = date - valueTime;
		this.headers.putInt("Age", Math.max(
				(int) ((ageMillis + 1000 - 1) / 1000), 0));
	}

	public String getContentEncoding() {
		return headers.getContentEncoding();
	}

	public int getContentLength() {
		return headers.getContentLength();
	}

	public String getContentType() {
		return headers.getContentType();
	}

	public long getDate() {
		return date;
	}

	public XMLReader getDumpReader(Map name) {
		return new DebugParserBase(this, name, super.getDumpReader(name)) {
			public void dump(Object obj) throws SAXException, IOException {
				dumpDate("date", date);

				dumpObject("headers", headers);
			}

		};
	}

	public String getHeaderField(int n) {
		return headers.getHeaderField(n);
	}

	public String getHeaderField(String name) {
		return headers.getHeaderField(name);
	}

	public long getHeaderFieldDate(String key, long defaultValue) {
		return headers.getHeaderFieldDate(key, defaultValue);
	}

	public int getHeaderFieldInt(String key, int defaultValue) {
		return headers.getHeaderFieldInt(key, defaultValue);
	}

	public String getHeaderFieldKey(int n) {
		return headers.getHeaderFieldKey(n);
	}

	public Map<String, List<String>> getHeaderFields() {
		return headers.getHeaderFields();
	}

	public long getLastModified() {
		return headers.getLastModified();
	}

}
