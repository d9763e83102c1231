/*
 * Exception for the pending-tasks accessor that holds a MessageCode and gets all of its text from
 * it. getTitle formats the message in the caller's locale, while getMessage and
 * getLocalizedMessage both use the default locale from ExceptionUtils, so the two return the same
 * text. The description and the message arguments are always null, and every printStackTrace
 * overload hands the work to ExceptionUtils.
 */
package com.ibm.wps.pendingtasks;

import com.ibm.portal.ListModel;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class PendingTasksInformationAccessorExceptionImpl extends
    PendingTasksInformationAccessorException implements MessageRef {

    private final MessageCode messageCode;


    /**
     * No cause is attached. Use the two-argument form when wrapping another exception.
     */
    public PendingTasksInformationAccessorExceptionImpl(MessageCode messageCode) {
        this.messageCode = messageCode;
    }

    public PendingTasksInformationAccessorExceptionImpl(MessageCode messageCode, Throwable cause) {
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    public String getTitle(Locale locale) {
        // Passes an empty argument array here, while getMessage and getLocalizedMessage pass null.
        return messageCode.formatMessage(locale, new Object[0]);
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
