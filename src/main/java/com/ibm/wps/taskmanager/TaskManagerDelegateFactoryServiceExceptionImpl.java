/*
 * Checked exception of the task manager delegate factory service that carries a message code
 * instead of fixed text. Its texts come from formatting that code, in the requested locale for
 * getTitle and in the default locale from ExceptionUtils for getMessage and getLocalizedMessage.
 * Locale lists and stack trace printing are delegated to ExceptionUtils as well.
 */
package com.ibm.wps.taskmanager;

import com.ibm.portal.ListModel;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class TaskManagerDelegateFactoryServiceExceptionImpl extends TaskManagerDelegateFactoryServiceException implements MessageRef {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Set once by either constructor and used for every text this exception returns.
     */
    private final MessageCode messageCode;

    /**
     * This form records no cause.
     */
    public TaskManagerDelegateFactoryServiceExceptionImpl(MessageCode messageCode) {
        this.messageCode = messageCode;
    }

    public TaskManagerDelegateFactoryServiceExceptionImpl(MessageCode messageCode, Throwable cause) {
        super(cause);
        this.messageCode = messageCode;
    }

    public ListModel getLocales() {
        return ExceptionUtils.getLocales();
    }

    /**
     * Formats with an empty argument array, while the message methods below pass null instead.
     */
    public String getTitle(Locale locale) {
        return messageCode.formatMessage(locale, new Object[0]);
    }

    /**
     * No description text is supplied, so callers must cope with null.
     */
    public String getDescription(Locale locale) {
        return null;
    }
    
    /**
     * All three overloads hand this exception to ExceptionUtils instead of using the printing
     * inherited from Throwable.
     */
    public void printStackTrace() {
        ExceptionUtils.printStackTrace(this);
    }
    
    public void printStackTrace(PrintStream printstream) {
        ExceptionUtils.printStackTrace(this, printstream);
    }
    
    public void printStackTrace(PrintWriter printwriter) {
        ExceptionUtils.printStackTrace(this, printwriter);
    }
    
    public String getLocalizedMessage() {
        return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }
    
    /**
     * getMessage and getLocalizedMessage return the same text, both in the default locale,
     * whatever locale the caller uses.
     */
    public String getMessage() {
        return messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    /**
     * The exception keeps no arguments, so null is reported.
     */
    public Object[] getMessageArguments() {
        return null;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

}
