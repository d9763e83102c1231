package com.ibm.wps.resolver.httpclient.queue;

import com.ibm.portal.resolver.http.HttpOutput;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.Queue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpRequestQueue {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = HttpRequestQueue.class.getCanonicalName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final URL baseURL; // The base url of the connection
	private final ResponseContentHandler handler;
	private final HttpOutput httpOut;

	private final Queue<HttpRequest> queue; // Queue of requests

	/**
	 * Create a new HttpRequestQueue for the specified HttpOutput.
	 * 
	 * @param out
	 *            the HttpOutput
	 * @throws MalformedURLException
	 */
	public HttpRequestQueue(HttpOutput out) throws MalformedURLException {
		this(new LinkedList<HttpRequest>(), out);
	}

	/**
	 * Create a new HttpRequestQueue with the specified Queue and HttpOutput.
	 * 
	 * @param aQueue
	 *            the request queue
	 * @param out
	 *            the HttpOutput
	 * @throws MalformedURLException
	 */
	public HttpRequestQueue(Queue<HttpRequest> aQueue, HttpOutput out) throws MalformedURLException {
		super();
		assert (out != null);
		assert (aQueue != null);
		this.handler = new ResponseContentHandler();
		this.queue = aQueue;
		this.httpOut = out;

		this.httpOut.setContentHandler(this.handler);

		this.baseURL = new URL("http", this.httpOut.getHost(), this.httpOut.getPort(), "");
	}

	/**
	 * Add a request to the queue.
	 * 
	 * @param aRequest
	 *            the request
	 * @param bFollowRedirects
	 *            wheteher to follow redirects
	 * @return true when add was succesfull
	 */
	public boolean addRequest(HttpRequest aRequest, boolean bFollowRedirects) {
		assert (aRequest != null);

		boolean retValue = false;
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "addRequest(aRequest, bFollowRedirects)",
					new Object[] { aRequest.getClass(), Boolean.valueOf(bFollowRedirects) });
		}

		retValue = this.queue.offer(getRequest(aRequest, bFollowRedirects));

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "addRequest(aRequest, bFollowRedirects)", Boolean.valueOf(retValue));
		}
		return retValue;
	}

	/**
	 * Wrap the request into a redirect following request when requested.
	 * 
	 * @param aRequest
	 * @param bFollowRedirects
	 */
	private HttpRequest getRequest(HttpRequest aRequest, boolean bFollowRedirects) {
		assert (aRequest != null);
		HttpRequest retValue = null;
		if (bFollowRedirects) {
			retValue = new HttpFollowRedirectsRequest(this.baseURL, aRequest, this);
		} else {
			retValue = aRequest;
		}
		return retValue;
	}

	/**
	 * Test whether the queue is empty.
	 * 
	 * @return true when the queue is empty
	 */
	public boolean isEmpty() {
		return this.queue.isEmpty();
	}

	/**
	 * When join is true, process all requests in the queue until it is empty
	 * and wait for each round to finish; otherwise process a single request.
	 * 
	 * @param join
	 *            true when the thread must join
	 * @return true when requests remain in the queue
	 * @throws IOException
	 *             when any IO exception occurs
	 */
	public boolean process(boolean join) throws IOException {
		boolean bRetValue = false;
		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "process(bJoin)", new Object[] { Boolean.valueOf(join) });
		}

		if (join) {
			while (!this.queue.isEmpty()) {
				processAll();

				this.httpOut.join();
			}
		} else {
			processSingle();
		}
		bRetValue = !this.queue.isEmpty();
		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "process(bJoin)", Boolean.valueOf(bRetValue));
		}

		return bRetValue;
	}

	/**
	 * Process one request from the queue with the specified HttpOutput.
	 * 
	 * @throws IOException
	 *             when any IO exception occurs
	 */
	private void process(HttpRequest aRequest) throws IOException {
		if (aRequest == null) {
			return;
		}

		boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(LOG_CLASS, "processAll()");
		}

		this.httpOut.setContentHandler(this.handler);
		this.handler.addRequest(aRequest);

		aRequest.sendRequest(this.httpOut);

		if (isLoggable) {
			LOGGER.exiting(LOG_CLASS, "processAll()");
		}
	}

	/**
	 * Process all request from the queue with the specified HttpOutput.
	 * 
	 * @throws IOException
	 *             when any IO exception occurs
	 */
	private void processAll() throws IOException {
		HttpRequest next = this.queue.poll();
		while (next != null) {
			process(next);

			next = this.queue.poll();
		}
	}

	/**
	 * Process one request from the queue with the specified HttpOutput.
	 * 
	 * @throws IOException
	 *             when any IO exception occurs
	 */
	private void processSingle() throws IOException {
		process(this.queue.poll());
	}
}
