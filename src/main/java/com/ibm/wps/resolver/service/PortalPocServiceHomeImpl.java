/*
 * Provides one POC service per HTTP request, reusing pooled service objects, and passes digest
 * cache and context creation calls on to objects taken from its context. getPortalPocService looks
 * in the request-scoped map from CacheOnRequest under a fixed key. On a miss it takes a
 * PortalPocServiceImpl from the pool, binds it to the request and response with reset, and stores
 * it, so later calls in the same request get that same object. Each caller receives a
 * NonDisposable wrapper instead of the pooled object. The inner ServiceInstantiator lets the pool
 * create new service objects that share this home's pool and context.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.resolver.accessors.url.Constants;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Portal Poc Service HOME implementation.
 *
 */
public class PortalPocServiceHomeImpl extends PocServiceHomeImpl implements PortalPocServiceHome, Constants {
    /**
     * WebSphere Portal Copyright
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The requisite context for the POC home.
     */
    public interface Context extends PocServiceHomeImpl.Context, PortalPocServiceImpl.Context {
        /**
         * Get the factory for new context data.
         */
        public ContextFactory getContextFactory();

        /**
         * Get the HTTP servlet request digest cache
         */
        public HttpServletRequestDigestCache getHttpServletRequestDigestCache();
    }

    /**
     * Service Instantiation Pool.
     */
    private final class ServiceInstantiator extends InstantiatorAdapter<PortalPocServiceImpl> {

        /**
         * Called by the pool when it needs a new object; each instance gets the enclosing home's
         * pool and context, and an IOException from construction is rethrown wrapped in
         * NlsInstantiationException.
         */
        @Override
        public PortalPocServiceImpl newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {
            try {
                return new PortalPocServiceImpl(servicePool, ctx);
            } catch (IOException ex) {
                throw new NlsInstantiationException(PortalPocServiceImpl.class, ex);
            }
        }

    }

    /**
     * Common Logger Fields.
     */
    private static final String LOG_CLASS = PortalPocServiceHomeImpl.class.getName();
    /**
     * FINER gates the tracing in the constructor and in getPortalPocService.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The factory for new context data, for communication to handlers.
     */
    private final ContextFactory contextFactory;

    /**
     * The requisite context for the POC service.
     */
    private final Context ctx;

    /**
     * The service object pool.
     */
    private final ObjectPool<PortalPocServiceImpl> servicePool;
    
    /**
     * A digest cache.
     */
    private final HttpServletRequestDigestCache digestCache;

    /**
     * Constructs a home for POC services.
     * 
     */
    public PortalPocServiceHomeImpl(DataSourceCache aCache, Context aCtx) {
        // The superclass receives the cache and context before this class reads anything from the
        // context.
        super(aCache, aCtx);
        final boolean isDebugEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebugEnabled) {
            LOGGER.entering(LOG_CLASS, "PortalPocServiceHomeImpl(aCache, aCtx)", new Object[] {
                aCache,
                aCtx,
            });
        }
        // Assigned before the pool is created because ServiceInstantiator reads ctx whenever it
        // builds a service.
        this.ctx = aCtx;
        // Pool of service objects built through ServiceInstantiator; getPortalPocService takes one
        // per request from it.
        this.servicePool = aCtx.getObjectPoolFactory().newPool(new ServiceInstantiator());
        this.contextFactory = aCtx.getContextFactory();
        this.digestCache = aCtx.getHttpServletRequestDigestCache();
        // Checked only with assertions on; otherwise a missing digest cache shows up as a
        // NullPointerException in getCacheKey, getCacheValue or invalidate.
        assert (digestCache != null);
        if (isDebugEnabled) {
            LOGGER.exiting(LOG_CLASS, "PortalPocServiceHomeImpl(aCache, aCtx)");
        }
    }

    /**
     * Creates new context data for the given request and response.
     */
    public ServletContext createContext(final HttpServletRequest aRequest, final HttpServletResponse aResponse) {
        // Every call creates fresh context data through the context factory fetched once in the
        // constructor.
        return this.contextFactory.newContext(aRequest, aResponse);
    }

    /**
     * @see com.ibm.wps.resolver.utils.HttpServletRequestDigestCache#getCacheKey(javax.servlet.http.HttpServletRequest)
     */
    public DigestCacheKey getCacheKey(HttpServletRequest aRequest) {
        // The three digest cache methods and invalidate all delegate to the digest cache taken
        // from the context.
        return digestCache.getCacheKey(aRequest);
    }

    /**
     * @see com.ibm.wps.resolver.utils.HttpServletRequestDigestCache#getCacheValue(com.ibm.wps.resolver.utils.DigestCacheKey)
     */
    public DigestCacheValue getCacheValue(DigestCacheKey aKey) {
        return digestCache.getCacheValue(aKey);
    }

    /**
     * @see com.ibm.wps.resolver.utils.HttpServletRequestDigestCache#getCacheValue(javax.servlet.http.HttpServletRequest)
     */
    public DigestCacheValue getCacheValue(HttpServletRequest aRequest) {
        return digestCache.getCacheValue(aRequest);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LookupService getLookupService() {
        // Read from the context on each call rather than stored here.
        return this.ctx.getLookupService();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PortalPocService getPortalPocService(final HttpServletRequest aRequest, final HttpServletResponse aResponse)
            throws StateManagerException {
        try {
            // parameter validation.
            assert (aRequest != null);
            assert (aResponse != null);
            final boolean isDebugEnabled = LOGGER.isLoggable(LOG_LEVEL);
            if (isDebugEnabled) {
                LOGGER.entering(LOG_CLASS, "getPortalPocService(request, response)", new Object[] {
                    Helper.getClass(aRequest),
                    Helper.getClass(aResponse)
                });
            }
            // Get a hold of the response cache. Check the first level cache.
            final Map aCache = CacheOnRequest.get(aRequest, aResponse);
            // The map is scoped to the request, so the fixed key yields at most one service per
            // request.
            PortalPocService aService = (PortalPocService) aCache.get("{BD9AF122-E856-4da2-AD2E-14D4A6CBADCA}");
            if (aService == null) {
                // Populate the first level cache.
                final PortalPocServiceImpl aImpl = this.servicePool.get();
                // isBound becomes true only when reset returns normally; if reset throws, the
                // finally block disposes the pooled object so a half-bound service is never
                // stored, and the exception goes on to the catch blocks.
                boolean isBound = false;
                try {
                    aImpl.reset(aRequest, aResponse);
                    isBound = true;
                } finally {
                    if (!isBound) {
                        aImpl.dispose();
                    }
                }
                aService = aImpl;
                // Stored only after reset succeeded; later calls in this request take the else
                // branch and reuse it.
                aCache.put("{BD9AF122-E856-4da2-AD2E-14D4A6CBADCA}", aService);
            } else if (isDebugEnabled) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getPortalPocService(request, response)",
                    "Hit in the first level cache for [{0}] and key [{1}].", new Object[] {
                        PortalPocService.class,
                        "{BD9AF122-E856-4da2-AD2E-14D4A6CBADCA}",
                    });
            }
            // Wrap the cached service so that callers cannot dispose it.
            final PortalPocService aResult = NonDisposable.createInstance(PortalPocService.class, aService);
            // The exit trace logs the wrapper's class, not the pooled object's.
            if (isDebugEnabled) {
                LOGGER.exiting(LOG_CLASS, "getPortalPocService(request, response)", Helper.getClass(aResult));
            }
            return aResult;
        } catch (final StateManagerException ex) {
            // StateManagerException and runtime exceptions pass through unchanged; any other
            // checked exception is wrapped in NlsStateManagerException.
            throw ex;
        } catch (final RuntimeException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new NlsStateManagerException(ex);
        }
    }
    
    /**
     * @see com.ibm.wps.resolver.utils.HttpServletRequestDigestCache#invalidate(javax.servlet.http.HttpServletRequest)
     */
    public void invalidate(HttpServletRequest aRequest) {
        // Delegates to the digest cache for the given request.
        digestCache.invalidate(aRequest);
    }
}
