package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;

/**
 * Checked failure raised by query providers. It is abstract, so only subclasses are thrown, and it
 * implements Localized so callers can request a localized message.
 */
public abstract class QueryProviderException extends Exception implements Localized
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    /**
     * Create a QueryProviderException.
     */
    public QueryProviderException()
    {
        super();
    }

    /**
     * Create a QueryProviderException with the specified message.
     *
     * @param message The message
     */
    public QueryProviderException(String message)
    {
        super(message);
    }

    /**
     * Create a QueryProviderException with the specified message and throwable
     * cause.
     *
     * @param message The message
     * @param throwable The cause
     */
    public QueryProviderException(String message, Throwable throwable)
    {
        super(message, throwable);
    }

    /**
     * Create a QueryProviderException with the specified throwable cause.
     *
     * @param throwable The cause
     */
    public QueryProviderException(Throwable throwable)
    {
        super(throwable);
    }
}
