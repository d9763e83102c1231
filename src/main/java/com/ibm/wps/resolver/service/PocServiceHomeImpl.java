/*
 * Builds the resolver's service objects from a Context of dependencies. The constructor copies
 * each dependency into a final field, wraps the given DataSourceCache in a caching data source
 * factory, creates a pool of char cache keys, and picks an invalidation listener from the event
 * broker or an empty default. All three createURI overloads go through URIBuilder and the shared
 * URICache. The two-string form borrows a CharWriter and a key from pools and returns both when
 * done. Other methods forward to context objects or shared singletons, choosing by a nullable
 * Boolean flag, a filter enum or an optional pool factory.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.cache.CacheFactory;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.helper.CORDataSinkFactoryEx;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.ContentHandlerURIParserFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.cache.EmptyInvalidationEventListener;
import com.ibm.wps.resolver.cache.InvalidationEventListenerProxy;
import com.ibm.wps.resolver.data.cache.CacheDataSourceFactoryEx;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.impl.LookupServiceImpl;
import com.ibm.wps.resolver.impl.cache.ResettableCacheKeyCharImpl;
import com.ibm.wps.resolver.impl.cache.ResettableCacheKeyStringImpl;
import com.ibm.wps.resolver.impl.cache.URIBuilder;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.servlet.AbstractFilter;
import com.ibm.wps.resolver.servlet.ContentHandlerCleanup;
import com.ibm.wps.resolver.servlet.ContentHandlerGzip;
import com.ibm.wps.resolver.servlet.ContentHandlerPortal;
import com.ibm.wps.resolver.xml.PooledTemplatesImpl;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link PocServiceHomeImpl} is an implementation of {@link PocServiceHome}.
 */
public abstract class PocServiceHomeImpl implements PocServiceHome, DebugParser {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * {@link ResettableCacheKeyCharInstantiator} is an {@link InstantiatorAdapter} for {@link ResettableCacheKeyCharImpl}.
	 */
	private static final class ResettableCacheKeyCharInstantiator
		extends InstantiatorAdapter<ResettableCacheKeyCharImpl> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public ResettableCacheKeyCharImpl newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
			// Each call yields a new key object; the pool built in the constructor uses this
			// instantiator, and createURI(String, String) borrows its keys from that pool.
			return new ResettableCacheKeyCharImpl();
		}
	}

	/**
	 * Dependencies of {@link PocServiceHomeImpl}.
	 */
	public static interface Context
		extends ContentHandlerPortal.Parameters, ContentHandlerGzip.Parameters, LookupServiceImpl.Parameters, CacheDataSourceFactoryEx.Dependencies {

		/**
		 * @return cache factory for cached data source factories
		 */
		CacheFactory getCacheFactory();

		/**
		 * @return pooled {@link CharWriter}
		 */
		ObjectPool<CharWriter> getCharWriterPool();

		/**
		 * @return factory for
		 *         {@link PocServiceHomeImpl#createContentHandlerURIParser(Boolean, com.ibm.content.operations.registry.api.Context)}
		 */
		ContentHandlerURIParserFactory getContentHandlerURIParserFactory();

		/**
		 * Source of the registry context that getContext() returns.
		 */
		ContentOperationsRegistryHome getContentOperationsRegistryHome();

		/**
		 * @see {@link DataSourceFactoryEx}
		 */
		DataSourceFactoryEx getDataSourceFactoryEx();

		/**
		 * @see {@link EventBrokerService}
		 */
		@Override
		EventBrokerService getEventBrokerService();
		/**
		 * Stored by the constructor and handed out unchanged by getFileTypeMap().
		 */
		FileTypeMap getFileTypeMap();

		/**
		 * @see {@link ServerContextFactory}
		 */
		@Override
		ServerContextFactory getHandlerServerContextFactory();

		/**
		 * @see {@link ObjectPoolFactory}
		 */
		@Override
		ObjectPoolFactory getObjectPoolFactory();

		/**
		 * {@link PooledTemplates} which implements identity transform.
		 */
		PooledTemplates getPooledIdentityTemplates();

		/**
		 * The {@link URI} cache.
		 */
		URICache getURICache();

		/**
		 * @see {@link XMLFactory}
		 */
		XMLFactory getXMLFactory();
	}
	private static final String LOG_CLASS = PocServiceHomeImpl.class.getName();
	/**
	 * Entry, exit and cache statistic messages are all written at FINER; each method reads
	 * isLoggable once into a local flag so the entering and exiting calls always come in pairs.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Always an InvalidationEventListenerProxy, wrapping either the event broker's trigger or the
	 * empty listener, so it is never null once the constructor returns.
	 */
	private final InvalidationEventListener invalidationEventListener;
	/**
	 * Returned by getDataSourceFactory only when the caller passes Boolean.TRUE.
	 */
	private final DataSourceFactoryEx cachedDataSourceFactory;

	/**
	 * Writers are borrowed together with keys from uriCharCacheKeyPool and are put back in the
	 * same finally block.
	 */
	private final ObjectPool<CharWriter> charWriterPool;
	/**
	 * Kept whole because newFilter hands the entire context to the portal and gzip filters it
	 * builds.
	 */
	private final Context ctx;
	private final PooledTemplates identityTemplates;
	private final ObjectPoolFactory poolFactory;
	/**
	 * Returned for Boolean.FALSE and for null.
	 */
	private final DataSourceFactoryEx uncachedDataSourceFactory;
	/**
	 * Shared by all createURI overloads; its hit and miss counters are logged before and after
	 * each build, so the two log lines show whether that call hit the cache.
	 */
	private final URICache uriCache;
	/**
	 * Used only by createURI(String, String); every borrowed key is put back before that method
	 * returns or throws.
	 */
	private final ObjectPool<ResettableCacheKeyCharImpl> uriCharCacheKeyPool;

	private final XMLFactory xmlFactory;

	private final FileTypeMap fileTypeMap;

	private final ContentOperationsRegistryHome contentOperationsRegistryHome;

	/**
	 * Parser creation is forwarded here unchanged, with the same cached flag and registry context.
	 */
	private final ContentHandlerURIParserFactory contentHandlerURIParserFactory;

	/**
	 * Both getCachedDataSourceFactory overloads forward to this factory with their arguments
	 * untouched.
	 */
	private final CacheFactory cacheFactory;

	/**
	 * Constructor.
	 */
	public PocServiceHomeImpl(DataSourceCache aDataSourceCache, Context aCtx) {
		super();

		// Checked only when assertions are enabled; with them off, a null context fails with a
		// NullPointerException on the first getter call below.
		assert aCtx != null;

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "PocServiceHomeImpl(aCtx)", new Object[] { aCtx }); //$NON-NLS-1$
		}

		this.identityTemplates = aCtx.getPooledIdentityTemplates();
		this.poolFactory = aCtx.getObjectPoolFactory();
		this.xmlFactory = aCtx.getXMLFactory();
		this.ctx = aCtx;
		this.uriCache = aCtx.getURICache();
		this.charWriterPool = aCtx.getCharWriterPool();
		this.fileTypeMap = aCtx.getFileTypeMap();
		this.contentOperationsRegistryHome = aCtx.getContentOperationsRegistryHome();

		// Context doubles as the dependency object here because it extends
		// CacheDataSourceFactoryEx.Dependencies.
		this.cachedDataSourceFactory = new CacheDataSourceFactoryEx(aDataSourceCache, aCtx);
		this.uncachedDataSourceFactory = aCtx.getDataSourceFactoryEx();

		// The pool comes from poolFactory, so poolFactory must be assigned above this line or the
		// call would dereference null.
		this.uriCharCacheKeyPool = this.poolFactory.newPool(new PocServiceHomeImpl.ResettableCacheKeyCharInstantiator());

		this.contentHandlerURIParserFactory = aCtx.getContentHandlerURIParserFactory();
		this.cacheFactory = aCtx.getCacheFactory();

		EventBrokerService eventBrokerService = aCtx.getEventBrokerService();
		// Without an event broker, invalidation events go to the empty listener; in both cases
		// callers receive a proxy rather than the raw listener.
		if (eventBrokerService != null) {
			this.invalidationEventListener = new InvalidationEventListenerProxy((InvalidationEventListener) eventBrokerService.getTrigger(InvalidationEventListener.class));
		}
		else {
			this.invalidationEventListener = new InvalidationEventListenerProxy(EmptyInvalidationEventListener.SINGLETON);
		}

		// These checks run after every assignment, so they test what the context's getters
		// returned rather than the context itself.
		assert this.identityTemplates != null;
		assert this.poolFactory != null;
		assert this.xmlFactory != null;
		assert this.uncachedDataSourceFactory != null;
		assert this.cachedDataSourceFactory != null;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "PocServiceHomeImpl(aCtx)"); //$NON-NLS-1$
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ContentHandlerURIParser createContentHandlerURIParser(Boolean aCached, com.ibm.content.operations.registry.api.Context aContext) throws SAXException {

		return contentHandlerURIParserFactory.createContentHandlerURIParser(aCached, aContext);
	}

	/**
	 * @see PocServiceHome#createURI(String)
	 */
	@Override
	public URI createURI(String aRawSpec) throws URISyntaxException, IOException {
		assert aRawSpec != null;

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createURI(uri)", new Object[] { aRawSpec }); //$NON-NLS-1$
			// Counters are logged before the build so they can be compared with the values logged
			// after it.
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(uri)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// A fresh string key is created on each call; only the two-string overload takes its keys
		// from a pool.
		final URI result = URIBuilder.createURI(aRawSpec, new ResettableCacheKeyStringImpl(), uriCache);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(uri)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
			LOGGER.exiting(LOG_CLASS, "createURI(uri)", result); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * @see PocServiceHome#createURI(String, String)
	 */
	@Override
	public URI createURI(String aScheme, String aSchemeSpecificPart) throws URISyntaxException {
		assert aScheme != null;
		assert aSchemeSpecificPart != null;

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createURI(scheme, schemeSpecificPart)", new Object[] { aScheme, aSchemeSpecificPart }); //$NON-NLS-1$
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(scheme, schemeSpecificPart)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
		}

		URI result;
		try {
			// Writer and key are both borrowed before the inner try; the finally block returns
			// them whether URIBuilder succeeds or throws.
			final CharWriter writer = charWriterPool.get();
			final ResettableCacheKeyCharImpl key = uriCharCacheKeyPool.get();
			try {

				result = URIBuilder.createURI(aScheme, aSchemeSpecificPart, writer, key, uriCache);
			} finally {

				// Objects go back in the reverse order of borrowing, the key first and then the
				// writer.
				uriCharCacheKeyPool.put(key);
				charWriterPool.put(writer);
			}
		} catch (final ObjectInstantiationException e) {

			// A pool that cannot create a writer or key is reported as URISyntaxException, with
			// the scheme-specific part as the input string, so callers only deal with the declared
			// exception.
			throw new URISyntaxException(aSchemeSpecificPart, e.getLocalizedMessage());
		}

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(scheme, schemeSpecificPart)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
			LOGGER.exiting(LOG_CLASS, "createURI(scheme, schemeSpecificPart)", result); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * @see PocServiceHome#createURI(URI)
	 */
	@Override
	public URI createURI(URI aURI) {
		assert aURI != null;

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createURI(uri)", new Object[] { aURI }); //$NON-NLS-1$
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(uri)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Same lookup path as the String overload: a new string key for each call, and the shared
		// cache.
		URI result = URIBuilder.createURI(aURI, new ResettableCacheKeyStringImpl(), uriCache);
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createURI(uri)", "CacheHits [{0}], CacheMisses [{1}].", new Object[] { uriCache.getCacheHits(), uriCache.getCacheMisses() }); //$NON-NLS-1$ //$NON-NLS-2$
			LOGGER.exiting(LOG_CLASS, "createURI(uri)", result); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(CachedDataSourceFactory.Callback<T> aCallback, Boolean aCached) {
		return this.cacheFactory.getCachedDataSourceFactory(aCallback, aCached);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(Class<? extends CachedDataSourceFactory.Callback<T>> aCallbackClass, Boolean aCached) {
		return this.cacheFactory.getCachedDataSourceFactory(aCallbackClass, aCached);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public com.ibm.portal.resolver.cor.Context getContext() {
		// The registry context comes from the registry home each time, not from a stored field.
		return contentOperationsRegistryHome.getContext();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataSinkFactoryEx getDataSinkFactory() {
		// The same shared sink factory is returned to every caller, independent of the context.
		return CORDataSinkFactoryEx.SINGLETON;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public DataSourceFactoryEx getDataSourceFactory(Boolean aCached) {
		// Example: TRUE gives the caching factory built in the constructor, while FALSE and null
		// both give the context's uncached factory, since isCached maps null to false.
		return isCached(aCached) ? this.cachedDataSourceFactory : this.uncachedDataSourceFactory;
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLReader getDumpReader(Map aConfiguration) {
		// The debug reader lists only the identity templates, pool factory and XML factory,
		// whichever object is passed to dump.
		return new DebugParserBase(this, aConfiguration) {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void dump(Object aObject) throws SAXException, IOException {

				dumpObject("identityTemplates", PocServiceHomeImpl.this.identityTemplates); //$NON-NLS-1$
				dumpObject("poolFactory", PocServiceHomeImpl.this.poolFactory); //$NON-NLS-1$
				dumpObject("xmlFactory", PocServiceHomeImpl.this.xmlFactory); //$NON-NLS-1$
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FileTypeMap getFileTypeMap() {
		return this.fileTypeMap;
	}

	/**
	 * @see PocServiceHome#getIdentityTemplates()
	 */
	@Override
	public PooledTemplates getIdentityTemplates() {
		return this.identityTemplates;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public InvalidationEventListener getInvalidationEventListener() {
		// The constructor assigns this field on both of its branches, so the assertion holds for
		// any fully built instance.
		assert this.invalidationEventListener != null;
		return this.invalidationEventListener;
	}

	/**
	 * @see PocServiceHome#getObjectPoolFactory()
	 */
	@Override
	public ObjectPoolFactory getObjectPoolFactory() {
		return this.poolFactory;
	}

	@Override
	public ResolutionService getResolutionService() {
		// A shared singleton that does not depend on the context.
		return CORResolutionService.SINGLETON;
	}

	/**
	 * Evaluate if data source needs to be cached.
	 *
	 * @param aCached Indicator if data source needs to be cached.
	 *
	 * @return Returns <code>false</code> if <em>aCached</em> is <code>null</code>.
	 */
	private boolean isCached(Boolean aCached) {

		// A null flag counts as not cached, so callers may leave the choice unset.
		return aCached != null? aCached.booleanValue(): false;
	}

	/**
	 * @see PocServiceHome#newFilter(FilterType)
	 */
	@Override
	public Filter newFilter(FilterType aType) {

		assert aType != null;

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newFilter(type)", new Object[] { aType }); //$NON-NLS-1$
		}

		final AbstractFilter result;
		// Each enum constant maps to a new filter object, so every call returns a separate
		// instance.
		switch (aType) {

			case FILTER_PORTAL:
				// The portal filter needs both the server context factory and the whole context.
				result = new ContentHandlerPortal(this.ctx.getHandlerServerContextFactory(), this.ctx);
				break;

			case FILTER_DEFLATE:
				result = new ContentHandlerGzip(this.ctx);
				break;

			case FILTER_LOGGING:
				// The logging filter takes no dependencies from the context.
				result = new ContentHandlerCleanup();
				break;

			default:
				// Thrown only for a FilterType constant that has no case above.
				throw new IllegalStateException();
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "newFilter(type)"); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * @see PocServiceHome#newPooledTemplates(Source)
	 */
	@Override
	public PooledTemplates newPooledTemplates(Source aStyledsource) throws TransformerConfigurationException {

		// The stylesheet is compiled by the XML factory and then pooled through the
		// single-argument overload, which applies this home's pool factory.
		return newPooledTemplates(this.xmlFactory.createTemplates(aStyledsource, null));
	}

	/**
	 * @see PocServiceHome#newPooledTemplates(Templates)
	 */
	@Override
	public PooledTemplates newPooledTemplates(Templates aTemplates) {

		return newPooledTemplates(aTemplates, this.poolFactory);
	}

	/**
	 * @see PocServiceHome#newPooledTemplates(Templates, ObjectPoolFactory)
	 */
	@Override
	public PooledTemplates newPooledTemplates(Templates aTemplates, ObjectPoolFactory aPoolFactory) {
		// A null pool factory falls back to this home's own factory, so all three
		// newPooledTemplates overloads end up with a non-null factory whenever the context
		// supplied one.
		final ObjectPoolFactory factory = aPoolFactory == null? this.poolFactory: aPoolFactory;

		return new PooledTemplatesImpl(aTemplates, factory);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The text comes from the shared Helper rather than being built here.
		return Helper.toString(this);
	}
}
