/*
 * Read-only view of the request attributes a digest is computed from; clone gives callers a
 * separate key object to keep.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;

public interface DigestCacheKey
	extends Cloneable
{
	DigestCacheKey clone();
	
	String getAcceptEncodingHeader();
	
	String getAcceptLanguageHeader();
	
	String getByteRangeHeader();
	
	ObjectID getClientID();
	
	int getCookieCount();
	
	String[] getCookies();
	
	String getServerName();
	
	ObjectID getUserID();
	
	ObjectID getVirtualPortalID();
}
