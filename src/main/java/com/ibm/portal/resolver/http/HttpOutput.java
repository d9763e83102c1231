package com.ibm.portal.resolver.http;

import java.io.Closeable;
import java.io.IOException;

/**
 * Sends HTTP messages to a host; the answers go to the content handler set with
 * {@link #setContentHandler(HttpContentHandler)}.
 */
public interface HttpOutput extends HttpContentHandler, Closeable {

	String getHost();

	int getPort();

	boolean getFeature(String name) throws IOException;

	boolean setFeature(String name, boolean value) throws IOException;

	Object getProperty(String name) throws IOException;

	Object setProperty(String name, Object value) throws IOException;

	/**
	 * @return the handler that received the answers before
	 */
	HttpContentHandler setContentHandler(HttpContentHandler handler);

	void startHeaders(String method, String uri) throws IOException;

	void header(String name, String value) throws IOException;

	void trailer(String name, String value) throws IOException;

	/**
	 * Ends the message; with bAsync the answer is awaited with {@link #join()}.
	 */
	void endMessage(boolean bAsync) throws IOException;

	/**
	 * Waits until the answer of the message has been received.
	 */
	void join() throws IOException;
}
