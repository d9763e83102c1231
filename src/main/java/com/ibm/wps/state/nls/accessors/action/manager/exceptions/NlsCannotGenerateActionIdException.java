/*
 * Localized variant of CannotGenerateActionIdException that carries the ActionIdHandler involved.
 * Messages builds each text from the code returned by getMessageCode, with the handler as its only
 * insert. getDescription, getMessage and toString all route through getTitle, and stack trace
 * output is delegated to Messages.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotGenerateActionIdException extends CannotGenerateActionIdException {

	public NlsCannotGenerateActionIdException(final ActionIdHandler iHandler) {
		super(iHandler);
	}

	public NlsCannotGenerateActionIdException(final ActionIdHandler iHandler, final Exception nestedException) {
		super(iHandler, nestedException);
	}

	public String getTitle(final Locale locale) {
		// The handler object itself is the sole insert; no ID value is passed.
		return Messages.getTitle(getMessageCode(), new Object[] {iHandler}, locale);
	}

	public String getDescription(final Locale locale) {
		// Identical to the title.
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		return getTitle(Messages.getDefaultLocale());
	}

	public String toString() {
		// Prefixed with the parent class name, then the message in the default locale.
		return CannotGenerateActionIdException.class.getName() + ":" + getMessage();
	}

	public void printStackTrace() {
		Messages.printStackTrace(this);
	}

	public void printStackTrace(final PrintWriter s) {
		Messages.printStackTrace(this, s);
	}

	public void printStackTrace(final PrintStream s) {
		Messages.printStackTrace(this, s);
	}

	public MessageCode getMessageCode() {
		return StateHandlingMessages.FWST_INVALID_ACTION_ID_2;
	}
}
