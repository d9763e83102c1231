/*
 * Turns a MultipartInputStream into one MIME multipart byte stream. The mux base class asks
 * getNextInputStream for the next piece, and a state machine chooses each piece. The output is an
 * ASCII art preamble, then for each entry a delimiter of CRLF, "--" and the boundary, a CRLF, each
 * header as key, ": ", value and CRLF, a blank line and the entry body. After the last entry comes
 * the delimiter followed by "--". reset installs the input and restarts at ASCII_ART, and close
 * drops the input and clears the state.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.utilities.streams.ResettableInputStream;
import com.ibm.utilities.streams.charset.ResettableCharsetInputStream;
import com.ibm.utilities.streams.mux.AbstractResettableMuxInputStream;
import com.ibm.utilities.streams.util.ResettableByteArrayInputStream;
import com.ibm.utilities.streams.util.ResettableStringReader;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.state.logging.CloseableLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channel;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InputStreamOnMultipartInputStream extends
		AbstractResettableMuxInputStream<MultipartInputStream> //
		implements
		Channel,
		MimeConstants {

	/**
	 * Each state names the piece that the next call to getNextInputStream returns.
	 */
	private enum STATE {
		ASCII_ART, ENTRY, BOUNDARY, EOL, EOF, HEADER_KEY, HEADER_SEP, HEADER_VALUE, HEADERS_END;
	}

	/**
	 * The copyright notice.
	 * 
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	@SuppressWarnings("hiding")
	private static final String LOG_CLASS = InputStreamOnMultipartInputStream.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	@SuppressWarnings("hiding")
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * CRLF ends the delimiter and each header line, and a second CRLF gives the blank line after
	 * the headers.
	 */
	private static final byte[] CLRLF = new byte[] {'\r', '\n'};

	/**
	 * Follows the boundary in the delimiter and, after the last delimiter, marks the end of the
	 * multipart.
	 */
	private static byte[] PADDING = new byte[] {'-', '-'};

	private static byte[] HEADER_SEP = new byte[] {':', ' '};

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private MultipartInputStream delegate;

	private MultipartInputStream.Entry entry;

	private STATE state;

	/**
	 * Stores the full delimiter including its leading CRLF, so each delimiter also ends the body
	 * before it.
	 */
	private final byte[] boundary;

	/**
	 * Reused for every fixed byte piece; each getStream call re-points it, so a returned stream is
	 * valid only until the next piece is requested.
	 */
	@SuppressWarnings("unchecked")
	private final ResettableInputStream<byte[]> byteStream = (ResettableInputStream) new ResettableByteArrayInputStream();

	/**
	 * Reused for header keys and values, which it encodes with CHARSET_HEADER.
	 */
	@SuppressWarnings("deprecation")
	private final ResettableInputStream<String> stringStream = new ResettableCharsetInputStream(
			new ResettableStringReader(), CHARSET_HEADER);

	private Iterator<Map.Entry<String, String>> headers;

	private Map.Entry<String, String> header;

	private static final String HTTP_TRANSFER_ENCODING_HEADER = "Content-Transfer-Encoding";

	public InputStreamOnMultipartInputStream(byte[] aBoundary) {

		super();

		// The boundary must be non-null and non-empty when assertions are enabled.
		assert null != aBoundary;
		assert aBoundary.length > 0;

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "InputStreamOnMultipartInputStream(aBoundary)",
					new Object[] {aBoundary});
		}

		/*
		 * <RFC2046>
		 * 
		 * NOTE TO IMPLEMENTORS: Boundary string comparisons must compare the
		 * boundary value with the beginning of each candidate line. An exact
		 * match of the entire candidate line is not required; it is
		 * sufficient that the boundary appear in its entirety following the
		 * CRLF.
		 * 
		 * </RFC2046>
		 * 
		 * The boundary is written as CRLF "--" boundary.
		 */
		boundary = new byte[CLRLF.length + PADDING.length + aBoundary.length];

		// For a boundary "abc" the array is 2 + 2 + 3 = 7 bytes: CR, LF, '-', '-', 'a', 'b', 'c'.
		System.arraycopy(CLRLF, 0, boundary, 0, CLRLF.length);
		System.arraycopy(PADDING, 0, boundary, CLRLF.length, PADDING.length);
		System.arraycopy(aBoundary, 0, boundary, CLRLF.length + PADDING.length,
				aBoundary.length);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "InputStreamOnMultipartInputStream(aBoundary)");
		}
	}

	public void close() throws IOException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "close()");

			CloseableLogger.logClose();
		}

		super.close();

		delegate = Utils.close(delegate);

		// With state null, isOpen reports false and getNextInputStream fails its assertion.
		entry = null;
		state = null;

		headers = null;
		header = null;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "close()");
		}
	}

	/**
	 * Skips every header whose key is exactly "Content-Transfer-Encoding" (case-sensitive) and
	 * returns null once the iterator is exhausted. For headers Content-Type and
	 * Content-Transfer-Encoding, the first call returns Content-Type and the second returns null.
	 */
	private final Map.Entry<String, String> getNextHeader() {

		assert headers != null;

		while (headers.hasNext()) {
			final Map.Entry<String, String> entry = headers.next();
			assert entry != null;

			/*
			 * The transfer encoding header is not written.
			 */
			if (!HTTP_TRANSFER_ENCODING_HEADER.equals(entry.getKey())) {
				return entry;
			}
		}

		return null;
	}

	/**
	 * Returns the next part of the multipart output according to the current
	 * state.
	 * 
	 * @see com.ibm.utilities.streams.mux.AbstractResettableMuxInputStream#getNextInputStream()
	 */
	@Override
	protected InputStream getNextInputStream() throws IOException {

		// Requires a reset after construction or close.
		assert state != null;
		assert delegate != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getNextInputStream()", state);
		}

		final InputStream next;

		// Trace for boundary "b" and one entry with header Content-Type: text/plain: art,
		// "\r\n--b", "\r\n", "Content-Type", ": ", "text/plain", "\r\n", "\r\n", the body,
		// "\r\n--b", "--", then null.
		switch (state) {
			case ASCII_ART:
				next = nextAsciiArt();
				break;
			case ENTRY:
				next = nextEntry();
				break;
			case BOUNDARY:
				next = nextBoundary();
				break;
			case EOF:
				next = nextEof();
				break;
			case EOL:
				next = nextEol();
				break;
			case HEADER_KEY:
				next = nextHeaderKey();
				break;
			case HEADER_SEP:
				next = nextHeaderSep();
				break;
			case HEADER_VALUE:
				next = nextHeaderValue();
				break;
			case HEADERS_END:
				next = nextHeadersEnd();
				break;
			default:
				throw new IllegalStateException(state.name());
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getNextInputStream()", next);
		}

		return next;
	}

	private final InputStream getStream(byte[] bytes) throws IOException {

		assert bytes != null;

		byteStream.reset(bytes);

		return byteStream;
	}

	private final InputStream getStream(String string) throws IOException {

		assert string != null;

		stringStream.reset(string);

		return stringStream;
	}

	/**
	 * 
	 * @see java.nio.channels.Channel#isOpen()
	 */
	public boolean isOpen() {
		// Open only between reset and close, when the base stream, the input and the state are all
		// present.
		return super.isOpen() && delegate != null && state != null;
	}

	private final InputStream nextAsciiArt() throws IOException {

		// The state moves on before the art is returned, so the preamble appears once per reset.
		state = STATE.ENTRY;

		return AsciiArt.SINGLETON.getInputStream();
	}

	private final InputStream nextBoundary() throws IOException {

		// Advances the underlying multipart; the entry's iterator supplies its headers.
		entry = delegate.getNextEntry();

		/*
		 * No further entry: close the multipart with the trailing "--".
		 */
		final InputStream next;

		if (entry != null) {
			headers = entry.iterator();
			header = null;

			state = STATE.EOL;
			// This CRLF ends the delimiter line, and the headers start on the next line.
			next = getStream(CLRLF);
		} else {
			state = STATE.EOF;
			// A boundary followed by "--" closes the multipart, so the next call reaches EOF.
			next = getStream(PADDING);
		}

		return next;
	}

	private final InputStream nextEntry() throws IOException {

		// Used both before the first entry and after each body; entry is cleared because it is set
		// again in nextBoundary.
		entry = null;
		state = STATE.BOUNDARY;

		return getStream(boundary);
	}

	private final InputStream nextEof() throws IOException {

		// State stays EOF, so every later call also returns null.
		return null;
	}

	private final InputStream nextEol() throws IOException {

		assert headers != null;

		header = getNextHeader();

		/*
		 * No further header: an empty line ends the headers.
		 */
		final InputStream next;

		if (header != null) {
			state = STATE.HEADER_KEY;
			// Each header is produced in three pieces, key, separator and value, and then a CRLF.
			next = getStream(header.getKey());
		} else {
			state = STATE.HEADERS_END;
			// No headers left: this CRLF follows the previous one, leaving the blank line that
			// ends the header block.
			next = getStream(CLRLF);
		}

		return next;
	}

	private final InputStream nextHeaderKey() throws IOException {

		assert header != null;

		state = STATE.HEADER_SEP;
		return getStream(HEADER_SEP);
	}

	private final InputStream nextHeadersEnd() throws IOException {

		header = null;
		headers = null;

		state = STATE.ENTRY;
		// The entry itself is returned as the body stream; the header iterator is dropped because
		// its entry's headers are done.
		return entry;
	}

	private final InputStream nextHeaderSep() throws IOException {

		assert header != null;

		state = STATE.HEADER_VALUE;
		return getStream(header.getValue());
	}

	private final InputStream nextHeaderValue() throws IOException {

		assert header != null;

		state = STATE.EOL;
		// Returning to EOL fetches the next header, or ends the header block.
		return getStream(CLRLF);
	}

	/**
	 * 
	 * @see com.ibm.utilities.streams.ResettableInput#reset(java.io.Closeable)
	 */
	public void reset(MultipartInputStream aIn) throws IOException {

		assert delegate == null;
		assert aIn != null;

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(in)", new Object[] {aIn});
		}

		delegate = aIn;

		entry = null;

		headers = null;
		header = null;

		// Each reset starts over with a new preamble, followed by the first delimiter.
		state = STATE.ASCII_ART;

		super.reset(aIn);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(in)");
		}
	}
}
