/*
 * Gives the unavailable-prerequisite exception localized text. getTitle formats one fixed message
 * code with the accessor and prerequisite types. getDescription, getMessage and toString all reuse
 * that title, and getMessage uses the default locale. Stack printing and the supported locale list
 * are handed to the shared Messages helper. No state is kept beyond the superclass fields.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnavailablePrereqException extends UnavailablePrereqException {

	public NlsUnavailablePrereqException(Class accessorType, Class prereqType, Exception nestedException) {
		super(accessorType,prereqType, nestedException);
	}

	public String getTitle(Locale locale) {

		// Passes the accessor type and the prerequisite type as the message arguments.
		return Messages.getTitle(getMessageCode(), new Object[] {accessorType, prereq}, locale);
	}

	public String getDescription(Locale locale) {
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	/**
	 * Uses the superclass name as the prefix, so the printed type is the base exception, followed
	 * by the default-locale title.
	 */
	public String toString() {
		return UnavailablePrereqException.class.getName() + ": " + getMessage();
	}

	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	public void printStackTrace(PrintWriter writer){
		Messages.printStackTrace(this, writer);
	}

	public void printStackTrace(PrintStream stream){
		Messages.printStackTrace(this, stream);
	}

	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_ACCESSORS_INVALID_LABEL_SELECTION_2;
	}
	
}
