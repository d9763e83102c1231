package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.HTTPVersion;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one reply together with the key of the connection it arrived on. The content type is
 * resolved once in the constructor, and the getters only return stored values.
 */
public class HttpClientResult {
	// Descriptor for the connection assigned.
	// For use when releasing the connection.
	private ConnectionKey ck;

	// Reply.
	private InputStream stream;
	private HTTPVersion version;
	private int responseCode;
	private String reasonPhrase;
	private MimeHeaders headers;
	private MimeBody body;
	private ContentType contentType;

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, " +
			"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
			"(C) Copyright Examplesoft Inc. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private static final Log Debug = LogFactory.getLog(HttpClientResult.class);

	/**
	 * Result of a request handled by HttpClientImpl. The content type
	 * is taken from the body if present; otherwise, from the headers.
	 */
	public HttpClientResult(ConnectionKey ck, 
	                     InputStream stream, 
	                     HTTPVersion version, 
	                     int responseCode, 
	                     String phrase, 
	                     MimeHeaders headers, 
	                     MimeBody body) {

		this.ck = ck;
		this.stream = stream;
		this.version = version;
		this.responseCode = responseCode;
		this.reasonPhrase = phrase;
		this.headers = headers;
		this.body = body;

		// Later changes to the headers or body do not change getContentType. With no body,
		// HTTPSupport.getContentType receives the headers as given, even when they are null.
		if (body != null) {
			this.contentType = body.getContentType();
		} else {
			this.contentType = HTTPSupport.getContentType(headers,null);
		}

		return;
	}

	/**
	 * @return the version
	 */
	public HTTPVersion getVersion() {
		return version;
	}

	/**
	 * @return the body if MimeBody was created; otherwise, null
	 */
	public MimeBody getBody() {
		return body;
	}

	/**
	 * @return the headers
	 */
	public MimeHeaders getHeaders() {
		return headers;
	}

	/**
	 * @return the reply phrase
	 */
	public String getReasonPhrase() {
		return reasonPhrase;
	}

	/**
	 * @return the response code
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * @return the input stream
	 */
	public InputStream getInputStream() {
		return stream;
	}

	/**
	 * @return the content type
	 */
	public ContentType getContentType() {
		return contentType;
	}

	public ConnectionKey getConnectionKey() {
		return ck;
	}

}
