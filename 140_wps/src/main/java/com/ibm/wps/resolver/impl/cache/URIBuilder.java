package com.ibm.wps.resolver.impl.cache;

import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * URI builder.
 */
public class URIBuilder implements PocURIFactory {

	/**
	 * Copyright statement.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Empty URI segment.
	 */
	private static final String EMPTY_SEGMENT = "";

	/**
	 * Path separator character.
	 */
	private static final char PATH_SEPARATOR = '/';

	/**
	 * Scheme separator character.
	 */
	private static final char SCHEME_SEPARATOR = ':';

	/**
	 * Create a raw URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and raw scheme specific part could not be used to create a URI.
	 */
	public static URI createRawURI(final String scheme, final CharData rawSchemeSpecificPart,
			final ResettableCacheKeyCharImpl key, final URICache cache) throws URISyntaxException {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		assert key != null;
		URI uri;
		// With a cache, the reusable key is only a lookup probe; on a miss the cache builds the
		// URI and stores it under a key derived from that URI.
		if (cache != null) {
			key.reset(scheme, rawSchemeSpecificPart);
			uri = cache.get(key);
		} else {
			uri = new URI(scheme + SCHEME_SEPARATOR + rawSchemeSpecificPart);
		}
		return uri;
	}

	/**
	 * Create a raw URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and raw scheme specific part could not be used to create a URI.
	 */
	public static URI createRawURI(final String scheme, final String rawSchemeSpecificPart,
			final ResettableCacheKeyStringImpl key, final URICache cache) throws URISyntaxException {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		assert key != null;
		URI uri;
		if (cache != null) {
			key.reset(scheme, rawSchemeSpecificPart);
			uri = cache.get(key);
		} else {
			uri = new URI(scheme + SCHEME_SEPARATOR + rawSchemeSpecificPart);
		}
		return uri;
	}

	/**
	 * Create a URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param path a URI path.
	 * @param buffer a character buffer.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 * @throws IOException on I/O error.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 */
	public static URI createURI(final String scheme, final CharData path, final CharWriter buffer,
			final ResettableCacheKeyCharImpl key, final URICache cache) throws IOException, URISyntaxException {
		assert scheme != null;
		assert path != null;
		assert buffer != null;
		assert key != null;
		// Clear the buffer first, or text from the previous call would prefix the encoded path.
		// The buffer then serves as the raw scheme specific part, so its content is valid only
		// until the next call.
		buffer.reset();
		URLUTF8Encoder.encodePath(buffer, path.getData(), path.getBegin(), path.getSize());
		return createRawURI(scheme, buffer, key, cache);
	}

	/**
	 * Create a URI.
	 * 
	 * @param uri a URI.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 */
	public static URI createURI(final URI uri, final ResettableCacheKeyStringImpl key, final URICache cache) {
		assert uri != null;
		assert key != null;
		URI result;
		if (cache != null) {
			key.reset(uri);
			// On a hit, an earlier equal instance is returned instead of the argument; on a miss
			// the argument itself becomes the cached instance.
			result = cache.get(key, uri);
		} else {
			result = uri;
		}
		return result;
	}

	/**
	 * Create a URI from a URI string in legacy format.
	 * 
	 * @param uri a URI string in legacy format.
	 * @param buffer a character buffer.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI or null if the URI string could not be parsed and converted into a new URI format.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 * @throws IOException on I/O error.
	 */
	public static URI createURIle(final String uri, final CharWriter buffer, final ResettableCacheKeyCharImpl key,
			final URICache cache) throws URISyntaxException, IOException {
		assert uri != null;
		assert buffer != null;
		assert key != null;
		URI result;
		// Only the first colon splits, e.g. "cm:oid:7" gives scheme "cm" and path "oid:7". The
		// path is then encoded.
		final int index = uri.indexOf(SCHEME_SEPARATOR);
		// No colon, or a leading colon (index 0), yields null rather than an exception.
		if (index > 0) {
			result = createURI(uri.substring(0, index), uri.substring(index + 1), buffer, key, cache);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Create a URI.
	 * 
	 * @param uri a path sensitive URI string.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 * @throws URISyntaxException if the URI string could not be used to create a URI.
	 */
	public static URI createURI(final String uri, final ResettableCacheKeyStringImpl key, final URICache cache)
			throws URISyntaxException {
		assert uri != null;
		assert key != null;
		URI result;
		if (StringUtils.isStringNonEmpty(uri)) {
			final int index = uri.indexOf(SCHEME_SEPARATOR);
			// Unlike createURIle, the part after the colon is taken raw, with no encoding.
			if (index > 0) {
				result = createRawURI(uri.substring(0, index), uri.substring(index + 1), key, cache);
			} else if (uri.contains("/")) {
				throw new URISyntaxException(uri, "scheme contains slash");
			} else {
				// No colon and no slash: the whole string is the scheme, e.g. "cm" gives scheme
				// "cm" with an empty scheme specific part.
				result = createRawURI(uri, EMPTY_SEGMENT, key, cache);
			}
		} else {
			throw new URISyntaxException(uri, "empty");
		}
		return result;
	}

	/**
	 * Create a URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param path a URI path.
	 * @param buffer a character buffer.
	 * @param key a URI cache key.
	 * @param cache a URI cache.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 */
	public static URI createURI(final String scheme, final String path, final CharWriter buffer,
			final ResettableCacheKeyCharImpl key, final URICache cache) throws URISyntaxException {
		assert scheme != null;
		assert path != null;
		assert buffer != null;
		assert key != null;
		URI result;
		try {
			buffer.reset();
			URLUTF8Encoder.encodePath(buffer, path, 0, path.length());
			result = createRawURI(scheme, buffer, key, cache);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	/**
	 * Character buffer.
	 */
	private final CharWriter buffer;

	/**
	 * Character cache key.
	 */
	private final ResettableCacheKeyCharImpl charKey;

	/**
	 * URI cache.
	 */
	private final URICache cache;

	/**
	 * String cache key.
	 */
	private final ResettableCacheKeyStringImpl stringKey;

	/**
	 * Public constructor.
	 * 
	 * @param cache the URI cache.
	 */
	public URIBuilder(final URICache cache) {
		// Each builder reuses one buffer and two keys on every call, so concurrent calls on one
		// instance would overwrite each other's lookup state.
		buffer = new CharWriter();
		charKey = new ResettableCacheKeyCharImpl();
		// May be null; every method then creates URIs directly without caching.
		this.cache = cache;
		stringKey = new ResettableCacheKeyStringImpl();
	}

	/**
	 * Create a raw URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and raw scheme specific part could not be used to create a URI.
	 */
	public URI createRawURI(final String scheme, final CharData rawSchemeSpecificPart) throws URISyntaxException {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		return createRawURI(scheme, rawSchemeSpecificPart, charKey, cache);
	}

	/**
	 * Create a raw URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and raw scheme specific part could not be used to create a URI.
	 */
	public URI createRawURI(final String scheme, final String rawSchemeSpecificPart) throws URISyntaxException {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		return createRawURI(scheme, rawSchemeSpecificPart, stringKey, cache);
	}

	/**
	 * Create a URI.
	 * 
	 * @param uri a path sensitive URI string.
	 * @return a URI.
	 * @throws URISyntaxException if the URI string could not be used to create a URI.
	 */
	@Override
	public URI createURI(final String uri) throws URISyntaxException {
		assert uri != null;
		return createURI(uri, stringKey, cache);
	}

	/**
	 * Create a URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param path a URI path.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 * @throws IOException on I/O error.
	 */
	public URI createURI(final String scheme, final CharData path) throws IOException, URISyntaxException {
		assert scheme != null;
		assert path != null;
		return createURI(scheme, path, buffer, charKey, cache);
	}

	/**
	 * Create a URI.
	 * 
	 * @param scheme a URI scheme.
	 * @param path a URI path.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 */
	@Override
	public URI createURI(final String scheme, final String path) throws URISyntaxException {
		assert scheme != null;
		assert path != null;
		return createURI(scheme, path, buffer, charKey, cache);
	}

	/**
	 * Create a URI.
	 * 
	 * @param uri a URI.
	 * @return a URI.
	 */
	@Override
	public URI createURI(final URI uri) {
		assert uri != null;
		return createURI(uri, stringKey, cache);
	}

	/**
	 * Create a URI from a URI path.
	 * 
	 * @param path a URI path.
	 * @return a URI.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 */
	public URI createURIFromPath(final String path) throws URISyntaxException {
		assert path != null;
		// Example: "/cm/oid:7" gives scheme "cm" and raw part "oid:7"; "/cm" gives scheme "cm"
		// with an empty part. Text before the first slash is ignored, so "x/cm/a" also gives
		// scheme "cm".
		int index = path.indexOf(PATH_SEPARATOR);
		URI result;
		if (index >= 0) {
			final int i = path.indexOf(PATH_SEPARATOR, index + 1);
			// The search starts after index, so any match is greater; -1 means there is no second
			// slash.
			if (i > index) {
				result = createRawURI(path.substring(index + 1, i), path.substring(i + 1));
			} else {
				result = createRawURI(path.substring(index + 1), EMPTY_SEGMENT);
			}
		} else {
			// With no slash at all, both scheme and raw part are empty.
			result = createRawURI(EMPTY_SEGMENT, EMPTY_SEGMENT);
		}
		return result;
	}

	/**
	 * Create a URI from a URI string in legacy format.
	 * 
	 * @param uri a URI string in legacy format.
	 * @return a URI or null if the URI string could not be parsed and converted into a new URI format.
	 * @throws URISyntaxException if the scheme and path could not be used to create a URI.
	 * @throws IOException on I/O error.
	 */
	public URI createURIle(final String uri) throws URISyntaxException, IOException {
		assert uri != null;
		return createURIle(uri, buffer, charKey, cache);
	}

}
