/*
 * Gives the empty-substitute selector error locale-dependent text. Each text method leads to
 * getTitle, which asks Messages to format this class's message code with the inherited path field
 * as its only insert. getDescription returns that title, and getMessage returns it in the default
 * locale from Messages. As a result, toString and the three printStackTrace overloads, which hand
 * the exception to Messages, all carry the same wording.
 */
package com.ibm.wps.state.nls.dom.selectors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.selectors.exceptions.EmptySubstituteException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsEmptySubstituteException extends EmptySubstituteException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    public NlsEmptySubstituteException(String sElement) {
        super(sElement);
    }

    public String getTitle(Locale l) {
        // path is an inherited field that this class never sets, so its value depends on how the
        // superclass constructor stores the argument.
        return Messages.getTitle(getMessageCode(), new Object[] { path }, l);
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
        // The parent class name is written out literally, so output names the public parent type,
        // not this subclass; no space follows the colon.
        return "com.ibm.wps.state.dom.selectors.exceptions.EmptySubstituteException:"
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
        return StateHandlingMessages.FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1;
    }

}
