/*
 * Presents an internal client result as the public HttpClientResult. It copies the status, reason
 * phrase, stream, content type parts and adapted headers into the superclass. It keeps the
 * connection key, a connection-closing flag and the wrapped result, which the JDK client adapter
 * later unwraps to release the connection.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.client.ConnectionKey;
import com.ibm.sdcommons.net.impl.mime.ContentType;

import java.net.URI;

public class HttpClientResultAdapter extends HttpClientResult {
	
	private ConnectionKey connectionKey;
	private boolean connectionClosing;
	private com.ibm.sdcommons.net.http.impl.client.HttpClientResult result;

	HttpClientResultAdapter(URI requestUri,ContentType contentType,com.ibm.sdcommons.net.http.impl.client.HttpClientResult result){
		// The content type is split into type, charset and encoding for the superclass; from
		// supplies it from the wrapped result itself.
		super(result.getResponseCode(),result.getReasonPhrase(),requestUri,result.getInputStream(),contentType.getType(),contentType.getCharset(),contentType.getEncoding(),new MimeHeadersAdapter(result.getHeaders()));
		this.connectionKey=result.getConnectionKey();
		// Computed once, from the HTTP version and the response headers as they were at
		// construction, so later header changes do not update it.
		this.connectionClosing=HTTPSupport.isConnectionClosing(result.getVersion(), result.getHeaders(),true);
		this.result=result;
	}

	public boolean isConnectionClosing() {
		return connectionClosing;
	}

	public ConnectionKey getConnectionKey() {
		return connectionKey;
	}

	public static final HttpClientResultAdapter from(URI requestUri,com.ibm.sdcommons.net.http.impl.client.HttpClientResult result){
		return new HttpClientResultAdapter(requestUri,result.getContentType(),result);
	}

	/**
	 * Package-private so that only adapters in this package can reach the wrapped result.
	 */
	com.ibm.sdcommons.net.http.impl.client.HttpClientResult getResult() {
		return result;
	}

}
