/*
 * Produces translated text for the unsupported-syntax selector error. getTitle passes the
 * unsupported token and then the path to Messages for formatting. getDescription and getMessage
 * return that title, getMessage in the default locale from Messages. toString and the
 * printStackTrace overloads show the same text.
 */
package com.ibm.wps.state.nls.dom.selectors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.selectors.exceptions.UnsupportedSyntaxException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsUnsupportedSyntaxException extends
        UnsupportedSyntaxException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    public NlsUnsupportedSyntaxException(String unsupported, String path) {
        // The constructor takes the token first and the path second, and getTitle keeps that order
        // in its inserts.
        super(unsupported, path);
    }

    public String getTitle(Locale l) {
        // Insert order fixes placeholder meaning: swapping these two values would put the path
        // where the message expects the token.
        return Messages.getTitle(getMessageCode(), new Object[] { unsupportedToken, path }, l);
    }

    public String getDescription(Locale l) {
        return getTitle(l);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        return "com.ibm.wps.state.dom.selectors.exceptions.UnsupportedSyntaxException:"
                + this.getMessage();
    }

    public void printStackTrace() {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2;
    }

}
