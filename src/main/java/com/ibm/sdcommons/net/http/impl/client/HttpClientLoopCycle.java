/*
 * Immutable record of one HTTP exchange: the request method and URL, plus the response code,
 * reason phrase and URL. All five values are set once in the constructor and are only read through
 * the getters, since there are no setters. HttpClientObjectFactory.createHttpClientCycle builds
 * instances by passing its arguments straight through.
 */
package com.ibm.sdcommons.net.http.impl.client;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientLoopCycle {

	private String requestMethod;
	private URI requestUrl;
	private int responseCode;
	private String responseReasonPhrase;
	/**
	 * Held apart from requestUrl; nothing here compares the two or derives one from the other.
	 */
	private URI responseUrl;

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static final Log Debug = LogFactory.getLog(HttpClientLoopCycle.class);

	/**
	 * Stores each argument exactly as given, with no null checks, and responseCode is not
	 * range-checked.
	 */
	public HttpClientLoopCycle(String requestMethod,
			                   URI requestUrl,
			                   int responseCode,
			                   String responseReasonPhrase,
			                   URI responseUrl) {
		
		this.requestMethod = requestMethod;
		this.requestUrl = requestUrl;
		this.responseCode = responseCode;
		this.responseReasonPhrase = responseReasonPhrase;
		this.responseUrl = responseUrl;

		return;
	}

	public URI getResponseUrl() {
		return responseUrl;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public String getResponseReasonPhrase() {
		return responseReasonPhrase;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public URI getRequestUrl() {
		return requestUrl;
	}

}
