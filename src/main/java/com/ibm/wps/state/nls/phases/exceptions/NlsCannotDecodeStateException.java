/*
 * Wraps a failure from the input-mediator step of state processing in an exception whose text is
 * looked up through Messages instead of being stored. The constructor passes both controllers, the
 * phase and the InputMediatorException straight to CannotDecodeStateException. getMessage,
 * getTitle and getDescription all come down to one lookup, keyed by getMessageCode, with an empty
 * argument array. The stack-trace printers hand the whole exception to Messages.
 */
package com.ibm.wps.state.nls.phases.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.state.phases.ProcessingPhase;
import com.ibm.wps.state.phases.exceptions.CannotDecodeStateException;
import com.ibm.wps.state.utils.nls.DefaultMessageCode;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotDecodeStateException extends CannotDecodeStateException {

	public NlsCannotDecodeStateException(
		StateHolderController controller,
		StateHolderController newController,
		ProcessingPhase phase,
		InputMediatorException cause) {
		super(controller, newController, phase, cause);
	}

	public String getTitle(Locale preferedLocale) {
		// Builds a fresh empty array on each call and passes no exception data, so the text
		// depends only on the code and the locale.
		return Messages.getTitle(this.getMessageCode(), new Object[] {}, preferedLocale);
	}

	public String getDescription(Locale preferedLocale) {
		return getTitle(preferedLocale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Overrides Throwable's stored detail message, so this method does not return text held by the
	 * superclass; each call repeats the lookup in the locale that Messages reports as default.
	 */
	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Uses the fully qualified class name, e.g.
		// "com.ibm.wps.state.nls.phases.exceptions.NlsCannotDecodeStateException: " followed by the
		// message.
		return getClass().getName() + ": " + getMessage();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Printing goes to Messages instead of Throwable's own output; the PrintWriter and
		// PrintStream overloads below do the same with their target.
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
	 * Returns the shared DefaultMessageCode instance rather than a decode-specific code. getTitle
	 * reads it through a virtual call, so a subclass that overrides this method changes every text
	 * the class produces.
	 */
	public MessageCode getMessageCode() {
		return DefaultMessageCode.SINGLETON;
	}
}
