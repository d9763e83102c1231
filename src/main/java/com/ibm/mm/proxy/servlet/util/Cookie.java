package com.ibm.mm.proxy.servlet.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Simple cookie class which parses a Cookie string, allows to change the Header
 * and returns the new string again
 * 
 */
public class Cookie {
    
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "+
        ", "+
        "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All "+ 
        "Rights reserved. US Government Users Restricted Rights - Use, "+ 
        "duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with IBM Corp.";

    // Magic cookie prefix and domain separator
    public static final String MAGIC_COOKIE_PREFIX = "prx_";
    public static final char COOKIE_SEPARATOR = '.';
    
	private static final int NAME_IDX = 0;
	private static final int VALUE_IDX = 1;
	
	// cookie names
	/**
	 * Used in cookies to indicate the lifetime information. 
	 */
	protected static final String EXPIRES = "expires"; //$NON-NLS-1$
	/**
	 * Used in cookies to indicate the maximum age of the cookie in seconds.
	 * <BR>
	 *     If no expires date has been parsed before, the expires date
	 *     will be derived from it in our constructor
	 */
	protected static final String MAX_AGE = "max-age"; //$NON-NLS-1$
	/**
	 * Used in cookies to indicate the path within the domain for which the 
	 * cookie is valid.  This also works for sub-paths.
	 */
	protected static final String PATH = "path"; //$NON-NLS-1$
	/**
	 * Used in cookies to indicate the domain for which the cookie is valid.
	 */
	protected static final String DOMAIN = "domain"; //$NON-NLS-1$
	/**
	 * Used in cookies to indicate that this is a secure cookie that should
	 * not be sent beyond https.
	 */
	protected static final String SECURE = "secure"; //$NON-NLS-1$
	/**
	 * Digest in cookie
	 */
	protected static final String DIGEST = "digest";
	protected static final String EQUALS = "="; //$NON-NLS-1$
	protected static final String SEPARATOR = "; "; //$NON-NLS-1$

	private static DateFormat makeDateFormat() {
		DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z"); //$NON-NLS-1$
		df.setTimeZone(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
		return df;
	}

	/**
	 * Shared by all instances; it formats expires values derived from max-age, in GMT.
	 */
	private static final DateFormat DF = makeDateFormat();

	private String name = null;

	private String value = null;
	
	private String expires = null;

	private String domain = null;

	private String path = null;
	
	private String digest = null;

	private boolean secure = false;

	// Allow this class to be derived
	public Cookie() { }

	/**
	 * Create a new cookie object from the given cookie string
	 * @param cookieString
	 * @return the new Cookie object
	 */
	// FACTORY METHOD
	public static Cookie newCookie(String cookieString) {
		
	    // Strings starting with "prx_" become a ProxyCookie, and all others a plain Cookie. The
	    // string must not be null.
	    Cookie c;
	    if (isProxyCookieString(cookieString)){
		    // allways a proxy cookie
		    c = new ProxyCookie(cookieString);
	    }
	    else {
		    c = new Cookie(cookieString);
	    }
	    return c;
	}
	

	/**
	 * Creates a new Cookie object from a cookie string. 
	 *   <BR>
	 *       Only works for non-proxy cookies. 
	 *   Will always create a "Cookie".  Otherwise we can't create the subclasses
	 * @param cookieString the cookie string from the HTTP response headers
	 */
	public Cookie(String cookieString) {
		// This always builds a plain Cookie, even for "prx_" strings. Use newCookie() to get
		// dispatch.
		splitCookie(cookieString);
	}

	/**
	 * splits the actual cookie string into it's key-value pairs.
	 * 
	 * @param cookieString the cookie String
	 */
	private void splitCookie(String cookieString) {
		//split the cookie after the occurance of a ;.
		String[] kvps = cookieString.split(";");
		String maxAge=null;
		
		// Tokens are split on ';' and trimmed. Attribute names match case-insensitively, and a
		// later duplicate overrides an earlier one. Unknown attributes are dropped, and digest is
		// never parsed here.
		secure = false;
		
		for (int i = 0; i < kvps.length; i++) {
			String cookieToken = kvps[i].trim();
			String[] split = null;
			int idx = cookieToken.indexOf("="); //$NON-NLS-1$
			
			// Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c". For "a=" the
			// value stays null.
			if (idx > -1) {
				//split it into pair
				split = new String[2];
				split[NAME_IDX] = cookieToken.substring(0, idx);
				if (cookieToken.length() > idx + 1)
					split[VALUE_IDX] = cookieToken.substring(idx + 1);
			}
			else {
				//didn't find a "=" just store as a token
				split = new String[1];
				split[0] = cookieToken;
			}

			//the first valid becomes the name and value
			if (i == 0) {
				// The first token is always taken as the name, even without '='; in that case the
				// value is null.
				name = split[NAME_IDX];
				value = split.length == 2 ? split[VALUE_IDX] : null;
			}
			//otherwise, it's one of a bunch of standard properties
			else if (EXPIRES.equalsIgnoreCase(split[NAME_IDX])) {
				expires = split.length == 2 ? split[VALUE_IDX] : null;
			}
			else if (MAX_AGE.equalsIgnoreCase(split[NAME_IDX])) {
				maxAge = split.length == 2 ? split[VALUE_IDX] : null;
				// max-age converts only if no expires came earlier; an expires appearing later
				// overwrites it. For example, max-age=3600 gives now + 3,600,000 ms. The 1000L
				// keeps large second counts from overflowing int.
				if (expires == null) {
					// calculate the expires time for the current time
					try {
						synchronized (DF) {
							expires = DF.format(new Date(System.currentTimeMillis() + 1000L * Integer.parseInt(maxAge)));
						}
					} 
					catch (NumberFormatException e) {
						// A missing or non-numeric max-age leaves expires null.
						e.printStackTrace();
					}
				}
			}
			else if (PATH.equalsIgnoreCase(split[NAME_IDX])) {
				path = split.length == 2 ? split[VALUE_IDX] : null;
			}
			else if (DOMAIN.equalsIgnoreCase(split[NAME_IDX])) {
				domain = split.length == 2 ? split[VALUE_IDX] : null;
			}
			else if (SECURE.equalsIgnoreCase(split[NAME_IDX])) {
				secure = true;
			}
		}
	}

	/**
	 * creates an cookie string out of the given Cookie object.
	 * 
	 * @return cookie string
	 */
	public String toString() {
		// Rebuilds "name=value; expires=...; path=...; domain=...; secure" with lowercase
		// attribute names. max-age and digest are not written. For example, "SID=1; Path=/;
		// Secure" becomes "SID=1; path=/; secure".
		StringBuffer buf = new StringBuffer();
		
		//start with the name / value pair
		buf.append(name).append(EQUALS);
		if (value != null)
			buf.append(value);
		
		//and add all of the standard properties
		if (expires != null) {
			buf.append(SEPARATOR).append(EXPIRES).append(EQUALS).append(expires);
		}
		if (path != null) {
			buf.append(SEPARATOR).append(PATH).append(EQUALS).append(path);
		}
		if (domain != null) {
			buf.append(SEPARATOR).append(DOMAIN).append(EQUALS).append(domain);
		}
		
		if (secure) {
			buf.append(SEPARATOR).append(SECURE);
		}
		
		return buf.toString();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return Returns the digest.
	 */
	public String getDigest() {
		return digest;
	}

	/**
	 * @param digest The digest to set.
	 */
	public void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return Returns the expires.
	 */
	public String getExpires() {
		return expires;
	}

	/**
	 * @param expires
	 *            The expires to set.
	 */
	public void setExpires(String expires) {
		this.expires = expires;
	}

	/**
	 * @return Returns the domain.
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * @param domain
	 *            The domain to set.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * @return Returns the path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path The path to set.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return Returns the secure flag.
	 */
	public boolean isSecure() {
		return secure;
	}

	/**
	 * @param secure The secure flag to set.
	 */
	public void setSecure(boolean secure) {
		this.secure = secure;
	}
	
	/*
	 * This is used to check if the current cookie is of type ProxyCookie with the 
	 *  hasRemoteCookie API if it is not it should return false
	 */
	public boolean hasRemoteCookie() {
	    // A plain cookie never wraps a remote cookie.
	    return (false);
	}
	
	/*
	 * This is used to get the Remote Cookie inside the proxy cookie is present
	 * We should use this API only after we check the hasRemoteCookie API
	 */
	public Cookie getRemoteCookie() {
	    // Always null for a plain cookie; check hasRemoteCookie() first.
	    return (null);
	}
	
	
	/*
	 * Return true if the cookie has the proxy cookie prx_ prefix present
	 */
	public static boolean isProxyCookieString(String cookieString) {
	    // The prefix match is case-sensitive, and a null string throws.
	    return (cookieString.startsWith (MAGIC_COOKIE_PREFIX));	    
	}
	
	/*
	 * Get the remote cookie id from the string
	 */
	public static String getRemoteCookieIDFromString(String cookieString) {
	    // Returns null when the string lacks the "prx_" prefix.
	    String remoteCookieString = null;
	    if (cookieString.startsWith (MAGIC_COOKIE_PREFIX)){
		    remoteCookieString = ProxyCookie._getRemoteCookieString( cookieString );
	    }
	    return (remoteCookieString);
	}
	
} // end Cookie class
