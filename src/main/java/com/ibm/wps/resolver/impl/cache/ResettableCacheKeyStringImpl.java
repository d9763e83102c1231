package com.ibm.wps.resolver.impl.cache;

import java.net.URI;

/**
 * Resettable {@link URI} cache key.
 */
public class ResettableCacheKeyStringImpl extends URICacheKeyStringImpl {

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Public constructor.
	 */
	public ResettableCacheKeyStringImpl() {
	}

	/**
	 * Reset.
	 * 
	 * @param uri the URI used to reset the key
	 * @return this object.
	 */
	public URICacheKeyString reset(final URI uri) {
		assert uri != null;
		// A relative URI has a null scheme, which the assertion in the next reset rejects; only
		// absolute URIs belong here.
		return reset(uri.getScheme(), uri.getRawSchemeSpecificPart());
	}

	/**
	 * Reset.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @return this object.
	 */
	public URICacheKeyString reset(final String scheme, final String rawSchemeSpecificPart) {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		setScheme(scheme);
		setRawSchemeSpecificPart(rawSchemeSpecificPart);
		// Recompute after both setters; hashCode() returns only this cached value.
		setHashCode(calcHashCode());
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public URICacheKeyString clone() {
		// The strings are immutable and can be shared; the unmodifiable copy stays valid after
		// this key is reset for another lookup.
		return new UnmodifiableCacheKeyStringImpl(getScheme(), getRawSchemeSpecificPart());
	}
}
