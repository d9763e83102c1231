/*
 * Resolution exception for a request that could not be completed; it holds the content handler
 * bean, the request and the response. Its title is built by Messages from a fixed message code,
 * with those three objects as parameters. No status is set here, so the status is whatever
 * ResolutionException provides.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IncompleteRequestException extends ResolutionException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Protected and final: subclasses can read these fields directly, but all three are fixed at
	 * construction, and any of them may be null because the constructor does not check.
	 */
	protected final HttpServletRequest request;
	protected final HttpServletResponse response;
	protected final ContentHandlerBean bean;

	private static final long serialVersionUID = 1L;

	private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_IR_3;

	@Override
	public String getTitle(final Locale locale) {
		// Parameters are passed in the order bean, request, response. Each object is handed over
		// whole, so the formatter and the object's toString decide how it appears in the title.
		return (Messages.getTitle(MSG_CODE, new Object[] {
		        this.getBean(), this.getRequest(), this.getResponse()
		}, locale));
	}

	public IncompleteRequestException(final ContentHandlerBean bean, final HttpServletRequest request,
	        final HttpServletResponse response) {
		this.bean = bean;
		this.request = request;
		this.response = response;
	}

	public ContentHandlerBean getBean() {
		return this.bean;
	}

	public HttpServletRequest getRequest() {
		return this.request;
	}

	public HttpServletResponse getResponse() {
		return this.response;
	}

}
