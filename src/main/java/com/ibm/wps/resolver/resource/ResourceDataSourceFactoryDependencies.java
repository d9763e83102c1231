/*
 * Gathers, once at construction, the services that ResourceDataSourceFactory and its data sources
 * need, fetching each from a ContentOperationsRegistryDependencies context and returning them
 * through plain getters. The codec separator is read from configuration, and the cache factory is
 * taken from the cache manager service at construction. getURICache supplies no cache.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;

import javax.servlet.ServletContext;

/**
 * The dependencies for the {@link ResourceDataSourceFactory}.
 */
public class ResourceDataSourceFactoryDependencies implements ResourceDataSourceFactory.Dependencies {

    /**
     * Default copyright notice.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The configuration service.
	 */
    private final ConfigService configService;

    /**
     * The service home for CORPOC services.
     */
    private final CorPocServiceHome corPocServiceHome;

    /**
     * The servlet context.
     */
    private final ServletContext servletContext;

    /**
     * The separator for codecs.
     */
    private final String codecSeparator;

    /**
     * The time service.
     */
    private final TimeService timeService;

    /**
     * The event broker service.
     */
    private final EventBrokerService ebService;

    /**
     * The cache factory provider.
     */
    private final CacheFactory cacheFactory;

    /**
     * Instance construction.
     *
     * @param aDepCtx    The context handling the dependencies.
     */
    public ResourceDataSourceFactoryDependencies(final ContentOperationsRegistryDependencies aDepCtx) {
        // Each service is requested by its class with null as the second argument; the results are
        // stored as returned.
        servletContext = aDepCtx.getDependency(ServletContext.class, null);

        configService = aDepCtx.getDependency(ConfigService.class, null);
        corPocServiceHome = aDepCtx.getDependency(CorPocServiceHome.class, null);
        // Must follow the config service lookup because it reads from that service. If the key
        // wps.mappingurl.portal_url_identifier is not set, the separator is "/!ut/p".
        codecSeparator = configService.getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p");

        timeService = aDepCtx.getDependency(TimeService.class, null);
        final CacheManagerService cs = aDepCtx.getDependency(CacheManagerService.class, null);
        ebService = aDepCtx.getDependency(EventBrokerService.class, null);
        // The cache factory is read once from the cache manager here; the manager itself is not
        // kept.
        cacheFactory = cs.getCacheFactory();
    }

    /**
     * {@inheritDoc}
     */
    public CacheFactory getCacheFactory() {
        return cacheFactory;
    }

    /**
     * {@inheritDoc}
     */
    public String getCodecSeparator() {
        return codecSeparator;
    }

    /**
     * {@inheritDoc}
     */
    public ConfigService getConfigService() {
        return configService;
    }

    /**
     * {@inheritDoc}
     */
    public CorPocServiceHome getCorPocServiceHome() {
        return corPocServiceHome;
    }

    /**
     * {@inheritDoc}
     */
    public ServletContext getServletContext() {
        return servletContext;
    }

    /**
     * {@inheritDoc}
     */
    public TimeService getTimeService() {
        return timeService;
    }

    /**
     * {@inheritDoc}
     * Returns {@code null}.
     */
    public URICache getURICache() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
	public EventBrokerService getEventBrokerService() {
        return ebService;
    }
}
