/*
 * Wraps a task UI manager failure together with a message code. getMessage, getLocalizedMessage
 * and getTitle all format that code, while the MessageRef description and argument methods return
 * null. The second constructor attaches a cause, and stack trace printing is delegated to
 * ExceptionUtils.
 */
package com.ibm.wps.taskui;

import com.ibm.portal.ListModel;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageRef;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Task UI manager exception that carries a message code.
 */
public class TaskUIManagerExceptionImpl
extends TaskUIManagerException
implements MessageRef
{
    /** Holds copyright statement. */
    private static final String    COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
            + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2007 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication " //$NON-NLS-1$
            + "or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "Example Vendor."; //$NON-NLS-1$

    /**
     * Set once by either constructor and never checked for null; every message method formats it.
     */
    private final MessageCode messageCode;
    
    /**
     * Constructor for TaskUIManagerExceptionImpl.
     */
    public TaskUIManagerExceptionImpl(MessageCode messageCode)
    {
        super();
        this.messageCode = messageCode;
    }

    /**
     * Constructor for TaskUIManagerExceptionImpl.
     */
    public TaskUIManagerExceptionImpl(MessageCode messageCode, Throwable e)
    {
        super(e);
        this.messageCode = messageCode;
    }
    
    /*
     * @see com.ibm.wps.util.MessageRef#getLocales()
     */
    public ListModel getLocales()
    {
        return ExceptionUtils.getLocales();
    }

    /*
     * @see com.ibm.wps.util.MessageRef#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale)
    {
        // Formats with an empty argument array in the requested locale, whereas getMessage uses
        // the default locale from ExceptionUtils and null arguments.
        return messageCode.formatMessage(locale, new Object[0]);
    }

    /*
     * @see com.ibm.wps.util.MessageRef#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale)
    {
        // No description is kept, so MessageRef callers must handle a null result.
        return null;
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace()
    {
        // All three printStackTrace overloads route through ExceptionUtils instead of the default
        // Throwable output.
        ExceptionUtils.printStackTrace(this);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream ps)
    {
        ExceptionUtils.printStackTrace(this, ps);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter pw)
    {
        ExceptionUtils.printStackTrace(this, pw);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    public String getLocalizedMessage()
    {
        return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage()
    {
        // Returns the same text as getLocalizedMessage, since both use the default locale and
        // ignore the caller's locale.
        return this.messageCode.formatMessage(ExceptionUtils.getDefaultLocale(), null);
    }

    /*
     * @see com.ibm.wps.util.MessageRef#getMessageArguments()
     */
    public Object[] getMessageArguments()
    {
        // Null, consistent with the null arguments passed when getMessage formats the code.
        return null;
    }

    /*
     * @see com.ibm.wps.util.MessageRef#getMessageCode()
     */
    public MessageCode getMessageCode()
    {
        return messageCode;
    }    
}
