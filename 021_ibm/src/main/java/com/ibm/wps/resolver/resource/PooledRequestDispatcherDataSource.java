package com.ibm.wps.resolver.resource;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A RequestDispatcherDataSource that goes back to its pool when disposed, instead of being
 * dropped.
 */
public class PooledRequestDispatcherDataSource
    extends RequestDispatcherDataSource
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
        = PooledRequestDispatcherDataSource.class.getName();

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
    private final ObjectPool<? super PooledRequestDispatcherDataSource> pool;

    /**
     * Constructs the pooled data source.
     * @param aPool the object pool to return this one to.
     * @param aDefaultExpiration the duration which is used as the default
     * expiration period.
     * @param aDeps the injected dependencies.
     */
    public PooledRequestDispatcherDataSource(
        final ObjectPool<? super PooledRequestDispatcherDataSource> aPool,
        final long aDefaultExpiration,
        final RequestDispatcherDataSource.Dependencies aDeps)
    {
        super(aDefaultExpiration, aDeps);
        String LOG_METHOD = "PooledRequestDispatcherDataSource(aPool, "
            + "aDefaultExpiration, aDeps)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
        }
        // dispose() hands this instance to this pool, so it must be the pool the instance was
        // taken from.
        pool = aPool;
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

    /**
     * Constructs the pooled data source.
     * @param aPool the object pool to return this one to.
     * @param aDefaultExpiration the duration which is used as the default
     * expiration period.
     * @param aBufferSize the buffer size.
     * @param aDeps the injected dependencies.
     */
    public PooledRequestDispatcherDataSource(
        final ObjectPool<? super PooledRequestDispatcherDataSource> aPool,
        final long aDefaultExpiration, final int aBufferSize,
        final RequestDispatcherDataSource.Dependencies aDeps)
    {
        // Same as the other constructor, but passes an explicit buffer size to the superclass.
        super(aDefaultExpiration, aBufferSize, aDeps);
        String LOG_METHOD = "PooledRequestDispatcherDataSource(aPool, "
            + "aDefaultExpiration, aBufferSize, aDeps)";
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, LOG_METHOD);
        }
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
        // The superclass state is released before the instance goes back to the pool. Otherwise
        // another borrower could take it while it is still being disposed.
        super.dispose();
        // From here on the pool owns this instance, so the caller must not touch it after
        // dispose() returns.
        pool.put(this);
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, LOG_METHOD);
        }
    }

}
