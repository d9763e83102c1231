package com.ibm.portal.pool.exceptions;

import com.ibm.portal.Localized;
import com.ibm.portal.pool.ObjectPool;

/**
 * This exception indicates failed operation of any of the object pools.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public abstract class ObjectPoolException extends Exception implements Localized
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The <code>ObjectPool</code> in which this exception occurred.
     */
    protected final ObjectPool pool;

    /**
     * Creates a <code>ObjectPoolException</code> without a cause.
     * 
     * @param pool
     *            the pool in which this exception occurred.
     */
    public ObjectPoolException(ObjectPool pool)
    {
        // Implicit super() leaves cause and message null; the pool is stored unchecked, so it may
        // be null.
        this.pool = pool;
    }

    /**
     * Creates a <code>ObjectPoolException</code> with a given pool and cause.
     * 
     * @param pool
     *            the pool in which this exception occurred.
     * @param cause
     *            an internal exception that caused this exception to be thrown.
     */
    public ObjectPoolException(ObjectPool pool, Exception cause)
    {
        // Must come first. Exception(Throwable) chains the cause and, if it is non-null, uses
        // cause.toString() as the message.
        super(cause);
        // Final field: each constructor assigns it exactly once.
        this.pool = pool;
    }

    /**
     * Gets the pool in which this exception occurred.
     * 
     * @return the pool in which this exception occurred.
     */
    public ObjectPool getPool()
    {
        return pool;
    }
}
