/*
 * Localized variant of InvalidActionIdException, built from an action ID, the EngineCommand and
 * the ActionManager. Messages supplies its text from one fixed code, with two inserts read through
 * the getAction and getActionID accessors of the parent class; every other text method reuses
 * getTitle.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.exceptions.InvalidActionIdException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsInvalidActionIdException extends InvalidActionIdException {

	/**
	 * Argument order is actionID, command, manager, which differs from the command-first
	 * constructors of NlsCannotExecuteActionException and NlsMissingActionIDException.
	 */
	public NlsInvalidActionIdException(final String actionID, final EngineCommand cmd, final ActionManager iActionManager) {
		super(actionID, cmd, iActionManager);
	}

	public NlsInvalidActionIdException(final String actionID, final EngineCommand cmd, final ActionManager iActionManager, final Exception cause) {
		super(actionID, cmd, iActionManager, cause);
	}

	public String getTitle(final Locale locale) {
		// The action fills the first placeholder and the action ID the second, both read through
		// accessors rather than fields.
		return Messages.getTitle(getMessageCode(), new Object[] { getAction(), getActionID() }, locale);
	}

	public String getDescription(final Locale locale) {
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		// Default-locale text, rebuilt on each call.
		return getTitle(Messages.getDefaultLocale());
	}

	public String toString() {
		// Uses the parent class name as the prefix.
		return InvalidActionIdException.class.getName() + ":" + getMessage();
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
		return StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2;
	}
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
}
