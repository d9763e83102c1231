/*
 * Abstract cache key that holds a URI's raw scheme-specific part as a String, on top of the scheme
 * and stored hash kept by the superclass. A subclass sets the scheme and the part, then stores
 * calcHashCode() through setHashCode(). The setters do not update the hash themselves.
 */
package com.ibm.wps.resolver.impl.cache;

import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link URI} cache key.
 */
public abstract class URICacheKeyStringImpl extends URICacheKeyImpl implements URICacheKeyString {

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Raw URI scheme specific part.
	 */
	private String rawSchemeSpecificPart;

	/**
	 * Public constructor.
	 */
	public URICacheKeyStringImpl() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int calcHashCode() {
		// Mixes the scheme hash with String.hashCode() of the part. A char-backed key with the
		// same text must hash the same, or cross-type lookups miss.
		return Hash.hashCode(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract URICacheKeyString clone();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object arg0) {
		boolean result;
		if (arg0 == this) {
			result = true;
		} else if (arg0 instanceof URICacheKeyString) {
			result = Hash.equals((URICacheKeyString) arg0, this);
		} else if (arg0 instanceof URICacheKeyChar) {
			// The char key goes first because Hash only defines the mixed comparison with the char
			// key on the left.
			result = Hash.equals((URICacheKeyChar) arg0, this);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XMLReader getDumpReader(Map options) {
		// Chains the superclass reader, which dumps the scheme, before this part.
		return new DebugParserBase(this, options, super.getDumpReader(options)) {
			@Override
			public void dump(Object subject) throws SAXException, IOException {
				dumpString("rawSchemeSpecificPart", rawSchemeSpecificPart);
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getRawSchemeSpecificPart() {
		return rawSchemeSpecificPart;
	}

	/**
	 * Set the raw URI scheme specific part.
	 * 
	 * @param value a raw URI scheme specific part.
	 */
	protected final void setRawSchemeSpecificPart(final String value) {
		assert value != null;
		this.rawSchemeSpecificPart = value;
	}

}
