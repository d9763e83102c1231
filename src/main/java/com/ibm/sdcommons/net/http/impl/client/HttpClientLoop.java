package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs each request through the HttpClientImpl it was built with. Sending, receiving, releasing
 * and the persistent-connection setting are all delegated to that client.
 */
public class HttpClientLoop extends AbstractHttpClientLoop {

	private HttpClientImpl client;

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static final Log Debug = LogFactory.getLog(HttpClientLoop.class);

	/**
	 * Constructor for a simple HTTP/GET with no MIME body, no MIME headers,
	 * and no extended context.
	 */
	public HttpClientLoop(HttpClientImpl client, 
	                      URI target) {
		super("GET",target,null,null,null);

		this.client = client;

		return;
	}

	/**
	 * Constructor for the given method with the data, if any, as an
	 * application/x-www-form-urlencoded body, no MIME headers, and no extended context.
	 */
	public HttpClientLoop(HttpClientImpl client, 
	                      String method, 
	                      URI target, 
	                      byte[] data) {
		super(method,target,(data != null)
				? new SimpleMimeBody(data, new MimeContentTypeImpl("application",
						"x-www-form-urlencoded", "US-ASCII"))
				: (MimeBody) null,null,null);

		this.client = client;

		return;
	}

	/**
	 * Constructor to create an HttpClientLoop.
	 * 
	 * @param client The HttpClient used to process this traffic.
	 * @param method HTTP request method.
	 * @param target request URI.
	 * @param bodyPart read-only MIME body contents for request
	 * @param headers initial text headers.
	 * @param extension extended context.
	 */
	public HttpClientLoop(HttpClientImpl client, 
	                      String method, 
	                      URI target, 
	                      MimeBody bodyPart, 
	                      MimeHeaders headers, 
	                      HttpClientContext extension) {
		super(method,target,bodyPart,headers,extension);

		this.client = client;

		return;
	}

	protected HttpClientImpl getClient() {
		return client;
	}

	protected HttpClientResult sendAndRecv(String method, 
	                                       URI target, 
	                                       MimeBody body,
	                                       MimeHeaders headers, 
	                                       HttpClientContext context,
	                                       HttpRequestContext trace) throws NetKitException {
		if (Debug.isDebugEnabled())
			Debug.debug("Entry");

		// recv takes the ticket from send to find the reply to this request. The ticket also
		// carries the connection key.
		HttpClientTicket ticket = client.send(method,target,body,headers,context,trace);

		HttpClientResult result = client.recv(ticket,context);

		// A fresh result is built from the reply's fields, so the constructor works out its
		// content type again.
		return new HttpClientResult(
				result.getConnectionKey(),
				result.getInputStream(),
				result.getVersion(),
				result.getResponseCode(),
				result.getReasonPhrase(),
				result.getHeaders(),
				result.getBody());
	}

	protected void releaseResult(HttpClientResult result) throws NetKitException {
		client.release(result);
		return;
	}

	/**
	 * Read from the client on every call and not cached here, so a change on the client applies to
	 * later checks.
	 */
	protected boolean isUsingPersistentConnections() {
		return client.isUsePersistentConnections();
	}

}
