/*
 * Forwards every PocServiceHome call to a delegate that is installed by reset and cleared by
 * destroy, so callers can keep one reference while the real service home behind it is swapped.
 * Before the first reset, or after destroy, each forwarding call dereferences a null delegate and
 * throws NullPointerException. The logging flag is static: reset refreshes it for all instances,
 * and destroy reads whatever value the last reset on any proxy left there.
 */
package com.ibm.wps.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.PooledTemplates;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;

/**
 * {@link PocServiceHomeProxy} forwards all calls to a {@link PocServiceHome}
 * delegate that can be reset.
 */
public class PocServiceHomeProxy implements PocServiceHome {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    private static final String LOG_CLASS = PocServiceHomeProxy.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Null from construction until reset, and null again after destroy; every forwarding method
     * reads it without a null check.
     */
    private PocServiceHome delegate;

    /**
     * Static and false until the first reset on any proxy, so destroy logs only after some reset
     * found FINER enabled.
     */
    private static boolean bIsLogging = false;
    
    /**
     * Constructor.
     */
    public PocServiceHomeProxy() {
        // Leaves the delegate null; reset must be called before any forwarded method is used.
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContentHandlerURIParser createContentHandlerURIParser(Boolean aCached, Context aContext) throws SAXException {
        // Passes the cached flag and registry context through unchanged; the delegate decides how
        // they are interpreted.
        return this.delegate.createContentHandlerURIParser(aCached, aContext);
    }

    /**
     * @see PocServiceHome#createURI(String)
     */
    @Override
    public URI createURI(String aSpec) throws URISyntaxException, IOException {
        // Exceptions from the delegate, such as URISyntaxException or IOException, reach the
        // caller unchanged.
        return this.delegate.createURI(aSpec);
    }

    /**
     * @see PocServiceHome#createURI(String, String)
     */
    @Override
    public URI createURI(String aScheme, String aSchemeSpecificPart) throws URISyntaxException {
        return this.delegate.createURI(aScheme, aSchemeSpecificPart);
    }

    /**
     * @see PocServiceHome#createURI(URI)
     */
    @Override
    public URI createURI(URI lookupServiceProviderURI) {
        // The parameter name does not limit which URIs are accepted; any URI goes straight to the
        // delegate.
        return this.delegate.createURI(lookupServiceProviderURI);
    }

    /**
     * Releases the reference to the delegate.
     */
    public void destroy() {
        // Uses the flag saved by the most recent reset instead of asking the logger again.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "destroy()"); //$NON-NLS-1$
        }

        // Once this runs, forwarded calls fail until reset installs a new delegate.
        this.delegate = null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "destroy()"); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(CachedDataSourceFactory.Callback<T> callback, Boolean cached) {
        // Both cached factory overloads forward their callback or callback class and flag
        // unchanged.
        return this.delegate.getCachedDataSourceFactory(callback, cached);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(Class<? extends CachedDataSourceFactory.Callback<T>> callbackClass, Boolean cached) {
        return this.delegate.getCachedDataSourceFactory(callbackClass, cached);
    }

    @Override
    public Context getContext() {
        return this.delegate.getContext();
    }

    @Override
    public DataSinkFactoryEx getDataSinkFactory() {
        return this.delegate.getDataSinkFactory();
    }

    /**
     * @see PocServiceHome#getDataSourceFactory(Boolean)
     */
    @Override
    public DataSourceFactoryEx getDataSourceFactory(Boolean aCached) {
        // A null flag is passed on as is; the delegate decides what null means.
        return this.delegate.getDataSourceFactory(aCached);
    }

    @Override
    public FileTypeMap getFileTypeMap() {
        return this.delegate.getFileTypeMap();
    }

    /**
     * @see PocServiceHome#getIdentityTemplates()
     */
    @Override
    public PooledTemplates getIdentityTemplates() {
        return this.delegate.getIdentityTemplates();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InvalidationEventListener getInvalidationEventListener() {
        // Returns the delegate's listener object itself, not a wrapper made here.
        return this.delegate.getInvalidationEventListener();
    }

    /**
     * @see PocServiceHome#getLookupService()
     */
    @Override
    public LookupService getLookupService() {
        // The lookup service comes entirely from the delegate; this proxy keeps no lookup state of
        // its own.
        return this.delegate.getLookupService();
    }

    /**
     * @see PocServiceHome#getObjectPoolFactory()
     */
    @Override
    public ObjectPoolFactory getObjectPoolFactory() {
        return this.delegate.getObjectPoolFactory();
    }

    @Override
    public ResolutionService getResolutionService() {
        return this.delegate.getResolutionService();
    }

    /**
     * @see PocServiceHome#newFilter(FilterType)
     */
    @Override
    public Filter newFilter(FilterType aType) {
        // Each call reaches the delegate, so every call yields whatever filter instance the
        // delegate produces.
        return this.delegate.newFilter(aType);
    }

    /**
     * @see PocServiceHome#newPooledTemplates(Source)
     */
    @Override
    public PooledTemplates newPooledTemplates(Source aStyledsource) throws TransformerConfigurationException {
        return this.delegate.newPooledTemplates(aStyledsource);
    }

    /**
     * @see PocServiceHome#newPooledTemplates(Templates)
     */
    @Override
    public PooledTemplates newPooledTemplates(Templates aTemplates) {
        return this.delegate.newPooledTemplates(aTemplates);
    }

    /**
     * @see PocServiceHome#newPooledTemplates(Templates, ObjectPoolFactory)
     */
    @Override
    public PooledTemplates newPooledTemplates(Templates aTemplates, ObjectPoolFactory aPoolFactory) {
        // A null pool factory is forwarded as null; any fallback is the delegate's choice.
        return this.delegate.newPooledTemplates(aTemplates, aPoolFactory);
    }

    /**
     * Resets the service home with the specified delegate.
     * 
     * @param aDelegate the delegate to forward all calls to
     */
    public void reset(PocServiceHome aDelegate) {
        // Checked only with assertions on; with them off, a null delegate is stored silently when
        // logging is off and fails on getClass() below when logging is on.
        assert aDelegate != null;

        // Written on every reset and shared by all proxies, so the latest reset decides logging
        // for destroy on every instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { aDelegate.getClass() }); //$NON-NLS-1$
        }

        // Replaces any earlier delegate; calls already in progress on another thread may still see
        // the old one.
        this.delegate = aDelegate;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)"); //$NON-NLS-1$
        }
    }
}
