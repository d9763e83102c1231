/*
 * Localizes the too-many-tokens selector error. getTitle formats a message code with two inserts:
 * the inherited path and the stored token count. getDescription and getMessage reuse that text,
 * getMessage in the default locale from Messages. toString adds the literal parent class name, and
 * printing goes through Messages.
 */
package com.ibm.wps.state.nls.dom.selectors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.selectors.exceptions.TooManyTokensException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsTooManyTokensException extends TooManyTokensException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    public NlsTooManyTokensException(String path, int tokenCount) {
        super(path, tokenCount);
    }

    public String getTitle(Locale l) {
        // The count is boxed because the insert array holds objects. For example, a stored count
        // of 3 becomes Integer 3, the second insert after path, so insert order must match the
        // message's placeholders.
        return Messages.getTitle(getMessageCode(), new Object[] { path, new Integer(nTokenCount) }, l);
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
        // The parent name is a literal, so output names the public type; no space follows the
        // colon.
        return "com.ibm.wps.state.dom.selectors.exceptions.TooManyTokensException:"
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
        return StateHandlingMessages.FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2;
    }


}
