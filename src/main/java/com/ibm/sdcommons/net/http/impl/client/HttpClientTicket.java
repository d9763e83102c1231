/*
 * Serializable handle passed from HttpClientImpl.send to HttpClientImpl.recv to tie a sent request
 * to its reply. It keeps the client id and method, plus a ConnectionKey built from the socket
 * address and version. All three fields are fixed at construction and exposed only through
 * getters.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.impl.UriSocketAddress;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handle that links a sent request to its reply.
 */
public class HttpClientTicket implements Serializable {
	private int clientId;
	private String method;
	private ConnectionKey ck;

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Static, so the logger is not part of a ticket's serialized state.
	 */
	private static final Log Debug = LogFactory.getLog(HttpClientTicket.class);

	/**
	 * Create a ticket describing an outgoing request.
	 *
	 * @param address socket address bound to the traffic.
	 */
	public HttpClientTicket(int clientId, String method, UriSocketAddress address, int version) {
		this.clientId = clientId;
		this.method = method;
		// A new ConnectionKey is made for each ticket. The address and version are kept only
		// inside it, and no separate fields hold them.
		this.ck = new ConnectionKey(address,version);

		return;
	}

	public int getClientId() { 
		return clientId; 
	}

	public String getMethod() {
		return method;
	}

	public ConnectionKey getConnectionKey() {
		return ck;
	}
}
