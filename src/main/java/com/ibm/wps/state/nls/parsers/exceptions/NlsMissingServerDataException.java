/*
 * Gives localized text for the parser exception that signals missing server data in a request.
 * getTitle formats the message code from getMessageCode with the request through Messages.
 * Description, getMessage and toString reuse that title, and the locale list and stack printing
 * also come from Messages.
 */
package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.MissingServerDataException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class NlsMissingServerDataException extends
		MissingServerDataException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public NlsMissingServerDataException(HttpServletRequest request) {
		super(request);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		// getMessageCode is called here instead of repeating the constant, so the code and the
		// formatted text stay tied to one source.
		return Messages.getTitle(getMessageCode(),
				new Object[] { iRequest }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		// Reports the locales Messages supports, with nothing specific to this exception.
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		// Output is the superclass's qualified name, a colon, then the default-locale message.
		return "com.ibm.wps.state.parsers.exceptions.MissingServerDataException:"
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
		// Message code for every text this exception renders.
		return StateHandlingMessages.FWST_PARSERS_MISSING_SERVER_DATA_1;
	}
}
