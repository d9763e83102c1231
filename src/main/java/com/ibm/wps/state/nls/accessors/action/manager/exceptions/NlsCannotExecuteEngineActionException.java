/*
 * Reports a failed engine action with localized text: the message code from getMessageCode and the
 * action id, command and manager held by the superclass are passed to Messages, which renders the
 * text for a locale. getDescription, getMessage and toString all derive from that same getTitle
 * call. The stack-trace printers also go through Messages.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteEngineActionException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotExecuteEngineActionException extends CannotExecuteEngineActionException {

	public NlsCannotExecuteEngineActionException(
		String aActionId,
		EngineCommand aDispatcher,
		ActionManager aManager) {
		super(aActionId, aDispatcher, aManager);
	}

	public NlsCannotExecuteEngineActionException(
		String aActionId,
		EngineCommand aDispatcher,
		ActionManager aManager,
		Throwable reason) {
		super(aActionId, aDispatcher, aManager, reason);
	}

	public String getTitle(Locale loc) {
		// The array order fixes which value fills each placeholder of the message text, so
		// reordering it changes the rendered message.
		return Messages.getTitle(getMessageCode(),new Object[] {iActionId, iCommand, iManager}, loc);
	}

	public String getDescription(Locale loc) {
		// No separate description exists; for any locale the description is the title text.
		return getTitle(loc);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// Uses the default locale supplied by Messages, so the result equals
		// getTitle(Messages.getDefaultLocale()).
		return getTitle(Messages.getDefaultLocale());
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		// Printing is handed to Messages with this instance; the writer and stream overloads below
		// pass their target along the same way.
		Messages.printStackTrace(this);
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
	 */
	public void printStackTrace(PrintWriter out) {
		Messages.printStackTrace(this, out);
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
	 */
	public void printStackTrace(PrintStream out) {
		Messages.printStackTrace(this, out);
	}

	public MessageCode getMessageCode() {
		// getTitle reads this code on every call, so a subclass overriding it changes each
		// localized message.
		return StateHandlingMessages.FWST_CANNOT_EXECUTE_ENGINE_ACTION_3;
	}

}
