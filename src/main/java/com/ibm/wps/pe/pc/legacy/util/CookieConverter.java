package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.Cookie;

/**
 * Builds a new cookie whose name is mapped through the legacy namespace mapper; the value and
 * other attributes carry over unchanged, so decode reverses encode only as far as the mapper's
 * decode reverses its encode.
 */
public class CookieConverter {

	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(
			CookieConverter.class);

    /**
     * Decodes a cookie by mapping the name of the cookie from the namespace back to its public name.
     * @param oid the namespace
     * @param cookie the cookie to decode
     * @return a new cookie with the decoded name
     */
    public static Cookie decode(ObjectID oid, Cookie cookie) {
		if (logger.isLogging(112)) 
			logger.entry(112, "decode", new Object[] {oid, cookie});
		NamespaceMapper nsm = NamespaceMapperAccess.getNamespaceMapper();
		// The Cookie constructor rejects names that are not valid cookie tokens, so a mapped name
		// that is not one makes this throw IllegalArgumentException.
		Cookie decodedCookie = new Cookie(nsm.decode(oid, cookie.getName()),cookie.getValue());
		decodedCookie.setVersion(cookie.getVersion());
		decodedCookie.setSecure(cookie.getSecure());
		// Path, domain and comment are copied only when set, leaving the new cookie's defaults
		// otherwise; version, secure flag and max age are always copied.
		if (cookie.getPath() != null) decodedCookie.setPath(cookie.getPath());
		decodedCookie.setMaxAge(cookie.getMaxAge());
		if (cookie.getDomain() != null) decodedCookie.setDomain(cookie.getDomain());
		if (cookie.getComment() != null) decodedCookie.setComment(cookie.getComment());
		if (logger.isLogging(112)) 
			logger.exit(112, "decode", decodedCookie);
		return decodedCookie;
	}

	/**
	 * Encodes a cookie by mapping the name of the cookie into the namespace.
	 * @param oid the namespace
	 * @param cookie the cookie to encode
	 * @return a new cookie with the encoded name
	 */
	public static Cookie encode(ObjectID oid,Cookie cookie) {
		if (logger.isLogging(112)) 
			logger.entry(112, "encode", new Object[] {oid, cookie});
		NamespaceMapper nsm = NamespaceMapperAccess.getNamespaceMapper();
		// Mirrors decode; the mapper is looked up again on every call.
		Cookie encodedCookie = new Cookie(nsm.encode(oid, cookie.getName()), cookie.getValue());
		encodedCookie.setVersion(cookie.getVersion());
		encodedCookie.setSecure(cookie.getSecure());
		if (cookie.getPath() != null) encodedCookie.setPath(cookie.getPath());
		encodedCookie.setMaxAge(cookie.getMaxAge());
		if (cookie.getDomain() != null) encodedCookie.setDomain(cookie.getDomain());
		if (cookie.getComment() != null) encodedCookie.setComment(cookie.getComment());
		if (logger.isLogging(112)) 
			logger.exit(112, "encode", encodedCookie);
		return encodedCookie;
	}
}
