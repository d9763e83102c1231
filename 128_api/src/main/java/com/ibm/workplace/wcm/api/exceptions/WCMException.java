/*
 * Base checked exception whose text comes from a plain message, a Localized message or the cause's
 * message. It keeps its own cause field instead of Throwable's and overrides getCause to return
 * that field. getMessage(Locale), getTitle and getDescription all prefer the Localized message and
 * otherwise fall back to the combined text built by getMessage().
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.util.EmptyListModel;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Base exception class for WCM API operations, optionally carrying a
 * localized message and a cause.
 */
public abstract class WCMException extends Exception implements Localized {

    private static final long serialVersionUID = 1L;
    public static final int ERR_APTRIX = 0;
    private static final String WHITESPACE = " ";
    private static final String PARENTHESIS_LEFT = "(";
    private static final String PARENTHESIS_RIGHT = ")";

    /**
     * Set only by constructors; it stays null when none is given and is never handed to
     * Throwable's own cause.
     */
    private Throwable m_cause = null;
    private Localized m_localizedMessage = null;

    protected WCMException() {
        super();
    }

    protected WCMException(Throwable cause) {
        super();
        m_cause = cause;
    }

    public WCMException(String message) {
        super(message);
    }

    public WCMException(String message, Throwable cause) {
        super(message);
        m_cause = cause;
    }

    /**
     * Stores the default-locale title as the plain message, so getMessage() without a locale still
     * returns text.
     */
    public WCMException(Localized message) {
        super(message.getTitle(Locale.getDefault()));
        m_localizedMessage = message;
    }

    public WCMException(Localized message, Throwable cause) {
        this(message);
        m_cause = cause;
    }

    /**
     * Returns the shared empty list model when no Localized message was given.
     */
    public ListModel<Locale> getLocales() {
        ListModel<Locale> localeList = EmptyListModel.INSTANCE;
        if (m_localizedMessage != null)
            localeList = m_localizedMessage.getLocales();
        return localeList;
    }

    public String getMessage(Locale locale) {
        String localizedMessage = null;
        if (m_localizedMessage != null)
            localizedMessage = m_localizedMessage.getTitle(locale);
        else
            localizedMessage = getMessage();
        return localizedMessage;
    }

    /**
     * Appends the cause's message in parentheses unless the exception's own message already
     * contains it; for example, own "Delete failed" with cause "locked" gives "Delete failed
     * (locked)". With no own message the cause's message is returned alone, and with neither the
     * result is an empty string rather than null.
     */
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        String superMessage = super.getMessage();
        if (superMessage != null && superMessage.length() > 0) {
            message.append(superMessage);
            if (m_cause != null) {
                String causeMessage = m_cause.getMessage();
                if (causeMessage != null && causeMessage.length() > 0
                        && !superMessage.contains(causeMessage)) {
                    message.append(WHITESPACE);
                    message.append(PARENTHESIS_LEFT);
                    message.append(causeMessage);
                    message.append(PARENTHESIS_RIGHT);
                }
            }
        } else if (m_cause != null) {
            String causeMessage = m_cause.getMessage();
            if (causeMessage != null && causeMessage.length() > 0) {
                message.append(causeMessage);
            }
        }
        return message.toString();
    }

    public String getTitle(Locale locale) {
        return getMessage(locale);
    }

    public String getDescription(Locale locale) {
        return getMessage(locale);
    }

    public Throwable getCause() {
        return m_cause;
    }

    /**
     * Returns ERR_APTRIX, which is 0, unless a subclass overrides this method.
     */
    public int getErrorCode() {
        return ERR_APTRIX;
    }

    public void printStackTrace() {
        super.printStackTrace();
    }

    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
    }
}
