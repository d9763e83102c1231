package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.Hash;

/**
 * A key delegate instance with an <tt>int</tt> ordinal.
 * The ordinal encodes the cache elements this key depends on.
 */
public class PowerSetDigestCacheKey
      extends AbstractDigestCacheKey
      implements DigestCacheKey {

	/**
	 * Copyright identifier.
	 */
	private static final String COPYRIGHT =
	   "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "  +
	   "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted "      +
      "by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Enumeration of all cache dependecies considered when calculating an
	 * instance's hash code and its content.
	 */
	public enum ELEMENTS {
		/**
		 * Declaration order fixes the bit of each element in an ordinal: ACCEPT_LANGUAGE_HEADER 1,
		 * USER_AGENT_HEADER 2, COOKIES 4, USER_ID 8. Reordering changes the meaning of existing
		 * ordinals. Ordinals 0..15 cover every subset. For example, 5 keeps Accept-Language and
		 * cookies.
		 */
		ACCEPT_LANGUAGE_HEADER, USER_AGENT_HEADER, COOKIES, USER_ID;
	}

	// Attributes

	/**
	 * Composition of all cache dependecies considered when calculating an
	 * instance's hash code and its content.
	 */
	private final int ordinal;

	private final DigestCacheKey delegate;

	/**
	 * Mask implicitly supporting bit numbers of integers up to 32 bits.
	 */
	private static final int MASK_ACCEPT_LANGUAGE_HEADER = 1 << ELEMENTS.ACCEPT_LANGUAGE_HEADER.ordinal();

	private static final int MASK_USER_AGENT_HEADER = 1 << ELEMENTS.USER_AGENT_HEADER.ordinal();

	private static final int MASK_COOKIES = 1 << ELEMENTS.COOKIES.ordinal();

	private static final int MASK_USER_ID = 1 << ELEMENTS.USER_ID.ordinal();

	// Methods

	/**
	 * Constructs a <tt>PowerSetDigestCacheKey</tt> from its ordinal and its
	 * delegate.
	 *
	 * @param aOrdinal The ordinal.
	 * @param aDelegate The delegate.
	 */
	public PowerSetDigestCacheKey(int aOrdinal, DigestCacheKey aDelegate) {
		// The ordinal is not range-checked. Bits beyond the four masks have no effect.
		ordinal = aOrdinal;
		delegate = aDelegate;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#clone()
	 */
	public DigestCacheKey clone() {
		return new UnmodifiableDigestCacheKey(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptEncodingHeader()
	 */
	public String getAcceptEncodingHeader() {
		// Accept-Encoding, byte range, server name and virtual portal ID are never masked. The
		// ordinal only filters Accept-Language, client ID, cookies and user ID.
		return delegate.getAcceptEncodingHeader();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptLanguageHeader()
	 */
	public String getAcceptLanguageHeader() {
		return (ordinal & MASK_ACCEPT_LANGUAGE_HEADER) != 0
			? delegate.getAcceptLanguageHeader()
			: null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getByteRangeHeader()
	 */
	public String getByteRangeHeader() {
		return delegate.getByteRangeHeader();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getCookieCount()
	 */
	public int getCookieCount() {
		// With the cookie bit cleared, the count is 0 and getCookies() is null, so callers must
		// check the count before touching the buffer.
		return (ordinal & MASK_COOKIES) != 0
			? delegate.getCookieCount() : 0;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getCookies()
	 */
	public String[] getCookies() {
		return (ordinal & MASK_COOKIES) != 0 ? delegate.getCookies() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getServerName()
	 */
	public String getServerName() {
		return delegate.getServerName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getClientID()
	 */
	public ObjectID getClientID() {
		return (ordinal & MASK_USER_AGENT_HEADER) != 0
			? delegate.getClientID() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getUserID()
	 */
	public ObjectID getUserID() {
		return (ordinal & MASK_USER_ID) != 0
			? delegate.getUserID() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.wps.resolver.utils.DigestCacheKey#getVirtualPortalID()
	 */
	public ObjectID getVirtualPortalID() {
		return delegate.getVirtualPortalID();
	}

	public int hashCode() {
		// Not cached: the delegate may change between calls, so the hash is recomputed from the
		// masked getters each time.
		return hash(Hash.hash(), this);
	}

}
