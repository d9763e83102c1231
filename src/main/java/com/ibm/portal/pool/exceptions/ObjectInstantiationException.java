package com.ibm.portal.pool.exceptions;

import com.ibm.portal.pool.ObjectPool;

/**
 * Thrown if the creation of an object within an ObjectPool fails.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public abstract class ObjectInstantiationException extends ObjectPoolException
{
    /**
     * Static, so never part of a serialized exception.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a <code>ObjectInstantiationException</code> with a given pool and
     * cause.
     * 
     * @param pool
     *            the pool in which creating the object fails.
     * @param cause
     *            an internal exception that caused this exception to be thrown.
     */
    public ObjectInstantiationException(ObjectPool pool, Exception cause)
    {
        // The pool goes to the superclass's final field for getPool(); the class is abstract, so
        // only a subclass can be thrown.
        super(pool, cause);
    }
}
