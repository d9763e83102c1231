package com.ibm.wps.state.nls.services.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.services.state.exceptions.CannotCreateTransformerMediatorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Localized form of CannotCreateTransformerMediatorException. The XSL file name is the only
 * message argument.
 */
public class NlsCannotCreateTransformerMediatorException extends CannotCreateTransformerMediatorException {

	/**
	 * @param xslFileName the xsl file name
	 * @param cause the cause
	 */
	public NlsCannotCreateTransformerMediatorException(String xslFileName, Exception cause) {
		super(xslFileName, cause);
	}

	/**
	 * Get a tittle
	 */
	public String getTitle(Locale preferedLocale) {
		// The file name fills the single argument slot. A null name is passed on as null.
		return Messages.getTitle(this.getMessageCode(), new Object[] {getXslFileName()}, preferedLocale);
	}

	/**
	 * Get a description
	 */
	public String getDescription(Locale preferedLocale) {
		// The description has no text of its own; it repeats the title built from the file name.
		return getTitle(preferedLocale);
	}

	/**
	 * Get the locales of this exception
	 * @return the locales
	 */
	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/**
	 * Get a simple message describing this exception
	 * @return the message
	 */
	public String getMessage() {
		// Throwable's message is always rendered in the Messages default locale, not a locale
		// chosen by the caller.
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * Get a String description  of this exception
	 * @return the String description
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		// Uses the base class name, so the output reads
		// "com.ibm.wps.services.state.exceptions.CannotCreateTransformerMediatorException: " plus
		// the message, not the Nls name.
		return CannotCreateTransformerMediatorException.class.getName() + ": " + getMessage();
	}

	/**
	 * Print the stack trace
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	/**
	 * Print the stack trace into the writer
	 * @param s the writer to print the stack trace
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		Messages.printStackTrace(this, s);
	}

	/**
	 * Print the stack trace into the stream
	 * @param s the stream to print the stack trace
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		Messages.printStackTrace(this, s);
	}

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	//Get message code
	public MessageCode getMessageCode() {
		// Any replacement code must fit the one argument passed in getTitle.
		return StateHandlingMessages.FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2;
	}
}
