package com.ibm.portal.resolver.streams.helper;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.resolver.streams.MultipartStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.mail.Header;

/**
 * The headers of a part, kept in a map whose names are matched without regard to case, as MIME
 * header names are.
 */
public class DefaultMultipartEntry implements MultipartStream.Entry {

	private static final String CONTENT_TYPE = "Content-Type";

	private static final String CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";

	private final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public DefaultMultipartEntry() {
		super();
	}

	/**
	 * @param aEntry
	 *            the part whose headers are copied
	 */
	public DefaultMultipartEntry(final MultipartStream.Entry aEntry) {
		this();
		for (Map.Entry<String, String> header : aEntry) {
			headers.put(header.getKey(), header.getValue());
		}
	}

	/**
	 * Removes all headers.
	 */
	public void clear() {
		headers.clear();
	}

	public boolean containsHeader(final String aName) {
		return headers.containsKey(aName);
	}

	public String getContentType() {
		return headers.get(CONTENT_TYPE);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public IterableListModel<String> getNames() {
		final ArrayList<String> names = new ArrayList<String>(headers.keySet());
		return new IterableListModel<String>() {
			public Iterator<String> iterator() {
				return names.iterator();
			}
		};
	}

	public String getValue(final String aName) {
		return headers.get(aName);
	}

	public Iterator<Map.Entry<String, String>> iterator() {
		return headers.entrySet().iterator();
	}

	public void setContentType(final String aContentType) {
		setHeader(CONTENT_TYPE, aContentType);
	}

	/**
	 * Sets a header to a date, written as HTTP writes dates (RFC 1123, in GMT).
	 */
	public void setDateHeader(final String aName, final long aDate) {
		final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		setHeader(aName, format.format(new Date(aDate)));
	}

	public void setHeader(final Header aHeader) {
		setHeader(aHeader.getName(), aHeader.getValue());
	}

	/**
	 * Sets a header; a null value removes it.
	 */
	public void setHeader(final String aName, final String aValue) {
		if (aValue == null) {
			headers.remove(aName);
		} else {
			headers.put(aName, aValue);
		}
	}

	public void setIntHeader(final String aName, final int aValue) {
		setHeader(aName, Integer.toString(aValue));
	}

	public void setTransferEncoding(final String aEncoding) {
		setHeader(CONTENT_TRANSFER_ENCODING, aEncoding);
	}
}
