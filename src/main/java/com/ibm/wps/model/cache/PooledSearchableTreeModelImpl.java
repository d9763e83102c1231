/*
 * A cached searchable tree model that is taken from an object pool, pointed at a new delegate with
 * reset, and given back to the pool with dispose. ModelCache calls reset right after taking an
 * instance from the pool. dispose runs the superclass cleanup first and only then puts the
 * instance back.
 */
package com.ibm.wps.model.cache;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.cache.CachedSearchableTreeModel;
import com.ibm.wps.state.logging.DisposableLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PooledSearchableTreeModelImpl<E extends Identifiable> extends CachedSearchableTreeModel<E> implements Disposable
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final String LOG_CLASS = PooledSearchableTreeModelImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The pool this instance returns itself to; set once by the constructor, which the listener's
     * instantiator calls.
     */
    private final ObjectPool<? super PooledSearchableTreeModelImpl<E>> pool;

    /**
     * Re-read in reset because one instance is reused across many requests.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public PooledSearchableTreeModelImpl(ObjectPool<? super PooledSearchableTreeModelImpl<E>> aPool)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "PooledSearchableTreeModelImpl(aPool)");
        }

        pool = aPool;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "PooledSearchableTreeModelImpl(aPool)");
        }
    }

    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");

            DisposableLogger.logDispose();
        }

        // Superclass cleanup runs before pool.put, so it finishes before the instance can be
        // handed to another caller.
        super.dispose();

        pool.put(this);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    public void reset(SearchableTreeModel<E> aDelegate) throws ModelException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[]
                    { aDelegate });
        }

        super.reset(aDelegate);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }
}
