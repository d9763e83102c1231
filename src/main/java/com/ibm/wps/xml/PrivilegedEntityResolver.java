/*
 * Wraps a SAX EntityResolver so that each resolveEntity call runs the delegate inside
 * AccessController.doPrivileged. Permission checks made while the delegate resolves are therefore
 * judged against this code's protection domain rather than the callers above it. A
 * PrivilegedActionException is unwrapped to its cause, and the exception is then sorted by type. A
 * non-null result is wrapped in a PrivilegedInputSource so that later reads of its streams and ids
 * also run privileged, while null passes through as null, which SAX treats as a request for
 * default resolution.
 */
package com.ibm.wps.xml;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class and the PrivilegedURIResolver wrap around the EntityResolver and URIResolver objects to run their
 * operations inside a privileged context.
 *
 */

public class PrivilegedEntityResolver implements EntityResolver
{

    /**
     * Single funnel for privileged calls; the assert only fires with assertions enabled.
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
     * The decorated entity resolver.
     */
    private final EntityResolver delegate;

    /**
     * Constructor.
     * 
     * @param delegate
     *        The decorated entity resolver.
     */
    public PrivilegedEntityResolver(EntityResolver delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Returns an input source.
     * {@inheritDoc}
     */
    @Override
    public InputSource resolveEntity(final String publicId, final String systemId)
            throws SAXException, IOException
    {
        // Resolve inside a privileged context.
        InputSource rv;
        // Outer catches sort what escapes: IOException, SAXException and RuntimeException keep
        // their type, while Errors and anything else become an IllegalStateException.
        try
        {
            try
            {
                // doPrivileged wraps only checked exceptions in PrivilegedActionException, so
                // unchecked ones reach the outer catches directly.
                rv = doPrivileged(new PrivilegedExceptionAction<InputSource>()
                {

                    @Override
                    public InputSource run() throws Exception
                    {
                        // The constructor does not check delegate, so a null one surfaces here as
                        // a NullPointerException, which the RuntimeException branch rethrows
                        // unchanged.
                        return delegate.resolveEntity(publicId, systemId);
                    }

                });
            }
            catch (PrivilegedActionException e)
            {
                // Unwrap the exception.
                throw e.getCause();
            }
        }
        catch (IOException e)
        {
            // Rethrown unchanged so callers see exactly the checked types resolveEntity declares.
            throw e;
        }
        catch (SAXException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new IllegalStateException(e);
        }

        // Decorate input source.
        return rv != null ? new PrivilegedInputSource(rv) : null;
    }

}
