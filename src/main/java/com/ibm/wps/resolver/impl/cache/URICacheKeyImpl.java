package com.ibm.wps.resolver.impl.cache;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link URI} cache key.
 */
public abstract class URICacheKeyImpl implements DebugParser, URICacheKey, Serializable, Cloneable {

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Cached hash code.
	 */
	private int hashCode;

	/**
	 * Raw URI scheme.
	 */
	private String scheme;

	/**
	 * Public constructor.
	 */
	public URICacheKeyImpl() {
	}

	/**
	 * Calculate the hash code.
	 * 
	 * @return the hash code.
	 */
	protected int calcHashCode() {
		// The base hash uses the scheme only; subclasses override it to include the scheme
		// specific part. Throws if the scheme was never set.
		return getScheme().hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract URICacheKey clone();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XMLReader getDumpReader(Map options) {
		return new DebugParserBase(this, options) {
			@Override
			public void dump(Object subject) throws SAXException, IOException {
				dumpString("scheme", scheme);
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getScheme() {
		return scheme;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Returns the value last passed to setHashCode, or zero if never set; it is never
		// recomputed here. Subclasses must call setHashCode after every field change.
		return hashCode;
	}

	/**
	 * Set the hash code.
	 * 
	 * @param value the hash code.
	 */
	protected final void setHashCode(final int value) {
		this.hashCode = value;
	}

	/**
	 * Set the URI scheme.
	 * 
	 * @param value a URI scheme.
	 */
	protected final void setScheme(final String value) {
		assert value != null;
		// The hash is not updated here; callers recompute it after setting all fields.
		this.scheme = value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

}
