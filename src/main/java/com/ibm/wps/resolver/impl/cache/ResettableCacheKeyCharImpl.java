package com.ibm.wps.resolver.impl.cache;

import com.ibm.wps.state.utils.CharData;

/**
 * Resettable {@link URI} cache key.
 */
public class ResettableCacheKeyCharImpl extends URICacheKeyCharImpl {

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
	public ResettableCacheKeyCharImpl() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public URICacheKeyString clone() {
		// String.valueOf copies the referenced chars, so the clone no longer depends on the shared
		// array that the next reset points this key at.
		return new UnmodifiableCacheKeyStringImpl(getScheme(), String.valueOf(getData(), getBegin(), getSize()));
	}

	/**
	 * Reset.
	 * 
	 * @param scheme a URI scheme.
	 * @param rawSchemeSpecificPart a URI raw scheme specific part.
	 * @return this object.
	 */
	public URICacheKeyChar reset(final String scheme, final CharData rawSchemeSpecificPart) {
		assert scheme != null;
		assert rawSchemeSpecificPart != null;
		setScheme(scheme);
		setRawSchemeSpecificPart(rawSchemeSpecificPart);
		// hashCode() returns a cached value, so it has to be recomputed after both fields change,
		// or lookups use the previous key's hash.
		setHashCode(calcHashCode());
		return this;
	}

}
