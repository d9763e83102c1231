package com.ibm.wps.resolver.cache;

import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Unmodifiable version of {@link CacheKey}.
 */
public final class UnmodifiableCacheKey extends AbstractCacheKey implements
		DebugParser, Unmodifiable {

    private static final long serialVersionUID = 70L;

	/** The mode as passed to the constructor. */
	private final String mode;

	/**
	 * The parameters as passed to the constructor but copied to an immutable
	 * map.
	 */
	private final UnmodifiableMap<String, String[]> params;

	/** The URI as passed to the constructor. */
	private final URI uri;

	/** The digest as passed to the constructor. */
	private final String digest;

	/** The computed hash. */
	private final int fullHash;

	/** Partial hash without the digest */
	private final int partialHash;

	/**
	 * Creates an instance from another CacheKey.
	 * 
	 * @param aKey The key to use.
	 */
	public UnmodifiableCacheKey(final CacheKey aKey) {
		// The digest comes from the given key. The parameters are copied into an unmodifiable map
		// by the four-argument constructor.
		this(aKey, aKey.getDigest());
	}

	/**
	 * Creates an instance from another CacheKey with the given digest.
	 * 
	 * @param aKey The key to use.
	 */
	public UnmodifiableCacheKey(final CacheKey aKey, final String aDigest) {
		this(aKey.getURI(), aKey.getMode(), aKey.getParameters(), aDigest);
	}

	/**
	 * Creates an instance that shares the values of the passed key.
	 * 
	 * @param aKey The key to copy.
	 */
	public UnmodifiableCacheKey(final UnmodifiableCacheKey aKey) {
		this(aKey, aKey.getDigest());
	}

	/**
	 * Creates an instance that shares the values of the passed key but uses
	 * the given digest.
	 * 
	 * @param aKey The key to copy.
	 */
	public UnmodifiableCacheKey(final UnmodifiableCacheKey aKey, final String aDigest) {
		// Shares the URI, mode and already-unmodifiable parameters, and reuses partialHash so the
		// parameter map is not hashed again. Only the digest is folded in anew.
		super();
		assert null != aKey;
		uri = aKey.getURI();
		mode = aKey.getMode();
		params = aKey.getParameters();
		digest = aDigest;
		partialHash = aKey.partialHash;
		fullHash = Hash.hash(partialHash, digest);
	}

	/**
	 * Creates a new cache key with the given uri, mode, parameter map and
	 * digest.
	 * 
	 * @param aURI The URI to use.
	 * @param aMode The mode to use.
	 * @param aParams The parameters to use. The values of this map will be
	 *            copied before used by this instance.
	 * @param aDigest The digest to use.
	 */
	public UnmodifiableCacheKey(final URI aURI, final String aMode,
			final Map<String, String[]> aParams, final String aDigest) {
		super();
		// The mode is not checked and may be null; the URI, parameters and digest must not be
		// null.
		assert null != aURI;
		assert null != aParams;
		assert null != aDigest;
		uri = aURI;
		mode = aMode;
		params = unmodifiableCopy(aParams);
		digest = aDigest;
		// partialHash covers the URI, mode and parameters. fullHash adds the digest, so keys that
		// differ only in digest can reuse partialHash.
		partialHash = hash(uri, mode, params);
		fullHash = Hash.hash(partialHash, digest);
	}

	/**
	 * All fields are final and the parameter map is unmodifiable, so returning this behaves the
	 * same as a copy.
	 */
	@Override
	public UnmodifiableCacheKey clone() {
		return this;
	}

	/**
	 * Returns this when the digest is unchanged, which avoids an allocation. Otherwise the result
	 * shares everything but the digest.
	 */
	public UnmodifiableCacheKey createKey(final String aDigest) {
		assert null != aDigest;
		return digest.equals(aDigest)
				? this
				: new UnmodifiableCacheKey(this, aDigest);
	}

	@Override
	public String getDigest() {
		return digest;
	}

	/**
	 * The dump lists the URI, mode, parameters and digest; the hashes are left out.
	 */
	public XMLReader getDumpReader(final Map aMap) {
		return new DebugParserBase(this, aMap) {

			public void dump(final Object aDump) throws SAXException,
					IOException {
				dumpObject("uri", UnmodifiableCacheKey.this.uri);
				dumpString("mode", UnmodifiableCacheKey.this.mode);
				dumpMap("params", UnmodifiableCacheKey.this.params);
				dumpString("digest", UnmodifiableCacheKey.this.digest);
			}
		};
	}

	@Override
	public String getMode() {
		return mode;
	}

	@Override
	public UnmodifiableMap<String, String[]> getParameters() {
		return params;
	}

	@Override
	public URI getURI() {
		return uri;
	}

	/**
	 * The value is computed in the constructor, so repeated lookups cost nothing.
	 */
	@Override
	public int hashCode() {
		return fullHash;
	}

	/**
	 * Serialized as a CacheKeyProxy, not as this class, so the stream never holds the cached
	 * hashes or the map type.
	 */
	private Object writeReplace() throws ObjectStreamException {
		return new CacheKeyProxy(this);
	}
}
