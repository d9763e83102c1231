package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.net.URI;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * The HttpClientCommand provides a slightly higher level interface than the HttpClient object. The HttpClientCommand is simply a loop around the HttpClient and
 * is designed to issue calls that are expected to result in calls to other resources before being satisfied, such as the HTTP status codes 3xx associated
 * with Redirect operations.
 * 
 * At the end of the dialog the command records the first and final method and URL, the final result and the cycles of the dialog. These can be retrieved
 * using the getters of this class.
 * 
 */

public class HttpClientCommand extends HttpClientLoop {

	private boolean releaseClient;
	private String firstMethod;
	private URI firstUrl;
	private String finalMethod;
	private URI finalUrl;
	private HttpClientResult result;
	private Stack cycles;

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	private static final Log Debug = LogFactory.getLog(HttpClientCommand.class);

	/**
	 * Creates a command on its own client, which is released by release().
	 * 
	 * @param url
	 *            The URL of the resource.
	 */
	public HttpClientCommand(URI url) {
		this(new HttpClientImpl(), url);
		releaseClient = true;
	}

	public HttpClientCommand(HttpClientImpl client, URI url) {
		super(client, url);
	}

	/**
	 * Creates a command on its own client, which is released by release().
	 * 
	 * @param method
	 *            The HTTP operation to perform.
	 * @param url
	 *            The URL of the resource.
	 * @param body
	 *            The request body data.
	 */
	public HttpClientCommand(String method, URI url, byte[] body) {
		this(new HttpClientImpl(), method, url, body);
		releaseClient = true;
	}

	public HttpClientCommand(HttpClientImpl client, String method, URI url, byte[] body) {
		super(client, method, url, body);
	}

	public HttpClientCommand(String method, URI url, MimeBody body, MimeHeaders headers, HttpClientContext context) {
		super(new HttpClientImpl(), method, url, body, headers, context);
		releaseClient = true;
	}

	public HttpClientCommand(HttpClientImpl client, String method, URI url, MimeBody body, MimeHeaders headers, HttpClientContext context) {
		super(client, method, url, body, headers, context);
	}

	@Override
	protected void endDialog(String firstMethod, URI firstUrl, String finalMethod, URI finalUrl, HttpClientResult result, Stack cycles,
			HttpClientContext clientContext) throws NetKitException {
		fireEndDialog(firstMethod, firstUrl, finalMethod, finalUrl, result, clientContext);
		this.firstMethod = firstMethod;
		this.firstUrl = firstUrl;
		this.finalMethod = finalMethod;
		this.finalUrl = finalUrl;
		this.result = result;
		this.cycles = cycles;
	}

	public void release() {
		if (releaseClient) {
			try {
				getClient().release();
			} catch (TCPConnectionException e) {
				// ignore release failures
			}
		}
	}

	public Stack getCycles() {
		return cycles;
	}

	public String getFinalMethod() {
		return finalMethod;
	}

	public URI getFinalUrl() {
		return finalUrl;
	}

	public String getFirstMethod() {
		return firstMethod;
	}

	public URI getFirstUrl() {
		return firstUrl;
	}

	public HttpClientResult getResult() {
		return result;
	}

}
