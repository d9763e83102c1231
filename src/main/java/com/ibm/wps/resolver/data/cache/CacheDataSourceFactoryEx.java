/*
 * Serves data sources from a DataSourceCache. newSource passes the URI, mode, parameters and
 * context to the cache. On a hit it wraps the cached value's DataSource together with its
 * CacheValue through ContextWrapper. On a miss, which the cache signals by returning null, it
 * returns null and does not create the resource, so the caller must obtain it elsewhere. The
 * Dependencies bundle is asserted non-null but is not stored.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.cache.CacheValue;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.ContextWrapper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CacheDataSourceFactoryEx implements DataSourceFactoryEx {

    // --------------------------------------------------------------- Constants

    private static final String     LOG_CLASS = CacheDataSourceFactoryEx.class.getName();
    private static final Level      LOG_LEVEL = Level.FINER;
    private static final Logger     LOGGER = Logger.getLogger(LOG_CLASS);

    // ---------------------------------------------------------------- Member Data

    private final DataSourceCache                 cache;

    /**
     * A bundle that provides dependency injection to this factory.
     */
    public interface Dependencies {
        // EMPTY
    }

    /**
     * Constructor.
     *
     * @param myCache the cache that supplies the data sources. Cannot be <code>null</code>.
     * @param myDependencies the dependencies of this factory. Cannot be <code>null</code>.
     */
    public CacheDataSourceFactoryEx(final DataSourceCache myCache, final Dependencies myDependencies) {
        super();

        // ------------------------------------------------------ Argument Validation

        assert null != myDependencies;
        // Both arguments are checked only by assertions, which do not run unless the JVM enables
        // them; a null cache would then surface as a NullPointerException in newSource.
        assert null != myCache;

        // ------------------------------------------------------------------

        this.cache = myCache;
    }

    /*
     * Create a <code>DataSource</code> out of that <code>CacheValue</code>.
     */
    private final DataSource createDataSource(final CacheValue<DataSource> aCacheValue) {
        // ------------------------------------------------------ Argument Validation

        assert null != aCacheValue;

        // ---------------------------------------------------- Cached Object Retrieval

        return (DataSource)ContextWrapper.newWrapper(aCacheValue, aCacheValue.getValue());
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceFactoryEx
     */
    @Override
	public DataSource newSource(final URI uri, final String mode, final Map<String, String[]> parameters, final Context ctx) throws IOException {
        // ------------------------------------------------------ Argument Validation

        assert null != uri;
        // ctx is required here even though this method only passes it to the cache and to the
        // trace.
        assert null != ctx;

        // ------------------------------------------------------------------

        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        if (logging) {
            LOGGER.entering(LOG_CLASS,
                            "newSource(uri, verb, params, ctx)",
                            new Object[] {
                                uri, mode, StringUtils.printMap(parameters), Helper.getClass(ctx)
                            });
        }

        // Stays null on a cache miss, and null is what the method then returns.
        DataSource myDataSource = null;

        // The lookup and any policy about what counts as a hit are left entirely to the cache.
        final CacheValue<DataSource> myCacheValue = this.cache.newSource(uri, mode, parameters, ctx);

        // A null cache value signals a cache miss.
        if (null != myCacheValue) {
            // createDataSource casts the wrapper to DataSource, so the object built from the
            // cached value must implement that interface; otherwise a ClassCastException is thrown
            // here.
            myDataSource = createDataSource(myCacheValue);
        }

        // --------------------------------------------------------- Exit Tracing

        if (logging) {
            LOGGER.exiting(LOG_CLASS,
                           "newSource(uri, verb, params, ctx)",
                           Helper.getClass(myDataSource));
        }

        // The exit trace records only the class of the result, or null on a miss.
        return myDataSource;
    }
}
