/*
 * Identifies a cache entry by URI, inherited parameters, mode and digest. Cloning returns an
 * unmodifiable copy.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.data.Addressable;

import java.net.URI;

public interface CacheKey extends Addressable, DigestProvider, Cloneable {

	/**
	 * Clones the object.
	 */
	public abstract UnmodifiableCacheKey clone();

	public String getDigest();

	public String getMode();

	@Override
	public URI getURI();

}
