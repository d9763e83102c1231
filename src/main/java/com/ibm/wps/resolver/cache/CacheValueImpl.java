/*
 * Wraps a cached value together with its key, a private clone of its digest key, optional
 * creation, modification and expiry dates, a content type, and the time it was cached. Most
 * getters return these fields directly, while URI, parameters and digest come from the key.
 * Equality and hashing use only the key and the value, so two entries that differ only in dates or
 * timestamp are equal. A debug parser can dump every field as XML events.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Represents a value object stored in a cache. The object's hash code is
 * computed from its constituent <code>key</code> and <code>value</code> objects.
 */
public class CacheValueImpl<T>
	implements
		DebugParser,
		CacheValue<T>,
		DigestProvider,
		Unmodifiable,
		Serializable
{
	
	private static final long serialVersionUID = 0x46L;

	private final Date created;
	private final Date expiration;
	private final Date lastModified;
	private final UnmodifiableCacheKey key;
	private final T value;
	/**
	 * Not final because it is filled in lazily; zero means it has not been computed yet.
	 */
	private int hashCode;
	private final DigestCacheKey digestKey;
	
	private final String contentType;
	
	private final long timeStamp;

	/**
	 * @param key
	 * @param digestKey
	 * @param created
	 * @param lastModified
	 * @param expiration
	 * @param contentType
	 * @param value
	 * @param timeStamp
	 */
	public CacheValueImpl(
		UnmodifiableCacheKey key,
		DigestCacheKey digestKey,
		Date created,
		Date lastModified,
		Date expiration,
		String contentType,
		T value,
		long timeStamp
	) {
		assert key!=null;
		assert value!=null;
		assert digestKey!=null;
		this.value = value;
		this.key = key;
		// Keeps its own clone of the digest key rather than the caller's instance.
		this.digestKey = digestKey.clone();
		this.timeStamp = timeStamp;
		// The dates are stored as given, with no null check, so any of them may be null.
		this.created = created;
		this.lastModified = lastModified;
		this.expiration = expiration;
		this.contentType = contentType;
	}

	public void dispose() {
		// purposely does nothing
	}

	@Override
	public boolean equals(Object anObject) {
		if (anObject == this) {
			return true;
		}
		if (anObject instanceof CacheValueImpl) {
			CacheValueImpl<?> that = (CacheValueImpl<?>) anObject;
			// Content type, dates and timestamp are ignored, which matches hashCode using only the
			// key and the value.
			return key.equals(that.getKey()) && value.equals(that.getValue());
		}
		return false;
	}

	@Override
	public String getContentType() {
		return this.contentType;
	}

	@Override
	public Date getCreated() {
		return this.created;
	}

	/**
	 * Reads the digest from the key, not from digestKey.
	 */
	public String getDigest() {
		return this.key.getDigest();
	}

    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map) {
            public void dump(Object parameter0) throws SAXException, IOException {
                dumpObject("key", key);
                dumpObject("value", value);
                dumpString("contentType", contentType);
                // The timestamp is shown as a Date, so it is read as milliseconds since the epoch.
                dumpObject("cached", new Date(timeStamp));
                dumpObject("created", created);
                dumpObject("lastModified", lastModified);
                dumpObject("expires", expiration);
                dumpObject("digest", digestKey);
            }
        };
    }

	@Override
	public Date getExpiration() {
		return expiration;
	}

	@Override
	public UnmodifiableCacheKey getKey() {
		return key;
	}

	@Override
	public Date getLastModified() {
		return this.lastModified;
	}

	@Override
	public UnmodifiableMap<String, String[]> getParameters() {
		return this.key.getParameters();
	}

	/**
	 * Gets the time stamp of the cache value.
	 */
	@Override
	public long getTime() {
		return timeStamp;
	}

	@Override
	public URI getURI() {
		return this.key.getURI();
	}

	@Override
	public T getValue() {
		return value;
	}

	/**
	 * Computed lazily from key and value and cached afterwards.
	 */
	@Override
	public int hashCode() {
		// A computed hash that happens to be 0 is simply recomputed on each call. Two threads
		// racing here compute the same number.
		if (this.hashCode == 0) {
			this.hashCode = Hash.hash(Hash.hash(Hash.hash(), key), value);
		}
		return this.hashCode;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("["); //$NON-NLS-1$
		builder.append(key.toString()).append(", "); //$NON-NLS-1$
		// Prints the value's class name, not its contents, so toString stays short however large
		// the value is.
		builder.append(this.value.getClass().getName()).append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
