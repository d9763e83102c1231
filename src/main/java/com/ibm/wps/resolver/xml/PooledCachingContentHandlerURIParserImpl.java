package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;

/**
 * A caching parser that returns itself to the pool it was taken from when disposed, so callers
 * must not use an instance after calling dispose.
 */
public class PooledCachingContentHandlerURIParserImpl extends CachingContentHandlerURIParserImpl {

	public interface Dependencies extends CachingContentHandlerURIParserImpl.Dependencies {
	}

	private final ObjectPool<? super PooledCachingContentHandlerURIParserImpl> pool;

	public PooledCachingContentHandlerURIParserImpl(
			final ObjectPool<? super PooledCachingContentHandlerURIParserImpl> pool,
			final CachedDataSourceFactory<XmlCopy> cache, final Dependencies dependencies) {
		super(cache, dependencies);
		assert null != pool;
		this.pool = pool;
	}

	@Override
	public void dispose() {
		super.dispose();
		pool.put(this);
	}
}
