/*
 * Decorates an InputSource so that each overridden getter and setter forwards to the wrapped
 * source inside AccessController.doPrivileged. A parser reading the streams, encoding or
 * identifiers thus triggers any permission checks under this code's protection domain. All state
 * lives in the delegate, so a setter followed by the matching getter round-trips through the same
 * wrapped instance.
 */
package com.ibm.wps.xml;

import java.io.InputStream;
import java.io.Reader;
import java.security.AccessController;
import java.security.PrivilegedAction;

import org.xml.sax.InputSource;

/**
 * Input source that forwards every access to a decorated input source inside a privileged context.
 */
public class PrivilegedInputSource extends InputSource
{

    /**
     * Uses PrivilegedAction rather than the exception variant because none of the InputSource
     * accessors declares a checked exception; runtime exceptions from the delegate propagate
     * unchanged.
     */
    private static final <T> T doPrivileged(PrivilegedAction<T> action)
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
     * Target of every forwarded call; the fields inherited from InputSource are never written by
     * this class.
     */
    private final InputSource delegate;

    public PrivilegedInputSource(InputSource delegate)
    {
        // No null check here, so a null delegate fails with a NullPointerException on the first
        // forwarded call instead.
        this.delegate = delegate;
    }

    @Override
    public InputStream getByteStream()
    {
        // May return null when the delegate holds no byte stream; SAX parsers then fall back to
        // the system id, and they prefer a character stream when one is set.
        return doPrivileged(new PrivilegedAction<InputStream>()
        {

            @Override
            public InputStream run()
            {
                return delegate.getByteStream();
            }

        });
    }

    @Override
    public Reader getCharacterStream()
    {
        // Returns the delegate's reader, possibly null, untouched.
        return doPrivileged(new PrivilegedAction<Reader>()
        {

            @Override
            public Reader run()
            {
                return delegate.getCharacterStream();
            }

        });
    }

    @Override
    public String getEncoding()
    {
        // A null encoding lets the parser detect it from the byte stream.
        return doPrivileged(new PrivilegedAction<String>()
        {

            @Override
            public String run()
            {
                return delegate.getEncoding();
            }

        });
    }

    @Override
    public String getPublicId()
    {
        return doPrivileged(new PrivilegedAction<String>()
        {

            @Override
            public String run()
            {
                return delegate.getPublicId();
            }

        });
    }

    @Override
    public String getSystemId()
    {
        // The system id is also what the parser uses to open a connection when neither stream is
        // set, so it may be read several times.
        return doPrivileged(new PrivilegedAction<String>()
        {

            @Override
            public String run()
            {
                return delegate.getSystemId();
            }

        });
    }

    @Override
    public void setByteStream(final InputStream byteStream)
    {
        // The action is typed Object while run() declares String, which Java allows because String
        // is a subtype; null is returned since a setter has no result.
        doPrivileged(new PrivilegedAction<Object>()
        {

            @Override
            public String run()
            {
                delegate.setByteStream(byteStream);
                // The null result is discarded by the caller of doPrivileged.
                return null;
            }

        });
    }

    @Override
    public void setCharacterStream(final Reader characterStream)
    {
        doPrivileged(new PrivilegedAction<Object>()
        {

            @Override
            public String run()
            {
                delegate.setCharacterStream(characterStream);
                return null;
            }

        });
    }

    @Override
    public void setEncoding(final String encoding)
    {
        doPrivileged(new PrivilegedAction<Object>()
        {

            @Override
            public String run()
            {
                delegate.setEncoding(encoding);
                return null;
            }

        });
    }

    @Override
    public void setPublicId(final String publicId)
    {
        doPrivileged(new PrivilegedAction<Object>()
        {

            @Override
            public String run()
            {
                delegate.setPublicId(publicId);
                return null;
            }

        });
    }

    @Override
    public void setSystemId(final String systemId)
    {
        // Only the delegate's system id changes.
        doPrivileged(new PrivilegedAction<Object>()
        {

            @Override
            public String run()
            {
                delegate.setSystemId(systemId);
                return null;
            }

        });
    }

}
