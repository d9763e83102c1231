/*
 * Localized variant of CannotExecuteActionException, raised with an EngineCommand and its
 * ActionManager. Messages builds its texts with a single insert, the value of getAction(), and
 * every text method ends in getTitle. The class is not final, so a subclass that overrides
 * getMessageCode would change title, description, message and toString together.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteActionException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotExecuteActionException extends CannotExecuteActionException {

	public NlsCannotExecuteActionException(final EngineCommand cmd, final ActionManager iActionManager) {
		super(cmd, iActionManager);
	}

	public NlsCannotExecuteActionException(final EngineCommand cmd, final ActionManager iActionManager, final Throwable cause) {
		super(cmd, iActionManager, cause);
	}

	public String getTitle(final Locale locale) {
		// Only getAction() is inserted; the command and manager given to the constructor are not
		// passed to Messages here.
		return Messages.getTitle(getMessageCode(), new Object[] { getAction() }, locale);
	}

	public String getDescription(final Locale locale) {
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		// Uses the default locale from Messages and is recomputed on every call.
		return getTitle(Messages.getDefaultLocale());
	}

	public String toString() {
		return CannotExecuteActionException.class.getName() + ":" + getMessage();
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
		return StateHandlingMessages.FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1;
	}
}
