package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ListModel;
import com.ibm.portal.propertybroker.service.UnregistrationFailedException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Holds a MessageCode as the only state of an UnregistrationFailedException and builds all of its
 * text from that code through MessageRef. getTitle formats for the locale the caller passes in.
 * getMessage and getLocalizedMessage both format for ExceptionUtils' default locale, so they
 * return the same string. Stack-trace printing and the locale list are delegated to
 * ExceptionUtils.
 */
public class UnregistrationFailedExceptionImpl extends UnregistrationFailedException
    implements
        MessageRef {

    /**
     * Assigned once in either constructor and read by every text method; a null code fails there
     * with NullPointerException.
     */
    private final MessageCode messageCode;

    public UnregistrationFailedExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    public UnregistrationFailedExceptionImpl(MessageCode messageCode,
                                             Throwable cause) {
        // The cause is passed to the superclass; the code is stored as in the single-argument
        // form.
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(java.util.Locale locale) {
        // Formats with an empty argument array, unlike the null arguments passed by getMessage and
        // getLocalizedMessage.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        // Always returns null; no description is produced.
        return null;
    }

    public void printStackTrace() {
        // All three overloads route printing through ExceptionUtils.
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
