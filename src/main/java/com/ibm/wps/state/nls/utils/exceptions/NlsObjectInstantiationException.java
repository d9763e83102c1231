package com.ibm.wps.state.nls.utils.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.exceptions.ObjectInstantiationException;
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
     * Creates a new ObjectInstantiationException from an ObjectPool exception.
     *
     * @param cause the original exception
     */
    public NlsObjectInstantiationException(com.ibm.portal.pool.exceptions.ObjectInstantiationException cause) {
        // Wraps an exception from the portal pool package so it can be rethrown as the state-utils
        // exception type.
        super(cause);
    }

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
        // The pool field is inherited and read when the title is built; the cause exception does
        // not appear in the message.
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
        // Reports the parent class name, so this localized subclass logs as the state-utils
        // ObjectInstantiationException, not as the pool-package class of the same simple name.
        return ObjectInstantiationException.class.getName() + ": " + getMessage();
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
        // This message code is shared with the pool-package NlsObjectInstantiationException, so
        // both produce the same text.
        return StateHandlingMessages.FWST_UTILS_POOL_OBJECT_INSTANTIATION_1;
    }

}
