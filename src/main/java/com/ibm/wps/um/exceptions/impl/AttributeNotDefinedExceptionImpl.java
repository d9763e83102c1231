/*
 * Concrete AttributeNotDefinedException that is built only from a cause and hands it unchanged to
 * the superclass constructor, so callers can throw the type declared in the public API.
 */
package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.AttributeNotDefinedException;

/**
 * <p>
 * Internal Implementation of the AttributeNotDefinedException.
 * </p>
 * @see com.ibm.portal.um.exceptions.AttributeNotDefinedException
 */
public class AttributeNotDefinedExceptionImpl extends
                AttributeNotDefinedException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                    + "5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or "
                    + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     * @param cause the cause
     */
    public AttributeNotDefinedExceptionImpl(final Throwable cause)
    {
        // Only the cause is passed on; this class adds no message or state of its own.
        super(cause);
    }
}
