package com.ibm.wps.state.nls.utils.pool.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception should be thrown to indicate a failure while instantiating an
 * Object from a pool.
 */
public final class NlsObjectInstantiationException extends ObjectInstantiationException {

    /**
     * Creates a new ObjectInstantiationException for the given pool.
     *
     * @param objectPool the object pool
     * @param exception the original exception
     */
    public NlsObjectInstantiationException(ObjectPool objectPool, Exception exception) {
        super(objectPool, exception);
    }

    public String getTitle(Locale locale) {
        // The pool field is inherited from the portal pool exception; only it goes into the
        // message, not the constructor's exception.
        return Messages.getTitle(getMessageCode(), new Object[]{pool}, locale);
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ListModel getLocales() {
        return Messages.getLocales();
    }

    public String getMessage() {
        return getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The prefix is a fixed string, so it does not follow renames or moves of any class.
        return "com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationException:" + getMessage();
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
        // This is the same message code as the state-utils NlsObjectInstantiationException, so
        // both give identical text for the same pool.
        return StateHandlingMessages.FWST_UTILS_POOL_OBJECT_INSTANTIATION_1;
    }

}
