package com.ibm.portal.services.usercontext;

import com.ibm.portal.Localized;

/**
 * Abstract, so every method declaring it must throw a concrete subclass, which also has to supply
 * what Localized requires.
 */
public abstract class UserContextException extends Exception implements Localized
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Plain constructor.
     */
    public UserContextException()
    {
        super();
    }

    /**
     *  Contruct a user context exception with an error message and a "caused by" exception
     *  @param s The error message.
     *  @param ex The internal exception.
     */
    public UserContextException(String s, Throwable ex)
    {
        // Keeps ex as the cause, so the underlying failure stays in the stack trace.
        super(s, ex);
    }

    /**
     *  Contruct a user context exception with an error message
     *  @param s The error message.
     */
    public UserContextException(String s)
    {
        super(s);
    }

    /**
     *  Contruct a user context exception with a "caused by" exception
     *  @param ex The internal exception.
     */
    public UserContextException(Throwable ex)
    {
        super(ex);
    }
}
