/*
 * Wraps a javax.xml.transform URIResolver so that each resolve call runs the delegate inside
 * AccessController.doPrivileged. The Source it returns is handed back as is, with no privileged
 * wrapper. A PrivilegedActionException is unwrapped: a TransformerException is rethrown as such,
 * and any other cause becomes an IllegalStateException.
 */
package com.ibm.wps.xml;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

/**
 * This class and the PrivilegedEntityResolver wrap around the EntityResolver and URIResolver objects to run their
 * operations inside a privileged context.
 *
 */

public class PrivilegedURIResolver implements URIResolver
{

    /**
     * Uses the exception-throwing action type because resolve may throw the checked
     * TransformerException.
     */
    private static final <T> T doPrivileged(PrivilegedExceptionAction<T> action) throws PrivilegedActionException
    {
        assert action != null;
        return AccessController.doPrivileged(action);
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Software 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * The decorated URI resolver.
     */
    private final URIResolver delegate;

    /**
     * Constructor.
     * 
     * @param delegate
     *        The decorated URI resolver.
     */
    public PrivilegedURIResolver(URIResolver delegate)
    {
        // No null check; a null delegate raises NullPointerException inside the privileged action,
        // which doPrivileged lets through unwrapped.
        this.delegate = delegate;
    }

    /**
     * Returns a source.
     * {@inheritDoc}
     */
    @Override
    public Source resolve(final String href, final String base) throws TransformerException
    {
        // Resolve inside a privileged context.
        try
        {
            // The result may be null, which a transformer treats as a request to resolve the href
            // itself.
            return doPrivileged(new PrivilegedExceptionAction<Source>()
            {

                @Override
                public Source run() throws Exception
                {
                    return delegate.resolve(href, base);
                }

            });
        }
        catch (PrivilegedActionException e)
        {
            // Unwrap the exception.
            Throwable t = e.getCause();
            // doPrivileged wraps only checked exceptions, so the cause is normally a
            // TransformerException, which callers expect from resolve.
            if (t instanceof TransformerException)
            {
                throw (TransformerException) t;
            }
            else if (t instanceof RuntimeException)
            {
                throw (RuntimeException) t;
            }
            else
            {
                // For example, an Exception of another checked type thrown by the delegate ends up
                // wrapped here, with the original kept as the cause.
                throw new IllegalStateException(t);
            }
        }
    }

}
