/*
 * Abstract base for exceptions raised when no valid encoding can be selected. Subclasses either
 * wrap a cause through the public constructor or use the protected no-argument one, which passes
 * no cause to StateException.
 */
package com.ibm.wps.state.strategy.exceptions;

import com.ibm.portal.state.exceptions.StateException;

/**
 * <p>
 * Base class for exceptions thrown when a valid encoding cannot be found.
 * 
 */
public abstract class CannotSelectEncodingException extends StateException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public CannotSelectEncodingException(Throwable cause)
    {
        super(cause);
    }

    protected CannotSelectEncodingException()
    {
        super();
    }
}
