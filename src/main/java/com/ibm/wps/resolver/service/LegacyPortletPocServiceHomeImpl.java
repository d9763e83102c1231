/*
 * Serves deprecated Jetspeed portlet requests with pooled LegacyPortletPocServiceImpl objects. The
 * constructor builds an object pool whose instantiator creates services bound to that pool and to
 * the context, and it takes the ContextFactory from the context. For request/response calls, one
 * service is reused per request through a per-request cache map, and each call returns it inside a
 * new NonDisposable wrapper. For ActionEvent calls, a pooled service is reset and returned without
 * a wrapper. destroy compacts the pool, and init only writes trace output.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.resolver.accessors.url.Constants;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.service.PortletServiceException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Implementation of
 * {@link PortletPocServiceHome}.
 * 
 * @see LegacyPortletPocServiceImpl
 * 
 * @deprecated
 */
@Deprecated
public class LegacyPortletPocServiceHomeImpl
    extends PocServiceHomeImpl
    implements
    PortletPocServiceHome,
    PortletServiceProvider,
    Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(LegacyPortletPocServiceHomeImpl.class);

    // -- member variables --
    
    private final ContextFactory contextFactory;
    /**
     * The context is kept both for getLookupService and so that ServiceInstantiator can pass it to
     * every new service.
     */
    private final Context ctx;
    /**
     * Supplies reusable service objects. Each object is created by ServiceInstantiator and reset
     * before it is handed out.
     */
    private final ObjectPool<LegacyPortletPocServiceImpl> servicePool;

    // -- lifecycle --

    @SuppressWarnings("synthetic-access")
    public LegacyPortletPocServiceHomeImpl(DataSourceCache dataSourceCache, Context ctx) {
        // The superclass is given the same cache and context before this class's fields are
        // assigned.
        super(dataSourceCache, ctx);

        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "<LegacyPortletPocServiceHomeImpl>", new Object[]{ctx}); //$NON-NLS-1$
        }

        this.ctx = ctx;
        // ServiceInstantiator reads both ctx and servicePool when it creates objects, so every
        // pooled service is tied to this home's pool and context.
        this.servicePool = ctx.getObjectPoolFactory().newPool(new ServiceInstantiator());
        this.contextFactory = ctx.getContextFactory();
        
        if (logging) {
            LOGGER.exit(LOG_LEVEL, "<LegacyPortletPocServiceHomeImpl>"); //$NON-NLS-1$
        }
    }

    // -- operations --
    
    @Override
    public PortletContext createContext(PortletRequest req, PortletResponse resp) {
        // Legacy contexts are produced by the ContextFactory taken from the context at
        // construction time.
        return contextFactory.newContext(req, resp);
    }

    public void destroy() {
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "destroy"); //$NON-NLS-1$
        }

        // Only the pool is compacted. The context and context factory stay assigned.
        servicePool.compact();

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "destroy"); //$NON-NLS-1$
        }
    }

    @Override
    public LookupService getLookupService() {
        // The lookup service is taken directly from the context rather than through the
        // superclass.
        return ctx.getLookupService();
    }

    @Override
    public PortletPocService getPortletPocService(ActionEvent evt)
        throws StateManagerException {

        // StateManagerException and RuntimeException pass through unchanged. Any other exception,
        // such as a checked failure from the pool, is wrapped in NlsStateManagerException.
        try {
            
            boolean logging = LOGGER.isLogging(LOG_LEVEL);
            if (logging) {
                LOGGER.entry(LOG_LEVEL, "getPortletPocService"); //$NON-NLS-1$
            }

            // Unlike the request/response overload, there is no per-request cache here, so each
            // call takes another pooled object.
            final LegacyPortletPocServiceImpl rv = servicePool.get();
            rv.reset(evt);

            if (logging) {
                LOGGER.exit(LOG_LEVEL, "getPortletPocService", rv); //$NON-NLS-1$
            }
            return rv;
        }
        catch (StateManagerException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new NlsStateManagerException(ex);
        }
    }

    @Override
    public PortletPocService getPortletPocService(PortletRequest req, PortletResponse resp)
        throws StateManagerException {
        
        try {
            
            boolean logging = LOGGER.isLogging(LOG_LEVEL);
            if (logging) {
                LOGGER.entry(LOG_LEVEL, "getPortletPocService"); //$NON-NLS-1$
            }

            // This map is scoped to the current request, which makes the service below shared by
            // all calls for that request.
            final Map cache = CacheOnRequest.get(req, resp);
            
            /*
             * Look on the request for an existing PocService bound to the
             * "{BA0E7F69-8EED-4c79-AE39-2218E4A6A42C}" key.
             */
            PortletPocService rv = (PortletPocService) cache.get("{BA0E7F69-8EED-4c79-AE39-2218E4A6A42C}"); //$NON-NLS-1$
            // A service is fetched from the pool only on the first call in a request. Later calls
            // with the same request find the cached one.
            if (rv == null) {
                /*
                 * Didn't find one so get a new one from the service pool. Add
                 * the PocService to the request and associate with provided
                 * key.
                 */
                final LegacyPortletPocServiceImpl impl = servicePool.get();
                // The service is reset with this request and response before it is cached, so
                // every reuse within the request sees the same state.
                impl.reset(req, resp);
                rv = impl;
                cache.put("{BA0E7F69-8EED-4c79-AE39-2218E4A6A42C}", rv); //$NON-NLS-1$
            }
            
            /*
             * Ensure that the returned object will be non-disposable.
             */
            final PortletPocService portletPocService = NonDisposable.createInstance(PortletPocService.class, rv);
            
            // A new wrapper is created on every call, even when the service underneath is the
            // cached one.
            if (logging) {
                LOGGER.exit(LOG_LEVEL, "getPortletPocService", portletPocService); //$NON-NLS-1$
            }
            return portletPocService;
        }
        catch (StateManagerException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new NlsStateManagerException(ex);
        }
    }

    /**
     * Initialization does nothing except trace the configuration it received.
     */
    public void init(PortletServiceConfig cfg)
        throws PortletServiceUnavailableException {
    
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "init", new Object[]{cfg}); //$NON-NLS-1$
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "init"); //$NON-NLS-1$
        }
    }

    // -- inner types --
    
    @Deprecated
    private final class ServiceInstantiator extends InstantiatorAdapter<LegacyPortletPocServiceImpl> {

        /**
         * There is no state of its own. The instantiator reads servicePool and ctx from the
         * enclosing home.
         */
        public ServiceInstantiator() {
            super();
        }
    
        @Override
        public LegacyPortletPocServiceImpl newObject() throws IllegalAccessException,
        InstantiationException,
        ExceptionInInitializerError,
        SecurityException {
    
            try {
                // Each new service receives the pool and the context of the enclosing home.
                return new LegacyPortletPocServiceImpl(servicePool, ctx);
            }
            catch (PortletServiceException ex) {
                // Failures are rethrown as NlsInstantiationException naming the service class,
                // which fits newObject's declared exceptions.
                throw new NlsInstantiationException(LegacyPortletPocServiceImpl.class, ex);
            }
            catch (IOException ex) {
                throw new NlsInstantiationException(LegacyPortletPocServiceImpl.class, ex);
            }
        }
    }

    /**
     * Context interface for {@link LegacyPortletPocServiceHomeImpl}.
     * 
     * @deprecated
     */
    @Deprecated
    public interface Context
        extends

        PocServiceHomeImpl.Context,
        LegacyPortletPocServiceImpl.Context {

        // -- accessors --

        @Override
        ContextFactory getContextFactory();
    }

}
