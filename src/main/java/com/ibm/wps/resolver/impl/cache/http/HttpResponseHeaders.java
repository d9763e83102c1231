/*
 * Stores HTTP response headers as one flat list that alternates key and value, keeping insertion
 * order and duplicate names. Lookups by name scan from the end and ignore case, so the most
 * recently added value wins. A map view is built lazily and cached, and every mutating method
 * calls invalidate so that the next request rebuilds it. Custom serialization writes only the flat
 * list.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.utils.GMTCalendar;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Data structure to hold list of HTTP response header key, value pairs
 */
public class HttpResponseHeaders implements Constants, Cloneable, Serializable,
        DebugParser {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static String LOG_CLASS = HttpResponseHeaders.class.getName();

	private final static Level LOG_LEVEL = Level.FINER;

	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final long serialVersionUID = 6103L;

	/**
	 * Invariant: the list has even length, with the key at index 2i and its value at 2i+1. Keys
	 * may be null.
	 */
	private List<String> headers = Collections.newList();

	/**
	 * Cached map view. A null value means it must be rebuilt. writeObject never writes it, and
	 * readObject resets it.
	 */
	private Map<String, List<String>> list;

	public HttpResponseHeaders() {
	}

	public HttpResponseHeaders(HttpResponse value) {
		this.addAll(value);
	}

	public HttpResponseHeaders(HttpResponseHeaders value) {
		this.headers.addAll(value.headers);
	}

	/**
	 * The loop stops at the first index where both key and value are null or empty. A pair with
	 * only one of them, such as a null key with a status line, is stored.
	 */
	public void addAll(HttpResponse value) {
		assert value != null;

		int n = 0;

		String key = value.getHeaderFieldKey(n);
		String val = value.getHeaderField(n);

		while (StringUtils.isStringNonEmpty(key)
		        || StringUtils.isStringNonEmpty(val)) {
			this.headers.add(key);
			this.headers.add(val);

			n++;

			key = value.getHeaderFieldKey(n);
			val = value.getHeaderField(n);
		}
		invalidate();
	}

	public void addAll(HttpResponseHeaders value) {
		this.headers.addAll(value.headers);
		invalidate();
	}

	public void addAll(HttpURLConnection value) {
		assert value != null;

		int n = 0;

		String key = value.getHeaderFieldKey(n);
		String val = value.getHeaderField(n);

		while (StringUtils.isStringNonEmpty(key)
		        || StringUtils.isStringNonEmpty(val)) {
			this.headers.add(key);
			this.headers.add(val);

			n++;

			key = value.getHeaderFieldKey(n);
			val = value.getHeaderField(n);
		}
		invalidate();
	}

	/**
	 * Entries are appended in iteration order without any null checks.
	 */
	public void addAll(Iterable<? extends Map.Entry<String, String>> headers) {
		assert headers != null;
		for (Map.Entry<String, String> entry : headers) {
			this.headers.add(entry.getKey());
			this.headers.add(entry.getValue());
		}
		invalidate();
	}

	public void clear() {
		this.headers.clear();
		invalidate();
	}

	/**
	 * The copy has its own list but shares the String instances.
	 */
	public HttpResponseHeaders clone() {
		return new HttpResponseHeaders(this);
	}

	public String getContentEncoding() {
		return getHeaderField("Content-Encoding");
	}

	public int getContentLength() {
		return getHeaderFieldInt("Content-Length", -1);
	}

	public String getContentType() {
		return getHeaderField("Content-Type");
	}

	public long getDate() {
		return getHeaderFieldDate("Date", -1);
	}

	public XMLReader getDumpReader(Map cache) {
		return new DebugParserBase(this, cache) {
			public void dump(Object obj) throws SAXException, IOException {
				dumpList("headers", headers);
			}
		};
	}

	/**
	 * Pair n has its value at index 2n+1. For example, n = 2 reads index 5, and an index out of
	 * range gives null.
	 */
	public String getHeaderField(int n) {
		return getValueAt((n << 1) + 1);
	}

	/**
	 * The scan runs backwards over keys only. With two "Date" pairs, the later one is returned.
	 * Null keys never match.
	 */
	public String getHeaderField(String name) {
		assert name != null;

		for (int n = headers.size() - 2; n >= 0; n -= 2) {
			if (name.equalsIgnoreCase(headers.get(n))) {
				return headers.get(n + 1);
			}
		}
		return null;
	}

	public long getHeaderFieldDate(String key, long defaultValue) {
		String val = getHeaderField(key);

		long value = defaultValue;
		// " GMT" is appended when absent so that Date.parse reads the value as UTC. Any parse
		// failure, including IllegalArgumentException, leaves defaultValue.
		if (StringUtils.isStringNonEmpty(val)) {
			try {
				String trimmed = val.trim();
				if (trimmed.indexOf("GMT") == -1) {
					trimmed = trimmed + " GMT";
				}
				value = Date.parse(trimmed);
			} catch (Exception ex) {
				// use default value
			}
		}
		return value;
	}

	public int getHeaderFieldInt(String key, int defaultValue) {
		assert key != null;

		// The value is not trimmed, so " 12" fails to parse and the default is returned.
		String val = getHeaderField(key);

		if (StringUtils.isStringNonEmpty(val)) {
			try {
				return Integer.parseInt(val);
			} catch (Exception ex) {
				// use default value
			}
		}
		return defaultValue;
	}

	public String getHeaderFieldKey(int n) {
		return getValueAt(n << 1);
	}

	/**
	 * The map is built walking backwards, so each key's list has its latest value first. Keys here
	 * are case-sensitive, so "Date" and "date" become separate entries. The same cached map is
	 * returned until the next mutation.
	 */
	public Map<String, List<String>> getHeaderFields() {
		if (list == null) {
			list = new HashMap<String, List<String>>();
			for (int n = headers.size() - 2; n >= 0; n -= 2) {
				String key = headers.get(n);
				List<String> list = this.list.get(key);
				if (list == null) {
					list = Collections.newList(1);
					this.list.put(key, list);
				}
				list.add(headers.get(n + 1));
			}
		}
		return list;
	}

	public long getLastModified() {
		return getHeaderFieldDate("Last-Modified", -1);
	}

	private final String getValueAt(int n) {
		String value = null;
		if (n >= 0 && n < headers.size()) {
			value = headers.get(n);
		}
		return value;
	}

	private void invalidate() {
		list = null;
	}

	public void put(String key, String val) {
		assert key != null;
		assert val != null;

		headers.add(key);
		headers.add(val);

		invalidate();
	}

	public void putDate(String key, long millis) {
		// The buffer is sized to the RFC 2068 date length, and dateTimeRFC2068 returns how many
		// characters it filled.
		final char[] date = new char[GMTCalendar.DATE_LENGTH_RFC2068];
		put(key, new String(date, 0, GMTCalendar.dateTimeRFC2068(date, millis)));
	}

	public void putInt(String key, int n) {
		put(key, Integer.toString(n));
	}

	private void readObject(ObjectInputStream ois) throws IOException,
	        ClassNotFoundException {

		list = null;

		// size counts strings, not pairs, and matches what writeObject writes.
		int size = ois.readInt();

		headers = Collections.newList(size);

		for (int n = 0; n < size; n++) {
			headers.add((String) ois.readObject());
		}
	}

	public void remove(String name) {
		assert name != null;

		// The match is exact and case-sensitive, unlike getHeaderField. Removing index n twice
		// drops the key and then its shifted value. Walking backwards keeps the lower indices
		// valid.
		for (int n = headers.size() - 2; n >= 0; n -= 2) {
			if (name.equals(headers.get(n))) {
				headers.remove(n);
				headers.remove(n);
			}
		}
		invalidate();
	}

	public void removeAll(Collection<String> headers) {
		assert headers != null;

		// Membership uses the given collection's contains, so a HashSet matches case exactly.
		for (int n = this.headers.size() - 2; n >= 0; n -= 2) {
			if (headers.contains(this.headers.get(n))) {
				this.headers.remove(n);
				this.headers.remove(n);
			}
		}
		invalidate();
	}

	public int size() {
		// Returns the number of pairs, that is, half the list length.
		return headers.size() >> 1;
	}

	public String toString() {
		return Helper.toString(this);
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {

		int size = headers.size();

		// Writes the string count and then each string in order, including nulls, so the pair
		// layout survives a round trip.
		oos.writeInt(size);

		Iterator<String> iter = headers.iterator();

		while (iter.hasNext()) {
			oos.writeObject(iter.next());
		}
	}

}
