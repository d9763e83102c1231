/*
 * Gives the failure to create a URL factory a translated message. getTitle formats a fixed message
 * code with the factory class as its single insert. getDescription returns the same title, and
 * getMessage renders it in the default locale from Messages. toString prepends the literal public
 * parent name, and the printStackTrace overloads pass the exception to Messages for output.
 */
package com.ibm.wps.state.nls.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Indicates the failure to instantiate an associated <tt>URLFactory</tt>.
 * 
 * @see com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException
 */
public final class NlsCannotInstantiateURLFactoryException extends CannotInstantiateURLFactoryException {

    private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Vendor, "
    +"(C) Copyright Example Vendor - All Rights reserved.";

    /**
     * Creates a new CannotInstantiateURLFactoryException.
     * 
     * @param urlFactoryClass the class of the <tt>URLFactory</tt>
     * @param nestedException the exception that describes the failure
     */
    public NlsCannotInstantiateURLFactoryException(Class urlFactoryClass, Exception nestedException) {
        // Both values go to the superclass; the text later reads the class back through
        // getURLFactoryClass.
        super(urlFactoryClass, nestedException);
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The insert is whatever getURLFactoryClass returns, so a null class passed to the
        // constructor reaches the message as a null insert.
        return Messages.getTitle(getMessageCode(), new Object[] { getURLFactoryClass() }, locale);
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // Description and title are identical, so callers asking for either get the same string.
        return getTitle(locale);
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        // getMessage uses the default locale from Messages, not one chosen by the caller.
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Output names the public parent type, followed by the message with no space after the
        // colon.
        return "com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException:"
                + this.getMessage();
    }

    public void printStackTrace() {
        // Messages prints this exception, so its format matches the other overloads.
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

    public MessageCode getMessageCode() {
        // The message code is fixed; every instance shares it and differs only by the class
        // insert.
        return StateHandlingMessages.FWST_CANNOT_INSTANTIATE_URL_FACTORY_1;
    }

}
