package com.ibm.wps.resolver.utils;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.MessageCodeIOException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

/**
 * Exception for a black and whitelist pattern, reported with the status forbidden.
 */
public class BlackWhitelistException
extends MessageCodeIOException implements LocalizedStatus  {
	
    /**
     * Every instance uses this one message code. The failing pattern and key are passed to it as
     * parameters.
     */
    private static final MessageCode MESSAGE_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_GENERAL_1;
    
    /** constant which holds the copyright */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";
	
	/**
	 * serialisation key
	 */
	private static final long serialVersionUID = 85L;
	
	/** cache key */
	private final BlackWhitelistCacheKey key;
	
	/** the pattern that failed */
	private final String pattern;
	/**
	 * black and whitelist exception.
	 * @param aPattern the failed pattern
	 * @param aKey the failed cache key
	 */
	public BlackWhitelistException(final String aPattern, final BlackWhitelistCacheKey aKey) {
		super();
		
		// The pattern and key are stored as given and may be null.
		key = aKey;
		pattern = aPattern;
	}
	/**
	 * black and whitelist exception.
	 * @param aPattern the failed pattern
	 * @param aKey the failed cache key
	 * @param aCause original cause
	 */
	public BlackWhitelistException(final String aPattern, final BlackWhitelistCacheKey aKey, final Throwable aCause) {
		super(aCause);
		
		key = aKey;
		pattern =aPattern;
	}
	
	/**
	 * &#160;Which key was transformed when failing?
	 * @return the failed cache key
	 */
	public BlackWhitelistCacheKey getKey() {
		return key;
	}

	/** {@inheritDoc} */
	protected MessageCode getMessageCode() {
		return MESSAGE_CODE;
	}	
	
	/** {@inheritDoc} */
    protected Object[] getMessageParameters(final Locale aLocale) {
    	// This passes a single parameter, a pair of the pattern and the key, so the message text
    	// sees both through one placeholder.
    	return new Object[] { Functional.pair(getPattern(), getKey())};
    }

    /**
     * &#160;Which pattern was matched when failing?
     * @return the failed pattern
     */
	public String getPattern() {
		return pattern;
	}
	
	/** {@inheritDoc} */
	@Override
	public int getStatus() {
		// The status is always 403 Forbidden, whatever the cause.
		return HttpServletResponse.SC_FORBIDDEN;
	}
}
