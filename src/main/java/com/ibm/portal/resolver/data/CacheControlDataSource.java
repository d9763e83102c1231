package com.ibm.portal.resolver.data;

import java.util.Map;

/**
 * A data source that tells how its content may be cached.
 */
public interface CacheControlDataSource extends DataSource {

	/** Who may cache the content. */
	enum CACHE_SCOPE {
		UNDEFINED, PUBLIC, PRIVATE
	}

	/** How a cache must treat the content. */
	enum CACHE_POLICY {
		UNDEFINED, NO_CACHE, NO_STORE, MUST_REVALIDATE
	}

	/** The extensions of a source that names none. */
	Map<String, String> CACHE_CONTROL_EXTENSIONS_UNDEFINED = null;

	CACHE_SCOPE getCacheScope();

	CACHE_POLICY getCachePolicy();

	/**
	 * @return further cache control directives, or {@link #CACHE_CONTROL_EXTENSIONS_UNDEFINED}
	 */
	Map<String, String> getCacheControlExtensions();
}
