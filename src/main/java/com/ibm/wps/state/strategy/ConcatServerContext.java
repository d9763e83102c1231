/*
 * Server context that wraps another one and appends a fixed prefix to its protected and public
 * home paths, passing the context path, host name, ports and URL charset straight to the delegate.
 * The two prefixed paths are computed once in the constructor from the delegate's values at that
 * time. Equality and the hash code come from AbstractServerContext's static helpers applied to
 * this object, and the hash is cached after its first use. The debug dump shows the prefix, both
 * derived paths and the delegate.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.accessors.url.AbstractServerContext;
import com.ibm.wps.state.logging.DebugParser;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class implementing a server context by concatenating a local prefix.
 */
public class ConcatServerContext
implements ServerContext, DebugParser, Serializable
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    //  ---------------------------------------------------------------------------
    //  Logging
    //  ---------------------------------------------------------------------------

    private static final String LOG_CLASS =
        ConcatServerContext.class.getName();
    /**
     * Entry and exit tracing in the constructor is emitted only when this logger is enabled at
     * FINER or finer.
     */
    private static final Level  LOG_LEVEL =
        Level.FINER;
    private static final Logger LOGGER =
        Logger.getLogger( LOG_CLASS );

    private static final long serialVersionUID = 8L;

    //  ---------------------------------------------------------------------------
    //  Ivars
    //  ---------------------------------------------------------------------------

    private final ServerContext     delegate;
    private final String            prefix;
    private final String            protectedPath;
    private final String            publicPath;
    /**
     * Lazily filled cache for hashCode; 0 means it has not been computed yet.
     */
    private int                     hashCode;

    //  ---------------------------------------------------------------------------
    //  Constructor
    //  ---------------------------------------------------------------------------
    public ConcatServerContext(
        String          prefix,
        ServerContext   delegate)
    {
        // These checks run only when assertions are enabled. Without them, a null delegate fails
        // when getHomeProtected is called, and a null prefix is appended as the text null.
        assert prefix != null;
        assert delegate != null;

        final boolean logging = LOGGER.isLoggable( LOG_LEVEL );

        if (logging)
            LOGGER.entering( LOG_CLASS, "ConcatServerContext(aPrefix, aCtx)", new Object[]{prefix, delegate} ); //$NON-NLS-1$

        this.delegate       = delegate;
        this.prefix         = prefix;
        // The prefix is appended verbatim with no separator added. For example, a delegate home of
        // /wps/myportal with prefix /x gives /wps/myportal/x.
        this.protectedPath  = this.delegate.getHomeProtected() + prefix;
        this.publicPath     = this.delegate.getHomePublic() + prefix;

        if (logging)
            LOGGER.exiting( LOG_CLASS, "ConcatServerContext(aPrefix, aCtx)" ); //$NON-NLS-1$
    }

    //  ---------------------------------------------------------------------------
    //  ServerContext Implementation
    //  ---------------------------------------------------------------------------
    public String getContextPath()
    {
        // Only the two home paths differ from the delegate; this getter and the remaining ones
        // forward every call.
        return delegate.getContextPath();
    }

    public String getHomeProtected()
    {
        return protectedPath;
    }

    public String getHomePublic()
    {
        return publicPath;
    }

    public String getHostName()
    {
        return delegate.getHostName();
    }

    public String getHostPortHTTP()
    {
        return delegate.getHostPortHTTP();
    }

    public String getHostPortHTTPS()
    {
        return delegate.getHostPortHTTPS();
    }

    public Charset getURLCharset()
    {
        return delegate.getURLCharset();
    }

    //  ---------------------------------------------------------------------------
    //  Other Methods
    //  ---------------------------------------------------------------------------
    @Override
    public boolean equals(Object other)
    {
        // Uses the shared static helper so this class compares the same way as other server
        // contexts; hashCode uses the matching helper to stay consistent with it.
        return AbstractServerContext.equals( this, other );
    }

    public XMLReader getDumpReader( Map attrs )
    {
        return new com.ibm.wps.state.logging.DebugParserBase( this, attrs )
        {
            public void dump( final Object out ) throws SAXException, IOException
            {
                this.dumpString( "prefix", ConcatServerContext.this.prefix );
                this.dumpString( "homeProtected", ConcatServerContext.this.protectedPath );
                this.dumpString( "homePublic", ConcatServerContext.this.publicPath );
                this.dumpObject( "delegate", ConcatServerContext.this.delegate );
            }
        };
    }

    /**
     * Returns the raw prefix as passed in, not the combined home paths.
     */
    public String getPrefix()
    {
        return prefix;
    }

    @Override
    public int hashCode()
    {
        // A helper result of 0 cannot be told apart from not yet computed, so it is recomputed on
        // each call and gives the same value.
        if (hashCode == 0)
            hashCode = AbstractServerContext.hashCode( this );
        return hashCode;
    }

    public String toString()
    {
        return com.ibm.wps.state.logging.Helper.toString( this );
    }
}
