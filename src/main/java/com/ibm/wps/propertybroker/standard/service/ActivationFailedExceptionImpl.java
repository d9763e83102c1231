/*
 * Wraps a MessageCode as the whole state of an ActivationFailedException and answers the
 * MessageRef calls from it. getTitle renders the code in a locale the caller supplies. getMessage
 * and getLocalizedMessage ignore any caller locale and both use ExceptionUtils.getDefaultLocale(),
 * giving identical strings. Printing and locale listing are delegated to ExceptionUtils.
 */
package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ListModel;
import com.ibm.portal.propertybroker.service.ActivationFailedException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class ActivationFailedExceptionImpl extends ActivationFailedException
    implements
        MessageRef {

    /**
     * Final and assigned by both constructors; the message methods dereference it, so a null code
     * fails only when text is requested.
     */
    private final MessageCode messageCode;

    public ActivationFailedExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    public ActivationFailedExceptionImpl(MessageCode messageCode,
                                         Throwable cause) {
        // Passes the cause up while storing the code exactly as the one-argument constructor does.
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(java.util.Locale locale) {
        // The empty Object array is what separates this call from the null arguments in
        // getMessage.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    public String getDescription(Locale locale) {
        // Returns null in every case; no description text is built.
        return null;
    }

    public void printStackTrace() {
        // Printing, for every target, is routed to ExceptionUtils.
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
