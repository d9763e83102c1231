/*
 * Localized variant of CannotInitializeActionIdHandlerException, raised with the handler, the HTTP
 * request and a session BasicMap. Messages builds each text from one fixed code with those three
 * objects as inserts; getDescription, getMessage and toString reuse getTitle, and stack trace
 * printing goes to Messages instead of the Throwable default. Because the class is non-final, a
 * subclass can swap the code in getMessageCode and every text follows.
 */
package com.ibm.wps.state.nls.accessors.action.manager.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotInitializeActionIdHandlerException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class NlsCannotInitializeActionIdHandlerException extends CannotInitializeActionIdHandlerException {

	public NlsCannotInitializeActionIdHandlerException(final ActionIdHandler iHandler, final HttpServletRequest request, final BasicMap sessionMap) {
		super(iHandler, request, sessionMap);
	}

	public NlsCannotInitializeActionIdHandlerException(final ActionIdHandler iHandler, final HttpServletRequest request, final BasicMap sessionMap, final Exception nestedException) {
		super(iHandler, request, sessionMap, nestedException);
	}

	public String getTitle(final Locale locale) {
		// The inserts are the handler, the request and the session map, in that order; all three
		// are fields of the parent class.
		return Messages.getTitle(getMessageCode(), new Object[] {iHandler, request, sessionMap}, locale);
	}

	public String getDescription(final Locale locale) {
		// Returns the title again and adds no extra detail.
		return getTitle(locale);
	}

	public ListModel getLocales() {
		return Messages.getLocales();
	}

	public String getMessage() {
		// Formats in the default locale from Messages on every call.
		return getTitle(Messages.getDefaultLocale());
	}

	public String toString() {
		// Names the parent exception type before the colon.
		return CannotInitializeActionIdHandlerException.class.getName() + ":" + getMessage();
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
		return StateHandlingMessages.FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3;
	}

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
}
