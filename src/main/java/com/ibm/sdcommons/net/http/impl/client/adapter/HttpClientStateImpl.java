/*
 * Gives interceptors a per-call view of client state. The URI and history are fixed at
 * construction, while the cookie manager, byte pool and cookie listeners are read from the shared
 * HttpClientContext on every call.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClientCookieListener;
import com.ibm.sdcommons.net.http.HttpClientState;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.net.URI;
import java.util.Stack;

public class HttpClientStateImpl implements HttpClientState {

	private URI url;
	private HttpClientContext context;
	/**
	 * Null when built by the loop interceptor adapter's startDialog.
	 */
	private Stack history;
	
	public HttpClientStateImpl(URI url,HttpClientContext context,Stack history){
		super();
		this.url = url;
		this.context = context;
		this.history=history;
	}
	
	/**
	 * Delegates on each call, so it reflects the context's current cookie manager.
	 */
	public HttpCookieManager getCookieManager() {
		return context.getCookieManager();
	}

	public Stack getHistory() {
		return history;
	}


	public BytePool getBytePool() {
		return context.getBytePool();
	}

	public HttpClientCookieListener[] getCookieListeners(){
		return context.getCookieListeners();
	}
	
	public URI getUrl() {
		return url;
	}

}
