/*
 * Reports failed document creation with locale-dependent text from a fixed message code. The text
 * has no inserts. getDescription and getMessage both return the getTitle result, getMessage using
 * the default locale from Messages. toString prefixes the literal public parent name, and all
 * three printStackTrace overloads hand the exception to Messages.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception indicates that the creation of a <code>Document</code> instance failed.
 * 
 * @see com.ibm.portal.state.exceptions.CannotCreateDocumentException
 */
public final class NlsCannotCreateDocumentException extends CannotCreateDocumentException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    /**
     * Creates a new CannotCreateDocumentException.
     * 
     * @param nestedException the original exception
     */
    public NlsCannotCreateDocumentException(Exception nestedException) {
        // The nested exception is kept only by the superclass; nothing in this class reads it.
        super(nestedException);
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // An empty insert array is passed, so every instance gets identical text and nothing from
        // the nested exception appears in it.
        return Messages.getTitle(getMessageCode(), new Object[] {}, locale);
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // Without a locale argument, the default locale reported by Messages is used.
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The literal public parent name hides this subclass; no space follows the colon.
        return "com.ibm.portal.state.exceptions.CannotCreateDocumentException:"
                + this.getMessage();
    }

    public void printStackTrace() {
        // Messages does the printing, so the output format is its own and the same for all three
        // overloads.
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        // This is the only place the message is chosen; changing the code changes every text this
        // class produces.
        return StateHandlingMessages.FWST_CANNOT_CREATE_DOCUMENT_0;
    }

}
