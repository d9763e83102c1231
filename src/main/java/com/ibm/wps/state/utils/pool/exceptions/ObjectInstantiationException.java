package com.ibm.wps.state.utils.pool.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.ObjectPool;

/**
 * An object instantiation exception indicates that an object could not
 * be successfully instantiated. This acts as a wrapper around whatever
 * other exception occurred while trying to instantiate the object.
 */
public abstract class ObjectInstantiationException extends ObjectPoolException {

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
    "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All " +
    "Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Example Corp.";

  private final static Logger LOGGER = LogManager.getLogManager().
       getLogger(ObjectInstantiationException.class);

  /**
   * @param aPool The object pool that created this exception. Must not be
   * null. A reference to the object pool is retained.
   * @param aReason An exception that caused this exception to be thrown.
   * May be null.
   */
  public ObjectInstantiationException(ObjectPool aPool, Exception aReason) {
    // The pool and cause are passed up to ObjectPoolException. It keeps the pool for getPool() and
    // hands the cause to Exception, so getCause() returns aReason, or null when aReason is null.
    super(aPool, aReason);
  }

}
