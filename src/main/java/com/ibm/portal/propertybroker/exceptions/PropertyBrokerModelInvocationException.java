package com.ibm.portal.propertybroker.exceptions;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * Represents errors while invoking the portlet model.
 */

public class PropertyBrokerModelInvocationException extends PropertyBrokerException
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Same value as the base class; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6100L;

    // /////////////////////////////////////////////////////////////////////////////
    // Members
    // /////////////////////////////////////////////////////////////////////////////

    protected final MessageCode iMessageCode;
    /**
     * Null unless the three-argument constructor was used. The caller's array is held by
     * reference, not copied, so later changes to it show up here.
     */
    private final Object[] iArgs;

    // /////////////////////////////////////////////////////////////////////////////
    // Overridden Methods
    // /////////////////////////////////////////////////////////////////////////////

    public String getTitle(Locale l)
    {
        return null;
    }
    
    // /////////////////////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new <code>PropertyBrokerModelInvocationException</code> object.
     * 
     * @param messageCode a log message code that describes the error
     * @param nestedException nested throwable
     * @param args arguments for the log message code
     */
    public PropertyBrokerModelInvocationException(MessageCode messageCode, Throwable nestedException, Object [] args)
    {
        super(messageCode, nestedException);

        // The code is also kept in the protected field, where subclasses can read it directly.
        iMessageCode = messageCode;
        iArgs = args;
    }

    /**
     * Creates a new <code>PropertyBrokerModelInvocationException</code> object.
     * 
     * @param messageCode a log message code that describes the error
     * @param nestedException nested throwable
     */
    public PropertyBrokerModelInvocationException(MessageCode messageCode, Throwable nestedException)
    {
        // Two-argument form: iArgs is null, so anything reading it must handle null.
        super(messageCode, nestedException);

        iMessageCode = messageCode;
        iArgs = null;
    }

    /**
     * Creates a new <code>PropertyBrokerModelInvocationException</code> object.
     * 
     * @param messageCode a log message code that describes the error
     */
    public PropertyBrokerModelInvocationException(MessageCode messageCode)
    {
        // Code-only form: there is no cause, and iArgs is null.
        super(messageCode);

        iMessageCode = messageCode;
        iArgs = null;
    }
}
