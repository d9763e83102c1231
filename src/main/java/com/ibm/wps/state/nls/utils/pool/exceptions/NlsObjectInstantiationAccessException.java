package com.ibm.wps.state.nls.utils.pool.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationAccessException;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * This exception should be thrown to indicate a failure while instantiating an
 * Object from a pool.
 */
public final class NlsObjectInstantiationAccessException extends ObjectInstantiationAccessException {

    /**
     * Creates a new ObjectInstantiationAccessException for the given pool.
     *
     * @param objectPool the object pool
     * @param exception the original exception
     */
    public NlsObjectInstantiationAccessException(ObjectPool objectPool, Exception exception) {
        super(objectPool, exception);
    }

    public String getTitle(Locale locale) {
        // Only the inherited pool field is formatted into the message; the exception passed to the
        // constructor is not part of the title.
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
        // The prefix is a fixed string naming the parent class, so renaming or moving that class
        // leaves this text unchanged.
        return "com.ibm.wps.state.utils.pool.exceptions.ObjectInstantiationAccessException:" + getMessage();
    }

    public void printStackTrace() {
        // Stack traces are printed through Messages, so their format is decided there rather than
        // by Throwable.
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
        return StateHandlingMessages.FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1;
    }

}
