package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ListModel;
import com.ibm.portal.propertybroker.service.RegistrationFailedException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Uses one MessageCode as the complete state of a RegistrationFailedException and derives its
 * MessageRef text from it. getTitle formats the code in a locale chosen by the caller. getMessage
 * and getLocalizedMessage both format in ExceptionUtils.getDefaultLocale(), so they yield
 * identical strings. Stack printing and getLocales are delegated to ExceptionUtils.
 */
public class RegistrationFailedExceptionImpl extends RegistrationFailedException
    implements
        MessageRef {

    /**
     * Final, set by both constructors; every message method calls it, so a null code throws only
     * once text is asked for.
     */
    private final MessageCode messageCode;

    public RegistrationFailedExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    public RegistrationFailedExceptionImpl(MessageCode messageCode,
                                           Throwable cause) {
        // Hands the cause to the superclass, storing the code just as the other constructor does.
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(java.util.Locale locale) {
        // Passes an empty argument array; getMessage and getLocalizedMessage pass null.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        // Null in every case, leaving the title as the only text.
        return null;
    }

    public void printStackTrace() {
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
        // Null, consistent with the null arguments used by getMessage.
        return null;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }


}
