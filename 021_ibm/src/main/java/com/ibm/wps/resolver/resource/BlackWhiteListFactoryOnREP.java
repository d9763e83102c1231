package com.ibm.wps.resolver.resource;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.util.NameValuePairs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Black/white list factory that works like <code>BlackWhiteListFactoryOnFile</code>, but takes its entries
 * from the parameters of the portal configuration service instead of a file.
 * <br><br>
 * Each entry is made of three settings sharing a common key:<br>
 * <code>"com.ibm.portal.resource." + key + ".contextroot"</code><br>
 * <code>"com.ibm.portal.resource." + key + ".whitelist"</code><br>
 * <code>"com.ibm.portal.resource." + key + ".blacklist"</code><br>
 * The three values are joined into one line in the format read by <code>BlackWhiteListFactoryOnFile</code>.
 * Entries with a missing or empty value are logged and ignored, as are settings with the prefix but without a suffix.
 */
@SuppressWarnings({"javadoc", "nls"})
public class BlackWhiteListFactoryOnREP extends BlackWhiteListFactoryOnFile {

    //
    // CONSTANTS
    //

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The class name to be used in logging. */
    private static final String LOG_CLASS = BlackWhiteListFactoryOnREP.class.getName();

    /** The log level used in this class. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger to be used in this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The common prefix of the names in the persistency. */
    private static final String PREFIX = "com.ibm.portal.resource.";

    /** The common suffix for the context root entry. */
    private static final String CONTEXT_ROOT_SUFFIX = ".contextroot";

    /** The common suffix for white list entries. */
    private static final String WHITE_LIST_SUFFIX = ".whitelist";

    /** The common suffix for black list entries. */
    private static final String BLACK_LIST_SUFFIX = ".blacklist";

    //
    // CLASS FIELDS
    //

    /** The default access used by the constructor taking only the dependencies. */
    private static final boolean DEFAULT_ACCESS = false;

    //
    // INNER CLASSES
    //

    /**
     * Interface of all services this service needs as dependencies.
     */
    public static interface Dependencies extends BlackWhiteListFactoryOnFile.Dependencies {

        /**
         * @return The helper to access cached objects.
         */
        public CacheManagerService getCacheManagerService();

        /**
         * @return The access to the configuration service.
         */
        @Override
        public ConfigService getConfigService();

    }

    //
    // CONSTRUCTORS
    //

    /**
     * @param aDeps The services to access other singletons.
     */
    public BlackWhiteListFactoryOnREP(final Dependencies aDeps) {
        // Uses the shared cache named by AbstractRequestDispatcherFactory.CACHE_BLACK_WHITE_LIST
        // and the default access of false, the same defaults as
        // BlackWhiteListFactoryOnServletContext.
        this(aDeps.getCacheManagerService().getCacheFactory().getCache(AbstractRequestDispatcherFactory.CACHE_BLACK_WHITE_LIST), DEFAULT_ACCESS, aDeps);
    }

    /**
     * @param aCache The cache singleton to be used.
     * @param aDefault The data access mode to be used.
     * @param aDeps The services to access other singletons.
     */
    public BlackWhiteListFactoryOnREP(final Cache<Object, Object> aCache, final boolean aDefault, final Dependencies aDeps) {
        // The base class must be fully set up first, because the loop below hands each generated
        // line to the inherited add().
        super(aCache, aDefault, aDeps);

        final String LOG_METHOD = "BlackWhiteListFactoryOnREP(aCache, aDefault, aDeps)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, Boolean.valueOf(aDefault));
        }

        final ConfigService configService = aDeps.getConfigService();
        final NameValuePairs nameValuePairs = configService.getParameters();

        /*
         * Find all relevant keys
         */
        final HashSet<String> relevantSettings = new HashSet<String>(50);
        // Collects the shared key of every parameter under PREFIX. The key is the text between the
        // prefix and the next dot, so "com.ibm.portal.resource.foo.whitelist" yields "foo". The
        // set merges the three settings of one key, so each key is processed only once.
        final Iterator<String> iter = nameValuePairs.names();
        while (iter.hasNext()) {
            final String name = iter.next();
            if (name.startsWith(PREFIX)) {
                if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Seeing key [{0}].", new Object[] {name});
                // Get the shared part
                String key = name.substring(PREFIX.length());
                // A name with the prefix but no further dot, such as
                // "com.ibm.portal.resource.foo", has no suffix and is skipped. A name with an
                // unknown suffix still adds its key, and that key is then reported below for its
                // missing values.
                if (key.indexOf('.') != -1) {
                    key = key.substring(0, key.indexOf('.'));
                    relevantSettings.add(key);
                } else {
                    LOGGER.logp(Level.SEVERE, LOG_CLASS, LOG_METHOD, "Unexpected key [{0}] not processed.", new Object[] {name});
                }
            }
        }
        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Found keys [{0}].", new Object[] {relevantSettings});
        /*
         * Read the values for certain keys
         */
        for (final String key : relevantSettings) {
            // Missing parameters default to "" and values are trimmed, so a setting that holds
            // only whitespace counts as missing.
            final String contextRoot = nameValuePairs.getString(PREFIX + key + CONTEXT_ROOT_SUFFIX, "").trim();
            final String whiteList = nameValuePairs.getString(PREFIX + key + WHITE_LIST_SUFFIX, "").trim();
            final String blackList = nameValuePairs.getString(PREFIX + key + BLACK_LIST_SUFFIX, "").trim();
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Found values for keys [{0}]: contextroot [{1}], whitelist [{2}], blacklist[{3}].", new Object[]{key, contextRoot, whiteList, blackList});
            }
            // All three checks run before any decision, so every missing value of a key is logged
            // in one pass. A key missing any value adds no entry at all.
            boolean settingsComplete = true;
            if (contextRoot.isEmpty()) {
                settingsComplete = false;
                LOGGER.logp(Level.SEVERE, LOG_CLASS, LOG_METHOD, "Value missing for key [{0}].", new Object[]{PREFIX + key + CONTEXT_ROOT_SUFFIX});
            }
            if (whiteList.isEmpty()) {
                settingsComplete = false;
                LOGGER.logp(Level.SEVERE, LOG_CLASS, LOG_METHOD, "Value missing for key [{0}].", new Object[]{PREFIX + key + WHITE_LIST_SUFFIX});
            }
            if (blackList.isEmpty()) {
                settingsComplete = false;
                LOGGER.logp(Level.SEVERE, LOG_CLASS, LOG_METHOD, "Value missing for key [{0}].", new Object[]{PREFIX + key + BLACK_LIST_SUFFIX});
            }
            if (settingsComplete) {
                //
                // Add the entry to the black whitelist
                //
                final String formattedLine = toFormattedLine(contextRoot, whiteList, blackList, key);
                add(formattedLine);
            } else {
                LOGGER.logp(Level.SEVERE, LOG_CLASS, LOG_METHOD, "Incomplete settings for keys [{0}] are ignored.", new Object[]{PREFIX + key + ".*"});
            }

        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    // Joins the three values with single spaces and appends a comment naming the source key. For
    // example, "/app", "w", "b" and key "foo" give "/app w b # generated by
    // BlackWhiteListFactoryOnREP for key 'foo'".
    private static final String toFormattedLine(final String aContextRoot, final String whitelist, final String blacklist, final String key) {

        final String LOG_METHOD = "add(aContextRoot, whitelist, blacklist)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aContextRoot, whitelist, blacklist });
        }

        // Format line
        final StringBuilder sb = new StringBuilder(200);
        sb.append(aContextRoot);
        sb.append(" ");
        sb.append(whitelist);
        sb.append(" ");
        sb.append(blacklist);
        // Trailing comment names the key the line was generated from
        sb.append(" # generated by BlackWhiteListFactoryOnREP for key '");
        sb.append(key);
        sb.append("'");
        final String result = sb.toString();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);
        }

        return result;
    }

}
