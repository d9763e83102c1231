/*
 * Gathers the portal services and helper objects that the bootstrap service and several
 * implementation classes need, and hands them out through one shared Dependencies object. The
 * constructor gets services from ServiceManager and JNDI. It then builds the client service, the
 * digest cache and the cache factory, passing this instance to each, so they can read back the
 * fields assigned before them. Two values arrive after construction:
 * setContentHandlerURIParserFactory and setPocServiceHome must be called before the matching
 * getters are used. The three server context factories are wrapped lazily, each in a
 * CachedServerContextFactory under its own key.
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

public class PortalPocBootstrapServiceDependencies extends PocServiceDependencies 
	implements PortalPocBootstrapService.Dependencies, 
		DigestCache.Dependencies,
		HttpServletRequestDigestCacheImpl.Dependencies, 
		ContentHandlerURIParserFactoryImpl.Dependencies,
		CacheFactoryImpl.Dependencies, 
		PortalClientServiceImpl.Dependencies {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private final HttpServletRequestDigestCache digestCache;
	private final CacheManagerService cacheManagerService;
	/**
	 * Stays null until setContentHandlerURIParserFactory runs, because it is not assigned in the
	 * constructor.
	 */
	private ContentHandlerURIParserFactory contentHandlerURIParserFactory;		// initialized after bean construction
	/**
	 * Created empty here. getDataSourceFactory delegates to it, and setPocServiceHome later
	 * supplies the home it works from.
	 */
	private final DataSourceFactoryExProxy dataSourceFactoryExProxy = new DataSourceFactoryExProxy();
	/**
	 * The same Cache instance is returned by getDataSourceCache and wrapped by cacheFactory, so
	 * both see the same entries.
	 */
	private final Cache dataSourceCache;
	/**
	 * Also returned as the InvalidationEventListener, so invalidation events reach the factory
	 * that wraps the data source cache.
	 */
	private final CacheFactoryImpl cacheFactory;
	private final ClientListProvider clientListProvider;
	private final VirtualPortalIdentificationService vpIdentificationService;
	private final ClientService clientService;
	
	/**
	 * The three keys keep the cached handler, poc and portal server context factories apart. The
	 * portal key reuses the portal's own server context attribute name.
	 */
	private static final String KEY_HANDLER_SERVER_CONTEXT_FACTORY = PortalPocBootstrapServiceDependencies.class.getName() + ".handlerServerContextFactory";
	private static final String KEY_POC_SERVER_CONTEXT_FACTORY = PortalPocBootstrapServiceDependencies.class.getName() + ".pocServerContextFactory";
	private static final String KEY_PORTAL_SERVER_CONTEXT_FACTORY = Constants.SERVER_CONTEXT_ATTRIBUTE;

	/**
	 * These three fields are filled on the first call to their getters and reused after that.
	 */
	private ServerContextFactory handlerServerContextFactory;
	private ServerContextFactory pocServerContextFactory;
	private ServerContextFactory portalServerContextFactory;
	private final PlatformService platformService;

	public PortalPocBootstrapServiceDependencies(InitialContext initialContext) 
		throws NamingException, PortletServiceUnavailableException, PumaException {
		// Runs first so that the inherited getters are usable before the objects below are built
		// from them.
		super(initialContext);
		cacheManagerService = (CacheManagerService) ServiceManager.getService(
			CacheManagerService.class, true);
		vpIdentificationService = (VirtualPortalIdentificationService) ServiceManager.getService(
			VirtualPortalIdentificationService.class, true);
		platformService = (PlatformService) ServiceManager.getService(
			PlatformService.class, true);
			
		// obtain Client List Service
		final ClientListHome home = (ClientListHome) initialContext.lookup( "portal:service/model/ClientList" );
		// The provider is fetched once here and returned unchanged by getClientListProvider.
		clientListProvider = home.getClientListProvider();
		
		// load client service
		clientService = new PortalClientServiceImpl(this);
		
		// The raw digest cache is built with this instance as its dependency, then wrapped by the
		// request-level digest cache, which is the only one this class exposes.
		final DigestCache cache = new DigestCache(this);
		digestCache = new HttpServletRequestDigestCacheImpl(cache, this);
		dataSourceCache = cacheManagerService.getCacheFactory().getCache(PortalPocBootstrapService.KEY_CONTENT_CACHE);
		cacheFactory = new CacheFactoryImpl(dataSourceCache, this);
	}
	
	@Override
	public CacheFactoryImpl getCacheFactory() {
		return cacheFactory;
	}

	@Override
	public CacheManager getCacheManager() {
		return cacheManagerService;
	}

	public ObjectPool<Calendar> getCalendarPool() {
		return GMTCalendarPool.SINGLETON;
	}

	@Override
	public ClientListProvider getClientListProvider() {
		return clientListProvider;
	}
	
	@Override
	public ClientService getClientService() {
		return clientService;
	}

	@Override
	public ContentHandlerURIParserFactory getContentHandlerURIParserFactory() {
		// The assert only fires when assertions are enabled. Otherwise this returns null if the
		// setter has not been called yet.
		assert contentHandlerURIParserFactory != null;
		return contentHandlerURIParserFactory;
	}

	@Override
	public Cache getDataSourceCache() {
		return dataSourceCache;
	}

	@Override
	public DataSourceConverter getDataSourceConverter() {
		return DataSourceConverterImpl.SINGLETON;
	}

	@Override
	public DataSourceFactoryEx getDataSourceFactory(final Boolean protectedHome) {
		assert dataSourceFactoryExProxy != null;
		// Returns whatever the proxy gives for the protected or public home. The result depends on
		// setPocServiceHome having been called.
		return dataSourceFactoryExProxy.getDataSourceFactory(protectedHome);
	}

	@Override
	public boolean getForceUnprotectedRedirect() {
		// Inverts the platform setting. It returns true when creating a security context on
		// unprotected URIs is disabled.
		return !platformService.isCreateSecContextOnUnprotectedURIEnabled();
	}

	@Override
	public ServerContextFactory getHandlerServerContextFactory() {
		// On the first call, wraps the inherited factory under the handler key. Later calls return
		// the same wrapper without calling super again.
		if(null == handlerServerContextFactory){
			handlerServerContextFactory = 
				new CachedServerContextFactory(KEY_HANDLER_SERVER_CONTEXT_FACTORY, super.getHandlerServerContextFactory());
		}
		return handlerServerContextFactory;
	}

	@Override
	public HttpServletRequestDigestCache getHttpServletRequestDigestCache() {
		return digestCache;
	}

	@Override
	public InvalidationEventListener getInvalidationEventListener() {
		return cacheFactory;
	}

	@Override
	public LoggerConfig getLoggerConfig() {
		return LoggerConfig.SINGLETON;
	}

	@Override
	public ServerContextFactory getPocServerContextFactory() {
		if( pocServerContextFactory == null){
			pocServerContextFactory = 
				new CachedServerContextFactory(KEY_POC_SERVER_CONTEXT_FACTORY,
						super.getPocServerContextFactory());
		}
		return pocServerContextFactory;
	}

	@Override
	public ServerContextFactory getPortalServerContextFactory() {
		if( portalServerContextFactory == null){
			portalServerContextFactory = 
				new CachedServerContextFactory(KEY_PORTAL_SERVER_CONTEXT_FACTORY,
						super.getPortalServerContextFactory());
		}
		return portalServerContextFactory;
	}

	@Override
	public VirtualPortalIdentificationService getVirtualPortalIdentificationService() {
		return vpIdentificationService;
	}

	@Override
	public XmlCopyFactory getXmlCopyFactory() {
		return SaxCopyFactory.SINGLETON;
	}

	/**
	 * Call this after construction and before anything uses getContentHandlerURIParserFactory.
	 */
	public void setContentHandlerURIParserFactory(
			ContentHandlerURIParserFactory factory) {
		this.contentHandlerURIParserFactory = factory;
	}

	/**
	 * @param pocServiceHome -- the pocServiceHome to set
	 */
	public void setPocServiceHome(PocServiceHome pocServiceHome) {
		// Forwards the home to the proxy, which is the only place this class keeps it.
		this.dataSourceFactoryExProxy.setPocServiceHome(pocServiceHome);
	}


}
