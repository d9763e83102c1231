/*
 * Reports a failed pre-processor step in a state processing phase, with its text resolved on
 * demand through Messages under StateHandlingMessages.FWST_CANNOT_PREPROCESS_STATE_0. The
 * constructor only forwards both controllers, the phase and the PreProcessorException to
 * CannotPreProcessStateException. getMessage looks up the default locale and goes through
 * getTitle, which getDescription also returns unchanged, so all three yield the same string for a
 * given locale. Every stack-trace overload delegates to Messages.
 */
package com.ibm.wps.state.nls.phases.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.CannotPreProcessStateException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotPreProcessStateException extends CannotPreProcessStateException {

	public NlsCannotPreProcessStateException(
		StateHolderController controller,
		StateHolderController newController,
		ProcessingPhase phase,
		PreProcessorException cause) {
		super(controller, newController, phase, cause);
	}

	public String getTitle(Locale preferedLocale) {
		// Passes the shared EMPTY array, so none of the controllers, the phase or the cause
		// reaches the message text.
		return Messages.getTitle(this.getMessageCode(), EMPTY, preferedLocale);
	}

	/**
	 * No separate description text is kept; this is the title again.
	 */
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
		// Starts with the full Nls class name.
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
	 * One zero-length array, created at class initialisation, serves every getTitle call, so no
	 * array is allocated per lookup.
	 */
	private static final Object[] EMPTY = new Object[0];
	
	public MessageCode getMessageCode() {
		// A fixed code for this class. It is read through a virtual call in getTitle, so an
		// override here changes the title, the description and the message together.
		return StateHandlingMessages.FWST_CANNOT_PREPROCESS_STATE_0;
	}
}
