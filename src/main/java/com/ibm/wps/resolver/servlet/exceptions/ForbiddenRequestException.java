/*
 * Abstract resolution exception that always reports 403 Forbidden and keeps the request and
 * response it was created for, so that handlers can inspect or answer them. Subclasses such as
 * BouncerException add the message.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.servlet.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ForbiddenRequestException extends ResolutionException implements Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given, with no null check; getRequest returns this same object.
	 */
	private final HttpServletRequest request;

	private final HttpServletResponse response;

	public ForbiddenRequestException(final HttpServletRequest request, final HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public int getStatus() {
		// Fixed at 403 regardless of the request; the stored request and response play no part in
		// the status.
		return (HttpServletResponse.SC_FORBIDDEN);
	}

	public HttpServletRequest getRequest() {
		return this.request;
	}

	public HttpServletResponse getResponse() {
		return this.response;
	}

}
