package com.ibm.portal.resolver.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Receives an HTTP message as events: the start line and headers, the body, and the trailers.
 * Names and values are passed as ranges of a character buffer that is only valid during the call.
 */
public interface HttpContentHandler {

	void startMessage() throws IOException;

	/**
	 * Receives the start line: the method and URI of a request, or the parts of a status line.
	 */
	void startHeaders(char[] buffer, int off1, int len1, int off2, int len2) throws IOException;

	void header(char[] buffer, int nameOffset, int nameLength, int valOffset, int valLength) throws IOException;

	void endHeaders() throws IOException;

	/**
	 * @return the stream that the body is written to
	 */
	OutputStream startBody() throws IOException;

	void endBody() throws IOException;

	void startTrailers() throws IOException;

	void trailer(char[] buffer, int nameOffset, int nameLength, int valOffset, int valLength) throws IOException;

	void endTrailers() throws IOException;

	void endMessage() throws IOException;
}
