/*
 * Gathers the services and helpers the resolver components need and hands them out through
 * getters. The constructor looks up the cache manager, virtual portal identification and platform
 * services and reads the client list provider from JNDI. It then builds the client service, the
 * request digest cache, the portal cache keyed by PortalPocBootstrapService.KEY_CONTENT_CACHE and
 * a CacheFactoryImpl over that cache. Two values arrive after construction through setters: the
 * content handler URI parser factory and the POC service home, the latter passed on to the data
 * source factory proxy. The three server context factories are created on first request, each
 * wrapping the superclass factory in a CachedServerContextFactory.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheManager;
import com.ibm.portal.model.ClientListHome;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.xml.ContentHandlerURIParserFactory;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.atom.GMTCalendarPool;
import com.ibm.wps.resolver.cache.CacheFactoryImpl;
import com.ibm.wps.resolver.client.ClientService;
import com.ibm.wps.resolver.client.PortalClientServiceImpl;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.utils.DigestCache;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCacheImpl;
import com.ibm.wps.resolver.xml.ContentHandlerURIParserFactoryImpl;
import com.ibm.wps.resolver.xml.SaxCopyFactory;
import com.ibm.wps.resolver.xml.XmlCopyFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.platform.PlatformService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.url.CachedServerContextFactory;
import com.ibm.wps.state.accessors.url.Constants;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.util.Calendar;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PortalPocBootstrapServiceDependencies extends PocServiceDependencies implements PortalPocBootstrapService.Dependencies, DigestCache.Dependencies, HttpServletRequestDigestCacheImpl.Dependencies, ContentHandlerURIParserFactoryImpl.Dependencies, CacheFactoryImpl.Dependencies, PortalClientServiceImpl.Dependencies {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A digest cache over a DigestCache, both built with this object as their dependencies.
     */
    private final HttpServletRequestDigestCache fDigestCache;
    private final CacheManagerService cacheManagerService;
    /**
     * Not final because it is set after construction; it stays null until
     * setContentHandlerURIParserFactory runs.
     */
    private ContentHandlerURIParserFactory contentHandlerURIParserFactory;
    /**
     * Created first in the constructor, so getDataSourceFactory has a target before the POC home
     * is attached.
     */
    private final DataSourceFactoryExProxy dataSourceFactoryExProxy;
    private final Cache dataSourceCache;
    private final CacheFactoryImpl cacheFactory;
    private final ClientListProvider clientListProvider;
    private final VirtualPortalIdentificationService vpIdentificationService;
    private final ClientService clientService;
    /**
     * Keys given to CachedServerContextFactory; the handler and POC keys are this class name plus
     * distinct suffixes, while the portal key reuses the shared server-context attribute constant.
     */
    private static final String KEY_HANDLER_SERVER_CONTEXT_FACTORY = PortalPocBootstrapServiceDependencies.class.getName() + ".handlerServerContextFactory";
    private static final String KEY_POC_SERVER_CONTEXT_FACTORY = PortalPocBootstrapServiceDependencies.class.getName() + ".pocServerContextFactory";
    private static final String KEY_PORTAL_SERVER_CONTEXT_FACTORY = Constants.SERVER_CONTEXT_ATTRIBUTE;
    private ServerContextFactory handlerServerContextFactory;
    private ServerContextFactory pocServerContextFactory;
    private ServerContextFactory portalServerContextFactory;
    private final PlatformService platformService;
    
    /**
     * This object is passed to several constructors before it is fully built, so fields assigned
     * later, such as dataSourceCache and cacheFactory, are still null if those constructors read
     * them.
     */
    public PortalPocBootstrapServiceDependencies(InitialContext ctx) throws NamingException, PortletServiceUnavailableException, PumaException {
        super(ctx);
        this.dataSourceFactoryExProxy = new DataSourceFactoryExProxy();

        this.cacheManagerService = (CacheManagerService) ServiceManager.getService(CacheManagerService.class, true);
        this.vpIdentificationService = (VirtualPortalIdentificationService) ServiceManager.getService(VirtualPortalIdentificationService.class, true);
        this.platformService = (PlatformService)ServiceManager.getService(PlatformService.class, true);
        
        // setup Client Service
        this.clientListProvider = ((ClientListHome)ctx.lookup("portal:service/model/ClientList")).getClientListProvider();
        this.clientService = new PortalClientServiceImpl(this);
        
        // setup request digest cache
        final DigestCache cache = new DigestCache(this);
        this.fDigestCache = new HttpServletRequestDigestCacheImpl(cache, this);
        // PortalPocBootstrapService.init reads this same cache back through getDataSourceCache.
        this.dataSourceCache = cacheManagerService.getCacheFactory().getCache(PortalPocBootstrapService.KEY_CONTENT_CACHE);
        // Built last because it needs dataSourceCache; it is also returned as the invalidation
        // listener.
        this.cacheFactory = new CacheFactoryImpl(this.dataSourceCache, this);
    }

    public CacheFactoryImpl getCacheFactory() {
        return this.cacheFactory;
    }

    public CacheManager getCacheManager() {
        return this.cacheManagerService;
    }

    public ObjectPool<Calendar> getCalendarPool() {
        return GMTCalendarPool.SINGLETON;
    }

    public ClientListProvider getClientListProvider() {
        return clientListProvider;
    }

    public ClientService getClientService() {
        return clientService;
    }

    public ContentHandlerURIParserFactory getContentHandlerURIParserFactory() {
        // Precondition: setContentHandlerURIParserFactory must have run first; with assertions
        // off, a null is returned instead.
        assert this.contentHandlerURIParserFactory != null;
        return this.contentHandlerURIParserFactory;
    }

    public Cache getDataSourceCache() {
        return this.dataSourceCache;
    }

    public DataSourceConverter getDataSourceConverter() {
        return DataSourceConverterImpl.SINGLETON;
    }

    /**
     * The proxy forwards to the home given to setPocServiceHome, passing includeSensitiveData
     * along unchanged.
     */
    public DataSourceFactoryEx getDataSourceFactory(Boolean includeSensitiveData) {
        assert this.dataSourceFactoryExProxy != null;
        return this.dataSourceFactoryExProxy.getDataSourceFactory(includeSensitiveData);
    }

    public boolean getForceUnprotectedRedirect() {
        // Inverted flag: returns true exactly when the platform does not create a security context
        // on unprotected URIs.
        return !this.platformService.isCreateSecContextOnUnprotectedURIEnabled();
    }

    public ServerContextFactory getHandlerServerContextFactory() {
        // Lazily created; not thread safe
        if (this.handlerServerContextFactory == null) {
            // The superclass factory is wrapped once; later calls return the same wrapper.
            this.handlerServerContextFactory = new CachedServerContextFactory(KEY_HANDLER_SERVER_CONTEXT_FACTORY, super.getHandlerServerContextFactory());
        }

        return this.handlerServerContextFactory;
    }

    public HttpServletRequestDigestCache getHttpServletRequestDigestCache() {
        return this.fDigestCache;
    }

    public InvalidationEventListener getInvalidationEventListener() {
        // The cache factory itself serves as the invalidation listener, so events reach the caches
        // it manages.
        return this.cacheFactory;
    }

    public LoggerConfig getLoggerConfig() {
        return LoggerConfig.SINGLETON;
    }

    public ServerContextFactory getPocServerContextFactory() {
        // Lazily created; not thread safe
        if (this.pocServerContextFactory == null) {
            this.pocServerContextFactory = new CachedServerContextFactory(KEY_POC_SERVER_CONTEXT_FACTORY, super.getPocServerContextFactory());
        }

        return this.pocServerContextFactory;
    }

    public ServerContextFactory getPortalServerContextFactory() {
        // Lazily created; not thread safe
        if (this.portalServerContextFactory == null) {
            // Uses the shared server-context attribute as its key, unlike the two factories above
            // with their own keys.
            this.portalServerContextFactory = new CachedServerContextFactory(KEY_PORTAL_SERVER_CONTEXT_FACTORY, super.getPortalServerContextFactory());
        }

        return this.portalServerContextFactory;
    }

    public VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
        return this.vpIdentificationService;
    }

    public XmlCopyFactory getXmlCopyFactory() {
        return SaxCopyFactory.SINGLETON;
    }

    public void setContentHandlerURIParserFactory(final ContentHandlerURIParserFactory factory) {
        // No null check; a later call replaces the earlier factory.
        this.contentHandlerURIParserFactory = factory;
    }

    public void setPocServiceHome(final PocServiceHome portalHome) {
        // Stored only in the proxy, not in a field of this class.
        this.dataSourceFactoryExProxy.setPocServiceHome(portalHome);
    }
}
