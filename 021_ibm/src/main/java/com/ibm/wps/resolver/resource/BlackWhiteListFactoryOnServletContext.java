package com.ibm.wps.resolver.resource;

import com.ibm.portal.Disposable;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.resource.RequestDispatcherBlackWhiteListFactory;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.resolver.utils.EmptyBlackWhiteList;
import com.ibm.wps.resolver.utils.cache.BlackWhitelistCacheKey;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.util.EventListener;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Black/white list factory that reads the lists of a web application from the context parameters
 * <code>com.ibm.portal.resource.whitelist</code> and <code>com.ibm.portal.resource.blacklist</code>
 * of its servlet context.
 * <br>
 * If neither parameter is set, an empty list is used. The list of each context path is created on first
 * lookup and dropped again when the servlet context is destroyed.
 */
public class BlackWhiteListFactoryOnServletContext implements Functional.UnaryOperator<ServletContext, Functional.UnaryOperator<String, Boolean>>, RequestDispatcherBlackWhiteListFactory, Disposable {

    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The default access used by the constructor taking only the dependencies. */
    private static final boolean DEFAULT_ACCESS = false;

    /**
     * An empty black/whitelist.
     */
    private static final Functional.UnaryOperator<String, Boolean> EMPTY_LIST = EmptyBlackWhiteList.SINGLETON;

    //
    // INNER CLASSES
    //

    /**
     * Drops the list of a servlet context when the context is destroyed.
     */
    private final class Listener implements ServletContextListener {

        /**
         * Dropping the entry makes the next lookup for this context path read the init parameters
         * again, for example after the application is redeployed.
         */
        @Override
        public void contextDestroyed(final ServletContextEvent aEvent) {
            assert aEvent != null;

            removeServletContext(aEvent.getServletContext());
        }

        /**
         * Nothing is prepared here, because addServletContext creates the list on the first
         * lookup.
         */
        @Override
        public void contextInitialized(final ServletContextEvent aEvent) {
            // Lists are created lazily on first lookup.
        }

    }

    //
    // INTERFACES
    //

    /**
     * Interface of services behind the black/whitelist on a servlet context.
     */
    public interface Dependencies {

        /**
         * @return The singleton managing caches for this plugin.
         */
        public CacheManagerService getCacheManagerService();

        /**
         * @return The broker to register event listener.
         */
        public EventBrokerService getEventBrokerService();

    }

    //
    // CONSTANTS
    //

    /** This class' name to be used in logging. */
    private static final String LOG_CLASS = BlackWhiteListFactoryOnServletContext.class.getName();

    /** The log level used in this class. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger to be used in this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    //
    // FIELDS
    //

    /**
     * The cache handed to the created black/whitelists.
     */
    private final Cache<Object, Object> cache;

    /** The default access handed to the created black/whitelists. */
    private final boolean bDefault;

    /** The handle of the listener registered with the event broker. */
    private final EventListener handle;

    /**
     * The black/whitelists of the registered servlet contexts, keyed by context path.
     */
    private volatile Map<String, Functional.UnaryOperator<String, Boolean>> servletContexts = Maps.emptyMap();

    /**
     * The broker the listener is registered with.
     */
    private final EventBrokerService eventBrokerService;

    /**
     * The lock of this singleton to protect the list of servlet contexts.
     */
    private final Object lock = new Object();

    //
    // CONSTRUCTORS
    //

    /**
     * @param aDeps
     */
    public BlackWhiteListFactoryOnServletContext(final Dependencies aDeps) {
        // Uses the shared black/white list cache and the default access of false.
        this(aDeps.getCacheManagerService().getCacheFactory().getCache(AbstractRequestDispatcherFactory.CACHE_BLACK_WHITE_LIST), DEFAULT_ACCESS, aDeps);
    }

    /**
     * @param aCache
     * @param aDefault
     * @param aDeps
     */
    public BlackWhiteListFactoryOnServletContext(final Cache<Object, Object> aCache, final boolean aDefault, final Dependencies aDeps) {
        assert aCache != null;

        final String LOG_METHOD = "BlackWhiteListFactoryOnServletContext(aDefault, aDeps)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, Boolean.valueOf(aDefault));

        cache = aCache;
        bDefault = aDefault;
        eventBrokerService = aDeps.getEventBrokerService();
        // The returned handle is kept so that dispose() can unregister this listener.
        handle = eventBrokerService.addListener(new Listener());

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    //
    // FUNCTIONALITY
    //

    /**
     * Factors a white list for an existing servlet context.
     *
     * @param aContext
     */
    private final Functional.UnaryOperator<String, Boolean> addServletContext(final ServletContext aContext) {
        assert aContext != null;

        final String LOG_METHOD = "addServletContext(aContext)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, toString(aContext));

        final String contextPath = aContext.getContextPath();
        final Functional.UnaryOperator<String, Boolean> result;
        // The map is copy-on-write and published through the volatile field, so unlocked readers
        // see either the old map or the new one and never a half-updated map. The context lock
        // keeps two threads from building a list for the same context. The inner lock serializes
        // all writers of the table. Locks are always taken in the order context, then lock, and
        // removeServletContext takes only the inner lock, so the nesting cannot deadlock.
        synchronized (aContext) {
            // Synchronize on servlet context to prevent the same handling by two threads of the same servlet context at the same time.
            Functional.UnaryOperator<String, Boolean> tResult = servletContexts.get(contextPath);
            // Process each servlet context at most once!
            if (tResult == null) {
                synchronized (this.lock) {
                    // Use a lock to protect the table of known servlet contexts.
                    tResult = servletContexts.get(contextPath);
                    // This check is repeated under the lock, because another thread may have added
                    // the path since the unlocked check.
                    if (tResult == null) {
                        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Updating the list of servlet contexts ...");
                        tResult = createBlackWhitelist(aContext);
                        // The published map is never changed in place. A copy is updated and then
                        // swapped in, because getBlackWhiteList reads it without a lock.
                        final Map<String, Functional.UnaryOperator<String, Boolean>> newList = Collections.newHashMap(this.servletContexts);
                        newList.put(contextPath, tResult);
                        this.servletContexts = newList;
                        if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "New registered contexts [{0}].", new Object[] {servletContexts.keySet()});
                    }
                }
            }
            result = tResult;
        }
        assert result != null;

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));
        return result;
    }

    /**
     * @param aContext
     * @return Answers the black/whitelist to be used to grant access to resources within the given servlet context.
     */
    private final Functional.UnaryOperator<String, Boolean> createBlackWhitelist(final ServletContext aContext) {
        assert aContext != null;

        final String LOG_METHOD = "createBlackWhitelist(aContext)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, toString(aContext));

        final Functional.UnaryOperator<String, Boolean> result;
        final String whiteList = aContext.getInitParameter("com.ibm.portal.resource.whitelist");
        final String blackList = aContext.getInitParameter("com.ibm.portal.resource.blacklist");
        // If neither parameter is non-empty as judged by StringUtils, all such contexts share the
        // one EMPTY_LIST instance and no cache-backed list is built.
        if (!StringUtils.isStringNonEmpty(whiteList) && !StringUtils.isStringNonEmpty(blackList)) {
            result = EMPTY_LIST;
        } else {
            // The key holds both raw parameter values and the default access, and one of the two
            // values may still be null or empty here.
            final BlackWhitelistCacheKey key = new BlackWhitelistCacheKey(whiteList, blackList, bDefault);
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Constructing a new blackwhite list [{0}] for context [{1}] ...", new Object[] {key, toString(aContext)});
            result = new BlackWhiteListOnServletContext(key, cache, aContext);
        }
        assert result != null;

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));
        return result;
    }

    /**
     * Unregisters the listener and forgets all known black/whitelists.
     */
    @Override
    public void dispose() {
        final String LOG_METHOD = "dispose()";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
            DisposableLogger.logDispose();
        }

        // After the listener is removed, destroyed contexts are no longer dropped from the table.
        // Swapping in an empty map releases every list built so far.
        eventBrokerService.removeListener(handle);
        servletContexts = Maps.emptyMap();

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.portal.resolver.resource.RequestDispatcherBlackWhiteListFactory#getBlackWhiteList(javax.servlet.ServletContext)
     */
    @Override
    public Functional.UnaryOperator<String, Boolean> getBlackWhiteList(final ServletContext aContext) {
        assert aContext != null;

        final String LOG_METHOD = "getBlackWhiteList(aContext)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, aContext);


        final String contextPath = aContext.getContextPath();
        final Functional.UnaryOperator<String, Boolean> result;
        // This is the lock-free fast path on the volatile map. On a miss, addServletContext checks
        // again under its locks before it creates anything.
        final Functional.UnaryOperator<String, Boolean> cachedResult = servletContexts.get(contextPath);
        if (cachedResult == null) {
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Cache miss on [{0}].", contextPath);
            result = addServletContext(aContext);

        } else {
            result = cachedResult;
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Cache hit on [{0}].", contextPath);
        }
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));
        return result;
    }

    /**
     * Forgets the black/whitelist of the given servlet context.
     *
     * @param aContext
     */
    private final void removeServletContext(final ServletContext aContext) {
        assert aContext != null;

        final String LOG_METHOD = "removeServletContext(aContext)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, toString(aContext));

        final String contextPath = aContext.getContextPath();
        // The unlocked check skips the lock for paths that are not in the table. It is repeated
        // under the lock because a concurrent removal may already have taken the entry out.
        if (servletContexts.containsKey(contextPath)) {
            synchronized (this.lock) {
                // Use a lock to protect the table of known servlet contexts.
                if (servletContexts.containsKey(contextPath)) {
                    if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Updating the list of servlet contexts ...");
                    final Map<String, Functional.UnaryOperator<String, Boolean>> newList = Collections.newHashMap(this.servletContexts);
                    newList.remove(contextPath);
                    this.servletContexts = newList;
                    if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "New registered contexts [{0}].", new Object[] {servletContexts.keySet()});
                }
            }
        }

        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

    /**
     * @return The context path of the given context for logging, or <code>null</code>.
     */
    protected String toString(final ServletContext aContext) {
        // Accepts null so that it can be used in log calls without a check.
        return aContext != null ? aContext.getContextPath() : null;
    }

    /**
     * Disambiguated helper method for logging a black/whitelist.
     */
    protected String toString(final Functional.UnaryOperator<String, Boolean> aRef) {
        return Helper.toString(aRef);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
	 */
	@Override
	public Functional.UnaryOperator<String, Boolean> unFct(ServletContext aCtx) throws StlException {
		// The functional form is the same lookup as getBlackWhiteList, including its caching per
		// context path.
		return getBlackWhiteList(aCtx);
	}

}
