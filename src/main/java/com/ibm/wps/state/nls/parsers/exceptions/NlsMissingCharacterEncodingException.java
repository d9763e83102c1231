/*
 * Turns a missing-character-encoding parse failure into localized text by looking up one message
 * code in Messages and filling it with the failing request. getMessage, toString and
 * getDescription all end in getTitle, so the code from getMessageCode drives every rendering.
 */
package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.MissingCharacterEncodingException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class NlsMissingCharacterEncodingException extends
		MissingCharacterEncodingException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public NlsMissingCharacterEncodingException(HttpServletRequest request) {
		super(request);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		// The request in the inherited iRequest field is the only message argument; the superclass
		// constructor stores it.
		return Messages.getTitle(getMessageCode(),
				new Object[] { iRequest }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		// Formats in the locale Messages reports as default, so the plain Throwable message equals
		// getTitle for that locale.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// The prefix names the superclass, not this class, and is followed by the localized
		// message with no space.
		return "com.ibm.wps.state.parsers.exceptions.MissingCharacterEncodingException:"
				+ getMessage();
	}

	/** {@inheritDoc} */
	public void printStackTrace() {
		// Stack printing is delegated to Messages, as are the writer and stream overloads below.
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
		return StateHandlingMessages.FWST_PARSERS_MISSING_CHARACTER_ENCODING_1;
	}
}
