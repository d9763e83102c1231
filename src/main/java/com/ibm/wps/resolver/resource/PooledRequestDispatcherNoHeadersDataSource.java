package com.ibm.wps.resolver.resource;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The no-headers data source, returned to its pool on dispose instead of being dropped.
 */
public class PooledRequestDispatcherNoHeadersDataSource
    extends RequestDispatcherNoHeadersDataSource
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
     * <code>LOG_CLASS</code> is used for logging.
     */
    private static final String LOG_CLASS
        = PooledRequestDispatcherNoHeadersDataSource.class.getName();

    /**
     * <code>LOG_LEVEL</code> is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * <code>LOGGER</code> is used for logging.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The internal object pool to return this one to.
     */
    private final ObjectPool<? super PooledRequestDispatcherNoHeadersDataSource>
        pool;

    /**
     * Constructs the pooled data source.
     * @param aPool the object pool to return this one to.
     * @param aDefaultExpiration the duration which is used as the default
     * expiration period.
     * @param aDeps the injected dependencies.
     */
    public PooledRequestDispatcherNoHeadersDataSource(
        final
            ObjectPool<? super PooledRequestDispatcherNoHeadersDataSource>
            aPool,
        final long aDefaultExpiration,
        final RequestDispatcherNoHeadersDataSource.Dependencies aDeps)
    {
        super(aDefaultExpiration, aDeps);
        String LOG_METHOD = "PooledRequestDispatcherNoHeadersDataSource("
            + "aPool, aDefaultExpiration, aDeps)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
        }
        // dispose() hands this instance to this pool, so it must be the pool it was taken from.
        pool = aPool;
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    /* (non-Java-doc)
     * Disposes this one and returns it to the pool.
     */
    @Override
    public void dispose()
    {
        String LOG_METHOD = "dispose()";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
            DisposableLogger.logDispose();
        }
        // Disposed first, so the instance is already reset when another borrower takes it from the
        // pool.
        super.dispose();
        // After this the pool owns the instance; the caller must not use it again.
        pool.put(this);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

}
