/*
 * Provides equality, a hashing helper, a debug dump and a readable form for cache keys built from
 * request data. That data is a user id, client id, server name, virtual portal id, three request
 * headers and a cookie array. Equality and the static hash helper both cover the same eight
 * values, which keeps equal keys on equal hash codes when subclasses build hashCode from hash.
 * Subclasses supply the accessors, clone and hashCode.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A base class for a key that can be used by the cache.
 * It implements the basic functionality required by the cache.
 */
 public abstract class AbstractDigestCacheKey implements DigestCacheKey, DebugParser
 {
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Shared zero-length array that subclasses can use as a cookie buffer holding no entries.
	 */
	protected final static String[] EMPTY_BUFFER = new String[0];

	/**
	 * Only the first getCookieCount entries of each cookie array are compared, so unused slots
	 * past the count do not affect equality.
	 */
	private static boolean equals(DigestCacheKey lhs, DigestCacheKey rhs)
	{
		return
		(
			Algorithm.equal(lhs.getUserID(), rhs.getUserID()) &&
			Algorithm.equal(lhs.getAcceptLanguageHeader(), rhs.getAcceptLanguageHeader()) &&
			Algorithm.equal(lhs.getClientID(), rhs.getClientID()) &&
			Algorithm.equal(lhs.getAcceptEncodingHeader(), rhs.getAcceptEncodingHeader()) &&
			Algorithm.equal(lhs.getByteRangeHeader(), rhs.getByteRangeHeader())&&
			Algorithm.equal
			(
				lhs.getCookies(), 0, lhs.getCookieCount(), 
				rhs.getCookies(), 0, rhs.getCookieCount()
			) &&
			Algorithm.equal(lhs.getServerName(), rhs.getServerName()) &&
			Algorithm.equal(lhs.getVirtualPortalID(), rhs.getVirtualPortalID())
		);
	}
	/**
	 * Folds the same eight values into the seed in a fixed order, each call taking the previous
	 * code. The cookie array contributes only its first getCookieCount entries, matching equals.
	 */
	protected static int hash(int code, DigestCacheKey key)
	{
		assert key != null;
		
		code = Hash.hash(code, key.getServerName());
		code = Hash.hash(code, key.getByteRangeHeader());
		code = Hash.hash(code, key.getVirtualPortalID());
		code = Hash.hash(code, key.getAcceptEncodingHeader());
		code = Hash.hash(code, key.getAcceptLanguageHeader());
		code = Hash.hash(code, key.getClientID());
		code = Hash.hash(code, key.getCookies(), 0, key.getCookieCount());
		return Hash.hash(code, key.getUserID());
	}
		
	public AbstractDigestCacheKey() 
	{
		super();
	}
	public abstract DigestCacheKey clone();
	
	/**
	 * Final, so subclasses cannot narrow it: any DigestCacheKey with the same eight values is
	 * equal, even an instance of another implementing class.
	 */
	public final boolean equals(Object obj)
	{
		if(obj == this)
			 return true;
		if(obj instanceof DigestCacheKey)
			return equals(this, (DigestCacheKey) obj);
			
		return false;
	}
	
	/**
	 * The anonymous parser reads the key's accessors when dump runs, so it reflects the key's
	 * state at that moment, not when the reader was created.
	 */
	public XMLReader getDumpReader(Map mState) 
	{
		return new DebugParserBase(this, mState) 
		{
			public void dump(Object owner) throws SAXException, IOException
			{
				dumpObject("userID", getUserID());
				dumpObject("clientID", getClientID());
				dumpString("serverName", getServerName());
				dumpObject("virtualPortalID", getVirtualPortalID());
				dumpString("acceptEncoding", getAcceptEncodingHeader());
				dumpString("acceptLanguage", getAcceptLanguageHeader());
				dumpString("byteRange", getByteRangeHeader());
				dumpList("cookies", getCookies(), 0, getCookieCount());
			}
		};
	}
	
	public abstract int hashCode();
	/**
	 * Builds one bracketed string with a user block, a headers block and a cookies block, leaving
	 * out empty values. Example: user u1, encoding gzip, language en and cookies {a, 1} give
	 * [{user: u1}{headers: [gzip], [en]}{cookies: [a]=[1]}].
	 */
	public String toString()
	{
		final String OPEN_BRACE = "{";
		final String CLOSE_BRACE = "}";
		final String OPEN_BRACKET = "[";
		final String CLOSE_BRACKET = "]";

		final String CAPTION_COOKIES = "cookies";
		final String CAPTION_USER = "user";
		final String CAPTION_HEADERS = "headers";

		final String COMMA_SEPARATOR = ", ";
		final String SEPARATOR = ": ";

		final String OPEN_MARKER = OPEN_BRACE;
		final String CLOSE_MARKER = CLOSE_BRACE;

		final StringBuilder buffer = new StringBuilder();
		
		final String USER_ID = com.ibm.wps.state.logging.Helper.toString(getUserID());
		final String ACCEPT_ENCODING_HEADER = getAcceptEncodingHeader();
		final String ACCEPT_LANGUAGE_HEADER = getAcceptLanguageHeader();
		final String BYTE_RANGE_HEADER = getByteRangeHeader();
		final String CLIENT_ID = com.ibm.wps.state.logging.Helper.toString(getClientID());
		final String SERVER_NAME = getServerName();
		final String VIRTUAL_PORTAL_ID = com.ibm.wps.state.logging.Helper.toString(getVirtualPortalID());

		String separator;

		buffer.append(OPEN_BRACKET);
		if(StringUtils.isStringNonEmpty(USER_ID))
			buffer.append(OPEN_MARKER).append(CAPTION_USER).append(SEPARATOR).append(USER_ID).append(CLOSE_MARKER);
			
		buffer.append(OPEN_MARKER).append(CAPTION_HEADERS);
		
		// separator starts as ": " and becomes ", " after the first value is written, so a headers
		// block with no values comes out as {headers}.
		separator = SEPARATOR;
		if(StringUtils.isStringNonEmpty(ACCEPT_ENCODING_HEADER))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(ACCEPT_ENCODING_HEADER).append(CLOSE_BRACKET);
			separator = COMMA_SEPARATOR;
		}
		if(StringUtils.isStringNonEmpty(ACCEPT_LANGUAGE_HEADER))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(ACCEPT_LANGUAGE_HEADER).append(CLOSE_BRACKET);
			separator = COMMA_SEPARATOR;
		}
		if(StringUtils.isStringNonEmpty(BYTE_RANGE_HEADER))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(BYTE_RANGE_HEADER).append(CLOSE_BRACKET);
			separator = COMMA_SEPARATOR;
		}
		if(StringUtils.isStringNonEmpty(CLIENT_ID))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(CLIENT_ID).append(CLOSE_BRACKET);
			separator = COMMA_SEPARATOR;
		}
		if(StringUtils.isStringNonEmpty(SERVER_NAME))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(SERVER_NAME).append(CLOSE_BRACKET);
			separator = COMMA_SEPARATOR;
		}
		if(StringUtils.isStringNonEmpty(VIRTUAL_PORTAL_ID))
		{
			buffer.append(separator).append(OPEN_BRACKET).append(VIRTUAL_PORTAL_ID).append(CLOSE_BRACKET);
		}
		buffer.append(CLOSE_MARKER);

		
		buffer.append(OPEN_MARKER).append(CAPTION_COOKIES);
		separator = SEPARATOR;
		{
			// the first half of the buffer holds the names, the second half the values
			final int COOKIE_COUNT = getCookieCount()>>1;
			final String[] COOKIES = getCookies();
			for(int i=0; i<COOKIE_COUNT; ++i)
			{
				buffer.append(separator).append(OPEN_BRACKET).append(COOKIES[i]).append("]=[").append(COOKIES[COOKIE_COUNT+i]).append(CLOSE_BRACKET);
				separator = COMMA_SEPARATOR;
			}
		}
		buffer.append(CLOSE_MARKER);
		
		buffer.append(CLOSE_BRACKET);
		return buffer.toString();
	}
}
