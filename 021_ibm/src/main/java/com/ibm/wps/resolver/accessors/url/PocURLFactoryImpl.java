package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.Constants.Clone;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.resolver.accessors.url.lookup.LinkProcessor;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.DigestLogger;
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
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Hands out pooled URL objects for lookup, portal, data source and WSRP URLs. Call reset for a
 * request before creating URLs and dispose afterwards; the per-request fields are valid only in
 * between.
 */
public class PocURLFactoryImpl implements DebugParser, PocURLFactory, DigestProvider, Disposable,
    com.ibm.portal.resolver.Constants {

    /**
     * These logging constants are static and shared by all factory instances.
     */
    private static interface CorrectnessLogging {
        public static final String LOG_CLASS = PocURLFactoryImpl.class.getName();

        public static final Level LOG_LEVEL = Level.FINER;

        public static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    }

    // A missing flag means late binding.
    protected static final boolean isLateBinding(final Boolean lateBinding) {
        // Boolean.TRUE and null both give late binding, so only an explicit Boolean.FALSE selects
        // early binding.
        return (lateBinding != null) ? lateBinding.booleanValue() : true;
    }

    /**
     * This flag is static, so a reset on any instance updates it for all instances. It stays false
     * until the first reset, so nothing is logged before that.
     */
    private static boolean bIsLogging;

    private URL baseURL;

    private final ObjectPool<PooledPocUrlOnContext> contextUrlPool;

    private com.ibm.content.operations.registry.api.Context corCtx;
    private final Context ctx;
    private final ObjectPool<PooledPocEarlyBindingLookupUrl> earlyLookupUrlPool;
    private final ObjectPool<PooledPocEarlyBindingPortalUrl> earlyPortalUrlPool;

    private ResettableWriter encodeURLWriter;
    private ServerContext handlerSvrCtx;
    private final PooledTemplates identityTemplates;
    private boolean isProtected;

    private boolean isSecure;

    private final ObjectPool<LinkProcessor> linkProcessorPool;
    private final ObjectPool<PooledPocWsrpRewritingUrl> wsrpRewritingPool;
    private ServerContext pocSvrCtx;
    private final ObjectPool<PooledPocPortalRelativeUrl> portalRelativeUrlPool;
    private final ObjectPool<PooledPocPortalUrl> portalUrlPool;
    private StateManagerService stateSvc;
    private URLFactory urlFct;

    private ServerContext wpsSvrCtx;
    private boolean bIsWsrp;

    private final HttpServletRequestDigestCache digestCache;

    private DigestCacheValue reqDigest;
    /**
     * A single key is reset for every data source lookup rather than allocated each time. Its
     * contents are valid only until the next getDigest(DataSource) call or dispose.
     */
    private final ModifiableDigestCacheKey dataSourceKey = new ModifiableDigestCacheKey();
    private final Locale defaultLocale;
    private final boolean bForceUnprotectedRedirect;

    public PocURLFactoryImpl(final Context aCtx) {
        super();

        ctx = aCtx;

        identityTemplates = ctx.getPooledIdentityTemplates();

        digestCache = ctx.getHttpServletRequestDigestCache();

        defaultLocale = ctx.getDefaultLocale();

        final ObjectPoolFactory poolFct = ctx.getObjectPoolFactory();
        // The instantiators read these final pool fields only when newObject runs. All pools are
        // assigned here before any URL can be requested through a newURL method.
        portalUrlPool = poolFct.newPool(new PortalUrlInstantiator());
        contextUrlPool = poolFct.newPool(new ContextUrlInstantiator());
        earlyPortalUrlPool = poolFct.newPool(new EarlyPortalUrlInstantiator());
        // Unlike the other pools, this one comes from the shared SimpleObjectPoolFactory singleton
        // rather than from the context's pool factory.
        earlyLookupUrlPool = SimpleObjectPoolFactory.SINGLETON.newPool(new EarlyLookupUrlInstantiator());
        portalRelativeUrlPool = poolFct.newPool(new PortalRelativeUrlInstantiator());
        linkProcessorPool = poolFct.newPool(new LinkProcessorInstantiator());
        wsrpRewritingPool = poolFct.newPool(new WsrpRewritingInstantiator());

        // Read once at construction, so a change in the context is seen only by newly created
        // factories.
        bForceUnprotectedRedirect = ctx.getForceUnprotectedRedirect();
    }

    @Override
    public void dispose() {
        // dispose requires a preceding reset, because urlFct is set only there.
        assert urlFct != null;
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS, "dispose()"); //$NON-NLS-1$
            DisposableLogger.logDispose();
        }

        // Only per-request references are dropped. Pools, ctx and the default locale survive, so
        // the instance can be reset and reused. The flags and baseURL are left as they are and are
        // overwritten by the next reset.
        encodeURLWriter = null;
        pocSvrCtx = null;
        handlerSvrCtx = null;
        wpsSvrCtx = null;
        corCtx = null;

        // Unlike the other references, which are only dropped, urlFct is disposed, because this
        // factory obtained it from stateSvc in reset.
        urlFct = Disposer.dispose(urlFct);
        stateSvc = null;

        reqDigest = null;

        // The key would otherwise still refer to the last request's data source.
        dataSourceKey.clear();

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS, "dispose()"); //$NON-NLS-1$
        }
    }

    /**
     * Returns the default locale.
     * 
     * @return the default locale.
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * Returns the active digest.
     * 
     * @return the active digest.
     */
    public final String getDigest() {
        // Null before the first reset, after dispose, or when reset was given no digest.
        return reqDigest != null ? reqDigest.getDigest() : null;
    }

    /**
     * Returns the digest for a data source.
     * 
     * @param aDataSource a data source.
     * @return the digest.
     */
    private final DigestCacheValue getDigest(final DataSource aDataSource) {
        // Callers must pass a non-null data source; it becomes part of the digest cache key
        // together with the request's key.
        assert aDataSource != null;

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS, "getDigest(dataSource)", //$NON-NLS-1$
                new Object[] { toString(aDataSource) });
        }

        final DigestCacheValue cacheValue;

        // Without a request digest no per-data-source digest exists. The caller then gets null,
        // which makes isProtected fall back to the default flag and gives the URL a null digest.
        if (reqDigest != null) {
            dataSourceKey.reset(aDataSource, reqDigest.getKey());

            if (bIsLogging) {
                CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                    "getDigest(dataSource)", "Digest cache key [{0}].", dataSourceKey);
            }

            cacheValue = digestCache.getCacheValue(dataSourceKey);
            // The logging call dereferences the result, so getCacheValue must return a non-null
            // value for every key built here.
            DigestLogger.logDataSourceDigest(dataSourceKey, cacheValue.getDigest(), aDataSource);
        } else {
            cacheValue = null;
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS, "getDigest(dataSource)", cacheValue); //$NON-NLS-1$
        }

        return cacheValue;
    }

    /**
     * Returns an XML reader to dump the content of this object.
     * 
     * @param aCfg the configuration.
     * @return an XML reader to dump the content of this object.
     */
    public XMLReader getDumpReader(final Map aCfg) {
        return new DebugParserBase(this, aCfg) {
            public void dump(final Object aResource) throws SAXException, IOException {
                dumpObject("urlFct", urlFct); //$NON-NLS-1$
                dumpObject("baseURL", baseURL); //$NON-NLS-1$
                dumpObject("encodeURLWriter", encodeURLWriter); //$NON-NLS-1$
            }
        };
    }

    public ServerContext getServerContext() {
        return pocSvrCtx;
    }

    @Override
    public ServerContext getServerContext(final Boolean bMustBeProtected) {
        // Only Boolean.FALSE selects the unprotected handler context; both null and TRUE return
        // the protected context.
        return (Boolean.FALSE.equals(bMustBeProtected)) ? handlerSvrCtx : pocSvrCtx;
    }

    /**
     * Returns <code>true</code> to force unprotected URLs in all circumstances.
     * 
     * @return <code>true</code> to force unprotected URLs in all circumstances.
     */
    protected final boolean isForceUnprotectedRedirect() {
        return bForceUnprotectedRedirect;
    }

    /**
     * Returns the default protection flag.
     * <p>
     * This flag may return <code>true</code> even if the respective data source does not depend on a user.
     * 
     * @return the default protection flag.
     */
    private final boolean isProtected() {
        return isProtected;
    }

    /**
     * Returns <code>true</code> if the URL for <code>aCacheValue</code> must be protected.
     * 
     * @param aCacheValue a data source cache value, or <code>null</code>.
     * @return <code>true</code> if the URL for <code>aCacheValue</code> must be protected.
     */
    protected final boolean isProtected(final DigestCacheValue aCacheValue) {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS, "isProtected(aCacheValue)", //$NON-NLS-1$
                new Object[] { aCacheValue });
        }

        final boolean bIsProtected;

        // With forced unprotected redirects, or without a cache value, the per-user check is
        // skipped entirely and the default flag from reset decides the result.
        if (isForceUnprotectedRedirect() || aCacheValue == null) {
            bIsProtected = isProtected();

            if (bIsLogging) {
                CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                    "isProtected(aCacheValue)", "Use the default protection flag [{0}].", Boolean //$NON-NLS-1$//$NON-NLS-2$
                        .valueOf(bIsProtected));
            }
        } else {
            final DigestCacheKey key = aCacheValue.getKey();
            assert key != null;

            final ObjectID userId = key.getUserID();
            // Only a data source that does not depend on the user can drop protection. For
            // example, with a default flag of true, a key with no user ID gives false and a key
            // with a user ID gives true. With a default of false, the result is false either way,
            // so this never turns protection on.
            if (userId != null) {
                if (bIsLogging) {
                    CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                        "isProtected(aCacheValue)", "Data source depends on the user [{0}].", //$NON-NLS-1$//$NON-NLS-2$
                        toString(userId));
                }

                bIsProtected = isProtected();
            } else {
                bIsProtected = false;

                if (bIsLogging) {
                    CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                        "isProtected(aCacheValue)", //$NON-NLS-1$
                        "Use the unprotected context because the data source does NOT depend on the user."); //$NON-NLS-1$
                }
            }
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS, "isProtected(aCacheValue)", Boolean //$NON-NLS-1$
                .valueOf(bIsProtected));
        }

        return bIsProtected;
    }

    private final boolean isWsrp() {
        return bIsWsrp;
    }

    /**
     * Creates a portal URL to {@link DataSource data sources}.
     * 
     * @param aAllowedContext the allowed URL context.
     * @param aDataSource a data source.
     * @return a portal URL.
     * @throws IOException as thrown.
     * @throws URISyntaxException as thrown.
     */
    private final PocURL newDataSourceURL(final URLContext aAllowedContext, final DataSource aDataSource)
        throws IOException, URISyntaxException {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS,
                "newDataSourceURL(aAllowedContext, aDataSource)", new Object[] { Helper.getClass(aAllowedContext), //$NON-NLS-1$
                    Helper.getClass(aDataSource) });
        }

        final PocUrlOnContext url;

        try {
            final DigestCacheValue digest = getDigest(aDataSource);

            url = contextUrlPool.get();
            // Data source URLs always use the unprotected handler context and mode "download".
            // Protection comes from the data source's digest, not directly from the default flag
            // as with lookup URLs.
            url.reset(encodeURLWriter, aAllowedContext, isSecure, isProtected(digest), "download", //$NON-NLS-1$
                handlerSvrCtx, digest != null ? digest.getDigest() : null);

            // Set the URI and parameter map from the data source.
            final URI uri = aDataSource.getURI();
            // A null URI leaves the URI that the pooled URL has after reset.
            if (uri != null) {
                url.setURI(uri);
            }

            // The data source's parameters are added into the URL's own parameter map.
            MapHelper.copy(/* dst */url.getParameters(), /* src */aDataSource.getParameters());

            url.setMode("download"); //$NON-NLS-1$
        } catch (final ObjectInstantiationException cause) {
            // Pool failures are rethrown as NlsObjectInstantiationException, keeping the pool that
            // failed.
            throw new NlsObjectInstantiationException(cause.getPool(), cause);
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS,
                "newDataSourceURL(aAllowedContext, aDataSource)", Helper.getClass(url)); //$NON-NLS-1$
        }

        return url;
    }

    private final PocURL newLookupURL(final Boolean aIsLateBinding) throws IOException {
        return newLookupURL(ctx.getDefaultURLContext(), aIsLateBinding);
    }

    /**
     * Creates a portal URL to the lookup servlet.
     * 
     * @param aAllowedContext the allowed URL context.
     * @param aIsLateBinding Pass <code>true</code> if the render URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created. This flag also influences the type of return value.
     * @return a portal URL.
     * @throws IOException as thrown.
     */
    private final PocURL newLookupURL(final URLContext aAllowedContext, final Boolean aIsLateBinding)
        throws IOException {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS,
                "newLookupURL(allowedContext, bLateBinding)", new Object[] { aAllowedContext, aIsLateBinding });
        }

        final PocURLBase url;

        try {
            // This is the request-wide digest, not one derived from a data source, and it is null
            // when reset received no digest.
            final String digest = getDigest();

            // Null counts as late binding here. Only Boolean.FALSE yields the early-binding lookup
            // URL, which resolves against baseURL (possibly null) when it is created.
            if (PocURLFactoryImpl.isLateBinding(aIsLateBinding)) {
                final PocUrlOnContext tmp = contextUrlPool.get();
                tmp.reset(encodeURLWriter, aAllowedContext, isSecure, isProtected, "view", pocSvrCtx, //$NON-NLS-1$
                    digest);
                url = tmp;
            } else {
                final PocEarlyBindingLookupUrl tmp = earlyLookupUrlPool.get();
                tmp.reset(isSecure, isProtected, baseURL, aAllowedContext, digest, corCtx);
                url = tmp;
            }
        } catch (final ObjectInstantiationException cause) {
            throw new NlsObjectInstantiationException(cause.getPool(), cause);
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS,
                "newLookupURL(allowedContext, bLateBinding)"); //$NON-NLS-1$
        }

        return url;
    }

    private final PocURL newPortalURL(final Clone aType, final Boolean aIsLateBinding) throws StateException {
        return newPortalURL(ctx.getDefaultURLContext(), aType, aIsLateBinding);
    }

    private final PocURL newPortalURL(final StateHolder aState, final Clone aType, final Boolean aIsLateBinding)
        throws StateException {
        return newPortalURL(aState, ctx.getDefaultURLContext(), aType, aIsLateBinding);
    }

    private final PocURL newPortalURL(final StateHolder aState, final URLContext aAllowedContext, final Clone aType,
        final Boolean aIsLateBinding) throws StateException {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS,
                "newPortalURL(aState, allowedContext, type, bLateBinding)", new Object[] { aState, aAllowedContext, //$NON-NLS-1$
                    aType, aIsLateBinding });
        }

        final PocURL url;

        try {
            // WSRP mode is checked before the binding flag and wins over it. aState is not passed
            // on, so a WSRP URL never carries the target state, and the flag, even null, is handed
            // to the WSRP URL unchanged.
            if (isWsrp()) {
                url = newWsrpURL(aAllowedContext, aType, aIsLateBinding);

                if (bIsLogging) {
                    CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                        "newPortalURL(aState, allowedContext, type, bLateBinding)", "Creating a WSRP URL [{0}].", //$NON-NLS-1$//$NON-NLS-2$
                        url.getClass());
                }
            } else if (PocURLFactoryImpl.isLateBinding(aIsLateBinding)) {
                // Relative contexts get a URL that also carries the security and protection flags,
                // the WPS server context and the request digest. Absolute late-binding URLs
                // receive none of these.
                if (aAllowedContext.isRelative()) {
                    final PocPortalRelativeUrl tmp = portalRelativeUrlPool.get();
                    tmp.reset(isSecure, isProtected, wpsSvrCtx, aState, aAllowedContext, aType, urlFct, getDigest(),
                        stateSvc);
                    url = tmp;

                    if (bIsLogging) {
                        CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                            "newPortalURL(aState, allowedContext, type, bLateBinding)", //$NON-NLS-1$
                            "Creating a late-binding, relative URL [{0}].", url.getClass()); //$NON-NLS-1$
                    }
                } else {
                    final PocPortalUrl tmp = portalUrlPool.get();
                    tmp.reset(aState, aAllowedContext, aType, urlFct, stateSvc);
                    url = tmp;

                    if (bIsLogging) {
                        CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                            "newPortalURL(aState, allowedContext, type, bLateBinding)", //$NON-NLS-1$
                            "Creating a late-binding URL [{0}].", url.getClass()); //$NON-NLS-1$
                    }
                }
            } else {
                // Early binding does not distinguish relative from absolute contexts and ignores
                // isSecure and isProtected. It passes the request digest and the content
                // repository context instead.
                final PocEarlyBindingPortalUrl tmp = earlyPortalUrlPool.get();
                tmp.reset(aState, aAllowedContext, aType, urlFct, getDigest(), corCtx);
                url = tmp;

                if (bIsLogging) {
                    CorrectnessLogging.LOGGER.logp(CorrectnessLogging.LOG_LEVEL, CorrectnessLogging.LOG_CLASS,
                        "newPortalURL(aState, allowedContext, type, bLateBinding)", //$NON-NLS-1$
                        "Creating am early-binding URL [{0}].", url.getClass()); //$NON-NLS-1$
                }
            }
        } catch (final ObjectInstantiationException cause) {
            throw new NlsObjectInstantiationException(cause.getPool(), cause);
        } catch (final IOException cause) {
            throw new NlsStateManagerException(cause);
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS,
                "newPortalURL(aState, allowedContext, type, bLateBinding)"); //$NON-NLS-1$
        }

        return url;
    }

    private final PocURL newPortalURL(final URLContext aAllowedContext, final Clone aType, final Boolean aIsLateBinding)
        throws StateException {
        // No target state is given, so the pooled URL is reset with a null state.
        return newPortalURL(/* state */null, aAllowedContext, aType, aIsLateBinding);
    }

    /**
     * Creates a portal URL to the lookup servlet.
     * 
     * @param aIsLateBinding Pass <code>true</code> if the render URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created. This flag also influences the type of return value.
     * @return a portal URL.
     * @throws IOException as thrown.
     * @see #newLookupURL(Boolean)
     */
    @Override
    public final PocURL newURL(final Boolean aIsLateBinding) throws IOException {
        return newLookupURL(aIsLateBinding);
    }

    /**
     * Creates a portal URL to a portal resource
     * 
     * @param aType the clone type.
     * @param aIsLateBinding Pass <code>true</code> if the portal URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created. This flag also influences the type of return value.
     * @return a portal URL.
     * @throws StateException as thrown.
     * @see #newPortalURL(Clone, Boolean)
     */
    @Override
    public final PocURL newURL(final Clone aType, final Boolean aIsLateBinding) throws StateException {
        return newPortalURL(aType, aIsLateBinding);
    }

    /**
     * Creates a portal URL to {@link DataSource data sources}.
     * 
     * @param aDataSource a data source.
     * @return a portal URL.
     * @throws IOException as thrown.
     * @throws URISyntaxException as thrown.
     */
    @Override
    public PocURL newURL(final DataSource aDataSource) throws IOException, URISyntaxException {
        assert aDataSource != null;

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS, "newURL(ds)", new Object[] { //$NON-NLS-1$
                Helper.getClass(aDataSource) });
        }

        final PocURL url = newDataSourceURL(ctx.getDefaultURLContext(), aDataSource);

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS, "newURL(ds)", Helper.getClass(url)); //$NON-NLS-1$
        }

        return url;
    }

    /**
     * Creates a distance portal URL.
     * 
     * @param aState the target state.
     * @param aType the clone type.
     * @param aIsLateBinding <code>true</code> to resolve the portal URL at runtime, or <code>false</code> to resolve the
     *        portal URL on an early basis.
     * @return a portal URL.
     * @throws StateException as thrown.
     * @see #newPortalURL(StateHolder, Clone, Boolean)
     */
    public final PocURL newURL(final StateHolder aState, final Clone aType, final Boolean aIsLateBinding)
        throws StateException {
        return newPortalURL(aState, aType, aIsLateBinding);
    }

    /**
     * Creates a distance portal URL.
     * 
     * @param aState the target state.
     * @param aAllowedContext the allowed URL context.
     * @param aType the clone type.
     * @param aIsLateBinding <code>true</code> to resolve the portal URL at runtime, or <code>false</code> to resolve the
     *        portal URL on an early basis.
     * @return a portal URL.
     * @throws StateException as thrown.
     * @see #newPortalURL(StateHolder, URLContext, Clone, Boolean)
     */
    public final PocURL newURL(final StateHolder aState, final URLContext aAllowedContext, final Clone aType,
        final Boolean aIsLateBinding) throws StateException {
        return newPortalURL(aState, aAllowedContext, aType, aIsLateBinding);
    }

    /**
     * Creates a portal URL to the lookup servlet.
     * 
     * @param allowedContext the allowed URL context.
     * @param aIsLateBinding Pass <code>true</code> if the render URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created. This flag also influences the type of return value.
     * @return a portal URL.
     * @throws IOException as thrown.
     * @see #newLookupURL(URLContext, Boolean)
     */
    @Override
    public final PocURL newURL(final URLContext allowedContext, final Boolean aIsLateBinding) throws IOException {
        return newLookupURL(allowedContext, aIsLateBinding);
    }

    /**
     * Creates a portal URL to a portal resource
     * 
     * @param aAllowedContext the allowed URL context.
     * @param aType the clone type.
     * @param aIsLateBinding Pass <code>true</code> if the portal URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created. This flag also influences the type of return value.
     * @return a portal URL.
     * @throws StateException as thrown.
     * @see #newPortalURL(URLContext, Clone, Boolean)
     */
    @Override
    public final PocURL newURL(final URLContext aAllowedContext, final Clone aType, final Boolean aIsLateBinding)
        throws StateException {
        return newPortalURL(aAllowedContext, aType, aIsLateBinding);
    }

    /**
     * Creates a WSRP URL.
     * 
     * @param aAllowedContext the allowed URL context.
     * @param aType the clone type.
     * @param aIsLateBinding Pass <code>true</code> if the portal URL must be resolved at runtime, i.e. when the portal
     *        URL is encoded for the response. Pass <code>false</code> if the render URL must be resolved on an early
     *        basis, i.e. when the PocURL instance is created.
     * @return a portal URL.
     * @throws StateException as thrown.
     */
    private final PocURL newWsrpURL(final URLContext aAllowedContext, final Clone aType, final Boolean aIsLateBinding)
        throws StateException {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS,
                "newWsrpURL(allowedContext, type, bLateBinding)", new Object[] { aAllowedContext, aType, //$NON-NLS-1$
                    aIsLateBinding });
        }

        final PocWsrpRewritingUrl url;

        try {
            final PocWsrpRewritingUrl tmp = wsrpRewritingPool.get();
            // The request digest and mode "view" are fixed here; context, clone type and binding
            // flag pass through as given.
            tmp.reset(getDigest(), "view", aAllowedContext, aType, aIsLateBinding); //$NON-NLS-1$
            url = tmp;
        } catch (final ObjectInstantiationException cause) {
            throw new NlsObjectInstantiationException(cause.getPool(), cause);
        }

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS,
                "newWsrpURL(allowedContext, type, bLateBinding)", Helper.getClass(url)); //$NON-NLS-1$
        }

        return url;
    }

    /**
     * Resets the URL factory.
     * 
     * @param aIsSecure Pass <code>true</code> if the request for which a URL must be created is a secure request.
     * @param aProtected the default protection flag.
     * @param aBaseURL an early lookup absolute base URL, or <code>null</code>.
     * @param aPocSvrCtx a protected,server-side URL rewriting context that must be used by the returned URL instances.
     * @param aHandlerSvrCtx a unprotected,server-side URL rewriting context that must be used by the returned URL
     *        instances.
     * @param aWpsSvrCtx a server-side URL rewriting context that is used for relative late-binding portal URLs.
     * @param aEncodeURLWriter a URL encoding writer.
     * @param aStateSvc a state manager.
     * @param aDigest the active request digest, or <code>null</code>.
     * @param aCtx the content repository context.
     * @throws StateException as thrown.
     */
    public void reset(final boolean aIsSecure, final boolean aProtected, final URL aBaseURL,
        final ServerContext aPocSvrCtx, final ServerContext aHandlerSvrCtx, final ServerContext aWpsSvrCtx,
        final ResettableWriter aEncodeURLWriter, final StateManagerService aStateSvc, final DigestCacheValue aDigest,
        final com.ibm.content.operations.registry.api.Context aCtx) throws StateException {
        assert aPocSvrCtx != null;
        assert aHandlerSvrCtx != null;
        assert aWpsSvrCtx != null;
        assert aStateSvc != null;
        assert aCtx != null;

        // Refreshed on every reset, so a change of the log level takes effect at the next reset.
        bIsLogging = CorrectnessLogging.LOGGER.isLoggable(CorrectnessLogging.LOG_LEVEL);

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(
                CorrectnessLogging.LOG_CLASS,
                "reset(aSecure, aProtected, aBaseURL, aPocSvrCtx, aHandlerSvrCtx, aWpsSvrCtx, aEncodeURLWriter, aStateSvc, aDigest, aCtx)", //$NON-NLS-1$
                new Object[] { Boolean.valueOf(aIsSecure), Boolean.valueOf(aProtected), aBaseURL, aDigest });
        }

        // Order matters below: corCtx must be set before ResolverUtil.isWsrp reads it, and
        // stateSvc before the URL factory is taken from it.
        reqDigest = aDigest;
        corCtx = aCtx;

        isSecure = aIsSecure;
        isProtected = aProtected;
        pocSvrCtx = aPocSvrCtx;
        handlerSvrCtx = aHandlerSvrCtx;
        wpsSvrCtx = aWpsSvrCtx;
        stateSvc = aStateSvc;
        baseURL = aBaseURL;
        encodeURLWriter = aEncodeURLWriter;

        // Each reset restores the constructor's default locale on the digest key, undoing any
        // setDefaultLocale call made during the previous request.
        dataSourceKey.setDefaultLocale(defaultLocale);

        // A fresh URL factory is obtained on every reset. dispose disposes it, so each reset
        // should be paired with a dispose.
        urlFct = stateSvc.getURLFactory();
        assert urlFct != null;

        // Decides, for every later portal URL until the next reset, whether a WSRP URL is
        // produced.
        bIsWsrp = ResolverUtil.isWsrp(corCtx);

        if (bIsLogging) {
            CorrectnessLogging.LOGGER
                .exiting(CorrectnessLogging.LOG_CLASS,
                    "reset(aSecure, aProtected, aBaseURL, aPocSvrCtx, aHandlerSvrCtx, aWpsSvrCtx, aEncodeURLWriter, aStateSvc, aDigest, aCtx)"); //$NON-NLS-1$
        }
    }

    /**
     * This changes only the locale used in data source digest keys. getDefaultLocale still returns
     * the value read from the context at construction.
     */
    public void setDefaultLocale(final Locale aDefaultLocale) {
        if (bIsLogging) {
            CorrectnessLogging.LOGGER.entering(CorrectnessLogging.LOG_CLASS, "setDefaultLocale(aDefaultLocale)", //$NON-NLS-1$
                new Object[] { aDefaultLocale });
        }

        dataSourceKey.setDefaultLocale(aDefaultLocale);

        if (bIsLogging) {
            CorrectnessLogging.LOGGER.exiting(CorrectnessLogging.LOG_CLASS, "setDefaultLocale(aDefaultLocale)"); //$NON-NLS-1$
        }
    }

    @Override
    public String toString() {
        return Helper.toString(this);
    }

    protected String toString(final DataSource aDataSource) {
        return Helper.toString(aDataSource);
    }

    private final String toString(final ObjectID aId) {
        return Helper.toString(aId);
    }

    /**
     * Holds context information.
     */
    public interface Context extends PocUrlOnContext.Context, PocEarlyBindingPortalUrl.Context,
        PocEarlyBindingLookupUrl.Context, PocPortalRelativeUrl.Context {
        /**
         * This locale seeds the data source digest key on every reset and is what getDefaultLocale
         * returns.
         */
        public Locale getDefaultLocale();

        /**
         * Used by every newURL variant that takes no URL context.
         */
        public URLContext getDefaultURLContext();

        /**
         * Returns <code>true</code> to force unprotected URLs in all circumstances.
         * 
         * @return <code>true</code> to force unprotected URLs in all circumstances.
         */
        public boolean getForceUnprotectedRedirect();

        public HttpServletRequestDigestCache getHttpServletRequestDigestCache();

        public ObjectPoolFactory getObjectPoolFactory();

        /**
         * Returns the pool of identity templates.
         * 
         * @return the pool of identity templates.
         */
        public PooledTemplates getPooledIdentityTemplates();
    }

    /**
     * Instantiates {@link PooledPocUrlOnContext URL} instances.
     */
    private final class ContextUrlInstantiator extends InstantiatorAdapter<PooledPocUrlOnContext> {

        protected ContextUrlInstantiator() {
        }

        @Override
        public PooledPocUrlOnContext newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            // Each object receives the pool it belongs to and the shared context.
            return new PooledPocUrlOnContext(contextUrlPool, ctx);
        }
    }

    /**
     * Instantiates {@link PooledPocEarlyBindingLookupUrl lookup URL} instances.
     */
    private final class EarlyLookupUrlInstantiator extends InstantiatorAdapter<PooledPocEarlyBindingLookupUrl> {

        protected EarlyLookupUrlInstantiator() {
        }

        @Override
        public PooledPocEarlyBindingLookupUrl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            // Early lookup URLs additionally receive the link processor pool.
            return new PooledPocEarlyBindingLookupUrl(earlyLookupUrlPool, linkProcessorPool, ctx);
        }
    }

    /**
     * Instantiates {@link PooledPocEarlyBindingPortalUrl portal URL} instances.
     */
    private final class EarlyPortalUrlInstantiator extends InstantiatorAdapter<PooledPocEarlyBindingPortalUrl> {

        protected EarlyPortalUrlInstantiator() {
        }

        @Override
        public PooledPocEarlyBindingPortalUrl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            return new PooledPocEarlyBindingPortalUrl(earlyPortalUrlPool, ctx);
        }
    }

    /**
     * Instantiates {@link LinkProcessor} instances.
     */
    private final class LinkProcessorInstantiator extends InstantiatorAdapter<LinkProcessor> {

        protected LinkProcessorInstantiator() {
        }

        @Override
        public LinkProcessor newObject() throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException {
            try {
                // Runtime exceptions pass through unchanged; checked exceptions are wrapped
                // together with the pool.
                return new LinkProcessor(identityTemplates, ctx);
            } catch (final RuntimeException cause) {
                throw cause;
            } catch (final Exception cause) {
                throw new NlsObjectInstantiationException(linkProcessorPool, cause);
            }
        }
    }

    /**
     * Instantiates {@link PooledPocPortalRelativeUrl portal URL} instances.
     */
    private final class PortalRelativeUrlInstantiator extends InstantiatorAdapter<PooledPocPortalRelativeUrl> {

        protected PortalRelativeUrlInstantiator() {
        }

        @Override
        public PooledPocPortalRelativeUrl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            // Relative URLs additionally receive the portal URL pool.
            return new PooledPocPortalRelativeUrl(portalRelativeUrlPool, portalUrlPool, ctx);
        }
    }

    /**
     * Instantiates {@link PooledPocPortalUrl portal URL} instances.
     */
    private final class PortalUrlInstantiator extends InstantiatorAdapter<PooledPocPortalUrl> {

        protected PortalUrlInstantiator() {
        }

        @Override
        public PooledPocPortalUrl newObject() throws IllegalAccessException, InstantiationException,
            ExceptionInInitializerError, SecurityException {
            return new PooledPocPortalUrl(portalUrlPool);
        }
    }

    /**
     * Instantiates {@link PooledPocWsrpRewritingUrl WSRP} instances.
     */
    private final class WsrpRewritingInstantiator extends InstantiatorAdapter<PooledPocWsrpRewritingUrl> {

        protected WsrpRewritingInstantiator() {
        }

        @Override
        public PooledPocWsrpRewritingUrl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            try {
                // Runtime exceptions pass through unchanged; checked exceptions are wrapped
                // together with the pool.
                return new PooledPocWsrpRewritingUrl(wsrpRewritingPool);
            } catch (final RuntimeException cause) {
                throw cause;
            } catch (final Exception cause) {
                throw new NlsObjectInstantiationException(wsrpRewritingPool, cause);
            }
        }
    }
}
