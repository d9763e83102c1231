package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ListModel;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Binds a MessageCode to a PropertyBrokerServiceException and renders every message from that code
 * for MessageRef callers. getTitle formats in the locale supplied by the caller. getMessage and
 * getLocalizedMessage both format in ExceptionUtils' default locale, so they return the same text.
 * Printing the stack trace and listing locales are left to ExceptionUtils.
 */
public class PropertyBrokerServiceExceptionImpl extends PropertyBrokerServiceException
    implements
        MessageRef {

    /**
     * The only field; final, read by every formatting method, and never checked for null.
     */
    private final MessageCode messageCode;

    public PropertyBrokerServiceExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    public PropertyBrokerServiceExceptionImpl(MessageCode messageCode,
                                              Throwable cause) {
        // Forwards the cause to the superclass and stores the code as the single-argument
        // constructor does.
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(java.util.Locale locale) {
        // Formats with an empty Object array, in contrast to the null passed by getMessage.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        // Returns null unconditionally; no description is derived from the code.
        return null;
    }

    public void printStackTrace() {
        // Each print overload hands this exception to ExceptionUtils instead of using Throwable's
        // printing.
        ExceptionUtils.printStackTrace(this);
    }

    public void printStackTrace(PrintStream ps) {
        ExceptionUtils.printStackTrace(this, ps);
    }

    public void printStackTrace(PrintWriter pw) {
        ExceptionUtils.printStackTrace(this, pw);
    }

    public String getLocalizedMessage() {
        return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    public String getMessage() {
        return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    public Object[] getMessageArguments() {
        return null;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }


}
