/*
 * Adds per-request parameters, Vary headers and cache control state (scope, policy, extensions,
 * privacy flag) on top of DefaultDataSource, with setters so callers can fill them in. A private
 * reset puts each added field back to a restrictive default: private scope, undefined policy and
 * extensions, unknown Vary headers and empty parameters. The constructor, clear and dispose each
 * run that reset before handing on to the parent. Getters return the stored objects themselves, so
 * the parameter map and header array are shared with callers.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A {@link DefaultDataSource} that additionally carries user context
 * parameters, cache control settings and Vary headers.
 */
public class EarlyBindingDataSource
    extends DefaultDataSource
    implements
        UserContextDataSource,
        CacheControlDataSource,
        VaryDataSource
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String LOG_CLASS = EarlyBindingDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    /**
     * Final and never replaced: reset empties it, setParameters merges into it, and getParameters
     * hands out this same map.
     */
    private final Map<String, String[]> parameters = new HashMap<String, String[]>();
    private String[] varyHeaders;
    /**
     * Refreshed only in clear(); dispose() reads the value left by the last clear, so it logs
     * nothing if clear was never called.
     */
    private boolean bIsLogging = false;

    /**
     * Creates a new <code>DataSource</code>.
     */
    public EarlyBindingDataSource() {
        super();

        this.internalReset();
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#clear()
     */
    @Override
    public void clear() {
        this.bIsLogging = LOGGER.isLoggable( LOG_LEVEL );
        if ( this.bIsLogging ) {
            LOGGER.entering( LOG_CLASS, "clear()" );
        }

        // Own fields are reset before the parent's clear runs; a subclass that wants other
        // defaults must apply them after this method returns, as AbstractStaticDataSource does.
        this.internalReset();
        super.clear();

        if ( this.bIsLogging ) {
            LOGGER.exiting( LOG_CLASS, "clear()" );
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#dispose()
     */
    @Override
    public void dispose() {
        if ( this.bIsLogging ) {
            LOGGER.entering( LOG_CLASS, "dispose()" );
        }

        this.internalReset();
        super.dispose();

        if ( this.bIsLogging ) {
            LOGGER.exiting( LOG_CLASS, "dispose()" );
        }
    }

    private Map<String, String> cacheControlExtensions;

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    @Override
    public Map<String, String> getCacheControlExtensions() {
        return this.cacheControlExtensions;
    }

    private CACHE_POLICY cachePolicy;

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    @Override
    public CACHE_POLICY getCachePolicy() {
        return this.cachePolicy;
    }

    /**
     * Starts as PRIVATE after each reset; AbstractStaticDataSource switches it to PUBLIC.
     */
    private CACHE_SCOPE cacheScope;

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    @Override
    public CACHE_SCOPE getCacheScope() {
        return this.cacheScope;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.UserContextDataSource#getParameters()
     */
    @Override
    public Map<String, String[]> getParameters() {
        // Returns the live map, so changes the caller makes show up in this source until the next
        // reset.
        return this.parameters;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    @Override
    public String[] getVaryHeaders() {
        return this.varyHeaders;
    }

    /**
     * Private, so a subclass cannot override it and the constructor calls exactly this version;
     * the defaults assume nothing may be shared, with scope PRIVATE and the private flag TRUE.
     */
    private final void internalReset() {
        this.parameters.clear();
        this.varyHeaders = VaryDataSource.VARY_HEADERS_UNKNOWN;
        this.cacheControlExtensions = CacheControlDataSource.CACHE_CONTROL_EXTENSIONS_UNDEFINED;
        this.cachePolicy = CACHE_POLICY.UNDEFINED;
        this.cacheScope = CACHE_SCOPE.PRIVATE;
        this.bPrivate = Boolean.TRUE;
    }

    /**
     * Boxed, so setPrivate may leave it null; reset sets it to TRUE.
     */
    private Boolean bPrivate;

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#isPrivate()
     */
    @Override
    public Boolean isPrivate() {
        return this.bPrivate;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#setCacheScope(com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE)
     */
    public void setCacheScope( final CACHE_SCOPE aCacheScope ) {
        this.cacheScope = aCacheScope;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#setCachePolicy(com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_POLICY)
     */
    public void setCachePolicy( final CACHE_POLICY aCachePolicy ) {
        this.cachePolicy = aCachePolicy;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#setCacheControlExtensions(Map<String,String>)
     */
    public void setCacheControlExtensions( final Map<String, String> aCacheControlExtensions ) {
        // Keeps the map reference as given, which may be null; reset restores the undefined
        // constant.
        this.cacheControlExtensions = aCacheControlExtensions;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setCreated(java.util.Date)
     */
    @Override
    public void setCreated( final Date aCreated ) {
        super.setCreated( aCreated );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setExpires(java.util.Date)
     */
    @Override
    public void setExpires( final Date aExpires ) {
        super.setExpires( aExpires );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setLastMod(java.util.Date)
     */
    public void setLastModified( final Date aLastMod ) {
        // Its name differs from the parent's setLastMod, to which it delegates unchanged.
        super.setLastMod( aLastMod );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setParameters(Map<String,String[]>)
     */
    @Override
    protected void setParameters( final Map<String, String[]> aParameters ) {
        // Merges rather than replaces: new keys are added, matching keys are overwritten, and
        // earlier keys absent from aParameters stay until the next clear or dispose. For example,
        // {a=[1]} followed by {b=[2]} leaves both a and b.
        this.parameters.putAll( aParameters );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#setPrivate(java.lang.Boolean)
     */
    public void setPrivate( final Boolean aPrivate ) {
        this.bPrivate = aPrivate;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setUri(java.net.URI)
     * @deprecated Replaced by {@link #setURI(URI)}
     */
    @Override
    @Deprecated
    public void setUri( final URI aURI ) {
        super.setUri( aURI );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.DefaultDataSource#setURI(java.net.URI)
     */
    @Override
    public void setURI( final URI aURI ) {
        super.setURI( aURI );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.portal.resolver.data.VaryDataSource#setVaryHeaders(java.lang.String[])
     */
    public void setVaryHeaders( final String[] aVaryHeaders ) {
        // Stores the caller's array itself; later changes to that array alter what getVaryHeaders
        // returns.
        this.varyHeaders = aVaryHeaders;
    }

}
