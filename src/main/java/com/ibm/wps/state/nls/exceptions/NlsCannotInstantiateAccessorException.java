package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception indicates that the creation of an <tt>Accessor</tt> instance failed.
 * 
 * @see com.ibm.portal.state.exceptions.CannotInstantiateAccessorException
 */
public final class NlsCannotInstantiateAccessorException extends CannotInstantiateAccessorException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    /**
     * Creates a new CannotInstantiateAccessorException.
     * 
     * @param accessorClass the accessor class that could not be instantiated
     * @param nestedException the exception that describes the failure
     */
    public NlsCannotInstantiateAccessorException(Class accessorClass, Exception nestedException) {
        // Both values go to the superclass; the message text reads the accessor class from there.
        super(accessorClass, nestedException);
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The accessor class is the only insert; the nested exception does not appear in the text.
        return Messages.getTitle(getMessageCode(), new Object[] {accessorType}, locale);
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
        // Always in the default locale of Messages.
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The literal API name is followed by a colon with no space before the message.
        return "com.ibm.portal.state.exceptions.CannotInstantiateAccessorException:"
                + this.getMessage();
    }

    public void printStackTrace() {
        // Trace format comes from Messages for every overload.
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        return StateHandlingMessages.FWST_CANNOT_INSTANTIATE_ACCESSOR_1;
    }

}
