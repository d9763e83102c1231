/*
 * Holds a MessageCode as the only state of an AccessFailedException and derives all its text from
 * it through MessageRef. getTitle formats the code for a locale chosen by the caller. getMessage
 * and getLocalizedMessage both format it for ExceptionUtils' default locale, so they return the
 * same string. Stack printing and the locale list are handed to ExceptionUtils.
 */
package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ListModel;
import com.ibm.portal.propertybroker.service.AccessFailedException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class AccessFailedExceptionImpl extends AccessFailedException
    implements
        MessageRef {

    /**
     * Set once by either constructor and never replaced; every text method calls it, so a null
     * code makes them throw NullPointerException.
     */
    private final MessageCode messageCode;

    public AccessFailedExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    public AccessFailedExceptionImpl(MessageCode messageCode,
                                     Throwable cause) {
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(java.util.Locale locale) {
        // Formats with an empty argument array, while getMessage and getLocalizedMessage pass null
        // instead.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        // Always null, so the title is the only localized text this exception offers.
        return null;
    }

    public void printStackTrace() {
        // All three print overloads go through ExceptionUtils rather than Throwable's own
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
