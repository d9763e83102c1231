/*
 * Exception for an invalid argument whose title is built on demand. The constructor stores the
 * message code and its arguments, and getTitle formats them for the requested locale; the
 * inherited getDescription returns that same text.
 */
package com.ibm.portal.propertybroker.property;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Thrown when an invalid parameter was passed.
 */
public class InvalidArgumentException extends PropertyBrokerException
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // /////////////////////////////////////////////////////////////////////////////
    // Members
    // /////////////////////////////////////////////////////////////////////////////

    private final MessageCode iMessageCode;
    /**
     * Arguments substituted into the message when formatted; stored as given and may be null.
     */
    private final Object[] iArgs;


    /**
     * Creates a new <code>InvalidArgumentException</code> object.
     *
     */
    public InvalidArgumentException(MessageCode messageCode, Object [] args)
    {
        // Only the message code goes to the superclass; the arguments are kept here for getTitle.
        super(messageCode);

        iMessageCode = messageCode;
        iArgs = args;
    }

    
    // /////////////////////////////////////////////////////////////////////////////
    // Overridden Methods
    // /////////////////////////////////////////////////////////////////////////////

    public String getTitle (Locale l)
    {
        // Formatting happens on each call rather than at construction, so one exception can yield
        // text for different locales; a null message code would throw NullPointerException here.
        return iMessageCode.formatMessage(l, iArgs);
    }
}
