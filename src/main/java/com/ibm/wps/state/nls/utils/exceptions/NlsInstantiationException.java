package com.ibm.wps.state.nls.utils.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception should be thrown to indicate a failure trying to instantiate a class
 * with the default constructor.
 */
public class NlsInstantiationException extends com.ibm.wps.state.utils.exceptions.InstantiationException {

    /**
     * Creates a new NlsInstantiationException.
     *
     * @param cls the requested class
     * @param throwable the original throwable
     */
    public NlsInstantiationException(Class cls, Throwable throwable) {
        super(cls, throwable);
    }

    public String getTitle(Locale locale) {
        // Only the requested class goes into the message; the throwable passed to the constructor
        // is not part of the title.
        return Messages.getTitle(getMessageCode(), new Object[]{getCls()}, locale);
    }

    public String getDescription(Locale locale) {
        // The description is the same text as the title; there is no separate longer message.
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // Fully qualified because the simple name would otherwise resolve to
        // java.lang.InstantiationException, which is imported implicitly.
        return com.ibm.wps.state.utils.exceptions.InstantiationException.class.getName() + ": " + getMessage();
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
        return StateHandlingMessages.FWST_INSTANTIATION_1;
    }

}
