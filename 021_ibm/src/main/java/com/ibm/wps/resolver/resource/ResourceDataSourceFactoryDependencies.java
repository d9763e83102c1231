package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.wps.resolver.impl.Platform;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.utils.CharWriter;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Provides implementations of the {@link ResourceDataSourceFactory.Dependencies} interface.
 *
 */
public class ResourceDataSourceFactoryDependencies
    implements ResourceDataSourceFactory.Dependencies
{
    // Constants -------------------------------------------------------------

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM "
        + "Corp.";

    // Fields ----------------------------------------------------------------

    /**
     * The CacheFactory instance.
     */
    private final CacheFactory cacheFactory;

    /**
     * The CharWriter pool.
     */
    private final ObjectPool<CharWriter> charWriterPool;

    /**
     * The codec separator.
     */
    private final String codecSeparator;

    /**
     * The ConfigService instance.
     */
    private final ConfigService configService;

    /**
     * The CorPocServiceHome instance.
     */
    private final CorPocServiceHome corPocServiceHome;

    /**
     * The EventBrokerService instance.
     */
    private final EventBrokerService ebService;

    /**
     * The extension registry.
     */
    private final IExtensionRegistry extensionRegistry;

    /**
     * The ServletContext instance.
     */
    private final ServletContext servletContext;

    /**
     * The TimeService instance.
     */
    private final TimeService timeService;

    // Public ----------------------------------------------------------------

    /**
     * Constructor.
     */
    public ResourceDataSourceFactoryDependencies(
        final ContentOperationsRegistryDependencies deps)
    {
        // Retrieve the ServletContext.
        servletContext =
            (ServletContext)deps.getDependency(ServletContext.class, null);

        // Retrieve the ConfigService.
        configService = 
            (ConfigService)deps.getDependency(ConfigService.class, null);

        // Retrieve the CorPocServiceHome.
        corPocServiceHome =
            (CorPocServiceHome)deps.getDependency(CorPocServiceHome.class, null);

        // Retrieve the codec separator.
        codecSeparator =
            configService.getParameters().getString("wps.mappingurl.portal_url_identifier","/!ut/p");

        // Retrieve the TimeService instance.
        timeService =
            (TimeService)deps.getDependency(TimeService.class, null);

        // Retrieve the cache services.
        CacheManagerService cacheService =
            (CacheManagerService)deps.getDependency(CacheManagerService.class, null);

        // Retrieve the EventBrokerService.
        ebService =
            (EventBrokerService)deps.getDependency(EventBrokerService.class, null);

        // Assign services to local fields.
        cacheFactory =
            cacheService.getCacheFactory();

        // Assign the CharWriter pool.
        charWriterPool =
            CharWriterPool.SINGLETON;

        // Retrieve the extension registry.
        extensionRegistry =
            Platform.getExtensionRegistry();
    }

    // Implementation --------------------------------------------------------

    /**
     * Gets the CacheFactory instance.
     * @return the CacheFactory instance.
     */
    @Override
    public CacheFactory getCacheFactory()
    {
        // The cache manager service itself is not kept; only its factory, taken once at
        // construction, is kept.
        return this.cacheFactory;
    }

    /**
     * Gets the CharWriter pool instance.
     * @return the CharWriter pool instance.
     */
    @Override
    public ObjectPool<CharWriter> getCharWriterPool()
    {
        // Always the shared CharWriterPool singleton, never a pool taken from the registry
        // dependencies.
        return this.charWriterPool;
    }

    /**
     * Gets the codec separator.
     * @return the codec separator.
     */
    @Override
    public String getCodecSeparator()
    {
        // Read once at construction from the "wps.mappingurl.portal_url_identifier" parameter,
        // with "/!ut/p" as the fallback. Later configuration changes are not seen.
        return this.codecSeparator;
    }

    /**
     * Gets the ConfigService instance.
     * @return the ConfigService instance.
     */
    @Override
    public ConfigService getConfigService()
    {
        // The same instance that supplied the codec separator at construction.
        return this.configService;
    }

    /**
     * Gets the CorPocServiceHome instance.
     * @return the CorPocServiceHome instance.
     */
    @Override
    public CorPocServiceHome getCorPocServiceHome()
    {
        // Also backs getObjectPoolFactory, which reads it on every call.
        return this.corPocServiceHome;
    }

    /**
     * Gets the EventBrokerService instance.
     * @return the EventBrokerService instance.
     */
    @Override
    public EventBrokerService getEventBrokerService()
    {
        return this.ebService;
    }

    /**
     * Gets the extension registry instance.
     * @return the extension registry instance.
     */
    @Override
    public IExtensionRegistry getExtensionRegistry()
    {
        // Comes from Platform, not from the dependencies passed to the constructor.
        return this.extensionRegistry;
    }

    /**
     * Gets the ObjectPoolFactory instance.
     * @return the ObjectPoolFactory instance.
     */
    @Override
    public ObjectPoolFactory getObjectPoolFactory()
    {
        // Unlike the other services this is not cached. Each call asks the CorPocServiceHome
        // again, so it fails with a NullPointerException if that dependency was missing.
        return this.corPocServiceHome.getObjectPoolFactory();
    }

    /**
     * Gets the ServletContext instance.
     * @return the ServletContext instance.
     */
    @Override
    public ServletContext getServletContext()
    {
        // Whatever the registry dependencies returned for ServletContext at construction; it is
        // not checked for null.
        return this.servletContext;
    }

    /**
     * Gets the TimeService instance.
     * @return the TimeService instance.
     */
    @Override
    public TimeService getTimeService()
    {
        // Taken once at construction like the other services.
        return this.timeService;
    }

    /**
     * Gets the URICache instance.
     * @return the URICache instance.
     */
    @Override
    public URICache getURICache()
    {
        // This class does not use the URICache.
        return null;
    }

} // End of ResourceDataSourceFactoryDependencies class.
