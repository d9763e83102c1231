/*
 * Builds per-request resolver URLs from pooled URL objects. The constructor creates one pool per
 * URL kind. reset binds the request's settings: security flags, server contexts, state service,
 * request digest and registry context. Each newURL overload then takes an object from the matching
 * pool, resets it with those settings and returns it, and dispose drops the request settings
 * again. Data sources get download URLs on the handler server context. Lookups and portal state
 * get view URLs whose kind depends on the late-binding flag, on WSRP and on whether the context is
 * relative. reset must run before any newURL call or dispose.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.resolver.accessors.url.lookup.LinkProcessor;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A single instance is meant to be reset for each request and disposed after it, while its pools
 * and context stay for the life of the instance.
 */
public class PocURLFactoryImpl implements DebugParser,
		PocURLFactory, DigestProvider, Disposable, com.ibm.portal.resolver.Constants {

	/**
	 * Combines the context needs of every pooled URL kind with the defaults and shared services
	 * this factory reads in its constructor and in the overloads without an explicit URL context.
	 */
	public static interface Context
    extends
        PocUrlOnContext.Context,
        PocEarlyBindingPortalUrl.Context,
        PocEarlyBindingLookupUrl.Context,
        PocPortalRelativeUrl.Context {

	    /**
	     * Used by every overload that takes no URLContext.
	     */
	    public URLContext getDefaultURLContext();
	    
	    public HttpServletRequestDigestCache getHttpServletRequestDigestCache();
		
		public ObjectPoolFactory getObjectPoolFactory();

	    public PooledTemplates getPooledIdentityTemplates();
	}
	
	/**
	 * Each instantiator hands the new object the pool it belongs to, plus the shared context. The
	 * pool fields are read when newObject runs, not when the instantiator is built.
	 */
	private final class ContextUrlInstantiator extends InstantiatorAdapter<PooledPocUrlOnContext> {
		public PooledPocUrlOnContext newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {			
			return new PooledPocUrlOnContext(contextUrlPool,ctx);
		}					
	}
	
	/**
	 * Early lookup URLs also get the link processor pool, so a lookup URL can draw its own
	 * LinkProcessor.
	 */
	private final class EarlyLookupUrlInstantiator extends InstantiatorAdapter<PooledPocEarlyBindingLookupUrl> {
		public PooledPocEarlyBindingLookupUrl newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {			
			return new PooledPocEarlyBindingLookupUrl(earlyLookupUrlPool,linkProcessorPool,ctx);
		}
	}
	
	private final class EarlyPortalUrlInstantiator extends InstantiatorAdapter<PooledPocEarlyBindingPortalUrl> {
		public PooledPocEarlyBindingPortalUrl newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {			
			return new PooledPocEarlyBindingPortalUrl(earlyPortalUrlPool,ctx);
		}
	}
	
    /**
     * Runtime exceptions pass through unchanged, and checked exceptions from the LinkProcessor
     * constructor are wrapped together with the pool that failed.
     */
    private final class LinkProcessorInstantiator extends InstantiatorAdapter<LinkProcessor> {
        public LinkProcessor newObject( ) throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {
            try {
                return new LinkProcessor( identityTemplates, ctx );
            } catch (final RuntimeException rx) {
                throw rx;
            } catch (final Exception x) {
                throw new NlsObjectInstantiationException( linkProcessorPool, x );
            }
        }
    }
	
	/**
	 * Relative URLs also get the absolute portal URL pool, so they can draw a PooledPocPortalUrl
	 * themselves.
	 */
	private final class PortalRelativeUrlInstantiator extends InstantiatorAdapter<PooledPocPortalRelativeUrl> {
		public PooledPocPortalRelativeUrl newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {			
			return new PooledPocPortalRelativeUrl(portalRelativeUrlPool,portalUrlPool,ctx);
		}				
	}
	
	private final class PortalUrlInstantiator extends InstantiatorAdapter<PooledPocPortalUrl> {
			public PooledPocPortalUrl newObject() throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {			
				return new PooledPocPortalUrl(portalUrlPool);
			}				
	}
	
	/**
	 * Uses the same wrapping as the link processor: runtime exceptions as they are, checked ones
	 * tied to wsrpRewritingPool.
	 */
	private final class WsrpRewritingInstantiator extends InstantiatorAdapter<PooledPocWsrpRewritingUrl> {
		public PooledPocWsrpRewritingUrl newObject( ) throws InstantiationException, IllegalAccessException, ExceptionInInitializerError, SecurityException {
			try {
				return new PooledPocWsrpRewritingUrl(wsrpRewritingPool);
			} catch (RuntimeException rx) {
				throw rx;
			} catch (Exception x) {
				throw new NlsObjectInstantiationException(wsrpRewritingPool, x);
			}
		}
	}

    private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	private static final String LOG_CLASS = PocURLFactoryImpl.class.getName();
	private static final Level	LOG_LEVEL	= Level.FINER;
	private static final Logger	LOGGER		= Logger.getLogger(LOG_CLASS);

	/**
	 * A null flag means late binding, so null and TRUE give true and only FALSE gives false.
	 * getServerContext(Boolean) follows the same rule.
	 */
	protected static final boolean isLateBinding(final Boolean aBoolean) {
		return aBoolean != null ? aBoolean.booleanValue() : true;
	}
	
	/**
	 * Static, so it holds the loggability found by the most recent reset on any instance. Every
	 * entering, exiting and logp call here is guarded by it.
	 */
	private static boolean bIsLogging = false;
	
	private final ObjectPool<PooledPocUrlOnContext> contextUrlPool;
	private final ObjectPool<PooledPocEarlyBindingPortalUrl> earlyPortalUrlPool;
	private final ObjectPool<PooledPocEarlyBindingLookupUrl> earlyLookupUrlPool;
	private final ObjectPool<PooledPocPortalRelativeUrl> portalRelativeUrlPool;
	private final ObjectPool<PooledPocPortalUrl> portalUrlPool;
	private final ObjectPool<PooledPocWsrpRewritingUrl> wsrpRewritingPool;

	private final Context ctx;
	private final PooledTemplates identityTemplates;
	private final HttpServletRequestDigestCache digestCache;
	/**
	 * The fields from here to reqDigest, together with wpsSvrCtx, are set by reset. Those that
	 * dispose clears are null until the next reset.
	 */
	private URL baseURL;
	private com.ibm.content.operations.registry.api.Context	corCtx;
	private boolean	isProtected;
	private boolean	isSecure;
	private ServerContext	handlerSvrCtx;
	private ServerContext	pocSvrCtx;
	private ResettableWriter encodeURLWriter;
	private URLFactory	urlFct;
	private StateManagerService	stateSvc;
	private boolean	bIsWsrp;
	private DigestCacheValue	reqDigest;
	private ServerContext	wpsSvrCtx;
	private final ObjectPool<LinkProcessor> linkProcessorPool;
	/**
	 * One mutable key reused for every per-data-source digest lookup, so its contents are only
	 * meaningful during a single getDigest(DataSource) call.
	 */
	private final ModifiableDigestCacheKey	dataSourceKey	= new ModifiableDigestCacheKey();

	/**
	 * The shared templates and digest cache are fetched once here. The early lookup pool comes
	 * from SimpleObjectPoolFactory.SINGLETON, while every other pool comes from the factory the
	 * context supplies.
	 */
	public PocURLFactoryImpl(final Context aCtx) {
		super();
		ctx = aCtx;
		identityTemplates = aCtx.getPooledIdentityTemplates();
		digestCache = aCtx.getHttpServletRequestDigestCache();
        final ObjectPoolFactory poolFactory = aCtx.getObjectPoolFactory();
		portalUrlPool = poolFactory.newPool( new PortalUrlInstantiator( ) );
		contextUrlPool = poolFactory.newPool( new ContextUrlInstantiator( ) );
		earlyPortalUrlPool = poolFactory.newPool( new EarlyPortalUrlInstantiator( ) );
		earlyLookupUrlPool = SimpleObjectPoolFactory.SINGLETON.newPool( new EarlyLookupUrlInstantiator( ) );
		portalRelativeUrlPool = poolFactory.newPool( new PortalRelativeUrlInstantiator( ) );
        linkProcessorPool = poolFactory.newPool( new LinkProcessorInstantiator( ) );
		wsrpRewritingPool = poolFactory.newPool( new WsrpRewritingInstantiator( ) );
	}

	/**
	 * The assertion requires a prior reset, since reset is what sets urlFct. The URL factory is
	 * handed to Disposer and the reused digest key is cleared. baseURL, the security flags and
	 * bIsWsrp are left as they are until the next reset overwrites them.
	 */
	public void dispose() {
		assert urlFct != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		encodeURLWriter = null;
		pocSvrCtx = null;
		handlerSvrCtx = null;
		wpsSvrCtx = null;
		corCtx = null;
		urlFct = Disposer.dispose(urlFct);
		stateSvc = null;
		reqDigest = null;
		dataSourceKey.clear();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Returns the digest of the current request, or null when reset was given no digest or the
	 * instance has been disposed.
	 */
	public final String getDigest() {
		return reqDigest != null ? reqDigest.getDigest() : null;
	}

	/**
	 * Builds the cache key from the data source and the request digest's key, then reads the
	 * digest cache. Both a cache miss and a missing request digest give null, so a data source URL
	 * can be created without a digest.
	 */
	private final String getDigest(final DataSource aDataSource) {
		assert aDataSource != null;
		final String digest;
		if (reqDigest != null) {
			dataSourceKey.reset(aDataSource, reqDigest.getKey());
			final DigestCacheValue value = digestCache.getCacheValue(dataSourceKey);
			digest = value != null ? value.getDigest() : null;
		} else {
			digest = null;
		}
		return digest;
	}

	/**
	 * The debug dump shows only the URL factory, the base URL and the encoding writer, read from
	 * this instance at the time dump runs.
	 */
	public XMLReader getDumpReader(final Map aDumpConfig) {
		return new DebugParserBase(this, aDumpConfig) {
			public void dump(final Object aTarget) throws SAXException,	IOException {
				dumpObject("urlFct", urlFct);
				dumpObject("baseURL", baseURL);
				dumpObject("encodeURLWriter", encodeURLWriter);
			}
		};
	}

	public ServerContext getServerContext() {
		return pocSvrCtx;
	}

	/**
	 * Only an explicit FALSE selects the handler server context. TRUE and null both select the POC
	 * server context, in line with isLateBinding.
	 */
	public ServerContext getServerContext(final Boolean aLateBinding) {
		return Boolean.FALSE.equals(aLateBinding) ? handlerSvrCtx : pocSvrCtx;
	}

	private final boolean isWsrp() {
		return bIsWsrp;
	}

	/**
	 * Data source URLs are always on-context URLs in "download" mode bound to the handler server
	 * context, with a digest specific to the data source. The URI is set only when the data source
	 * has one, and the data source parameters are copied onto the URL's own parameter map. A pool
	 * failure is rethrown as an NLS instantiation exception that names the pool.
	 */
	private final PocURL newDataSourceURL(final URLContext aAllowedContext, final DataSource aDataSource) throws IOException, URISyntaxException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newDataSourceURL(aAllowedContext, aDataSource)", new Object[] { Helper.getClass(aAllowedContext), Helper.getClass(aDataSource) });
		}
		final PocUrlOnContext result;
		try {
			final String digest = getDigest(aDataSource);
			final PocUrlOnContext url = (PocUrlOnContext) contextUrlPool.get();
			url.reset(encodeURLWriter, aAllowedContext, isSecure, isProtected, "download", handlerSvrCtx, digest);
			final URI uri = aDataSource.getURI();
			if (uri != null) {
				url.setURI(uri);
			}
			MapHelper.copy(url.getParameters(),aDataSource.getParameters());
			url.setMode("download");
			result = url;
		} catch (ObjectInstantiationException x) {
			throw new NlsObjectInstantiationException(x.getPool(), x);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "newDataSourceURL(aAllowedContext, aDataSource)", Helper.getClass(result));
		}
		return result;
	}
	
	  /**
	   * Lookup without an explicit context uses the default URL context.
	   */
	  private final PocURL newLookupURL(final Boolean aLateBinding) throws IOException {
	        return newLookupURL(ctx.getDefaultURLContext(), aLateBinding);
	    }
	
	/**
	 * With late binding, or with a null flag, the result is an on-context "view" URL on the POC
	 * server context that uses the encoding writer. With FALSE it is an early-binding lookup URL
	 * built from the base URL and the registry context. Both carry the request-level digest, not a
	 * per-data-source one.
	 */
	private final PocURL newLookupURL(final URLContext aAllowedContext, final Boolean aLateBinding) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newLookupURL(allowedContext, bLateBinding)", new Object[] { aAllowedContext, aLateBinding });
		}
		try {
			final String digest = getDigest();
			final PocURLBase result;
			if (isLateBinding(aLateBinding)) {
				final PocUrlOnContext pooledUrlOnContext = (PocUrlOnContext)contextUrlPool.get();
				pooledUrlOnContext.reset(encodeURLWriter, aAllowedContext, isSecure, isProtected, "view", pocSvrCtx, digest);
				result = pooledUrlOnContext;
			} else {
				final PocEarlyBindingLookupUrl pocEarlyBindingLookupUrl = (PocEarlyBindingLookupUrl)earlyLookupUrlPool.get();
				pocEarlyBindingLookupUrl.reset(isSecure,isProtected, baseURL, aAllowedContext, digest, corCtx);
				result = pocEarlyBindingLookupUrl;
			}
			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "newLookupURL(allowedContext, bLateBinding)");
			}
			return result;
		} catch (final ObjectInstantiationException x) {
			throw new NlsObjectInstantiationException(x.getPool(), x);
		}
	}

	/**
	 * Neither the state nor the context is given, so the state is null and the default URL context
	 * is used.
	 */
	private final PocURL newPortalURL(final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		return newPortalURL(ctx.getDefaultURLContext(), aType, aLateBinding);
	}

	private final PocURL newPortalURL(final StateHolder aState, final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		return newPortalURL(aState, ctx.getDefaultURLContext(), aType, aLateBinding);
	}

	/**
	 * WSRP takes priority over everything else. In that case the state is not passed on, and the
	 * late-binding flag goes to the WSRP URL unchanged. Otherwise late binding with a relative
	 * context gives a relative URL that carries the WPS server context and the digest. Late
	 * binding with an absolute context gives a plain portal URL with no digest, and FALSE gives an
	 * early-binding portal URL with the digest and the registry context. For example, with no
	 * WSRP, a null flag and a relative context, the result is a PocPortalRelativeUrl.
	 */
	private final PocURL newPortalURL(final StateHolder aState, final URLContext aAllowedContext, final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)", new Object[] { aState, aAllowedContext, aType, aLateBinding });
		}
		try {
			final PocURL result;
			if (isWsrp()) {
				result = newWsrpURL(aAllowedContext, aType, aLateBinding);
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)", "Creating a WSRP URL [{0}].", result.getClass());
				}
			} else {
				if (isLateBinding(aLateBinding)) {
					if (aAllowedContext.isRelative()) {
						final PocPortalRelativeUrl pooledPortalRelativeUrl = (PocPortalRelativeUrl)portalRelativeUrlPool.get();
						pooledPortalRelativeUrl.reset(isSecure, isProtected, wpsSvrCtx, aState, aAllowedContext, aType, urlFct, getDigest(), stateSvc);
						result = pooledPortalRelativeUrl;
						if (bIsLogging) {
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)", "Creating a late-binding, relative URL [{0}].", result.getClass());
						}
					} else {
						final PocPortalUrl pocPortalUrl = (PocPortalUrl)portalUrlPool.get();
						pocPortalUrl.reset(aState, aAllowedContext, aType, urlFct, stateSvc);
						result = pocPortalUrl;
						if (bIsLogging) {
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)", "Creating a late-binding URL [{0}].", result.getClass());
						}
					}
				} else {
					final PocEarlyBindingPortalUrl pocEarlyBindingPortalUrl = (PocEarlyBindingPortalUrl) earlyPortalUrlPool.get();
					pocEarlyBindingPortalUrl.reset(aState, aAllowedContext, aType, urlFct, getDigest(),corCtx);
					result = pocEarlyBindingPortalUrl;
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)", "Creating am early-binding URL [{0}].", result.getClass());
					}
				}
			}
			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "newPortalURL(aState, allowedContext, type, bLateBinding)");
			}
			return result;
		} catch (final ObjectInstantiationException x) {
			throw new NlsObjectInstantiationException(x.getPool(), x);
		} catch (final IOException x) {
			throw new NlsStateManagerException(x);
		}
	}

	/**
	 * Builds a portal URL with no explicit state, leaving a null StateHolder for the chosen URL
	 * object to handle.
	 */
	private final PocURL newPortalURL(final URLContext aAllowedContext, final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		return newPortalURL(null, aAllowedContext, aType, aLateBinding);
	}

	/**
	 * The public newURL overloads route by their arguments. A Boolean alone or with a URLContext
	 * gives a lookup URL. Any overload with a Clone gives a portal URL, and a DataSource gives a
	 * download URL.
	 */
	public final PocURL newURL(final Boolean aLateBinding) throws IOException {
		return newLookupURL(aLateBinding);
	}

	public final PocURL newURL(final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		return newPortalURL(aType, aLateBinding);
	}

	public PocURL newURL(final DataSource aDataSource) throws IOException, URISyntaxException {
		// Only checked when assertions are enabled, and newDataSourceURL and getDigest(DataSource)
		// dereference the data source without a null check.
		assert aDataSource != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newURL(ds)", new Object[] { Helper.getClass(aDataSource) });
		}
		final PocURL result = newDataSourceURL(ctx.getDefaultURLContext(), aDataSource);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "newURL(ds)", Helper.getClass(result));
		}
		return result;
	}

	public final PocURL newURL(final StateHolder aState, final com.ibm.portal.state.Constants.Clone aClone, final Boolean aLateBinding) throws StateException {
		return newPortalURL(aState, aClone, aLateBinding);
	}

	public final PocURL newURL(final StateHolder aState, final URLContext aAllowedContext, final com.ibm.portal.state.Constants.Clone aClone, final Boolean aLateBinding) throws StateException {
		return newPortalURL(aState, aAllowedContext, aClone, aLateBinding);
	}

	public final PocURL newURL(final URLContext aAllowedContext, final Boolean aLateBinding) throws IOException {
		return newLookupURL(aAllowedContext, aLateBinding);
	}

	public final PocURL newURL(final URLContext aAllowedContext, final com.ibm.portal.state.Constants.Clone aClone, final Boolean aLateBinding) throws StateException {
		return newPortalURL(aAllowedContext, aClone, aLateBinding);
	}

	/**
	 * WSRP URLs take no server context, flags or state service. They receive only the request
	 * digest, "view" mode, the context, the clone type and the raw late-binding flag.
	 */
	private final PocURL newWsrpURL(	final URLContext aAllowedContext, final com.ibm.portal.state.Constants.Clone aType, final Boolean aLateBinding) throws StateException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newWsrpURL(allowedContext, type, bLateBinding)", new Object[] { aAllowedContext, aType, aLateBinding });
		}
		try {
			final PocWsrpRewritingUrl pooledWsrpUrl = (PocWsrpRewritingUrl)wsrpRewritingPool.get();
			pooledWsrpUrl.reset(getDigest(), "view", aAllowedContext, aType, aLateBinding);
			final PocURL result = pooledWsrpUrl;
			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "newWsrpURL(allowedContext, type, bLateBinding)", Helper.getClass(result));
			}
			return result;
		} catch (final ObjectInstantiationException x) {
			throw new NlsObjectInstantiationException(x.getPool(), x);
		}
	}

	/**
	 * Must be called before any newURL call and before dispose. The assertions cover only the
	 * server contexts, the state service and the registry context, so the base URL, the encoding
	 * writer and the digest may be null. A null digest makes every URL digest null, and a null
	 * base URL affects only early-binding lookup URLs.
	 */
	public void reset(final boolean aSecure, final boolean aProtected, final URL aBaseURL, final ServerContext aPocSvrCtx, final ServerContext aHandlerSvrCtx,
			final ServerContext aWpsSvrCtx, final ResettableWriter aEncodeURLWriter, final StateManagerService aStateSvc, final DigestCacheValue aDigest, final com.ibm.content.operations.registry.api.Context aCtx) throws StateException {
		assert aPocSvrCtx != null;
		assert aHandlerSvrCtx != null;
		assert aWpsSvrCtx != null;
		assert aStateSvc != null;
		assert aCtx != null;

		// Refreshes the static logging flag on every reset, so changes to the log level take
		// effect per request.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aSecure, aProtected, aBaseURL, aPocSvrCtx, aHandlerSvrCtx, aWpsSvrCtx, aEncodeURLWriter, aStateSvc, aDigest, aCtx)",
				new Object[] { Boolean.valueOf(aSecure), Boolean.valueOf(aProtected), aBaseURL, aDigest });
		}

		reqDigest = aDigest;
		corCtx = aCtx;
		
		isSecure = aSecure;
		isProtected = aProtected;
		pocSvrCtx = aPocSvrCtx;
		handlerSvrCtx = aHandlerSvrCtx;
		wpsSvrCtx = aWpsSvrCtx;
		stateSvc = aStateSvc;
		baseURL = aBaseURL;

		encodeURLWriter = aEncodeURLWriter;
		// The URL factory is read from the state service on each reset and released again in
		// dispose.
		urlFct = stateSvc.getURLFactory();
		assert urlFct != null;

		// WSRP mode is derived from the registry context once per reset and from then on decides
		// the branch every portal URL request takes.
		bIsWsrp = ResolverUtil.isWsrp(corCtx);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aSecure, aProtected, aBaseURL, aPocSvrCtx, aHandlerSvrCtx, aWpsSvrCtx, aEncodeURLWriter, aStateSvc, aDigest, aCtx)");
		}
	}

	/**
	 * Delegates to the shared logging helper instead of listing this object's fields.
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
