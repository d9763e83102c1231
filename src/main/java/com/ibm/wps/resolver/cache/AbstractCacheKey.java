/*
 * Holds the shared logic for cache keys that identify a cached resource by URI, mode, request
 * parameters and digest. Static helpers normalize inputs: an empty mode becomes "download", empty
 * parameters become a shared empty map, and ignored parameter names are filtered out into a
 * compact unmodifiable copy. Subclasses supply the getters, and equals, hashCode and toString are
 * defined here on top of them.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.utilities.collections.maps.EmptyMap;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.maps.UnmodifiableMapOnArray;
import com.ibm.utilities.collections.maps.UnmodifiableSingleElementMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

public abstract class AbstractCacheKey implements Constants, CacheKey, Serializable {

	private static final long serialVersionUID = 0x46L;
	
	/**
	 * Placeholder printed by toString when the URI or digest is null.
	 */
	private static final String NULL = "(null)"; //$NON-NLS-1$

	/**
	 * Copies key using <code>Constants.IGNORED_KEYS</code> filter.
	 */
	private static final class KeyCopy implements MapAccessor<Object> {
		/**
		 * Returns null for names listed in Constants.IGNORED_KEYS; unmodifiableCopy treats a null
		 * key as a parameter to drop.
		 */
		@Override
		public final Object get(Object key) {
			return Constants.IGNORED_KEYS.contains(key) ? null : key;
		}
	}
	
	private static final MapAccessor KEY_COPY = new KeyCopy();

	/**
	 * @param mode
	 * @return
	 */
	protected static final String boxMode(String mode) {
		// Both null and "" map to "download", so keys built without a mode compare as if that mode
		// had been given.
		return StringUtils.isStringNonEmpty(mode) ? mode : "download"; //$NON-NLS-1$
	}

	/**
	 * @param parameters
	 * @return
	 */
	protected static final Map<String, String[]> boxParams(Map<String, String[]> parameters) {
		return MapHelper.isEmpty(parameters) ? DefaultDataSource.EMPTY_PARAMETERS : parameters;
	}

	/**
	 * @param uri
	 * @param mode
	 * @param parameters
	 * @return
	 */
	protected static final int hash(URI uri, String mode, Map<String, String[]> parameters) {
		assert uri!=null;
		// Folds the URI, then the mode, then the parameters into one hash. The order matters,
		// because the two-argument overload and hashCode both build on this exact sequence.
		return Hash.deepHash(Hash.hash(Hash.hash(Hash.hash(), uri), mode), parameters);
	}

	/**
	 * @param uri
	 * @param mode
	 * @param parameters
	 * @param digest
	 * @return
	 */
	protected static final int hash(
		URI uri, String mode, Map<String, String[]> parameters, String digest
	) {
		assert uri!=null;
		// The digest is folded in last, so this equals the three-part hash extended by the digest.
		return Hash.hash(AbstractCacheKey.hash(uri, mode, parameters), digest);
	}

	/**
	 * @param digest
	 * @return
	 */
	private static final String toString(String digest) {
		return digest!=null ? digest : NULL; //$NON-NLS-1$
	}

	/**
	 * @param uri
	 * @return
	 */
	private static final String toString(URI uri) {
		return uri!=null ? uri.toString() : NULL; //$NON-NLS-1$
	}

	/**
	 * Creates array copy of key-value pairs of given parameters by filtering out
	 * those that matches entries in <code>Constants.IGNORED_KEYS</code> set.
	 * 
	 * @param parameters
	 * @return
	 */
	protected static final UnmodifiableMap<String, String[]> unmodifiableCopy(Map<String, String[]> parameters) {
		// Null and empty maps share one empty singleton, which avoids allocating a map for the
		// common parameterless request.
		if (MapHelper.isEmpty(parameters)) {
			return EmptyMap.singleton();
		}

		// A lone entry skips the array-backed map and is filtered and copied directly into a
		// single-element map.
		if (parameters.size() == 1) {
			return unmodifiableCopy(MapHelper.stringArrayCopy(), parameters.entrySet().iterator().next());
		}

		UnmodifiableMap<String, String[]> unmodifiable =
			new UnmodifiableMapOnArray<String, String[]>(
				parameters, KEY_COPY, MapHelper.stringArrayCopy(), Algorithm.stringComparator()
			);
			
		// Filtering can shrink the copy, for example three entries with two ignored leave one. The
		// result is therefore normalized again to the empty singleton or a single-element map.
		if (unmodifiable.isEmpty()) {
			return EmptyMap.singleton();
		} else if (unmodifiable.size() == 1) {
			return new UnmodifiableSingleElementMap<String, String[]>(unmodifiable.entrySet().iterator().next());
		} else {
			return unmodifiable;
		}
	}
	
	/**
	 * @param accessor
	 * @param entry
	 * @return
	 */
	private static final UnmodifiableMap<String, String[]> unmodifiableCopy(
		MapAccessor<String[]> accessor, Map.Entry<String, String[]> entry
	) {
		// An ignored name comes back as null and an empty name fails the check, so both yield the
		// empty map.
		String key = (String) KEY_COPY.get(entry.getKey());
		if (StringUtils.isStringNonEmpty(key)) {
			return
				new UnmodifiableSingleElementMap<String, String[]>(
					new java.util.AbstractMap.SimpleImmutableEntry<String, String[]>(key, accessor.get(entry.getValue()))
				);
		} else {
			return EmptyMap.singleton();
		}
	}

	/** 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public abstract UnmodifiableCacheKey clone();

	/** 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object anObject) {
		// Any CacheKey implementation can be equal, not only subclasses. The comparison uses
		// digest, URI and parameters.
		if (anObject == this) {
			return true;
		} else if (anObject instanceof CacheKey) {
			CacheKey that = (CacheKey)anObject;
			return
				this.getDigest().equals(that.getDigest()) &&
				this.getURI().equals(that.getURI()) &&
				MapHelper.equals(this.getParameters(), that.getParameters());
		}
		return false;
	}

	/** 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Delegates to the static four-part hash, so the mode is folded in as well.
		return AbstractCacheKey.hash(this.getURI(), this.getMode(), this.getParameters(), this.getDigest());
	}

	/** 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Produces "[uri, params, digest]". A null URI or digest prints as "(null)", and the mode
		// is not shown.
		StringBuilder builder = new StringBuilder();
		builder.append("["); //$NON-NLS-1$
		builder.append(AbstractCacheKey.toString(this.getURI())).append(", "); //$NON-NLS-1$
		MapHelper.toString(builder, this.getParameters()).append(", "); //$NON-NLS-1$
		builder.append(AbstractCacheKey.toString(this.getDigest())).append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
