package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.NameValuePairs;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A black/white list built from ConfigService parameters. By default it blocks everything under
 * "WEB-INF/" and has no whitelist. Paths are matched as given, with no resource-root trimming.
 */
public class DefaultWebAppBlackWhiteList
    extends BlackWhitelist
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
     * <code>DEFAULT_WEBAPP_BLACKLIST_PATTERN</code> protects
     * <code>"WEB-INF"</code> directory from prohibited access.
     */
    private static final String DEFAULT_WEBAPP_BLACKLIST_PATTERN
        = "WEB-INF/.*";

    /**
     * There is no default whitelist.
     */
    private static final String DEFAULT_WEBAPP_WHITELIST_PATTERN = null;

    /**
     * The name of the boolean parameter defining the default access when the
     * requested path does not match the patterns.
     */
    public static final String KEY_DEFAULT_ACCESS
        = DefaultWebAppBlackWhiteList.class.getName() + ".defaultAccess";

    /**
     * The name of the pattern to be used to prohibit the access to the black
     * listed pages.
     */
    public static final String KEY_WEBAPP_BLACKLIST
        = DefaultWebAppBlackWhiteList.class.getName() + ".blacklist";

    /**
     * The name of the pattern to be used to allow access to the white listed
     * pages.
     */
    public static final String KEY_WEBAPP_WHITELIST
        = DefaultWebAppBlackWhiteList.class.getName() + ".whitelist";

    /**
     * <code>LOG_CLASS</code> is used for logging.
     */
    private static final String LOG_CLASS
        = DefaultWebAppBlackWhiteList.class.getName();

    /**
     * <code>LOG_LEVEL</code> is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * <code>LOGGER</code> is used for logging.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * @param aParams the name-value pairs to get value from.
     * @param aKey the parameter name to check.
     * @param aDefault the default value to return if parameter is not in the
     * aParams collection or does not support the value type requested.
     * @return the boolean value.
     */
    private static final boolean getValue(final String aKey,
        final NameValuePairs aParams, final boolean aDefault)
    {
        // Returns aDefault when the key is absent or its value cannot be read as a boolean.
        return aParams.getBoolean(aKey, aDefault);
    }

    /**
     * @param aParams the name-value pairs to get value from.
     * @param aKey the parameter name to check.
     * @param aDefault the default value to return if parameter is not in the
     * aParams collection or does not support the value type requested.
     * @return the string value.
     */
    private static final String getValue(final String aKey,
        final NameValuePairs aParams, final String aDefault)
    {
        // Returns aDefault when the key is absent. For the whitelist that default is null, meaning
        // no whitelist.
        return aParams.getString(aKey, aDefault);
    }

    /**
     * Dependencies injector interface.
     */
    public interface Dependencies
    {

        /**
         * @return the configuration service supplying input parameters.
         * Not <code>null</code>.
         */
        public ConfigService getConfigService();
    }

    /**
     * The cached string representation of this one.
     */
    private String toString;

    /**
     * Configures properties from the configuration service.
     * @param aCache the direct access cache to use for regexes.
     * @param aDefault the behaviour when patterns does not match. Use
     * <code>true</code> to grant access.
     * @param aDeps the injected dependencies.
     */
    public DefaultWebAppBlackWhiteList(final Cache<Object, Object> aCache,
        final boolean aDefault, final Dependencies aDeps)
    {
        // aDeps and its configuration service must not be null, or this constructor fails before
        // the list is built.
        this(aCache, aDefault, aDeps.getConfigService().getParameters());
    }

    /**
     * Configures properties from the name-value pairs.
     * @param aCache the direct access cache to use for regexes.
     * @param aDefault the behaviour when patterns does not match. Use
     * <code>true</code> to grant access.
     * @param aParams the input parameters.
     */
    private DefaultWebAppBlackWhiteList(final Cache<Object, Object> aCache,
        final boolean aDefault, final NameValuePairs aParams)
    {
        // Each value falls back to its default on its own. Configuring only a whitelist still
        // keeps the "WEB-INF/.*" blacklist. A configured KEY_DEFAULT_ACCESS overrides the aDefault
        // argument.
        this(aCache,
            getValue(KEY_WEBAPP_WHITELIST, aParams,
                DEFAULT_WEBAPP_WHITELIST_PATTERN),
            getValue(KEY_WEBAPP_BLACKLIST, aParams,
                DEFAULT_WEBAPP_BLACKLIST_PATTERN),
            getValue(KEY_DEFAULT_ACCESS, aParams, aDefault));
    }

    /**
     * <code>DefaultWebAppBlackWhiteList</code> constructs the instance from
     * the given arguments.
     * @param aCache the direct access cache to use for regexes.
     * @param aWhitelistPattern the whitelist pattern.
     * @param aBlacklistPattern the blacklist pattern.
     * @param aDefault the behaviour when patterns does not match. Use
     * <code>true</code> to grant access.
     */
    private DefaultWebAppBlackWhiteList(final Cache<Object, Object> aCache,
        final String aWhitelistPattern, final String aBlacklistPattern,
        final boolean aDefault)
    {
        // Both patterns and the default access go into the cache key, which the superclass uses
        // for its regex cache.
        super(new BlackWhitelistCacheKey(aWhitelistPattern, aBlacklistPattern,
            aDefault),
            aCache);
    }

    /* (non-Java-doc)
     * @see com.ibm.wps.resolver.resource.BlackWhitelist
     *                  #matches(java.lang.String)
     */
    @Override
    public boolean matches(final String aPath)
    {
        assert aPath != null;
        String LOG_METHOD = "matches(aPath)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS,
                LOG_METHOD,
                new Object [] { aPath, getCacheKey() });
        }
        // The path goes to the superclass unchanged; no prefix is removed, unlike
        // BlackWhiteListOnServletContext.
        boolean bResult = super.matches(aPath);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS,
                LOG_METHOD,
                Boolean.valueOf(bResult));
        }
        return bResult;
    }

    /* (non-Java-doc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Built lazily on first call. An absent pattern prints as "null", e.g. "[(null),
        // (WEB-INF/.*)]". The field is unsynchronized, so concurrent first calls may each build
        // the same string.
        if (toString == null)
        {
            BlackWhitelistCacheKey key = getCacheKey();
            assert key != null;
            toString = "[(" + key.getWhitelistPattern() + "), ("
                + key.getBlacklistPattern() + ")]";
        }
        return toString;
    }
}
