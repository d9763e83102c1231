/*
 * Abstract forbidden-request exception that carries a URI and the regex Pattern involved,
 * alongside the request and response kept by ForbiddenRequestException. Subclasses choose only the
 * message code. getTitle formats that code through Messages with the URI and the pattern as
 * parameters, and the status stays 403.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BouncerException extends ForbiddenRequestException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	private final Pattern pattern;
	private final String uri;

	public BouncerException(final String uri, final Pattern pattern, final HttpServletRequest request,
	        final HttpServletResponse response) {
		super(request, response);
		this.uri = uri;
		this.pattern = pattern;
	}

	protected abstract MessageCode getMessageCode();

	public Pattern getPattern() {
		return this.pattern;
	}

	@Override
	public String getTitle(final Locale locale) {
		// Parameters are passed in the order URI, then pattern, and message texts for subclass
		// codes have to index them in that order. The Pattern object itself is passed, so
		// formatting sees its toString, which is the source regex.
		return (Messages.getTitle(this.getMessageCode(), new Object[] {
			this.getURI(), this.getPattern()
		}, locale));
	}

	public String getURI() {
		return this.uri;
	}

}
