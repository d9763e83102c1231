package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Indicates that a DocumentModel could not be cloned.
 * 
 * @see com.ibm.portal.state.exceptions.CannotCloneDocumentModelException
 */
public final class NlsCannotCloneDocumentModelException extends CannotCloneDocumentModelException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    /**
     * Creates a new CannotCloneDocumentModelException.
     * 
     * @param model the model that was about to be cloned
     * @param type the desired clone type
     * @param cause the exception that indicated the cloning error
     */
    public NlsCannotCloneDocumentModelException(DocumentModel model, Constants.Clone type, Exception cause) {
        super(model, type, cause);
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The model and the clone type are the two inserts. They are passed as objects, so their
        // rendering is left to Messages.
        return Messages.getTitle(getMessageCode(), new Object[] { model, type }, locale);
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // Title and description are identical.
        return getTitle(locale);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // Always rendered in the default locale of Messages. A caller that wants another language
        // must call getTitle with its own locale.
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Reports under the public API exception name, with the message directly after the colon.
        return "com.ibm.portal.state.exceptions.CannotCloneDocumentModelException:"
                + this.getMessage();
    }

    public void printStackTrace() {
        // Trace output for every overload comes from Messages.
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        // This code takes two inserts and must stay in step with the array built in getTitle.
        return StateHandlingMessages.FWST_CANNOT_CLONE_DOCUMENT_MODEL_2;
    }

}
