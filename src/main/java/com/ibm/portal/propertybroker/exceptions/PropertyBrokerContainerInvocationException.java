package com.ibm.portal.propertybroker.exceptions;

import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.util.MessageCode;

/**
 * Indicates a failure while invoking the portlet container.
 */
public class PropertyBrokerContainerInvocationException extends PropertyBrokerException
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

    // /////////////////////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new <code>PropertyBrokerContainerInvocationException</code> object.
     *
     * @param messageCode a log message code that describes the error
     * @param nestedException nested throwable
     */
    public PropertyBrokerContainerInvocationException(MessageCode messageCode, Throwable nestedException) {
        // This is the only constructor, so every instance is built with a cause argument, which is
        // not checked for null. No message arguments are passed.
        super(messageCode, nestedException);
    }
}
