/*
 * Immutable value key for a black-/whitelist configuration: the whitelist pattern, the blacklist
 * pattern and the default flag. Two keys with the same three values are equal and hash alike, so
 * they can stand for one configuration in a cache. getDumpReader writes the same three fields for
 * debug output.
 */
package com.ibm.wps.resolver.utils.cache;

import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An unmodifiable key holding the whitelist pattern, the blacklist pattern and the default value
 * of a black-/whitelist.
 */
public class BlackWhitelistCacheKey implements DebugParser, Unmodifiable, Serializable {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private static final long serialVersionUID = 85L;

	private final String whitelistPattern;
	private final String blacklistPattern;
	private final boolean bDefault;
	/**
	 * Computed lazily by hashCode(). Zero means not yet computed.
	 */
	private int hashCode;

	public BlackWhitelistCacheKey(final String aWhitelistPattern, final String aBlacklistPattern, final boolean aDefault) {
		whitelistPattern = aWhitelistPattern;
		blacklistPattern = aBlacklistPattern;
		bDefault = aDefault;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof BlackWhitelistCacheKey) {
			final BlackWhitelistCacheKey other = (BlackWhitelistCacheKey) o;

			// The default flag is boxed so that all three fields go through the same
			// Algorithm.equal comparison.
			return Algorithm.equal(this.whitelistPattern, other.whitelistPattern) && Algorithm.equal(this.blacklistPattern, other.blacklistPattern) && Algorithm.equal(Boolean.valueOf(this.bDefault), Boolean.valueOf(other.bDefault));
		} else {
			return false;
		}
	}

	public String getBlacklistPattern() {
		return blacklistPattern;
	}

	public XMLReader getDumpReader(final Map duplicates) {
		return new DebugParserBase(this, duplicates) {

			public void dump(final Object anObject) throws SAXException, IOException {
				dumpObject("whitelist", BlackWhitelistCacheKey.this.whitelistPattern);
				dumpObject("blacklist", BlackWhitelistCacheKey.this.blacklistPattern);
				dumpObject("default", BlackWhitelistCacheKey.this.bDefault);
			}
		};
	}

	public String getWhitelistPattern() {
		return whitelistPattern;
	}

	@Override
	public int hashCode() {
		// The fields are final, so the hash never changes once computed. Callers racing here at
		// worst compute the same value twice. A real hash of 0 is simply recomputed on each call.
		if (hashCode == 0) {
			// Folds whitelist, blacklist and default, in that order, into the seed from
			// Hash.hash(). These are the same fields equals compares, so equal keys give equal
			// hashes.
			hashCode = Hash.hash(Hash.hash(Hash.hash(Hash.hash(), whitelistPattern), blacklistPattern), Boolean.valueOf(bDefault));
		}

		return hashCode;
	}

	public boolean isDefault() {
		return bDefault;
	}

	@Override
	public String toString() {
		return Helper.toDebugString(this);
	}
}
