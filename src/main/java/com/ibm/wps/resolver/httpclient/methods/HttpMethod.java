package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;

import java.io.Closeable;

/**
 * A request of the resolver's HTTP client: its method, path and headers are written to the
 * {@link HttpOutput} it is given, whose answer goes to its content handler.
 */
public interface HttpMethod extends Closeable {

	void addHeader(String key, String value);

	void clearHeaders();

	void reset();

	/**
	 * @return the handler set before
	 */
	HttpContentHandler setContentHandler(HttpContentHandler handler);

	void setContentType(String contentType);

	/**
	 * @return the output set before
	 */
	HttpOutput setHttpOutput(HttpOutput output);

	/**
	 * @return the method set before
	 */
	String setMethod(String method);

	/**
	 * @return the path set before
	 */
	String setPath(String path);
}
