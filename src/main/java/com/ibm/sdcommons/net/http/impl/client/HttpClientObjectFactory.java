/*
 * Single place to build header sets, cookie managers and exchange records, so callers get these
 * objects through one instance instead of calling their constructors. The factory keeps no state,
 * and every method returns a new object on each call.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.net.URI;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientObjectFactory {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static final Log Debug = LogFactory.getLog(HttpClientObjectFactory.class);
	
	public MimeHeaders createHttpHeaders() {
		return new MimeHeaders();		
	}
	
	public MimeHeaders createHttpHeaders(MimeHeaders parentHeaders) {
		return new MimeHeaders(parentHeaders);		
	}
	
	/**
	 * Takes a raw Map, so key and value types are not checked here but by the MimeHeaders
	 * constructor.
	 */
	public MimeHeaders createHttpHeaders(Map headers) {
		return new MimeHeaders(headers);		
	}
	
	/**
	 * Uses the no-argument constructor, so the manager has the default limits: 300 cookies in
	 * total, 20 per domain and 4096 bytes per cookie.
	 */
	public HttpCookieManager createHttpCookieManager(){
		return new HttpCookieManagerImpl();
	}
	
	/**
	 * Arguments arrive in the same order as the HttpClientLoopCycle constructor and are passed
	 * through unchanged.
	 */
	public HttpClientLoopCycle createHttpClientCycle(
			String requestMethod,
			URI requestUrl,
			int responseCode,
			String responseReasonPhrase,
			URI responseUrl) {
		
		return new HttpClientLoopCycle(requestMethod, requestUrl, responseCode, responseReasonPhrase, responseUrl);
	}
	

}
