/*
 * Supplies localized messages for the parser exception thrown when a request provides no locale.
 * Each text method resolves the message code from getMessageCode through Messages, with the
 * request as the only argument. getMessage uses the Messages default locale.
 */
package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.MissingLocaleException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class NlsMissingLocaleException extends MissingLocaleException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The request is handed to the superclass, which keeps it in iRequest for later message
	 * formatting.
	 */
	public NlsMissingLocaleException(HttpServletRequest request) {
		super(request);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		return Messages.getTitle(getMessageCode(),
				new Object[] { iRequest }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		// There is no separate description text; it repeats the title.
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		// Messages.getDefaultLocale picks the locale here, whatever locale the caller may be
		// using.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		return "com.ibm.wps.state.parsers.exceptions.MissingLocaleException:"
				+ getMessage();
	}

	/** {@inheritDoc} */
	public void printStackTrace() {
		// All three printStackTrace overloads hand this exception to Messages for output.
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
		return StateHandlingMessages.FWST_PARSERS_MISSING_LOCALE_1;
	}
}
