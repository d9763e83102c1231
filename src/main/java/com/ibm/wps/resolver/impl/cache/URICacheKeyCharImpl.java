package com.ibm.wps.resolver.impl.cache;

import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharData;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link URI} cache key.
 */
public abstract class URICacheKeyCharImpl extends URICacheKeyImpl implements URICacheKeyChar, CharData {

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Serialization ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Raw URI scheme specific part character array.
	 */
	private char[] data;

	/**
	 * Raw URI scheme specific part begin offset.
	 */
	private int offset;

	/**
	 * Raw URI scheme specific part size.
	 */
	private int length;

	/**
	 * Public constructor.
	 */
	public URICacheKeyCharImpl() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int calcHashCode() {
		// This must hash the same as a String key with equal content, so char probes find
		// String-keyed entries.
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
		// The String check comes first, so an argument implementing both interfaces is compared as
		// a String key. This has to agree with URICacheKeyStringImpl.equals for equality to stay
		// symmetric.
		if (arg0 == this) {
			result = true;
		} else if (arg0 instanceof URICacheKeyString) {
			result = Hash.equals(this, (URICacheKeyString) arg0);
		} else if (arg0 instanceof URICacheKeyChar) {
			result = Hash.equals(this, (URICacheKeyChar) arg0);
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getBegin() {
		return offset;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public char[] getData() {
		return data;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XMLReader getDumpReader(Map options) {
		return new DebugParserBase(this, options, super.getDumpReader(options)) {
			@Override
			public void dump(Object subject) throws SAXException, IOException {
				// Only the referenced slice is dumped, not the whole array.
				dumpString("schemeSpecificPart", String.valueOf(data, offset, length));
			}
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CharData getRawSchemeSpecificPart() {
		// The key serves as its own character view, so no copy is made.
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getSize() {
		return length;
	}

	/**
	 * Set the raw URI scheme specific part.
	 * 
	 * @param data a raw URI scheme specific part character data.
	 */
	protected final void setRawSchemeSpecificPart(final CharData data) {
		assert data != null;
		// The array is kept by reference, not copied. Later writes to it change this key's content
		// and leave the cached hash stale, which is why clones copy before storing.
		this.data = data.getData();
		this.offset = data.getBegin();
		this.length = data.getSize();
	}

}
