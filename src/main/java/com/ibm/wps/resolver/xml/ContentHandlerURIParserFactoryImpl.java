package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.ContentHandlerURIParserFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import org.xml.sax.SAXException;

/**
 * An implementation of a content handler URI parser factory.
 */
public class ContentHandlerURIParserFactoryImpl implements ContentHandlerURIParserFactory {

    /**
     * Pooled instantiator for {@link PooledCachingContentHandlerURIParserImpl} instances.
     */
    private final class PooledCachingContentHandlerURIParserImplInstantiator extends
        InstantiatorAdapter<PooledCachingContentHandlerURIParserImpl> {

        /**
         * {@inheritDoc} Uses the outer class's pool, cache and dependencies to initialize a new URI
         * parser implementation.
         */
        @Override
        public PooledCachingContentHandlerURIParserImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            // Outer fields are read at call time. cachingContentHandlerURIParserPool is assigned
            // only after newPool returns, so an instance created while the pool is being built
            // would receive null for it.
            return new PooledCachingContentHandlerURIParserImpl(
                cachingContentHandlerURIParserPool, cache, dependencies);
        }
    }

    /**
     * Pooled instantiator for {@link PooledContentHandlerURIParserImpl} instances.
     */
    private final class PooledContentHandlerURIParserImplInstantiator extends
        InstantiatorAdapter<PooledContentHandlerURIParserImpl> {

        /**
         * {@inheritDoc} Uses the outer class's pool and dependencies to initialize a new URI
         * parser implementation.
         */
        @Override
        public PooledContentHandlerURIParserImpl newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError, SecurityException {
            // contentHandlerURIParserPool is assigned only after newPool returns, so an instance
            // created during pool construction would receive null for it.
            return new PooledContentHandlerURIParserImpl(contentHandlerURIParserPool,
                dependencies);
        }
    }

    /**
     * Tells whether a caching parser is requested; {@code null} counts as not cached.
     */
    private static final boolean isCached(final Boolean bCopyCache) {
        return bCopyCache != null && bCopyCache.booleanValue();
    }

    /**
     * The dependencies held by this factory.
     */
    private final Dependencies dependencies;

    /**
     * The cached cache factory.
     */
    private final CachedDataSourceFactory<XmlCopy> cache;

    /**
     * A pool of caching URI parsers.
     * 
     * @see PooledCachingContentHandlerURIParserImpl
     */
    private final ObjectPool<PooledCachingContentHandlerURIParserImpl> cachingContentHandlerURIParserPool;

    /**
     * A pool for {@link ContentHandlerURIParser} objects to be referenced when creating a new parser.
     * 
     * @see PooledContentHandlerURIParserImpl
     */
    private final ObjectPool<PooledContentHandlerURIParserImpl> contentHandlerURIParserPool;

    /**
     * The dependencies for this content handler URI parser factory.
     */
    public interface Dependencies extends PooledCachingContentHandlerURIParserImpl.Dependencies,
        PooledContentHandlerURIParserImpl.Dependencies {

        /**
         * @return The pool factory to use when creating a pool of {@link ContentHandlerURIParser}
         *         instances.
         */
        ObjectPoolFactory getObjectPoolFactory();
    }

    /**
     * Sole constructor. Each parameter must not be {@code null}.
     * 
     * @param aCache
     *        The cached cache factory.
     * @param aDependencies
     *        The dependencies for this content handler URI parser factory.
     */
    public ContentHandlerURIParserFactoryImpl(final CachedDataSourceFactory<XmlCopy> aCache,
        final Dependencies aDependencies) {
        // Both fields are assigned before the pools are built, because the instantiators read them
        // whenever they create an instance.
        this.dependencies = aDependencies;
        this.cache = aCache;

        final ObjectPoolFactory poolFactory = aDependencies.getObjectPoolFactory();

        this.cachingContentHandlerURIParserPool = poolFactory
            .newPool(new PooledCachingContentHandlerURIParserImplInstantiator());
        // Cached and uncached parsers live in separate pools from the same pool factory.
        this.contentHandlerURIParserPool = poolFactory
            .newPool(new PooledContentHandlerURIParserImplInstantiator());
    }

    /**
     * {@inheritDoc}
     */
    public ContentHandlerURIParser createContentHandlerURIParser(final Boolean bCacheCopy,
        final Context context) throws SAXException {

        try {
            // A null flag selects the uncached pool.
            if (isCached(bCacheCopy)) {
                final CachingContentHandlerURIParserImpl contentHandlerURIParserImpl = cachingContentHandlerURIParserPool
                    .get();
                // A pooled instance may have served an earlier caller, so it is reset with this
                // caller's context before it is returned.
                contentHandlerURIParserImpl.reset(context);
                return contentHandlerURIParserImpl;
            } else {
                final ContentHandlerURIParserImpl contentHandlerURIParserImpl = contentHandlerURIParserPool
                    .get();
                contentHandlerURIParserImpl.reset(context);
                return contentHandlerURIParserImpl;
            }
        } catch (final ObjectInstantiationException e) {
            // Pool instantiation failures reach callers as a LocalizedSAXException, matching the
            // SAXException-only signature.
            throw new LocalizedSAXException(e);
        }
    }
}
