/*
 * Reports that a user session could not be suspended, carrying the user, a key, a value and the
 * cause up to CannotSuspendUserSessionException. Text comes from Messages under
 * StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_4, filled with those four items read back
 * through the parent's getters. getDescription returns the title unchanged, and getMessage fetches
 * it in the default locale, so the text is looked up on each call.
 */
package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.CannotSuspendUserSessionException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotSuspendUserSessionException extends CannotSuspendUserSessionException {

	/**
	 * @param user the User
	 * @param key the key
	 * @param value the value
	 * @param cause the exception caused
	 */
	public NlsCannotSuspendUserSessionException(String user, String key, String value, Exception cause) {
		// All four values are kept by the parent; this class adds no fields of its own.
		super(user, key, value, cause);
	}

	public String getTitle(Locale preferedLocale) {
		// Messages receives the values in the order user, key, value, cause; a null in any of them
		// is passed on as null.
		return Messages.getTitle(
			this.getMessageCode(),
			new Object[] { getUser(), getKey(), getValue(), getCause() },
			preferedLocale);
	}

	public String getDescription(Locale preferedLocale) {
		return getTitle(preferedLocale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// The prefix is the parent's class name, not this subclass's.
		return CannotSuspendUserSessionException.class.getName() + ": " + getMessage();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Messages does the printing here and in both overloads taking a writer or stream.
		Messages.printStackTrace(this);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		Messages.printStackTrace(this, s);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		Messages.printStackTrace(this, s);
	}

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	public MessageCode getMessageCode() {
		// Read by getTitle through a virtual call, so an override changes all derived text.
		return StateHandlingMessages.FWST_CANNOT_SUSPEND_USER_SESSION_4;
	}
}
