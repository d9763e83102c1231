/*
 * Carries a phase manager, the processing phase and a generic Exception cause up to
 * RecoverablePhaseManagerException, and supplies its text through Messages rather than a stored
 * message. The lookup uses DefaultMessageCode.SINGLETON with an empty argument array, so the text
 * depends only on the locale. getDescription and getMessage both return getTitle, the latter in
 * the default locale from Messages. The stack-trace overloads pass the exception, and any target
 * writer or stream, to Messages.
 */
package com.ibm.wps.state.nls.phases.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.phases.PhaseManager;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.RecoverablePhaseManagerException;
import com.ibm.wps.state.utils.nls.DefaultMessageCode;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsRecoverablePhaseManagerException extends RecoverablePhaseManagerException {

	/**
	 * The cause is typed as Exception, not a specific phase exception, so any checked or unchecked
	 * exception can be wrapped.
	 */
	public NlsRecoverablePhaseManagerException(PhaseManager manager, ProcessingPhase phase, Exception cause) {
		super(manager, phase, cause);
	}

	public String getTitle(Locale preferedLocale) {
		// None of the manager, phase or cause is placed in the argument array.
		return Messages.getTitle(this.getMessageCode(), new Object[] {}, preferedLocale);
	}

	public String getDescription(Locale preferedLocale) {
		return getTitle(preferedLocale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Each call repeats the lookup; nothing is cached between calls.
	 */
	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Prints, for example,
		// "com.ibm.wps.state.nls.phases.exceptions.NlsRecoverablePhaseManagerException: " followed
		// by the default-locale title.
		return getClass().getName() + ": " + getMessage();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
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

	/**
	 * The generic default code, not one specific to phase managers.
	 */
	public MessageCode getMessageCode() {
		return DefaultMessageCode.SINGLETON;
	}
}
