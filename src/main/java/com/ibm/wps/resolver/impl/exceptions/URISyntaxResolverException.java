/*
 * Resolver exception for a malformed URI. Its title is rebuilt from a fixed message code; the
 * description, locales and status 400 come from the base class.
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.net.URISyntaxException;
import java.util.Locale;

public class URISyntaxResolverException extends UntranslatedResolverException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final MessageCode MSG_CODE =
		WpResolverImplMessages.WP_RESOLVER_IMPL_USR_3;

	private static final long serialVersionUID = 1L;
	
    /**
     * Kept so that getTitle can read the input string and error index.
     */
    protected final URISyntaxException uriEx;

	public URISyntaxResolverException(final URISyntaxException uriEx) {

		super(uriEx);

		this.uriEx = uriEx;
	}

	public String getTitle(final Locale locale) {

		// The arguments are the offending input, the error index (which URISyntaxException reports
		// as -1 when unknown) and its localized message.
		return Messages.getTitle(MSG_CODE, new Object[] {uriEx.getInput(), uriEx.getIndex(), uriEx.getLocalizedMessage()}, locale);
	}
}
