/*
 * Attaches translated text to the no-token selector error by formatting a fixed message code
 * through Messages. The inherited path field is the single insert. getDescription and getMessage
 * both return the getTitle result, getMessage using the default locale from Messages. toString and
 * every printStackTrace overload therefore show that same text, with printing handed to Messages.
 */
package com.ibm.wps.state.nls.dom.selectors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.selectors.exceptions.NoTokenException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsNoTokenException extends NoTokenException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    public NlsNoTokenException(String path) {
        super(path);
    }

    public String getTitle(Locale l) {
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
        // getMessage takes no locale, so it uses whatever locale Messages reports as default.
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The literal parent name hides this subclass in output, and no space follows the colon.
        return "com.ibm.wps.state.dom.selectors.exceptions.NoTokenException:"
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
        return StateHandlingMessages.FWST_DOM_SELECTORS_NO_TOKEN_1;
    }

}
