/*
 * Reports a failed portlet action with localized text: getTitle renders the code from
 * getMessageCode through Messages, filling it with the action id, dispatcher and manager stored by
 * the superclass. getDescription, getMessage and toString reuse that title. Stack traces are
 * printed by Messages rather than by Throwable's own printing.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecutePortletActionException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsCannotExecutePortletActionException extends CannotExecutePortletActionException {

	public NlsCannotExecutePortletActionException(String aActionId, EngineCommand aDispatcher, ActionManager aManager)
	{
		super(aActionId, aDispatcher, aManager);
	}

	public NlsCannotExecutePortletActionException(String aActionId, EngineCommand aDispatcher, ActionManager aManager, Throwable aReason)
	{
		super(aActionId, aDispatcher, aManager, aReason);
	}

	public String getTitle(Locale loc)
	{
		// The values fill the message placeholders in array order: action id first, then
		// dispatcher, then manager.
		return Messages.getTitle(getMessageCode(),new Object[] {iActionId, iDispatcher, iManager}, loc);
	}

	public String getDescription(Locale loc)
	{
		// Description and title are the same string for every locale.
		return getTitle(loc);
	}

	public ListModel getLocales()
	{
		return Messages.getLocales();
	}

	/** @see java.lang.Throwable#getMessage()
	 */
	public String getMessage()
	{
		// Resolved through Messages' default locale rather than one passed in, so callers of
		// Throwable.getMessage get that locale's text.
		return getTitle(Messages.getDefaultLocale());
	}

	/** @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The fixed prefix is joined directly to the localized message, with no space in between.
		return "com.ibm.portal.state.phases.exceptions.PhaseException:" + getMessage();
	}

	/** @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace()
	{
		// Delegates to Messages with this instance, as do the PrintWriter and PrintStream
		// overloads for their targets.
		Messages.printStackTrace(this);
	}

	/** @see java.lang.Throwable#printStackTrace(PrintWriter)
	 */
	public void printStackTrace(PrintWriter out)
	{
		Messages.printStackTrace(this, out);
	}

	/** @see java.lang.Throwable#printStackTrace(PrintStream)
	 */
	public void printStackTrace(PrintStream out)
	{
		Messages.printStackTrace(this, out);
	}

	public MessageCode getMessageCode()
	{
		// The only source of the message code used by getTitle, so every text this exception
		// renders follows this constant.
		return StateHandlingMessages.FWST_CANNOT_EXECUTE_PORTLET_ACTION_3;
	}
}
