/*
 * Localized variant of CannotInstantiateCommandException whose texts all come from Messages, using
 * one fixed message code with the class name and the accessor as inserts. getMessage,
 * getDescription and toString all lead to getTitle, so a change to getTitle or getMessageCode
 * changes every rendering; stack trace printing is handed to Messages as well.
 */
package com.ibm.wps.state.nls.accessors.action.engine.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.CannotInstantiateCommandException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsCannotInstantiateCommandException extends CannotInstantiateCommandException {

    public NlsCannotInstantiateCommandException(final EngineActionAccessor accessor, final String className) {
        super(accessor, className);
    }

    public NlsCannotInstantiateCommandException(final EngineActionAccessor accessor, final String className, final Exception nestedException) {
        super(accessor, className, nestedException);
    }

    public String getTitle(final Locale locale) {
        // Array order decides which insert each placeholder receives: className first, then
        // accessor, both inherited from the parent class.
        return Messages.getTitle(getMessageCode(), new Object[] { className, accessor }, locale);
    }

    public String getDescription(final Locale locale) {
        // There is no separate description text; callers get the same string as the title for that
        // locale.
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // The text is formatted anew on each call, in the default locale that Messages reports.
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Prefixes the parent class name, not this subclass, so the printed type reads
        // CannotInstantiateCommandException.
        return CannotInstantiateCommandException.class.getName() + ":" + getMessage();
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
        return StateHandlingMessages.FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2;
    }
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

}
