/*
 * Extends the render-request adapter with the body-reading calls an action request needs. Each
 * call passes straight to the legacy request held in the inherited jetspeedRequest field.
 */
package com.ibm.portal.portlet.apiconvert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * 
 * Adapter class to allow existing Jetspeed implementations of PortletRequest to
 * be used with the new Porlet API
 * 
 * 
 */
class ActionRequest extends RenderRequest implements javax.portlet.ActionRequest {
	private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

	ActionRequest(PortletRequest request) {
		super(request);
	}

	/**
	 * Returns the legacy request's input stream itself, so reads here and reads through the legacy
	 * request consume the same stream.
	 */
	public InputStream getPortletInputStream() throws IOException {

		return jetspeedRequest.getInputStream();
	}

	/**
	 * The encoding is set on the legacy request, so it governs getReader only as far as the legacy
	 * request applies it.
	 */
	public void setCharacterEncoding(String encoding)
			throws UnsupportedEncodingException {
		jetspeedRequest.setCharacterEncoding(encoding);
	}

	public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
		return jetspeedRequest.getReader();
	}

	public String getCharacterEncoding() {
		return jetspeedRequest.getCharacterEncoding();
	}

	public String getContentType() {
		return jetspeedRequest.getContentType();
	}

	public int getContentLength() {
		return jetspeedRequest.getContentLength();
	}

}
