package com.ibm.portal.resolver.http.helper;

import com.ibm.portal.resolver.http.HttpContentHandler;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An HTTP content handler that ignores the message: headers and trailers are dropped and the
 * body is discarded. Subclasses handle the events they need.
 */
public class DefaultHttpContentHandler implements HttpContentHandler {

	/** The handler that ignores every message. */
	public static final HttpContentHandler SINGLETON = new DefaultHttpContentHandler();

	public void startMessage() throws IOException {
	}

	public void startHeaders(final char[] buffer, final int off1, final int len1, final int off2, final int len2)
			throws IOException {
	}

	public void header(final char[] buffer, final int nameOffset, final int nameLength, final int valOffset,
			final int valLength) throws IOException {
	}

	public void endHeaders() throws IOException {
	}

	/**
	 * @return a stream that discards the body
	 */
	public OutputStream startBody() throws IOException {
		return new OutputStream() {
			@Override
			public void write(final int b) {
			}

			@Override
			public void write(final byte[] b, final int off, final int len) {
			}
		};
	}

	public void endBody() throws IOException {
	}

	public void startTrailers() throws IOException {
	}

	public void trailer(final char[] buffer, final int nameOffset, final int nameLength, final int valOffset,
			final int valLength) throws IOException {
	}

	public void endTrailers() throws IOException {
	}

	public void endMessage() throws IOException {
	}
}
