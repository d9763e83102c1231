package com.ibm.sdcommons.net.http;

import java.net.URI;

/**
 * This interface represents input data and internal state of 
 * an HTTP cycle. 
 * This includes: request url and method and response url and code.
 * 
 *
 */
public interface HttpClientCycle {
	// request
	public String getRequestMethod();
	public URI getRequestUrl();
	// response
	public int getResponseCode();
	public String getResponseReasonPhrase();
	/**
	 * The request and response URLs are reported separately and can differ, for example after a
	 * redirect.
	 */
	public URI getResponseUrl();
}
