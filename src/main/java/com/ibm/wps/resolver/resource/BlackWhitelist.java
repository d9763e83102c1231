package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.resolver.utils.cache.CachedBlackWhitelist;

import java.util.regex.PatternSyntaxException;

/**
 * Adds no behaviour of its own. Pattern handling, caching and matching all come from
 * CachedBlackWhitelist.
 */
public class BlackWhitelist
    extends CachedBlackWhitelist
{

    protected static final String COPYRIGHT
        = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 "
            + "- All Rights reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * @param aKey the cache key to be used.
     * @param aCache the direct access cache to use for regexes.
     * @throws java.util.regex.PatternSyntaxException if a pattern is not a
     * valid regular expression.
     */
    public BlackWhitelist(final BlackWhitelistCacheKey aKey,
        final Cache<Object, Object> aCache)
        throws PatternSyntaxException
    {
        // Declared to throw PatternSyntaxException when a pattern in the key is not a valid
        // regular expression.
        super(aKey, aCache);
    }

}
