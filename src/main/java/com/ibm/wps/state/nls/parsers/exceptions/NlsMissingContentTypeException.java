/*
 * Localizes the parser failure raised when a request lacks a content type. The message code from
 * getMessageCode is looked up in Messages and filled with the request. Title, description, default
 * message and toString all derive from getTitle, and stack traces go through Messages.
 */
package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.MissingContentTypeException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class NlsMissingContentTypeException extends
		MissingContentTypeException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public NlsMissingContentTypeException(HttpServletRequest request) {
		super(request);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		// One-element argument array holding the inherited iRequest, which is set only through the
		// constructor's super(request) call.
		return Messages.getTitle(getMessageCode(),
				new Object[] { iRequest }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		// Description and title are the same string for any locale.
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// The literal superclass name plus the default-locale message, joined by a colon with no
		// space.
		return "com.ibm.wps.state.parsers.exceptions.MissingContentTypeException:"
				+ getMessage();
	}

	/** {@inheritDoc} */
	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	/** {@inheritDoc} */
	public void printStackTrace(PrintWriter writer) {
		Messages.printStackTrace(this, writer);
	}

	/** {@inheritDoc} */
	public void printStackTrace(PrintStream stream) {
		Messages.printStackTrace(this, stream);
	}

	/** {@inheritDoc} */
	public MessageCode getMessageCode() {
		// Changing this constant changes every text this exception produces.
		return StateHandlingMessages.FWST_PARSERS_MISSING_CONTENT_TYPE_1;
	}
}
