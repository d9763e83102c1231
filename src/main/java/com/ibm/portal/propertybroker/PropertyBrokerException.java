/*
 * Defines the common base for property broker exceptions. Each constructor passes a message code,
 * optional message arguments and an optional cause up to WpsException. getDescription reuses
 * getTitle, so a subclass that overrides getTitle changes both.
 */
package com.ibm.portal.propertybroker;

import com.ibm.portal.Localized;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

/**
 * The base exception class for Property Broker Exceptions. Subclass of WpsException.
 */
public class PropertyBrokerException extends WpsException implements Localized
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Fixed serial version; the subclasses declare the same value.
     */
    protected static final long serialVersionUID = 6100L;
    
    /**
     * Constructors are protected, so only subclasses create instances.
     */
    protected PropertyBrokerException(MessageCode messageCode)
    {
        super(messageCode);
    }

    protected PropertyBrokerException(MessageCode messageCode, Throwable nestedException)
    {
        // Passes null message arguments so the cause can reach the three-argument superclass
        // constructor.
        super(messageCode, null, nestedException);
    }

    protected PropertyBrokerException(MessageCode messageCode, Object[] args)
    {
        super(messageCode, args);
    }

    protected PropertyBrokerException(MessageCode messageCode, Object[] args, Throwable nestedException)
    {
        super(messageCode, args, nestedException);
    }


    /**
     * Subclasses whose getTitle returns null therefore give a null description too.
     */
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }
}
