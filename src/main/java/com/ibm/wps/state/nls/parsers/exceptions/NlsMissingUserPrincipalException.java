/*
 * Localizes the parser exception for a request that has no user principal. All text comes from
 * getTitle, which resolves the code from getMessageCode in Messages and uses the request as the
 * only argument. Stack traces are printed by Messages too.
 */
package com.ibm.wps.state.nls.parsers.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.parsers.exceptions.MissingUserPrincipalException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class NlsMissingUserPrincipalException extends
		MissingUserPrincipalException {
	/** Metadata */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public NlsMissingUserPrincipalException(HttpServletRequest request) {
		super(request);
	}

	/** {@inheritDoc} */
	public String getTitle(Locale locale) {
		// iRequest is inherited and set by the constructor's super(request) call; it is the only
		// placeholder value.
		return Messages.getTitle(getMessageCode(),
				new Object[] { iRequest }, locale);
	}

	/** {@inheritDoc} */
	public String getDescription(Locale locale) {
		// Returns the title unchanged for the given locale.
		return getTitle(locale);
	}

	/** {@inheritDoc} */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/** {@inheritDoc} */
	public String getMessage() {
		// Uses the Messages default locale, so getMessage and
		// getTitle(Messages.getDefaultLocale()) give the same string.
		return getTitle(Messages.getDefaultLocale());
	}

	/** {@inheritDoc} */
	public String toString() {
		return "com.ibm.wps.state.parsers.exceptions.MissingUserPrincipalException:"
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
		// The stream overload also routes through Messages, like the no-argument and writer forms.
		Messages.printStackTrace(this, stream);
	}

	/** {@inheritDoc} */
	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_PARSERS_MISSING_USER_PRINCIPAL_1;
	}

}
