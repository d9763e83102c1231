/*
 * Gives the unknown-unique-name exception localized text. getTitle fills one fixed message code
 * with the name returned by getName. Description, message and toString are all derived from that
 * title, and message and toString use the default locale. Stack traces and the locale list go
 * through the shared Messages helper.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnknownUniqueNameException extends UnknownUniqueNameException {

	/**
	 * Constructor for NlsUnknownUniqueNameException.
	 */
	public NlsUnknownUniqueNameException(String name) {
		super(name);
	}

	public String getTitle(Locale locale) {
		// The name stored by the superclass is the only message argument, and a null name is
		// passed on to Messages as it is.
		return Messages.getTitle(getMessageCode(), new Object[]{getName()}, locale);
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

	public String toString() {
		return UnknownUniqueNameException.class.getName() + ": " + getMessage();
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
		return StateHandlingMessages.FWST_UNKNOWN_UNIQUE_NAME_1;
	}

}
