/*
 * Renders a selector failure that wraps a nested cause as translated text. getTitle formats a
 * general state-manager message code with the inherited path field. getDescription and getMessage
 * reuse that title, getMessage with the default locale from Messages, and the printStackTrace
 * overloads pass the exception to Messages.
 */
package com.ibm.wps.state.nls.dom.selectors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsSelectorException extends SelectorException {

    public NlsSelectorException(String searchString, 
                                Throwable nestedException) {
        // Both the search string and the nested cause go to the superclass; only the inherited
        // path field reaches the message text.
        super(searchString, nestedException);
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
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The name comes from the class literal followed by colon and space, so any subclass still
        // prints the parent name.
        return SelectorException.class.getName()
                + ": " + this.getMessage();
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
        return StateHandlingMessages.FWST_STATE_MANAGER_0;
    }

}
