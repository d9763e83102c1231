package com.ibm.wps.resolver.impl.cache;

import java.net.URI;

/**
 * Unmodifiable {@link URI} cache key.
 */
public final class UnmodifiableCacheKeyStringImpl extends URICacheKeyStringImpl {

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
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 */
	public UnmodifiableCacheKeyStringImpl(final String scheme, final String rawSchemeSpecificPart) {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		setScheme(scheme);
		setRawSchemeSpecificPart(rawSchemeSpecificPart);
		// The fields never change after construction, so the hash is computed once here.
		setHashCode(calcHashCode());
	}

	/**
	 * Public constructor.
	 * 
	 * @param uri a URI.
	 */
	public UnmodifiableCacheKeyStringImpl(final URI uri) {
		// A relative URI has a null scheme. This fails the assertion, or with assertions off
		// throws while the hash is computed.
		this(uri.getScheme(), uri.getRawSchemeSpecificPart());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public URICacheKeyString clone() {
		// Immutable, so the instance itself serves as its clone.
		return this;
	}

}
