package com.ibm.portal.propertybroker.exceptions;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when dispatching to a communication target fails.
 */
public class CommunicationTargetDispatchException extends PropertyBrokerException
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Same serialization version as the base class; changing it stops stored instances from
     * deserializing.
     */
    private static final long serialVersionUID = 6100L;

    /**
     * Creates a new <code>CommunicationTargetDispatchException</code> object.
     *
     * @param messageCode a log message code that describes the error
     * @param args String array of arguments passed to the log message code
     * @param nestedException nested throwable
     */
    public CommunicationTargetDispatchException(MessageCode messageCode, Object[] args, Throwable nestedException)
    {
        // Passes the arguments and the cause through to the base constructor of the same shape.
        // This class keeps no fields of its own.
        super(messageCode, args, nestedException);
    }

    /**
     * Creates a new <code>CommunicationTargetDispatchException</code> object.
     * 
     * @param messageCode a log message code that describes the error
     * @param args String array of arguments passed to the log message code
     */
    public CommunicationTargetDispatchException(MessageCode messageCode, Object[] args)
    {
        // Form without a cause; the arguments are still handed to the superclass.
        super(messageCode, args);
    }
}
