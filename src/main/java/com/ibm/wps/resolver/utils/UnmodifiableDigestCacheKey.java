/*
 * Builds a frozen snapshot of a DigestCacheKey. The constructor copies each field from the source
 * key once, interns the header strings, the server name and every cookie, and stores the source's
 * hash code. The getters return the stored fields, clone returns the same object, and hashCode
 * returns the stored value, so the snapshot can be shared and used as a map key without being
 * recomputed.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;

public class UnmodifiableDigestCacheKey extends AbstractDigestCacheKey
	implements DigestCacheKey, Unmodifiable, Serializable
{
	private final String acceptEncodingHeader;

	private final String acceptLanguageHeader;

	private final String byteRangeHeader;

	private final ObjectID clientID;

	private final String[] cookies;

	/**
	 * Copied from the source key's hashCode at construction and returned unchanged by hashCode.
	 */
	private final int hashCode;

	private final ObjectID userID;

	private final ObjectID virtualPortalID;
	
	private final String serverName;

	public UnmodifiableDigestCacheKey(DigestCacheKey key)
	{
		assert key != null;

		// This object is immutable so no need to save off a simple copy.
		acceptEncodingHeader = StringUtils.intern(key.getAcceptEncodingHeader());
		acceptLanguageHeader = StringUtils.intern(key.getAcceptLanguageHeader());
		byteRangeHeader = StringUtils.intern(key.getByteRangeHeader());
		clientID = key.getClientID();
		userID = key.getUserID();
		virtualPortalID = key.getVirtualPortalID();
		serverName = StringUtils.intern( key.getServerName() );

		// Intern all cookies.
		if (key.getCookieCount() > 0)
		{
			// The array is sized by getCookieCount, not by the length of getCookies, so only the
			// first count entries of the source array are copied; for example, a count of 2 gives
			// a new two-slot array that is filled at index 1, then at index 0.
			cookies = new String[key.getCookieCount()];
			// This local shadows the field, which is why the loop writes through this.cookies.
			String[] cookies = key.getCookies();
			for (int i = this.cookies.length - 1; i >= 0; --i)
				this.cookies[i] = StringUtils.intern(cookies[i]);
		}
		else
			cookies = EMPTY_BUFFER;
		
		// Compute the hashCode.
		hashCode = key.hashCode();
		// Runs only with assertions enabled: it checks that the inherited hash over this
		// snapshot's fields gives the same value as the source key, so the stored hashCode matches
		// the copied state.
		assert hashCode == hash(Hash.hash(), this);
	}

	/**
	 * Every field is final, so the instance itself serves as its clone.
	 */
	public UnmodifiableDigestCacheKey clone()
	{
		return this;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptEncodingHeader()
	 */
	public String getAcceptEncodingHeader()
	{
		return acceptEncodingHeader;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getAcceptLanguageHeader()
	 */
	public String getAcceptLanguageHeader()
	{
		return acceptLanguageHeader;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getByteRangeHeader()
	 */
	public String getByteRangeHeader()
	{
		return byteRangeHeader;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getClientID()
	 */
	public ObjectID getClientID()
	{
		return clientID;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getCookieCount()
	 */
	public int getCookieCount()
	{
		return cookies.length;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getCookies()
	 */
	public String[] getCookies()
	{
		return cookies;
	}

	public String getServerName()
	{
		return serverName;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getUserID()
	 */
	public ObjectID getUserID()
	{
		return userID;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheKey#getVirtualPortalID()
	 */
	public ObjectID getVirtualPortalID()
	{
		return virtualPortalID;
	}

	public int hashCode()
	{
		return hashCode;
	}
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static final long serialVersionUID = 70L;
}
