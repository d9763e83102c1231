package com.ibm.wps.resolver.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.Constants;
import com.ibm.portal.resolver.exceptions.Helper;

import java.io.IOException;
import java.util.Locale;

/**
 * Provides a base class for {@link IOException}s that also implement {@link LocalizedStatus}.
 */
public abstract class LocalizedStatusIOException extends IOException implements LocalizedStatus, Constants
{
    private static final long serialVersionUID = 1L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final int SC_DEFAULT = 400;

    /**
     * Constructs an instance with the {@linkplain #SC_DEFAULT default status} and the specified cause.
     * 
     * @param cause
     *            may be <code>null</code>.
     */
    public LocalizedStatusIOException(Exception cause)
    {
        // Status defaults to SC_DEFAULT (400, the HTTP Bad Request status) and the cause may be
        // null.
        this(SC_DEFAULT, cause);
    }

    /**
     * Constructs an instance with the specified status and no cause.
     * 
     * @param status
     *            an HTTP status code.
     */
    public LocalizedStatusIOException(int status)
    {
        this(status, null);
    }

    /**
     * Construct an instance with the {@linkplain #SC_DEFAULT default status} and no cause.
     */
    public LocalizedStatusIOException()
    {
        this(SC_DEFAULT, null);
    }

    /**
     * Constructs an instance with the specified status and cause.
     * 
     * @param status
     *            an HTTP status code.
     * @param cause
     *            may be <code>null</code>.
     */
    public LocalizedStatusIOException(int status, Exception cause)
    {
        // The cause is kept in this field, and getCause returns it rather than the cause held by
        // Throwable itself.
        this.cause = cause;
        this.status = status;
    }

    @Override
    public String getDescription(Locale locale)
    {
        // The description is the same as the title for every locale.
        return getTitle(locale);
    }

    @Override
    public ListModel<Locale> getLocales()
    {
        return Helper.getLocales();
    }

    @Override
    public String getLocalizedMessage()
    {
        return getTitle(Helper.getDefaultLocale());
    }

    @Override
    public String getMessage()
    {
        // The message is always the title in the default locale. So a subclass's getTitle must not
        // call getMessage or getLocalizedMessage, or the calls recurse without end.
        return getLocalizedMessage();
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * The default is {@link #SC_DEFAULT}.
     */
    @Override
    public int getStatus()
    {
        return status;
    }

    @Override
    public Throwable getCause()
    {
        return cause;
    }

    private final Exception cause;
    private final int status;
}
