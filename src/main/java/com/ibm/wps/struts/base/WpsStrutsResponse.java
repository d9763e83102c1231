/*
 * Collects a servlet response in memory so servlet-style code can run inside a portlet request.
 * Bytes written through getOutputStream or getWriter land in one byte buffer that getBytes and
 * getText read back. The nested stream throws IllegalStateException on every write unless the
 * response was built with allowWrite set. Headers are kept as one string per name, with added
 * values joined by semicolons and split again when read. Cookies, status, errors, redirects and
 * content length are accepted and dropped.
 */
package com.ibm.wps.struts.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

public class WpsStrutsResponse implements HttpServletResponse {
	/**
	 * Only write(int) is overridden, and the inherited array and print methods reach it byte by
	 * byte, so the allowWrite check covers them too.
	 */
	static class WpsStrutsServletOutputStream extends ServletOutputStream {
		// The members of the servlet API 3.1: the buffer is always ready to be written.
		public boolean isReady() {
			return true;
		}

		public void setWriteListener(javax.servlet.WriteListener writeListener) {
		}

		private final WpsStrutsResponse response;
		/**
		 * Fixed at construction; the single-argument constructor of the response passes false.
		 */
		private boolean m_allowWrite;
		private OutputStream m_stream;

		public WpsStrutsServletOutputStream(WpsStrutsResponse response, OutputStream stream, boolean allowWrite) {
			this.response = response;

			m_allowWrite = allowWrite;
			m_stream = stream;
		}

		public void write(int c) throws IOException {
			if (m_allowWrite) {
				m_stream.write(c);
			} else {
				throw new IllegalStateException("Write to response not allowed during action processing");
			}
		}
	}

	private Locale m_locale = null;
	private String m_contentType = "text/html";
	/**
	 * Nothing here assigns this and setCharacterEncoding ignores its argument, so it stays null
	 * and text is encoded and decoded with the platform default.
	 */
	private String m_encoding = null;

	/**
	 * Holds all output; it starts at 100 bytes, the size getBufferSize reports, and grows as
	 * needed.
	 */
	private ByteArrayOutputStream m_byteStream = new ByteArrayOutputStream(100);
	private ServletOutputStream m_outputStream;
	private PrintWriter m_writer = null;

	// the headers
	private Map m_headers = new HashMap();

	public WpsStrutsResponse(PortletRequest portletRequest) {
		this(portletRequest, false);
	}
	
	/**
	 * Takes the locale from the portlet request; allowWrite decides whether the output stream
	 * accepts writes at all.
	 */
	public WpsStrutsResponse(PortletRequest portletRequest, boolean allowWrite) {
		m_contentType = "text/html";

		m_locale = portletRequest.getLocale();

		m_outputStream = new WpsStrutsServletOutputStream(this, m_byteStream, allowWrite);
	}

	/**
	 * Text written through getWriter may still sit in the writer's encoder buffer until the writer
	 * is flushed; flushBuffer does not flush it.
	 */
	byte[] getBytes() {
		return m_byteStream.toByteArray();
	}

	/**
	 * Falls back to the platform default if the encoding name is not supported.
	 */
	String getText() {
		String result;
		String encoding = getCharacterEncoding();
		try {
			// no encoding set: use the platform default
			result = encoding != null ? m_byteStream.toString(encoding) : m_byteStream.toString();
		} catch (UnsupportedEncodingException use) {
			use.printStackTrace();
			result = m_byteStream.toString();
		}

		return result;
	}

	/**
	 * @see javax.servlet.http.HttpServletResponse#addCookie(javax.servlet.http.Cookie)
	 */
	public void addCookie(Cookie cookie) {
	}

	/**
	 * @see javax.servlet.http.HttpServletResponse#addDateHeader(java.lang.String, long)
	 */
	public void addDateHeader(String name, long date) {
	}

	/**
	 * Keeps one string per header name: addHeader("X", "a") then addHeader("X", "b") stores "a;b",
	 * which getHeaderValues splits back into two entries. A value that itself contains a semicolon
	 * is split the same way.
	 */
	public void addHeader(String name, String value) {
		String values = (String) m_headers.get(name);

		if (values != null) {
			StringBuffer valueBuffer = new StringBuffer(values.length() + value.length() + 1);

			valueBuffer.append(values);
			valueBuffer.append(";");
			valueBuffer.append(value);

			m_headers.put(name, valueBuffer.toString());
		} else {
			m_headers.put(name, value);
		}
	}

	public void addIntHeader(String name, int value) {
		addHeader(name, Integer.toString(value));
	}

	public boolean containsHeader(String name) {
		return m_headers.containsKey(name);
	}

	public String encodeRedirectUrl(String url) {
		return encodeRedirectURL(url);
	}

	public String encodeRedirectURL(String url) {
		return url;
	}

	public String encodeUrl(String url) {
		return encodeURL(url);
	}

	public String encodeURL(String url) {
		return url;
	}

	public void sendError(int sc, String msg) throws IOException {
	}

	public void sendError(int sc) throws IOException {
	}

	public void sendRedirect(String location) throws IOException {
	}

	/**
	 * The set methods replace any joined values for the name; the date is stored as its raw
	 * millisecond count.
	 */
	public void setDateHeader(String name, long date) {
		m_headers.put(name, Long.toString(date));
	}

	public void setHeader(String name, String value) {
		m_headers.put(name, value);
	}

	public void setIntHeader(String name, int value) {
		m_headers.put(name, Integer.toString(value));
	}

	public void setStatus(int sc, String sm) {
	}

	public void setStatus(int sc) {
	}

	public void flushBuffer() throws IOException {
		// no buffer
	}

	/**
	 * @see javax.servlet.ServletResponse#getBufferSize()
	 */
	public int getBufferSize() {
		return 100;
	}

	/**
	 * @see javax.servlet.ServletResponse#getCharacterEncoding()
	 */
	public String getCharacterEncoding() {
		return m_encoding;
	}

	/**
	 * @see javax.servlet.ServletResponse#getContentType()
	 */
	public String getContentType() {
		return m_contentType;
	}

	/**
	 * @see javax.servlet.ServletResponse#getLocale()
	 */
	public Locale getLocale() {
		return m_locale;
	}

	/**
	 * @see javax.servlet.ServletResponse#getOutputStream()
	 */
	public ServletOutputStream getOutputStream() throws IOException {
		return m_outputStream;
	}

	/**
	 * @see javax.servlet.ServletResponse#getWriter()
	 */
	public PrintWriter getWriter() throws IOException {
		// Built on first call and reused, so the encoding at that moment stays fixed; it writes
		// through m_outputStream and is subject to the same allowWrite check.
		if (m_writer == null) {
			String encoding = getCharacterEncoding();
			// no encoding set: use the platform default
			OutputStreamWriter streamWriter = encoding != null
				? new OutputStreamWriter(m_outputStream, encoding)
				: new OutputStreamWriter(m_outputStream);
			m_writer = new PrintWriter(streamWriter);
		}

		return m_writer;
	}

	/**
	 * @see javax.servlet.ServletResponse#isCommitted()
	 */
	public boolean isCommitted() {
		// no committing, always false
		return false;
	}

	/**
	 * @see javax.servlet.ServletResponse#reset()
	 */
	public void reset() {
		// currently a noop
	}

	/**
	 * @see javax.servlet.ServletResponse#setBufferSize(int)
	 */
	public void setBufferSize(int size) {
	}

	/**
	 * @see javax.servlet.ServletResponse#setContentLength(int)
	 */
	public void setContentLength(int len) {
	}

	/**
	 * @see javax.servlet.ServletResponse#setContentType(java.lang.String)
	 */
	public void setContentType(String type) {
		m_contentType = type;
	}

	/**
	 * @see javax.servlet.ServletResponse#setLocale(java.util.Locale)
	 */
	public void setLocale(Locale loc) {
		m_locale = loc;
	}

	public java.util.Collection getHeaderNames() {
		return m_headers.keySet();
	}

	/**
	 * StringTokenizer drops empty tokens, so an empty value or a name never set yields an empty
	 * list, not null.
	 */
	protected List getHeaderValues(String name) {
		ArrayList result = new ArrayList();
		String values = (String) m_headers.get(name);
		if (values != null) {
			StringTokenizer tokenizer = new StringTokenizer(values, ";", false);
			while (tokenizer.hasMoreTokens()) {
				result.add(tokenizer.nextToken());
			}
		}

		return result;
	}

	public void resetBuffer() {
		// currently a noop
	}


	// The members of the servlet API 3.x. Like status and content length, the status and
	// character encoding set are not kept.
	public String getHeader(String name) {
		// The first value of a joined header, e.g. "a" for a stored "a;b", or null when there is
		// none.
		List values = getHeaderValues(name);
		return values.isEmpty() ? null : (String) values.get(0);
	}

	public java.util.Collection getHeaders(String name) {
		return getHeaderValues(name);
	}

	/**
	 * Always SC_OK, since setStatus and sendError keep nothing.
	 */
	public int getStatus() {
		return SC_OK;
	}

	public void setCharacterEncoding(String encoding) {
	}

	public void setContentLengthLong(long len) {
	}
}
