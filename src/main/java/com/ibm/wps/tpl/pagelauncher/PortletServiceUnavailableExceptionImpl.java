/*
 * Checked exception thrown when the page launcher service cannot start, as in init's JNDI failure.
 * It holds one MessageCode. Its title and messages are built by formatting that code for a locale,
 * while locale listing and stack-trace printing are delegated to ExceptionUtils.
 */
package com.ibm.wps.tpl.pagelauncher;

import com.ibm.portal.ListModel;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class PortletServiceUnavailableExceptionImpl extends PortletServiceUnavailableException implements MessageRef {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * The only source of message text, set once by a constructor. If it is null, getTitle,
     * getMessage and getLocalizedMessage throw NullPointerException.
     */
    private final MessageCode messageCode;
    
    public PortletServiceUnavailableExceptionImpl(MessageCode messageCode) {
        super();
        this.messageCode = messageCode;
    }

    /**
     * Keeps the cause, so the wrapped NamingException from init stays reachable through getCause.
     */
    public PortletServiceUnavailableExceptionImpl(MessageCode messageCode, Throwable cause) {
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    /**
     * Formats with an empty argument array, whereas getMessage and getLocalizedMessage pass null
     * as the arguments.
     */
    public String getTitle(Locale locale) {
        return this.messageCode.formatMessage(locale, new Object[0]);
    }

    /**
     * No description is given in any locale.
     */
    public String getDescription(Locale locale) {
        return null;
    }

    public void printStackTrace() {
        ExceptionUtils.printStackTrace(this);
    }

    public void printStackTrace(PrintStream stream) {
        ExceptionUtils.printStackTrace(this, stream);
    }

    public void printStackTrace(PrintWriter writer) {
        ExceptionUtils.printStackTrace(this, writer);
    }

    /**
     * Uses the default locale from ExceptionUtils instead of a caller-chosen one, so this returns
     * the same text as getMessage.
     */
    public String getLocalizedMessage() {
        return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    public String getMessage() {
        return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }
    
    // implementation of MessageRef
    public Object[] getMessageArguments() {
        // Neither constructor accepts message arguments, so there are none to return.
        return null;
    }
    
    // implementation of MessageRef
    public MessageCode getMessageCode() {
        return this.messageCode;
    }

}
