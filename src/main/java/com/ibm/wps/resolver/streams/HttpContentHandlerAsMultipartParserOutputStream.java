/*
 * Turns HTTP message parsing callbacks into a single multipart entry for a
 * MultipartContentHandler, which must be set before startMessage. startHeaders clears the header
 * set and stores the start-line key and value, plus the same value under X-Status-Code. header
 * adds more fields, and endHeaders opens the handler's entry with the collected headers. Body
 * bytes written to the stream from startBody go straight to handler.write. endMessage clears
 * headers and trailers, then ends the entry. Trailers are collected separately and only exposed
 * through getTrailers. They are never passed to the handler.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;

import java.io.IOException;
import java.io.OutputStream;

public class HttpContentHandlerAsMultipartParserOutputStream
	implements
		HttpContentHandler {

	public static final String COPYRIGHT =
		  "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Examplesoft Inc. 2001, 2009 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/** The log level for logging messages in this class. */
	protected static final int LOG_LEVEL = 111;

	/** The log for this class. */
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(
			HttpContentHandlerAsMultipartParserOutputStream.class);

	/**
	 * Refreshed at each startMessage. endBody, header and trailer query the logger directly
	 * instead.
	 */
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	private MultipartContentHandler handler;

	/**
	 * One instance reused across messages. The same object is passed to startEntry, so the handler
	 * sees later changes to it.
	 */
	private final DefaultMultipartEntry headers = new DefaultMultipartEntry();

	/**
	 * Created once and returned by every startBody call.
	 */
	private final OutputStream out;

	private final DefaultMultipartEntry trailers = new DefaultMultipartEntry();

	/**
	 * Carries a copy of the start line's value so the handler can read it as an ordinary header.
	 */
	public static final String HTTP_STATUS_CODE_HEADER = "X-Status-Code";

	public HttpContentHandlerAsMultipartParserOutputStream() {
		super();
		this.out = new HandlerOutputStream();
	}

	public void endBody() throws IOException {
		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.entry(LOG_LEVEL, "endBody()");
			LOGGER.exit(LOG_LEVEL, "endBody()");
		}
	}

	public void endHeaders() throws IOException {

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "endHeaders()");
			LOGGER.text(LOG_LEVEL, "endHeaders()", "Headers: [{0}]",
				new Object[] { this.headers });
		}

		// Start the entry only after receiving the headers
		this.handler.startEntry(this.headers);

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "endHeaders()");
		}

	}

	public void endMessage() throws IOException {

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "endMessage()");
		}

		// Cleared before endEntry, so a handler reading the headers object it got in startEntry
		// finds it empty by then.
		this.headers.clear();
		this.trailers.clear();

		this.handler.endEntry();

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "endMessage()");
		}

	}

	/**
	 * Trailers are not forwarded, so the handler never receives them.
	 */
	public void endTrailers() throws IOException {
		// This method is intentionally empty.
	}

	public MultipartStream.Entry getHeaders() {
		return headers;
	}

	public MultipartContentHandler getMultipartContentHandler() {
		return this.handler;
	}

	public MultipartStream.Entry getTrailers() {
		return trailers;
	}

	public void header(char[] aBuffer, int aKeyOffset, int aKeyLength,
		int aValueOffset, int aValueLength) throws IOException {

		boolean bTracing = LOGGER.isLogging(LOG_LEVEL);

		if (bTracing) {
			LOGGER.entry(LOG_LEVEL,
				"header(cbuf, offKey, lenKey, offValue, lenValue)", new Object[] {
					String.valueOf(aBuffer, aKeyOffset, aKeyLength),
					String.valueOf(aBuffer, aValueOffset, aValueLength) });
		}

		this.headers.setHeader(String.valueOf(aBuffer, aKeyOffset, aKeyLength),
			String.valueOf(aBuffer, aValueOffset, aValueLength));

		if (bTracing) {
			LOGGER.exit(LOG_LEVEL,
				"header(cbuf, offKey, lenKey, offValue, lenValue)");
		}

	}

	public void setMultipartContentHandler(MultipartContentHandler aHandler) {
		this.handler = aHandler;
	}

	public OutputStream startBody() throws IOException {
		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "startBody()");
			LOGGER.exit(LOG_LEVEL, "startBody()");
		}
		return this.out;
	}

	public void startHeaders(char[] aBuffer, int aKeyOffset, int aKeyLength,
		int aValueOffset, int aValueLength) throws IOException {

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL,
				"startHeaders(cbuf, offKey, lenKey, offValue, lenValue)",
				new Object[] {
					String.valueOf(aBuffer, aKeyOffset, aKeyLength),
					String.valueOf(aBuffer, aValueOffset, aValueLength) });
		}

		// For example, a start line parsed as key "K" and value "V" yields the headers K=V and
		// X-Status-Code=V.
		String aValue = String.valueOf(aBuffer, aValueOffset, aValueLength);

		// Clearing here drops anything left from the previous message before the new fields are
		// recorded.
		this.headers.clear();
		this.headers.setHeader(
			String.valueOf(aBuffer, aKeyOffset, aKeyLength), aValue);
		this.headers.setHeader(HTTP_STATUS_CODE_HEADER, aValue);

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL,
				"startHeaders(cbuf, offKey, lenKey, offValue, lenValue)");
		}

	}

	public void startMessage() throws IOException {

		bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "startMessage()");
		}

		// Checked only when assertions are enabled. Otherwise a missing handler shows up at the
		// first use in endHeaders.
		assert this.handler != null;

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "startMessage()");
		}

	}

	public void startTrailers() throws IOException {

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "startTrailers()");
		}

		this.trailers.clear();

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "startTrailers()");
		}

	}

	public void trailer(char[] aBuffer, int aKeyOffset, int aKeyLength,
		int aValueOffset, int aValueLength) throws IOException {

		boolean bTracing = LOGGER.isLogging(LOG_LEVEL);

		if (bTracing) {
			LOGGER.entry(LOG_LEVEL,
				"trailer(cbuf, offKey, lenKey, offValue, lenValue)",
				new Object[] {
					String.valueOf(aBuffer, aKeyOffset, aKeyLength),
					String.valueOf(aBuffer, aValueOffset, aValueLength) });
		}

		this.trailers.setHeader(
			String.valueOf(aBuffer, aKeyOffset, aKeyLength),
			String.valueOf(aBuffer, aValueOffset, aValueLength));

		if (bTracing) {
			LOGGER.exit(LOG_LEVEL,
				"trailer(cbuf, offKey, lenKey, offValue, lenValue)");
		}

	}

	/**
	 * Body stream that writes straight to the current handler. close and flush do nothing, so
	 * closing it does not end the entry. endMessage does that.
	 */
	private final class HandlerOutputStream extends OutputStream {

		private final byte[] singleByteBuffer = new byte[1];

		public void close() throws IOException {
		}

		public void flush() throws IOException {
		}

		@Override
		public void write(byte[] b) throws IOException {
			HttpContentHandlerAsMultipartParserOutputStream.this.handler.write(
				b, 0, b.length);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			HttpContentHandlerAsMultipartParserOutputStream.this.handler.write(
				b, off, len);
		}

		public void write(int b) throws IOException {
			// Reuses one per-instance array so writing a single byte allocates nothing.
			this.singleByteBuffer[0] = (byte) b;

			HttpContentHandlerAsMultipartParserOutputStream.this.handler.write(
				this.singleByteBuffer, 0, 1);
		}

	}

}
