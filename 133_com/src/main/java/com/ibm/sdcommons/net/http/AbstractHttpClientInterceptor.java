package com.ibm.sdcommons.net.http;

import java.net.URI;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *
 * This abstract class can be used as base for implementing filters for {@link HttpClient} instances.
 * Inheriting classes may implement chosen events.
 *
 */
public abstract class AbstractHttpClientInterceptor implements HttpClientInterceptor {
private static final Log Debug = LogFactory.getLog(AbstractHttpClientInterceptor.class);
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int startDialog(
			String method, 
			URI uri, 
			HttpHeaders headers, 
			byte[] data, 
			HttpClientState cs) throws HttpClientException
	{
	  // Every event in this class returns 1 and ignores its arguments. Subclasses override only
	  // the events they handle and inherit these defaults for the rest.
	  return 1;
	}
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int startRequest(
			String method, 
			URI uri, 
			HttpHeaders requestHeaders, 
			byte[] data, 
			HttpClientState cs) throws HttpClientException
	{
		return 1;
	}
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int responseReceived(
			String method, 
			URI uri, 
			HttpHeaders requestHeaders, 
			int responseCode, 
			HttpHeaders responseHeaders, 
			HttpClientState cs) throws HttpClientException
	{
		return 1;
	}
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int challengeReceived(
			String method, 
			URI uri, 
			HttpHeaders requestHeaders, 
			int responseCode, 
			HttpHeaders responseHeaders, 
			String wwwAuth, 
			Map options,
			HttpClientState cs) throws HttpClientException
	{
		// The WWW-Authenticate value and the options map are passed in but not used here.
		return 1;
	}
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int redirectionReceived(
			String method, 
			URI uri, 
			HttpHeaders requestHeaders, 
			int responseCode,
			HttpHeaders responseHeaders, 
			URI location, 
			HttpClientState cs) throws HttpClientException
	{
		return 1;
	}
	
	/**
	 * Dummy event which does nothing.
	 *
	 */
	public int endDialog(
			String method, 
			URI originalUri, 
			String responseMsg, 
			URI location, 
			int bytesRead, 
			HttpHeaders responseHeaders,
			HttpClientState cs) throws HttpClientException
	{
		return 1;
	}
}
