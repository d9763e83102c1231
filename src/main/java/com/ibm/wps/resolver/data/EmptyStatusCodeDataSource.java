/*
 * A body-less data source that only carries an HTTP status code: URI, dates and expiration are
 * null, parameters are an empty map and the content type is a generic binary type.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.wps.state.utils.collections.Collections;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public class EmptyStatusCodeDataSource implements StatusCodeDataSource {
	private static final String	COPYRIGHT	= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private final int statusCode;

	/**
	 * Shared instance reporting HTTP 400. Because dispose does nothing, it can be handed out
	 * repeatedly.
	 */
	public static StatusCodeDataSource BAD_REQUEST_DATA_SOURCE = new EmptyStatusCodeDataSource(HttpServletResponse.SC_BAD_REQUEST);

	public EmptyStatusCodeDataSource(int aCode) {
		this.statusCode = aCode;
	}

	public String getContentType() {
		return "application/octet-stream";
	}

	public Date getExpiration() {
		return null;
	}

	public Map<String, String[]> getParameters() {
		return Collections.getEmptyMap();
	}

	public URI getURI() throws URISyntaxException {
		return null;
	}

	public Date getCreated() {
		return null;
	}

	public Date getLastModified() {
		return null;
	}

	/**
	 * Holds nothing beyond the status code, so there is nothing to release.
	 */
	public void dispose() {

	}

	public int getStatus() {
		return statusCode;
	}
}
