package com.ibm.wps.state.nls.storage.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.storage.exceptions.DocumentNotInSessionException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * This exception should be thrown to indicate that a document isn't in the session.
 */
public final class NlsDocumentNotInSessionException extends DocumentNotInSessionException {

    /**
     * Creates a new DocumentNotInSessionException.
     *
     * @param s the session key
     * @param session the requested session
     */
    public NlsDocumentNotInSessionException(String s, HttpSession session) {
        super(s, session);
    }

    public String getTitle(Locale locale) {
        // Arguments go in a fixed order, session key first and session second, to match the
        // placeholders of the message code returned below.
        return Messages.getTitle(getMessageCode(), new Object[]{sessionKey, session}, locale);
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // Uses the default locale from Messages rather than the caller's, so getMessage and
        // toString always give the default-locale title.
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Reports the parent class name, so logs show the same type whether or not this localized
        // subclass was thrown.
        return "com.ibm.wps.state.storage.exceptions.DocumentNotInSessionException:" + getMessage();
    }

    public void printStackTrace() {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter printwriter) {
        Messages.printStackTrace(this, printwriter);
    }

    public void printStackTrace(PrintStream printstream) {
        Messages.printStackTrace(this, printstream);
    }

    /**
     * Returns the MessageCode associated with this exception
     *
     * @return the message code
     */
    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2;
    }

}
