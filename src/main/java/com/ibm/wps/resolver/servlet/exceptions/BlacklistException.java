/*
 * Concrete BouncerException that carries a URI and a regex Pattern and fixes only the message
 * code. BouncerException builds the title from the URI and the pattern, and
 * ForbiddenRequestException supplies status 403.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.util.MessageCode;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BlacklistException extends BouncerException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	public BlacklistException(final String uri, final Pattern pattern,
	        final HttpServletRequest request, final HttpServletResponse response) {
		super(uri, pattern, request, response);
	}

	@Override
	protected MessageCode getMessageCode() {
		// Selects the message text; BouncerException supplies the URI and the pattern as its two
		// parameters.
		return WpResolverImplMessages.WP_RESOLVER_IMPL_GENERAL_1;
	}

}
