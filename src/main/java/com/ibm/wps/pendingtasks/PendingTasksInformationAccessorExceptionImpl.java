/*
 * Exception that carries a message code and builds its text from it. The title, message and
 * localized message all format that code without arguments, the latter two in the default locale
 * taken from ExceptionUtils. Locale listing and all three stack-trace printers delegate to
 * ExceptionUtils. The code is set once in either constructor and never changes.
 */
package com.ibm.wps.pendingtasks;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class PendingTasksInformationAccessorExceptionImpl extends PendingTasksInformationAccessorException
    implements MessageRef {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    public PendingTasksInformationAccessorExceptionImpl(MessageCode messageCode) {
        m_messageCode = messageCode;
    }

    public PendingTasksInformationAccessorExceptionImpl(
        MessageCode messageCode,
        Throwable exception) {
        // The cause goes to the superclass constructor, while the one-argument constructor records
        // no cause.
        super(exception);
        m_messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(Locale locale) {
        return m_messageCode.formatMessage(locale, new Object[] {});
    }

    public String getDescription(Locale locale) {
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
        return m_messageCode.formatMessage(
            ExceptionUtils.getDefaultLocale(),
            (Object[]) null);
    }

    public String getMessage() {
        return m_messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), (Object[]) null);
    }

    public Object[] getMessageArguments() {
        // Returns null, which matches the null argument array that getMessage and
        // getLocalizedMessage pass when formatting.
        return null;
    }

    public MessageCode getMessageCode() {
        return m_messageCode;
    }

    private final MessageCode m_messageCode;
}
