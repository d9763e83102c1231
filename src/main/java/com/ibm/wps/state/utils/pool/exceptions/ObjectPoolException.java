package com.ibm.wps.state.utils.pool.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.ObjectPool;

/**
 * This is the abstract class for any exception thrown by an object pool.
 */
public abstract class ObjectPoolException
  extends Exception
  implements Localized {

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
    "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All " +
    "Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with Example Corp.";

  private final static Logger LOGGER = LogManager.getLogManager().
       getLogger(ObjectPoolException.class);

  /** The object pool that created this exception */
  protected final ObjectPool pool;

  /**
   * Construct an object pool exception as the basic class for all
   * other exceptions thrown by object pools.
   * @param aPool The object pool that created this exception. Must not be
   * null. A reference to the object pool is retained.
   */
  public ObjectPoolException(ObjectPool aPool) {
    // No cause is given, so getCause() stays null unless initCause() is called later.
    this.pool = aPool;
  }

  /**
   * @param aPool The object pool that created this exception. Must not be
   * null. A reference to the object pool is retained.
   * @param aReason An exception that caused this exception to be thrown.
   * May be null.
   */
  public ObjectPoolException(ObjectPool aPool, Exception aReason) {
    // The cause goes to Exception's constructor. Per Throwable, a null aReason gives a null cause
    // and a null detail message; otherwise the message is aReason.toString().
    super(aReason);
    // The pool reference is stored without a null check, so getPool() returns whatever the caller
    // passed.
    this.pool = aPool;
  }

  /**
   * Return the object pool associated with this exception.
   * @return The object pool that created this exception.
   */
  public ObjectPool getPool() {
    return this.pool;
  }

}
